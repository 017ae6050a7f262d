package downloadui

/** What the start-download dialog shows below its file row; it lays itself out again on rotation. */
interface ContentController {
    fun onConfigurationChanged()
}
