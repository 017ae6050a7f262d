/*
 * Packs many unrelated no-argument actions into one Function0 class. The constructor stores an
 * opcode and one target object, and invoke() switches on the opcode, casts the target to the type
 * that branch expects, then either runs a side effect and returns Unit.INSTANCE or builds and
 * returns a value. Whoever creates an instance must pair the opcode with a target of the matching
 * type, because a mismatch shows up only as a ClassCastException when invoke() runs. Every opcode
 * above 21 falls to the default branch, which accepts the user agreement; MultiTaskFunction0
 * builds an instance with opcode 22 for its accept button.
 */
package app.eldania;

import app.functions2.SerializerOwner;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;

import androidx.fragment.app.FragmentActivity;

import com.talvono.browser.oversea.BrowserOverseaApplication;
import com.talvono.browser.oversea.HomeActivity;
import com.talvono.browser.oversea.UserAgreementFragment;
import com.talvono.browser.oversea.base.ReleaseChannel;
import com.talvono.browser.oversea.browser.BrowserFragment;
import com.talvono.browser.oversea.customtabs.ExternalAppBrowserFragment;
import com.talvono.browser.oversea.home.editshortcuts.EditShortcutsFragment;
import com.talvono.browser.oversea.library.bookmarks.BookmarkItemMenu;
import com.talvono.browser.oversea.settings.CustomizationFragment;
import com.talvono.browser.oversea.tabstray.TabsTrayNavigation;
import com.talvono.browser.oversea.tabstray.browser.BrowserTrayMenu;
import com.talvono.browser.oversea.view.TextProgressBar;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KType;

import app.ui.dialogs.ToolbarItem;
import app.toolbar.ToolbarActions;
import app.data.meta.TypeDescriptor;
import data.serial.NavigationUtils;
import kotlin.collections.CollectionsKt;
import app.di.PublicSuffixContext;
import app.di.IntentSessionHost;
import app.session.ContentState;
import app.session.TabSession;
import app.update.AppUpdateManager;
import app.listeners.TaskResultListener;
import app.db.DbUtil;
import app.db.UpdateClient;
import app.provider.ManagerProvider;
import app.ui.frame.ContextModule;
import app.settings.WallpaperDialogFragment;
import app.browser.callbacks2.DeviceInfo;
import app.services.AppServices;
import app.prompt.ConfirmPromptDelegate;
import app.pwa.WebAppUseCases;
import app.context.ActivityHelper;

import mozilla.components.feature.downloads.DownloadsUseCases;
import mozilla.components.lib.state.Store;
import mozilla.telemetry.glean.private_.EventMetricType;

public final class ActionFunction0 implements Function0 {

    /**
     * Chooses the branch invoke() runs; it is final, so one instance always performs the same
     * action.
     */
    public final int opcode;
    /**
     * The only captured object. The selected branch casts it, so its runtime type must match what
     * that branch expects.
     */
    public final Object target;

