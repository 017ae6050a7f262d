package app.ui.input

import androidx.compose.runtime.internal.composableLambdaInstance
import com.talvono.ai.R

/**
 * Two delete icon lambdas with distinct keys; their bodies draw the same resource.
 */
object DeleteButtonIcons {
    val DeleteIcon = composableLambdaInstance(497278196, false, DeleteIconLambda)

    val DeleteIconAlt = composableLambdaInstance(-1523590005, false, DeleteIconLambdaAlt)

    // The drawable both lambdas draw; the file preview cards paint their delete buttons with it.
    val DeleteButtonContainer = R.drawable.ic_delete
}
