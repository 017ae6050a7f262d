/*
 * Serves two composable calls from one class, chosen by kind: kind 0 draws IconWithText, and any
 * other value draws AiApp.AiAppContent. The three Object fields hold different types per kind, so
 * a mismatch surfaces as a ClassCastException only when invoke runs.
 */
package app.ui.input;

import androidx.compose.ui.graphics.painter.Painter;

import androidx.compose.runtime.RecomposeScopeImplKt;

import com.talvono.ai.ui.AiApp;

import app.ui.compose.ComposableContent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import ui.nav.NavControllerHolder;

public final class SwitchableLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final String text;
    public final Object second;
    public final Object third;
    
    /**
     * The int i argument is dropped and only kind selects the branch; for example, kind 1 and kind
     * -3 both reach the default case.
     */
    public SwitchableLambda(Object first, String string, Object object, Object object3, int i, int kind) {
        this.kind = kind;
        this.first = first;
        this.text = string;
        this.second = object;
        this.third = object3;
    }
    
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0: {
                final androidx.compose.runtime.Composer p0 = (androidx.compose.runtime.Composer) composerObj;
                int i = ((Integer) changedObj).intValue();
                // For kind 0, first must be a Modifier, second a Painter and third a Function0
                // click handler. The flags are the fixed 7 rather than the caller's value.
                IconWithText.IconWithText(RecomposeScopeImplKt.updateChangedFlags(7), (Function0) this.third, p0,
                        (androidx.compose.ui.Modifier) this.first, (Painter) this.second, this.text);
                return Unit.INSTANCE;
            }
            default: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                int i = ((Integer) changedObj).intValue();
                // For other kinds, first is a NavControllerHolder, second a Modifier.Companion and
                // third a ComposableContent, with fixed flags 1.
                AiApp.AiAppContent((NavControllerHolder) this.first, this.text,
                        (androidx.compose.ui.Modifier.Companion) this.second, (ComposableContent) this.third
                        , composer, RecomposeScopeImplKt.updateChangedFlags(1)
                );
                return Unit.INSTANCE;
            }
        }
    }
}
