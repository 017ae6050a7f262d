package app.download.dialog

import android.view.View
import mozilla.components.feature.downloads.AbstractFetchDownloadService

/*
 * DownloadPromptView's cases of merged click classes that can't build yet (ClickDispatcher
 * case 7, SecondaryClickListener case 6, DownloadActionClickListener's default case), called as
 * lambdas.
 */

/** Reports the download's id first, then hides the prompt, then runs the dismiss callback. */
internal fun promptOpenClick(prompt: DownloadPromptView) = View.OnClickListener {
    prompt.onOpenCallback.invoke(prompt.downloadState!!.id)
    prompt.binding.root.visibility = View.GONE
    prompt.onDismissCallback.invoke()
}

/** The root is set to GONE before the dismiss callback runs. */
internal fun promptCloseClick(prompt: DownloadPromptView) = View.OnClickListener {
    prompt.binding.root.visibility = View.GONE
    prompt.onDismissCallback.invoke()
}

/**
 * Opens the downloaded file; when that fails the action callback gets the download state.
 * Either way the prompt's root is hidden and the dismiss callback runs.
 */
internal fun promptOpenFileClick(button: View, prompt: DownloadPromptView) = View.OnClickListener {
    val applicationContext = button.context.applicationContext
    val download = prompt.downloadState!!
    if (!AbstractFetchDownloadService.openFile(applicationContext, download.fileName, download.filePath, download.contentType)) {
        prompt.onActionCallback.invoke(download)
    }
    prompt.binding.root.visibility = View.GONE
    prompt.onDismissCallback.invoke()
}
