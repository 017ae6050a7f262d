/*
 * Runs a different UI, storage or serialization action per caseId, each branch casting the
 * captured target to the type it needs. Serialization branches fill descriptor builders, and
 * screen branches act on fragments, preferences, menus and dialogs. One branch deletes a shortcut
 * row through a prepared statement, and one maps browser state to a tab list. A target of the
 * wrong type for the chosen caseId fails with ClassCastException at its cast.
 */
package data.serial;

import app.functions2.ObjectSerializer;
import app.functions2.TripleSerializer;

import kotlin.Unit;

import app.collections.CollectionExt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import app.support2.AppUtils;
import app.source.ImageReader2;
import app.source.SqlStatement;
import app.conversation.ui2.TempInfo;

import app.analytics.Analytics;
import usecases.SearchDialogs;
import lazylist.LazyListScope;
import components.ContextStringHelper;
import browsing.ConversationUtils;
import browser.menu.MenuWrapper;
import descriptors.DescriptorBuilder;
import actions.EngineCommand;
import tabs.TabItem;
import tabs.TabList;
import tabs.TabsMapper;

import android.content.Context;
import android.view.View;
import android.webkit.JsResult;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.layout.t_2;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvono.ai.feature.conversation.ui.message.MessageWeatherKt$HourlyList$lambda$17$lambda$16$$inlined$items$default$1;
import com.talvono.ai.feature.conversation.ui.message.MessageWeatherKt$HourlyList$lambda$17$lambda$16$$inlined$items$default$3;
import com.talvono.ai.feature.conversation.ui.message.MessageWeatherKt$HourlyList$lambda$17$lambda$16$$inlined$items$default$4;
import com.talvono.browser.oversea.HomeActivity;
import com.talvono.browser.oversea.data.bean.InputHistoryEntity;
import com.talvono.browser.oversea.home.HomeFragment;
import com.talvono.browser.oversea.home.HomeMenuController;
import com.talvono.browser.oversea.library.history.HistoryAction;
import com.talvono.browser.oversea.library.history.HistoryFragment;
import com.talvono.browser.oversea.search.suggestion.SearchSuggestionController;
import com.talvono.browser.oversea.settings.AppUpdatePreference;
import com.talvono.browser.oversea.tabstray.browser.PrivateBrowserTrayList;
import com.talvono.browser.oversea.view.menu.MenuButton;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.EmptyList;

import mozilla.components.concept.engine.mediasession.MediaSession$PlaybackState;
import mozilla.components.concept.storage.HistoryMetadataKey;

import state.BrowserState;
import state.ContentState;
import state.MediaSessionInfo;
import state.SessionEntry;
import state.TabSessionWrapper;

public final class ViewActionFunction1 implements Function1 {
    /**
     * Selects the branch; 0 to 13 have their own cases and every other value runs the session
     * entry branch under default.
     */
    public final int caseId;
    /**
     * Captured object for the branch: a serializer, fragment, dialog result, URL string, array,
     * preference, controller, mapper, context or command, depending on caseId.
     */
    public final Object target;

