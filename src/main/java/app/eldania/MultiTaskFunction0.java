/*
 * Gathers many unrelated no-argument actions into one Function0. An opcode fixed at construction
 * picks a switch branch in invoke(), which casts the stored target and runs that branch. Branches
 * either run side effects and return Unit.INSTANCE, or build and return objects such as use cases,
 * databases, adapters or a decoded SVG bitmap. The whole switch sits in a try block whose catch
 * passes any throwable through rethrow, so checked exceptions from parsing or closing a stream
 * leave invoke() unwrapped. The default branch wires an ActionFunction0 and a TaskThunk into a
 * user agreement dialog.
 */
package app.eldania;

import app.functions2.SerializerOwner;
import app.functions2.TypeSerializers;
import app.functions2.SerializerUtils;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.paging.DataSource;
import androidx.paging.PagingSource;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import coil3.ExtrasKt;
import coil3.RealImageLoader;
import coil3.decode.DecodeResult;
import coil3.decode.DecodeUtils;
import coil3.request.ImageRequestsKt;
import app.mapping.Options;
import coil3.size.Scale;
import coil3.size.Size;

import com.caverock.androidsvg.RenderOptions;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParser;
import com.talvono.browser.oversea.HomeActivity;
import com.talvono.browser.oversea.UserAgreementFragment;
import com.talvono.browser.oversea.browser.browsingmode.BrowsingMode;
import com.talvono.browser.oversea.components.bottombar.BrowserMenuBuilder;
import com.talvono.browser.oversea.customtabs.ExternalAppBrowserFragment;
import com.talvono.browser.oversea.downloads.DownloadService;
import com.talvono.browser.oversea.library.bookmarks.BookmarkItemMenu;
import com.talvono.browser.oversea.library.history.awesomebar.AwesomeBarWrapper;
import com.talvono.browser.oversea.settings.CustomizationFragment;
import com.talvono.browser.oversea.tabstray.TabsTrayNavigation;
import com.talvono.browser.oversea.tabstray.browser.BrowserTrayMenu;

import android.content.Context;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

import okio.BufferedSource;

import app.ui.frame.MessageFactory;
import app.di.PublicSuffixContext;
import app.di.PrivacyDialog;
import app.di.TabsHolder;
import app.di.IntentSessionHost;
import app.ids.HomeArgs;
import app.dispatch2.WifiConnectionMonitor;
import app.data.serial.Serializer;
import app.ui.dialogs.ToolbarItem;
import app.toolbar.ToolbarActions;
import app.permissions.ConversationDao;
import app.conversation.ConversationUtils;
import com.talvono.browser.oversea.ext.ContextStringHelper;
import app.prompt.PromptFeatureDelegate;
import app.prompt.PrivateTabPromptDelegate;
import app.image.ImageUtils;
import app.image.BitmapImage;
import svg.SvgCacheKey;
import coil3.svg.SvgDecoder;
import svg.SvgImage;
import app.svg.SvgResource;
import app.pwa.ManifestStorage;
import app.pwa.WebAppUseCases;
import app.config.ProviderConfig;
import app.resources.ResourceProvider;
import app.ui.ClickTarget;
import app.dialog.UserAgreementDialog;

import mozilla.components.browser.state.store.BrowserStore;
import mozilla.components.feature.pwa.WebAppShortcutManager;
import mozilla.components.feature.recentlyclosed.db.RecentlyClosedTabsDatabase;
import mozilla.components.feature.session.SessionUseCases;
import mozilla.components.feature.sitepermissions.db.SitePermissionsDatabase_Impl;

public final class MultiTaskFunction0 implements Function0 {

    /**
     * Chooses the branch invoke() runs; it never changes after construction.
     */
    public final int opcode;
    /**
     * The single captured object. Its runtime type must match the cast in the branch the opcode
     * selects, or invoke() throws ClassCastException.
     */
    public final Object target;

