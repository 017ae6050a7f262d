/*
 * Key handler for an inline autocomplete field. Key codes 66 and 160 are always consumed, and they
 * call the commit listener only on action 0. Key codes 67 and 112 return removeAutocomplete's
 * result, and every other key returns FALSE.
 */
package app.ui.autocomplete;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import android.view.KeyEvent;
import android.view.View;

import mozilla.components.ui.autocomplete.InlineAutocompleteEditText;

public final class KeyHandler implements Function3 {
    public final InlineAutocompleteEditText editText;

    public KeyHandler(InlineAutocompleteEditText inlineAutocompleteEditText) {
        this.editText = inlineAutocompleteEditText;
    }

    @Override
    public final Object invoke(Object viewArg, Object keyCodeArg, Object eventArg) {
        View view = (View) viewArg;
        int keyCode = ((Number) keyCodeArg).intValue();
        KeyEvent event = (KeyEvent) eventArg;
        if (keyCode != 66 && keyCode != 160) {
            if (keyCode != 67 && keyCode != 112) {
                return Boolean.FALSE;
            }
            // Runs on every action of these keys, not only action 0, because the action is checked
            // only on the commit branch.
            return Boolean.valueOf(this.editText.removeAutocomplete(this.editText.getText()));
        }
        // Non-down actions still return TRUE, so the key-up is consumed too, but only action 0
        // commits.
        if (event.getAction() != 0) {
            return Boolean.TRUE;
        }
        Function0 onCommit = this.editText.commitListener;
        if (onCommit != null) {
            onCommit.invoke();
        }
        return Boolean.TRUE;
    }
}
