/*
 * Base for bridge executors: it holds the activity and the watch, fixed at construction, which
 * each subclass uses to reach the watch and the web page.
 */
package com.velretra.beidou.watch.lanneTec.bridge.task;

import android.app.Activity;

import com.velretra.beidou.watch.ble.devicemodule.Watch2000;

public abstract class AbstractGrabAbstractExecutor implements IGrabExecutor {

    private final Activity context;
    private final Watch2000 device;

    AbstractGrabAbstractExecutor(Activity context, Watch2000 device){
        this.context = context;
        this.device = device;
    }

    @Override
    public Activity getContext() {
        return context;
    }

    public Watch2000 getDevice() {
        return device;
    }
}
