// Stand-in for Mozilla Android Components feature-prompts login dialog facts (mozilla.components.feature.prompts.facts):
// the items of the save-login dialog and the fact that a click on one of them emits.
@file:JvmName("LoginDialogFactsKt")
package mozilla.components.feature.prompts.facts

import mozilla.components.support.base.Component
import mozilla.components.support.base.facts.Action
import mozilla.components.support.base.facts.emitFact

class LoginDialogFacts {
    object Items {
        const val DISPLAY = "display"
        const val CANCEL = "cancel"
        const val NEVER_SAVE = "never_save"
        const val SAVE = "save"
    }
}

/** Emits a fact of the prompts feature for [item] of the login dialog. */
fun emitLoginDialogFacts(action: Action, item: String) = emitFact(Component.FEATURE_PROMPTS, action, item)
