// Stand-in for an ML Kit barcode internal (minified; see zzfe) that app.support.MiscHandler names:
// builds the zzfe annotation that carries a field's protobuf tag.
package com.google.android.gms.internal.mlkit_vision_barcode;

import java.lang.annotation.Annotation;

public final class zzfa {
    private int tag;

    public zzfa zza(int tag) {
        this.tag = tag;
        return this;
    }

    public zzfe zzb() {
        int tag = this.tag;
        return new zzfe() {
            @Override
            public int zza() {
                return tag;
            }

            @Override
            public Class<? extends Annotation> annotationType() {
                return zzfe.class;
            }
        };
    }
}
