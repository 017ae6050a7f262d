package components

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import mozilla.components.lib.state.Store

/**
 * Keeps a screen's store in a ViewModel, so the same store outlives configuration changes of its
 * owner. The store is created on first use only.
 */
class StoreProvider<T : Store<*, *>>(val store: T) : ViewModel() {

    companion object {
        fun <T : Store<*, *>> get(owner: ViewModelStoreOwner, createStore: () -> T): T {
            val factory = object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <VM : ViewModel> create(modelClass: Class<VM>): VM = StoreProvider(createStore()) as VM
            }
            @Suppress("UNCHECKED_CAST")
            return (ViewModelProvider(owner, factory)[StoreProvider::class.java] as StoreProvider<T>).store
        }
    }
}
