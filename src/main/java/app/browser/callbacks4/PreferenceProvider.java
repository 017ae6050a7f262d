/*
 * Holds two preference suppliers over one Context, chosen by id. Id 0 reads the inactive-tabs
 * manual cleanup switch, and any other id returns a named SharedPreferences file.
 */
package app.browser.callbacks4;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.talvono.browser.oversea.R;

import com.talvono.browser.oversea.ext.ContextKt;

import kotlin.jvm.functions.Function0;

public final class PreferenceProvider implements Function0 {
    public final int id;
    public final Context context;

    public PreferenceProvider(Context context, int i) {
        this.id = i;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0:
                Context context = this.context;
                // An absent key reads as false.
                return Boolean.valueOf(PreferenceManager.getDefaultSharedPreferences(context).getBoolean(ContextKt.getPreferenceKey(context, R.string.pref_key_inactive_tabs_manual_cleanup), false));
            default:
                // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
                return this.context.getSharedPreferences("mozac_feature_search_metadata", 0);
        }
    }
}