    public ActionFunction0(Object obj, int i) {
        this.opcode = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.opcode) {
            case 0:
                ((BookmarkItemMenu) this.target).onItemSelected.invoke(BookmarkItemMenu.Item.Copy);
                return Unit.INSTANCE;
            case 1:
                int progressMarker = TextProgressBar.initMarker;
                // Allocates a fresh ARGB_8888 bitmap at the progress bar's current size;
                // Bitmap.createBitmap throws if the width or height is zero, as it is before
                // layout.
                return Bitmap.createBitmap(((TextProgressBar) this.target).getWidth(), ((TextProgressBar) this.target).getHeight(), Bitmap.Config.ARGB_8888);
            case 2:
                // Returns the classifier of the first KType in the list; an empty list throws
                // IndexOutOfBoundsException.
                return ((KType) ((List) this.target).get(0)).getClassifier();
            case 3:
                SerializerOwner serializerOwner = (SerializerOwner) this.target;
                // Forces the owner's lazy descriptor array and passes the owner together with that
                // array to NavigationUtils.hashCodeOf.
                return NavigationUtils.hashCodeOf(serializerOwner, (TypeDescriptor[]) ((Lazy) serializerOwner.lazyItems).getValue());
            case 4:
                String string = ((ConfirmPromptDelegate) this.target).arguments().getString("KEY_POSITIVE_BUTTON");
                // A missing positive-button label in the dialog arguments throws here instead of
                // returning null.
                Intrinsics.checkNotNull(string);
                return string;
            case 5:
                ((JsPromptResult) this.target).cancel();
                return Unit.INSTANCE;
            case 6:
                ValueCallback callback = (ValueCallback) this.target;
                // A null callback is skipped; otherwise the waiting caller receives null as its
                // value.
                if (callback != null) {
                    callback.onReceiveValue(null);
                }
                return Unit.INSTANCE;
            case 7:
                WebAppUseCases useCases = (WebAppUseCases) this.target;
                // Both checks throw if the holder's store or shortcut manager is null, before the
                // install-state use case is created.
                Intrinsics.checkNotNullParameter(useCases.store, "store");
                Intrinsics.checkNotNullParameter(useCases.shortcutManager, "shortcutManager");
                return new WebAppUseCases.GetInstallStateUseCase();
            case 8:
                ToolbarActions toolbarActions = ((BrowserFragment) this.target).toolbarActions;
                // Throws if the fragment's toolbar actions are not set up yet; otherwise it
                // dispatches a browser update with the flag true.
                Intrinsics.checkNotNull(toolbarActions);
                toolbarActions.dispatch(new ToolbarItem.BrowserUpdate(true));
                return Unit.INSTANCE;
            case 9:
                ReleaseChannel releaseChannel = DeviceInfo.channel;
                PublicSuffixContext suffixContext = (PublicSuffixContext) this.target;
                return new AppServices(suffixContext);
            case 10:
                return new DownloadsUseCases(((IntentSessionHost) this.target).store);
            case 11:
                return EventMetricType.createInner((EventMetricType) this.target);
            case 12:
                ((Runnable) this.target).run();
                return Unit.INSTANCE;
            case 13:
                ExternalAppBrowserFragment externalFragment = (ExternalAppBrowserFragment) this.target;
                // The current tab decides the message: content in full screen gets Refresh, while
                // content not in full screen, or having no current tab, gets
                // ExternalAppUpdate(false). Every path throws if toolbarActions is null.
                TabSession tab = externalFragment.currentTab();
                if (tab != null) {
                    ContentState content = tab.content();
                    if (content != null && content.fullScreen) {
                        ToolbarActions toolbarActions2 = externalFragment.toolbarActions;
                        Intrinsics.checkNotNull(toolbarActions2);
                        toolbarActions2.dispatch(ToolbarItem.Refresh.INSTANCE);
                    } else {
                        ToolbarActions toolbarActions3 = externalFragment.toolbarActions;
                        Intrinsics.checkNotNull(toolbarActions3);
                        toolbarActions3.dispatch(new ToolbarItem.ExternalAppUpdate(false));
                    }
                } else {
                    ToolbarActions toolbarActions4 = externalFragment.toolbarActions;
                    Intrinsics.checkNotNull(toolbarActions4);
                    toolbarActions4.dispatch(new ToolbarItem.ExternalAppUpdate(false));
                }
                return Unit.INSTANCE;
            case 14:
                ((CustomizationFragment) this.target).setSelection(2);
                return Unit.INSTANCE;
            case 15:
                WallpaperDialogFragment wallpaperFragment = (WallpaperDialogFragment) this.target;
                // Acts only while the fragment is attached and only when the host activity is a
                // HomeActivity; in every other case nothing happens.
                if (wallpaperFragment.isAdded()) {
                    FragmentActivity activity = wallpaperFragment.getActivity();
                    if (activity instanceof HomeActivity) {
                        HomeActivity homeActivity = (HomeActivity) activity;
                        homeActivity.refreshUi();
                    }
                }
                return Unit.INSTANCE;
            case 16:
                EditShortcutsFragment shortcutsFragment = (EditShortcutsFragment) this.target;
                // Returns a two-element list of resource strings; requireContext() throws if the
                // fragment is detached.
                return CollectionsKt.listOf(shortcutsFragment.requireContext().getString(2131951965), shortcutsFragment.requireContext().getString(2131951966));
            case 17:
                return ((TabsTrayNavigation) this.target).state;
            case 18:
                ((BrowserTrayMenu) this.target).onItemClick.invoke(BrowserTrayMenu.Item.CloseAll.INSTANCE);
                return Unit.INSTANCE;
            case 19:
                ((Store.Subscription) this.target).unsubscribe();
                return Unit.INSTANCE;
            case 20:
                // The shared DbUtil.instance is created lazily under a lock on the DbUtil class,
                // so concurrent callers get one TaskResultListener. The application context is
                // preferred, and the given context is used if that is null.
                Context context = (BrowserOverseaApplication) ((AppUpdateManager) this.target).application;
                TaskResultListener taskResultListener;
                synchronized (DbUtil.class) {
                    if (DbUtil.instance == null) {
                        Context applicationContext = context.getApplicationContext();
                        if (applicationContext == null) {
                            applicationContext = context;
                        }
                        DbUtil.instance = new TaskResultListener(new ContextModule(applicationContext));
                    }
                    taskResultListener = DbUtil.instance;
                }
                // Fetches the update client from that listener's provider; the cast fails if the
                // provider yields another type.
                return (UpdateClient) ((ManagerProvider) taskResultListener.provider).get();
            case 21:
                int homeMarker = HomeActivity.initMarker;
                ActivityHelper.update((HomeActivity) this.target);
                return Unit.INSTANCE;
            default:
                ((UserAgreementFragment) this.target).acceptUserAgreement();
                return Unit.INSTANCE;
        }
    }
}
