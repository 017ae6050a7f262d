/*
 * Compose restart lambda that calls FilePreviewKt.FileItemCard again with the captured attached
 * file and click handler when the Composer re-runs that scope.
 */
package app.ui.input;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import com.talvono.ai.feature.conversation.model.AttachedFile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionLambda implements Function2 {
    public final AttachedFile content;
    public final Function0 onClick;

    public ActionLambda(AttachedFile content, Function0 onClick, int unused) {
        this.content = content;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // A fixed value of 1 goes through updateChangedFlags rather than the incoming argument.
        // That argument is only unboxed above, which throws on null.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        FilePreviewKt.FileItemCard(this.content, this.onClick, composer, changed);
        return Unit.INSTANCE;
    }
}
