/*
 * Routes hardware key presses from a preference row to its seek bar, so keyboard or remote
 * navigation can move the slider while the confirm keys stay with the row itself.
 */
package app.settings;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.talvono.browser.oversea.settings.TextPercentageSeekBarPreference;

public final class SeekBarKeyListener implements View.OnKeyListener {

    public final TextPercentageSeekBarPreference preference;

    public SeekBarKeyListener(TextPercentageSeekBarPreference sbp) {
        this.preference = sbp;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events are forwarded; center and enter never reach the seek bar,
        // left and right only when the preference is adjustable.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && (preference.isAdjustable || (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT
                && keyCode != KeyEvent.KEYCODE_DPAD_LEFT))
                && keyCode != KeyEvent.KEYCODE_DPAD_CENTER
                && keyCode != KeyEvent.KEYCODE_ENTER) {
            // The seek bar view may not be bound yet. In that case the key is reported as
            // unhandled, so normal key handling continues.
            if (preference.seekBarView == null) {
                Log.e("SeekBarPreference", "SeekBar view is null and hence cannot be adjusted.");
                return false;
            }

            // Whether the event is consumed depends on the seek bar's own key handler.
            return preference.seekBarView.onKeyDown(keyCode, event);
        }

        return false;
    }
}
