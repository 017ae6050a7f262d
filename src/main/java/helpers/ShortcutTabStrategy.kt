package helpers

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talvono.browser.oversea.home.editshortcuts.EditShortcutsFragment

/** Names the shortcut editor's tabs from its tab titles (app.future.bridge.DelegatingCallback's case). */
class ShortcutTabStrategy(private val fragment: EditShortcutsFragment) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = fragment.lazyViewModel.value[position]
    }
}
