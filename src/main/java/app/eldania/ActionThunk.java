/*
 * Packs many small deferred actions into one Function0. Each instance stores an integer id and a
 * target object. invoke() switches on the id, casts the target to the type that branch expects,
 * and then either performs a side effect and returns Unit, or builds and returns a value. The
 * caller must pair id and target correctly, and a mismatch surfaces as a ClassCastException on the
 * first invoke. Every branch runs inside one try block whose catch rethrows the original throwable
 * unchanged, so checked exceptions from the Callable or asset-reading branches reach the caller
 * unwrapped.
 */
package app.eldania;

import kotlin.io.TextStreamsKt;
import app.browser.callbacks2.DeviceInfo;
import app.chat.data.MessageDaoImpl;
import app.functions.DataQueryFunction;
import androidx.compose.runtime.MutableState;
import app.support3.AppPreferences;
import app.support3.AppWidgetManagerHolder;
import app.support3.GleanMetricsRegistry;
import app.toolbar.ToolbarActions;
import app.ui.dialogs.ToolbarItem;
import mozilla.components.feature.prompts.dialog.ConfirmDialogFragment;
import com.talvono.browser.oversea.ext.ContextStringHelper;
import fragments.ItemListFragment;
import history.metadata.HistoryMetadataCallbacks;
import holders.IntentSessionHost;
import app.components.PublicSuffixContext;
import holders.TabsHolder;
import icons.TopSiteIcons;
import com.talvono.browser.oversea.components.storage.InputHistoryStorage;
import mozilla.components.support.ktx.android.org.json.JSONArrayKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import registry.StateObserver;
import registry.StateOwner;
import services.ServiceTags;
import services.ServiceTagsCompanion;
import tabs.TabCreator;
import kotlin.text.Charsets;
import mozilla.components.support.ktx.android.view.ViewKt;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.talvono.ai.core.database.AiDatabase_Impl;
import com.talvono.ai.feature.conversation.ui.userinput.InputSelector;
import com.talvono.browser.oversea.BrowserApplication;
import com.talvono.browser.oversea.HomeActivity;
import com.talvono.browser.oversea.UserAgreementFragment;
import com.talvono.browser.oversea.base.ReleaseChannel;
import com.talvono.browser.oversea.browser.BrowserFragment;
import com.talvono.browser.oversea.data.database.BrowserDatabase;
import com.talvono.browser.oversea.downloads.DownloadService;
import com.talvono.browser.oversea.library.bookmarks.BookmarkItemMenu;
import com.talvono.browser.oversea.library.bookmarks.awesomebar.AwesomeBarWrapper;
import com.talvono.browser.oversea.library.historymetadata.HistoryMetadataGroupFragment;
import com.talvono.browser.oversea.settings.CustomizationFragment;
import com.talvono.browser.oversea.tabstray.browser.TabsTrayContext;
import com.google.android.material.textfield.TextInputEditText;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import mozilla.components.browser.menu.BrowserMenu;
import mozilla.components.browser.menu.view.MenuButton;
import mozilla.components.feature.media.service.MediaSessionServiceDelegate;
import mozilla.components.feature.prompts.dialog.SaveLoginDialogFragment;
import mozilla.components.support.base.log.Log;
import mozilla.components.ui.widgets.WidgetSiteItemView;

import org.json.JSONArray;
import org.json.JSONException;

// Shared initializer/callback whose behaviour is selected by id.
public final class ActionThunk implements Function0 {
    /**
     * Selects the branch in invoke(). Values 0 to 27 have their own case, and any other value,
     * including negatives, falls to the default branch.
     */
    public final int id;
    /**
     * Receiver for the chosen branch. No branch checks its type before casting, so its runtime
     * type must match the cast in that branch.
     */
    public final Object target;

