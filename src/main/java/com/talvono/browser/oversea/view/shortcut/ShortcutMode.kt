/*
 * Picks which per-row control ShortcutAdapter adds when it binds a shortcut.
 */
package com.talvono.browser.oversea.view.shortcut

sealed class ShortcutMode {
    object ModeNormal : ShortcutMode()
    object ModeSelect : ShortcutMode()
    object ModeEdit : ShortcutMode()
    object ModeDrag : ShortcutMode()
}
