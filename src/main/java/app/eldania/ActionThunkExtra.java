/*
 * Holds a second set of deferred actions with the same Function0 shape. The id chosen at
 * construction picks a branch in invoke(), which casts the stored target and either runs a side
 * effect returning Unit, or creates and returns an object such as a DAO, adapter, paint or open
 * helper. The caller must pair id and target, since nothing checks the target type before the
 * cast. Unlike ActionThunk, invoke has no surrounding catch, so runtime exceptions from a branch
 * propagate directly.
 */
package app.eldania;

import app.ads2.ToastHolder;
import app.functions2.VoidAction;
import app.helpers.ActionDispatcher;
import androidx.compose.runtime.MutableState;
import app.settings.WallpaperDialogFragment;
import app.support3.AppPreferences;
import com.talvono.browser.oversea.base.AppGlobals;
import com.talvono.browser.oversea.components.bookmarks.BookmarksUseCase;
import com.talvono.browser.oversea.components.storage.ShortcutsStorage;
import com.talvono.browser.oversea.tabstray.TabsTrayInteractor;
import com.talvono.browser.oversea.view.menu.MenuDialog;
import dbsupport.DatabaseDeleter;
import com.talvono.browser.oversea.ext.ContextKt;
import com.talvono.browser.oversea.ext.ContextStringHelper;
import mozilla.components.support.base.feature.LifecycleAwareFeature;
import mozilla.components.support.base.feature.ViewBoundFeatureWrapper;
import fragments.ItemListFragment;
import holders.IntentSessionHost;
import app.components.PublicSuffixContext;
import holders.StorageComponents;
import holders.TabsHolder;
import mozilla.components.browser.state.state.ContentState;
import mozilla.components.browser.state.state.TabSessionState;
import tabcollections.CollectionsDao;
import tablist.TabListOptions;
import tabs.TabCreator;
import tray.TabsTrayPanel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import com.talvono.ai.core.database.AiDatabase_Impl;
import com.talvono.ai.core.database.dao.ConversationDao_Impl;
import com.talvono.browser.oversea.BrowserApplication;
import com.talvono.browser.oversea.browser.BaseBrowserFragment;
import com.talvono.browser.oversea.browser.BrowserFragment;
import com.talvono.browser.oversea.data.database.BrowserDatabase;
import com.talvono.browser.oversea.downloads.DownloadService;
import com.talvono.browser.oversea.library.bookmarks.BookmarkItemMenu;
import com.talvono.browser.oversea.settings.CustomizationFragment;
import com.talvono.browser.oversea.tabstray.TabsTrayStore;
import com.talvono.browser.oversea.tabstray.browser.BrowserTabsAdapter;
import com.talvono.browser.oversea.view.InputEnhanceSliderView;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import mozilla.components.feature.prompts.dialog.SaveLoginDialogFragment;
import mozilla.components.feature.sitepermissions.SitePermissionsFeature;
import mozilla.components.feature.sitepermissions.SitePermissionsRules;
import mozilla.components.feature.tab.collections.db.TabCollectionDatabase_Impl;
import mozilla.components.ui.widgets.WidgetSiteItemView;

// Shared initializer/callback whose behaviour is selected by id.
public final class ActionThunkExtra implements Function0 {
    /**
     * Branch selector. Values 0 to 24 have dedicated cases, and every other value runs the default
     * VoidAction branch.
     */
    public final int id;
    /**
     * Object the selected branch casts and acts on; it must have the type that branch expects.
     */
    public final Object target;

