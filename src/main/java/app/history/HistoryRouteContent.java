package app.history;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import com.talvono.ai.feature.history.HistoryScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * The history destination's content: the history screen, opening a conversation on a tap and
 * leaving the history route on back.
 */
public final class HistoryRouteContent implements Function3<NavBackStackEntry, Composer, Integer, Unit> {
    public final Function1<String, Unit> onItemClick;
    public final Function1<String, Unit> onBack;

    public HistoryRouteContent(Function1<String, Unit> onItemClick, Function1<String, Unit> onBack) {
        this.onItemClick = onItemClick;
        this.onBack = onBack;
    }

    @Override
    public Unit invoke(NavBackStackEntry backStackEntry, Composer composer, Integer changed) {
        // Modifier and view model are left to their defaults (bits 2 and 3 of the default mask).
        HistoryScreenKt.HistoryRoute(this.onItemClick, () -> this.onBack.invoke("history_route"), null, null, composer, 0, 12);
        return Unit.INSTANCE;
    }
}
