package actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.talvono.browser.oversea.data.bean.InputHistoryEntity;
import com.talvono.browser.oversea.search.suggestion.SearchKeywordHistoryView;

import keywords.KeywordHistoryAdapter;

/**
 * Merged lambda over an entry; {@code kind} picks the body.
 */
public final class ActionSwitch implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionSwitch(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 2:
                {
                    // Long tap on a keyword history cell: a word still listed by the adapter is
                    // removed from the view, which tells its owner.
                    InputHistoryEntity entity = (InputHistoryEntity) arg;
                    Intrinsics.checkNotNullParameter(entity, "it");
                    if (((KeywordHistoryAdapter) second).getCurrentList().contains(entity)) {
                        ((SearchKeywordHistoryView) first).removeKeyword(entity);
                    }
                    return Unit.INSTANCE;
                }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
