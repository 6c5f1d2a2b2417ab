// Stand-in for Baidu map's PolylineOptions.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    List<LatLng> points = new ArrayList<>();
    int width = 5, color = 0xFF000000;
    List<Integer> colorsValues;
    boolean gradient, geodesic, dottedLine;

    public PolylineOptions points(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    /** One colour per segment. */
    public PolylineOptions colorsValues(List<Integer> colors) {
        colorsValues = colors;
        return this;
    }

    public PolylineOptions isGradient(boolean gradient) {
        this.gradient = gradient;
        return this;
    }

    /**
     * Stored but never read, so lines stay straight on screen, whereas the Baidu SDK draws
     * geodesic curves.
     */
    public PolylineOptions isGeodesic(boolean geodesic) {
        this.geodesic = geodesic;
        return this;
    }

    public PolylineOptions dottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
        return this;
    }

    public PolylineOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    @Override
    Overlay newOverlay() {
        return new Polyline(this);
    }
}
