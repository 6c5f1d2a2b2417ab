/*
 * Gson type token carrying List<SoundInfo>, used to deserialize JSON arrays of SoundInfo.
 */
package com.velretra.beidou.watch.viewmodel

import com.google.gson.reflect.TypeToken
import com.velretra.beidou.watch.data.model.SoundInfo

class SoundInfoListTypeToken : TypeToken<List<SoundInfo>>()
