package app.browser.callbacks

import android.os.CountDownTimer

import androidx.core.view.isVisible

import com.talvono.browser.oversea.view.CommonBottomTipsView

/**
 * Counts down in one-second steps and hides [view] when finished.
 *
 * Tick → no-op; finish → hides the target view.
 */
class TipsHideTimer(
    val view: CommonBottomTipsView,
    millisInFuture: Long,
) : CountDownTimer(millisInFuture, 1000L) {

    /**
     * Ticks arrive every 1000 ms and are ignored; only the finish matters.
     */
    override fun onTick(millisUntilFinished: Long) = Unit

    /**
     * Runs once after millisInFuture elapses, unless the timer is cancelled first.
     */
    override fun onFinish() {
        view.isVisible = false
    }
}
