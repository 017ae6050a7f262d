package com.talvono.browser.oversea.home

import android.animation.ObjectAnimator
import android.view.MotionEvent
import android.view.View
import R6.SolnoLioListener
import app.analytics.Analytics
import app.dialogs.ConfirmDialog
import app.shortcut.ShortcutBean
import com.talvono.browser.oversea.BrowserDirection
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.ext.ContextStringHelper
import com.talvono.browser.oversea.news.data.bean.ClickableNewsBean
import androidx.fragment.app.FragmentResultListener

/*
 * The home screen's click, touch and result handlers. Each is the body of one case of a merged
 * lambda class (named at each function) that also holds cases of screens that cannot build yet,
 * so the home screen calls the case body itself.
 */

/** dispatch.ActionDispatcher case 6, its cancel action ActionThunkA case 24. */
internal fun defaultBrowserSearchSuccessSetup(activity: HomeActivity): ConfirmDialog.() -> Unit = {
    setDetailText(2131953190)
    setHeadingText(2131953189)
    setMessageText(2131953192)
    setConfirmText(2131951833)
    // The components object is discarded; the lookup is made only for its effect.
    onCancel = { ContextStringHelper.getComponents(activity) }
}

/** app.eldania.ArgAction case 8: a press lets the promotion slide out, a release brings it back. */
internal fun promotionTouchHandler(fragment: HomeFragment): (MotionEvent) -> Unit = { motionEvent ->
    if (fragment.isAdded) {
        val promotionView = fragment.binding?.floatPromotionView
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP; other actions leave the view unchanged.
        if (promotionView != null) {
            when (motionEvent.actionMasked) {
                MotionEvent.ACTION_DOWN -> promotionView.scrolling = true
                MotionEvent.ACTION_UP -> {
                    promotionView.scrolling = false
                    if (!promotionView.expanded) {
                        promotionView.delayExpand()
                    }
                }
            }
        }
    }
}

/** app.shortcut.ShortcutCallback case 9: a shortcut tap is logged and its page opened. */
internal fun shortcutClickHandler(activity: HomeActivity): (ShortcutBean) -> Unit = { clicked ->
    val shortcut = clicked.topShortcuts
    if (shortcut != null) {
        Analytics.analytics.logEvent("top_shortcuts") {
            param("title", shortcut.title)
            param("url", shortcut.schema)
        }
    }
    val shortcutsEntity = clicked.ownerShortcuts
    // The top shortcut's schema wins, with the owner shortcut's URL as the fallback.
    val schema = shortcut?.schema ?: shortcutsEntity?.url
    if (schema != null) {
        activity.openUrl(schema, null, shortcutsEntity?.isUserAdded ?: false)
    }
}

/** app.browser.callbacks.ActionClickListener3 case 5: the refresh icon turns once and the news list is told. */
internal fun newsRefreshClickListener(fragment: HomeFragment) = View.OnClickListener {
    // One full turn, from 0 to 360 degrees, over 1000 ms.
    val animation = ObjectAnimator.ofFloat(fragment.binding!!.rightIconView, "rotation", 0f, 360f)
    animation.duration = 1000L
    animation.start()
    (fragment.childFragmentManager.findFragmentByTag("NewsFragment") as? SolnoLioListener)?.onSelectionCleared()
    Analytics.analytics.setSessionName("home_pull_refresh")
}

/** app.future.bridge.DelegatingCallback's fragment result: a tapped news item opens in a new tab. */
internal fun newsClickListener(fragment: HomeFragment) = FragmentResultListener { _, result ->
    // A missing key or a value of another type leaves nothing to open.
    val newsBean = result.getParcelable<android.os.Parcelable>("news_bean") as? ClickableNewsBean
    if (newsBean != null) {
        (fragment.activity as? HomeActivity)?.openToBrowserAndLoad(newsBean.url, true, BrowserDirection.FromHome)
    }
}
