/*
 * Implements a composable two-argument callback that renders RichTextThemeProvider from the style
 * provider, color provider and three lambdas captured at construction. The Composer comes in as
 * the first argument. The incoming int is ignored, and every call passes the same fixed flags and
 * a trailing 0.
 */
package app.functions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import app.compose.ContentColorProvider;
import app.compose.TextStyleProvider;
import com.halilibo.richtext.ui.RichTextThemeProviderKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class ToolbarComposable implements Function2 {
    public final TextStyleProvider state;
    /**
     * topBar and body are cast to Function4 and footer to Function2, so each must hold a lambda
     * with that many parameters.
     */
    public final ComposableLambdaImpl topBar;
    public final ContentColorProvider config;
    public final ComposableLambdaImpl body;
    public final ComposableLambdaImpl footer;

    public ToolbarComposable(TextStyleProvider state, ComposableLambdaImpl topBar, ContentColorProvider config, ComposableLambdaImpl body, ComposableLambdaImpl footer, int changed) {
        this.state = state;
        this.topBar = topBar;
        this.config = config;
        this.body = body;
        this.footer = footer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The flags come from a constant rather than from anything stored in the instance.
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(27697);
        RichTextThemeProviderKt.RichTextThemeProvider(this.state, (Function4) this.topBar, this.config, (Function4) this.body, (Function2) this.footer, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
