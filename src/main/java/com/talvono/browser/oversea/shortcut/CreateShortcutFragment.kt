package com.talvono.browser.oversea.shortcut

import androidx.fragment.app.DialogFragment

/**
 * Dialog for adding a home screen shortcut to the current page; its cancel button dismisses it.
 */
class CreateShortcutFragment : DialogFragment()
