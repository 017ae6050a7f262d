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
        // Every Enter key event submits and is consumed. Other keys return false so the default
        // handling continues.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            searchView.submit();
            return true;
        }
        return false;
    }
}
