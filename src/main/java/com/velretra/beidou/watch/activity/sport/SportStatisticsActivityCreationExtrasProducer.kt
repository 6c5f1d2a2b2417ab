/*
 * Builds a deferred source of view-model creation extras, using the supplied producer when given
 * and otherwise the activity's defaults at call time.
 */
package com.velretra.beidou.watch.activity.sport

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

fun ComponentActivity.creationExtrasProducer(extrasProducer: (() -> CreationExtras)? = null): () -> CreationExtras {
    return { extrasProducer?.invoke() ?: this.defaultViewModelCreationExtras }
}
