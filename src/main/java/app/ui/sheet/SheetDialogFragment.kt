/*
 * Base bottom sheet fragment that applies a fixed style, opens fully expanded on every start and
 * stays cancelable. Subclasses cannot change these steps, because the overrides are final.
 */
package app.ui.sheet

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talvono.browser.oversea.R
import mozilla.components.support.base.feature.UserInteractionHandler

open class SheetDialogFragment : BottomSheetDialogFragment(), UserInteractionHandler
{
	final override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)
		// Set in onCreate so the style is in place before the dialog is created.
		setStyle(STYLE_NORMAL, R.style.ThemeOverlay_Mozac_BrowserToolbar_BottomSheet)
	}

	/**
	 * Expand sheet when opened
	 */
	final override fun onStart()
	{
		super.onStart()
		// The cast relies on BottomSheetDialogFragment supplying a BottomSheetDialog.
		val bottomSheetDialog = dialog as BottomSheetDialog
		bottomSheetDialog.behavior.state = 3
		bottomSheetDialog.behavior.skipCollapsed = true
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?)
	{
		super.onViewCreated(view, savedInstanceState)
		setCancelable(true)
	}

	// Returning false leaves back presses unconsumed here.
	final override fun onBackPressed(): Boolean
	{
		return false
	}

	final override fun onBackLongPressed(): Boolean
	{
		return false
	}
}
