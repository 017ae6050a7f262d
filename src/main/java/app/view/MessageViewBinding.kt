/*
 * Inflates the error-retry layout and gathers its root, neutral button, message text and positive
 * button into a DualButtonBinding. It fails during construction if any of those three children is
 * absent. The constructor arguments are stored unchanged as properties. This class only inflates
 * and looks up views; it does not apply the label texts or callbacks itself.
 */
package app.view

import com.talvono.browser.oversea.R
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.DualButtonBinding
import app.views.ChildViewFinder
import com.google.android.material.button.MaterialButton

class MessageViewBinding(context: Context, container: ViewGroup, label: String?, actionSubtitle: String?, actionLabel: String?, dismiss: () -> Unit, perform: () -> Unit) {
    val context = context

    val parent = container

    val dismiss = dismiss

    val perform = perform

    val label = label

    val actionSubtitle = actionSubtitle

    val actionLabel = actionLabel

    @SuppressLint("InflateParams")
    val binding = run {
        // Inflated with attachToRoot false, so the view is not added to container, which only
        // supplies the layout parameters.
        val mergedView = LayoutInflater.from(context).inflate(R.layout.component_error_retry, container, false)
        // missingId is set to each ID just before its lookup, so on failure it names the first
        // view not found. For example, if the neutral button is found but the message text is not,
        // the exception names text_error_message.
        var missingId = R.id.button_error_neutral
        val neutralActionButton = ChildViewFinder.find(R.id.button_error_neutral, mergedView) as MaterialButton?
        if (neutralActionButton != null) {
            // The root is cast only after the first lookup succeeds, and a root that is not a
            // ConstraintLayout throws ClassCastException here.
            val root = mergedView as ConstraintLayout
            missingId = R.id.text_error_message
            val messageView = ChildViewFinder.find(R.id.text_error_message, mergedView) as TextView?
            if (messageView != null) {
                missingId = R.id.button_error_positive
                val positiveActionButton = ChildViewFinder.find(R.id.button_error_positive, mergedView) as MaterialButton?
                if (positiveActionButton != null) {
                    return@run DualButtonBinding(
                        root,
                        neutralActionButton,
                        messageView,
                        positiveActionButton,
                    )
                }
            }
        }
        // Resolves the ID to its resource name for a readable message, then throws instead of
        // returning a partial binding.
        val missing = mergedView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(missing))
    }
}
