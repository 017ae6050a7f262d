/*
 * Message type holding detector settings: an int bit field, a zzhk value, a zzdf value, a mode, a
 * threshold and an enabled flag. The constructor sets the non-zero starting values. zzg answers
 * request codes like its sibling option types, here also passing six entries to zzeh.zzS.
 */
package mlkit.barcode.options;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzhk;

public final class DetectorSettings extends zzeh implements zzfn {
    private static final DetectorSettings DEFAULT_INSTANCE = new DetectorSettings();
    private int bitField;
    private zzhk detector;
    private zzdf data;
    private int mode;
    private float threshold;
    private boolean enabled;

    static {
        zzeh.zzV(DetectorSettings.class, DEFAULT_INSTANCE);
    }

    /**
     * Every instance, including the shared default, starts with mode 1, threshold 0.75 and enabled
     * true, while bitField is 0 and detector is null.
     */
    public DetectorSettings() {
        super();
        this.data = zzdf.zzb;
        this.mode = 1;
        this.threshold = 0.75f;
        this.enabled = true;
    }

    
	// mlkit.barcode.options.DetectorSettings.zzg(int, Object, Object)
	@Override
	public final Object zzg(int method, Object firstArg, Object secondArg) {
        Object result = null;
        // The code minus one picks the case: 1 gives the byte 1, 4 a new instance, 5 a
        // BarcodeScanOptionsBuilder on the default, 6 the default; 2 and unknown codes return the
        // null in result.
        switch(method - 1) {
            case 0: {
                return Byte.valueOf((byte) 1);
            }
            case 2: {
                // Unlike the sibling option types, this call passes a six-element array alongside
                // the string rather than null.
                return zzeh.zzS(DEFAULT_INSTANCE, "", ((Object[])new Object[]{"",  "", "",  "",  "", ""}));
            }
            case 3: {
                return new DetectorSettings();
            }
            case 4: {
                return new BarcodeScanOptionsBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default: {
                return result;
            }
        }
    }
}
