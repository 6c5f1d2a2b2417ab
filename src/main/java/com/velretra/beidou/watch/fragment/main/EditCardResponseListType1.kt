/*
 * Gson type token with the same List<DragInfo> type as EditCardResponseListType.
 */
package com.velretra.beidou.watch.fragment.main

import com.google.gson.reflect.TypeToken
import com.velretra.beidou.watch.adapter.drag.DragInfo

class EditCardResponseListType1 : TypeToken<List<DragInfo>>()
