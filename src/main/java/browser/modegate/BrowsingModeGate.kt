/*
 * Holds one of two unrelated states in three untyped fields, chosen by the constructor: a browsing
 * mode with its settings store and change callback, or a block action with a counter and a closed
 * flag. Each method casts the fields to the types one constructor stores, so calling a method of
 * the other form throws ClassCastException.
 */
package browser.modegate

import com.talvono.browser.oversea.browser.browsingmode.BrowsingMode
import app.support3.GleanMetricsRegistry as Settings
import app.support3.saveBrowsingMode
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Depending on the constructor used, holds either the current browsing mode together with
 * its settings and change callback, or a block counter together with its closed flag.
 */
class BrowsingModeGate {

    var modeOrBlock: Any?
    val settingsOrBlockCount: Any
    val onChangeOrClosed: Any

    constructor(mode: BrowsingMode, settings: Settings, onChange: (BrowsingMode) -> Unit) {
        modeOrBlock = mode
        settingsOrBlockCount = settings
        onChangeOrClosed = onChange
    }

    constructor(block: () -> Unit) {
        modeOrBlock = block
        settingsOrBlockCount = AtomicInteger(0)
        onChangeOrClosed = AtomicBoolean(false)
    }

    /**
     * Returns false without counting once the closed flag is set, otherwise counts one more hold;
     * the lock keeps the check and the increment together.
     */
    fun block(): Boolean {
        synchronized(this) {
            return if ((onChangeOrClosed as AtomicBoolean).get()) {
                false
            } else {
                (settingsOrBlockCount as AtomicInteger).incrementAndGet()
                true
            }
        }
    }

    fun unblock() {
        synchronized(this) {
            (settingsOrBlockCount as AtomicInteger).decrementAndGet()
            // A negative count means more unblock() calls than successful block() calls.
            if ((settingsOrBlockCount as AtomicInteger).get() < 0) {
                throw IllegalStateException("Unbalanced call to unblock() detected.")
            }
        }
    }

    fun getMode() = modeOrBlock as BrowsingMode

    @Suppress("UNCHECKED_CAST")
    fun setMode(mode: BrowsingMode) {
        // The mode is stored before the callback runs, so getMode() inside the callback already
        // returns it; saving to settings comes last.
        this.modeOrBlock = mode
        (onChangeOrClosed as (BrowsingMode) -> Unit).invoke(mode)
        (settingsOrBlockCount as Settings).saveBrowsingMode(mode)
    }
}
