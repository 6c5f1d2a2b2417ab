/*
 * Gson type token carrying List<VideoInfo>, used to deserialize JSON arrays of VideoInfo.
 */
package com.velretra.beidou.watch.viewmodel

import com.google.gson.reflect.TypeToken
import com.velretra.beidou.watch.data.model.upgrade.VideoInfo

class VideoInfoListTypeToken : TypeToken<List<VideoInfo>>()
