// Stand-in for Mozilla Android Components browser-state LastMediaAccessState
// (mozilla.components.browser.state.state): when a tab last played media, from which page, and
// whether its media session is still active.
package mozilla.components.browser.state.state

data class LastMediaAccessState(
    val lastMediaUrl: String = "",
    val lastMediaAccess: Long = 0L,
    val mediaSessionActive: Boolean = false,
)
