// Stand-in for Baidu map's OverlayOptions: a description from which BaiduMap.addOverlay makes
// an Overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    int zIndex;

    abstract Overlay newOverlay();
}
