/*
 * Runs one of many UI actions or lookups against a single target object, chosen by index. invoke
 * casts target to the type its case expects. It then either acts on the target and returns Unit,
 * or returns what it reads or builds. Index and target are fixed at construction, so one callback
 * always repeats the same work on the same object.
 */
package app.browser.callbacks;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.BaseBundle;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.Group;

import app.components.IconDependencies;
import app.components.IntentSessionHost;
import app.components.ServiceContainer;
import app.ext.ContextStringHelper;
import app.ids.TabsTrayArgs;
import browser.menu.HistoryList;
import app.paging.LoadStateFooterAdapter;
import app.permissions.PermissionOption;
import app.solnolio.SolnoLioStore;
import app.refs.AppRef;
import app.services.ServiceHolder;
import app.support3.GleanMetricsRegistry;
import app.support3.NotificationChannelHelper;
import app.toolbar.ToolbarActions;
import app.ui.dialogs.ToolbarItem;
import app.ui.frame.MessageFactory;

import com.talvono.ai.feature.conversation.ui.userinput.OptionType;
import com.talvono.browser.oversea.R;
import com.talvono.browser.oversea.browser.BaseBrowserFragment;
import com.talvono.browser.oversea.browser.BrowserFragment;
import com.talvono.browser.oversea.components.CrashReporter;
import com.talvono.browser.oversea.library.history.HistoryFragment;
import com.talvono.browser.oversea.library.history.HistoryPresenter;
import com.talvono.browser.oversea.news.data.bean.TaboolaNewsBean;
import com.talvono.browser.oversea.news.ui.CommonSubNewsFragment;
import com.talvono.browser.oversea.screenshot.NormalCaptureFragment;
import com.talvono.browser.oversea.settings.PhoneFeature;
import com.talvono.browser.oversea.settings.PrivacySecurityFragment;
import com.talvono.browser.oversea.settings.sitepermissions.SitePermissionsManageExceptionsPhoneFeatureFragment;
import com.talvono.browser.oversea.tabstray.Page;
import com.talvono.browser.oversea.tabstray.TabsTrayController2;
import com.talvono.browser.oversea.view.InputEnhanceView;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Iterator;
import java.util.List;

import mozilla.components.browser.state.store.BrowserStore;
import mozilla.components.browser.thumbnails.BrowserThumbnails;
import mozilla.components.concept.engine.permission.SitePermissions;
import mozilla.components.feature.downloads.ui.DownloadCancelDialogFragment;
import mozilla.components.feature.prompts.dialog.MultiButtonDialogFragment;
import mozilla.components.feature.prompts.dialog.SaveLoginDialogFragment;
import mozilla.components.feature.sitepermissions.SitePermissionsRules;

/**
 * The type of target depends on index, and each case casts it. A mismatched pair throws
 * ClassCastException. Action cases return Unit.INSTANCE, and lookup cases return the value they found.
 */
public final class DelegatingFactory implements kotlin.jvm.functions.Function0 {

    /**
     * Picks the branch in invoke. Any value not matched by cases 0 to 20 runs the default branch.
     */
    public final int index;
    /**
     * The receiver for the chosen case. It is cast again on every call, so its type must match
     * index for the whole life of the instance.
     */
    public final Object target;

