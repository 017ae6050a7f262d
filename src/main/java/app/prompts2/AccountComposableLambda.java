/*
 * Wraps one call to f_2.a so Compose can run it again: the constructor captures the account,
 * modifier companion, state object, selection callback and flags, and each invoke forwards them
 * with the composer it receives, then returns Unit.
 */
package app.prompts2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import mozilla.components.concept.identitycredential.Account;

public final class AccountComposableLambda implements Function2 {
	public final Account account;
    public final androidx.compose.ui.Modifier.Companion option;
    public final mozilla.components.feature.prompts.identitycredential.b_2 state;
    public final Function1 onSelect;
    public final int flags;

    public AccountComposableLambda(Account account, androidx.compose.ui.Modifier.Companion option, mozilla.components.feature.prompts.identitycredential.b_2 state, Function1 onSelect, int flags) {
        this.account = account;
        this.option = option;
        this.state = state;
        this.onSelect = onSelect;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
		((Integer) changed).intValue();
        // The captured flags get their lowest bit set before updateChangedFlags, so a stored 6
        // goes in as 7.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
		mozilla.components.feature.prompts.identitycredential.b_2 state = this.state;
		Function1 onSelect = this.onSelect;
		mozilla.components.feature.prompts.identitycredential.f_2.a(this.account, this.option, state, onSelect, composer, updatedFlags);
		return Unit.INSTANCE;
    }
}
