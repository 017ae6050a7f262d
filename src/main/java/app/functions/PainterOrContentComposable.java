/*
 * Re-calls one of two single-argument composables when Compose invokes it: classId 0 draws a
 * HorizontalRule for a RichTextScope, and any other classId draws an AvatarImage for a Painter.
 * The one captured object is cast to whichever type the branch needs, so a mismatch shows up as
 * ClassCastException at invoke.
 */
package app.functions;

import androidx.compose.ui.graphics.painter.Painter;

import app.conversation.ui2.MessageItemKt;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import com.halilibo.richtext.ui.HorizontalRuleKt;
import com.halilibo.richtext.ui.RichTextScope;

public final class PainterOrContentComposable implements Function2 {
    public final int $$changed;
    public final Object $verified;
    public final int classId;

    /**
     * The changed value is stored raw; bit 0 is added only when invoke runs.
     */
    public PainterOrContentComposable(int changed, int classId, Object verified) {
        this.classId = classId;
        this.$verified = verified;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                RichTextScope scope = (RichTextScope) this.$verified;
                // As in the other branch, bit 0 forces the replayed call to recompose.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                HorizontalRuleKt.HorizontalRule(scope, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                Painter painter = (Painter) this.$verified;
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                MessageItemKt.AvatarImage(painter, composer2, changedFlags2);
                return Unit.INSTANCE;
            }
        }
    }
}