    public ViewActionFunction1(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only case 8 reads this, as the badge visibility when an update is flagged.
        int visible = View.VISIBLE;
        switch (this.caseId) {
            case 0:
                // The target is checked only by its cast, then the descriptor's annotations are
                // replaced with the empty list.
                DescriptorBuilder descriptorBuilder = (DescriptorBuilder) obj;
                Intrinsics.checkParameter(descriptorBuilder, "$this$buildSerialDescriptor");
                ((TypeSerializer) this.target).getClass();
                EmptyList emptyList = EmptyList.a;
                Intrinsics.checkParameter(emptyList, "<set-?>");
                descriptorBuilder.annotations = emptyList;
                return Unit.INSTANCE;
            case 1:
                DescriptorBuilder descriptorBuilder2 = (DescriptorBuilder) obj;
                Intrinsics.checkParameter(descriptorBuilder2, "$this$buildSerialDescriptor");
                // Copies the object serializer's own annotation list onto the descriptor.
                EmptyList annotations = ((ObjectSerializer) this.target).annotations;
                Intrinsics.checkParameter(annotations, "<set-?>");
                descriptorBuilder2.annotations = annotations;
                return Unit.INSTANCE;
            case 2:
                DescriptorBuilder classDescriptorBuilder = (DescriptorBuilder) obj;
                Intrinsics.checkParameter(classDescriptorBuilder, "$this$buildClassSerialDescriptor");
                TripleSerializer tripleSerializer = (TripleSerializer) this.target;
                // Elements are added in first, second, third order, each with the descriptor of
                // the matching component serializer.
                DescriptorBuilder.addElement(classDescriptorBuilder, "first", tripleSerializer.firstSerializer.getDescriptor());
                DescriptorBuilder.addElement(classDescriptorBuilder, "second", tripleSerializer.secondSerializer.getDescriptor());
                DescriptorBuilder.addElement(classDescriptorBuilder, "third", tripleSerializer.thirdSerializer.getDescriptor());
                return Unit.INSTANCE;
            case 3:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                HistoryFragment historyFragment = (HistoryFragment) this.target;
                mozilla.components.lib.state.a_2 store = historyFragment.historyStore;
                // The flag goes to the history store as a SetFlag action; a store that was never
                // set is reported through throwUninitialized instead.
                if (store != null) {
                    store.a(new HistoryAction.SetFlag(booleanValue));
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitialized("historyStore");
                throw null;
            // The JsResult is confirmed whatever the boolean holds; the value is only unboxed.
            case 4:
                ((Boolean) obj).booleanValue();
                ((JsResult) this.target).confirm();
                return Unit.INSTANCE;
            case 5:
                InputHistoryEntity inputHistoryEntity = (InputHistoryEntity) obj;
                Intrinsics.checkParameter(inputHistoryEntity, "it");
                // Analytics must be initialized here; the session name is set before the entry's
                // text is handed to the request listener.
                AppUtils appUtils = Analytics.analytics;
                if (appUtils == null) {
                    Intrinsics.throwUninitialized("analytics");
                    throw null;
                }
                appUtils.setSessionName("click_search_word_history");
                SearchSuggestionController controller = (SearchSuggestionController) this.target;
                SearchDialogs.SearchRequestListener.AnalyticsTracker.load(controller.requestListener, inputHistoryEntity.getContent(), null, null, 6);
                return Unit.INSTANCE;
            case 6:
                ImageReader2 imageReader2 = (ImageReader2) obj;
                String url = (String) this.target;
                Intrinsics.checkParameter(imageReader2, "_connection");
                // Deletes every home shortcut row whose url equals the target string; index 1
                // binds the statement's single placeholder.
                SqlStatement image = imageReader2.getImage("DELETE FROM home_shortcuts WHERE url = ?");
                try {
                    image.bindText(1, url);
                    image.step();
                    return Unit.INSTANCE;
                } finally {
                    // Runs on success and when bindText or step throws, so the statement is closed
                    // on both paths.
                    image.close();
                }
            case 7:
                final LazyListScope lazyListScope = (LazyListScope) obj;
                Intrinsics.checkParameter(lazyListScope, "$this$LazyRow");
                final MessageWeatherKt$HourlyList$lambda$17$lambda$16$$inlined$items$default$1 defaultType = MessageWeatherKt$HourlyList$lambda$17$lambda$16$$inlined$items$default$1.INSTANCE;
                final TempInfo[] tempInfoArr = (TempInfo[]) this.target;
                // One lazy-row item is registered per array entry with no keys; the content type
                // and item content both receive the same array.
                final int length = tempInfoArr.length;
                final MessageWeatherKt$HourlyList$lambda$17$lambda$16$$inlined$items$default$3 contentType = new MessageWeatherKt$HourlyList$lambda$17$lambda$16$$inlined$items$default$3(defaultType, tempInfoArr);
                MessageWeatherKt$HourlyList$lambda$17$lambda$16$$inlined$items$default$4 itemContent = new MessageWeatherKt$HourlyList$lambda$17$lambda$16$$inlined$items$default$4(tempInfoArr);
                lazyListScope.items(length, null, contentType, new ComposableLambdaImpl(-1043393750, true, itemContent));
                return Unit.INSTANCE;
            case 8:
                Boolean value = (Boolean) obj;
                // A null Boolean fails here before any state changes.
                Intrinsics.checkNotNull(value);
                boolean showBadge = value.booleanValue();
                AppUpdatePreference appUpdatePreference = (AppUpdatePreference) this.target;
                // hasUpdate is recorded even when the badge view is absent; a present view shows
                // for true and gets 8 (View.GONE) for false.
                appUpdatePreference.hasUpdate = showBadge;
                View view = appUpdatePreference.updateBadge;
                if (view != null) {
                    if (!showBadge) {
                        visible = 8;
                    }
                    view.setVisibility(visible);
                }
                return Unit.INSTANCE;
            case 9:
                String promotionUrl = (String) obj;
                Intrinsics.checkParameter(promotionUrl, "it");
                FragmentActivity activity = ((HomeFragment) this.target).getActivity();
                // A fragment whose activity is null or not a HomeActivity does nothing.
                if (activity instanceof HomeActivity) {
                    AppUtils promotionAnalytics = Analytics.analytics;
                    if (promotionAnalytics != null) {
                        promotionAnalytics.setSessionName("float_promotion");
                        HomeActivity.openUrl((HomeActivity) activity, promotionUrl, null, false, 6);
                        return Unit.INSTANCE;
                    }
                    Intrinsics.throwUninitialized("analytics");
                    throw null;
                }
                return Unit.INSTANCE;
            case 10:
                MenuWrapper menuWrapper = (MenuWrapper) obj;
                Intrinsics.checkParameter(menuWrapper, "it");
                MenuButton menuButton = ((HomeMenuController) this.target).menuButtonRef.get();
                // When the reference yields no button, the highlight is skipped and Unit is still
                // returned.
                if (menuButton != null) {
                    menuButton.setHighlight(menuWrapper);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 11:
                BrowserState browserState = (BrowserState) obj;
                Intrinsics.checkParameter(browserState, "it");
                TabsMapper mapper = (TabsMapper) this.target;
                // The pair's first value is the filtered tab wrapper list and its second the
                // selected tab id given to TabList.
                Pair partition = ConversationUtils.filterTabs(browserState, mapper.tabFilter);
                List list = (List) partition.a;
                String selectedId = (String) partition.b;
                Iterable iterable = (Iterable) list;
                ArrayList arrayList = new ArrayList(CollectionExt.collectionSizeOrDefault(iterable, 10));
                for (TabSessionWrapper tabSessionWrapper : (Iterable<TabSessionWrapper>) iterable) {
                    Intrinsics.checkParameter(tabSessionWrapper, "<this>");
                    ContentState contentState = tabSessionWrapper.content;
                    String tabUrl = contentState.url;
                    MediaSessionInfo mediaSession = tabSessionWrapper.mediaSession;
                    // Stays null for a tab without a media session.
                    MediaSession$PlaybackState playbackState = null;
                    if (mediaSession != null) {
                        playbackState = mediaSession.playbackState;
                    }
                    String searchTerms = contentState.searchTerms;
                    // Search terms come from the content when non-empty, else from the history
                    // metadata key's b value, with "" when the key or that value is null; content
                    // terms "" with b "cats" gives "cats".
                    if (searchTerms.length() <= 0) {
                        HistoryMetadataKey historyMetadataKey = tabSessionWrapper.historyMetadata;
                        if (historyMetadataKey != null) {
                            String metadataTerm = historyMetadataKey.b;
                            if (metadataTerm == null) {
                                metadataTerm = "";
                            }
                            searchTerms = metadataTerm;
                        } else {
                            searchTerms = "";
                        }
                    }
                    // Arguments go in this order: id, url, title, private flag, icon, playback
                    // state, last access, creation time, search terms.
                    arrayList.add(new TabItem(tabSessionWrapper.id, tabUrl, contentState.title, contentState.isPrivate, contentState.icon, playbackState, tabSessionWrapper.lastAccess, tabSessionWrapper.createdAt, searchTerms));
                }
                TabList tabList = new TabList(selectedId, arrayList);
                // The result pairs the tab list with the mapper's stateMapper applied to the
                // state's session data.
                return new Pair(tabList, mapper.stateMapper.invoke(browserState.sessionData));
            case 12:
                t_2.a_2.f((t_2.a_2) obj, (t_2) this.target, 0, 0);
                return Unit.INSTANCE;
            case 13:
                RecyclerView.C_2 item = (RecyclerView.C_2) obj;
                // Static read kept from the original; the value is not used.
                int spanCount = PrivateBrowserTrayList.spanCount;
                Intrinsics.checkParameter(item, "it");
                // Returns true when the settings flag read through the target context is off and
                // false when it is on.
                return Boolean.valueOf(!ContextStringHelper.of((Context) this.target).settings().isEnabled());
            default:
                // The target must be a ResetCommand or the cast throws; the copy from
                // SessionEntry.copy is returned in place of the given entry.
                SessionEntry entry = (SessionEntry) obj;
                Intrinsics.checkParameter(entry, "it");
                ((EngineCommand.ResetCommand) ((EngineCommand) this.target)).getClass();
                return SessionEntry.copy(entry, 126);
        }
    }
}
