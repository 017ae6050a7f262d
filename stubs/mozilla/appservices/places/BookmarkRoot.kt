// Stand-in for application-services places BookmarkRoot (mozilla.appservices.places):
// the fixed guids of the bookmark tree roots.
package mozilla.appservices.places

enum class BookmarkRoot(val id: String) {
    Root("root________"),
    Menu("menu________"),
    Toolbar("toolbar_____"),
    Unfiled("unfiled_____"),
    Mobile("mobile______"),
}
