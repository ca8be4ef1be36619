// Stand-in for the maker's QR scanner settings: texts shown by the scanner screen and whether it
// offers the album.
package com.friendtimes.component.scanner.bean;

/**
 * Holds the scanner screen's texts and the album switch, which ScannerTool copies into Intent
 * extras.
 */
public class ScannerParams {

    private String scanTitleMsg;
    private String cameraRejectedMsg;
    private String ambientBrightnessMsg;
    private boolean showImage;

    public String getScanTitleMsg() {
        return scanTitleMsg;
    }

    public void setScanTitleMsg(String scanTitleMsg) {
        this.scanTitleMsg = scanTitleMsg;
    }

    public String getCameraRejectedMsg() {
        return cameraRejectedMsg;
    }

    public void setCameraRejectedMsg(String cameraRejectedMsg) {
        this.cameraRejectedMsg = cameraRejectedMsg;
    }

    public String getAmbientBrightnessMsg() {
        return ambientBrightnessMsg;
    }

    public void setAmbientBrightnessMsg(String ambientBrightnessMsg) {
        this.ambientBrightnessMsg = ambientBrightnessMsg;
    }

    public boolean isShowImage() {
        return showImage;
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
    }
}
