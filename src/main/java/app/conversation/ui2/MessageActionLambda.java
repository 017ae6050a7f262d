/*
 * Packs three two-argument behaviors into one class, chosen by mode, and casts delegate to
 * whatever that mode needs. Mode 0 forwards a non-null text and WeatherLocationChoice to delegate
 * as a Function2. Mode 1 composes OptionMenu with delegate as its Function1. Any other mode
 * registers a DestinationTracer on delegate as a NavController, then returns a NavListenerRemover
 * built from the same controller and tracer.
 */
package app.conversation.ui2;

import androidx.navigation.NavController;

import com.talvono.ai.core.database.model.WeatherLocationChoice;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.DisposableEffectScope;

import androidx.metrics.performance.PerformanceMetricsState;

import androidx.compose.runtime.Composer;

import app.ui.input.OptionMenuKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import ui.nav.DestinationTracer;
import ui.nav.NavListenerRemover;

public final class MessageActionLambda implements Function2 {

    public final int mode;

    public final Object delegate;

    public MessageActionLambda(Object delegate, int mode) {
        this.mode = mode;
        this.delegate = delegate;
    }

    /**
     * The int is ignored: this constructor always selects mode 1, so delegate must be a Function1.
     */
    public MessageActionLambda(int unused, Function1 delegate) {
        this.mode = 1;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        switch (mode) {
            case 0: {
                String text = (String) param1;
                WeatherLocationChoice choice = (WeatherLocationChoice) param2;
                Intrinsics.checkNotNullParameter(text, "text");
                Intrinsics.checkNotNullParameter(choice, "weatherLocation");
                ((Function2) this.delegate).invoke(text, choice);
                return Unit.INSTANCE;
            }

            case 1: {
                Composer composer = (Composer) param1;
                ((Number) param2).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                OptionMenuKt.OptionMenu((Function1) this.delegate, composer, flags);
                return Unit.INSTANCE;
            }

            default: {
                DisposableEffectScope scope = (DisposableEffectScope) param1;
                PerformanceMetricsState.Holder metricsHolder = (PerformanceMetricsState.Holder) param2;
                Intrinsics.checkNotNullParameter(scope, "$this$TrackDisposableJank");
                Intrinsics.checkNotNullParameter(metricsHolder, "metricsHolder");
                DestinationTracer tracer = new DestinationTracer(metricsHolder);
                NavController navController = (NavController) this.delegate;
                // The tracer is registered here, and the returned remover holds this same
                // controller and tracer instance.
                navController.addOnDestinationChangedListener(tracer);
                return new NavListenerRemover(navController, tracer);
            }
        }
    }
}
