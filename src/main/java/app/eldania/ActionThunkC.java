/*
 * Bundles a third set of small zero-argument actions behind one Function0, using the same scheme
 * as ActionThunkA and ActionThunkB. The constructor stores a receiver and a case number, and
 * invoke() casts the receiver to the type that case expects. Each case then runs one action and
 * returns Unit.INSTANCE, or builds or reads a value and returns it. Values include a serial
 * descriptor, an array iterator, dialog arguments, DAOs, a news adapter and a list of three
 * built-in search engines. Case 15 picks a history storage by browsing mode and returns null for
 * the second mode.
 */
package app.eldania;

import kotlin.Unit;
import mozilla.components.support.utils.ext.BundleKt;
import kotlin.collections.CollectionsKt;
import app.components.PublicSuffixContext;
import app.components.SearchEngineProvider;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import mozilla.components.support.ktx.android.view.ViewKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.internal.ObjectSerializer;
import androidx.core.graphics.drawable.DrawableKt;
import news.ui.NewsAdapter;
import kotlin.reflect.KProperty;
import mozilla.components.feature.prompts.dialog.ChoiceDialogFragment;
import mozilla.components.feature.recentlyclosed.db.RecentlyClosedTabDao_Impl;
import kotlin.jvm.internal.Intrinsics;
import app.report.ReportDialogFragment;
import androidx.appcompat.content.res.AppCompatResources;
import kotlin.collections.EmptyList;
import data.serial.ViewActionFunction1;
import app.suffix.PublicSuffixFeature;
import mozilla.components.browser.state.state.ContentState;
import mozilla.components.browser.state.state.TabSessionState;
import com.talvono.browser.oversea.tabstray.TabsTrayFragment;
import app.ui.binding.HomeBinding;
import app.ui.binding.SearchBarBinding;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.webkit.JsResult;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.talvono.ai.feature.conversation.ui.userinput.OptionType;
import com.talvono.browser.oversea.R;
import com.talvono.browser.oversea.browser.BrowserFragment;
import com.talvono.browser.oversea.browser.browsingmode.BrowsingMode;
import com.talvono.browser.oversea.data.database.BrowserDatabase_Impl;
import com.talvono.browser.oversea.data.database.InputHistoryDao_Impl;
import com.talvono.browser.oversea.library.bookmarks.BookmarkItemMenu;
import com.talvono.browser.oversea.library.history.HistoryFragment;
import com.talvono.browser.oversea.library.history.HistoryFragmentAction;
import com.talvono.browser.oversea.news.ui.CommonSubNewsFragment;
import com.talvono.browser.oversea.screenshot.ScreenshotFragment;
import com.talvono.browser.oversea.search.BrowserSearchDialogFragment;
import com.talvono.browser.oversea.search.browserawesomebar.AwesomeBarSuggestionSetup;
import com.talvono.browser.oversea.tabstray.TabsTrayStore;
import com.talvono.browser.oversea.tabstray.browser.SwipeToDeleteBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.EmptyList;

import mozilla.components.browser.state.search.SearchEngine;
import mozilla.components.feature.prompts.dialog.SaveLoginDialogFragment;
import mozilla.components.feature.recentlyclosed.db.RecentlyClosedTabsDatabase_Impl;
import mozilla.components.ui.widgets.WidgetSiteItemView;

public final class ActionThunkC implements Function0 {
    /**
     * Chooses the branch of invoke(): 0 to 21 have their own branches, and any other value reaches
     * the default, which casts the receiver to ActionFunction0.
     */
    public final int caseIndex_;

    /**
     * The object the chosen branch acts on; its type must match the cast in that branch or
     * invoke() throws ClassCastException.
     */
    public final Object receiver_;

