package com.talvono.browser.oversea.tabstray

/**
 * Binds the tabs tray's floating action button; its click opens a new search through the
 * interactor's controller.
 */
class FloatingActionButtonBinding(
    @JvmField val tabsTrayInteractor: TabsTrayInteractor,
)
