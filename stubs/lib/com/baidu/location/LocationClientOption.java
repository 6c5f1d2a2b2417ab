// Stand-in for Baidu location's LocationClientOption: how a LocationClient locates.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    public enum FirstLocType { SPEED_IN_FIRST_LOC, ACCURACY_IN_FIRST_LOC }

    LocationMode mode = LocationMode.Hight_Accuracy;
    String coorType = "gcj02";
    int scanSpan;
    boolean openGps, needAddress, needAltitude, locationNotify, needNewVersionRgc;

    public LocationMode getLocationMode() {
        return mode;
    }

    public void setLocationMode(LocationMode mode) {
        this.mode = mode;
    }

    /** "gcj02" (default), "bd09ll" or "wgs84" (taken as is). */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /**
     * Empty in this stub, so the first-fix preference is dropped, whereas the Baidu SDK's option
     * keeps it.
     */
    public void setFirstLocType(FirstLocType type) {
    }

    /** Milliseconds between fixes; below 1000 means a single fix. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    public boolean isOpenGps() {
        return openGps;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setOpenGnss(boolean openGnss) {
        this.openGps = openGnss;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setIsNeedAltitude(boolean needAltitude) {
        this.needAltitude = needAltitude;
    }

    public void setLocationNotify(boolean notify) {
        locationNotify = notify;
    }

    /**
     * The setters from here to setIsNeedLocationPoiList store nothing in this stub, though the
     * Baidu SDK's option records each of them.
     */
    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setWifiCacheTimeOut(int millis) {
    }

    public void setEnableSimulateGps(boolean enable) {
    }

    public void setNeedNewVersionRgc(boolean need) {
        needNewVersionRgc = need;
    }

    public boolean isNeedNewVersionRgc() {
        return needNewVersionRgc;
    }

    public void setIsNeedLocationDescribe(boolean need) {
    }

    public void setIsNeedLocationPoiList(boolean need) {
    }
}
