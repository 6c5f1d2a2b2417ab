/*
 * Gson type token with the same List<DragInfo> type as ReadSharedPreferencesListType.
 */
package com.velretra.beidou.watch.fragment.main

import com.google.gson.reflect.TypeToken
import com.velretra.beidou.watch.adapter.drag.DragInfo

class ReadSharedPreferencesListType1 : TypeToken<List<DragInfo>>()
