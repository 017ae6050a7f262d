/*
 * Produces one of twenty-eight values, selected by which, each built from or acting on the
 * receiver given at construction, for callers that hold a no-argument Function0. Some branches
 * build objects such as adapters, use cases, network clients and executors. Others read a value
 * from a fragment's argument bundle, and the rest run a side effect and return Unit. The locals
 * visibility and visible are declared inside invoke, so they start fresh on each call; only case 4
 * uses the first and only case 9 the second. No branch checks the receiver's type before casting,
 * so the number and the receiver must match when the provider is built.
 */
package app.providers;

import app.places.SessionHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.download.DownloadHandler;

import com.talvono.browser.oversea.library.browserdownloads.BrowserDownloadAdapter;

import mozilla.components.feature.prompts.dialog.AuthenticationDialogFragment;
import mozilla.components.feature.prompts.dialog.PromptDialogFragment;

import kotlin.jvm.internal.Intrinsics;

import holders.IntentSessionHost;
import app.components.PublicSuffixContext;
import holders.TabsHolder;

import ads.nativead.NativeAdItem;

import app.ui.binding.HistoryFragmentBinding;

import keywords.KeywordClickListener;
import keywords.KeywordHistoryAdapter;

import actions.ActionSwitch;

import options.OptionsAdapter;
import options.OptionsClickListener;
import options.OptionsPanel;

import androidx.recyclerview.widget.ConcatAdapter;

import android.content.Context;
import android.os.BaseBundle;
import android.transition.ChangeBounds;
import android.transition.Fade;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.room.InvalidationTracker;

import com.talvono.browser.oversea.browser.BrowserFragment;
import com.talvono.browser.oversea.library.browserdownloads.BrowserDownloadFragment;
import com.talvono.browser.oversea.library.history.HistoryFragment;
import com.talvono.browser.oversea.library.history.HistoryItemTimeGroup;
import com.talvono.browser.oversea.news.ui.CommonSubNewsFragment;
import com.talvono.browser.oversea.screenshot.ScreenshotFragment;
import com.talvono.browser.oversea.search.suggestion.SearchKeywordHistoryView;
import com.talvono.browser.oversea.tabstray.TabsTrayActionHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mozilla.components.browser.menu.BrowserMenu;
import mozilla.components.browser.state.state.ContentState;
import mozilla.components.browser.state.state.TabSessionState;
import mozilla.components.browser.state.store.BrowserStore;
import mozilla.components.browser.toolbar.internal.ActionContainer;
import mozilla.components.browser.toolbar.internal.ActionWrapper;
import mozilla.components.concept.storage.CreditCardEntry;
import mozilla.components.concept.toolbar.Toolbar;
import mozilla.components.feature.app.links.AppLinksUseCases;
import mozilla.components.feature.downloads.ui.DownloadCancelDialogFragment;
import mozilla.components.feature.intent.processing.TabIntentProcessor;
import mozilla.components.feature.prompts.creditcard.CreditCardSaveDialogFragment;
import mozilla.components.feature.search.SearchUseCases;
import mozilla.components.feature.session.SessionUseCases;
import mozilla.components.feature.sitepermissions.SitePermissionsFeature;
import mozilla.components.feature.tabs.CustomTabsUseCases;
import mozilla.components.feature.tabs.TabsUseCases;
import mozilla.components.support.utils.ext.BundleKt;
import mozilla.telemetry.glean.GleanInternalAPI;

import kotlinx.coroutines.ExecutorsKt;

/**
 * Supplies a value on demand; {@code which} selects what is built from {@code receiver}.
 */
public final class ProviderSwitch implements Function0 {
    /**
     * 0 to 26 select a branch. Any other value reaches the default, which builds an
     * executor-backed coroutine dispatcher.
     */
    public final int which;
    /**
     * What the selected branch casts and works on; its runtime type is fixed by the branch number.
     */
    public final Object receiver;

