package aboutlist

import com.talvono.browser.oversea.settings.about.AboutItemType

/** One row of the about screen's list: what it opens and the string resource of its title. */
class AboutItem(@JvmField val type: AboutItemType, @JvmField val titleId: Int)
