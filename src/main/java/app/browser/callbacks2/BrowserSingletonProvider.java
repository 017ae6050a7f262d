/*
 * Implements a Kotlin no-argument function whose invoke, chosen by the final factoryIndex, returns
 * one of twenty kinds of result. These include an OkHttp logging interceptor whose level follows
 * the release channel, a Retrofit proxy for AdApi, the shared MarketDataSource, a Coil decoder
 * list, a JNA binding returned only after the native library passes a version and checksum check,
 * UI stores and components, Glean values, constants, or Unit after showing a toast. The provider
 * holds no cache of its own; the one shared instance lives in MarketDataSource's static field.
 * Case 9 does the most work, loading the native library twice and calling dozens of checksum
 * functions before it returns.
 */
package app.browser.callbacks2;

import app.ads2.ToastHolder;

import app.components.LazyComponent;

import app.ui.dialogs.DialogCallbackImpl;

import api.AdApi;

import kotlin.Unit;

import com.halilibo.richtext.ui.FormattedListKt;

import com.halilibo.richtext.ui.RichTextStyle;

import com.halilibo.richtext.ui.RichTextStyleKt;

import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlinx.serialization.json.JsonObjectSerializer;

import android.widget.Toast;

import com.talvono.browser.oversea.base.AppGlobals;
import com.talvono.browser.oversea.base.ReleaseChannel;
import com.talvono.browser.oversea.base.data.datasource.MarketDataSource;
import com.talvono.browser.oversea.components.toolbar.BrowserFragmentStore;
import com.sun.jna.Library;
import com.sun.jna.Native;


import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.ServiceConfigurationError;
import java.util.concurrent.atomic.AtomicBoolean;

import mozilla.appservices.places.uniffi.IntegrityCheckingUniffiLib;
import mozilla.appservices.places.uniffi.J_2;
import mozilla.appservices.places.uniffi.P_2;
import mozilla.components.browser.toolbar.display.OriginView;
import mozilla.telemetry.glean.GleanMetrics.GleanDatabase;
import mozilla.telemetry.glean.GleanMetrics.GleanInternalMetrics;
import mozilla.telemetry.glean.GleanMetrics.GleanInternalMetricsAttribution;
import mozilla.telemetry.glean.GleanMetrics.GleanUpload;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Same scheme as the other providers: factoryIndex picks the object invoke returns, and any index
 * outside 0 to 19 falls to the default, which returns Unit.INSTANCE. Cases 3, 8, 10 and 11 build a new
 * object on every call, while case 4 keeps one shared instance.
 */
public final class BrowserSingletonProvider implements kotlin.jvm.functions.Function0 {
    /**
     * Final, so each instance runs the same branch on every invoke.
     */
    public final int factoryIndex;

    /**
     * No range check: any int is accepted, and values outside 0 to 19 reach the default branch.
     */
    public BrowserSingletonProvider(int index) {
        factoryIndex = index;
    }

