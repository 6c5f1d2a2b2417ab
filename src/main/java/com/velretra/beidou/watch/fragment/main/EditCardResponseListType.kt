/*
 * Gson type token that keeps the List<DragInfo> element type for deserialization.
 */
package com.velretra.beidou.watch.fragment.main

import com.google.gson.reflect.TypeToken
import com.velretra.beidou.watch.adapter.drag.DragInfo

class EditCardResponseListType : TypeToken<List<DragInfo>>()
