/*
 * Marker annotation kept at runtime so it can be read reflectively.
 */
package com.velretra.beidou.watch.adapter

@Retention(AnnotationRetention.RUNTIME)
annotation class BannerType
