package ui.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import app.conversation.ui2.MessageActionLambda
import app.effects.KeyedEffect

@Composable
fun NavHost(
    navController: NavController
) {
    // Keys match the remember key so the effect restarts with the controller it holds.
    val keys = arrayOf<Any?>(navController)
    // The effect is recreated and restarted whenever the controller changes.
    val effect = remember(navController) {
        MessageActionLambda(navController, 2)
    }

    KeyedEffect(keys, effect)
}
