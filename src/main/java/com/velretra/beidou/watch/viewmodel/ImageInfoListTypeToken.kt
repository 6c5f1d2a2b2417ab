/*
 * Gson type token carrying List<ImageInfo>, used to deserialize JSON arrays of ImageInfo.
 */
package com.velretra.beidou.watch.viewmodel

import com.google.gson.reflect.TypeToken
import com.velretra.beidou.watch.data.model.upgrade.ImageInfo

class ImageInfoListTypeToken : TypeToken<List<ImageInfo>>()
