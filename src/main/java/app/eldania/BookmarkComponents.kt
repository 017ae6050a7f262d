/*
 * Groups the home activity with a bookmark delegate and navigator.
 */
package app.eldania

import com.talvono.browser.oversea.HomeActivity

class BookmarkComponents(
    val activity: HomeActivity,
    val delegate: BookmarkDelegate,
    val navigator: BookmarkNavigator
)
