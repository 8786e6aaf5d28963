/*
 * Stand-in for the Baidu location SDK (com.baidu.location.LocationClientOption), not served by
 * any registry (host-like service). Only the options the app sets; the stand-in uses the scan
 * span and whether an address is wanted.
 */
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    int scanSpan;
    boolean isNeedAddress;

    /** Accepted; the configured fix has no accuracy modes. */
    public void setLocationMode(LocationMode mode) {
    }

    /**
     * Accepted; the configured coordinates are delivered as given, so they must already be in
     * the requested system (the app asks for "bd09ll").
     */
    public void setCoorType(String coorType) {
    }

    /** Interval between fixes in ms; below 1000 only one fix is delivered per start(). */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    /** Accepted; the stand-in reports no device direction. */
    public void setNeedDeviceDirect(boolean needDeviceDirect) {
    }
}
