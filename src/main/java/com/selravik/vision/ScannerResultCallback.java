package com.selravik.vision;

/**
 * Receives what the scanner found. It may be called off the main thread.
 */
public interface ScannerResultCallback {
    void scannerResult(ScannerResult result);
}
