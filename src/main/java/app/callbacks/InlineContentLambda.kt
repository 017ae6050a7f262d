package app.callbacks

import Ba.a
import Ca.j_2
import Ca.u_2
import Da.e0_2
import G1.c_2
import androidx.compose.runtime.Composable

@Composable
private fun InlineContentLambda(scope: e0_2, node: u_2): @Composable c_2.(String) -> Unit {
    return {
        // Any u_2 other than j_2 throws on invocation. The String argument is not used.
        a(
            scope,
            (node as j_2).b
        )
    }
}
