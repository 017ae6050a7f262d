// Stand-in for Mozilla Android Components browser-state's UndoAction under its minified names (re.C):
// c_2.a is the RestoreRecoverableTabs action that the app's toolbar action
// (com/talvono/browser/oversea/browser/ToolbarControllerAction) dispatches.
package re

import mozilla.components.browser.state.action.UndoAction

class C_2 {
    class c_2 {
        companion object {
            @JvmField val a: UndoAction = UndoAction.RestoreRecoverableTabs
        }
    }
}
