/*
 * Packs many small deferred actions into one zero-argument Kotlin function. The constructor fixes
 * a receiver object and a case number, and invoke() casts the receiver to the type that case
 * expects and runs one action on it. Cases that only have a side effect return Unit.INSTANCE. The
 * others build or look up a value, such as a use case, adapter, DAO, database or argument string,
 * and return it, so an instance can go anywhere a Function0 is accepted. The receiver must have
 * the type its case casts to, or invoke() throws ClassCastException. Case 11 nests an ActionThunkB
 * with case 9 inside the object it builds.
 */
package app.eldania;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;
import android.widget.FrameLayout;

import androidx.room.RoomDatabase;
import androidx.work.impl.WorkDatabase;

import app.analytics.Analytics;
import kotlin.Unit;
import app.browser.callbacks.TipsHideTimer;
import mozilla.components.support.utils.ext.BundleKt;
import app.callbacks.DispatchLambda2;
import holders.IntentSessionHost;
import app.components.LinkComponents;
import app.downloads.DownloadDaoImpl;
import androidx.work.Logger;
import com.talvono.browser.oversea.ext.ContextStringHelper;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;
import app.properties.ReflectEntry;
import kotlin.jvm.internal.Intrinsics;
import app.report.ReportDialogFragment;
import app.sitepermissions.SitePermissionsMigrations;
import app.support2.AppUtils;
import app.toolbar.ToolbarActions;
import app.traylist.BrowserTrayList;
import app.ui.dialogs.ToolbarItem;
import androidx.work.impl.background.systemjob.JobSchedulerExtKt;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkManagerImpl;

import com.talvono.browser.oversea.BrowserApplication;
import com.talvono.browser.oversea.BrowserDirection;
import com.talvono.browser.oversea.HomeActivity;
import com.talvono.browser.oversea.R;
import com.talvono.browser.oversea.browser.BaseBrowserFragment;
import com.talvono.browser.oversea.browser.BrowserFragment;
import com.talvono.browser.oversea.components.bookmarks.BookmarksUseCase;
import com.talvono.browser.oversea.downloads.DownloadService;
import com.talvono.browser.oversea.home.HomeFragment;
import com.talvono.browser.oversea.library.bookmarks.BookmarkItemMenu;
import com.talvono.browser.oversea.library.bookmarks.OpenBookmarksInTabsAction;
import com.talvono.browser.oversea.search.BrowserSearchDialogFragment;
import com.talvono.browser.oversea.tabstray.browser.BrowserTabsAdapter;
import com.talvono.browser.oversea.view.CommonBottomTipsView;
import com.talvono.browser.oversea.view.menu.MenuDialog;

import java.util.ArrayList;

import kotlin.collections.EmptyList;

import mozilla.components.browser.menu.view.MenuButton;
import mozilla.components.concept.identitycredential.Account;
import mozilla.components.feature.downloads.db.DownloadsDatabase_Impl;
import mozilla.components.feature.prompts.dialog.SaveLoginDialogFragment;
import mozilla.components.feature.sitepermissions.db.SitePermissionsDatabase;
import mozilla.components.ui.widgets.WidgetSiteItemView;
import mozilla.telemetry.glean.private_.ObjectMetricType;

public final class ActionThunkA implements Function0 {
    /**
     * Picks the branch of invoke(): values 0 to 24 each have their own branch, and any other value
     * falls to the default branch, which treats the receiver as a MultiTaskFunction0.
     */
    public final int caseIndex_;

    /**
     * The one object the chosen branch acts on; its runtime type depends on caseIndex_, for
     * example BookmarkItemMenu for 0, WorkManagerImpl for 6 and Context for 15.
     */
    public final Object receiver_;

