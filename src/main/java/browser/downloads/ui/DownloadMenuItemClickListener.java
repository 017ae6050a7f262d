/*
 * Handles the popup menu for a single download item shown in BrowserDownloadFragment. The share
 * entry wraps the item's file name and path in one ShareData and opens the share sheet. The retry
 * entry sends a TRY_AGAIN intent carrying the item's id. The delete entry passes a one-element id
 * set to the fragment's bulk delete. Share and retry need an attached fragment, and every menu id,
 * including unknown ones, is reported as handled.
 */
package browser.downloads.ui;

import java.util.Collections;
import app.download.DownloadItem;
import app.support2.AppUtils;

import android.content.Context;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.talvono.browser.oversea.R;
import com.talvono.browser.oversea.library.browserdownloads.BrowserDownloadFragment;

import ext.ShareKt;

import java.util.List;
import java.util.Set;

import mozilla.components.concept.engine.prompt.ShareData;

public final class DownloadMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final DownloadItem item;
    public final BrowserDownloadFragment fragment;

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        BrowserDownloadFragment browserDownloadFragment = fragment;
        DownloadItem downloadItem = item;
        if (itemId == R.id.shareButton) {
            Context currentContext = browserDownloadFragment.getContext();
            // getContext() returns null once the fragment is detached; the share is then skipped
            // without notice.
            if (currentContext != null) {
                String fileName = downloadItem.fileName;
                String filePath = downloadItem.filePath;
                // The file name goes in the first field, the second is left null, and the local
                // file path goes in the third.
                ShareData shareData = new ShareData(fileName, null, filePath);
                List<ShareData> shareList = AppUtils.singletonListOf(shareData);
                ShareKt.share(currentContext, shareList);
            }
        } else if (itemId == R.id.retryButton) {
            Context context = browserDownloadFragment.getContext();
            // As with share, retry does nothing if the fragment has no context at click time.
            if (context != null) {
                String downloadId = downloadItem.id;
                // The action string matches the downloads feature's try-again action, and the item
                // id tells the receiver which download to restart.
                BrowserDownloadFragment.sendDownloadIntent(context, "mozilla.components.feature.downloads.TRY_AGAIN", downloadId);
            }
        } else {
            int deleteButton = R.id.deleteButton;
            if (itemId == deleteButton) {
                String id = downloadItem.id;
                // A singleton set lets one item go through the same delete path used for
                // multi-selection.
                Set<String> items = Collections.singleton(id);
                browserDownloadFragment.deleteDownloadItems(items);
            }
        }
        // Returning true for every id marks the event as consumed, even when no branch matched.
        return true;
    }

    public DownloadMenuItemClickListener(BrowserDownloadFragment browserDownloadFragment, DownloadItem item) {
        this.fragment = browserDownloadFragment;
        this.item = item;
    }
}
