// Stand-in for the Vungle SDK (not served here): com.vungle.ads.internal.ui.AdActivity, only its
// minified static member a (a window-insets listener body).
// No Vungle ad is shown here, so it hands the insets back unchanged.
package com.vungle.ads.internal.ui;

import android.view.View;
import androidx.core.view.WindowInsetsCompat;

public class AdActivity {
    AdActivity() {
    }

    public static WindowInsetsCompat a(View view, WindowInsetsCompat insets) {
        return insets;
    }
}