    public ActionThunkC(Object arg, int caseIndex) {
        this.caseIndex_ = caseIndex;
        this.receiver_ = arg;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex_) {
            // Sends the OpenAllInPrivateTabs item to the menu's tap callback.
            case 0:
                ((BookmarkItemMenu)this.receiver_).onItemTapped.invoke(BookmarkItemMenu.Item.OpenAllInPrivateTabs);
                return Unit.INSTANCE;
            case 1:
                // Builds the descriptor named kotlin.Unit as an object kind with no type
                // parameters, using a ViewActionFunction1 built from the receiving
                // ObjectSerializer and the number 1 as the builder action.
                return SerialDescriptorsKt.buildSerialDescriptor("kotlin.Unit", StructureKind.OBJECT.INSTANCE,
                        new SerialDescriptor[0],
                        new ViewActionFunction1((ObjectSerializer)this.receiver_, 1));
            case 2:
                // The receiver must be an object array; the returned iterator walks it in index
                // order.
                return ArrayIteratorKt.iterator((Object[])this.receiver_);
            case 3: {
                mozilla.components.lib.state.Store historyStore = ((HistoryFragment)this.receiver_).historyStore;
                // historyStore is late-initialized; reading it before it is set throws instead of
                // dispatching to null.
                if (historyStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("historyStore");
                    throw null;
                }
                historyStore.dispatch(new HistoryFragmentAction.SetMode(true));
                return Unit.INSTANCE;
            }
            case 4:
                // Bundle.getInt returns 0 when KEY_DIALOG_TYPE is missing, and the result is
                // returned as a boxed Integer.
                return ((ChoiceDialogFragment)this.receiver_).requireArguments().getInt("KEY_DIALOG_TYPE");
            case 5: {
                KProperty<Object>[] properties = SaveLoginDialogFragment.p;
                // The icon is optional: a missing or differently typed KEY_LOGIN_ICON entry gives
                // null.
                return (Bitmap)BundleKt.getParcelableCompat(((SaveLoginDialogFragment)this.receiver_).requireArguments(),
                        "KEY_LOGIN_ICON", Bitmap.class);
            }
            // Cancels the JavaScript dialog result, as ActionThunkB case 3 does.
            case 6:
                ((JsResult)this.receiver_).cancel();
                return Unit.INSTANCE;
            case 7: {
                // True only when the fragment has a tab and that tab's content has finished
                // loading; a missing tab or content yields false.
                boolean result = false;
                TabSessionState tab = ((BrowserFragment)this.receiver_).getTabSession();
                if (tab != null) {
                    ContentState content = tab.getContent();
                    if (content != null && !content.getLoading()) {
                        result = true;
                    }
                }
                return result;
            }
            case 8: {
                int stability = WidgetSiteItemView.$stable;
                // findViewById returns null when the adBlockButton id is absent, so the caller may
                // get null.
                return (ImageView)((WidgetSiteItemView)this.receiver_).findViewById(R.id.adBlockButton);
            }
            case 9: {
                Fragment fragment = (CommonSubNewsFragment)this.receiver_;
                Context context = fragment.requireContext();
                // Uses the view's lifecycle rather than the fragment's, so coroutines launched in
                // this scope are cancelled when the view is destroyed; calling it while the
                // fragment has no view throws IllegalStateException.
                androidx.lifecycle.LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                androidx.lifecycle.LifecycleCoroutineScope lifecycleScope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner);
                return new NewsAdapter(context, lifecycleScope);
            }
            case 10:
                return new RecentlyClosedTabDao_Impl((RecentlyClosedTabsDatabase_Impl)this.receiver_);
            case 11:
                return new PublicSuffixFeature(((PublicSuffixContext)this.receiver_).publicSuffixList);
            case 12: {
                SearchEngineProvider provider = (SearchEngineProvider)this.receiver_;
                // The same three steps repeat for bookmarks, tabs and history: load the label,
                // draw the drawable at its intrinsic size into a bitmap, and wrap both in an
                // APPLICATION-type search engine.
                String bookmarksName = provider.context.getString(R.string.library_bookmarks);
                Context context = provider.context;
                Drawable bookmarksDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_search_engine_bookmarks);
                Bitmap bookmarksIcon;
                if (bookmarksDrawable != null) {
                    bookmarksIcon = DrawableKt.toBitmap(bookmarksDrawable, bookmarksDrawable.getIntrinsicWidth(), bookmarksDrawable.getIntrinsicHeight(), null);
                } else {
                    bookmarksIcon = null;
                }
                // A drawable that cannot be loaded leaves the bitmap null and checkNotNull throws,
                // so each of the three engines always carries an icon.
                Intrinsics.checkNotNull(bookmarksIcon);
                SearchEngine bookmarksSearchEngine = new SearchEngine(
                        "bookmarks_search_engine_id", bookmarksName, bookmarksIcon, null, SearchEngine.Type.APPLICATION, EmptyList.INSTANCE, null, false);
                String tabsName = context.getString(R.string.tab_history_item);
                Drawable tabsDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_search_engine_tabs);
                Bitmap tabsIcon;
                if (tabsDrawable != null) {
                    tabsIcon = DrawableKt.toBitmap(tabsDrawable, tabsDrawable.getIntrinsicWidth(), tabsDrawable.getIntrinsicHeight(), null);
                } else {
                    tabsIcon = null;
                }
                Intrinsics.checkNotNull(tabsIcon);
                SearchEngine tabsSearchEngine = new SearchEngine(
                        "tabs_search_engine_id", tabsName, tabsIcon, null, SearchEngine.Type.APPLICATION, EmptyList.INSTANCE, null, false);
                String historyName = context.getString(R.string.library_history);
                Drawable historyDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_search_engine_history);
                Bitmap historyIcon;
                if (historyDrawable != null) {
                    historyIcon = DrawableKt.toBitmap(historyDrawable, historyDrawable.getIntrinsicWidth(), historyDrawable.getIntrinsicHeight(), null);
                } else {
                    historyIcon = null;
                }
                Intrinsics.checkNotNull(historyIcon);
                SearchEngine historySearchEngine = new SearchEngine(
                        "history_search_engine_id", historyName, historyIcon, null, SearchEngine.Type.APPLICATION, EmptyList.INSTANCE, null, false);
                // The returned list keeps the order bookmarks, tabs, history.
                return CollectionsKt.listOf(new SearchEngine[]{bookmarksSearchEngine, tabsSearchEngine, historySearchEngine});
            }
            case 13: {
                ScreenshotFragment fragment = (ScreenshotFragment)this.receiver_;
                // Pops back only while the fragment is added; otherwise nothing happens and the
                // case still returns Unit.
                if (fragment.isAdded()) {
                    fragment.popBack();
                }
                return Unit.INSTANCE;
            }
            case 14: {
                HomeBinding binding = ((BrowserSearchDialogFragment)this.receiver_).getBinding();
                Intrinsics.checkNotNull(binding);
                SearchBarBinding urlBar = binding.searchView.binding;
                // Shows the keyboard for the search field, then requests focus, the reverse of
                // ActionThunkB case 11; getBinding() must be non-null or checkNotNull throws.
                ViewKt.showKeyboard(urlBar.searchEditText);
                urlBar.searchEditText.requestFocus();
                return Unit.INSTANCE;
            }
            case 15: {
                AwesomeBarSuggestionSetup setup = (AwesomeBarSuggestionSetup)this.receiver_;
                // Ordinal 0 returns the core history storage, ordinal 1 returns null, and any
                // other ordinal throws NoWhenBranchMatchedException.
                int ordinal = ((BrowsingMode)setup.getActivity().getBrowsingModeManager().getMode()).ordinal();
                Object historyStorage = null;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw new NoWhenBranchMatchedException();
                    }
                } else {
                    historyStorage = setup.getComponents().getCore().getHistoryStorage();
                }
                return historyStorage;
            }
            case 16:
                return new InputHistoryDao_Impl((BrowserDatabase_Impl)this.receiver_);
            case 17:
                // Unlike title and session_id, this argument is not null-checked, so a missing
                // additional_note returns null.
                return ((ReportDialogFragment)this.receiver_).requireArguments().getString("additional_note");
            case 18: {
                coil3.ComponentRegistry registry = (coil3.ComponentRegistry)this.receiver_;
                // Flattens the decoder factory lists into one new ArrayList the same way
                // ActionThunkB case 18 does for fetcher factories.
                List factories = CollectionsKt.listOf((Function0) registry::getDecoderFactories);
                ArrayList list = new ArrayList<>();
                int size = factories.size();
                for (int index = 0; index < size; index++) {
                    CollectionsKt.addAll(list, (Iterable)((Function0)factories.get(index)).invoke());
                }
                factories = EmptyList.INSTANCE;
                return list;
            }
            // Passes OptionType.AI_IMAGE to the receiving callback.
            case 19:
                ((Function1)this.receiver_).invoke(OptionType.AI_IMAGE);
                return Unit.INSTANCE;
            case 20:
                return new mozilla.components.feature.top.sites.c_2.c_3();
            case 21: {
                int stability = TabsTrayFragment.STABILITY;
                // Builds a new swipe binding around the fragment's tabs tray store on every call.
                TabsTrayStore tabsTrayStore = ((TabsTrayFragment)this.receiver_).getTabsTrayStore();
                return new SwipeToDeleteBinding(tabsTrayStore);
            }
            // Any other case number runs the receiver as an ActionFunction0 and returns Unit,
            // discarding that call's result.
            default:
                ((ActionFunction0)this.receiver_).invoke();
                return Unit.INSTANCE;
        }
    }
}