    public ActionThunkA(Object arg, int caseIndex) {
        this.caseIndex_ = caseIndex;
        this.receiver_ = arg;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex_) {
            // Sends the OpenInPrivateTab item to the menu's tap callback, exactly as a user
            // selection would; ActionThunkB and ActionThunkC case 0 send the other two open items.
            case 0:
                ((BookmarkItemMenu)this.receiver_).onItemTapped.invoke(BookmarkItemMenu.Item.OpenInPrivateTab);
                return Unit.INSTANCE;
            case 1:
                ((OpenBookmarksInTabsAction)this.receiver_).invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2: {
                CommonBottomTipsView tipsView = (CommonBottomTipsView)this.receiver_;
                // Converts the stored seconds to milliseconds; the 1000L literal makes the product
                // a long, so 5 becomes 5000 and large values cannot overflow int.
                long timeout = tipsView.autoHideSeconds * 1000L;
                return new TipsHideTimer(tipsView, timeout);
            }
            case 3:
                // Returns the value of the list's first entry only; an empty list makes get(0)
                // throw IndexOutOfBoundsException.
                return ((ReflectEntry)((ArrayList)this.receiver_).get(0)).getValue();
            case 4:
                ((MenuDialog)this.receiver_).showToast();
                return Unit.INSTANCE;
            case 5: {
                KProperty<Object>[] properties = SaveLoginDialogFragment.p;
                // requireArguments() throws IllegalStateException when the fragment has no
                // arguments, while a missing key just makes getString return null.
                return ((SaveLoginDialogFragment)this.receiver_).requireArguments().getString("KEY_LOGIN_FORM_ACTION_ORIGIN");
            }
            case 6: {
                // Cancel every job known to the system scheduler, then schedule the work again.
                WorkManagerImpl workManager = (WorkManagerImpl)this.receiver_;
                int sdk = Build.VERSION.SDK_INT;
                String tag = Logger.tagWithPrefix("SystemJobScheduler");
                Context context = workManager.getApplicationContext();
                // From API 34 the scheduler returned by getWmJobScheduler is cleared as a whole;
                // older releases skip this and rely only on the per-job loop below.
                if (sdk >= 34) {
                    JobSchedulerExtKt.getWmJobScheduler(context).cancelAll();
                }
                JobScheduler jobScheduler = (JobScheduler)context.getSystemService("jobscheduler");
                java.util.List<JobInfo> safeJobs = JobSchedulerExtKt.getSafePendingJobs(jobScheduler);
                // A null result from getSafePendingJobs stays null and the loop is skipped;
                // otherwise the reported jobs are copied into a new list before cancelling.
                ArrayList<JobInfo> pendingJobs = (safeJobs == null) ? null : new ArrayList<>(safeJobs);
                if (pendingJobs != null && !pendingJobs.isEmpty()) {
                    for (JobInfo jobInfo : pendingJobs) {
                        jobScheduler.cancel(jobInfo.getId());
                    }
                }
                WorkDatabase workDatabase = workManager.getWorkDatabase();
                // Resets the stored scheduling marks before scheduling again, so work tied to the
                // cancelled jobs is offered to the schedulers once more instead of being taken as
                // already scheduled.
                workDatabase.workSpecDao().resetScheduledState();
                Schedulers.schedule(workManager.getConfiguration(), workDatabase, workManager.getSchedulers());
                return Unit.INSTANCE;
            }
            case 7: {
                Object accounts = BundleKt.getParcelableArrayListCompat(
                        ((mozilla.components.feature.prompts.identitycredential.e_2)this.receiver_).M(),
                        "KEY_ACCOUNTS", Account.class);
                // A missing KEY_ACCOUNTS entry yields the empty list, so callers never see null.
                return (accounts == null) ? EmptyList.INSTANCE : accounts;
            }
            // Drops the fragment's pending action by setting it to null.
            case 8:
                ((BaseBrowserFragment)this.receiver_).pendingAction = null;
                return Unit.INSTANCE;
            case 9: {
                ToolbarActions toolbarActions = ((BrowserFragment)this.receiver_).toolbarActions;
                // Throws NullPointerException if the fragment's toolbar actions are not set yet;
                // otherwise sends a toggle with true, the counterpart of ActionThunkB case 6,
                // which sends false.
                Intrinsics.checkNotNull(toolbarActions);
                toolbarActions.onItemSelected(new ToolbarItem.Toggle(true));
                return Unit.INSTANCE;
            }
            case 10: {
                int stability = WidgetSiteItemView.$stable;
                // findViewById returns null when the id is not in this view's hierarchy, so the
                // caller may get null.
                return (FrameLayout)((WidgetSiteItemView)this.receiver_).findViewById(R.id.hover_media_overlay_container);
            }
            case 11: {
                LinkComponents linkComponents = (LinkComponents)this.receiver_;
                // The nested ActionThunkB case 9 is passed unevaluated, so the pref_key_auto_pip
                // preference is read only when the link feature invokes it.
                return new mozilla.components.feature.app.links.a_2(linkComponents.context,
                        new ActionThunkB(linkComponents, 9));
            }
            case 12:
                // Builds a new use case around the host's bookmarks storage on every call, with no
                // caching.
                return new BookmarksUseCase(((IntentSessionHost)this.receiver_).bookmarksStorage);
            case 13:
                return ObjectMetricType.a((ObjectMetricType)this.receiver_);
            case 14:
                ((BrowserSearchDialogFragment)this.receiver_).dismissAllowingStateLoss();
                return Unit.INSTANCE;
            case 15: {
                Context context = (Context)this.receiver_;
                SitePermissionsDatabase instance;
                // Double-checked under a static monitor: the cached instance is read and, only
                // when it is null, built and stored while the lock is held, so concurrent callers
                // share one database.
                synchronized (SitePermissionsDatabase.l) {
                    instance = SitePermissionsDatabase.m;
                    if (instance == null) {
                        RoomDatabase.a_2 builder = androidx.room.h_2.a(context, SitePermissionsDatabase.class,
                                "site_permissions_database");
                        // Passes the seven SitePermissionsMigrations values to the builder in
                        // order from FIRST to SEVENTH, so an older on-disk schema can be upgraded
                        // step by step.
                        builder.a(SitePermissionsMigrations.FIRST);
                        builder.a(SitePermissionsMigrations.SECOND);
                        builder.a(SitePermissionsMigrations.THIRD);
                        builder.a(SitePermissionsMigrations.FOURTH);
                        builder.a(SitePermissionsMigrations.FIFTH);
                        builder.a(SitePermissionsMigrations.SIXTH);
                        builder.a(SitePermissionsMigrations.SEVENTH);
                        RoomDatabase database = builder.b();
                        SitePermissionsDatabase.m = (SitePermissionsDatabase)database;
                        instance = (SitePermissionsDatabase)database;
                    }
                }
                return instance;
            }
            case 16: {
                MenuButton menuButton = (MenuButton)this.receiver_;
                menuButton.m = null;
                DispatchLambda2 dispatchLambda2 = new DispatchLambda2(7);
                menuButton.a.k(dispatchLambda2);
                return Unit.INSTANCE;
            }
            case 17: {
                String string = ((ReportDialogFragment)this.receiver_).requireArguments().getString("session_id");
                // Throws NullPointerException when the session_id argument is missing, so this
                // case never returns null.
                Intrinsics.checkNotNull(string);
                return string;
            }
            case 18: {
                int stability = DownloadService.STABILITY;
                return ContextStringHelper.getComponents((DownloadService)this.receiver_).getCore()
                        .downloadStorage.getValue();
            }
            case 19: {
                androidx.fragment.app.FragmentActivity activity = ((HomeFragment)this.receiver_).getActivity();
                // Navigation happens only when the host is a HomeActivity; the analytics session
                // name below is set either way.
                if (activity instanceof HomeActivity) {
                    ((HomeActivity)activity).openToBrowser(BrowserDirection.FromGlobal, null);
                }
                AppUtils analytics = Analytics.analytics;
                // Analytics.analytics is a late-initialized property: reading it before it is set
                // throws UninitializedPropertyAccessException rather than going on with null.
                if (analytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("analytics");
                    throw null;
                }
                analytics.setSessionName("click_home_last_unclosed_button");
                return Unit.INSTANCE;
            }
            // Cases 20 to 22 build a new object from the receiver on every invoke, unlike case 15,
            // which caches its database.
            case 20:
                return new DownloadDaoImpl((DownloadsDatabase_Impl)this.receiver_);
            case 21:
                return new mozilla.components.feature.top.sites.TopSitesUseCases.AddPinnedSiteUseCase(
                        (mozilla.components.feature.top.sites.DefaultTopSitesStorage)this.receiver_);
            case 22: {
                BrowserTrayList trayList = (BrowserTrayList)this.receiver_;
                return new BrowserTabsAdapter(trayList.context, trayList.interactor, trayList.store,
                        trayList.featureName);
            }
            // Fetches the history storage and discards the result; the case returns Unit.
            case 23: {
                int stability = BrowserApplication.STABILITY;
                ((BrowserApplication)this.receiver_).getComponents().getCore().getHistoryStorage();
                return Unit.INSTANCE;
            }
            // Calls getComponents on the activity and ignores the result, as ActionThunkB's
            // default branch does.
            case 24: {
                int stability = HomeActivity.STABILITY;
                ContextStringHelper.getComponents((HomeActivity)this.receiver_);
                return Unit.INSTANCE;
            }
            // Any other case number runs the receiver as a MultiTaskFunction0 and returns Unit,
            // discarding that call's result.
            default:
                ((MultiTaskFunction0)this.receiver_).invoke();
                return Unit.INSTANCE;
        }
    }
}
