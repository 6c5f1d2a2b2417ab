// Stand-in for Baidu map's Projection: Web-Mercator mapping between LatLng and view pixels for
// the map's current status and size.
package com.baidu.mapapi.map;

import android.graphics.Point;
import com.baidu.mapapi.model.LatLng;

public class Projection {
    private final MapStatus status;
    private final int width, height;

    Projection(MapStatus status, int width, int height) {
        this.status = status;
        this.width = width;
        this.height = height;
    }

    /** Pixel position on a 256-pixel world at zoom 0. */
    static double[] world(LatLng p) {
        double lat = Math.max(-85.05, Math.min(85.05, p.latitude));
        double s = Math.sin(Math.toRadians(lat));
        return new double[] {(p.longitude + 180) / 360 * 256, (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * 256};
    }

    private double scale() {
        return Math.pow(2, status.zoom);
    }

    public Point toScreenLocation(LatLng p) {
        double[] w = world(p), c = world(status.target);
        return new Point((int) Math.round((w[0] - c[0]) * scale() + width / 2.0), (int) Math.round((w[1] - c[1]) * scale() + height / 2.0));
    }

    public LatLng fromScreenLocation(Point p) {
        double[] c = world(status.target);
        double wx = c[0] + (p.x - width / 2.0) / scale(), wy = c[1] + (p.y - height / 2.0) / scale();
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / 256))));
        return new LatLng(lat, wx / 256 * 360 - 180);
    }

    /** Metres to pixels near the map centre. */
    public float metersToEquatorPixels(float meters) {
        return (float) (meters / (40075016.686 * Math.cos(Math.toRadians(status.target.latitude)) / 256 / scale()));
    }
}
