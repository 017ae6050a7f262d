/*
 * Bundles twenty-eight unrelated zero-argument callbacks into one Function0. The constructor
 * stores a kind and a target, and invoke switches on kind, casts the target to what that branch
 * needs and runs it. Some branches act for their side effect and return Unit, such as deleting a
 * bookmark, hiding views, cancelling a call, enqueueing work or popping navigation. Others return
 * a value: a new AppStore, DAO, dispatcher or storage, a list, or a dialog argument. Kinds above
 * 26 reach the default branch, which runs the target itself as a Function0.
 */
package app.eldania;

import androidx.compose.runtime.MutableState;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.work.Configuration;
import androidx.work.impl.WorkDatabase;

import com.talvono.ai.feature.conversation.ui.userinput.OptionType;
import com.talvono.browser.oversea.browser.BaseBrowserFragment;
import com.talvono.browser.oversea.browser.BrowserFragment;
import com.talvono.browser.oversea.components.AppStore;
import com.talvono.browser.oversea.data.database.BrowserDatabase_Impl;
import com.talvono.browser.oversea.data.database.ShortcutsDao_Impl;
import com.talvono.browser.oversea.home.editshortcuts.EditShortcutsFragment;
import com.talvono.browser.oversea.library.bookmarks.BookmarkItemMenu;
import com.talvono.browser.oversea.news.data.bean.TaboolaNewsBean;
import com.talvono.browser.oversea.screenshot.LongCaptureFragment;
import com.talvono.browser.oversea.search.BrowserSearchDialogFragment;
import com.talvono.browser.oversea.search.browserawesomebar.BrowserAwesomeBarWrapper;
import com.talvono.browser.oversea.settings.HomeSettingsFragment;
import com.talvono.browser.oversea.tabstray.TabsTrayController2;
import com.talvono.browser.oversea.view.InputEnhanceView;

import app.functions.ActionHandler;
import dispatch.ActionDispatcher;
import app.dispatch2.AutoplayWifiObserver;
import kotlin.collections.CollectionsKt;
import app.browser.callbacks.SwitchSupplier;
import app.ui.binding.HomeBinding;
import app.ui.binding.TabPagerBinding;
import app.ui.dialogs.ToolbarItem;
import app.toolbar.ToolbarActions;
import appstate.AppState;
import components.ContextHolder;
import app.components.PublicSuffixContext;
import androidx.navigation.fragment.NavHostFragment;
import com.talvono.browser.oversea.ext.ContextStringHelper;
import ext.TabConstants;
import history.HistoryState;
import homestate.HomeSectionFilter;
import homestate.HomeSectionMiddleware;
import compat.BaseActivity;
import http.HttpCall;
import net.PendingRequest;
import kotlin.properties.ReadWriteProperty;
import mozilla.components.feature.prompts.dialog.PromptDialogFragment;
import recenttabs.RecentTab;
import mozilla.components.browser.state.selector.SelectorsKt;
import app.support3.GleanMetricsRegistry;
import mozilla.components.browser.state.state.BrowserState;
import mozilla.components.browser.state.state.TabSessionState;
import storage.LazyStorage;
import tabs.TabsTrayConstants;
import tasks.TaskHandle;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.Schedulers;
import androidx.work.impl.utils.EnqueueRunnable;
import androidx.work.impl.utils.EnqueueUtilsKt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import mozilla.components.feature.prompts.dialog.MultiButtonDialogFragment;
import mozilla.telemetry.glean.scheduler.MetricsPingScheduler;

public final class ThunkAction implements Function0 {
    /**
     * Selects the branch of invoke. Values 0 to 26 have their own branches, and any other value
     * falls to the default.
     */
    public final int kind;
    /**
     * Each branch casts this receiver to its own type, so a mismatch with kind throws
     * ClassCastException only when invoke runs.
     */
    public final Object target;

