/*
 * Gson type token that preserves the List<DragInfo> element type when reading.
 */
package com.velretra.beidou.watch.fragment.main

import com.google.gson.reflect.TypeToken
import com.velretra.beidou.watch.adapter.drag.DragInfo

class ReadSharedPreferencesListType : TypeToken<List<DragInfo>>()
