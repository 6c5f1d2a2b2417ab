/*
 * Single-method callback interface for receivers of a refresh request.
 */
package com.velretra.beidou.watch.adapter

interface RefreshListener {
    fun onRefresh()
}
