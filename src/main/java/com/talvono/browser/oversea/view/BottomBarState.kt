package com.talvono.browser.oversea.view

import android.view.View
import com.talvono.browser.oversea.R

/** Shows [count] open tabs on the bottom bar's tab counter. */
fun BottomBar.setTabCount(count: Int) {
    findViewById<TabCounter>(R.id.tab_counter)?.setCount(count)
}

/** Enables the back button only while the page can go back; a disabled one shows faded. */
fun BottomBar.setBackEnabled(enabled: Boolean) {
    findViewById<View>(R.id.back_button)?.run { isEnabled = enabled; alpha = if (enabled) 1f else 0.5f }
}

/** Enables the forward button only while the page can go forward; a disabled one shows faded. */
fun BottomBar.setForwardEnabled(enabled: Boolean) {
    findViewById<View>(R.id.forward_button)?.run { isEnabled = enabled; alpha = if (enabled) 1f else 0.5f }
}
