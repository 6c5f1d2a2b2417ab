/*
 * Posts the new height through KMessageCenter, tagged as a network height-change event, with the
 * height as its data.
 */
package com.velretra.beidou.watch.activity.user

import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KMessageCenter

internal fun postHeightChangeMessage(height: Int) {
        KMessageCenter.buildMessage().setTag(EventMessage.EVENT_HEIGHT_INFO_CHANGE_NET).setData(height).post()
    }
