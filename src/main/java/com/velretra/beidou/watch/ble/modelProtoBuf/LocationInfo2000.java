package com.velretra.beidou.watch.ble.modelProtoBuf;

/**
 * Plain holder of the phone position sent to a W2 watch as BleResponse.locInfo (request code 16):
 * WGS-84 degrees and altitude in metres.
 */
public class LocationInfo2000 {
    private float latitude;
    private float longitude;
    private float altitude;

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public float getAltitude() {
        return altitude;
    }

    public void setAltitude(float altitude) {
        this.altitude = altitude;
    }

    @Override
    public String toString() {
        return "latitude = " + latitude + ",longitude = " + longitude + ",altitude = " + altitude;
    }
}
