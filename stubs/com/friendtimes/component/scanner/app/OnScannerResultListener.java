// Stand-in for the maker's QR scanner listener: the scanned text, or a failure / cancel.
package com.friendtimes.component.scanner.app;

public interface OnScannerResultListener {

    void onScannerFailure(boolean isCancel, String msg);

    void onScannerResult(String result);
}
