package app.functions;

import app.helpers.ComposeUtils;

import core.Unit;

import lambdas.Function2;
import lambdas.Function3;

/**
 * Calls SiteItemComposable.siteItem again with the captured modifier, style and children, plus the
 * composer it receives.
 */
public final class ModifiedContentComposable implements Function2 {
    public final androidx.compose.ui.b_2 modifier;
    public final RichTextStyle style;
    public final Function3 children;
    public final int changed;
    public final int defaults;

    public ModifiedContentComposable(androidx.compose.ui.b_2 modifier, RichTextStyle style, Function3 children, int changed, int defaults) {
        this.modifier = modifier;
        this.style = style;
        this.children = children;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.b_2 composer = (androidx.compose.runtime.b_2) obj;
        ((Integer) obj2).getClass();
        androidx.compose.ui.b_2 contentModifier = this.modifier;
        RichTextStyle richTextStyle = this.style;
        // The lowest bit of the captured flags is set. The defaults are passed unchanged.
        int changedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
        Function3 function3 = this.children;
        int defaultFlags = this.defaults;
        SiteItemComposable.siteItem(contentModifier, richTextStyle, function3, composer, changedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
