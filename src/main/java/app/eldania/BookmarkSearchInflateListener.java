/*
 * Fills in the empty-results view when its ViewStub inflates. It binds the inflated view and wires
 * the dismiss, left and right buttons to listeners that hold the view and the owning bookmark
 * search fragment. It then sets the title and message from string resources. The fragment must be
 * attached, because getString needs its context.
 */
package app.eldania;

import android.view.View;
import android.view.ViewStub;

import androidx.fragment.app.Fragment;

import com.talvono.browser.oversea.library.bookmarks.BookmarkSearchDialogFragment;

import app.ui.binding.SearchEmptyViewBinding;

public final class BookmarkSearchInflateListener implements ViewStub.OnInflateListener {
    public final BookmarkSearchDialogFragment fragment;

    public BookmarkSearchInflateListener(BookmarkSearchDialogFragment bookmarkSearchDialogFragment) {
        this.fragment = bookmarkSearchDialogFragment;
    }

    @Override // android.view.ViewStub.OnInflateListener
    public final void onInflate(ViewStub viewStub, View view) {
        SearchEmptyViewBinding binding = SearchEmptyViewBinding.bind(view);
        Fragment owner = this.fragment;
        FragmentClickListener dismissListener = new FragmentClickListener(owner, 0);
        binding.dismissButton.setOnClickListener(dismissListener);
        ViewClickListener leftListener = new ViewClickListener(0, view, owner);
        binding.leftButton.setOnClickListener(leftListener);
        ViewActionListener rightListener = new ViewActionListener(0, view, owner);
        binding.rightButton.setOnClickListener(rightListener);
        // The title resource is formatted with a second string resource as its only argument.
        String title = owner.getString(2131953174, owner.getString(2131951687));
        binding.titleText.setText(title);
        String message = owner.getString(2131953175);
        binding.messageText.setText(message);
    }
}
