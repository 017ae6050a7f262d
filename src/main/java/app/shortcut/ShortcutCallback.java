/*
 * Implements many one-argument callbacks in one class, choosing the behaviour by kind and casting
 * the captured context and the argument to whatever that kind needs. The branches cover shortcut
 * long-clicks and taps, history search toolbar updates, a cookie confirm dialog, the download app
 * chooser, text and settings checks, descriptor and map formatting, and a Room query that loads
 * tab collections with their tabs. Branches without a natural result return Unit.INSTANCE, and a
 * kind paired with the wrong argument type fails with a ClassCastException at the first cast.
 */
package app.shortcut;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import app.browser.callbacks.DelegatingFactory;
import androidx.compose.runtime.MutableState;
import app.historysearch.HistorySearchFragmentState;
import app.actions.click.BaseItemAdapter;
import app.dialogs.ConfirmDialog;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;
import app.download.dialog.AppChooserController;
import mozilla.components.browser.state.selector.SelectorsKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import app.settings.ContextStringHelper;
import androidx.collection.LongSparseArray;
import mozilla.components.browser.state.state.BrowserState;
import mozilla.components.browser.state.state.ContentState;
import mozilla.components.feature.tab.collections.db.TabCollectionDao;
import mozilla.components.feature.tab.collections.db.TabCollectionEntity;
import mozilla.components.feature.tab.collections.db.TabCollectionWithTabs;
import mozilla.components.feature.tab.collections.db.TabEntity;
import com.google.firebase.analytics.AnalyticsKt;
import app.urls.UrlUtils;
import app.analytics.Analytics;

import android.content.Context;

import androidx.compose.ui.text.input.TextFieldValue;
import androidx.recyclerview.widget.RecyclerView;

import com.talvono.browser.oversea.HomeActivity;
import com.talvono.browser.oversea.R;
import com.talvono.browser.oversea.base.data.model.StartupConfigResponse;
import com.talvono.browser.oversea.browser.BaseBrowserFragment;
import com.talvono.browser.oversea.data.bean.ShortcutsEntity;
import com.talvono.browser.oversea.library.history.HistorySearchDialogFragment;
import com.talvono.browser.oversea.library.history.awesomebar.AwesomeBarPresenter;
import com.talvono.browser.oversea.tabstray.browser.NormalBrowserTrayList;
import com.talvono.browser.oversea.view.shortcut.ShortcutView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mozilla.components.browser.toolbar.BrowserToolbar;
import mozilla.components.concept.toolbar.Toolbar;
import mozilla.components.feature.downloads.ui.DownloaderApp;
import mozilla.components.feature.prompts.PromptFeature;

import mozilla.components.browser.state.state.TabSessionState;

public final class ShortcutCallback implements Function1 {
    public final int kind;
    public final Object context;

