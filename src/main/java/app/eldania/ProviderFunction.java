/*
 * A single zero-argument Kotlin function runs one of nineteen numbered actions, or a default,
 * against the target stored at construction, and the kind number picks which one. Each branch
 * casts the target to the type that branch needs, so the caller must pair kind and target
 * correctly. Branches that only cause effects return Unit.INSTANCE. Others build and return a
 * value, such as an adapter, a menu builder, the places storage singleton, a sorted list of tab
 * items or a decoded GIF image. Any throwable, checked or not, leaves invoke unchanged through
 * rethrow.
 */
package app.eldania;

import app.functions2.ActionHandler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Movie;
import android.graphics.Picture;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.compose.material3.SheetValue;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.click.BaseItemAdapter;
import app.browser.callbacks.ActionDispatcher;
import app.browser.callbacks.SearchEngineAdapter;
import kotlin.collections.CollectionsKt;
import app.components.ComponentHolder;
import app.context.ContextHolder;
import app.context.ContextStringHelper;
import app.decode.DecodedImage;
import app.decode.SourceHandle;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.future.bridge.StringBuilderExtKt;
import app.gif.GifKeys;
import app.gif.GifMovieDecoder;
import app.gif.GifMovieDrawable;
import app.gif.GifTransformation;
import app.gifutil.AnimationCallbackAdapter;
import app.gifutil.SourceUtils;
import app.image.Image;
import app.image.ImageUtils;
import app.imaging.BitmapConfigs;
import app.io.CloseUtils;
import kotlin.Unit;
import app.mapping.ImageRequestHelper;
import app.mapping.Options;
import app.menu.IconSpec;
import app.menu.MenuItemSpec;
import app.places.PlacesStorage;
import app.places.SessionHolder;
import app.eldania.ThunkAction;
import app.providers.DefaultProvider;
import app.providers.ProviderSwitch;
import kotlin.jvm.internal.Intrinsics;
import app.search.SearchEngineClickListener;
import app.searchutils.SearchEngineUtils;
import app.store.BrowserState;
import mozilla.components.support.ktx.android.view.ViewKt;
import app.tabmenu.TabMenuItem;
import app.tabmodel.TabRecord;
import app.tabs.TabItem;
import app.tabs.TabsFilter;
import app.tabs.TabsState;
import app.text.StringSource;
import app.theme.ThemeUtils;
import app.ui.binding.HomeBinding;
import app.viewbinding.ViewBindings;

import coil3.gif.PixelOpacity;
import coil3.size.Scale;

import com.talvono.ai.feature.conversation.ui.userinput.OptionType;
import com.talvono.browser.oversea.home.HomeFragment;
import com.talvono.browser.oversea.library.bookmarks.BookmarkAdapter;
import com.talvono.browser.oversea.library.bookmarks.BookmarkFragment;
import com.talvono.browser.oversea.library.bookmarks.BookmarkSearchDialogFragment;
import com.talvono.browser.oversea.library.downloads.DownloadItemMenu;
import com.talvono.browser.oversea.news.ui.CommonSubNewsFragment;
import com.talvono.browser.oversea.search.BrowserSearchDialogFragment;
import com.talvono.browser.oversea.tabstray.TabsTrayInteractor;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import mozilla.appservices.places.uniffi.ConnectionType;
import mozilla.appservices.places.uniffi.I_2;
import mozilla.components.browser.state.search.SearchEngine;
import mozilla.components.feature.downloads.ui.DownloadCancelDialogFragment;
import mozilla.components.feature.prompts.dialog.MultiButtonDialogFragment;

import places.client.PlacesConnection;
import places.client.PlacesReader;

import toolbar.ToolbarPresenter2;

public final class ProviderFunction implements Function0 {
    /**
     * Chooses the branch in invoke; any value outside 0 to 18 falls to the default, which treats
     * the target as a SearchEngine.
     */
    public final int kind;
    public final Object target;

