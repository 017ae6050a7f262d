// Stand-in for Mozilla Android Components feature-sitepermissions facts
// (mozilla.components.feature.sitepermissions): reports a permission prompt's answer as a Fact.
package mozilla.components.feature.sitepermissions

import mozilla.components.support.base.Component
import mozilla.components.support.base.facts.Action
import mozilla.components.support.base.facts.emitFact

/** Emits a fact of [action] whose item names the [permissions] the prompt was about. */
fun emitSitePermissionsFact(action: Action, permissions: String?) {
    emitFact(Component.FEATURE_SITEPERMISSIONS, action, "permissions", permissions)
}
