/*
 * Packs twelve unrelated one-argument callbacks into one Function1. The constructor stores an
 * integer kind and a target object. invoke switches on kind, casts the target and the argument to
 * the types that branch expects, and runs that branch. The branches cover bookmark-search toolbar
 * updates, markdown table rows, history selection, web permission requests, SQL parameter binding,
 * search chips, navigation, home-screen touches, tab state resets and the activity's back press.
 * Branches 9 and 10 return new state copies, and every other branch returns Unit or throws. The
 * two final fields are the only state, so a target whose type does not match its kind fails only
 * when invoke runs.
 */
package app.eldania;

import app.callbacks.NodeCellContent;
import app.callbacks.NodeCellIsTextAlt;

import com.halilibo.richtext.ui.RichTextTableCellScope;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.PermissionRequest;
import android.widget.Toast;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talvono.browser.oversea.HomeActivity;
import com.talvono.browser.oversea.browser.BaseBrowserFragment;
import com.talvono.browser.oversea.home.HomeFragment;
import com.talvono.browser.oversea.library.bookmarks.BookmarkSearchDialogFragment;
import com.talvono.browser.oversea.library.bookmarks.awesomebar.AwesomeBarController;
import com.talvono.browser.oversea.library.historymetadata.HistoryGroupAction;
import com.talvono.browser.oversea.library.historymetadata.HistoryMetadataGroupFragment;
import com.talvono.browser.oversea.search.browserawesomebar.SearchSuggestionProvider;
import com.talvono.browser.oversea.view.FloatPromotionView;
import com.talvono.browser.oversea.base.data.datasource.WeatherDataSource;

import action.ExtrasAction;
import action.FeatureAction;
import toolbar.ToolbarPresenter2;
import app.ui.binding.HomeBinding2;
import app.ui.dialogs.ToolbarDependencies;
import kotlin.collections.CollectionsKt;
import app.source.SqlStatement;
import mozilla.components.support.base.feature.UserInteractionHandler;
import androidx.activity.OnBackPressedCallback;
import app.chat.util.ChatHelpers;
import androidx.core.app.ActivityCompat;
import dialogs.PermissionDialogs;
import ext.ContextStringHelper;
import ext.UrlUtils;
import markdown.MarkdownNode;
import mozilla.components.concept.engine.permission.Permission;
import prefs.PreferenceDelegate;
import search.SearchCommands;
import selectors.SessionQueries;
import sequences.FilteredSequence;
import app.support3.GleanMetricsRegistry;
import state.TabContent;
import state.TabExtrasState;
import state.TabFeatureState;
import state.TabSessionWrapper;
import mozilla.components.browser.engine.system.permission.SystemPermissionRequest;

import java.util.ArrayList;
import java.util.List;

