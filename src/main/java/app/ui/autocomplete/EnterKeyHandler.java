/*
 * Handles key events for an inline autocomplete field. On action 0 with key code 66 or 160, it
 * calls the field's commit listener unless text is still being composed. On key code 4, it drops
 * the current suggestion. It returns TRUE only when the commit path is reached, so the caller
 * consumes just those events.
 */
package app.ui.autocomplete;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;

import mozilla.components.ui.autocomplete.InlineAutocompleteEditText;

public final class EnterKeyHandler implements Function3 {
    public final InlineAutocompleteEditText editText;

    public EnterKeyHandler(InlineAutocompleteEditText inlineAutocompleteEditText) {
        this.editText = inlineAutocompleteEditText;
    }

    @Override
    public final Object invoke(Object viewArg, Object keyCodeArg, Object eventArg) {
        View view = (View) viewArg;
        int keyCode = ((Number) keyCodeArg).intValue();
        KeyEvent event = (KeyEvent) eventArg;
        // Every action other than 0, including the matching key-up, returns FALSE and is left to
        // the default handling.
        if (event.getAction() != 0) {
            return Boolean.FALSE;
        }
        if (keyCode != 66 && keyCode != 160) {
            if (keyCode == 4) {
                // The suggestion is dropped, but FALSE is still returned, so the key keeps its
                // normal effect.
                this.editText.removeAutocomplete(this.editText.getText());
            }
            return Boolean.FALSE;
        }
        InlineAutocompleteEditText inlineAutocompleteEditText = this.editText;
        Editable text = inlineAutocompleteEditText.getText();
        Object[] spans = text.getSpans(0, text.length(), Object.class);
        Intrinsics.checkNotNull(spans);
        // Do not commit while the input method is still composing text
        for (Object span : spans) {
            if ((text.getSpanFlags(span) & 256) != 0) {
                return Boolean.FALSE;
            }
        }
        Function0 onCommit = inlineAutocompleteEditText.commitListener;
        // TRUE is returned even when no listener is set, so the key is consumed either way.
        if (onCommit != null) {
            onCommit.invoke();
        }
        return Boolean.TRUE;
    }
}
