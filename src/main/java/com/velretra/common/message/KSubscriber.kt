package com.velretra.common.message

/**
 * Marks a one-argument method that receives the data of each message posted with [tag].
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class KSubscriber(val tag: Int, val threadMode: KThreadMode = KThreadMode.MAIN)
