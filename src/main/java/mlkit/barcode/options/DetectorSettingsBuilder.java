/*
 * Builder with no behavior beyond passing the given default instance to the zzeb constructor;
 * BarcodeDetectorOptions.zzg creates it for request code 5.
 */
package mlkit.barcode.options;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class DetectorSettingsBuilder extends zzeb implements zzfn {
    public DetectorSettingsBuilder(zzeh defaultInstance) {
        super(defaultInstance);
    }
}
