/*
 * Lets Compose run a call to i_2.a again for one provider: the provider, modifier companion, state
 * object, selection callback and flags are captured at construction. Each invoke forwards them
 * with the received composer, then returns Unit.
 */
package app.prompts2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import mozilla.components.concept.identitycredential.Provider;

public final class ProviderOptionComposableLambda implements Function2 {
	public final Provider provider;
    public final androidx.compose.ui.Modifier.Companion option;
    public final mozilla.components.feature.prompts.identitycredential.b_2 state;
    public final Function1 onSelect;
    public final int flags;

    public ProviderOptionComposableLambda(Provider provider, androidx.compose.ui.Modifier.Companion option, mozilla.components.feature.prompts.identitycredential.b_2 state, Function1 onSelect, int flags) {
        this.provider = provider;
        this.option = option;
        this.state = state;
        this.onSelect = onSelect;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
		((Integer) changed).intValue();
        // Unlike the list and provider wrappers, the captured flags are kept here, with the lowest
        // bit set first, so 2 goes in as 3.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
		mozilla.components.feature.prompts.identitycredential.b_2 state = this.state;
		Function1 onSelect = this.onSelect;
		mozilla.components.feature.prompts.identitycredential.i_2.a(this.provider, this.option, state, onSelect, composer, updatedFlags);
		return Unit.INSTANCE;
    }
}
