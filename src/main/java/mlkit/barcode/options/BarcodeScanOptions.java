/*
 * Message type with one shared default instance, registered with zzeh.zzV at class load. zzg maps
 * each request code to a value: the byte 1, the zzeh.zzS result on the default, a new instance, a
 * ScanOptionsBuilder seeded with the default, or the default.
 */
package mlkit.barcode.options;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class BarcodeScanOptions extends zzeh implements zzfn {
    private static final BarcodeScanOptions DEFAULT_INSTANCE = new BarcodeScanOptions();

    static {
        // This registration sees the instance above because static fields initialize in source
        // order.
        zzeh.zzV(BarcodeScanOptions.class, DEFAULT_INSTANCE);
    }

    
	// mlkit.barcode.options.BarcodeScanOptions.zzg(int, Object, Object)
	@Override
	public final Object zzg(int method, Object firstArg, Object secondArg) {
        Object result;
        // Example: method 4 becomes case 3 and yields a new empty instance, method 5 becomes case
        // 4 and yields a builder; method 2 has no case and yields null.
        switch(method - 1) {
            case 0: {
                result = Byte.valueOf((byte) 1);
                break;
            }
            case 2: {
                  result = zzeh.zzS(DEFAULT_INSTANCE, "", null);
                break;
            }
            case 3: {
                result = new BarcodeScanOptions();
                break;
            }
            case 4: {
                result = new ScanOptionsBuilder(DEFAULT_INSTANCE);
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
