/*
 * Composable wrapper that renders a captured SearchResult with a Modifier through
 * SearchResultComponents.searchResultsCard when the runtime invokes it.
 */
package app.conversation.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import com.talvono.ai.core.database.model.SearchResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchResultLambda implements Function2 {
    public final SearchResult result;
    public final Modifier modifier;

    public SearchResultLambda(SearchResult result, Modifier modifier, int changed) {
        this.result = result;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ((Integer) object2).getClass();
        // The flags come from the constant 49 passed through updateChangedFlags. The Integer
        // argument is only checked for being a non-null Integer.
        SearchResultComponents.INSTANCE.searchResultsCard(this.result, this.modifier, (Composer) object, RecomposeScopeImplKt.updateChangedFlags(49));
        return Unit.INSTANCE;
    }
}
