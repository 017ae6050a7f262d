/*
 * ViewModel carrying a SavedStateHandle and a helper that is created lazily by LazyProvider on
 * first access.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.browser.callbacks.LazyProvider

class HandleViewModel(val handle: SavedStateHandle) : ViewModel() {
    val lazyHelper = lazy(LazyProvider(16))
}
