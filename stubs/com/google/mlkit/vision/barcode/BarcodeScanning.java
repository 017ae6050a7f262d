// Replacement for ML Kit's barcode scanning client (com.google.mlkit:barcode-scanning, whose decoder
// is native Android code that does not load on the JVM; left off the class path): the entry point.
// The decoding is ZXing's (com.google.zxing:core), see BarcodeScanner.
package com.google.mlkit.vision.barcode;

public final class BarcodeScanning {
    private BarcodeScanning() {
    }

    /** A scanner for every format ZXing reads. */
    public static BarcodeScanner getClient() {
        return new BarcodeScanner();
    }

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new BarcodeScanner();
    }
}
