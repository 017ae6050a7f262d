package app.browser.callbacks;

import android.view.KeyEvent;
import android.view.View;

import com.talvono.browser.oversea.view.BrowserSearchView;

/**
 * Submits the search view when Enter is pressed.
 */
public final class SearchKeyListener implements View.OnKeyListener {
    public final BrowserSearchView searchView;

    public SearchKeyListener(BrowserSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        int initialState = BrowserSearchView.INITIAL_STATE;
        // An Enter press submits once, on its first down event; its repeats and its up event are
        // consumed too. Other keys return false so the default handling continues.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                searchView.submit();
            }
            return true;
        }
        return false;
    }
}