    /**
     * The target comes first and the index second, which is the reverse of the field order.
     */
    public DelegatingFactory(Object obj, int i) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        BrowserStore browserStore;
        switch (index) {
            case 0:
                // checkNotNullExpressionValue throws if the binding holds no group. The value 0
                // passed next is View.VISIBLE.
                Group group = ((InputEnhanceView) this.target).binding.group;
                Intrinsics.checkNotNullExpressionValue(group, "group");
                group.setVisibility(0);
                return Unit.INSTANCE;
            case 1:
                Cd.f_2 serializer = (Cd.f_2) this.target;
                // The target serializer is used twice: once inside the nested builder call and
                // once through its field a as the second argument.
                return new Ed.b_2(Ed.i_2.b("kotlinx.serialization.Polymorphic", Ed.c_2.a_2.a, new Ed.e_2[0], new Ba.y_2(serializer, 1)), serializer.a);
            case 2:
                // Each call builds a new presenter around the fragment's current historyProvider.
                return new HistoryPresenter(((HistoryFragment) this.target).historyProvider);
            case 3:
                return ((MultiButtonDialogFragment) this.target).M().getString("KEY_NEGATIVE_BUTTON_TITLE");
            case 4:
                dc.k_2[] kPropertyArr = SaveLoginDialogFragment.p;
                TextInputEditText textInputEditText = (TextInputEditText) this.target;
                // checkNotNull throws a NullPointerException for a null target, so neither the
                // helper call nor clearFocus runs on null.
                Intrinsics.checkNotNull(textInputEditText);
                Ng.d_2.b(textInputEditText);
                textInputEditText.clearFocus();
                return Unit.INSTANCE;
            case 5:
                // The result passes through two casts, so a container or entry of another type
                // throws ClassCastException.
                return (CrashReporter) ((ServiceContainer) ContextStringHelper.getServices((ServiceHolder) this.target).services.getValue()).crashReporter.getValue();
            case 6:
                BaseBrowserFragment baseBrowserFragment = (BaseBrowserFragment) this.target;
                // Thumbnail work runs only when the feature yields a non-null object. Navigation
                // to the tabs tray happens either way.
                BrowserThumbnails thumbnails = baseBrowserFragment.thumbnailsFeature.b();
                if (thumbnails != null) {
                    thumbnails.a();
                }
                MessageFactory.navigate(Cd.m_2.s(baseBrowserFragment), Integer.valueOf(R.id.action_global_tabsTrayFragment), new TabsTrayArgs(false, Page.NormalTabs));
                return Unit.INSTANCE;
            case 7:
                // The cast is to BrowserFragment, so a target that is only a BaseBrowserFragment
                // throws, even though only base members are used.
                BaseBrowserFragment baseBrowserFragment2 = (BrowserFragment) this.target;
                ye.s_2 tabSession = baseBrowserFragment2.getTabSession();
                ye.f_2 contentState;
                // Stop is sent only when a session exists, its content state is non-null and that
                // state's e is true. Any missing link falls through to Reload(false).
                if (tabSession != null && (contentState = tabSession.h()) != null && contentState.e) {
                    ToolbarActions toolbarActions = baseBrowserFragment2.toolbarActions;
                    // toolbarActions must already be set; otherwise checkNotNull throws before any
                    // item is selected.
                    Intrinsics.checkNotNull(toolbarActions);
                    toolbarActions.onItemSelected(ToolbarItem.Stop.INSTANCE);
                } else {
                    ToolbarActions toolbarActions2 = baseBrowserFragment2.toolbarActions;
                    Intrinsics.checkNotNull(toolbarActions2);
                    toolbarActions2.onItemSelected(new ToolbarItem.Reload(false));
                }
                return Unit.INSTANCE;
            case 8:
                ((CommonSubNewsFragment) this.target).reloadNewsList();
                return Unit.INSTANCE;
            case 9:
                ((TaboolaNewsBean) this.target).onVisible();
                return Unit.INSTANCE;
            case 10:
                ((LoadStateFooterAdapter) this.target).retryAction.invoke();
                return Unit.INSTANCE;
            case 11:
                IconDependencies iconDependencies = (IconDependencies) this.target;
                // Each call builds a new icon object from the dependencies' context and HTTP
                // client.
                return new mozilla.components.browser.icons.b_2(iconDependencies.context, iconDependencies.getHttpClient(), null, null, null, null, null, 508);
            case 12:
                IntentSessionHost intentSessionHost = (IntentSessionHost) this.target;
                browserStore = intentSessionHost.browserStore;
                // Each call builds a new object over the host's current browserStore.
                return new mozilla.components.feature.session.b_2(browserStore);
            case 13:
                BaseBundle arguments = ((NormalCaptureFragment) this.target).getArguments();
                // Returns null both when the fragment has no arguments and when the arguments hold
                // no capture_path entry.
                if (arguments != null) {
                    return arguments.getString("capture_path");
                }
                return null;
            case 14:
                PrivacySecurityFragment privacySecurityFragment = (PrivacySecurityFragment) this.target;
                // A fragment that is not added returns at once, because requireContext would throw
                // there.
                if (!privacySecurityFragment.isAdded()) {
                    return Unit.INSTANCE;
                }
                ActivityManager activityManager = (ActivityManager) V1.a_2.getSystemService(privacySecurityFragment.requireContext(), ActivityManager.class);
                if (activityManager != null) {
                    // clearApplicationUserData wipes this app's stored data. The call is skipped
                    // if the ActivityManager service lookup gives null.
                    activityManager.clearApplicationUserData();
                }
                return Unit.INSTANCE;
            case 15:
                return G1.a_2.x((coil3.decode.a_2.a_3) this.target);
            case 16:
                ((kotlin.jvm.functions.Function1) this.target).invoke(OptionType.TRANSLATE);
                return Unit.INSTANCE;
            case 17:
                // The store's context field is cast to Context to reach its files directory.
                return ((Context) ((SolnoLioStore) this.target).context).getFilesDir();
            case 18:
                SitePermissionsManageExceptionsPhoneFeatureFragment sitePermissionsManageExceptionsPhoneFeatureFragment = (SitePermissionsManageExceptionsPhoneFeatureFragment) this.target;
                // As in case 14, a fragment that is not added leaves without work, so
                // requireContext is never reached.
                if (!sitePermissionsManageExceptionsPhoneFeatureFragment.isAdded()) {
                    return Unit.INSTANCE;
                }
                PhoneFeature phoneFeature = sitePermissionsManageExceptionsPhoneFeatureFragment.getFeatureArgs().feature;
                // AUTOPLAY goes through the option list below. Every other feature resolves a
                // status and redraws the two radio buttons.
                if (phoneFeature != PhoneFeature.AUTOPLAY) {
                    // resolveStatus gets null as its first argument, together with the registry
                    // from the fragment's context.
                    SitePermissions.Status status = phoneFeature.resolveStatus(null, ContextStringHelper.getRegistry(sitePermissionsManageExceptionsPhoneFeatureFragment.requireContext()));
                    sitePermissionsManageExceptionsPhoneFeatureFragment.applyStatus(status);
                    CompoundButton compoundButton = sitePermissionsManageExceptionsPhoneFeatureFragment.radioAllow;
                    // Reading radioAllow or radioBlock before it is set throws
                    // UninitializedPropertyAccessException rather than a NullPointerException.
                    if (compoundButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("radioAllow");
                        throw null;
                    }
                    // Both buttons are unchecked first, and then updateRadio runs on each with the
                    // status. The checked state therefore comes only from what updateRadio sets.
                    compoundButton.setChecked(false);
                    CompoundButton compoundButton2 = sitePermissionsManageExceptionsPhoneFeatureFragment.radioBlock;
                    if (compoundButton2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("radioBlock");
                        throw null;
                    }
                    compoundButton2.setChecked(false);
                    RadioButton radioButton = sitePermissionsManageExceptionsPhoneFeatureFragment.radioAllow;
                    if (radioButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("radioAllow");
                        throw null;
                    }
                    sitePermissionsManageExceptionsPhoneFeatureFragment.updateRadio(radioButton, status);
                    RadioButton radioButton2 = sitePermissionsManageExceptionsPhoneFeatureFragment.radioBlock;
                    if (radioButton2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("radioBlock");
                        throw null;
                    }
                    sitePermissionsManageExceptionsPhoneFeatureFragment.updateRadio(radioButton2, status);
                } else {
                    Context requireContext = sitePermissionsManageExceptionsPhoneFeatureFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                    GleanMetricsRegistry registry = ContextStringHelper.getRegistry(requireContext);
                    Intrinsics.checkNotNullParameter(registry, "settings");
                    SitePermissionsRules rules = registry.getRules();
                    String string = requireContext.getString(R.string.preference_option_phone_feature_allowed);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    PermissionOption.Allow allow = new PermissionOption.Allow(string, rules, null);
                    String string2 = requireContext.getString(R.string.preference_option_phone_feature_blocked);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    PermissionOption.Block block = new PermissionOption.Block(string2, rules, null);
                    String string3 = requireContext.getString(R.string.preference_option_phone_feature_ask_to_allow);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    // The order Allow, Block, Ask sets the priority: when several options match,
                    // the first one in this list wins, so Allow beats Ask.
                    Iterator it = ((Iterable) kotlin.collections.CollectionsKt.listOf(new PermissionOption[]{allow, block,
                            new PermissionOption.Ask(string3, rules, null)})).iterator();
                    // first option that matches the current rules, or null
                    Object next;
                    do {
                        if (!it.hasNext()) {
                            next = null;
                            break;
                        }
                        next = it.next();
                    } while (!((PermissionOption) next).matches());
                    PermissionOption permissionOption = (PermissionOption) next;
                    // With no match, an Ask option is built anyway, from rules read afresh and a
                    // separate string resource.
                    if (permissionOption == null) {
                        SitePermissionsRules rules2 = registry.getRules();
                        String string4 = requireContext.getString(2131953035);
                        Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                        permissionOption = new PermissionOption.Ask(string4, rules2, null);
                    }
                    sitePermissionsManageExceptionsPhoneFeatureFragment.applyOption(permissionOption);
                    sitePermissionsManageExceptionsPhoneFeatureFragment.resetStatus(null);
                }
                return Unit.INSTANCE;
            case 19:
                // Wraps the list currently held by the controller's tabs state. The cast to List
                // throws if that value has another type.
                return new HistoryList((List) ((TabsTrayController2) this.target).tabs.getValue());
            case 20:
                return ((DownloadCancelDialogFragment) this.target).L().getInt("KEY_DOWNLOAD_COUNT");
            default:
                // Every index not listed above, negatives included, lands here and treats the
                // target as a NotificationChannelHelper.
                Application application = ((NotificationChannelHelper) this.target).application;
                return new AppRef(application);
        }
    }
}
