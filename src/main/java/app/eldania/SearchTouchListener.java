/*
 * Touch listener shared by two search dialogs, chosen by kind. Kind 0 dismisses the bookmark
 * search dialog on any touch and consumes the event. Any other kind hides the keyboard for the
 * browser search dialog's view and returns false, so the touch still reaches the view.
 */
package app.eldania;

import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.talvono.browser.oversea.library.bookmarks.BookmarkSearchDialogFragment;
import com.talvono.browser.oversea.search.BrowserSearchDialogFragment;

import mozilla.components.support.ktx.android.view.ViewKt;

public final class SearchTouchListener implements View.OnTouchListener {
    public final int kind;
    public final AppCompatDialogFragment owner;

    public SearchTouchListener(AppCompatDialogFragment dialogFragment, int i) {
        this.kind = i;
        this.owner = dialogFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            // Every event, moves included, triggers the dismissal. dismissAllowingStateLoss also
            // works after the owner's state has been saved.
            case 0:
                ((BookmarkSearchDialogFragment) this.owner).dismissAllowingStateLoss();
                return true;
            default:
                View rootView = ((BrowserSearchDialogFragment) this.owner).getView();
                // The view is null before creation or after destruction. In that case only the
                // false return value has an effect.
                if (rootView != null) {
                    ViewKt.hideKeyboard(rootView);
                }
                return false;
        }
    }
}
