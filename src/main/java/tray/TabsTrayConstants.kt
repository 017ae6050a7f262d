package tray

/** Fixed values of the tabs tray. */
object TabsTrayConstants {
    /** Position of the private tabs page (see Page). */
    const val PRIVATE_TAB_PAGE_INDEX = 1
}
