/*
 * Bridges View.OnKeyListener to a KeyHandler: each key event goes to the handler, whose Boolean
 * result (never null from that handler) becomes onKey's return value, so TRUE consumes the event.
 */
package app.ui.autocomplete;

import android.view.KeyEvent;
import android.view.View;

public final class AutocompleteKeyListener implements View.OnKeyListener {
    public final KeyHandler delegate;

    public AutocompleteKeyListener(KeyHandler keyHandler) {
        this.delegate = keyHandler;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        Boolean handled = (Boolean) this.delegate.invoke(view, keyCode, keyEvent);
        return handled.booleanValue();
    }
}
