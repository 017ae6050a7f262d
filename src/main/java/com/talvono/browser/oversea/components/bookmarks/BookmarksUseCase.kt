/*
 * Adds a url to the mobile bookmarks root only when storage holds no bookmark with exactly that
 * url, and reports whether it added one. The nested use case is built lazily on first access and
 * shares the outer storage.
 */
package com.talvono.browser.oversea.components.bookmarks

import mozilla.appservices.places.uniffi.PlacesApiException
import mozilla.components.browser.storage.sync.PlacesBookmarksStorage

class BookmarksUseCase(
    bookmarksStorage: PlacesBookmarksStorage
) {
    val addBookmarksUseCase by lazy { AddBookmarksUseCase(bookmarksStorage) }

    class AddBookmarksUseCase(private val storage: PlacesBookmarksStorage) {

        /**
         * Adds the url as a bookmark unless it is already bookmarked.
         * Returns true only when a new bookmark was added.
         */
        suspend operator fun invoke(url: String, title: String?): Boolean {
            try {
                val bookmarks = storage.getBookmarksWithUrl(url)
                val existing = bookmarks.find{it.url == url}
                return if (existing == null) {
                    // A null title is stored as an empty title.
                    storage.addItem(mozilla.appservices.places.BookmarkRoot.Mobile.id, url, title.orEmpty(), null)
                    true
                } else {
                    false
                }
            } catch (e: PlacesApiException.UrlParseFailed) {
                return false
            }
        }
    }
}
