/*
 * Holds one shared set of ECG drawing geometry, created lazily: samples per grid unit, grid count,
 * margins and usable size. Fields that start at -1 stay unset until a caller fills them.
 */
package com.velretra.beidou.watch.grid

public class ECGDrawBean {
    private constructor() {
    }

    var sFDraw = 256
    var gridTime = -1


    var gridNumHeight = -1

    var topMargin = -1f
    var leftMargin = -1f
    var interval = -1f

    var widthUseful = -1
    var heightUseful = -1

    companion object {
        private var sInstance: ECGDrawBean? = null
        /**
         * Returns the one instance and creates it on the first call. The second null check inside
         * the lock stops two racing threads from each creating one.
         */
        fun getInstance(): ECGDrawBean? {
            if (sInstance == null) {
                synchronized(ECGDrawBean::class.java) {
                    if (sInstance == null) {
                        sInstance = ECGDrawBean()
                    }
                }
            }
            return sInstance
        }
    }
}
