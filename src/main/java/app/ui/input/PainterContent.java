/*
 * Stores a label, painter, content description and click handler, and on each invoke with a
 * Composer draws them through IconLabelButton.LabeledIconButton.
 */
package app.ui.input;

import androidx.compose.ui.graphics.painter.Painter;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class PainterContent implements Function2 {
    public final String label;
    public final Painter painter;
    public final String contentDescription;
    public final Function0 onClick;
    
    /**
     * The trailing int parameter is not kept. The flags sent on invoke are always the fixed value
     * 24631 passed through updateChangedFlags, independent of any caller input.
     */
    public PainterContent(String label, Painter painter, String contentDescription,
            Function0 onClick, int i) {
        this.label = label;
        this.painter = painter;
        this.contentDescription = contentDescription;
        this.onClick = onClick;
    }
    
    @Override
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        ((Integer) p1).intValue();
        IconLabelButton.LabeledIconButton(label, painter, contentDescription, onClick, composer,
                RecomposeScopeImplKt.updateChangedFlags(24631));
        return Unit.INSTANCE;
    }
}
