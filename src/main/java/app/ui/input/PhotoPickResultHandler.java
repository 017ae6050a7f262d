/*
 * Handles a Boolean result for a photo request. On true it takes the pending Uri out of its state,
 * hands it to onPhotoPicked and selects the PHOTO_QA option.
 */
package app.ui.input;

import androidx.compose.runtime.MutableState;

import android.net.Uri;

import com.talvono.ai.feature.conversation.ui.userinput.OptionType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PhotoPickResultHandler implements Function1 {
    public final Function1 onPhotoPicked;
    public final MutableState pendingUri;
    public final MutableState selectedOption;

    public PhotoPickResultHandler(Function1 onPhotoPicked, MutableState pendingUri, MutableState selectedOption) {
        this.onPhotoPicked = onPhotoPicked;
        this.pendingUri = pendingUri;
        this.selectedOption = selectedOption;
    }

    @Override
    public final Object invoke(Object o) {
        if (((Boolean) o).booleanValue()) {
            MutableState pendingUri = this.pendingUri;
            Uri value = (Uri) pendingUri.getValue();
            // The pending Uri is cleared before use, so this handler delivers a given Uri at most
            // once. A false result leaves the pending Uri in place, and a null Uri changes nothing
            // else.
            pendingUri.setValue(null);
            if (value != null) {
                this.onPhotoPicked.invoke(value);
                OptionType type = OptionType.PHOTO_QA;
                this.selectedOption.setValue(type);
            }
        }
        return Unit.INSTANCE;
    }
}
