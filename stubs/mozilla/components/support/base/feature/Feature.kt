// Stand-in for Mozilla Android Components support-base features (mozilla.components.support.base.feature):
// LifecycleAwareFeature, UserInteractionHandler, PermissionsFeature, ActivityResultHandler, ViewBoundFeatureWrapper.
package mozilla.components.support.base.feature

import android.content.Intent
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

interface LifecycleAwareFeature : DefaultLifecycleObserver {
    fun start()
    fun stop()
    override fun onStart(owner: LifecycleOwner) = start()
    override fun onStop(owner: LifecycleOwner) = stop()
}

interface UserInteractionHandler {
    fun onBackPressed(): Boolean
    fun onHomePressed(): Boolean = false
    fun onBackLongPressed(): Boolean = false
}

typealias OnNeedToRequestPermissions = (permissions: Array<String>) -> Unit

interface PermissionsFeature {
    val onNeedToRequestPermissions: OnNeedToRequestPermissions
    fun onPermissionsResult(permissions: Array<String>, grantResults: IntArray)
}

interface ActivityResultHandler {
    fun onActivityResult(requestCode: Int, data: Intent?, resultCode: Int): Boolean
}

/** Holds a feature bound to a view's lifetime: it is stopped and dropped when the view detaches. */
class ViewBoundFeatureWrapper<T : LifecycleAwareFeature>() {
    private var feature: T? = null
    private var owner: LifecycleOwner? = null

    constructor(feature: T, owner: LifecycleOwner, view: View) : this() { set(feature, owner, view) }

    @Synchronized
    fun set(feature: T, owner: LifecycleOwner, view: View) {
        clear()
        this.feature = feature
        this.owner = owner
        // In this stub, only the view detaching clears the feature, whereas the library's wrapper
        // also clears it when the owner's lifecycle is destroyed.
        owner.lifecycle.addObserver(feature)
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = Unit
            override fun onViewDetachedFromWindow(v: View) { clear() }
        })
    }

    @Synchronized
    fun get(): T? = feature

    @Synchronized
    fun clear() {
        feature?.let { f -> owner?.lifecycle?.removeObserver(f); f.stop() }
        feature = null
        owner = null
    }

    @Synchronized
    fun withFeature(block: (T) -> Unit) { feature?.let(block) }

    @Synchronized
    fun onBackPressed(): Boolean = (feature as? UserInteractionHandler)?.onBackPressed() ?: false
}
