/*
 * Composable content lambda that captures a navigation holder, a title, a SnackbarHostState, a
 * Modifier and a WindowAdaptiveInfo, and on each invoke renders AiApp with them, returning Unit.
 */
package ui.nav;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.material3.SnackbarHostState;

import androidx.compose.runtime.Composer;

import com.talvono.ai.ui.AiAppKt;

import androidx.compose.material3.adaptive.WindowAdaptiveInfo;

public final class ScreenContentLambda implements Function2<Composer, Integer, Unit> {
    public final NavControllerHolder nav;
    public final String title;
    public final SnackbarHostState colorScheme;
    public final androidx.compose.ui.Modifier modifier;
    public final WindowAdaptiveInfo state;

    /**
     * The trailing int argument is not stored; only the five references are kept for invoke.
     */
    public ScreenContentLambda(NavControllerHolder nav, String str, SnackbarHostState colorScheme, androidx.compose.ui.Modifier modifier, WindowAdaptiveInfo state, int i) {
        this.nav = nav;
        this.title = str;
        this.colorScheme = colorScheme;
        this.modifier = modifier;
        this.state = state;
    }

    @Override
    public final Unit invoke(Composer composer, Integer i) {
        // The changed flags given to AiApp come from the constant 385 through updateChangedFlags,
        // not from the incoming Integer.
        int iComposed = RecomposeScopeImplKt.updateChangedFlags(385);
        AiAppKt.AiApp(nav, title, colorScheme, modifier, state, composer, iComposed, 0);
        return Unit.INSTANCE;
    }
}
