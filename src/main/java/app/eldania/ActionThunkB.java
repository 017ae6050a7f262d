/*
 * Bundles a second set of small zero-argument actions behind one Function0, using the same scheme
 * as ActionThunkA. The constructor fixes a receiver and a case number, and invoke() casts the
 * receiver to the type that case needs. Each case then either performs an action and returns
 * Unit.INSTANCE or computes and returns a value. Several cases read fragment arguments such as
 * choices, the login realm, the identity provider or the report title, others build objects such
 * as a DAO, crash reporter or wallpaper adapter, and some mirror ActionThunkA cases with the
 * opposite value. ActionThunkA case 11 uses case 9 here to read the auto picture-in-picture
 * preference.
 */
package app.eldania;

import app.actions.click.BaseItemAdapter;
import kotlin.Unit;
import mozilla.components.support.utils.ext.BundleKt;
import kotlin.collections.CollectionsKt;
import app.components.CrashComponents;
import app.components.LinkComponents;
import com.talvono.browser.oversea.ext.ContextKt;
import com.talvono.browser.oversea.ext.ContextStringHelper;
import mozilla.components.support.ktx.android.view.ViewKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;
import kotlin.reflect.KProperty;
import androidx.preference.PreferenceManager;
import mozilla.components.feature.prompts.dialog.ChoiceDialogFragment;
import app.pwa.ManifestDao;
import kotlin.jvm.internal.Intrinsics;
import app.report.ReportDialogFragment;
import app.settings.SettingsActionListener;
import app.settings.WallpaperAdapter;
import app.support3.GleanMetricsRegistry;
import app.toolbar.ToolbarActions;
import app.ui.binding.HomeBinding;
import app.ui.binding.UrlBarBinding;
import app.ui.dialogs.ToolbarItem;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.webkit.JsResult;
import android.widget.ImageButton;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.talvono.ai.feature.conversation.ui.userinput.OptionType;
import com.talvono.browser.oversea.HomeActivity;
import com.talvono.browser.oversea.R;
import com.talvono.browser.oversea.browser.BrowserFragment;
import com.talvono.browser.oversea.components.CrashReporter;
import com.talvono.browser.oversea.downloads.DownloadService;
import com.talvono.browser.oversea.home.HomeMenu;
import com.talvono.browser.oversea.library.bookmarks.BookmarkItemMenu;
import com.talvono.browser.oversea.search.BrowserSearchDialogFragment;
import com.talvono.browser.oversea.search.browserawesomebar.AwesomeBarSuggestionSetup;
import com.talvono.browser.oversea.settings.WallpaperPreference;
import com.talvono.browser.oversea.view.DDUEditText;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

import mozilla.components.concept.engine.prompt.Choice;
import mozilla.components.concept.identitycredential.Provider;
import mozilla.components.feature.prompts.dialog.SaveLoginDialogFragment;
import mozilla.components.feature.pwa.db.ManifestDatabase_Impl;
import mozilla.components.ui.widgets.WidgetSiteItemView;

public final class ActionThunkB implements Function0 {
    /**
     * Chooses the branch of invoke(): 0 to 23 have their own branches, and any other value reaches
     * the default, which casts the receiver to HomeActivity.
     */
    public final int caseIndex_;

    /**
     * The object the chosen branch acts on; its type must match the cast in that branch or
     * invoke() throws ClassCastException.
     */
    public final Object receiver_;

