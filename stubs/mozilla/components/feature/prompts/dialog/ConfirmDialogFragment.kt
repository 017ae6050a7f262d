// Stand-in for Mozilla Android Components feature-prompts ConfirmDialogFragment
// (mozilla.components.feature.prompts.dialog): the confirm prompt's dialog, whose arguments carry the
// button titles under KEY_POSITIVE_BUTTON, KEY_NEGATIVE_BUTTON and KEY_NEUTRAL_BUTTON.
package mozilla.components.feature.prompts.dialog

class ConfirmDialogFragment : PromptDialogFragment() {
    companion object {
        const val KEY_POSITIVE_BUTTON = "KEY_POSITIVE_BUTTON"
        const val KEY_NEGATIVE_BUTTON = "KEY_NEGATIVE_BUTTON"
        const val KEY_NEUTRAL_BUTTON = "KEY_NEUTRAL_BUTTON"
    }
}
