package app.components

/**
 * Built by BrowserSingletonProvider (factory 11); no caller uses a member of it.
 */
class LazyComponent
