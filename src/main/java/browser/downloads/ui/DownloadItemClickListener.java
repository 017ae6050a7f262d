/*
 * Click listener for one download row that passes the item to the holder's `handleItem`, together
 * with a DownloadItemClickAction built from the same holder, owner and item.
 */
package browser.downloads.ui;

import android.view.View;

import app.download.DownloadItem;

import com.talvono.browser.oversea.library.browserdownloads.DownloadItemClickAction;

public final class DownloadItemClickListener implements View.OnClickListener {
    public final MenuWrapper.BalanceEmpty action;
    public final MenuWrapper owner;
    public final DownloadItem item;

    @Override
    public final void onClick(View view) {
        MenuWrapper adapter = owner;
        MenuWrapper.BalanceEmpty holder = action;
        DownloadItem downloadItem = item;
        // The fields are copied into locals so the action sees the same three objects as the
        // listener.
        holder.handleItem(downloadItem, new DownloadItemClickAction(holder, adapter, downloadItem));
    }

    public DownloadItemClickListener(MenuWrapper.BalanceEmpty action, MenuWrapper owner, DownloadItem item) {
        this.action = action;
        this.item = item;
        this.owner = owner;
    }
}
