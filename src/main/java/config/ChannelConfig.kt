package config

import core.ChannelUtils

/** Channel-dependent layout of the home screen. */
object ChannelConfig {
    /** The bottom bar's home button is shown in the full channel. */
    @JvmStatic
    fun shouldHideHomeButton(): Boolean = ChannelUtils.isSimplified()
}
