/*
 * Acts as a shared three-argument callback for settings choices, where the integer given at
 * construction picks the branch that runs and the type the stored target must have. Kind 0 saves a
 * shortcut-lines setting for a home settings fragment and then offers a restart. Kind 1 switches
 * desktop mode for a settings fragment and the selected tab. Any other kind forwards the chosen
 * index to a wallpaper preference's callback. Kinds 0 and 1 do nothing beyond their argument
 * checks when the fragment is no longer added, and every branch returns Unit.
 */
package app.settings;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.talvono.browser.oversea.R;
import com.talvono.browser.oversea.base.AppGlobals;
import com.talvono.browser.oversea.settings.ChooseBean;
import com.talvono.browser.oversea.settings.HomeSettingsFragment;
import com.talvono.browser.oversea.settings.SettingsFragment;
import com.talvono.browser.oversea.settings.WallpaperPreference;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import mozilla.components.feature.session.SessionUseCases;
import app.ads2.ToastHolder;
import app.browser.callbacks3.BrowserCallbacks;
import kotlin.jvm.functions.Function1;
import com.talvono.browser.oversea.ext.ContextStringHelper;
import app.helpers.ActionDispatcher;
import app.support3.AppPreferences;
import snackbar.BrowserSnackbar;

public final class SettingsActionListener implements Function3 {
    /**
     * Selects the branch in invoke. It must match the type of the object in $value, or the cast in
     * that branch throws.
     */
    public final int $kind;
    /**
     * The action's target is a HomeSettingsFragment for kind 0, a SettingsFragment for kind 1, and
     * a WallpaperPreference for any other kind.
     */
    public final Object $value;

    public SettingsActionListener(Object obj, int kind) {
        this.$kind = kind;
        this.$value = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj1, Object obj2) {
        Unit unit;
        int i = 1;
        Object obj3 = obj1;
        switch ($kind) {
            case 0:
                int intValue = (Integer) obj3;
                Intrinsics.checkNotNullParameter((View) obj, "<unused var>");
                Intrinsics.checkNotNullParameter((String) obj2, "<unused var>");
                HomeSettingsFragment homeSettingsFragment = (HomeSettingsFragment) $value;
                // Skipping a detached fragment keeps requireContext and requireView from running,
                // since both throw when the fragment has no host.
                if (homeSettingsFragment.isAdded()) {
                    AtomicBoolean initialized = AppGlobals.initialized;
                    AppGlobals.ensureInitialized();
                    // 0 -> 1, 1 -> 2, anything else -> 0
                    int i2 = 1;
                    if (intValue != 0) {
                        i2 = intValue != 1 ? 0 : 2;
                    }
                    Context context = homeSettingsFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                    AppPreferences prefs = ContextStringHelper.getPreferences(context);
                    // For example, picking index 1 stores 2, and the fragment is refreshed only
                    // after the value is saved.
                    prefs.setShowShortcutsLines(i2);
                    homeSettingsFragment.refreshSettings();
                    BrowserSnackbar.Companion companion = BrowserSnackbar.Companion;
                    View requireView = homeSettingsFragment.requireView();
                    Intrinsics.checkNotNullExpressionValue(requireView, "requireView(...)");
                    // The snackbar sits on the fragment's view. Its action calls
                    // SettingsActionListenerCases.restartToHome with this fragment, and its
                    // message is set directly on the binding's text view.
                    BrowserSnackbar make = companion.make(requireView, 0, null);
                    String string = homeSettingsFragment.getString(R.string.restart_app_platform);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    make.setAction(string, view -> { SettingsActionListenerCases.restartToHome(homeSettingsFragment); });
                    String string2 = homeSettingsFragment.getString(R.string.immediately_platform);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    make.getBinding().getMessageText().setText(string2);
                    make.show();
                    unit = Unit.INSTANCE;
                } else {
                    unit = Unit.INSTANCE;
                }
                return unit;
            case 1:
                int intValue2 = (Integer) obj3;
                Intrinsics.checkNotNullParameter((View) obj, "<unused var>");
                Intrinsics.checkNotNullParameter((String) obj2, "<unused var>");
                SettingsFragment settingsFragment = (SettingsFragment) $value;
                if (settingsFragment.isAdded()) {
                    // Index 0 turns desktop mode off and any other index turns it on. For example,
                    // index 2 leaves i at 1, so true is written.
                    if (intValue2 == 0) {
                        i = 0;
                    }
                    Context context = settingsFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                    // The same flag goes to the preferences, to the static
                    // BrowserCallbacks.desktopMode and to the selected tab through the
                    // request-desktop-site use case, so all three hold the new value after this
                    // branch.
                    ContextStringHelper.getPreferences(context).setShouldUserAgentDesktop(i != 0);
                    Context context1 = settingsFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context1, "requireContext(...)");
                    ContextStringHelper.getComponents(context1).getCore().getClass();
                    BrowserCallbacks.desktopMode = i != 0;
                    Context context2 = settingsFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "requireContext(...)");
                    // Only the tab id selected in the browser store at this moment is passed to
                    // the use case.
                    ContextStringHelper.getComponents(context2).getUseCases().getSessionUseCases().getRequestDesktopSite().invoke(i != 0, ContextStringHelper.getComponents(context2).getCore().getStore().getState().getSelectedTabId());
                    if (i != 0) {
                        // Any toast still held in ToastHolder is cancelled before a new one
                        // replaces it, so repeated toggles do not stack messages.
                        Toast toast = ToastHolder.toast;
                        if (toast != null) {
                            toast.cancel();
                        }
                        AtomicBoolean initialized = AppGlobals.initialized;
                        // The toast is built from the application context with no text and
                        // duration 0, which is the short length. ActionDispatcher.showToast then
                        // receives the string resource for the enabled state.
                        Toast makeText = Toast.makeText(AppGlobals.getApplicationContext(), (CharSequence) null, 0);
                        ToastHolder.toast = makeText;
                        ActionDispatcher.showToast(makeText, "apply(...)", R.string.desktop_mode_enable_platform, 0);
                    } else {
                        Toast toast2 = ToastHolder.toast;
                        if (toast2 != null) {
                            toast2.cancel();
                        }
                        AtomicBoolean initialized = AppGlobals.initialized;
                        Toast makeText2 = Toast.makeText(AppGlobals.getApplicationContext(), (CharSequence) null, 0);
                        ToastHolder.toast = makeText2;
                        ActionDispatcher.showToast(makeText2, "apply(...)", R.string.desktop_mode_disable_platform, 0);
                    }
                    settingsFragment.refreshSettings();
                    unit = Unit.INSTANCE;
                } else {
                    unit = Unit.INSTANCE;
                }
                return unit;
            default:
                intValue = (Integer) obj3;
                Intrinsics.checkNotNullParameter((View) obj, "<unused var>");
                Intrinsics.checkNotNullParameter((ChooseBean) obj2, "<unused var>");
                // The callback is optional. When none is set, the selection is dropped and Unit is
                // still returned.
                Function1 qrCallback = ((WallpaperPreference) $value).callback;
                if (qrCallback != null) {
                    qrCallback.invoke(Integer.valueOf(intValue));
                }
                return Unit.INSTANCE;
        }
    }
}
