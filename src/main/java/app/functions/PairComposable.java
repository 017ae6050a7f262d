/*
 * Stores two objects and a changed mask and, when Compose invokes it, re-calls either BlockQuote
 * (classId 0) or messageItem (any other classId). Each branch casts the stored objects to the
 * types its target expects and sets bit 0 of the mask before updateChangedFlags; the Integer
 * argument is only unboxed.
 */
package app.functions;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.conversation.ui2.MessageContentKt;

import com.talvono.ai.core.database.model.MessageEntity;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import com.halilibo.richtext.ui.BlockQuoteKt;
import com.halilibo.richtext.ui.RichTextScope;

public final class PairComposable implements Function2 {
    public final int classId;
    public final Object $first;
    /**
     * For classId 0 this is the block quote content lambda; otherwise it is the Modifier.
     */
    public final Object $second;
    public final int $$changed;

    public PairComposable(Object first, int changed, int classId, Object second) {
        this.classId = classId;
        this.$first = first;
        this.$second = second;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.$second;
                // The content is stored as ComposableLambdaImpl and cast to Function3 to fit
                // BlockQuote's content parameter.
                BlockQuoteKt.BlockQuote((RichTextScope) this.$first, (Function3) composableLambdaImpl, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                MessageEntity messageEntity = (MessageEntity) this.$first;
                // Argument order is swapped against storage: the second object (the Modifier) goes
                // first and the MessageEntity second.
                MessageContentKt.messageItem((androidx.compose.ui.Modifier) this.$second, messageEntity, composer2, changedFlags2);
                return Unit.INSTANCE;
            }
        }
    }
}
