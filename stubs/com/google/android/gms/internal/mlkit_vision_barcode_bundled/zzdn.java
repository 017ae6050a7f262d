// Stand-in for an ML Kit bundled-barcode internal (minified; see
// com.google.mlkit.vision.barcode.BarcodeScanning) that app.ui.frame.InsetsPaddingListener names:
// zzA, the bytes a protobuf varint takes for an int (a negative one is written as 10).
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public final class zzdn {
    private zzdn() {
    }

    public static int zzA(int value) {
        if (value < 0) return 10;
        int bytes = 1;
        while ((value >>>= 7) != 0) bytes++;
        return bytes;
    }
}