    public ActionThunkB(Object arg, int caseIndex) {
        this.caseIndex_ = caseIndex;
        this.receiver_ = arg;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex_) {
            case 0:
                ((BookmarkItemMenu)this.receiver_).onItemTapped.invoke(BookmarkItemMenu.Item.OpenAllInNewTabs);
                return Unit.INSTANCE;
            case 1: {
                Bundle bundle = ((ChoiceDialogFragment)this.receiver_).requireArguments();
                Parcelable[] parcelables = null;
                // From API 33 the typed getParcelableArray filters by class itself; older releases
                // fetch the raw array and keep only Choice elements by hand, so both paths hold
                // nothing but Choice instances.
                if (Build.VERSION.SDK_INT >= 33) {
                    parcelables = (Parcelable[])bundle.getParcelableArray("KEY_CHOICES", Choice.class);
                } else {
                    Parcelable[] parcelableArray = bundle.getParcelableArray("KEY_CHOICES");
                    if (parcelableArray != null) {
                        ArrayList<Parcelable> list = new ArrayList<>();
                        for (Parcelable parcelable : parcelableArray) {
                            if (parcelable instanceof Choice) {
                                list.add(parcelable);
                            }
                        }
                        // Building a Choice[] rather than a Parcelable[] is what lets the later
                        // cast to Choice[] succeed; if no element is a Choice the result is a
                        // zero-length array.
                        parcelables = list.toArray(new Choice[0]);
                    }
                }
                Choice[] choices = (Choice[])parcelables;
                // A missing KEY_CHOICES entry returns an empty array, never null.
                return (choices == null) ? new Choice[0] : choices;
            }
            case 2: {
                KProperty<Object>[] properties = SaveLoginDialogFragment.p;
                // Returns null when the KEY_LOGIN_HTTP_REALM argument is absent;
                // requireArguments() throws if the fragment has no arguments.
                return ((SaveLoginDialogFragment)this.receiver_).requireArguments().getString("KEY_LOGIN_HTTP_REALM");
            }
            // Cancels the JavaScript dialog result, reporting the dialog as dismissed to the page.
            case 3:
                ((JsResult)this.receiver_).cancel();
                return Unit.INSTANCE;
            case 4: {
                Object provider = BundleKt.getParcelableCompat(
                        ((mozilla.components.feature.prompts.identitycredential.e_2)this.receiver_).M(),
                        "KEY_PROVIDER", Provider.class);
                // Unlike the accounts list in ActionThunkA case 7, a missing provider is an error
                // and throws IllegalArgumentException.
                if (provider == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                return provider;
            }
            case 5:
                return new ManifestDao((ManifestDatabase_Impl)this.receiver_);
            case 6: {
                ToolbarActions toolbarActions = ((BrowserFragment)this.receiver_).toolbarActions;
                // Throws NullPointerException if toolbar actions are unset; sends a toggle with
                // false, the counterpart of ActionThunkA case 9.
                Intrinsics.checkNotNull(toolbarActions);
                toolbarActions.onItemSelected(new ToolbarItem.Toggle(false));
                return Unit.INSTANCE;
            }
            case 7: {
                int stability = WidgetSiteItemView.$stable;
                // The cast gives an ImageButton or null, since findViewById returns null when the
                // id is absent.
                return (ImageButton)((WidgetSiteItemView)this.receiver_).findViewById(R.id.trackingProtectionIcon);
            }
            case 8:
                return new CrashReporter(((CrashComponents)this.receiver_).context);
            case 9: {
                LinkComponents linkComponents = (LinkComponents)this.receiver_;
                Context context = linkComponents.context;
                // Reads the default shared preferences each time invoke runs, so a changed setting
                // is seen on the next call; an unset key yields false, returned as a boxed
                // Boolean.
                return PreferenceManager.getDefaultSharedPreferences(context)
                        .getBoolean(ContextKt.getPreferenceKey(linkComponents.context,
                                R.string.pref_key_auto_pip), false);
            }
            case 10:
                ((androidx.lifecycle.f_2)this.receiver_).m = null;
                return Unit.INSTANCE;
            case 11: {
                HomeBinding binding = ((BrowserSearchDialogFragment)this.receiver_).binding;
                Intrinsics.checkNotNull(binding);
                UrlBarBinding urlBar = binding.urlBarContainer.urlBar;
                DDUEditText searchEditText = urlBar.searchEditText;
                // Hides the soft keyboard, then clears focus from the search field; the binding
                // must be non-null or checkNotNull throws.
                ViewKt.hideKeyboard(searchEditText);
                urlBar.searchEditText.clearFocus();
                return Unit.INSTANCE;
            }
            case 12:
                return ContextStringHelper.getComponents(((AwesomeBarSuggestionSetup)this.receiver_).activity);
            case 13:
                return ((mozilla.components.feature.sitepermissions.a_2)this.receiver_).a.invoke();
            case 14: {
                String string = ((ReportDialogFragment)this.receiver_).requireArguments().getString("title");
                // Throws NullPointerException when the title argument is missing, as session_id
                // does in ActionThunkA case 17.
                Intrinsics.checkNotNull(string);
                return string;
            }
            case 15: {
                int stability = DownloadService.STABILITY;
                return ContextStringHelper.getComponents((DownloadService)this.receiver_).getCore()
                        .downloadManager.getValue();
            }
            // Writing false to the Compose state notifies any composition that reads it.
            case 16:
                ((MutableState)this.receiver_).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 17: {
                // Each call builds a fresh adapter whose item clicks go to a
                // SettingsActionListener made for this preference with the number 2.
                BaseItemAdapter adapter = new WallpaperAdapter(false);
                adapter.itemClickListener = new SettingsActionListener(
                        (WallpaperPreference)this.receiver_, 2);
                return adapter;
            }
            case 18: {
                coil3.ComponentRegistry registry = (coil3.ComponentRegistry)this.receiver_;
                // Flattens the supplier lists into one new ArrayList; with a single supplier the
                // loop runs once, so a registry holding three fetcher factories gives a
                // three-element result.
                List factories = CollectionsKt.listOf((Function0) registry::getFetcherFactories);
                ArrayList list = new ArrayList<>();
                int size = factories.size();
                for (int index = 0; index < size; index++) {
                    CollectionsKt.addAll(list, (Iterable)((Function0)factories.get(index)).invoke());
                }
                factories = EmptyList.INSTANCE;
                return list;
            }
            case 19:
                // Returns the list's current size boxed as an Integer.
                return ((SnapshotStateList)this.receiver_).size();
            // Passes OptionType.WRITING to the receiving callback; ActionThunkC case 19 passes
            // AI_IMAGE the same way.
            case 20:
                ((Function1)this.receiver_).invoke(OptionType.WRITING);
                return Unit.INSTANCE;
            // Hands the History2 menu item to the menu's selection callback.
            case 21:
                ((Function1)((HomeMenu)this.receiver_).onItemSelected).invoke(HomeMenu.Item.History2.INSTANCE);
                return Unit.INSTANCE;
            case 22:
                return new mozilla.components.feature.top.sites.TopSitesUseCases.RemoveTopSiteUseCase(
                        (mozilla.components.feature.top.sites.DefaultTopSitesStorage)this.receiver_);
            case 23: {
                GleanMetricsRegistry registry = (GleanMetricsRegistry)this.receiver_;
                // Index 51 picks the property object passed with confirmCrashesHaveShown, and the
                // delegate's setValue takes the owning registry, that property and the new value
                // false.
                KProperty<Object> property = GleanMetricsRegistry.delegatedProperties[51];
                registry.confirmCrashesHaveShown.setValue(registry, property, Boolean.FALSE);
                return Unit.INSTANCE;
            }
            // Any other case number calls getComponents on the activity and discards the result,
            // as ActionThunkA case 24 does.
            default: {
                int stability = HomeActivity.STABILITY;
                ContextStringHelper.getComponents((HomeActivity)this.receiver_);
                return Unit.INSTANCE;
            }
        }
    }
}
