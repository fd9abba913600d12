// Stand-in for the Baidu location SDK's LocationClientOption (not the real SDK): it keeps the options
// and nothing reads them.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    LocationMode locationMode;
    String coorType;
    int scanSpan;
    boolean isNeedAddress, openGps, locationNotify, isNeedLocationDescribe, isNeedLocationPoiList,
            ignoreKillProcess, ignoreCacheException, enableSimulateGps;

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean b) {
        this.isNeedAddress = b;
    }

    public void setOpenGps(boolean b) {
        this.openGps = b;
    }

    public void setLocationNotify(boolean b) {
        this.locationNotify = b;
    }

    public void setIsNeedLocationDescribe(boolean b) {
        this.isNeedLocationDescribe = b;
    }

    public void setIsNeedLocationPoiList(boolean b) {
        this.isNeedLocationPoiList = b;
    }

    public void setIgnoreKillProcess(boolean b) {
        this.ignoreKillProcess = b;
    }

    public void SetIgnoreCacheException(boolean b) {
        this.ignoreCacheException = b;
    }

    public void setEnableSimulateGps(boolean b) {
        this.enableSimulateGps = b;
    }
}
