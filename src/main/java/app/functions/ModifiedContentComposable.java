/*
 * Replays a BasicRichText call with a captured modifier, style and children whenever Compose
 * invokes it; the Integer argument is unboxed and ignored.
 */
package app.functions;

import androidx.compose.runtime.RecomposeScopeImplKt;
import com.halilibo.richtext.ui.BasicRichTextKt;
import com.halilibo.richtext.ui.RichTextStyle;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ModifiedContentComposable implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final RichTextStyle style;
    /**
     * Already typed as Function3, so it is passed to BasicRichText without a cast.
     */
    public final Function3 children;
    public final int changed;
    /**
     * Forwarded as BasicRichText's final argument, exactly as stored.
     */
    public final int defaults;

    public ModifiedContentComposable(androidx.compose.ui.Modifier modifier, RichTextStyle style, Function3 children, int changed, int defaults) {
        this.modifier = modifier;
        this.style = style;
        this.children = children;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        androidx.compose.ui.Modifier contentModifier = this.modifier;
        RichTextStyle richTextStyle = this.style;
        // Only changed gets the force bit and updateChangedFlags; defaults is handed over as
        // stored.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function3 function3 = this.children;
        int defaultFlags = this.defaults;
        BasicRichTextKt.BasicRichText(contentModifier, richTextStyle, function3, composer, changedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
