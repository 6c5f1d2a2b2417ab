/*
 * Relays screen-on, screen-off and user-present system broadcasts to one ScreenStateListener
 * through an inner receiver registered on the supplied context. Call register before unregister,
 * and pair the two calls so the receiver is removed when the owner goes away.
 */
package com.velretra.beidou.watch.widgets.swipe

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class ScreenListener(private val mContext: Context) {

    private var mScreenStateListener  : ScreenStateListener? = null

    private val receiver = ScreenBroadcastReceiver()

    interface ScreenStateListener{
        fun onScreenOn(context: Context)
        fun onScreenOff(context: Context)
        fun onUserPresent(context: Context)
    }

    /**
     * A null listener keeps whichever listener was set before, but the receiver is still
     * registered.
     */
    fun register(screenStateListener: ScreenStateListener?){
        if(screenStateListener != null){
            mScreenStateListener = screenStateListener
        }

        if(receiver != null){
            val intentFilter = IntentFilter()
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
            intentFilter.addAction(Intent.ACTION_SCREEN_ON)
            intentFilter.addAction(Intent.ACTION_USER_PRESENT)
            mContext.registerReceiver(receiver,intentFilter)
        }

    }

    fun unregister(){
        // Android throws IllegalArgumentException if the receiver is not currently registered, so
        // call this only after register.
        receiver?.let { mContext.unregisterReceiver(it) }
    }

    private inner class ScreenBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action

            // Broadcasts that arrive before any listener is set, or that carry other actions, are
            // ignored.
            if(Intent.ACTION_SCREEN_ON == action){
                if(mScreenStateListener != null){
                    mScreenStateListener!!.onScreenOn(context)
                }
            }else if(Intent.ACTION_SCREEN_OFF == action){
                if(mScreenStateListener != null){
                    mScreenStateListener!!.onScreenOff(context)
                }
            }else if (Intent.ACTION_USER_PRESENT == action){
                if(mScreenStateListener != null){
                    mScreenStateListener!!.onUserPresent(context)
                }
            }
        }

    }
}
