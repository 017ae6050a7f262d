/*
 * Send handler for the chat input. Given the submitted string, it checks the length of the current
 * text field, builds the outgoing message and passes it to onMessageSent, then clears the field,
 * calls onSent and resets the selected option to NONE. The String argument is only null-checked;
 * the text always comes from textState.
 */
package app.ui.input;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.ui.text.input.TextFieldValue;


import kotlin.jvm.internal.Intrinsics;

import com.talvono.ai.feature.conversation.ui.userinput.OptionType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SendMessageHandler implements Function1 {
    public final Context context;
    public final Function1 onMessageSent;
    public final Function0 onSent;
    public final MutableState textState;
    public final State maxLengthState;
    public final MutableState optionState;

    public SendMessageHandler(Context context, Function1 onMessageSent, Function0 onSent, MutableState textState, State maxLengthState, MutableState optionState) {
        this.context = context;
        this.onMessageSent = onMessageSent;
        this.onSent = onSent;
        this.textState = textState;
        this.maxLengthState = maxLengthState;
        this.optionState = optionState;
    }

    @Override
    public final Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((String) o, "it");
        MutableState textState = this.textState;
        // Length is measured on the field's current text, not on the argument, and exactly 600
        // characters still passes.
        int length = ((TextFieldValue) textState.getValue()).getAnnotatedString().getText().length();
        Context context = this.context;
        // Texts longer than 600 characters are rejected with a toast
        if (length <= 600) {
            int intValue = ((Number) this.maxLengthState.getValue()).intValue();
            MutableState optionState = this.optionState;
            String string;
            // A string-resource prefix is added only when maxLengthState is positive and the
            // option is DOCUMENT_SUMMARY. A value of 0 gives an empty prefix, so the text is sent
            // exactly as typed.
            if (intValue > 0 && (OptionType) optionState.getValue() == OptionType.DOCUMENT_SUMMARY) {
                string = context.getString(2131952041);
            } else {
                string = "";
            }
            Intrinsics.checkNotNull(string);
            String message = string.concat(((TextFieldValue) textState.getValue()).getAnnotatedString().getText());
            this.onMessageSent.invoke(message);
            // The message is built from the field before the field is replaced with an empty
            // value, so this order must be kept.
            textState.setValue(TextFieldValues.empty());
            this.onSent.invoke();
            optionState.setValue(OptionType.NONE);
        } else {
            Toast.makeText(context, 2131951986, 0).show();
        }
        return Unit.INSTANCE;
    }
}
