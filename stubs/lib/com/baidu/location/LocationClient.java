// Stand-in for Baidu location's LocationClient: hands on the phone's own fixes (Android's
// LocationManager: the last known fix at start, then updates every scan span) to the registered
// listeners as BDLocation, in GCJ-02 unless asked for WGS-84, with the address of the phone's
// Geocoder (getGeocoder) when the option asks for one. A start with no fix yet is answered with a
// failed result (TypeCriteriaException, no address).
package com.baidu.location;

import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private static boolean agreed;
    private static Context geocoderContext;
    private static Geocoder geocoder;
    private final Context context;
    private final List<Object> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final LocationListener systemListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The flag is stored but read nowhere in this stub; Baidu's LocationClient constructor throws
     * until privacy has been agreed.
     */
    public static void setAgreePrivacy(boolean agree) {
        agreed = agree;
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * This body is empty in this stub; Baidu's client runs its location service in the foreground
     * with the given notification.
     */
    public void enableLocInForeground(int id, android.app.Notification notification) {
    }

    public void start() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null || started) return;
        started = true;
        List<String> providers = new ArrayList<>();
        if (option.openGps || option.mode == LocationClientOption.LocationMode.Device_Sensors) providers.add(LocationManager.GPS_PROVIDER);
        if (option.mode != LocationClientOption.LocationMode.Device_Sensors) providers.add(LocationManager.NETWORK_PROVIDER);
        try {
            Location best = null;
            for (String p : providers) {
                if (!lm.getAllProviders().contains(p)) continue;
                Location l = lm.getLastKnownLocation(p);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
                if (option.scanSpan >= 1000) lm.requestLocationUpdates(p, option.scanSpan, 0f, systemListener, Looper.getMainLooper());
                else if (l == null) lm.requestSingleUpdate(p, systemListener, Looper.getMainLooper());
            }
            // The first result reaches the listeners inside start(), on the caller's thread;
            // Baidu's client reports results later, from its own service.
            if (best != null) deliver(best);
            else notifyListeners(new BDLocation());
        } catch (SecurityException e) {
            BDLocation none = new BDLocation();
            none.locType = 167;
            notifyListeners(none);
        }
    }

    public void stop() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) lm.removeUpdates(systemListener);
        started = false;
    }

    private void deliver(Location l) {
        BDLocation b = new BDLocation();
        // Any coorType but wgs84, bd09ll included, yields GCJ-02 here; Baidu's client returns
        // BD-09 coordinates when bd09ll is asked for.
        double[] p = "wgs84".equalsIgnoreCase(option.coorType) ? new double[] {l.getLatitude(), l.getLongitude()}
                : wgsToGcj(l.getLatitude(), l.getLongitude());
        b.latitude = p[0];
        b.longitude = p[1];
        b.altitude = l.hasAltitude() ? l.getAltitude() : 0;
        b.radius = l.getAccuracy();
        b.direction = l.hasBearing() ? l.getBearing() : 0;
        b.locType = LocationManager.GPS_PROVIDER.equals(l.getProvider()) ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<android.location.Address> found = getGeocoder(context).getFromLocation(l.getLatitude(), l.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    android.location.Address a = found.get(0);
                    b.address = new Address(a.getCountryName(), a.getAdminArea(), a.getLocality(), a.getSubLocality(),
                            a.getThoroughfare(), a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null);
                }
            } catch (java.io.IOException | IllegalArgumentException ignored) {
                // no address for this fix
            }
        }
        notifyListeners(b);
    }

    /**
     * The phone's Geocoder that fixes take their address from: one for the app, as a phone has one
     * geocoding service, so the answer a run sets on it (Robolectric's ShadowGeocoder) reaches every fix.
     */
    public static synchronized Geocoder getGeocoder(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (geocoder == null || geocoderContext != app) {
            geocoder = new Geocoder(app, Locale.getDefault());
            geocoderContext = app;
        }
        return geocoder;
    }

    private void notifyListeners(BDLocation b) {
        for (Object o : new ArrayList<>(listeners)) {
            if (o instanceof BDAbstractLocationListener) ((BDAbstractLocationListener) o).onReceiveLocation(b);
            else ((BDLocationListener) o).onReceiveLocation(b);
        }
    }

    /** WGS-84 to GCJ-02 (the offset used for maps of mainland China; other places are unchanged). */
    static double[] wgsToGcj(double lat, double lon) {
        if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271) return new double[] {lat, lon};
        double a = 6378245.0, ee = 0.00669342162296594323;
        double x = lon - 105.0, y = lat - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = Math.toRadians(lat);
        double magic = 1 - ee * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[] {lat + dLat, lon + dLon};
    }
}
