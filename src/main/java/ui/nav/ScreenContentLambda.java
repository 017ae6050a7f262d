package ui.nav;

import app.helpers.ComposeUtils;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.material3.q_2;

import androidx.compose.runtime.Composer;

import com.talvono.ai.ui.AiAppKt;

import state.ScreenState;

public final class ScreenContentLambda implements Function2<Composer, Integer, Unit> {
    public final NavControllerHolder nav;
    public final String title;
    public final q_2 colorScheme;
    public final androidx.compose.ui.b_2.a_2 modifier;
    public final ScreenState state;

    /**
     * The trailing int is not stored.
     */
    public ScreenContentLambda(NavControllerHolder nav, String str, q_2 colorScheme, androidx.compose.ui.b_2.a_2 modifier, ScreenState state, int i) {
        this.nav = nav;
        this.title = str;
        this.colorScheme = colorScheme;
        this.modifier = modifier;
        this.state = state;
    }

    @Override
    public final Unit invoke(Composer composer, Integer i) {
        // The incoming changed value i is ignored. The flags passed on come from the fixed 385, so
        // they are the same on every call.
        int iComposed = ComposeUtils.computeChanged(385);
        AiAppKt.AiApp(nav, title, colorScheme, modifier, state, composer, iComposed);
        return Unit.INSTANCE;
    }
}
