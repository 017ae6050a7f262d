/*
 * Configures hardware shortcut handling. DISABLED only switches enabled off and keeps the default
 * detector.
 */
package zoomable

import me.saket.telephoto.zoomable.HardwareShortcutDetector

data class HardwareShortcutsSpec(
  val enabled: Boolean = true,

  val shortcutDetector: HardwareShortcutDetector = me.saket.telephoto.zoomable.internal.a_2.a,
) {
  companion object {
    val DISABLED = HardwareShortcutsSpec(enabled = false)
  }
}
