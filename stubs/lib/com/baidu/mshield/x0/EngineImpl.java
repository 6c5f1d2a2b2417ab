// Stand-in for Baidu mshield's EngineImpl: holds the application Context (set by SDKInitializer).
package com.baidu.mshield.x0;

import android.content.Context;

public class EngineImpl {
    public static Context mContext;
}
