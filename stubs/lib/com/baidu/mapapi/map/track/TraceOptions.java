// Stand-in for Baidu map's TraceOptions: a track line drawn point by point over a given time.
package com.baidu.mapapi.map.track;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;
import java.util.ArrayList;
import java.util.List;

public class TraceOptions {
    public enum TraceAnimateType { TraceOverlayAnimationEasingCurveLinear }

    List<LatLng> points = new ArrayList<>();
    int[] colors;
    int width = 10, color = 0xFF2196F3, animationTime = 3000;
    boolean animate = true, useColorArray, pointMove, dataSmooth = true, rotateWhenTrack;
    BitmapDescriptor icon;

    public TraceOptions points(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        return this;
    }

    public TraceOptions colors(int[] colors) {
        this.colors = colors;
        return this;
    }

    public TraceOptions color(int color) {
        this.color = color;
        return this;
    }

    public TraceOptions width(int width) {
        this.width = width;
        return this;
    }

    public TraceOptions animate(boolean animate) {
        this.animate = animate;
        return this;
    }

    /** Duration in milliseconds. */
    public TraceOptions animationTime(int millis) {
        animationTime = millis;
        return this;
    }

    public TraceOptions animationType(TraceAnimateType type) {
        return this;
    }

    public TraceOptions useColorArray(boolean use) {
        useColorArray = use;
        return this;
    }

    public TraceOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public TraceOptions setPointMove(boolean move) {
        pointMove = move;
        return this;
    }

    public TraceOptions setDataSmooth(boolean smooth) {
        dataSmooth = smooth;
        return this;
    }

    public TraceOptions setRotateWhenTrack(boolean rotate) {
        rotateWhenTrack = rotate;
        return this;
    }
}
