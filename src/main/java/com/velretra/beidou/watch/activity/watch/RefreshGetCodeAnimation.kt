/*
 * Coroutine block that plays the refresh animation on the pin-code dialog's get-code-again icon.
 * AgainGetCodeAction passes it to launchMain before it makes a new code.
 */
package com.velretra.beidou.watch.activity.watch

import com.velretra.beidou.watch.databinding.DialogPincodeBinding
import com.velretra.beidou.watch.helper.AnimationUtils
import kotlinx.coroutines.CoroutineScope

class RefreshGetCodeAnimation(
    private val binding: DialogPincodeBinding
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        AnimationUtils.refreshStartAnimation(view = binding.ivAgainGetCode)
    }

}
