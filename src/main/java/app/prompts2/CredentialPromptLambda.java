/*
 * Lets Compose run a call to c_2.a again: title, subtitle, modifier, state object, dismiss
 * callback, content lambda and flags are captured once, and each invoke forwards them with the
 * composer it receives, then returns Unit.
 */
package app.prompts2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CredentialPromptLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final androidx.compose.ui.Modifier modifier;
    public final mozilla.components.feature.prompts.identitycredential.b_2 state;
    public final Function0 onDismiss;
    public final ComposableLambdaImpl content;
    public final int flags;

    public CredentialPromptLambda(String title, String subtitle, androidx.compose.ui.Modifier modifier, mozilla.components.feature.prompts.identitycredential.b_2 state, Function0 onDismiss, ComposableLambdaImpl content, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.state = state;
        this.onDismiss = onDismiss;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
		((Integer) changed).intValue();
        // The captured flags get their lowest bit set before updateChangedFlags, so 0 goes in as 1
        // and 4 as 5.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
		mozilla.components.feature.prompts.identitycredential.b_2 state = this.state;
		Function0 onDismiss = this.onDismiss;
		ComposableLambdaImpl content = this.content;
		mozilla.components.feature.prompts.identitycredential.c_2.a(this.title, this.subtitle, this.modifier, state, onDismiss, content, composer, updatedFlags);
		return Unit.INSTANCE;
    }
}
