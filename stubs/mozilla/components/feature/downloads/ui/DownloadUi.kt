// Stand-in for Mozilla Android Components feature-downloads UI (mozilla.components.feature.downloads.ui):
// DownloaderApp and DownloadCancelDialogFragment.
package mozilla.components.feature.downloads.ui

import android.app.Dialog
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf

data class DownloaderApp(
    val name: String,
    val resolver: ResolveInfo?,
    val packageName: String,
    val activityName: String,
    val url: String,
    val contentType: String?,
)

class DownloadCancelDialogFragment : AppCompatDialogFragment() {
    data class PromptStyling(
        val gravity: Int = android.view.Gravity.BOTTOM,
        val shouldWidthMatchParent: Boolean = true,
        val positiveButtonBackgroundColor: Int? = null,
        val positiveButtonTextColor: Int? = null,
        val positiveButtonRadius: Float? = null,
    ) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(gravity); dest.writeInt(if (shouldWidthMatchParent) 1 else 0)
            dest.writeValue(positiveButtonBackgroundColor); dest.writeValue(positiveButtonTextColor); dest.writeValue(positiveButtonRadius)
        }
        companion object CREATOR : Parcelable.Creator<PromptStyling> {
            override fun createFromParcel(p: Parcel) = PromptStyling(
                p.readInt(), p.readInt() == 1, p.readValue(null) as Int?, p.readValue(null) as Int?, p.readValue(null) as Float?,
            )
            override fun newArray(size: Int) = arrayOfNulls<PromptStyling>(size)
        }
    }

    data class PromptText(
        val titleText: Int = android.R.string.dialog_alert_title,
        val bodyText: Int = android.R.string.cancel,
        val acceptButtonText: Int = android.R.string.ok,
        val denyButtonText: Int = android.R.string.cancel,
    ) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(titleText); dest.writeInt(bodyText); dest.writeInt(acceptButtonText); dest.writeInt(denyButtonText)
        }
        companion object CREATOR : Parcelable.Creator<PromptText> {
            override fun createFromParcel(p: Parcel) = PromptText(p.readInt(), p.readInt(), p.readInt(), p.readInt())
            override fun newArray(size: Int) = arrayOfNulls<PromptText>(size)
        }
    }

    var onAcceptClicked: ((tabId: String?, source: String?) -> Unit)? = null
    var onDenyClicked: (() -> Unit)? = null

    val safeArguments: Bundle get() = requireNotNull(arguments)
    private val downloadCount get() = requireArguments().getInt(KEY_DOWNLOAD_COUNT)
    private val tabId get() = requireArguments().getString(KEY_TAB_ID)
    private val source get() = requireArguments().getString(KEY_SOURCE)
    @Suppress("DEPRECATION")
    private val promptText get() = requireArguments().getParcelable(KEY_TEXT) as PromptText? ?: PromptText()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val text = promptText
        return AlertDialog.Builder(requireContext())
            .setTitle(text.titleText)
            .setMessage(getString(text.bodyText, downloadCount))
            .setPositiveButton(text.acceptButtonText) { _, _ -> onAcceptClicked?.invoke(tabId, source); dismiss() }
            .setNegativeButton(text.denyButtonText) { _, _ -> onDenyClicked?.invoke(); dismiss() }
            .create()
    }

    companion object {
        const val KEY_DOWNLOAD_COUNT = "KEY_DOWNLOAD_COUNT"
        const val KEY_TAB_ID = "KEY_TAB_ID"
        const val KEY_SOURCE = "KEY_SOURCE"
        const val KEY_STYLE = "KEY_STYLE"
        const val KEY_TEXT = "KEY_TEXT"

        @JvmStatic fun newInstance(
            downloadCount: Int,
            tabId: String? = null,
            source: String? = null,
            promptText: PromptText = PromptText(),
            promptStyling: PromptStyling = PromptStyling(),
            onPositiveButtonClicked: ((tabId: String?, source: String?) -> Unit)? = null,
            onNegativeButtonClicked: (() -> Unit)? = null,
        ) = DownloadCancelDialogFragment().apply {
            arguments = bundleOf(
                KEY_DOWNLOAD_COUNT to downloadCount, KEY_TAB_ID to tabId, KEY_SOURCE to source,
                KEY_TEXT to promptText, KEY_STYLE to promptStyling,
            )
            onAcceptClicked = onPositiveButtonClicked
            onDenyClicked = onNegativeButtonClicked
        }
    }
}
