package app.eldania;

import android.view.MotionEvent;
import android.view.View;

import basedialog.CompatDialogFragment;

import com.talvono.browser.oversea.library.bookmarks.BookmarkSearchDialogFragment;
import com.talvono.browser.oversea.search.BrowserSearchDialogFragment;

import ext.ViewExt;

/**
 * Kind 0 needs a BookmarkSearchDialogFragment owner. Every other kind needs a
 * BrowserSearchDialogFragment.
 */
public final class SearchTouchListener implements View.OnTouchListener {
    public final int kind;
    public final CompatDialogFragment owner;

    public SearchTouchListener(CompatDialogFragment dialogFragment, int i) {
        this.kind = i;
        this.owner = dialogFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                ((BookmarkSearchDialogFragment) this.owner).dismissAllowingStateLoss();
                // Returns true to consume the touch that dismissed the dialog. The default branch
                // returns false, so the touch still reaches the view.
                return true;
            default:
                View rootView = ((BrowserSearchDialogFragment) this.owner).getView();
                // getView is null before the view exists or after it is destroyed.
                if (rootView != null) {
                    ViewExt.hideKeyboard(rootView);
                }
                return false;
        }
    }
}
