// Replacement for ML Kit's Barcode (see com.google.mlkit.vision.barcode.BarcodeScanning): a code that
// ZXing decoded, with its text and whether that text is a web address.
package com.google.mlkit.vision.barcode.common;

import com.google.zxing.Result;

public class Barcode {
    public static final int TYPE_TEXT = 7;
    public static final int TYPE_URL = 8;

    private final Result result;

    public Barcode(Result result) {
        this.result = result;
    }

    public String getRawValue() {
        return result.getText();
    }

    public int getValueType() {
        return result.getText().matches("(?i)https?://\\S+") ? TYPE_URL : TYPE_TEXT;
    }
}
