// Stand-in for Baidu map's MapStatusUpdateFactory: status changes to a point, a zoom, a status,
// or to the zoom and centre that fit a LatLngBounds (less padding) into the view.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current, int width, int height) {
                return status.over(current);
            }
        };
    }

    public static MapStatusUpdate newLatLng(LatLng target) {
        return newMapStatus(new MapStatus.Builder().target(target).build());
    }

    public static MapStatusUpdate newLatLngZoom(LatLng target, float zoom) {
        return newMapStatus(new MapStatus.Builder().target(target).zoom(zoom).build());
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        return newMapStatus(new MapStatus.Builder().zoom(zoom).build());
    }

    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
        return newLatLngBounds(bounds, 0, 0, 0, 0);
    }

    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current, int width, int height) {
                double[] ne = Projection.world(bounds.northeast), sw = Projection.world(bounds.southwest);
                double w = Math.max(1, width - paddingLeft - paddingRight), h = Math.max(1, height - paddingTop - paddingBottom);
                double dx = Math.max(1e-9, ne[0] - sw[0]), dy = Math.max(1e-9, sw[1] - ne[1]);
                float zoom = (float) (Math.log(Math.min(w / dx, h / dy)) / Math.log(2));
                return new MapStatus.Builder().target(bounds.getCenter()).zoom(zoom).build().over(current);
            }
        };
    }
}
