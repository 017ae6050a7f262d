/*
 * Recomposes HourlyList with the stored forecast list and time zone when called with a Composer.
 * The boxed int argument is unboxed and its value ignored.
 */
package app.conversation.ui2;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import com.talvono.ai.feature.conversation.ui.message.MessageWeatherKt;

import java.util.List;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WeatherForecastLambda implements Function2 {

    public final List forecasts;

    public final TimeZone timeZone;

    public WeatherForecastLambda(List list, TimeZone timeZone, int i) {
        this.forecasts = list;
        this.timeZone = timeZone;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The flags are rebuilt from the constant 1 on every call rather than from any stored
        // value.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        MessageWeatherKt.HourlyList(this.forecasts, this.timeZone, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