    public ProviderSwitch(Object receiver, int which) {
        this.which = which;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        // Starts at View.GONE. Case 4 raises it to View.VISIBLE once any action is shown.
        int visibility = View.GONE;
        // Starts as true. Case 9 clears it unless the current tab has content that has finished
        // loading.
        boolean visible = true;
        Object receiver = this.receiver;
        switch (which) {
            case 0:
                {
                    okhttp3.Call.Factory callFactory = (okhttp3.Call.Factory) receiver;
                    // Wraps the supplied call factory instead of making a new OkHttpClient as the
                    // receiver-less provider does.
                    return coil3.network.okhttp.OkHttpNetworkFetcher.asNetworkClient(callFactory);
                }
            case 1:
                return ((SessionHolder) receiver).components().create();
            case 2:
                {
                    DownloadHandler interactor = ((BrowserDownloadFragment) receiver).downloadInteractor;
                    // The adapter is bound to the fragment's download interactor. If that field is
                    // still unset, this throws before any adapter is made, so it must be invoked
                    // only after the fragment assigns it.
                    if (interactor == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("downloadInteractor");
                        throw null;
                    }
                    return new BrowserDownloadAdapter(interactor);
                }
            case 3:
                {
                    HistoryFragment fragment = (HistoryFragment) receiver;
                    HistoryFragmentBinding binding = fragment.binding;
                    // Throws if the binding is null, so this may run only while the fragment holds
                    // its view binding. Child views are removed before the container is hidden.
                    Intrinsics.checkNotNull(binding);
                    binding.adViewContainer.removeAllViews();
                    binding.adViewContainer.setVisibility(View.GONE);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    ActionContainer container = (ActionContainer) receiver;
                    container.getClass();
                    TransitionSet set = new TransitionSet();
                    // Bounds change and fade-in run at the same time.
                    set.setOrdering(TransitionSet.ORDERING_TOGETHER);
                    set.addTransition(new ChangeBounds());
                    set.addTransition(new Fade(Fade.IN));
                    // Must be called before the view changes below so that the additions, removals
                    // and the final container visibility are all animated as one transition.
                    TransitionManager.beginDelayedTransition(container, set);
                    // Add or remove each action's view by its visibility; the container shows if any is visible.
                    for (ActionWrapper entry : (ArrayList<ActionWrapper>) container.actions) {
                        boolean booleanValue = entry.actual.visible();
                        if (booleanValue) {
                            visibility = View.VISIBLE;
                        }
                        Toolbar.Action action = entry.actual;
                        View oldView;
                        // A hidden action that still has a view loses it, and the reference is
                        // cleared so the view is rebuilt if the action becomes visible again. A
                        // hidden action without a view, or a visible one that already has one,
                        // causes no structural change.
                        if (!booleanValue && (oldView = entry.view) != null) {
                            container.removeView(oldView);
                            entry.view = null;
                        } else if (booleanValue && entry.view == null) {
                            // A visible action without a view gets one. It is stored on the
                            // wrapper, cast to AppCompatImageButton, and inserted at the index
                            // calculateInsertionIndex gives for that action.
                            AppCompatImageButton button = (AppCompatImageButton) (entry.view = action.createView(container));
                            int index = container.calculateInsertionIndex(action);
                            Integer size = container.actionSize;
                            // Width and height both use actionSize, so the slot is square; for
                            // example, 48 gives 48 by 48. Without an actionSize both are 0.
                            int width = size != null ? size.intValue() : 0;
                            int height = size != null ? size.intValue() : 0;
                            container.addView(button, index, new LinearLayout.LayoutParams(width, height));
                        }
                        View view = entry.view;
                        if (view != null) {
                            // Every action that still holds a view is rebound on each call, not
                            // only views created just now.
                            action.bind(view);
                        }
                    }
                    // For example, three actions with none visible leave the container GONE, and a
                    // single visible one makes it VISIBLE.
                    container.setVisibility(visibility);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    // The card is read from the safe arguments under KEY_CREDIT_CARD. A missing
                    // entry fails the not-null check instead of returning null.
                    Object entry = BundleKt.getParcelableCompat(((CreditCardSaveDialogFragment) receiver).getSafeArguments(), "KEY_CREDIT_CARD",
                            CreditCardEntry.class);
                    Intrinsics.checkNotNull(entry);
                    return (CreditCardEntry) entry;
                }
            case 6:
                // If KEY_ONLY_SHOW_PASSWORD is absent, Bundle.getBoolean gives its default, false.
                return ((AuthenticationDialogFragment) receiver).getSafeArguments().getBoolean("KEY_ONLY_SHOW_PASSWORD");
            case 7:
                {
                    BaseBundle arguments = ((PromptDialogFragment) receiver).getArguments();
                    // A fragment without arguments throws IllegalArgumentException. Arguments that
                    // lack KEY_PROMPT_UID fail the not-null check that follows.
                    if (arguments == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    String string = arguments.getString("KEY_PROMPT_UID");
                    Intrinsics.checkNotNull(string);
                    return string;
                }
            case 8:
                {
                    // An unset clickListener turns the click into a no-op.
                    Function0<Unit> callback = ((NativeAdItem) receiver).getClickListener();
                    // An unset clickListener makes the click a no-op.
                    if (callback != null) {
                        callback.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    TabSessionState tab = ((BrowserFragment) receiver).getCurrentTab();
                    ContentState content;
                    // Short-circuits left to right: a missing tab, missing content or an ongoing
                    // load each give false.
                    if (tab == null || (content = tab.getContent()) == null || content.getLoading()) {
                        visible = false;
                    }
                    return visible;
                }
            case 10:
                ((CommonSubNewsFragment) receiver).loadNewsIfNeeded(true);
                return Unit.INSTANCE;
            case 11:
                {
                    Context context = ((PublicSuffixContext) receiver).context;
                    // Each call builds a new PublicSuffixList from the holder's context.
                    return new mozilla.components.lib.publicsuffixlist.PublicSuffixList(context);
                }
            case 12:
                {
                    TabsHolder holder = (TabsHolder) receiver;
                    TabsUseCases tabsUseCases = holder.tabsUseCases;
                    SearchUseCases.NewTabSearchUseCase value = holder.search.getNewTabSearch();
                    // The processor gets the holder's tab use cases and its new-tab search use
                    // case, with false as the last argument.
                    return new TabIntentProcessor(tabsUseCases, value, false);
                }
            case 13:
                {
                    IntentSessionHost host = (IntentSessionHost) receiver;
                    BrowserStore store = host.store;
                    SessionUseCases.DefaultLoadUrlUseCase value = host.sessionUseCases().getLoadUrl();
                    // The custom-tab use cases share the host's store and its load-URL use case.
                    return new CustomTabsUseCases(store, value);
                }
            case 14:
                {
                    ((InvalidationTracker) receiver).getClass();
                    return Unit.INSTANCE;
                }
            case 15:
                ((ScreenshotFragment) receiver).popBack();
                return Unit.INSTANCE;
            case 16:
                {
                    HistoryItemTimeGroup.Companion companion = HistoryItemTimeGroup.Companion;
                    long timestamp = ((com.talvono.browser.oversea.components.history.HistoryDB) receiver).getVisitedAt();
                    companion.getClass();
                    // Ranges are tested from Today to ThisMonth, and the first that contains the
                    // visit time wins, so this order decides the group wherever ranges overlap. A
                    // time in none of the four falls through to Older.
                    return HistoryItemTimeGroup.todayRange.contains(timestamp) ? HistoryItemTimeGroup.Today
                            : HistoryItemTimeGroup.yesterdayRange.contains(timestamp) ? HistoryItemTimeGroup.Yesterday
                            : HistoryItemTimeGroup.thisWeekRange.contains(timestamp) ? HistoryItemTimeGroup.ThisWeek
                            : HistoryItemTimeGroup.thisMonthRange.contains(timestamp) ? HistoryItemTimeGroup.ThisMonth : HistoryItemTimeGroup.Older;
                }
            case 17:
                ((BrowserMenu) receiver).dismiss();
                return Unit.INSTANCE;
            case 18:
                {
                    AppLinksUseCases links = (AppLinksUseCases) receiver;
                    // GetAppLinkRedirect is an inner class, so it is created bound to this
                    // use-cases instance, with flags true and false.
                    return links.new GetAppLinkRedirect(true, false);
                }
            case 19:
                {
                    BrowserStore store = ((SitePermissionsFeature) receiver).getStore();
                    // The select-or-add use case works on the same store that the permissions
                    // feature holds.
                    return new TabsUseCases.SelectOrAddUseCase(store);
                }
            case 20:
                {
                    int spanCount = SearchKeywordHistoryView.SPAN_COUNT;
                    KeywordHistoryAdapter adapter = new KeywordHistoryAdapter();
                    SearchKeywordHistoryView view = (SearchKeywordHistoryView) receiver;
                    // The long-click handler is an ActionSwitch with selector 2 that holds both
                    // the view and the adapter. The item-click handler holds only the view. Both
                    // are set before the adapter is returned.
                    adapter.onLongClick = new ActionSwitch(2, view, adapter);
                    adapter.onItemClick = new KeywordClickListener(view);
                    return adapter;
                }
            case 21:
                {
                    OptionsAdapter adapter = new OptionsAdapter(true);
                    OptionsPanel panel = (OptionsPanel) receiver;
                    // The listener keeps both this adapter and the panel, so the adapter and its
                    // listener refer to each other.
                    adapter.listener = new OptionsClickListener(adapter, panel);
                    return adapter;
                }
            case 22:
                return GleanInternalAPI.c((String) receiver);
            case 23:
                {
                    ((Function0) receiver).invoke();
                    return Unit.INSTANCE;
                }
            case 24:
                {
                    ((TabsTrayActionHandler) receiver).onAction.invoke(TabsTrayActionHandler.Action.Dismiss.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 25:
                {
                    List value = (List) ((com.talvono.browser.oversea.tabstray.browser.BrowserTabsHolder) receiver).tabs.getValue();
                    // The holder's current tab value, read as a List, becomes the child adapters
                    // of a ConcatAdapter, in list order.
                    return new ConcatAdapter(value);
                }
            case 26:
                {
                    DownloadCancelDialogFragment.PromptStyling styling = BundleKt.getParcelableCompat(((DownloadCancelDialogFragment) receiver).getSafeArguments(),
                            "KEY_STYLE", DownloadCancelDialogFragment.PromptStyling.class);
                    // A missing KEY_STYLE falls back to a new default PromptStyling, so this
                    // branch never returns null.
                    return styling == null ? new DownloadCancelDialogFragment.PromptStyling() : styling;
                }
            default:
                {
                    // Every call creates a separate single-thread executor whose threads come from
                    // the store's thread factory. It is then wrapped as a coroutine dispatcher.
                    ExecutorService service = Executors.newSingleThreadExecutor(((mozilla.components.lib.state.Store) receiver).threadFactory);
                    Intrinsics.checkNotNullExpressionValue(service, "newSingleThreadExecutor(...)");
                    return ExecutorsKt.from(service);
                }
        }
    }
}
