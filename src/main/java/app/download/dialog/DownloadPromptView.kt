/*
 * Binds a download prompt to a DownloadPromptBinding when it is constructed, using one of two
 * layouts: an open layout when shouldShowOpenButton is true, and otherwise a layout whose title
 * carries the file size. Binding happens only when downloadState is non-null. If the root sits in
 * a CoordinatorLayout, it also gets a DynamicDownloadDialogBehavior with the given bottom padding.
 * expand then uses that behavior to show the root and snap it up.
 */
package app.download.dialog

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import app.ui.binding.DownloadPromptBinding
import com.talvono.browser.oversea.ext.ContextStringHelper
import mozilla.components.feature.downloads.toMegabyteOrKilobyteString

import com.talvono.browser.oversea.downloads.DynamicDownloadDialogBehavior

import mozilla.components.browser.state.state.content.DownloadState

/**
 * Dialog with download status. Used to notify users about a current status.
 */
class DownloadPromptView(
    context: Context,
    val downloadState: DownloadState?,
    shouldShowOpenButton: Boolean,
    val onOpenCallback: (String) -> Unit,
    val onActionCallback: (DownloadState) -> Unit,
    val binding: DownloadPromptBinding,
    toastBottomPadding: Int,
    val onDismissCallback: () -> Unit,
) {
    /**
     * The casts throw unless init installed the behavior, which happens only when downloadState
     * was non-null and the root had CoordinatorLayout params.
     */
    fun expand() {
        val root = binding.root
        root.visibility = View.VISIBLE
        val lp = root.layoutParams as CoordinatorLayout.LayoutParams
        (lp.behavior as DynamicDownloadDialogBehavior<View>)
            .animateSnap(root, DynamicDownloadDialogBehavior.SnapDirection.UP)
    }

    init {
        ContextStringHelper.getSettings(context)
        // A null downloadState leaves the binding untouched, so the buttons have no listeners from
        // this class.
        downloadState?.let {
            val root = binding.root
            if (root.layoutParams is CoordinatorLayout.LayoutParams) {
                val lp = root.layoutParams as CoordinatorLayout.LayoutParams
                lp.behavior = DynamicDownloadDialogBehavior<View>(root.context, toastBottomPadding)
            }

            val mainActionBtn = binding.primaryButton
            val icon = binding.iconView
            val title = binding.titleText
            // Each branch sets the title, the icon, and the primary button's text and listener;
            // the close button and the file name are set the same way in both.
            when (shouldShowOpenButton) {
                true -> {
                    title.text = context.getString(2131952583)
                    icon.setImageResource(2131231588)
                    mainActionBtn.text = mainActionBtn.context.getString(2131952571)
                    mainActionBtn.setOnClickListener(promptOpenClick(this))
                }
                false -> {
                    val titleText = context.getString(2131952576)
                    val size = it.contentLength?.let { length -> length.toMegabyteOrKilobyteString() }
                    // The title reads as the string followed by the formatted size in parentheses,
                    // or the string alone when the size is unknown.
                    title.text = if (size != null) "$titleText ($size)" else titleText
                    icon.setImageResource(2131231587)
                    mainActionBtn.text = mainActionBtn.context.getString(2131952568)
                    mainActionBtn.setOnClickListener(promptOpenFileClick(mainActionBtn, this))
                }
            }
            binding.closeButton.setOnClickListener(promptCloseClick(this))
            binding.contentText.text = it.fileName
            // Lets a file name longer than the text view scroll inside it.
            binding.contentText.movementMethod = ScrollingMovementMethod()
        }
    }
}
