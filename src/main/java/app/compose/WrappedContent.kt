package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda

/**
 * Kind 0 invokes the wrapped composable lambda; any other kind renders [value] with the
 * Material 3 component it belongs to.
 */
class WrappedContent(
    private val value: Any,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            0 -> {
                // The same skip check as the other branch, written the other way round.
                if ((p2 and 0x3) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    val content = value as ComposableLambda
                    content.invoke(p1, 0)
                }
            }
            else -> {
                if ((p2 and 0x3) != 0x2 || !p1.skipping) {
                    // Any kind other than 0 needs value to be of this type, or the cast throws.
                    val hostState = value as SnackbarHostState
                    @Suppress("UNCHECKED_CAST")
                    (snackbarHost(hostState) as (Composer, Int) -> Unit)(p1, 0)
                } else {
                    p1.skipToGroupEnd()
                }
            }
        }
    }

    // Kotlin source passes no composer by hand; the compiled composable lambda takes it instead.
    private fun snackbarHost(hostState: SnackbarHostState): @Composable () -> Unit = {
        SnackbarHost(hostState)
    }
}
