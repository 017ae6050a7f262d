/*
 * Shows bookmark suggestions in an AwesomeBarWrapper list as the user types. The constructor adds
 * one bookmarks provider to the wrapper. onInputChanged then queries every provider registered on
 * the wrapper off the main thread and hands bookmark results to the wrapper's bookmarks adapter on
 * the main thread. A chosen suggestion's URL and flags go to the interactor.
 */
package com.talvono.browser.oversea.library.bookmarks.awesomebar

import androidx.lifecycle.lifecycleScope
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.browser.browsingmode.BrowsingMode
import com.talvono.browser.oversea.ext.components
import app.engine.EngineSessionListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mozilla.components.concept.engine.EngineSession
import mozilla.components.feature.awesomebar.provider.BookmarksStorageSuggestionProvider
import mozilla.components.feature.session.SessionUseCases
import androidx.appcompat.content.res.AppCompatResources
import eldania.InputState
import androidx.lifecycle.findViewTreeLifecycleOwner

class AwesomeBarController(
    activity: HomeActivity,
    val interactor: EngineSessionListener,
    val wrapper: AwesomeBarWrapper
) {
    init {
        val components = activity.components
        // In private mode no engine is given to the provider, so it gets null.
        val engine = when (activity.browsingModeManager.mode) {
            BrowsingMode.Normal -> components.core.engine
            BrowsingMode.Private -> null
        }
        val providers = listOf(
            BookmarksStorageSuggestionProvider(
                components.core.bookmarksStorage,
                object : SessionUseCases.LoadUrlUseCase {
                    // Selecting a suggestion does not load it here; the URL and flags are
                    // forwarded to interactor.onEvent.
                    override fun invoke(url: String, flags: EngineSession.LoadUrlFlags) {
                        interactor.onEvent(url, flags)
                    }
                },
                icons = components.core.icons,
                AppCompatResources.getDrawable(activity, 2131231341),
                engine = engine
            )
        )

        // This only appends, so each controller built on the same wrapper adds another provider
        // that onInputChanged will also query.
        wrapper.suggestionProviders.addAll(providers)
    }

    // The lookup of the last text: a newer text cancels it, so older results never replace newer ones.
    private var lookup: Job? = null

    fun onInputChanged(inputState: InputState) {
        val (text) = inputState
        lookup?.cancel()
        wrapper.apply {
            // If the wrapper has no view-tree lifecycle owner, nothing launches and lookup becomes
            // null, so that text produces no update; otherwise the job also ends when the owner's
            // lifecycle is destroyed.
            lookup = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                // Providers are queried one after another in list order, and each result is shown
                // before the next provider runs.
                suggestionProviders.forEach { provider ->
                    val suggestions = withContext(Dispatchers.IO) {
                        // The provider query runs on the IO dispatcher so the main thread is not
                        // blocked.
                        provider.onInputChanged(text)
                    }
                    withContext(Dispatchers.Main) {
                        // Only bookmarks results are shown; results from any other provider are
                        // fetched and dropped.
                        when (provider) {
                            is BookmarksStorageSuggestionProvider -> {
                                // The keyword is set before submitList, so the adapter holds the
                                // text that produced the list it receives.
                                AwesomeBarWrapper.getBookmarksAdapter(this@apply).apply {
                                    keyword = text
                                    submitList(suggestions)
                                }
                            }
                            else -> Unit
                        }
                    }
                }
            }
        }
    }
}
