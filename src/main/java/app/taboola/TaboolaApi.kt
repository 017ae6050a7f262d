package app.taboola

/**
 * The recommendations service that Retrofit builds against the Taboola base URL (AppSingletonProvider,
 * factory 6). Nothing calls a member of it yet.
 */
interface TaboolaApi
