/*
 * Exposes a static composition local of type Any that throws "No Client" when read without a
 * provided value.
 */
package app.analytics

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

object ClientHolder {
  @JvmField
  val client: ProvidableCompositionLocal<Any> = staticCompositionLocalOf {
    error("No Client")
  }
}
