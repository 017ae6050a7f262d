// Replacement for ML Kit's barcode scanner options (see BarcodeScanning): the program builds only the
// defaults, which leave the formats unrestricted.
package com.google.mlkit.vision.barcode;

public class BarcodeScannerOptions {
    BarcodeScannerOptions() {
    }

    public static class Builder {
        public BarcodeScannerOptions build() {
            return new BarcodeScannerOptions();
        }
    }
}
