// Stand-in for Mozilla Android Components concept-engine media session
// (mozilla.components.concept.engine.mediasession.MediaSession).
package mozilla.components.concept.engine.mediasession

class MediaSession {
    enum class PlaybackState { UNKNOWN, PLAYING, STOPPED, PAUSED }
    data class Metadata(val title: String? = null, val artist: String? = null, val album: String? = null)
    interface Controller {
        fun pause()
        fun stop()
        fun play()
        fun seekForward()
        fun seekBackward()
    }
}
