/*
 * Serves as one two-argument function whose behaviour is picked by kind. Kind 0 is a list key:
 * given an index and a ConversationEntity it returns the entity's id. Kind 1 folds over coroutine
 * context elements and reports whether any is a CopyableThreadContextElement. Every other kind
 * folds over ThreadContextElement entries and counts them.
 */
package history;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import com.talvono.ai.core.database.model.ConversationEntity;

import kotlinx.coroutines.CopyableThreadContextElement;
import kotlinx.coroutines.ThreadContextElement;

public final class SelectionModeFunction implements Function2 {
    public final int kind;

    public SelectionModeFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                ((Integer) first).intValue();
                ConversationEntity conversationEntity = (ConversationEntity) second;
                Intrinsics.checkNotNullParameter(conversationEntity, "item");
                // The key depends only on the item, not on its position, so it survives
                // reordering.
                return conversationEntity.getId();
            case 1:
                boolean found = ((Boolean) first).booleanValue();
                kotlin.coroutines.CoroutineContext.Element element = (kotlin.coroutines.CoroutineContext.Element) second;
                // Once true the result stays true; folding from false over a plain element, a
                // copyable one, then a plain one gives false, true, true.
                return Boolean.valueOf(found || (element instanceof CopyableThreadContextElement));
            default:
                kotlin.coroutines.CoroutineContext.Element element2 = (kotlin.coroutines.CoroutineContext.Element) second;
                // Counts marker elements while folding; a count of 0 is replaced by the element itself
                if (element2 instanceof ThreadContextElement) {
                    Integer count = first instanceof Integer ? (Integer) first : null;
                    // A non-Integer accumulator is an element stored earlier, counted as 1:
                    // starting from 0, the first match stores the element itself, and the next
                    // match finds no Integer, takes 1 and returns 2.
                    int value = count != null ? count.intValue() : 1;
                    first = value == 0 ? element2 : Integer.valueOf(value + 1);
                }
                return first;
        }
    }
}
