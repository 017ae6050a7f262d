package app.view

import com.talvono.browser.oversea.R
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.messages.MessageListener
import app.eldania.ActionThunkB
import app.ui.binding.DualButtonBinding
import app.views.ChildViewFinder
import com.google.android.material.button.MaterialButton

class MessageViewBinding(context: Context, container: ViewGroup, titleText: String?, actionText: String?, messageText: String?, retryHandler: ActionThunkB?, listener: MessageListener?) {
    val context = context

    val parent = container

    val callback = retryHandler

    val action = listener

    val label = titleText

    val subtitle = actionText

    val actionLabel = messageText

    @SuppressLint("InflateParams")
    val binding = run {
        // With attachToRoot set to false, the view takes layout params from container but is not
        // added to it.
        val mergedView = LayoutInflater.from(context).inflate(R.layout.component_error_retry, container, false)
        // missingId always names the lookup in progress, so the exception reports the first absent
        // view. It is updated before each find.
        var missingId = R.id.button_error_neutral
        val neutralActionButton = ChildViewFinder.find(R.id.button_error_neutral, mergedView) as MaterialButton?
        if (neutralActionButton != null) {
            // The layout root must be a ConstraintLayout, and any other root fails this cast.
            val root = mergedView as ConstraintLayout
            missingId = R.id.text_error_message
            val messageView = ChildViewFinder.find(R.id.text_error_message, mergedView) as TextView?
            if (messageView != null) {
                missingId = R.id.button_error_positive
                val positiveActionButton = ChildViewFinder.find(R.id.button_error_positive, mergedView) as MaterialButton?
                if (positiveActionButton != null) {
                    return@run DualButtonBinding(
                        root = root,
                        buttonSecondary = neutralActionButton,
                        textLabel = messageView,
                        buttonPrimary = positiveActionButton,
                    )
                }
            }
        }
        // A partial binding is never returned. The first missing view throws, and the message
        // carries its full resource name.
        val missing = mergedView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(missing))
    }
}