import mozilla.components.browser.toolbar.BrowserToolbar;
import mozilla.components.concept.awesomebar.AwesomeBar;
import mozilla.components.concept.engine.EngineSession;
import mozilla.components.concept.toolbar.Toolbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class ArgAction implements Function1 {
    /**
     * Selects the branch of invoke. Kinds 0 to 10 have their own branches, and any other value,
     * negative ones included, reaches the default back-press branch.
     */
    public final int kind;
    /**
     * Each branch casts this receiver to its own type, so it must match the kind it was created
     * with; a mismatch throws ClassCastException at invoke time, not at construction.
     */
    public final Object target;

    /**
     * The target comes first and the kind second, the reverse of the field order.
     */
    public ArgAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                BookmarkSearchState it = (BookmarkSearchState) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                BookmarkSearchDialogFragment bookmarkSearchDialogFragment = (BookmarkSearchDialogFragment) this.target;
                ToolbarPresenter2 toolbarPresenter2 = bookmarkSearchDialogFragment.toolbarView;
                // toolbarView and awesomeBarView are late-initialised fields. Reading either
                // before it is set throws instead of continuing with null.
                if (toolbarPresenter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toolbarView");
                    throw null;
                }
                // isPrivate works as a one-time guard here. The first state pushed copies the
                // query into the toolbar's URL and search terms and reports the toolbar's text to
                // the interactor. The flag is then set, so later state updates leave the toolbar
                // text alone.
                if (!toolbarPresenter2.isPrivate) {
                    BrowserToolbar browserToolbar = toolbarPresenter2.toolbar;
                    String str = it.query;
                    browserToolbar.setUrl(str);
                    browserToolbar.setSearchTerms(str);
                    // The interactor gets the text read back from the toolbar after setUrl, not
                    // the raw query string.
                    String string = browserToolbar.getUrl().toString();
                    toolbarPresenter2.interactor.onTextChanged(string);
                    Toolbar.c_2.a(browserToolbar);
                    toolbarPresenter2.isPrivate = true;
                }
                // Every state, including the first one, is forwarded to the awesome bar regardless
                // of the guard above.
                AwesomeBarController awesomeBarController = bookmarkSearchDialogFragment.awesomeBarView;
                if (awesomeBarController != null) {
                    awesomeBarController.onInputChanged(it);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("awesomeBarView");
                throw null;
            case 1:
                RichTextTableCellScope row = (RichTextTableCellScope) obj;
                Intrinsics.checkNotNullParameter(row, "$this$row");
                NodeCellIsTextAlt cellFilter = NodeCellIsTextAlt.instance;
                // Only descendants accepted by the NodeCellIsTextAlt filter become cells, in the
                // order the filtered sequence yields them. A node with no matching descendants
                // leaves the row with no cells.
                FilteredSequence descendants = ChatHelpers.filterDescendants((MarkdownNode) this.target, cellFilter);
                FilteredSequence.Cursor cursor = new FilteredSequence.Cursor(descendants);
                while (cursor.hasNext()) {
                    MarkdownNode node = (MarkdownNode) cursor.next();
                    NodeCellContent cellContent = new NodeCellContent(node);
                    // Each matching node gets its own NodeCellContent, wrapped in a composable
                    // lambda and added as one cell of the row.
                    row.cell(new ComposableLambdaImpl(-314008657, true, cellContent));
                }
                return Unit.INSTANCE;
            case 2:
                // The Boolean is unboxed first, so a null argument throws before the store is
                // reached.
                boolean selected = ((Boolean) obj).booleanValue();
                mozilla.components.lib.state.a_2 historyStore = ((HistoryMetadataGroupFragment) this.target).historyMetadataGroupStore;
                if (historyStore != null) {
                    // The selection flag reaches the store only wrapped in a ChangeSelection
                    // action. An unset store field throws below instead.
                    historyStore.a(new HistoryGroupAction.ChangeSelection(selected));
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("historyMetadataGroupStore");
                throw null;
            case 3:
                EngineSession.Observer observer = (EngineSession.Observer) obj;
                // Runs once per observer being notified. Each call builds a new
                // SystemPermissionRequest wrapper around the same WebView request held as the
                // target.
                Intrinsics.checkNotNullParameter(observer, "$this$internalNotifyObservers");
                observer.onContentPermissionRequest(new SystemPermissionRequest((PermissionRequest) this.target));
                return Unit.INSTANCE;
            case 4:
                SqlStatement stmt = (SqlStatement) obj;
                Intrinsics.checkNotNullParameter(stmt, "_stmt");
                // SQLite parameter indexes start at 1, so this binds the target string to the
                // statement's first placeholder.
                stmt.bindText(1, (String) this.target);
                return Unit.INSTANCE;
            case 5:
                mozilla.components.concept.engine.permission.PermissionRequest permissionRequest = (mozilla.components.concept.engine.permission.PermissionRequest) obj;
                Intrinsics.checkNotNullParameter(permissionRequest, "permissionRequest");
                ArrayList<String> deniedPermissions = new ArrayList<>();
                Iterable<Permission> permissions = permissionRequest.getPermissions();
                // Pre-sizes the id list to the permission count when the iterable is a collection,
                // and to 10 otherwise.
                ArrayList<String> permissionIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(permissions, 10));
                for (Permission permission : permissions) {
                    String permissionId = permission.getId();
                    // Null ids are replaced so that the id list keeps one entry per requested
                    // permission.
                    if (permissionId == null) {
                        permissionId = "";
                    }
                    permissionIds.add(permissionId);
                }
                Fragment fragment = (BaseBrowserFragment) this.target;
                // A permission counts as blocked when Android says no rationale should be shown
                // for it. The check goes through the hosting activity, so the fragment must be
                // attached or requireActivity throws.
                for (String requested : permissionIds) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), requested)) {
                        deniedPermissions.add(requested);
                    }
                }
                // Two-step escalation on one stored flag. The first time any blocked permission
                // appears, the flag is only set to true. After that, each request with a blocked
                // permission opens the settings prompt. For example, a first blocked request sets
                // the flag and a second one shows the prompt. Requests where every permission may
                // still show a rationale change nothing.
                if (!deniedPermissions.isEmpty()) {
                    Context contextRequireContext = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
                    GleanMetricsRegistry settings = ContextStringHelper.getSettings(contextRequireContext);
                    PreferenceDelegate deniedBefore = settings.permissionsDeniedDelegate;
                    KProperty<Object>[] properties = GleanMetricsRegistry.delegatedProperties;
                    // Reading and writing use the same delegated property slot, index 60, so the
                    // else branch sets exactly the value checked here.
                    if (((Boolean) deniedBefore.getValue(properties[60], settings)).booleanValue()) {
                        androidx.fragment.app.h_2 activityRequireActivity = fragment.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(activityRequireActivity, "requireActivity(...)");
                        PermissionDialogs.showSettingsPrompt(activityRequireActivity);
                    } else {
                        Context contextRequireContext2 = fragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(contextRequireContext2, "requireContext(...)");
                        GleanMetricsRegistry settings2 = ContextStringHelper.getSettings(contextRequireContext2);
                        settings2.permissionsDeniedDelegate.setValue(settings2, properties[60], Boolean.TRUE);
                    }
                }
                return Unit.INSTANCE;
            case 6:
                AwesomeBar.Suggestion.Chip chip = (AwesomeBar.Suggestion.Chip) obj;
                Intrinsics.checkNotNullParameter(chip, "chip");
                // Starts a search for the chip's title through the provider's search use case,
                // leaving both optional arguments null so their defaults apply.
                SearchCommands.Search.Defaults.run(((SearchSuggestionProvider) this.target).searchUseCase, chip.getTitle(), null, null, 6);
                return Unit.INSTANCE;
            // The Boolean is only unboxed and otherwise ignored. True or false, the back stack is
            // popped to the same fixed destination, and because inclusive is false that
            // destination stays on the stack.
            case 7:
                ((Boolean) obj).booleanValue();
                ((ToolbarDependencies) this.target).navController.popBackStack(2131296848, false);
                return Unit.INSTANCE;
            case 8:
                HomeFragment homeFragment = (HomeFragment) this.target;
                MotionEvent motionEvent = (MotionEvent) obj;
                // The event is dropped when the fragment is detached, its binding is gone or the
                // event is null.
                if (homeFragment.isAdded()) {
                    HomeBinding2 homeBinding2 = homeFragment.binding;
                    if (homeBinding2 != null) {
                        FloatPromotionView promotionView = homeBinding2.floatPromotionView;
                        if (motionEvent != null) {
                            int actionMasked = motionEvent.getActionMasked();
                            // Action 0 is ACTION_DOWN and 1 is ACTION_UP. A press sets allowed,
                            // and a release clears it and schedules the promotion view's expansion
                            // unless it is already expanded. Moves and other actions change
                            // nothing.
                            if (actionMasked == 0) {
                                promotionView.allowed = true;
                            } else if (actionMasked == 1) {
                                promotionView.allowed = false;
                                if (!promotionView.expanded) {
                                    promotionView.scheduleExpand();
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            case 9:
                TabFeatureState featureState = (TabFeatureState) obj;
                Intrinsics.checkNotNullParameter(featureState, "it");
                ((FeatureAction.Clear) ((FeatureAction) this.target)).getClass();
                // The getClass call above only forces the cast of the target to
                // FeatureAction.Clear, so any other action throws. The returned state comes from
                // TabFeatureState.copy with a fixed argument.
                return TabFeatureState.copy(featureState, 95);
            case 10:
                TabExtrasState extrasState = (TabExtrasState) obj;
                Intrinsics.checkNotNullParameter(extrasState, "it");
                ((ExtrasAction.Reset) ((ExtrasAction) this.target)).getClass();
                // As in kind 9, the cast to ExtrasAction.Reset is the only use of the target, and
                // the result comes from TabExtrasState.copy with a fixed argument.
                return TabExtrasState.copy(extrasState, 255);
            // Back-press handler registered through addCallback. It makes a pass over the primary
            // navigation fragment's children, then applies the home-screen and finish logic.
            default:
                HomeActivity homeActivity = (HomeActivity) this.target;
                OnBackPressedCallback callback = (OnBackPressedCallback) obj;
                int activityConstant = HomeActivity.$stable;
                Intrinsics.checkNotNullParameter(callback, "$this$addCallback");
                // Children are visited in list order. The first UserInteractionHandler that
                // consumes the press returns at once, skipping everything below, including the
                // hint and finish.
                Fragment primaryFragment = homeActivity.getSupportFragmentManager().getPrimaryNavigationFragment();
                if (primaryFragment != null) {
                    FragmentManager childFragmentManager = primaryFragment.getChildFragmentManager();
                    if (childFragmentManager != null) {
                        List<Fragment> childFragments = childFragmentManager.getFragments();
                        if (childFragments != null) {
                            for (Fragment child : childFragments) {
                                if ((child instanceof UserInteractionHandler) && ((UserInteractionHandler) child).onBackPressed()) {
                                    return Unit.INSTANCE;
                                }
                                // When a browser fragment child is found and the selected tab's
                                // normalized URL matches the normalized weather page URL, the
                                // activity switches to tab 0. The loop keeps going, and the press
                                // still reaches the second pass.
                                if (child instanceof BaseBrowserFragment) {
                                    TabSessionWrapper selectedTab = SessionQueries.getSelectedTab(ContextStringHelper.getComponents(homeActivity).getCore().getStore().getState());
                                    TabContent content;
                                    String url;
                                    String normalizedUrl;
                                    // A missing tab, content or URL yields null for the comparison
                                    // below instead of throwing.
                                    if (selectedTab != null && (content = selectedTab.content) != null && (url = content.url) != null) {
                                        normalizedUrl = UrlUtils.normalize(url);
                                    } else {
                                        normalizedUrl = null;
                                    }
                                    if (Intrinsics.areEqual(normalizedUrl, UrlUtils.normalize(WeatherDataSource.PAGE_URL))) {
                                        homeActivity.switchTab(0);
                                    }
                                }
                            }
                        }
                    }
                }
                Fragment primaryFragment2 = homeActivity.getSupportFragmentManager().getPrimaryNavigationFragment();
                FragmentManager childFragmentManager2;
                Fragment currentFragment;
                // On the home screen the first back press only shows a hint; another one within two seconds navigates back.
                if (primaryFragment2 != null && (childFragmentManager2 = primaryFragment2.getChildFragmentManager()) != null
                        && (currentFragment = childFragmentManager2.A) != null && currentFragment instanceof HomeFragment
                        && SystemClock.elapsedRealtime() - homeActivity.lastBackPressTime > 2000L) {
                    Toast.makeText(homeActivity, 2131951686, 0).show();
                    // Records the time of this hint so the window is measured from it. For
                    // example, a hint at 10,000 ms and a second press at 11,500 ms differ by
                    // 1,500, which fails the > 2000 test and falls through to the else branch.
                    homeActivity.lastBackPressTime = SystemClock.elapsedRealtime();
                } else if (!homeActivity.getNavHost().L().s()) {
                    homeActivity.finish();
                }
                return Unit.INSTANCE;
        }
    }
}
