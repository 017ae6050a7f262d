package homescreen

/** The browsing mode as the app store holds it. */
enum class Mode {
    Normal,
    Private,
}
