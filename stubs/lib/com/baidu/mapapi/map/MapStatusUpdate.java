// Stand-in for Baidu map's MapStatusUpdate: a change of map status, worked out against the
// current status and the map view's size.
package com.baidu.mapapi.map;

public abstract class MapStatusUpdate {
    abstract MapStatus apply(MapStatus current, int width, int height);
}