    public MultiTaskFunction0(Object obj, int i) {
        this.opcode = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        try {
            switch (this.opcode) {
                case 0:
                    ((BookmarkItemMenu) this.target).onItemSelected.invoke(BookmarkItemMenu.Item.Edit);
                    return Unit.INSTANCE;
                case 1:
                    SvgDecoder svgDecoder = (SvgDecoder) this.target;
                    // Parses the whole SVG from the decoder's buffered source before any sizing
                    // work; the parsed document is wrapped in an SvgResource, which can later also
                    // carry render options.
                    BufferedSource sourceBuffer = svgDecoder.source.source();
                    SvgResource svgResource;
                    Throwable closeFailure;
                    // The source is always closed; a close failure after a read failure is kept as suppressed.
                    try {
                        SVG svg = SVG.getFromInputStream(sourceBuffer.inputStream());
                        svgResource = new SvgResource(svg);
                    } catch (Throwable readFailure) {
                        try {
                            sourceBuffer.close();
                        } catch (Throwable suppressed) {
                            ConversationUtils.addSuppressed(readFailure, suppressed);
                        }
                        throw readFailure;
                    }
                    // After a successful read the source is closed here too, and a close failure
                    // is thrown, discarding the parsed document.
                    try {
                        sourceBuffer.close();
                        closeFailure = null;
                    } catch (Throwable failure) {
                        closeFailure = failure;
                    }
                    if (closeFailure != null) {
                        throw closeFailure;
                    }
                    // The intrinsic size comes from the viewBox when there is one (width = right
                    // minus left, height = bottom minus top). Otherwise it comes from the
                    // document's width and height, which needs a root element. Example: a viewBox
                    // of 10, 10, 110, 60 gives 100 by 50.
                    RectF rectF = svgResource.svg.getDocumentViewBox();
                    float[] viewBox = rectF != null ? new float[]{rectF.left, rectF.top, rectF.right, rectF.bottom} : null;
                    SVG svg2 = svgResource.svg;
                    float width;
                    float height;
                    if (viewBox != null) {
                        width = viewBox[2] - viewBox[0];
                        height = viewBox[3] - viewBox[1];
                    } else {
                        if (svg2.rootElement == null) {
                            throw new IllegalArgumentException("SVG document is empty");
                        }
                        width = svg2.getDocumentDimensions().width;
                        if (svg2.rootElement == null) {
                            throw new IllegalArgumentException("SVG document is empty");
                        }
                        height = svg2.getDocumentDimensions().height;
                    }
                    // A size that is not positive falls back to 512 pixels, so the size
                    // computation always gets a source size. Example: a width of 99.6 rounds to
                    // 100, and a width of 0 becomes 512.
                    int srcWidth = width > 0.0f ? MathKt.roundToInt(width) : 512;
                    int srcHeight = height > 0.0f ? MathKt.roundToInt(height) : 512;
                    Options options = svgDecoder.options;
                    Size size = options.size;
                    Size maxSize = ExtrasKt.getExtra(options, ImageRequestsKt.maxBitmapSizeKey);
                    Scale scale = options.scale;
                    // The target size comes packed in one long: the high 32 bits hold the width
                    // and the low 32 bits the height. Example: a packed value with 100 in the high
                    // half and 50 in the low half unpacks to 100 by 50.
                    long dstSize = DecodeUtils.computeDstSize(srcWidth, srcHeight, size, scale, maxSize);
                    int dstWidth = (int) (dstSize >> 32);
                    int dstHeight = (int) (dstSize & 4294967295L);
                    // The aspect ratio is re-applied only when both intrinsic dimensions are
                    // positive; with the 512 fallback, the computed size is used unchanged.
                    if (width > 0.0f && height > 0.0f) {
                        float widthScale = dstWidth / width;
                        float heightScale = dstHeight / height;
                        // Scale ordinal 0 (fill) takes the larger ratio, so the image covers the
                        // target; ordinal 1 (fit) takes the smaller, so it fits inside; any other
                        // ordinal throws. Example: an intrinsic 100 by 50 into 200 by 200 gives
                        // ratios 2 and 4, so the result is 400 by 200 for fill or 200 by 100 for
                        // fit.
                        int ordinal = scale.ordinal();
                        float multiplier;
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                throw new NoWhenBranchMatchedException();
                            }
                            multiplier = Math.min(widthScale, heightScale);
                        } else {
                            multiplier = Math.max(widthScale, heightScale);
                        }
                        // The int casts truncate toward zero, so a result can end up one pixel
                        // short.
                        dstWidth = (int) (multiplier * width);
                        dstHeight = (int) (multiplier * height);
                        // A document sized only by width and height gets a box of 0, 0, width,
                        // height, so the renderer has a viewBox to map from the intrinsic size
                        // onto the bitmap size.
                        if (viewBox == null) {
                            float[] boxValues = {0.0f, 0.0f, width, height};
                            float boxX = boxValues[0];
                            float boxY = boxValues[1];
                            float boxWidth = boxValues[2] - boxX;
                            float boxHeight = boxValues[3] - boxY;
                            SVG.Svg root = svg2.rootElement;
                            if (root == null) {
                                throw new IllegalArgumentException("SVG document is empty");
                            }
                            root.viewBox = new SVG.Box(boxX, boxY, boxWidth, boxHeight);
                        }
                    }
                    SVG.Svg root2 = svg2.rootElement;
                    if (root2 == null) {
                        throw new IllegalArgumentException("SVG document is empty");
                    }
                    // Width and height are set to 100% so the document fills whatever canvas it is
                    // drawn on, and the viewBox maps its content into the dstWidth by dstHeight
                    // bitmap.
                    root2.width = SVGParser.parseLength("100%");
                    SVG.Svg root3 = svg2.rootElement;
                    if (root3 == null) {
                        throw new IllegalArgumentException("SVG document is empty");
                    }
                    root3.height = SVGParser.parseLength("100%");
                    // CSS supplied through the request extras replaces the render options; without
                    // it, the options the resource already holds are used.
                    String css = ExtrasKt.getExtra(options, SvgCacheKey.key);
                    if (css != null) {
                        RenderOptions renderOptions = new RenderOptions();
                        renderOptions.css(css);
                        svgResource.renderOptions = renderOptions;
                    }
                    RenderOptions renderOptions2 = svgResource.renderOptions;
                    // Renders into a bitmap of the computed size and reports the result as sampled
                    // by passing true.
                    Bitmap bitmap = ImageUtils.toBitmap(new SvgImage(svg2, renderOptions2, dstWidth, dstHeight));
                    BitmapImage image = new BitmapImage(bitmap);
                    return new DecodeResult(image, true);
                case 2:
                    // Collects the descriptor of each type-parameter serializer. With no type
                    // info, or no type-parameter serializers, null is passed on instead of an
                    // empty list.
                    TypeSerializers typeSerializers = ((SerializerOwner) this.target).typeInfo;
                    ArrayList list = null;
                    if (typeSerializers != null) {
                        Serializer[] serializers = typeSerializers.typeParametersSerializers();
                        if (serializers != null) {
                            list = new ArrayList<>(serializers.length);
                            for (Serializer serializer : serializers) {
                                list.add(serializer.getDescriptor());
                            }
                        }
                    }
                    return SerializerUtils.descriptorOf(list);
                case 3:
                    return ((Iterable) this.target).iterator();
                case 4:
                    return AwesomeBarWrapper.createConcatAdapter((AwesomeBarWrapper) this.target);
                case 5:
                    String string = ((PromptFeatureDelegate) this.target).arguments().getString("KEY_MESSAGE");
                    // Throws if the message argument is missing, instead of returning null.
                    Intrinsics.checkNotNull(string);
                    return string;
                case 6:
                    // Bundle.getBoolean reads a missing KEY_PRIVATE flag as false.
                    return Boolean.valueOf(((PrivateTabPromptDelegate) this.target).arguments().getBoolean("KEY_PRIVATE"));
                case 7:
                    WebAppUseCases useCases = (WebAppUseCases) this.target;
                    return new WebAppUseCases.AddToHomescreenUseCase(useCases.context, useCases.store, useCases.shortcutManager);
                case 8:
                    Context context = (Context) this.target;
                    RecentlyClosedTabsDatabase database;
                    // Locking on the companion makes the Room database one instance per process.
                    // The first call builds it under the file name recently_closed_tabs and stores
                    // it, and later calls return the stored instance.
                    synchronized (RecentlyClosedTabsDatabase.Companion) {
                        database = RecentlyClosedTabsDatabase.instance;
                        if (database == null) {
                            RoomDatabase built = Room.databaseBuilder(context, RecentlyClosedTabsDatabase.class, "recently_closed_tabs").build();
                            RecentlyClosedTabsDatabase.instance = (RecentlyClosedTabsDatabase) built;
                            database = (RecentlyClosedTabsDatabase) built;
                        }
                    }
                    return database;
                case 9:
                    Application application = (Application) ((PublicSuffixContext) this.target).application;
                    return new WifiConnectionMonitor(application);
                case 10:
                    PrivacyDialog privacyDialog = (PrivacyDialog) this.target;
                    // Forces the lazy manifest storage and combines it with the dialog holder's
                    // context and HTTP client.
                    return new WebAppShortcutManager(privacyDialog.context, privacyDialog.httpClient(), (ManifestStorage) privacyDialog.manifestStorage.getValue());
                case 11:
                    TabsHolder tabsHolder = (TabsHolder) this.target;
                    // Forces the config's lazy options and pairs them with the context's
                    // resources; the third argument is always true.
                    ProviderConfig.Options providerOptions = (ProviderConfig.Options) tabsHolder.config.options.getValue();
                    Resources resources = tabsHolder.context.getResources();
                    Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                    return new ResourceProvider(providerOptions, resources, true);
                case 12:
                    IntentSessionHost intentSessionHost = (IntentSessionHost) this.target;
                    return new WebAppUseCases(intentSessionHost.context, intentSessionHost.store, intentSessionHost.shortcutManager);
                case 13:
                    return SavedStateHandleSupport.getSavedStateHandlesVM((ViewModelStoreOwner) this.target);
                case 14:
                    BrowserMenuBuilder browserMenuBuilder = (BrowserMenuBuilder) this.target;
                    Integer integer = 2131296538;
                    HomeArgs args = new HomeArgs(false, false);
                    // Navigates to a fixed destination with both home arguments false.
                    MessageFactory.navigate(browserMenuBuilder.navController, integer, args);
                    return Unit.INSTANCE;
                case 15:
                    HomeActivity homeActivity = (HomeActivity) this.target;
                    // Toggles the browsing mode: the current mode's isPrivate result is negated
                    // and turned back into a BrowsingMode, so private becomes normal and normal
                    // becomes private.
                    boolean isPrivate = ((BrowsingMode) homeActivity.getBrowsingModeManager().mode).isPrivate();
                    BrowsingMode mode = BrowsingMode.Companion.fromBoolean(!isPrivate);
                    homeActivity.getBrowsingModeManager().setMode(mode);
                    return Unit.INSTANCE;
                case 16:
                    BrowserStore store = (BrowserStore) this.target;
                    // The store is used only for the null check; the returned use case is built
                    // without it.
                    Intrinsics.checkNotNullParameter(store, "store");
                    return new SessionUseCases.StoreBoundUseCase();
                case 17:
                    SitePermissionsDatabase_Impl db = (SitePermissionsDatabase_Impl) this.target;
                    return new ConversationDao(db);
                case 18:
                    ToolbarActions toolbarActions = ((ExternalAppBrowserFragment) this.target).toolbarActions;
                    // Throws if the fragment's toolbar actions are not set; otherwise it
                    // dispatches ExternalAppUpdate with the flag true.
                    Intrinsics.checkNotNull(toolbarActions);
                    toolbarActions.dispatch(new ToolbarItem.ExternalAppUpdate(true));
                    return Unit.INSTANCE;
                case 19:
                    int downloadMarker = DownloadService.initMarker;
                    // Reaches the browser store through the components looked up from the download
                    // service.
                    return ContextStringHelper.componentsOf((DownloadService) this.target).getCore().getStore();
                case 20:
                    ((CustomizationFragment) this.target).setSelection(-1);
                    return Unit.INSTANCE;
                case 21:
                    WebView webView = (WebView) this.target;
                    // A null WebView is ignored instead of throwing.
                    if (webView != null) {
                        webView.reload();
                    }
                    return Unit.INSTANCE;
                case 22:
                    ((Function0) this.target).invoke();
                    return Unit.INSTANCE;
                case 23:
                    ((ClickTarget) this.target).onClick.invoke();
                    return Unit.INSTANCE;
                case 24:
                    // Adapts a paging DataSource factory into a PagingSource factory and
                    // immediately creates one source from it.
                    return (PagingSource) DataSource.Factory.asPagingSourceFactory((DataSource.Factory) this.target).invoke();
                case 25:
                    ((Function1) this.target).invoke("history_route");
                    return Unit.INSTANCE;
                case 26:
                    ((TabsTrayNavigation) this.target).onAction.invoke(TabsTrayNavigation.Action.Dismiss.INSTANCE);
                    return Unit.INSTANCE;
                case 27:
                    ((BrowserTrayMenu) this.target).onItemClick.invoke(BrowserTrayMenu.Item.SelectTabs.INSTANCE);
                    return Unit.INSTANCE;
                case 28:
                    return ((RealImageLoader) this.target).getMemoryCache();
                default:
                    // Builds and shows the agreement dialog. Accept runs ActionFunction0 with
                    // opcode 22, which falls to that class's default branch and accepts the
                    // agreement; decline runs TaskThunk with opcode 27. Each action is wrapped in
                    // a listener thunk with the same opcode, and the dialog is stored on the
                    // fragment before show(). requireActivity() throws if the fragment is
                    // detached.
                    UserAgreementFragment agreementFragment = (UserAgreementFragment) this.target;
                    ActionFunction0 acceptAction = new ActionFunction0(agreementFragment, 22);
                    TaskThunk declineAction = new TaskThunk(agreementFragment, 27);
                    FragmentActivity activity = agreementFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                    UserAgreementDialog dialog = new UserAgreementDialog(activity);
                    ActionListenerThunk acceptListener = new ActionListenerThunk(acceptAction, 22);
                    CallbackThunk declineListener = new CallbackThunk(declineAction, 27);
                    dialog.onAccept = acceptListener;
                    dialog.onDecline = declineListener;
                    agreementFragment.agreementDialog = dialog;
                    dialog.show();
                    return Unit.INSTANCE;
            }
        } catch (Throwable th) {
            // rethrow never returns normally, so the original throwable, checked or not,
            // propagates from invoke() as it is.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
