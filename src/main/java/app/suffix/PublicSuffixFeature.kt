package app.suffix

import mozilla.components.lib.publicsuffixlist.PublicSuffixList

/** A feature built on the application's one public suffix list. */
class PublicSuffixFeature(@JvmField val publicSuffixList: PublicSuffixList)
