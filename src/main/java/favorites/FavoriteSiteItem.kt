package favorites

import mozilla.components.concept.storage.VisitInfo

/** A visited site on the shortcut editor's history page; [added] says whether it is a shortcut. */
class FavoriteSiteItem(val site: VisitInfo) {
    var added: Boolean = false
}
