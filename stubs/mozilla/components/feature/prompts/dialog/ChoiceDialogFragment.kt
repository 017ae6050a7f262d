// Stand-in for Mozilla Android Components feature-prompts ChoiceDialogFragment
// (mozilla.components.feature.prompts.dialog): the choice prompt's dialog. The app reads its dialog type
// from the arguments under KEY_DIALOG_TYPE.
package mozilla.components.feature.prompts.dialog

class ChoiceDialogFragment : PromptDialogFragment() {
    companion object {
        const val KEY_DIALOG_TYPE = "KEY_DIALOG_TYPE"
        const val SINGLE_CHOICE_DIALOG_TYPE = 0
        const val MULTIPLE_CHOICE_DIALOG_TYPE = 1
        const val MENU_CHOICE_DIALOG_TYPE = 2
    }
}
