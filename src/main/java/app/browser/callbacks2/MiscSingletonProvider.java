/*
 * Implements a Kotlin no-argument function whose invoke, selected by the final factoryIndex,
 * returns a shared AppSingleton, a Retrofit proxy for BrowserApi, fresh collections and adapters,
 * Glean values, Coil's default preview handler or Unit. Unlike the default branches in the other
 * providers, this one does not just return Unit. It requires CommonUtilsKt.update to have been
 * assigned and calls into it, so any index outside 0 to 12 has that side effect.
 */
package app.browser.callbacks2;

import app.camera.compat.CommonUtilsKt;

import app.settings.WallpaperAdapter2;

import app.singleton.AppSingleton;

import api.BrowserApi;

import kotlin.Unit;

import retrofit2.Retrofit;

import coil3.compose.AsyncImagePreviewHandler;

import com.talvono.browser.oversea.HomeActivity;
import com.talvono.browser.oversea.base.AppGlobals;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import mozilla.telemetry.glean.GleanMetrics.GleanError;
import mozilla.telemetry.glean.GleanMetrics.GleanInternalMetrics;
import mozilla.telemetry.glean.GleanMetrics.GleanInternalMetricsAttribution;
import mozilla.telemetry.glean.GleanMetrics.GleanValidation;

public final class MiscSingletonProvider implements kotlin.jvm.functions.Function0 {
    /**
     * Fixed at construction; indexes other than 0 to 12 run the default branch's call into update
     * instead of doing nothing.
     */
    public final int factoryIndex;

    public MiscSingletonProvider(int index) {
        factoryIndex = index;
    }

    @Override
    public final Object invoke() {
        switch (factoryIndex) {
            case 0:
            {
                AppSingleton.Companion companion = AppSingleton.Companion;

                AppSingleton result;
                AppSingleton instance;

                // Double-checked creation: the unlocked read skips the lock once AppSingleton
                // exists, and the re-read under the companion lock keeps racing threads from each
                // creating one.
                if ((instance = AppSingleton.instance) == null) {
                    synchronized (companion) {
                        instance = AppSingleton.instance;

                        if (instance == null) {
                            instance = new AppSingleton();
                            AppSingleton.instance = instance;
                        }
                    }
                }

                result = instance;
                return result;
            }
            case 1:
            {
                Retrofit.Builder builder = new Retrofit.Builder();
                BrowserApi.Companion.getClass();
                // The base URL is read from BrowserApi at call time and must end in '/', or
                // Retrofit's baseUrl throws IllegalArgumentException.
                String baseUrl = BrowserApi.Companion.getBaseUrl();

                builder.baseUrl(baseUrl);
                AtomicBoolean initialized = AppGlobals.initialized;
                okhttp3.Call.Factory callFactory = AppGlobals.getJobContext();
                Objects.requireNonNull(callFactory, "factory == null");

                builder.callFactory(callFactory);

                // Converter factories are tried in the order they were added, so scalars take
                // String and primitive bodies before the AppGlobals.getNetworkClient() factory
                // does.
                builder.addConverterFactory(retrofit2.converter.scalars.ScalarsConverterFactory.create());
                builder.addConverterFactory(AppGlobals.getNetworkClient());
                Retrofit retrofit = builder.build();

                return (BrowserApi) retrofit.create(BrowserApi.class);
            }
            case 2:
            {
                // A new empty map on every call, so no two callers share it.
                return new HashMap();
            }
            case 3:
            {
                return Unit.INSTANCE;
            }
            case 4:
            {
                return Unit.INSTANCE;
            }
            case 5:
            {
                return Unit.INSTANCE;
            }
            case 6:
            {
                return new WallpaperAdapter2();
            }
            case 7:
            {
                return GleanError.b();
            }
            case 8:
            {
                return GleanInternalMetrics.t();
            }
            case 9:
            {
                return GleanInternalMetricsAttribution.a();
            }
            case 10:
            {
                return GleanValidation.c();
            }
            case 11:
            {
                // The same Coil default handler object is returned on every call.
                return AsyncImagePreviewHandler.Default;
            }
            case 12:
            {
                return Unit.INSTANCE;
            }
            default:
            {
                int mode_night_follow_system = HomeActivity.nightMode;
                Za.c_2 update = CommonUtilsKt.update;

                // update behaves as a Kotlin lateinit property: reading it before it is assigned
                // throws UninitializedPropertyAccessException naming update, and the throw null
                // after that is never reached.
                if (update == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("update");
                    throw null;
                }

                // Runs only once update is known to be non-null; the result is discarded and Unit
                // is returned.
                update.c().b();
                return Unit.INSTANCE;
            }
        }
    }
}
