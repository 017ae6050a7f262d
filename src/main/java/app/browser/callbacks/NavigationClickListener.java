/*
 * Handles clicks for bottom-bar, menu, web-page, privacy, news, notification-permission, settings
 * and site-permission views. The action is chosen by the kind code fixed at construction, and the
 * stored target is cast to match. Kinds 0 to 6 have cases and every other value takes the default,
 * which opens the system app-details settings for this package. Four branches read a flag or
 * result on the target to pick between two outcomes, and several end by dismissing the dialog that
 * owns the clicked view.
 */
package app.browser.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.analytics.Analytics;
import androidx.core.os.BundleKt;
import kotlin.collections.CollectionsKt;
import app.viewutil.AdLoaderWrapper;
import app.privacy.dialog.PrivacyInterface;
import app.privacy.dialog.PrivacyPolicyDialog;
import app.settings.InfoDialogFragment;
import app.settings.SettingsDialog;
import androidx.fragment.app.FragmentKt;
import app.support2.AppUtils;
import news.ui.NewsAdapter;

import com.talvono.browser.oversea.news.ui.CommonSubNewsFragment;
import com.talvono.browser.oversea.settings.sitepermissions.SitePermissionsManageExceptionsPhoneFeatureFragment;
import com.talvono.browser.oversea.view.BottomBar;
import com.talvono.browser.oversea.view.menu.MenuDialog;
import com.tallalix.lite.ui.activity.WebActivity;

import java.util.Locale;

import kotlin.Pair;

public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public NavigationClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                BottomBar bottomBar = (BottomBar) obj;
                // menuMode decides whether this button reports a menu click or a home click;
                // either way nothing happens without a listener.
                if (bottomBar.menuMode) {
                    BottomBar.BottomBarListener bottomBarListener = bottomBar.listener;
                    if (bottomBarListener != null) {
                        bottomBarListener.onMenuClick(view);
                        return;
                    }
                    return;
                }
                BottomBar.BottomBarListener bottomBarListener2 = bottomBar.listener;
                if (bottomBarListener2 != null) {
                    bottomBarListener2.onHomeClick(view);
                    return;
                }
                return;
            case 1:
                MenuDialog menuDialog = (MenuDialog) obj;
                // On the home screen the menu stays open and only shows a toast; otherwise the
                // listener's onDismiss runs before the dialog is dismissed.
                if (menuDialog.home) {
                    menuDialog.showToast();
                    return;
                }
                MenuDialog.Listener listener = menuDialog.listener;
                if (listener != null) {
                    listener.onDismiss();
                }
                menuDialog.dismiss();
                return;
            case 2:
                WebActivity webActivity = (WebActivity) obj;
                int defaultStatus = WebActivity.DEFAULT_STATUS;
                // Back navigation is tried first, and the activity is finished only when there is
                // nothing to go back to.
                if (!webActivity.goBackIfPossible()) {
                    webActivity.finish();
                    return;
                }
                return;
            case 3:
                PrivacyPolicyDialog privacyPolicyDialog = (PrivacyPolicyDialog) obj;
                PrivacyInterface privacyInterface = privacyPolicyDialog.privacyInterface;
                if (privacyInterface.isAgreementRequired()) {
                    privacyPolicyDialog.dismiss();
                    return;
                }
                return;
            case 4:
                AdLoaderWrapper pageListener = ((NewsAdapter) obj).pageListener;
                // Without a page listener the sponsored click is ignored.
                if (pageListener != null) {
                    Locale locale = Locale.getDefault();
                    // The device language is kept only if it is one of en, it, es, de or fr; any
                    // other, e.g. pt, falls back to en.
                    String language = CollectionsKt.listOf(new String[]{"en", "it", "es", "de", "fr"}).contains(locale.getLanguage())
                            ? locale.getLanguage() : "en";
                    String url = "https://popup.taboola.com/" + language +
                            "?template=colorbox&utm_source=examplepub-api-us-english&utm_medium=referral&utm_content=Stream";
                    // The URL is not opened here; it is posted as a fragment result on the
                    // fragment held by the page listener, under request key news_sponsored_click
                    // with the URL at news_sponsored_url.
                    FragmentKt.setFragmentResult((CommonSubNewsFragment) pageListener.target, "news_sponsored_click", BundleKt.bundleOf(new Pair[]{new Pair("news_sponsored_url", url)}));
                    return;
                }
                return;
            case 5:
                com.google.android.material.bottomsheet.BottomSheetDialogFragment infoDialog = (InfoDialogFragment) obj;
                AppUtils analytics = Analytics.analytics;
                // The analytics session name is set before the result is posted; the empty Bundle
                // only signals that the positive button was chosen.
                analytics.setSessionName("post_notifications_p_dialog_positive");
                FragmentKt.setFragmentResult(infoDialog, "post_notification_permission", new Bundle(0));
                // dismissAllowingStateLoss lets the dismiss go through even after the fragment's
                // state has been saved.
                infoDialog.dismissAllowingStateLoss();
                return;
            case 6:
                ((SettingsDialog) obj).dismiss();
                return;
            default:
                SitePermissionsManageExceptionsPhoneFeatureFragment fragment = (SitePermissionsManageExceptionsPhoneFeatureFragment) obj;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package URI names this app, so the settings screen opens on this app's own
                // details page.
                intent.setData(Uri.fromParts("package", fragment.requireContext().getPackageName(), (String) null));
                try {
                    // resolveActivity returns null when no activity handles the intent, and then
                    // nothing starts; any exception from the lookup or the start is printed and
                    // swallowed.
                    if (intent.resolveActivity(fragment.requireContext().getPackageManager()) != null) {
                        fragment.startActivity(intent);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
