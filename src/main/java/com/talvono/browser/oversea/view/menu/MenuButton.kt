/*
 * A menu button view that, when clicked, hides the keyboard and then either dismisses the
 * MenuDialog it holds or logs a menu click event and opens a menu. Observer registration is
 * forwarded to an ObserverRegistry, which init seeds with a MenuButtonShowListener. A
 * MenuController, when set, takes priority and shows the menu itself. Without one, a MenuDialog is
 * built from the items of a MenuItemsBuilder and wired to the stored click listener and a dismiss
 * listener. Either way, observers are notified at the end of the open path.
 */
package com.talvono.browser.oversea.view.menu

import actions.ObserverAction
import app.analytics.Analytics as AnalyticsHolder
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import com.talvono.browser.oversea.R
import app.ui.binding.OverlayBinding
import menu.MenuButtonEffectListener
import menu.MenuButtonShowListener
import menu.MenuDismissListener
import menu.MenuHistoryList as MenuItemsBuilder
import mozilla.components.browser.menu.BrowserMenuBuilder
import mozilla.components.browser.menu.BrowserMenuHighlight
import mozilla.components.concept.menu.MenuController
import mozilla.components.concept.menu.candidate.MenuEffect
import mozilla.components.support.base.observer.Observable
import mozilla.components.support.base.observer.ObserverRegistry
import mozilla.components.support.ktx.android.view.hideKeyboard
import mozilla.components.concept.menu.MenuButton as ConceptMenuButton

class MenuButton(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0), Observable<ConceptMenuButton.Observer>, View.OnClickListener {
    private val observers = ObserverRegistry<ConceptMenuButton.Observer>()
    private val lifecycleObserver = MenuButtonEffectListener(this)
    var onShow: () -> Unit = { }
    var onDismiss: () -> Unit = { }
    /**
     * Replacing the controller dismisses the old one and moves the lifecycle observer from it to
     * the new one, with this view as owner.
     */
    var menuController: MenuController? = null
        set(value) {
            field?.dismiss()
            field?.unregister(lifecycleObserver)
            field = value
            value?.register(lifecycleObserver, this)
        }
    /**
     * Setting a builder dismisses any open dialog, but only a null builder also clears menuDialog.
     */
    var menuBuilder: BrowserMenuBuilder? = null
        set(value) {
            field = value
            menuDialog?.dismiss()
            if (value == null) {
                menuDialog = null
            }
        }
    /**
     * onClick treats a non-null value as an open menu and dismisses it instead of opening another.
     */
    internal var menuDialog: MenuDialog? = null
    private var home: Boolean = false
    private var menuClickListener: MenuDialog.Listener? = null
    private val binding: OverlayBinding

    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.menu_button, this, false)
        addView(view)
        val binding = OverlayBinding.bind(view)
        this.binding = binding

        setOnClickListener(this)

        observers.register(MenuButtonShowListener(this))
    }

    override fun register(observer: ConceptMenuButton.Observer, owner: LifecycleOwner, autoPause: Boolean) {
        // Observers registered here are never auto-paused
        observers.register(observer, owner, false)
    }

    override fun unregisterObservers() {
        observers.unregisterObservers()
    }

    override fun register(observer: ConceptMenuButton.Observer) {
        observers.register(observer)
    }

    override fun notifyObservers(block: (ConceptMenuButton.Observer) -> Unit) {
        observers.notifyObservers(block)
    }

    override fun unregister(observer: ConceptMenuButton.Observer) {
        observers.unregister(observer)
    }

    fun setHome(home: Boolean) {
        this.home = home
    }

    fun setOnMenuClickListener(listener: MenuDialog.Listener) {
        menuClickListener = listener
    }

    fun setColorFilter(color: Int) {

    }

    fun setEffect(effect: MenuEffect?) {

    }

    /**
     * A null highlight passes a null effect.
     */
    fun setHighlight(highlight: BrowserMenuHighlight?) {
        setEffect(highlight?.asEffect(context))
    }

    override fun onClick(v: View) {
        hideKeyboard()
        if (menuDialog != null) {
            menuDialog?.dismiss()
        } else {
            // Throws if analytics has not been initialised yet
            AnalyticsHolder.analytics
            // The page parameter is "home" after setHome(true) and "browser" otherwise.
            val params = ParametersBuilder()
            params.param("page", if (home) "home" else "browser")
            Firebase.analytics.logEvent("click_bottombar_menu", params.bundle)
            val controller = menuController
            // With a controller set, no dialog is created.
            if (controller != null) {
                controller.show(this)
            } else {
                // A dialog is built only when menuBuilder is a MenuItemsBuilder and the context is
                // an Activity; otherwise menuDialog becomes null and the three calls below do
                // nothing.
                menuDialog = when {
                    menuBuilder is MenuItemsBuilder && (context is Activity) -> MenuDialog(
                        context as Activity,
                        home,
                        (menuBuilder as MenuItemsBuilder).items
                    )

                    else -> null
                }
                menuDialog?.listener = menuClickListener
                menuDialog?.setOnDismissListener(MenuDismissListener(this, 0))
                menuDialog?.show()
            }
            // Runs after either path, even when no dialog could be built.
            observers.notifyObservers(ObserverAction(1))
        }
    }

    companion object {
        /** Compose's stability marker of this class; the app's lambdas read it only to load the class. */
        const val STABILITY = 0
    }
}
