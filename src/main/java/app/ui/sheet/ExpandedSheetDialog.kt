/*
 * Bottom sheet dialog that opens fully expanded each time it starts and skips the collapsed state
 * when it is hidden.
 */
package app.ui.sheet

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

open class ExpandedSheetDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme)
{
	public override fun onStart()
	{
		super.onStart()
		behavior.skipCollapsed = true
		behavior.state = 3 // fully expand
	}
}
