package core

/** Features of the distribution channel. This build is the full channel, with nothing left out. */
object ChannelUtils {
    /** Whether this channel is the simplified one (no news, weather or prompts on the home screen). */
    @JvmStatic
    fun isSimplified(): Boolean = false
}
