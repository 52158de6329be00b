/*
 * Callback contract reporting either a barcode scan's outcome or its cancellation.
 */
package de.lorletec.interfaces;

public interface BarcodeScanResults {

    void onBarcodeScanned(String result, boolean scanned);

    void onScanCancelled();
}
