/*
 * Gathers two attribute resource ids into one public static int array.
 */
package app.browser.callbacks2;

import com.talvono.browser.oversea.R;

public final class AttrIds {
    public static final int[] attrIds = {
            R.attr.optimizedNativeDialogsAllowed,
            R.attr.appEtpLevel,
    };
}
