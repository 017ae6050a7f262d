package com.talvono.browser.oversea.view.shortcut

/** Where a shortcut grid stands; the home screen is ShortcutMode.ModeSelect (the home grid with its trailing empty entry). */
object ShortcutScene {
    val Home: ShortcutMode = ShortcutMode.ModeSelect
}
