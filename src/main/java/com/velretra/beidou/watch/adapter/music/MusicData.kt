/*
 * A mutable holder pairing a music file's path with its display name.
 */
package com.velretra.beidou.watch.adapter.music

class MusicData(var path: String, var name: String)
