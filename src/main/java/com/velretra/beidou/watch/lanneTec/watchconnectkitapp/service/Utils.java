package com.velretra.beidou.watch.lanneTec.watchconnectkitapp.service;

/**
 * the Utils
 *
 */
public class Utils
{
    /** the log tag.*/
    private static final String TAG = "tagWatchConnectApp";
}