    public ActionThunk(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        try {
            switch (this.id) {
                case 0:
                    ((BookmarkItemMenu) this.target).onItemTapped.invoke(BookmarkItemMenu.Item.Share);
                    return Unit.INSTANCE;
                case 1:
                    return AwesomeBarWrapper.createConcatAdapter((AwesomeBarWrapper) this.target);
                case 2:
                    // Takes the first element of the list, so an empty list throws
                    // IndexOutOfBoundsException, which the catch below rethrows as is.
                    return ((dc.o_2) ((List) this.target).get(0)).b();
                case 3:
                    ServiceTagsCompanion companion = ServiceTags.Companion;
                    return ServiceTags.forTag(((MediaSessionServiceDelegate) this.target).a, "mozac.feature.mediasession.foreground-service");
                case 4:
                    // Reads the negative-button label from the fragment arguments.
                    // requireArguments throws when no bundle is attached, and the null check
                    // throws NullPointerException when the key is absent, so the returned String
                    // is never null.
                    String string = ((ConfirmDialogFragment) this.target).requireArguments().getString("KEY_NEGATIVE_BUTTON");
                    Intrinsics.checkNotNull(string);
                    return string;
                case 5:
                    KProperty[] kPropertyArr = SaveLoginDialogFragment.p;
                    TextInputEditText textInputEditText = (TextInputEditText) this.target;
                    Intrinsics.checkNotNull(textInputEditText);
                    // The target is null-checked first, so a missing edit field fails fast with
                    // NullPointerException; the keyboard is hidden before focus is cleared.
                    ViewKt.hideKeyboard(textInputEditText);
                    textInputEditText.clearFocus();
                    return Unit.INSTANCE;
                case 6:
                    HistoryMetadataGroupFragment historyMetadataGroupFragment = (HistoryMetadataGroupFragment) this.target;
                    // Skips the action when the fragment is not attached, so a callback firing
                    // after removal does nothing and still returns Unit.
                    if (historyMetadataGroupFragment.isAdded()) {
                        HistoryMetadataCallbacks interactor = historyMetadataGroupFragment.interactor;
                        interactor.controller.handleAction();
                    }
                    return Unit.INSTANCE;
                case 7:
                    return new MessageDaoImpl((AiDatabase_Impl) this.target);
                case 8:
                    ToolbarActions toolbarActions = ((BrowserFragment) this.target).toolbarActions;
                    // Fails with NullPointerException if the fragment's toolbar actions are not
                    // yet set, rather than silently dropping the dispatch.
                    Intrinsics.checkNotNull(toolbarActions);
                    toolbarActions.dispatch(new ToolbarItem.SuggestionItem(false));
                    return Unit.INSTANCE;
                case 9:
                    int i2 = WidgetSiteItemView.$stable;
                    // Looks up a child text view by a fixed resource id; findViewById returns null
                    // when the layout lacks that id.
                    return (TextView) ((WidgetSiteItemView) this.target).findViewById(2131296896);
                case 10:
                    return new GleanMetricsRegistry(((PublicSuffixContext) this.target).context);
                case 11:
                    TabsHolder tabsHolder = (TabsHolder) this.target;
                    // Builds a TabCreator from the holder's context and use cases with the flag
                    // false; ActionThunkExtra id 10 builds the same with true.
                    return new TabCreator(tabsHolder.context, tabsHolder.tabsUseCases, false);
                case 12:
                    return new mozilla.components.feature.contextmenu.ContextMenuUseCases(((IntentSessionHost) this.target).store);
                case 13:
                    // Delegates to the wrapped Callable, and any checked exception it throws
                    // passes through the catch below unchanged.
                    return ((Callable) this.target).call();
                case 14:
                    AssetManager assetManager = (AssetManager) this.target;
                    List<String> list = TopSiteIcons.items;
                    Map map;
                    // try-with-resources closes the asset stream on success and failure. Only a
                    // JSON parse error is handled here, while I/O errors propagate to the outer
                    // catch.
                    try (InputStream stream = assetManager.open("mozac.browser.icons/icons-top200.json")) {
                        Charset charset = Charsets.UTF_8;
                        InputStreamReader reader = new InputStreamReader(stream, charset);
                        // Reads the whole asset as UTF-8 text through an 8192-character buffer
                        // before parsing it as one JSON array.
                        String text = TextStreamsKt.readText(new BufferedReader(reader, 8192));
                        // The mapping function expands each array entry into zero or more
                        // key/value pairs, and toMap collects them so that a later duplicate key
                        // replaces an earlier one.
                        map = kotlin.collections.MapsKt.toMap(kotlin.sequences.SequencesKt.flatMap(JSONArrayKt.asSequence(new JSONArray(text)), new DataQueryFunction(5)));
                    } catch (JSONException e) {
                        Log.Priority priority = Log.logLevel;
                        Log.log(Log.Priority.ERROR, "TippyTopIconPreparer", e, "Could not load tippy top list from assets");
                        // A malformed list is logged and yields an empty map instead of an
                        // exception.
                        map = kotlin.collections.MapsKt.emptyMap();
                    }
                    return map;
                case 15:
                    return BrowserDatabase.Companion.getInstance(((InputHistoryStorage) this.target).context).inputHistoryDao();
                case 16:
                    int i3 = MenuButton.q;
                    ViewParent parent = ((MenuButton) this.target).getParent();
                    // Falls back to DOWN when the button has no parent view, for example before it
                    // is attached.
                    View view = parent instanceof View ? (View) parent : null;
                    if (view == null) {
                        return BrowserMenu.Orientation.DOWN;
                    }
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    CoordinatorLayout.LayoutParams params = layoutParams instanceof CoordinatorLayout.LayoutParams ? (CoordinatorLayout.LayoutParams) layoutParams : null;
                    if (params != null) {
                        // Opens upward only when every bit of 80 is set in the parent's layout
                        // value c. For c = 81, 81 & 80 = 80, giving UP; for c = 48, 48 & 80 = 16,
                        // giving DOWN. Non-coordinator layout params also give DOWN.
                        return (params.c & 80) == 80 ? BrowserMenu.Orientation.UP : BrowserMenu.Orientation.DOWN;
                    }
                    return BrowserMenu.Orientation.DOWN;
                case 17:
                    ArrayList<String> stringArrayList = ((ItemListFragment) this.target).requireArguments().getStringArrayList("ids");
                    // Throws NullPointerException when the arguments carry no ids list, so callers
                    // always receive a non-null list.
                    Intrinsics.checkNotNull(stringArrayList);
                    return stringArrayList;
                case 18:
                    int i4 = DownloadService.FLAGS;
                    DownloadService downloadService = (DownloadService) this.target;
                    Intent intent = new Intent(downloadService, HomeActivity.class);
                    intent.setFlags(268435456);
                    intent.setData(Uri.parse("ddu-browser://urls_downloads"));
                    // Wraps the intent in an activity PendingIntent with request code 10004. The
                    // system matches PendingIntents by request code and intent, so repeated calls
                    // resolve to the same one rather than distinct ones.
                    return PendingIntent.getActivity(downloadService, 10004, intent, 67108864);
                case 19:
                    StateOwner stateOwner = (StateOwner) this.target;
                    // Every invoke registers a separate StateObserver instance bound to the same
                    // owner's lifecycle.
                    stateOwner.getLifecycle().addObserver(new StateObserver(stateOwner));
                    return Unit.INSTANCE;
                case 20:
                    return ((LazyListState) this.target).i();
                case 21:
                    ((CustomizationFragment) this.target).updateOption(3);
                    return Unit.INSTANCE;
                case 22:
                    // True while the snapshot list holds at least one element, boxed as a Boolean
                    // for the Function0 return type.
                    return Boolean.valueOf(!((SnapshotStateList) this.target).isEmpty());
                case 23:
                    ((MutableState) this.target).setValue(InputSelector.NONE);
                    return Unit.INSTANCE;
                case 24:
                    ((Function0) this.target).invoke();
                    // The wrapped function's own result is discarded; this branch always returns
                    // Unit.
                    return Unit.INSTANCE;
                case 25:
                    DeviceInfo.INSTANCE.getClass();
                    int i;
                    // Only the channel mapped to 1 keeps the result true.
                    switch (ReleaseChannel.SwitchMaps.$SwitchMap$com$ddu$browser$oversea$base$ReleaseChannel[3]) {
                        case 1:
                            i = 0;
                            break;
                        default:
                            i = 1;
                            break;
                    }
                    // z starts true and is cleared only when the default branch above set i to 1.
                    // The settings lookup on that path does not feed into the returned value.
                    boolean z = true;
                    if (i != 0) {
                        ContextStringHelper.getComponents(((TabsTrayContext) this.target).context).getSettings().getClass();
                        z = false;
                    }
                    return Boolean.valueOf(z);
                case 26:
                    int i5 = BrowserApplication.FLAGS;
                    // Reads the text-only preference from the application's preference holder,
                    // resolving the holder through getValue on each invoke.
                    return ((AppPreferences) ((BrowserApplication) this.target).getComponents().preferences.getValue()).getShouldTextOnly2();
                case 27:
                    UserAgreementFragment userAgreementFragment = (UserAgreementFragment) this.target;
                    // The hosting activity is finished only while the fragment is attached,
                    // because requireActivity would throw otherwise; the process is killed in
                    // either case.
                    if (userAgreementFragment.isAdded()) {
                        userAgreementFragment.requireActivity().finish();
                    }
                    android.os.Process.killProcess(android.os.Process.myPid());
                    return Unit.INSTANCE;
                default:
                    // Every id outside 0 to 27 lands here, so a wrong id paired with a target that
                    // is not an AppWidgetManagerHolder fails with ClassCastException.
                    return AppWidgetManager.getInstance(((AppWidgetManagerHolder) this.target).application);
            }
        } catch (Throwable throwable) {
            // Rethrows any failure from a branch as the same throwable. Written as a thrown call
            // result, it keeps invoke free of a checked throws clause.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (e.g. from Callable.call()) without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