    public ShortcutCallback(Object context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                ShortcutBean it = (ShortcutBean) arg;
                int i = ShortcutView.UNSET;
                Intrinsics.checkNotNullParameter(it, "it");
                ShortcutView shortcutView = (ShortcutView) this.context;
                // The long-click listener runs first, and then the adapter's current item list is
                // reported to onShortcutsUpdated.
                Function1 onLongClick = shortcutView.onShortcutLongClick;
                if (onLongClick != null) {
                    onLongClick.invoke(it);
                }
                Function1 onUpdated = shortcutView.onShortcutsUpdated;
                if (onUpdated != null) {
                    BaseItemAdapter adapter = shortcutView.mAdapter;
                    // An uninitialized adapter only causes a failure when an update listener is
                    // present; with no listener the adapter is never read.
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                    onUpdated.invoke(adapter.items);
                }
                return Unit.INSTANCE;
            case 1:
                int intValue = ((Integer) arg).intValue();
                // For element 0 named id of type Int this yields "id: kotlin.Int", since an
                // element descriptor's serial name is the name of its type.
                return ((SerialDescriptor) this.context).getElementName(intValue) + ": " + ((SerialDescriptor) this.context).getElementDescriptor(intValue).getSerialName();
            case 2:
                Map.Entry entry = (Map.Entry) arg;
                Intrinsics.checkNotNullParameter(entry, "it");
                Map thisMap = (Map) this.context;
                StringBuilder sb = new StringBuilder();
                Object key = entry.getKey();
                // A key or value that is the map itself is printed as (this Map) rather than
                // through String.valueOf, which would call the map's toString again and recurse;
                // an entry a to 1 gives a=1.
                StringBuilder keyPart = sb.append(key == thisMap ? "(this Map)" : String.valueOf(key)).append('=');
                Object value = entry.getValue();
                return keyPart.append(value != thisMap ? String.valueOf(value) : "(this Map)").toString();
            case 3:
                BrowserState state = (BrowserState) arg;
                String selectedTabId = state.getSelectedTabId();
                String formattedUrl = null;
                // The tab is looked up by id in the browser state; if it is missing, has no
                // content or has no URL, the second slot of the returned pair stays null while the
                // selected tab id is still returned.
                TabSessionState tab = SelectorsKt.findTab(state, ((PromptFeature) this.context).c);
                if (tab != null) {
                    ContentState content = tab.getContent();
                    if (content != null) {
                        String tabUrl = content.getUrl();
                        if (tabUrl != null) {
                            formattedUrl = UrlUtils.format(tabUrl);
                        }
                    }
                }
                return new Object[]{selectedTabId, formattedUrl};
            case 4:
                HistorySearchFragmentState searchState = (HistorySearchFragmentState) arg;
                Intrinsics.checkNotNullParameter(searchState, "it");
                HistorySearchDialogFragment historySearchDialogFragment = (HistorySearchDialogFragment) this.context;
                toolbar2.ToolbarPresenter2 toolbarPresenter = historySearchDialogFragment.toolbarView;
                if (toolbarPresenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toolbarView");
                    throw null;
                }
                // Only a state that arrives while the toolbar is not editing copies the query into
                // the toolbar and switches it to edit mode; setting editing to true makes later
                // updates skip this block.
                if (!toolbarPresenter.getEditing()) {
                    BrowserToolbar browserToolbar = toolbarPresenter.getToolbar();
                    String query = searchState.getQuery();
                    browserToolbar.setUrl(query);
                    browserToolbar.setSearchTerms(query);
                    // The interactor is given the toolbar's text as read back after setUrl, not
                    // the raw query.
                    String currentUrl = browserToolbar.getUrl().toString();
                    toolbarPresenter.getInteractor().onTextChanged(currentUrl);
                    browserToolbar.editMode();
                    toolbarPresenter.setEditing(true);
                }
                // Every state, including the first, is then passed to the awesome bar presenter;
                // either view being uninitialized throws.
                AwesomeBarPresenter awesomeBarPresenter = historySearchDialogFragment.awesomeBarView;
                if (awesomeBarPresenter != null) {
                    awesomeBarPresenter.onSearchStateChanged(searchState);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("awesomeBarView");
                throw null;
            case 5:
                String permission = (String) arg;
                Intrinsics.checkNotNullParameter(permission, "it");
                // Boxes the fragment's answer for this single permission name.
                return Boolean.valueOf(((BaseBrowserFragment) this.context).shouldShowRequestPermissionRationale(permission));
            case 6:
                ConfirmDialog show = (ConfirmDialog) arg;
                Intrinsics.checkNotNullParameter(show, "$this$show");
                show.setDetailText(R.string.manage_cookie_confirm_tip);
                show.setHeadingText(R.string.manage_cookie_confirm_title);
                show.setConfirmText(R.string.bookmark_delete);
                show.setTickTextRes(R.string.manage_cookie_confirm_countdown);
                // The countdown is set to 10 seconds with its text from the tick resource, and the
                // captured factory becomes the cancel handler.
                show.setCountdownSeconds(10);
                show.setOnCancel((DelegatingFactory) this.context);
                return Unit.INSTANCE;
            case 7:
                TabCollectionDao dao = (TabCollectionDao) this.context;
                SQLiteConnection _connection = (SQLiteConnection) arg;
                Intrinsics.checkNotNullParameter(_connection, "_connection");
                // Collections come out newest first by created_at, and the same prepared statement
                // is stepped through twice.
                SQLiteStatement statement = _connection.prepare("\n        SELECT *\n        FROM tab_collections\n        ORDER BY created_at DESC\n    ");
                try {
                    // Column positions are resolved once by name; a missing column throws before
                    // any row is read.
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                    int updatedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updated_at");
                    int createdAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "created_at");
                    // First pass collects the collection ids, then their tabs are loaded and the rows are read again.
                    LongSparseArray<List<TabEntity>> tabsByCollection = new LongSparseArray<>();
                    while (statement.step()) {
                        Long id = statement.isNull(idIndex) ? null : Long.valueOf(statement.getLong(idIndex));
                        // Duplicate ids keep the first empty list, and null ids get no entry at
                        // all.
                        if (id != null && tabsByCollection.indexOfKey(id.longValue()) < 0) {
                            tabsByCollection.put(id, new ArrayList());
                        }
                    }
                    // reset rewinds the statement so the second loop reads the same rows from the
                    // start, after fetchTabs has filled the lists keyed by id.
                    statement.reset();
                    dao.fetchTabs(_connection, tabsByCollection);
                    ArrayList collections = new ArrayList();
                    while (statement.step()) {
                        Long collectionId = statement.isNull(idIndex) ? null : Long.valueOf(statement.getLong(idIndex));
                        String title = statement.getText(titleIndex);
                        long updatedAt = statement.getLong(updatedAtIndex);
                        long createdAt = statement.getLong(createdAtIndex);
                        // A null title makes this check throw, aborting the whole load.
                        Intrinsics.checkNotNullParameter(title, "title");
                        List tabs;
                        if (collectionId != null) {
                            Object found = tabsByCollection.get(collectionId);
                            if (found == null) {
                                // A non-null id whose list is absent from the map aborts the load
                                // with IllegalStateException; a null id gets a fresh empty list
                                // instead.
                                throw new IllegalStateException("Required value was null.");
                            }
                            tabs = (List) found;
                        } else {
                            tabs = new ArrayList();
                        }
                        TabCollectionWithTabs entity = new TabCollectionWithTabs();
                        entity.collection = new TabCollectionEntity(collectionId, title, createdAt, updatedAt);
                        entity.tabs = tabs;
                        collections.add(entity);
                    }
                    return collections;
                } finally {
                    // The statement is closed both on the normal return and on any exception
                    // thrown while reading.
                    statement.close();
                }
            case 8:
                TextFieldValue textValue = (TextFieldValue) arg;
                Intrinsics.checkNotNullParameter(textValue, "it");
                ((MutableState) this.context).setValue(textValue);
                return Unit.INSTANCE;
            case 9:
                ShortcutBean clicked = (ShortcutBean) arg;
                Intrinsics.checkNotNullParameter(clicked, "it");
                StartupConfigResponse.Shortcut shortcut = clicked.topShortcuts;
                if (shortcut != null) {
                    // Analytics.analytics must be initialized even though the event itself is sent
                    // through the Firebase instance; otherwise the tap throws before any URL
                    // opens.
                    if (Analytics.analytics == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("analytics");
                        throw null;
                    }
                    app.bundle.BundleBuilder bundleBuilder = new app.bundle.BundleBuilder();
                    bundleBuilder.putString("title", shortcut.getTitle());
                    bundleBuilder.putString("url", shortcut.getSchema());
                    Unit unit = Unit.INSTANCE;
                    // Only top shortcuts are logged, under top_shortcuts, with their title and
                    // their schema as url.
                    AnalyticsKt.getAnalytics(com.google.firebase.Firebase.INSTANCE).logEvent("top_shortcuts", bundleBuilder.getBundle());
                }
                ShortcutsEntity shortcutsEntity = clicked.ownerShortcuts;
                String schema;
                // The top shortcut's schema wins; the owner entity's URL is used only when there
                // is no top shortcut or its schema is null, and with both absent schema stays
                // null.
                if (shortcut == null || (schema = shortcut.getSchema()) == null) {
                    schema = shortcutsEntity != null ? shortcutsEntity.getUrl() : null;
                }
                // Nothing opens when no URL was found; isUserAdded comes from the owner entity and
                // defaults to false when there is none.
                if (schema != null) {
                    ((HomeActivity) this.context).openUrl(schema, null, shortcutsEntity != null ? shortcutsEntity.isUserAdded() : false);
                }
                return Unit.INSTANCE;
            case 10:
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) arg;
                int unsetValue = NormalBrowserTrayList.UNSET;
                Intrinsics.checkNotNullParameter(holder, "it");
                // Returns true when the settings' isEnabled flag is off; the view holder is only
                // null-checked.
                return Boolean.valueOf(!ContextStringHelper.of((Context) this.context).getSettings().isEnabled());
            default:
                DownloaderApp downloaderApp = (DownloaderApp) arg;
                Intrinsics.checkNotNullParameter(downloaderApp, "app");
                AppChooserController dialog = (AppChooserController) this.context;
                // The chosen app is reported before the chooser is dismissed.
                dialog.getOnAppSelected().invoke(downloaderApp);
                dialog.dismiss();
                return Unit.INSTANCE;
        }
    }
}
