package com.talvono.browser.oversea.view.menu

import actions.ObserverAction
import analytics.AnalyticsHolder
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.talvono.browser.oversea.R
import app.ui.binding.OverlayBinding
import menu.MenuButtonEffectListener
import menu.MenuButtonShowListener
import menu.MenuDismissListener
import menu.MenuItemsBuilder

class MenuButton(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0), Eg.a_2<bf.a_2>, View.OnClickListener {
    private val observers = Eg.b_2<bf.a_2>()
    private val lifecycleObserver = MenuButtonEffectListener(this)
    var onShow: () -> Unit = { }
    var onDismiss: () -> Unit = { }
    /**
     * The old controller is dismissed and unregistered before the new one is stored, so only the
     * current controller holds lifecycleObserver.
     */
    var menuController: bf.b_2? = null
        set(value) {
            field?.dismiss()
            field?.m(lifecycleObserver)
            field = value
            value?.l(lifecycleObserver, this)
        }
    /**
     * Any open dialog is dismissed on every change. The reference is kept unless the builder
     * becomes null.
     */
    var menuBuilder: ge.c_2? = null
        set(value) {
            field = value
            menuDialog?.dismiss()
            if (value == null) {
                menuDialog = null
            }
        }
    private var menuDialog: MenuDialog? = null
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

        // This show listener is registered for the whole life of the button.
        observers.g(MenuButtonShowListener(this))
    }

    override fun d(observer: bf.a_2, owner: LifecycleOwner, autoPause: Boolean) {
        // Observers registered here are never auto-paused
        observers.d(observer, owner, false)
    }

    override fun f() {
        observers.f()
    }

    override fun g(observer: bf.a_2) {
        observers.g(observer)
    }

    override fun k(block: (bf.a_2) -> Unit) {
        observers.k(block)
    }

    override fun m(observer: bf.a_2) {
        observers.m(observer)
    }

    fun setHome(home: Boolean) {
        this.home = home
    }

    fun setOnMenuClickListener(listener: MenuDialog.Listener) {
        menuClickListener = listener
    }

    fun setColorFilter(color: Int) {

    }

    fun setEffect(effect: cf.k_2?) {

    }

    fun setHighlight(highlight: ge.d_2?) {
        setEffect(highlight?.a())
    }

    override fun onClick(v: View) {
        Ng.d_2.b(this)
        // A click closes an open dialog. Otherwise it logs the click and opens a menu.
        if (menuDialog != null) {
            menuDialog?.dismiss()
        } else {
            // Throws if analytics has not been initialised yet
            AnalyticsHolder.analytics
            val params = O5.a_2()
            // The page value follows setHome: "home" or "browser".
            params.a("page", if (home) "home" else "browser")
            p9.a_2.a().a.zzy("click_bottombar_menu", params.a)
            val controller = menuController
            if (controller != null) {
                // When a controller is set it handles the menu and no MenuDialog is built.
                bf.b_2.a_2.a(controller, this, 6)
            } else {
                // A dialog is built only for a MenuItemsBuilder inside an Activity. Otherwise it
                // stays null and nothing is shown.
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
            // Observers are notified on both paths, whether the controller or the dialog opened
            // the menu.
            observers.k(ObserverAction(1))
        }
    }
}
