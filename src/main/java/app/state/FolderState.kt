package app.state

/** The list the home screen last received from the promotion repository; empty until then. */
class FolderState {
    @JvmField
    var items: List<*> = emptyList<Any>()
}