    @Override
    public final Object invoke() {
        switch (factoryIndex) {
            case 0:
            {
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

                ReleaseChannel channel = DeviceInfo.channel;
                // getClass() throws NullPointerException when DeviceInfo.channel is null, before a
                // level is chosen.
                channel.getClass();
                HttpLoggingInterceptor.Level level;
                // Switches on the enum ordinal, so the result follows ReleaseChannel's declaration
                // order: the constant at position 2 gets NONE, and any other, for example ordinal
                // 0, gets BODY, which logs headers and bodies. Reordering the enum constants
                // changes which channel has logging turned off.
                switch (channel.ordinal()) {
                    case 2:
                    {
                        level = HttpLoggingInterceptor.Level.NONE;
                        break;
                    }
                    default:
                    {
                        level = HttpLoggingInterceptor.Level.BODY;
                        break;
                    }
                }

                interceptor.setLevel(level);
                return interceptor;
            }
            case 1:
            {
                Class<?> current = FormattedListKt.class;
                // Returns the autoboxed Integer 0.
                return 0;
            }
            case 2:
            {
                ProvidableCompositionLocal local = RichTextStyleKt.getLocalRichTextStyle();
                // Returns the RichTextStyle default taken from its companion.
                return RichTextStyle.Companion.getDefault();
            }
            case 3:
            {
                retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder();
                // Retrofit requires the base URL path to end in '/'; this one does.
                builder.baseUrl("https://ads.example/api/v1/");
                AtomicBoolean initialized = AppGlobals.initialized;
                okhttp3.Call.Factory callFactory = AppGlobals.getJobContext();
                // Throws NullPointerException if AppGlobals.getJobContext() returns null, so the
                // builder never gets a null call factory.
                Objects.requireNonNull(callFactory, "factory == null");

                builder.callFactory(callFactory);

                // Retrofit tries converter factories in the order they were added, so the scalars
                // converter takes String and primitive bodies before the
                // AppGlobals.getNetworkClient() factory sees them.
                builder.addConverterFactory(retrofit2.converter.scalars.ScalarsConverterFactory.create());
                builder.addConverterFactory(AppGlobals.getNetworkClient());
                retrofit2.Retrofit retrofit = builder.build();

                // create returns a dynamic proxy, and each AdApi method call becomes an HTTP call
                // made through the call factory set above.
                return (AdApi) retrofit.create(AdApi.class);
            }
            case 4:
            {
                MarketDataSource.Companion companion = MarketDataSource.Companion;
                MarketDataSource dataSource = MarketDataSource.instance;

                MarketDataSource result;

                // Double-checked creation: the unlocked read returns quickly once the instance
                // exists, and the re-read under the companion lock keeps two racing threads from
                // each creating a MarketDataSource.
                if (dataSource == null) {
                    synchronized (companion) {
                        dataSource = MarketDataSource.instance;

                        if (dataSource == null) {
                            dataSource = new MarketDataSource();
                            // Once stored here, later calls take the unlocked path and return this
                            // same object.
                            MarketDataSource.instance = dataSource;
                        }
                    }
                }

                result = dataSource;
                return result;
            }
            case 5:
            {
                // Returns the descriptor of the JsonObjectSerializer singleton.
                return JsonObjectSerializer.INSTANCE.getDescriptor();
            }
            case 6:
            {
                Object localOwner = androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.INSTANCE;
                // This factory yields null, so its callers must accept a null result.
                return null;
            }
            case 7:
            {
                int value = OriginView.g;
                return Boolean.TRUE;
            }
            case 8:
            {
                Iterator iterator;
                coil3.util.DecoderServiceLoaderTarget[] array;

                try {
                    // Two entries, iterated in array order: the GIF decoder first, then the SVG one.
                    array = new coil3.util.DecoderServiceLoaderTarget[]{new coil3.gif.internal.GifDecoderServiceLoaderTarget(), new coil3.svg.internal.SvgDecoderServiceLoaderTarget()};
                    iterator = Arrays.asList(array).iterator();
                } catch (Throwable error) {
                    // Any Throwable from constructing either target is rewrapped as
                    // ServiceConfigurationError with the same message and cause, as ServiceLoader
                    // reports faulty providers, so one failing decoder stops the whole list.
                    throw new ServiceConfigurationError(error.getMessage(), error);
                }

                // The iterator is read once into a two-element immutable list in array order, with
                // fresh target objects on every call.
                return coil3.util.Collections_jvmCommonKt.toImmutableList(kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.asSequence(iterator)));
            }
            case 9:
            {
                // Make sure the loaded native library matches these bindings before handing it out.
                Library library = Native.load(J_2.a(), IntegrityCheckingUniffiLib.class);
                // Throws NullPointerException naming load(...) if JNA returned null, before the
                // cast below.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(library, "load(...)");
                // Native.load returns a proxy implementing the requested interface, so the cast
                // holds for any non-null result.
                IntegrityCheckingUniffiLib lib = (IntegrityCheckingUniffiLib) library;

                int expected = 29;
                // JNA maps each interface method to the exported native function of the same name
                // and looks it up on first call, so a function the library lacks raises
                // UnsatisfiedLinkError here rather than a mismatch exception.
                int actual = lib.ffi_places_uniffi_contract_version();

                // The version is checked first: if it differs, none of the checksum functions
                // below is called and no binding is returned.
                if (expected != actual) {
                    throw new RuntimeException("UniFFI contract version mismatch: try cleaning and rebuilding your project");
                }

                // From here each step reuses expected and actual: it sets a fixed value, calls one
                // checksum function and throws on the first difference. The checks run in
                // sequence, so a mismatch at, for example, bookmarks_reset means no later check
                // runs.
                expected = -4384;
                actual = lib.uniffi_places_checksum_func_places_api_new();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                // To add a bound function, add a pair of lines here for its checksum call and
                // expected value; the binding is handed out only after every pair matches.
                expected = -10387;
                actual = lib.uniffi_places_checksum_method_placesapi_bookmarks_reset();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                expected = -10777;
                actual = lib.uniffi_places_checksum_method_placesapi_bookmarks_sync();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                expected = 17496;
                actual = lib.uniffi_places_checksum_method_placesapi_history_sync();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                expected = -13436;
                actual = lib.uniffi_places_checksum_method_placesapi_new_connection();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                expected = -13707;
                actual = lib.uniffi_places_checksum_method_placesapi_register_with_sync_manager();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                expected = 6106;
                actual = lib.uniffi_places_checksum_method_placesapi_reset_history();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                // The checks move from the placesapi methods to the placesconnection methods,
                // which run until the sqlinterrupthandle check at the end.
                expected = -27713;
                actual = lib.uniffi_places_checksum_method_placesconnection_accept_result();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                expected = 21237;
                actual = lib.uniffi_places_checksum_method_placesconnection_apply_observation();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                expected = -22648;
                actual = lib.uniffi_places_checksum_method_placesconnection_bookmarks_count_bookmarks_in_trees();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                expected = -20433;
                actual = lib.uniffi_places_checksum_method_placesconnection_bookmarks_delete();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                expected = -2316;
                actual = lib.uniffi_places_checksum_method_placesconnection_bookmarks_delete_everything();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                expected = 14617;
                actual = lib.uniffi_places_checksum_method_placesconnection_bookmarks_get_all_with_url();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                expected = -4185;
                actual = lib.uniffi_places_checksum_method_placesconnection_bookmarks_get_by_guid();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                expected = -23035;
                actual = lib.uniffi_places_checksum_method_placesconnection_bookmarks_get_recent();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                expected = -1967;
                actual = lib.uniffi_places_checksum_method_placesconnection_bookmarks_get_tree();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                expected = -28839;
                actual = lib.uniffi_places_checksum_method_placesconnection_bookmarks_get_url_for_keyword();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                expected = -4704;
                actual = lib.uniffi_places_checksum_method_placesconnection_bookmarks_insert();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                expected = -31837;
                actual = lib.uniffi_places_checksum_method_placesconnection_bookmarks_search();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                expected = 21797;
                actual = lib.uniffi_places_checksum_method_placesconnection_bookmarks_update();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                expected = -15749;
                actual = lib.uniffi_places_checksum_method_placesconnection_delete_everything_history();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                expected = 24294;
                actual = lib.uniffi_places_checksum_method_placesconnection_delete_visit();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                expected = 25398;
                actual = lib.uniffi_places_checksum_method_placesconnection_delete_visits_between();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                expected = 29015;
                actual = lib.uniffi_places_checksum_method_placesconnection_delete_visits_for();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                expected = -18371;
                actual = lib.uniffi_places_checksum_method_placesconnection_get_history_highlights();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                expected = 11598;
                actual = lib.uniffi_places_checksum_method_placesconnection_get_history_metadata_between();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                expected = 26978;
                actual = lib.uniffi_places_checksum_method_placesconnection_get_history_metadata_since();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                expected = 4169;
                actual = lib.uniffi_places_checksum_method_placesconnection_get_latest_history_metadata_for_url();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                expected = 4671;
                actual = lib.uniffi_places_checksum_method_placesconnection_get_top_frecent_site_infos();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                expected = 5900;
                actual = lib.uniffi_places_checksum_method_placesconnection_get_visit_count();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                expected = -21302;
                actual = lib.uniffi_places_checksum_method_placesconnection_get_visit_count_for_host();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                expected = -12244;
                actual = lib.uniffi_places_checksum_method_placesconnection_get_visit_infos();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                expected = -15998;
                actual = lib.uniffi_places_checksum_method_placesconnection_get_visit_page();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                expected = 17277;
                actual = lib.uniffi_places_checksum_method_placesconnection_get_visit_page_with_bound();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                expected = 7835;
                actual = lib.uniffi_places_checksum_method_placesconnection_get_visited();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                expected = -17137;
                actual = lib.uniffi_places_checksum_method_placesconnection_get_visited_urls_in_range();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                expected = 17169;
                actual = lib.uniffi_places_checksum_method_placesconnection_match_url();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                expected = 29409;
                actual = lib.uniffi_places_checksum_method_placesconnection_metadata_delete();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                expected = 30473;
                actual = lib.uniffi_places_checksum_method_placesconnection_metadata_delete_older_than();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                expected = 5418;
                actual = lib.uniffi_places_checksum_method_placesconnection_new_interrupt_handle();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                expected = 31493;
                actual = lib.uniffi_places_checksum_method_placesconnection_note_history_metadata_observation();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                expected = 596;
                actual = lib.uniffi_places_checksum_method_placesconnection_places_history_import_from_ios();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                expected = -30213;
                actual = lib.uniffi_places_checksum_method_placesconnection_query_autocomplete();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                expected = 21791;
                actual = lib.uniffi_places_checksum_method_placesconnection_query_history_metadata();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                expected = 3524;
                actual = lib.uniffi_places_checksum_method_placesconnection_run_maintenance_checkpoint();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                expected = -9163;
                actual = lib.uniffi_places_checksum_method_placesconnection_run_maintenance_optimize();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                expected = -10796;
                actual = lib.uniffi_places_checksum_method_placesconnection_run_maintenance_prune();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                expected = 17497;
                actual = lib.uniffi_places_checksum_method_placesconnection_run_maintenance_vacuum();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                // This is the last comparison; reaching the next step means every checked function
                // matched.
                expected = 10423;
                actual = lib.uniffi_places_checksum_method_sqlinterrupthandle_interrupt();
                if (expected != actual) {
                    throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
                }

                // Second load: the checks above used the IntegrityCheckingUniffiLib binding, but callers receive the
                // P_2 binding. Both loads pass the same J_2.a() result as the library name, which
                // is the first argument to Native.load.
                library = Native.load(J_2.a(), P_2.class);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(library, "load(...)");
                // Every invoke of this case repeats both loads and all checks. The caller gets
                // only the P_2 binding, never the IntegrityCheckingUniffiLib one used for the
                // checks.
                return (P_2) library;
            }
            case 10:
            {
                // Each store gets its own DialogCallbackImpl, so stores never share a callback.
                return new BrowserFragmentStore(new DialogCallbackImpl());
            }
            case 11:
            {
                return new LazyComponent();
            }
            case 12:
            {
                // Cancelling the toast held in ToastHolder and then storing the new one there
                // keeps at most one of these toasts on screen.
                Toast toast = ToastHolder.toast;

                if (toast != null) {
                    toast.cancel();
                }

                AtomicBoolean initialized = AppGlobals.initialized;
                // Toast.makeText needs a thread with a Looper, such as the main thread; the text
                // starts null and is set from a string resource id below, and duration 0 is
                // Toast.LENGTH_SHORT.
                toast = Toast.makeText(AppGlobals.getApplicationContext(), null, 0);
                ToastHolder.toast = toast;
                // This resource id differs from the one AppSingletonProvider's toast uses, so the
                // two factories show different strings.
                toast.setText(2131953165);
                toast.setDuration(0);
                toast.show();
                return Unit.INSTANCE;
            }
            case 13:
            {
                java.util.Map map = mozilla.components.feature.app.links.AppLinksInterceptor.userDoNotInterceptCache;
                return Boolean.TRUE;
            }
            case 14:
            {
                return GleanDatabase.b();
            }
            case 15:
            {
                return GleanInternalMetrics.d();
            }
            case 16:
            {
                return GleanInternalMetricsAttribution.b();
            }
            case 17:
            {
                return GleanUpload.i();
            }
            case 18:
            {
                return Unit.INSTANCE;
            }
            case 19:
            {
                return Unit.INSTANCE;
            }
            default:
            {
                return Unit.INSTANCE;
            }
        }
    }
}