    public ActionThunkExtra(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                ((BookmarkItemMenu) this.target).onItemTapped.invoke(BookmarkItemMenu.Item.OpenInNewTab);
                return Unit.INSTANCE;
            case 1:
                int i = InputEnhanceSliderView.FLAGS;
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                // Builds a fresh anti-aliased, filled paint with round caps in light grey. The
                // stroke width is copied from the slider at call time, so later width changes do
                // not reach an already built paint.
                paint.setColor(Color.parseColor("#CCCCCC"));
                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeWidth(((InputEnhanceSliderView) this.target).strokeWidth);
                return paint;
            case 2:
                ((MenuDialog) this.target).dismiss();
                return Unit.INSTANCE;
            case 3:
                KProperty[] kPropertyArr = SaveLoginDialogFragment.p;
                // Returns the login origin from the fragment arguments, throwing
                // NullPointerException when the key is missing.
                String string = ((SaveLoginDialogFragment) this.target).requireArguments().getString("KEY_LOGIN_ORIGIN");
                Intrinsics.checkNotNull(string);
                return string;
            case 4:
                return new ConversationDao_Impl((AiDatabase_Impl) this.target);
            case 5:
                BaseBrowserFragment baseBrowserFragment = (BaseBrowserFragment) this.target;
                // Does nothing when the fragment has no context, for example after detachment,
                // since the components lookup needs one.
                if (baseBrowserFragment.getContext() != null) {
                    SitePermissionsRules rules = ContextKt.getRequireComponents(baseBrowserFragment).getSettings().getSitePermissionsRules();
                    ViewBoundFeatureWrapper<SitePermissionsFeature> wrapper = baseBrowserFragment.sitePermissionsFeature;
                    // Update the rules of the feature only while it is bound.
                    synchronized (wrapper) {
                        // The rules are read from settings on each call, so a bound feature
                        // receives current values. When get() returns null, nothing is stored for
                        // a later binding.
                        LifecycleAwareFeature feature = wrapper.get();
                        if (feature != null) {
                            ((SitePermissionsFeature) feature).setSitePermissionsRules(rules);
                            Unit unit = Unit.INSTANCE;
                        }
                    }
                }
                return Unit.INSTANCE;
            case 6:
                TabSessionState tabSession = ((BrowserFragment) this.target).getTabSession();
                ContentState content = tabSession != null ? tabSession.getContent() : null;
                // True only when a tab session exists, has content, and that content is active; a
                // missing session or content yields false.
                return Boolean.valueOf(content != null && content.active);
            case 7:
                int i2 = WidgetSiteItemView.$stable;
                // Finds a child text view by a fixed resource id; findViewById returns null when
                // the layout lacks it.
                return (TextView) ((WidgetSiteItemView) this.target).findViewById(2131296562);
            case 8:
                return new AppPreferences(((PublicSuffixContext) this.target).context);
            case 9:
                return new ShortcutsStorage(((StorageComponents) this.target).context);
            case 10:
                TabsHolder tabsHolder = (TabsHolder) this.target;
                // Same construction as ActionThunk id 11, but with the flag true.
                return new TabCreator(tabsHolder.context, tabsHolder.tabsUseCases, true);
            case 11:
                return new mozilla.components.feature.top.sites.TopSitesUseCases(((IntentSessionHost) this.target).topSites);
            case 12:
                return new BookmarksUseCase.AddBookmarksUseCase((mozilla.components.browser.storage.sync.a_2) this.target);
            case 13:
                // Returns the shortcuts DAO from the database obtained for the storage's context.
                return BrowserDatabase.Companion.getInstance(((ShortcutsStorage) this.target).context).shortcutsDao();
            case 14:
                ((Function1) this.target).invoke("preview_image_route?previewImageMessageId={previewImageMessageId}&previewImagePosition={previewImagePosition}");
                return Unit.INSTANCE;
            case 15:
                ArrayList<String> stringArrayList = ((ItemListFragment) this.target).requireArguments().getStringArrayList("labels");
                // Fails with NullPointerException if the arguments hold no labels list.
                Intrinsics.checkNotNull(stringArrayList);
                return stringArrayList;
            case 16:
                int i3 = DownloadService.FLAGS;
                return ContextStringHelper.getComponents((DownloadService) this.target).getCore();
            case 17:
                return new CollectionsDao((TabCollectionDatabase_Impl) this.target);
            case 18:
                mozilla.components.feature.session.b_2.k_2.a(ContextKt.getRequireComponents((CustomizationFragment) this.target).getUseCases().getSessionUseCases().getUseCase(), null, 3);
                return Unit.INSTANCE;
            case 19:
                ((WallpaperDialogFragment) this.target).dismissDialog();
                // Cancels any toast still stored in the shared holder before replacing it, so
                // repeated triggers replace rather than stack toasts.
                Toast toast = ToastHolder.toast;
                if (toast != null) {
                    toast.cancel();
                }
                AtomicBoolean initialized = AppGlobals.initialized;
                // The new toast is created with null text and stored in the holder before the
                // dispatcher sets its message from a string resource and shows it.
                Toast makeText = Toast.makeText(AppGlobals.getApplicationContext(), (CharSequence) null, 0);
                ToastHolder.toast = makeText;
                ActionDispatcher.showToast(makeText, "apply(...)", 2131952832, 0);
                return Unit.INSTANCE;
            case 20:
                FrameworkSQLiteOpenHelper frameworkSQLiteOpenHelper = (FrameworkSQLiteOpenHelper) this.target;
                SQLiteOpenHelper openHelper;
                // Place the database in the no-backup directory when requested and a name is set.
                if (frameworkSQLiteOpenHelper.b != null && frameworkSQLiteOpenHelper.d) {
                    Context context = frameworkSQLiteOpenHelper.a;
                    // The absolute path under the no-backup directory replaces the bare name, so
                    // the helper opens that file instead of the default database location.
                    File noBackupFilesDir = context.getNoBackupFilesDir();
                    File file = new File(noBackupFilesDir, frameworkSQLiteOpenHelper.b);
                    String absolutePath = file.getAbsolutePath();
                    FrameworkSQLiteOpenHelper.a_2 holder = new FrameworkSQLiteOpenHelper.a_2();
                    DatabaseDeleter.Callback databaseDeleterCallback = frameworkSQLiteOpenHelper.c;
                    boolean z = frameworkSQLiteOpenHelper.e;
                    Context context2 = frameworkSQLiteOpenHelper.a;
                    openHelper = new FrameworkSQLiteOpenHelper.OpenHelper(context2, absolutePath, holder, databaseDeleterCallback, z);
                } else {
                    // Otherwise the name is passed unchanged; a null name here gives
                    // SQLiteOpenHelper an in-memory database.
                    FrameworkSQLiteOpenHelper.a_2 holder2 = new FrameworkSQLiteOpenHelper.a_2();
                    String str = frameworkSQLiteOpenHelper.b;
                    boolean z2 = frameworkSQLiteOpenHelper.e;
                    Context context3 = frameworkSQLiteOpenHelper.a;
                    DatabaseDeleter.Callback databaseDeleterCallback2 = frameworkSQLiteOpenHelper.c;
                    openHelper = new FrameworkSQLiteOpenHelper.OpenHelper(context3, str, holder2, databaseDeleterCallback2, z2);
                }
                // Applies the stored write-ahead-logging setting to whichever helper was built,
                // before returning it.
                openHelper.setWriteAheadLoggingEnabled(frameworkSQLiteOpenHelper.g);
                return openHelper;
            case 21:
                ((MutableState) this.target).setValue(true);
                return Unit.INSTANCE;
            case 22:
                // Resolves the lazily held database via getValue and returns its pinned-site DAO.
                return ((mozilla.components.feature.top.sites.PinnedSiteStorage) this.target).database.getValue().pinnedSiteDao();
            case 23:
                TabsTrayPanel panel = (TabsTrayPanel) this.target;
                TabsTrayStore store = panel.store;
                TabsTrayInteractor interactor = panel.interactor;
                // ConcatAdapter lists the options adapter's items before the tab adapter's items
                // in one RecyclerView. Both adapters share the panel's store and interactor.
                return new ConcatAdapter(new RecyclerView.Adapter[]{new TabListOptions(store, interactor), new BrowserTabsAdapter(panel.context, interactor, panel.store, panel.lifecycleOwner)});
            case 24:
                int i4 = BrowserApplication.FLAGS;
                BrowserApplication application = (BrowserApplication) this.target;
                // Creates a new PublicSuffixContext around the application on every invoke;
                // nothing is cached here.
                return new PublicSuffixContext(application);
            default:
                ((VoidAction) this.target).invoke();
                // Ids outside 0 to 24 run the VoidAction target and always return Unit.
                return Unit.INSTANCE;
        }
    }
}
