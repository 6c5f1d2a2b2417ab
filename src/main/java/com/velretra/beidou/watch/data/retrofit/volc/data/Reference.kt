package com.velretra.beidou.watch.data.retrofit.volc.data

/**
 * 参考文献。
 */
class Reference {
}
