/*
 * Empty class implementing the state library's State interface, with no fields.
 */
package app.ui.dialogs

import mozilla.components.lib.state.State

class DialogCallbackImpl : State
