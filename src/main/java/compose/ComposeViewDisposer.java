/*
 * A no-argument callback that disposes the stored view's composition each time it runs and then
 * returns Unit.
 */
package compose;

import androidx.compose.ui.platform.AbstractComposeView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ComposeViewDisposer implements Function0<Unit> {
    public final AbstractComposeView view;
    
    public ComposeViewDisposer(AbstractComposeView view) {
        super();
        this.view = view;
    }
    
    @Override
    public final Unit invoke() {
        this.view.disposeComposition();
        return Unit.INSTANCE;
    }
}
