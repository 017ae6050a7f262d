/*
 * Wraps one untyped delegate and serves several callback and lookup interfaces from it. Each
 * method casts the delegate to the type it needs, so a call whose cast does not match the stored
 * object fails with ClassCastException. The ad callbacks resume the delegate with null on failure,
 * or with a Pair of ad and flag on load. findClass walks the delegate's package fragments,
 * getDeviceInfo builds JSON from the UI mode and stored output status, and the dark-mode methods
 * forward to web settings.
 */
package compat.webkit;

import android.app.UiModeManager;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.iab.omid.library.mmadbridge.adsession.DeviceCategory;
import com.iab.omid.library.mmadbridge.adsession.OutputDeviceStatus;

import ads.RewardedAdCallback;
import annotations.AnnotationSet;
import annotations.HasAnnotations;
import deserialization.ClassDataProvider;
import deserialization.ClassDataRecord;
import deserialization.DeserializedFragment;
import descriptors.PackageFragment;
import descriptors.PackageFragmentSource;
import app.ui.dialogs.DialogUtils;
import fragments.Analytics;
import loading.LoadListener;
import messages.ComponentLookup;
import messages.MessageComponents;
import messages.MessageComponentsImpl;
import names.ClassIdentifier;
import names.QualifiedName;
import omid.OmidJsonUtils;
import omid.OutputDeviceState;

import kotlin.Pair;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An adapter that implements several callback and lookup interfaces
 * on top of a single wrapped object.
 */
public class CompatAdapter implements
        ClassDataProvider,
        ComponentLookup,
        RewardedAdCallback,
        HasAnnotations,
        LoadListener {

    // The wrapped object; its type depends on which methods are used on this instance.
    public Object delegate;

    // ───────────────────────────────────────────────────────────────
    // Constructors
    // ───────────────────────────────────────────────────────────────

    public CompatAdapter(Object delegate) {
        // Accepts any object; nothing checks its type here, so a mismatch surfaces only when a
        // method casts it.
        this.delegate = delegate;
    }

    /**
     * Typed overload for wrapping an annotation set that getValue later returns.
     */
    public CompatAdapter(@NotNull AnnotationSet delegate) {
        this.delegate = delegate;
    }

    /**
     * Leaves the delegate null until the public field is assigned.
     */
    public CompatAdapter() {}

    // ───────────────────────────────────────────────────────────────
    // Ad load failure
    // ───────────────────────────────────────────────────────────────

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        ((kotlinx.coroutines.d_2) delegate).resumeWith(null);
    }

    // ───────────────────────────────────────────────────────────────
    // Class data lookup
    // ───────────────────────────────────────────────────────────────

    @Override
    public ClassDataRecord findClass(ClassIdentifier classId) {
        // Only fragments of the class's own package are searched.
        QualifiedName packageName = classId.getPackageName();

        for(PackageFragment packageFragment: Analytics.getFragments(((PackageFragmentSource) delegate), packageName)) {
            if(packageFragment instanceof DeserializedFragment) {
                // The first deserialized fragment that knows the class wins, so fragment order
                // decides between duplicates; fragments of other kinds are skipped.
                ClassDataRecord klass = ((DeserializedFragment) packageFragment).getClassDataProvider().findClass(classId);

                if(klass != null)
                    return klass;
            }
        }

        // Null means no deserialized fragment in the package had the class, including when the
        // package has no fragments at all.
        return null;
    }

    // ───────────────────────────────────────────────────────────────
    // Device info
    // ───────────────────────────────────────────────────────────────

    public JSONObject getDeviceInfo(View fullscreenView) {
        // Prepare a JSON object to hold our output
        JSONObject deviceInfo = OmidJsonUtils.createJson(0,  0, 0, 0);

        // OTHER stays when the UI mode manager is missing or the mode is neither television nor
        // normal, for example a watch or car mode.
        DeviceCategory categoryType = DeviceCategory.OTHER;
        UiModeManager uiModeManager = DialogUtils.uiModeManager;

        if(uiModeManager != null) {
            switch (uiModeManager.getCurrentModeType()) {
                case Configuration.UI_MODE_TYPE_TELEVISION:
                    categoryType = DeviceCategory.CTV;
                    break;
                case Configuration.UI_MODE_TYPE_NORMAL:
                    categoryType = DeviceCategory.MOBILE;
                    break;
            }
        }

        // Acquire the status of the output device; only CTV devices use the stored status
        OutputDeviceStatus tempOutputDeviceStatus;

        // Non-TV devices report UNKNOWN whatever status is stored, so a phone with a stored NONE
        // still yields noOutputDevice false.
        if (categoryType == DeviceCategory.CTV) {
            tempOutputDeviceStatus = OutputDeviceState.status;
        } else {
            tempOutputDeviceStatus = OutputDeviceStatus.UNKNOWN;
        }

        boolean noOutputDevice;

        // Indicate whether no output device is present
        switch (tempOutputDeviceStatus) {
            // Only NONE marks the output as absent; UNKNOWN and every other status count as
            // present.
            case NONE:
                noOutputDevice = true;
                break;
            default:
                noOutputDevice = false;
                break;
        }

        try {
            deviceInfo.put("noOutputDevice", noOutputDevice);
        } catch (JSONException e) {
            // On failure the error is logged and the object is returned without the noOutputDevice
            // key.
            Log.e("OMIDLIB", "Error with setting output device status", e);
        }

        // Return the JSON object
        return deviceInfo;
    }

    // ───────────────────────────────────────────────────────────────
    // WebSettingsBoundaryInterface Forwarders
    // ───────────────────────────────────────────────────────────────

    public void enableAlgorithmicDarkening() {
        ((WebSettingsBoundaryInterface) delegate).setAlgorithmicDarkeningAllowed(true);
    }

    /**
     * The mode and strategy values pass to the web settings boundary unchanged; this class does
     * not range-check them.
     */
    public void setForceDarkMode(int mode) {
        ((WebSettingsBoundaryInterface) delegate).setForceDark(mode);
    }

    public void setForceDarkStrategy(int strategy) {
        ((WebSettingsBoundaryInterface) delegate).setForceDarkBehavior(strategy);
    }

    // ───────────────────────────────────────────────────────────────
    // Component lookup
    // ───────────────────────────────────────────────────────────────

    @Override
    public MessageComponents get(int i) {
        // The index is not used: every call returns the same wrapped object, cast to the
        // implementation type.
        return (MessageComponentsImpl) delegate;
    }

    // ───────────────────────────────────────────────────────────────
    // Annotations
    // ───────────────────────────────────────────────────────────────

    @NotNull
    @Override
    public AnnotationSet getValue() {
        // Throws ClassCastException if the delegate is not an annotation set, for example when
        // another object was passed to the Object constructor.
        return (AnnotationSet) delegate;
    }

    // ───────────────────────────────────────────────────────────────
    // Rewarded ad loaded
    // ───────────────────────────────────────────────────────────────

    @Override
    public void onRewardedAdLoaded(RewardedAd ad, boolean success) {
        ((kotlinx.coroutines.d_2) delegate)
                .resumeWith(new Pair<>(ad, success));
    }
}
