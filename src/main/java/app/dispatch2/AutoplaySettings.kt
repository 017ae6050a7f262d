package app.dispatch2

import app.support3.GleanMetricsRegistry
import com.talvono.browser.oversea.settings.PhoneFeature
import mozilla.components.feature.sitepermissions.SitePermissionsRules

/**
 * AutoplayWifiObserver's answer to a wifi change: audible and inaudible autoplay are both allowed
 * on wifi and both blocked off it (as dispatch.ActionDispatcher case 0 does).
 */
internal fun GleanMetricsRegistry.setAutoplayAllowed(allowed: Boolean) {
    val action = if (allowed) SitePermissionsRules.Action.ALLOWED else SitePermissionsRules.Action.BLOCKED
    setPermission(PhoneFeature.AUTOPLAY_AUDIBLE, action)
    setPermission(PhoneFeature.AUTOPLAY_INAUDIBLE, action)
}
