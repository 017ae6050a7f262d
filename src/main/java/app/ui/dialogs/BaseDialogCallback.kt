/*
 * Abstract base class implementing the state library's Action interface, adding no members.
 */
package app.ui.dialogs

import mozilla.components.lib.state.Action

abstract class BaseDialogCallback : Action
