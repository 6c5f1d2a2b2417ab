package com.velretra.base

/**
 * Uses the application context, so it needs no activity.
 */
fun getString(id: Int): String {
    return KApplication.applicationContext.resources.getString(id)
}
