/*
 * Holds two captured objects and an int mask and, on invoke, re-calls one of four composables
 * chosen by classId: a code block, an image save action, a ratio image, or model message text. The
 * fields are untyped, so each case casts them to what its target needs. Objects that don't match
 * those types fail with ClassCastException at invoke, not at construction. Any classId other than
 * 0, 1 or 2 takes the default branch.
 */
package app.functions;

import app.conversation.ui2.MessageContent;
import com.talvono.ai.core.database.model.MediaFile;
import com.talvono.ai.feature.conversation.PreviewImageScreenKt;
import com.talvono.ai.feature.conversation.ui.message.MessageImageContentKt;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogComposable implements Function2 {
    public final Object $changed;
    public final Object $image;
    public final int classId;
    public final int $$changed;

    /**
     * Used when the second object is a String. Apart from parameter order, it fills the same
     * fields as the other constructor.
     */
    public DialogComposable(int changed, int classId, Object first, String second) {
        this.classId = classId;
        this.$changed = first;
        this.$image = second;
        this.$$changed = changed;
    }

    public DialogComposable(Object first, int changed, int classId, Object second) {
        this.classId = classId;
        this.$changed = first;
        this.$image = second;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // In every case the changed mask gets bit 0 set before updateChangedFlags, and the result
        // is Unit.
        switch (this.classId) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                RichTextScope scope = (RichTextScope) this.$changed;
                Unit unit = Unit.INSTANCE;
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                String str = (String) this.$image;
                CodeBlockComposables.codeBlock(scope, str, composer, changedFlags);
                return unit;
            }
            case 1: {
                ((Integer) obj2).intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                String str2 = (String) this.$image;
                // The second stored object is passed first and the first stored object second, the
                // reverse of their field order.
                PreviewImageScreenKt.SaveImageAction(str2, (androidx.compose.material3.q_2) this.$changed, (androidx.compose.runtime.Composer) obj, changedFlags2);
                return Unit.INSTANCE;
            }
            case 2: {
                ((Integer) obj2).intValue();
                int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Function0 function0 = (Function0) this.$image;
                MessageImageContentKt.RatioImage((MediaFile) this.$changed, function0, (androidx.compose.runtime.Composer) obj, changedFlags3);
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // The default case likewise passes the String before the Modifier.
                MessageContent.modelMessageText((String) this.$image, (androidx.compose.ui.Modifier) this.$changed, composer2, changedFlags4);
                return Unit.INSTANCE;
            }
        }
    }
}