    public ThunkAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            // Sends the Delete item to the menu's tap callback, the same path a user tap on that
            // item would take.
            case 0:
                ((BookmarkItemMenu) this.target).onItemTapped.invoke(BookmarkItemMenu.Item.Delete);
                return Unit.INSTANCE;
            case 1:
                return ((mozilla.components.browser.storage.sync.b_2) this.target).h().K();
            case 2:
                // Hides the icon group with View.GONE (8), so it also gives up its layout space.
                Group iconsGroup = ((InputEnhanceView) this.target).binding.group;
                Intrinsics.checkNotNullExpressionValue(iconsGroup, "group");
                iconsGroup.setVisibility(8);
                return Unit.INSTANCE;
            case 3:
                // Each call returns a new dispatcher around the same observer, created with kind
                // 0.
                return new ActionDispatcher((AutoplayWifiObserver) this.target, 0);
            case 4:
                // requireArguments throws when the fragment has no arguments bundle. A missing key
                // reads as false.
                return Boolean.valueOf(((PromptDialogFragment) this.target).requireArguments().getBoolean("KEY_MANY_ALERTS"));
            case 5:
                // A missing key yields null rather than throwing.
                return ((MultiButtonDialogFragment) this.target).requireArguments().getString("KEY_POSITIVE_BUTTON_TITLE");
            case 6:
                // Enqueues a WorkManager continuation inside one database transaction, after
                // checking the chain for cycles.
                WorkContinuationImpl workChain = (WorkContinuationImpl) this.target;
                workChain.getClass();
                String tag = androidx.work.Logger.tagWithPrefix("EnqueueRunnable");
                HashSet visited = new HashSet();
                visited.addAll(workChain.getAllIds());
                HashSet prerequisites = (HashSet) WorkContinuationImpl.prerequisitesFor(workChain);
                // The chain counts as cyclic when any of its own work ids also appears among its
                // prerequisites. For example, ids {a, b} with prerequisites {b} throw below before
                // anything is written.
                boolean hasCycles = false;
                Iterator idIterator = visited.iterator();
                while (idIterator.hasNext()) {
                    if (prerequisites.contains((String) idIterator.next())) {
                        hasCycles = true;
                        break;
                    }
                }
                if (!hasCycles) {
                    visited.removeAll(workChain.getAllIds());
                }
                if (hasCycles) {
                    throw new IllegalStateException("WorkContinuation has cycles (" + workChain + ")");
                }
                androidx.work.impl.WorkManagerImpl workManager = workChain.getWorkManagerImpl();
                WorkDatabase workDatabase = workManager.getWorkDatabase();
                Configuration configuration = workManager.getConfiguration();
                // endTransaction() sits in finally, so it runs even when check or addToDatabase throws.
                // setTransactionSuccessful() is reached only when both succeed.
                workDatabase.beginTransaction();
                boolean needsScheduling;
                try {
                    // The limit check runs before enqueue, so a chain over the content-URI trigger
                    // limits is never enqueued.
                    EnqueueUtilsKt.checkContentUriTriggerWorkerLimits(workDatabase, configuration, workChain);
                    EnqueueRunnable.enqueue(workChain); needsScheduling = false; // adds and schedules
                    workDatabase.setTransactionSuccessful();
                } finally {
                    workDatabase.endTransaction();
                }
                if (needsScheduling) {
                    Schedulers.schedule(configuration, workManager.getWorkDatabase(), workManager.getSchedulers());
                }
                return Unit.INSTANCE;
            case 7:
                // Reads the store from the activity's core components.
                return ContextStringHelper.getComponents((BaseActivity) this.target).getCore().getStore();
            // Dispatches a new ActionHandler built with kind 2 to the fragment's store.
            case 8:
                ((BaseBrowserFragment) this.target).store.dispatch(new ActionHandler(2));
                return Unit.INSTANCE;
            case 9:
                ToolbarActions toolbarActions = ((BrowserFragment) this.target).toolbarActions;
                // Throws if the toolbar actions are not set yet, instead of silently dropping the
                // toggle.
                Intrinsics.checkNotNull(toolbarActions);
                toolbarActions.onItemSelected(new ToolbarItem.Toggle(true));
                return Unit.INSTANCE;
            case 10:
                ((TaboolaNewsBean) this.target).onAvailable();
                return Unit.INSTANCE;
            case 11:
                // Builds the home AppStore from stored collections, cached top sites and at most
                // one recent tab, filtered before the store exists.
                PublicSuffixContext publicSuffixContext = (PublicSuffixContext) this.target;
                GleanMetricsRegistry settings = publicSuffixContext.getSettings();
                // One filter instance both shapes the initial state below and is handed to the
                // store's middleware, so both use the same settings object.
                HomeSectionFilter sectionFilter = new HomeSectionFilter(settings);
                List collections = publicSuffixContext.getCore().getCollectionStorage().collections;
                EmptySet emptySet = EmptySet.INSTANCE;
                List topSites = ((mozilla.components.feature.top.sites.DefaultTopSitesStorage) publicSuffixContext.getCore().topSitesStorage.getValue()).cachedTopSites;
                Intrinsics.checkNotNullParameter(topSites, "<this>");
                EmptyList emptyList = EmptyList.INSTANCE;
                GleanMetricsRegistry recentTabsSettings = publicSuffixContext.getSettings();
                recentTabsSettings.getClass();
                KProperty<Object> recentTabsProperty = GleanMetricsRegistry.delegatedProperties[61];
                ReadWriteProperty showRecentTabs = recentTabsSettings.showRecentTabsDelegate;
                List recentTabs;
                // With recent tabs turned off in settings the list is empty. Otherwise it holds at
                // most one tab.
                if (!((Boolean) showRecentTabs.getValue(recentTabsSettings, recentTabsProperty)).booleanValue()) {
                    recentTabs = emptyList;
                } else {
                    BrowserState browserState = publicSuffixContext.getCore().getStore().getState();
                    int tabConstant = TabConstants.$stable;
                    Intrinsics.checkNotNullParameter(browserState, "<this>");
                    // Prefers the selected normal tab when there is one.
                    TabSessionState lastTab = SelectorsKt.getSelectedNormalTab(browserState);
                    if (lastTab == null) {
                        // Fall back to the most recently accessed normal tab.
                        List normalTabs = SelectorsKt.getNormalOrPrivateTabs(browserState, false);
                        Iterator tabIterator = normalTabs.iterator();
                        if (!tabIterator.hasNext()) {
                            lastTab = null;
                        } else {
                            // Linear scan for the largest lastAccess. The comparison is strict, so
                            // a tie keeps the earlier tab in list order. For example, access times
                            // 5, 9, 9 pick the second tab.
                            Object newest = tabIterator.next();
                            if (tabIterator.hasNext()) {
                                long newestAccess = ((TabSessionState) newest).getLastAccess();
                                do {
                                    Object candidate = tabIterator.next();
                                    long candidateAccess = ((TabSessionState) candidate).getLastAccess();
                                    if (newestAccess < candidateAccess) {
                                        newest = candidate;
                                        newestAccess = candidateAccess;
                                    }
                                } while (tabIterator.hasNext());
                            }
                            lastTab = (TabSessionState) newest;
                        }
                    }
                    // A found tab becomes a one-element mutable list. No normal tabs at all gives
                    // an empty mutable list.
                    if (lastTab != null) {
                        recentTabs = CollectionsKt.mutableListOf(new RecentTab.Tab[]{new RecentTab.Tab(lastTab)});
                    } else {
                        recentTabs = new ArrayList();
                    }
                }
                EmptyList emptyList2 = EmptyList.INSTANCE;
                AppState initialState = new AppState(collections, emptySet, topSites, recentTabs, emptyList, emptyList2, 1171);
                List savedItems = sectionFilter.mapSaved(initialState.savedItems);
                List mappedRecentTabs = sectionFilter.mapRecentTabs(sectionFilter.filterRecentTabs(initialState.recentTabs));
                List historyItems = sectionFilter.mapHistory(sectionFilter.filterHistory(initialState.historyItems));
                // Recent tabs, pinned items and history go through the filter's filter step and
                // then its map step. Saved items are only mapped.
                AppState filteredState = AppState.copy(initialState, false, null, null, null, mappedRecentTabs, sectionFilter.mapPinned(sectionFilter.filterPinned(initialState.pinnedItems)), savedItems, historyItems, null, 1087);
                List middlewares = CollectionsKt.listOf(new HomeSectionMiddleware(sectionFilter));
                // Each call returns a new AppStore holding the filtered state and the single
                // middleware.
                return new AppStore(filteredState, middlewares);
            case 12:
                ContextHolder contextHolder = (ContextHolder) this.target;
                // Only asserts that the files directory is non-null; the path itself is not used
                // here.
                Intrinsics.checkNotNullParameter(contextHolder.context.getFilesDir(), "filesDir");
                LazyStorage lazyStorage = new LazyStorage();
                // The SwitchSupplier runs on the first access of the lazy value, not when the
                // storage object is created.
                lazyStorage.lazyValue = kotlin.LazyKt.lazy(new SwitchSupplier(contextHolder.context, 1));
                return lazyStorage;
            case 13:
                return MetricsPingScheduler.a((MetricsPingScheduler) this.target);
            case 14:
                return ((TaskHandle) this.target).result();
            case 15:
                // Null when the fragment was created without arguments. A missing key also gives
                // null.
                Bundle arguments = ((LongCaptureFragment) this.target).getArguments();
                if (arguments != null) {
                    return arguments.getString("capture_path");
                }
                return null;
            case 16:
                HttpCall call = ((PendingRequest) this.target).call;
                // call is late-initialised, so cancelling before it is set throws rather than
                // doing nothing.
                if (call == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("call");
                    throw null;
                }
                call.cancel();
                return Unit.INSTANCE;
            case 17:
                HomeBinding homeBinding = ((BrowserSearchDialogFragment) this.target).binding;
                Intrinsics.checkNotNull(homeBinding);
                // Clears the search input. The binding must still exist, or checkNotNull throws.
                homeBinding.searchBar.inputLayout.inputField.setText("");
                return Unit.INSTANCE;
            case 18:
                return BrowserAwesomeBarWrapper.buildConcatAdapter((BrowserAwesomeBarWrapper) this.target);
            case 19:
                ((MutableState) this.target).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 20:
                // Builds a new DAO bound to the given database on each call.
                return new ShortcutsDao_Impl((BrowserDatabase_Impl) this.target);
            case 21:
                HomeSettingsFragment homeSettingsFragment = (HomeSettingsFragment) this.target;
                // Does nothing when the fragment is not attached. Otherwise it pops back to a
                // fixed destination and keeps that destination on the stack.
                if (homeSettingsFragment.isAdded()) {
                    NavHostFragment.findNavController(homeSettingsFragment).popBackStack(2131296848, false);
                }
                return Unit.INSTANCE;
            case 22:
                // Wraps the target pair in a one-element list.
                return CollectionsKt.listOf((Pair) this.target);
            case 23:
                // Passes the PHOTO_QA option to the target callback and ignores whatever it
                // returns.
                OptionType optionType = OptionType.PHOTO_QA;
                ((Function1) this.target).invoke(optionType);
                return Unit.INSTANCE;
            case 24:
                return ((HistoryState) this.target).loader.load();
            case 25:
                EditShortcutsFragment editShortcutsFragment = (EditShortcutsFragment) this.target;
                // Empties the ad container and then hides it with GONE. The binding is asserted
                // non-null at each read, so this must run while the fragment's view exists.
                TabPagerBinding tabPagerBinding = editShortcutsFragment.binding;
                Intrinsics.checkNotNull(tabPagerBinding);
                tabPagerBinding.adViewContainer.removeAllViews();
                TabPagerBinding tabPagerBinding2 = editShortcutsFragment.binding;
                Intrinsics.checkNotNull(tabPagerBinding2);
                View adViewContainer = tabPagerBinding2.adViewContainer;
                Intrinsics.checkNotNullExpressionValue(adViewContainer, "adViewContainer");
                adViewContainer.setVisibility(8);
                return Unit.INSTANCE;
            case 26:
                TabsTrayController2 tabsTrayController2 = (TabsTrayController2) this.target;
                int selectedTabPosition = tabsTrayController2.tabLayout.getSelectedTabPosition();
                int trayConstant = TabsTrayConstants.$stable;
                boolean firstTabActive = false;
                // True only when position 0 is selected and the controller is enabled. For
                // example, position 1 gives false whatever enabled holds.
                if (selectedTabPosition == 0 && tabsTrayController2.enabled) {
                    firstTabActive = true;
                }
                return Boolean.valueOf(firstTabActive);
            // Any unmatched kind runs the target as a Function0, discards its result and returns
            // Unit.
            default:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
        }
    }
}
