/*
 * Packs several unrelated one-argument callbacks into one function object: invoke switches on
 * kind, then casts target and the argument to the types that branch expects. If the value passed
 * does not match what the kind expects, the cast throws ClassCastException. Every kind above 6,
 * and any negative kind, falls through to the swipe check. Only kind 0, which returns a String,
 * and the default branch, which returns a Boolean, give a useful result; the other branches return
 * Unit.
 */
package app.collections

import android.webkit.WebResourceRequest
import androidx.recyclerview.widget.RecyclerView
import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.browser.BaseBrowserFragment
import com.talvono.browser.oversea.library.browserdownloads.DeleteDownloadItemsAction
import com.talvono.browser.oversea.tabstray.browser.NormalBrowserTrayList
import app.dialogs.ConfirmDialog
import handlers.CallbackHolder
import holders.SwipeableHolder
import kotlin.jvm.internal.Ref
import model.Entry
import mozilla.components.concept.engine.EngineSession

/**
 * One-argument function whose behaviour is chosen by [kind]; [target] is the value it works on.
 */
class DispatchFunction(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> elementToString(arg)
            1 -> storeResult(arg)
            2 -> interceptRequest(arg as EngineSession.Observer)
            3 -> requestPermissions(arg as Array<String>)
            4 -> deleteDownloadItemsAction(arg as ConfirmDialog)
            5 -> forwardEntry(arg as Entry)
            6 -> callback()
            else -> swipeCallback(arg as RecyclerView.ViewHolder)
        }
    }

    /**
     * Prints "(this Collection)" when the element is the collection itself, so a collection that
     * contains itself does not recurse forever while building its string; a null element prints as
     * "null".
     */
    private fun elementToString(other: Any?): String =
        if (other === target as AbstractCollection<*>) "(this Collection)" else other.toString()

    /**
     * Writes the argument into the shared holder, so code that created the holder can read the
     * value after this function has run.
     */
    private fun storeResult(result: Any?) {
        (target as Ref.ObjectRef<Any?>).element = result
    }

    /**
     * Hands observer.w the request URL as a string together with whether the request came from a
     * user gesture.
     */
    private fun interceptRequest(observer: EngineSession.Observer) {
        val request = target as WebResourceRequest
        val url = request.url.toString()
        observer.w(url, request.hasGesture())
    }

    private fun requestPermissions(permissions: Array<String>) {
        // AppGlobals.initHandlers() runs before the fragment asks for the permissions; 3 is passed
        // as the request code.
        AppGlobals.initHandlers()
        (target as BaseBrowserFragment).requestPermissions(permissions, 3)
    }

    /**
     * Sets the title and message from resource ids, adds a negative button, and makes target the
     * action that runs when the user confirms.
     */
    private fun deleteDownloadItemsAction(dialog: ConfirmDialog) {
        dialog.setTitle(2131951937)
        dialog.setMessage(2131951926)
        dialog.addNegativeButton()
        dialog.onConfirm = target as DeleteDownloadItemsAction
    }

    private fun forwardEntry(entry: Entry) {
        (target as CallbackHolder).callback.invoke(entry)
    }

    private fun callback() {
        (target as Function0<*>).invoke()
    }

    /**
     * Because && short-circuits, target is cast to NormalBrowserTrayList only for SwipeableHolder
     * items; every other holder returns false.
     */
    private fun swipeCallback(itemHolder: RecyclerView.ViewHolder): Boolean {
        return itemHolder is SwipeableHolder && (target as NormalBrowserTrayList).swipeToDelete.enabled
    }
}
