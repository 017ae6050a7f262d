// Stand-in for an ML Kit barcode internal (minified; ML Kit's barcode artifacts are replaced, see
// com.google.mlkit.vision.barcode.BarcodeScanning) that app.support.CompositeHandler names: a
// field's protobuf tag as an annotation, built by zzfa.
package com.google.android.gms.internal.mlkit_vision_barcode;

import java.lang.annotation.Annotation;

public interface zzfe extends Annotation {
    int zza();
}
