/*
 * Holds one watch app's data. The full constructor fills all five fields; the empty one leaves the
 * strings null and the numbers 0 until setters fill them.
 */
package com.velretra.beidou.watch.lanneTec.bridge.bean;

/**
 * One watch app as the store page sees it. status 10 means installed on the watch, 0 not
 * installed.
 */
public class AppInfo {
    private String name;
    private String packageName;
    private String versionName;
    /**
     * Numeric version kept alongside the display versionName.
     */
    private int versionCode;
    /**
     * The empty constructor leaves this at 0, which by the class comment reads as not installed
     * until it is set.
     */
    private int status;

    public AppInfo() {
    }

    public AppInfo(String name, String packageName, String versionName, int versionCode, int status) {
        this.name = name;
        this.packageName = packageName;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Lists all five fields for logging; null strings print as null.
     */
    @Override
    public String toString() {
        return "AppInfo{name=" + name + ", packageName=" + packageName + ", versionName=" + versionName
                + ", versionCode=" + versionCode + ", status=" + status + "}";
    }
}
