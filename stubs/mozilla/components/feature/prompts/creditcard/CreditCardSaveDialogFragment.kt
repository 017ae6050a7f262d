// Stand-in for Mozilla Android Components feature-prompts CreditCardSaveDialogFragment
// (mozilla.components.feature.prompts.creditcard): offers to save the card the page submitted.
package mozilla.components.feature.prompts.creditcard

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import mozilla.components.concept.storage.CreditCardEntry
import mozilla.components.feature.prompts.dialog.PromptDialogFragment
import mozilla.components.support.utils.ext.getParcelableCompat

class CreditCardSaveDialogFragment : PromptDialogFragment() {
    internal val creditCard: CreditCardEntry by lazy {
        requireNotNull(safeArguments.getParcelableCompat(KEY_CREDIT_CARD, CreditCardEntry::class.java))
    }

    /**
     * This is a plain AlertDialog with the masked number as title and the expiry as message. The
     * library's dialog uses its own layout and wording.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val card = creditCard
        return AlertDialog.Builder(requireContext())
            .setTitle(card.obfuscatedCardNumber)
            .setMessage(card.expiryDate)
            .setPositiveButton(android.R.string.ok) { _, _ -> feature?.onConfirm(sessionId, promptRequestUID, card) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> feature?.onCancel(sessionId, promptRequestUID) }
            .create()
    }

    companion object {
        const val KEY_CREDIT_CARD = "KEY_CREDIT_CARD"

        @JvmStatic fun newInstance(sessionId: String, promptRequestUID: String, creditCard: CreditCardEntry) =
            CreditCardSaveDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_SESSION_ID, sessionId); putString(KEY_PROMPT_UID, promptRequestUID)
                    putParcelable(KEY_CREDIT_CARD, creditCard)
                }
            }
    }
}