    public ProviderFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // The whole switch sits in one try so that checked exceptions, such as the IOException
        // getCanonicalPath can throw, can leave invoke even though its signature declares none.
        try {
            switch (kind) {
                case 0:
                    // Kind 0 makes a new adapter on every call, bound to the fragment's context;
                    // requireContext throws if the fragment is not attached.
                    return new BookmarkAdapter(((BookmarkFragment) target).requireContext(), false);
                case 1: {
                    BookmarkSearchDialogFragment bookmarkSearchDialogFragment = (BookmarkSearchDialogFragment) target;
                    // The flag is set before the toolbar checks, so it stays set even when
                    // toolbarView turns out to be unassigned and the exception follows.
                    bookmarkSearchDialogFragment.focusRequested = true;
                    ToolbarPresenter2 toolbarPresenter2 = bookmarkSearchDialogFragment.toolbarView;
                    // A null here means the lateinit property was never assigned, so Kotlin's
                    // uninitialized-property exception is thrown and the throw null is never
                    // reached.
                    if (toolbarPresenter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("toolbarView");
                        throw null;
                    }
                    ViewKt.hideKeyboard(toolbarPresenter2.toolbar);
                    // The field is read again instead of reusing the earlier local, so it is
                    // checked a second time before clearFocus.
                    ToolbarPresenter2 toolbarPresenter22 = bookmarkSearchDialogFragment.toolbarView;
                    if (toolbarPresenter22 != null) {
                        toolbarPresenter22.toolbar.clearFocus();
                        return Unit.INSTANCE;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("toolbarView");
                    throw null;
                }
                case 2: {
                    PlacesStorage placesStorage = PlacesStorage.INSTANCE;
                    SessionHolder sessionHolder = (SessionHolder) target;
                    // The storage directory comes from a lazy value on the holder and must be
                    // non-null.
                    File file = (File) sessionHolder.storageDir.getValue();
                    Intrinsics.checkNotNullExpressionValue(file, "<get-storageDir>(...)");
                    // Locking on the singleton means only one thread at a time can create the
                    // connection: the first call opens places.sqlite under the directory, and
                    // later calls reuse that connection. A new read-only reader is opened and
                    // stored on every call, replacing the previous reader.
                    synchronized (placesStorage) {
                        if (PlacesStorage.connection == null) {
                            // The canonical path can throw IOException, which passes out through
                            // the outer catch.
                            String canonicalPath = new File(file, "places.sqlite").getCanonicalPath();
                            Intrinsics.checkNotNullExpressionValue(canonicalPath, "getCanonicalPath(...)");
                            PlacesStorage.connection = new PlacesConnection(canonicalPath);
                        }
                        PlacesConnection placesConnection = PlacesStorage.connection;
                        Intrinsics.checkNotNull(placesConnection);
                        ConnectionType connectionType = ConnectionType.READ_ONLY;
                        I_2 openedConnection = placesConnection.placesApi.openConnection(connectionType);
                        PlacesStorage.reader = new PlacesReader(openedConnection);
                        Unit unit = Unit.INSTANCE;
                    }
                    // Returns the singleton itself and not the reader it just set.
                    return placesStorage;
                }
                case 3: {
                    // Kind 3 builds a menu with exactly one item: a localized label, an icon spec
                    // built from a resolved theme attribute, and a ThunkAction of kind 1 on the
                    // menu as its action.
                    mozilla.components.browser.menu2.a_2 builder = new mozilla.components.browser.menu2.a_2(0);
                    DownloadItemMenu downloadItemMenu = (DownloadItemMenu) target;
                    Context context = downloadItemMenu.context;
                    String string = context.getString(2131952231);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    Integer resolveAttr = ThemeUtils.resolveAttr(context, 2130969964);
                    IconSpec iconSpec = new IconSpec(null, resolveAttr, 13);
                    ThunkAction thunkAction = new ThunkAction(downloadItemMenu, 1);
                    builder.j(CollectionsKt.listOf(new MenuItemSpec(string, null, iconSpec, null, thunkAction, 54)));
                    return builder;
                }
                case 4:
                    // Kinds 4 and 18 read the string stored under a fixed key from the object
                    // returned by M() or L() on the fragment.
                    return ((MultiButtonDialogFragment) target).M().getString("KEY_NEUTRAL_BUTTON_TITLE");
                case 5:
                    return ContextStringHelper.of((StringSource) target).resolve();
                case 6:
                    ((CommonSubNewsFragment) target).reloadNewsList();
                    return Unit.INSTANCE;
                case 7: {
                    // The application context lives as long as the process, and it is used here in
                    // place of the holder's own context.
                    Context applicationContext = ((ComponentHolder) target).context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    return new ContextHolder(applicationContext);
                }
                case 8:
                    ((View) target).setVisibility(8);
                    return Unit.INSTANCE;
                case 9: {
                    BrowserSearchDialogFragment browserSearchDialogFragment = (BrowserSearchDialogFragment) target;
                    HomeBinding homeBinding = browserSearchDialogFragment.binding;
                    // The binding must still be set; once it has been cleared, this check throws.
                    Intrinsics.checkNotNull(homeBinding);
                    // The search view is held only weakly and read again just before showing, so
                    // if it is collected in between, the popup is built but never shown.
                    Reference weakReference = new WeakReference<>(homeBinding.searchView);
                    View anchorView = (View) weakReference.get();
                    if (anchorView != null) {
                        Context context2 = anchorView.getContext();
                        if (context2 != null) {
                            // Engines and the default engine come from the current browser store
                            // state. The popup is built only when the list is non-empty and a
                            // default exists; otherwise this case returns Unit and nothing is
                            // shown.
                            ArrayList mutableList = (ArrayList) kotlin.collections.CollectionsKt.toMutableList(SearchEngineUtils.getSearchEngines(((BrowserState) ContextStringHelper.forContext(context2).components().store().state).searchState));
                            SearchEngine defaultSearchEngine = SearchEngineUtils.getDefaultSearchEngine(((BrowserState) ContextStringHelper.forContext(context2).components().store().state).searchState);
                            if (!mutableList.isEmpty() && defaultSearchEngine != null) {
                                View inflate = LayoutInflater.from(context2).inflate(2131493319, null, false);
                                // i tracks which ID is being looked up, the RecyclerView first and
                                // then the TextView, so the exception below names whichever child
                                // was missing.
                                int i = 2131297382;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildView(2131297382, inflate);
                                if (recyclerView != null) {
                                    i = 2131297625;
                                    if (((TextView) ViewBindings.findChildView(2131297625, inflate)) != null) {
                                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the
                                        // popup is as wide as its anchor's window and as tall as
                                        // its content; the final true makes it focusable.
                                        PopupWindow popupWindow = new PopupWindow(constraintLayout, -1, -2, true);
                                        // ColorDrawable(0) is fully transparent.
                                        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                                        // Orientation 1 is vertical, and the list is not reversed.
                                        recyclerView.setLayoutManager(new LinearLayoutManager(context2, 1, false));
                                        BaseItemAdapter adapter = new SearchEngineAdapter(mutableList, defaultSearchEngine);
                                        // The listener is given the popup, the default engine and
                                        // the context, and it is attached before the adapter is
                                        // set on the list.
                                        adapter.itemClickListener = new SearchEngineClickListener(popupWindow, defaultSearchEngine, context2);
                                        recyclerView.setAdapter(adapter);
                                        View view = (View) weakReference.get();
                                        if (view != null) {
                                            popupWindow.showAsDropDown(view);
                                        }
                                        return Unit.INSTANCE;
                                    }
                                }
                                // Reached when either child view is missing from the inflated
                                // layout; the message gives the resource name for i.
                                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 10: {
                    mozilla.components.feature.app.links.b_2 appLinksFeature = (mozilla.components.feature.app.links.b_2) target;
                    return new mozilla.components.feature.app.links.b_2.c_2(appLinksFeature.a, appLinksFeature);
                }
                case 11: {
                    // Kind 11 needs the source's lateinit tab list; if it was never assigned, the
                    // exception is thrown.
                    List<TabRecord> allTabs = ((TabsState) target).source.tabs;
                    if (allTabs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tabs");
                        throw null;
                    }
                    Iterable<TabRecord> iterable = allTabs;
                    // sortedWith returns a new list ordered by the TabsFilter comparator and
                    // leaves the source order untouched; each record is then wrapped in a TabItem
                    // in that sorted order.
                    Iterable sortedTabs = (Iterable) kotlin.collections.CollectionsKt.sortedWith(iterable, new TabsFilter<>());
                    // collectionSizeOrDefault gives the exact size for a collection and 10
                    // otherwise; it only sets the initial capacity.
                    ArrayList collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sortedTabs, 10));
                    for (TabRecord tab : (Iterable<TabRecord>) sortedTabs) {
                        collection.add(new TabItem(tab));
                    }
                    return collection;
                }
                case 12:
                    return ((mozilla.components.feature.downloads.e_2) target).a.getValue().y();
                case 13:
                    return (SheetValue) ((androidx.compose.material3.o_2) target).b.g.getValue();
                case 14:
                    ((Function1) target).invoke(OptionType.DOCUMENT_SUMMARY);
                    return Unit.INSTANCE;
                case 15:
                    ((HomeFragment) target).getWeatherByLocation();
                    return Unit.INSTANCE;
                case 16: {
                    GifMovieDecoder decoder = (GifMovieDecoder) target;
                    // Kind 16 decodes a whole GIF into an animated drawable: the source is opened,
                    // read by Movie.decodeStream, and closed before any validity check.
                    SourceHandle sourceHandle = SourceUtils.open(decoder.source, true);
                    Movie movie;
                    try {
                        movie = Movie.decodeStream(sourceHandle.source().inputStream());
                    } catch (Throwable decodeError) {
                        try {
                            throw decodeError;
                        } finally {
                            CloseUtils.closeFinally(sourceHandle, decodeError);
                        }
                    }
                    sourceHandle.close();
                    // decodeStream returns null when it cannot decode, and a zero or negative
                    // width or height is also treated as a failed decode.
                    if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
                        throw new IllegalStateException("Failed to decode GIF.");
                    }
                    boolean opaque = movie.isOpaque();
                    Options options = decoder.options;
                    // An opaque movie gets RGB_565 when the options allow it. Otherwise a hardware
                    // config from the options is replaced with ARGB_8888, and any other configured
                    // value is used as it is. For example, a transparent GIF requested with
                    // HARDWARE ends up as ARGB_8888.
                    Bitmap.Config config = opaque && coil3.d_2.b(options, ImageRequestHelper.allowRgb565).booleanValue()
                            ? Bitmap.Config.RGB_565
                            : BitmapConfigs.isHardware(ImageRequestHelper.bitmapConfigOf(options)) ? Bitmap.Config.ARGB_8888 : coil3.d_2.b(options, ImageRequestHelper.bitmapConfig);
                    Scale scale = options.scale;
                    GifMovieDrawable drawable = new GifMovieDrawable(movie, config, scale);
                    int repeatCount = ((Number) coil3.d_2.b(options, GifKeys.repeatCount)).intValue();
                    // repeatCount must be at least -1, so -2 or lower is rejected.
                    if (repeatCount < -1) {
                        throw new IllegalArgumentException(StringBuilderExtKt.concat("Invalid repeatCount: ", repeatCount).toString());
                    }
                    drawable.repeatCount = repeatCount;
                    Function0 startCallback = coil3.d_2.b(options, GifKeys.startCallback);
                    Function0 endCallback = coil3.d_2.b(options, GifKeys.endCallback);
                    // One adapter carries both callbacks and is added only when at least one is
                    // set; an unset one is passed in as null.
                    if (startCallback != null || endCallback != null) {
                        drawable.callbacks.add(new AnimationCallbackAdapter(startCallback, endCallback));
                    }
                    GifTransformation transformation = coil3.d_2.b(options, GifKeys.transformation);
                    drawable.transformation = transformation;
                    Movie drawableMovie;
                    // A picture is recorded only when a transformation is set and the movie has a
                    // positive size, and the transformation's result becomes pixelOpacity. Without
                    // a transformation, the picture is cleared and opacity is reset to UNCHANGED.
                    if (transformation != null && (drawableMovie = drawable.movie).width() > 0 && drawableMovie.height() > 0) {
                        Picture picture = new Picture();
                        picture.beginRecording(drawableMovie.width(), drawableMovie.height());
                        drawable.pixelOpacity = transformation.apply();
                        picture.endRecording();
                        drawable.picture = picture;
                        drawable.hasPicture = true;
                    } else {
                        drawable.picture = null;
                        drawable.pixelOpacity = PixelOpacity.UNCHANGED;
                        drawable.hasPicture = false;
                    }
                    // invalidateSelf runs after every field is set, so the next draw sees the
                    // final repeat, callback and picture state.
                    drawable.invalidateSelf();
                    Image image = ImageUtils.toImage(drawable);
                    return new DecodedImage(image, false);
                }
                case 17: {
                    // Kind 17 builds five tab-tray menu entries in a fixed order, each a localized
                    // label paired with its own action object on the interactor.
                    TabMenuItem[] menuItems = new TabMenuItem[5];
                    TabsTrayInteractor interactor = (TabsTrayInteractor) target;
                    String string = interactor.context.getString(2131953258);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    ThunkAction thunkAction = new ThunkAction(interactor, 17);
                    TabMenuItem firstItem = new TabMenuItem(string, thunkAction);
                    // The first two items share primaryVisibility, the third uses
                    // secondaryVisibility, the fourth keeps its default, and the fifth gets a
                    // ConditionThunk of kind 17.
                    TrayVisibility trayVisibility = interactor.primaryVisibility;
                    // The null check runs before the value is assigned, as a Kotlin property
                    // setter would do.
                    Intrinsics.checkNotNullParameter(trayVisibility, "<set-?>");
                    firstItem.visibility = trayVisibility;
                    menuItems[0] = firstItem;
                    Unit unit = Unit.INSTANCE;
                    Context context = interactor.context;
                    String string1 = context.getString(2131953233);
                    Intrinsics.checkNotNullExpressionValue(string1, "getString(...)");
                    ProviderSwitch providerSwitch = new ProviderSwitch(interactor, 24);
                    TabMenuItem secondItem = new TabMenuItem(string1, providerSwitch);
                    secondItem.visibility = trayVisibility;
                    menuItems[1] = secondItem;
                    String string2 = context.getString(2131953235);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    ActionDispatcher actionDispatcher = new ActionDispatcher(interactor, 24);
                    TabMenuItem thirdItem = new TabMenuItem(string2, actionDispatcher);
                    DefaultProvider defaultProvider = interactor.secondaryVisibility;
                    Intrinsics.checkNotNullParameter(defaultProvider, "<set-?>");
                    thirdItem.visibility = defaultProvider;
                    menuItems[2] = thirdItem;
                    String string3 = context.getString(2131953234);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    ActionHandler actionHandler = new ActionHandler(interactor, 20);
                    menuItems[3] = new TabMenuItem(string3, actionHandler);
                    String string4 = context.getString(2131953232);
                    Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                    PreviewItem previewItem = new PreviewItem(interactor, 26);
                    TabMenuItem fifthItem = new TabMenuItem(string4, previewItem);
                    fifthItem.visibility = new ConditionThunk(interactor, 17);
                    menuItems[4] = fifthItem;
                    // listOf over the array keeps index order, so the menu shows items 0 through 4
                    // as built.
                    return CollectionsKt.listOf(menuItems);
                }
                case 18:
                    return ((DownloadCancelDialogFragment) target).L().getString("KEY_TAB_ID");
                default:
                    // The default parses the first entry of the engine's f list as a Uri, so that
                    // list must have at least one entry.
                    return Uri.parse(((SearchEngine) target).f.get(0));
            }
        } catch (Throwable thrown) {
            // rethrow never returns; the outer throw only lets the compiler treat this path as
            // ending.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original throwable is thrown unchanged, whatever its real type.
        throw (T) thrown;
    }
}
