/*
 * Builder with no logic of its own: it hands the given default instance to the zzeb constructor.
 * DetectorSettings.zzg creates it for request code 5.
 */
package mlkit.barcode.options;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class BarcodeScanOptionsBuilder extends zzeb implements zzfn {
    public BarcodeScanOptionsBuilder(zzeh defaultInstance) {
        super(defaultInstance);
    }
}
