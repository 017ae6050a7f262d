/*
 * Supplies the identity-credential dialog provider by returning b_2.a_2.a() each time Compose
 * calls provide.
 */
package app.prompts

import androidx.compose.runtime.Composable
import mozilla.components.feature.prompts.identitycredential.DialogColorsProvider as IdentityCredentialPromptProvider
import mozilla.components.feature.prompts.identitycredential.b_2

object IdentityCredentialPromptFactory : IdentityCredentialPromptProvider {

    @Composable
    override fun provide(): b_2 {
        return b_2.a_2.a()
    }
}
