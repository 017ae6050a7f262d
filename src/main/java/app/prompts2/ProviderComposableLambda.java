/*
 * Lets Compose run a call to f_2.b again: a provider, its account list, modifier, state object and
 * selection callback are captured, and each invoke forwards them with the received composer and
 * returns Unit.
 */
package app.prompts2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import mozilla.components.concept.identitycredential.Provider;

public final class ProviderComposableLambda implements Function2 {
	public final Provider provider;
    public final List accounts;
    public final androidx.compose.ui.Modifier modifier;
    public final mozilla.components.feature.prompts.identitycredential.b_2 state;
    public final Function1 onSelect;

    /**
     * The trailing int is accepted but not kept.
     */
    public ProviderComposableLambda(Provider provider, List accounts, androidx.compose.ui.Modifier modifier, mozilla.components.feature.prompts.identitycredential.b_2 state, Function1 onSelect, int i) {
        this.provider = provider;
        this.accounts = accounts;
        this.modifier = modifier;
        this.state = state;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changed).intValue();
        // The mask passed on is built from the constant 1, not from any captured flags.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
		mozilla.components.feature.prompts.identitycredential.b_2 state = this.state;
		Function1 onSelect = this.onSelect;
		mozilla.components.feature.prompts.identitycredential.f_2.b(this.provider, this.accounts, this.modifier, state, onSelect, composer, updatedFlags);
		return Unit.INSTANCE;
    }
}
