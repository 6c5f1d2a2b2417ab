// Stand-in for Baidu map's Overlay: something added to a BaiduMap and drawn on its view.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;

public abstract class Overlay {
    BaiduMap map;
    private boolean visible = true;
    int zIndex;

    public void remove() {
        if (map != null) map.removeOverlay(this);
        map = null;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        changed();
    }

    public int getZIndex() {
        return zIndex;
    }

    protected void changed() {
        if (map != null) map.changed();
    }

    protected abstract void draw(Canvas canvas, Projection projection, Context context);
}
