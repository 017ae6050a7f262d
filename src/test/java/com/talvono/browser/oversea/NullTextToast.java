package com.talvono.browser.oversea;

import android.content.Context;
import android.widget.Toast;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric's Toast with Android's own handling of a null text: the app makes its toasts with
 * Toast.makeText(context, null, duration) and sets the text afterwards, which Android allows and
 * ShadowToast's makeText (calling text.toString()) does not. Named in robolectric.properties.
 */
@Implements(Toast.class)
public class NullTextToast extends ShadowToast {
    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        return ShadowToast.makeText(context, text == null ? "" : text, duration);
    }
}
