/*
 * Message type with one shared default instance, registered with zzeh.zzV when the class loads.
 * zzg answers integer request codes with a marker byte, the result of zzeh.zzS on the default, a
 * fresh instance, a DetectorSettingsBuilder around the default, or the default itself.
 */
package mlkit.barcode.options;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class BarcodeDetectorOptions extends zzeh implements zzfn {
    /**
     * Static initializers run in textual order, so this instance exists before the registration
     * below receives it.
     */
    private static final BarcodeDetectorOptions DEFAULT_INSTANCE = new BarcodeDetectorOptions();

    static {
        zzeh.zzV(BarcodeDetectorOptions.class, DEFAULT_INSTANCE);
    }

    
	// mlkit.barcode.options.BarcodeDetectorOptions.zzg(int, Object, Object)
	@Override
	public final Object zzg(int method, Object firstArg, Object secondArg) {
        Object result;
        // Codes are shifted down by one: method 1 hits case 0 and gives the byte 1, method 6 gives
        // the shared default, and code 2 or anything outside 1 to 6 gives null.
        switch(method - 1) {
            case 0: {
                result = Byte.valueOf((byte) 1);
                break;
            }
            case 2: {
                // This case returns directly, unlike its siblings, with the same outcome as
                // breaking to the shared return.
                result = zzeh.zzS(DEFAULT_INSTANCE, "", null);
                return result;
            }
            case 3: {
                result = new BarcodeDetectorOptions();
                break;
            }
            case 4: {
                result = new DetectorSettingsBuilder(DEFAULT_INSTANCE);
                break;
            }
            case 5: {
                result = DEFAULT_INSTANCE;
                break;
            }
            default: {
                result = null;
                return result;
            }
        }

        return result;
    }
}
