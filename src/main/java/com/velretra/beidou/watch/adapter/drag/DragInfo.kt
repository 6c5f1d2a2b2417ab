package com.velretra.beidou.watch.adapter.drag

// dragContentIndex:滑动进行操作的子view下标

class DragInfo(var dragContentIndex: Int)
