package app.permissions

import mozilla.components.concept.engine.permission.SitePermissions
import mozilla.components.concept.engine.permission.SitePermissions.AutoplayStatus
import mozilla.components.feature.sitepermissions.SitePermissionsRules

/**
 * One autoplay choice shown as a labelled option: what it sets for media with and without sound.
 * It matches when the site's permissions (or, with none, the rules) already hold that choice.
 */
sealed class PermissionOption(
    val label: String,
    val rules: SitePermissionsRules,
    val sitePermissions: SitePermissions?,
) {
    abstract val autoplayAudible: AutoplayStatus
    abstract val autoplayInaudible: AutoplayStatus

    fun matches(): Boolean {
        val audible = sitePermissions?.autoplayAudible ?: rules.autoplayAudible.toAutoplayStatus()
        val inaudible = sitePermissions?.autoplayInaudible ?: rules.autoplayInaudible.toAutoplayStatus()
        return audible == autoplayAudible && inaudible == autoplayInaudible
    }

    /** Plays media with and without sound. */
    class Allow(label: String, rules: SitePermissionsRules, sitePermissions: SitePermissions?) :
        PermissionOption(label, rules, sitePermissions) {
        override val autoplayAudible = AutoplayStatus.ALLOWED
        override val autoplayInaudible = AutoplayStatus.ALLOWED
    }

    /** Plays no media by itself. */
    class Block(label: String, rules: SitePermissionsRules, sitePermissions: SitePermissions?) :
        PermissionOption(label, rules, sitePermissions) {
        override val autoplayAudible = AutoplayStatus.BLOCKED
        override val autoplayInaudible = AutoplayStatus.BLOCKED
    }

    /** Blocks media with sound only, the default. */
    class Ask(label: String, rules: SitePermissionsRules, sitePermissions: SitePermissions?) :
        PermissionOption(label, rules, sitePermissions) {
        override val autoplayAudible = AutoplayStatus.BLOCKED
        override val autoplayInaudible = AutoplayStatus.ALLOWED
    }
}
