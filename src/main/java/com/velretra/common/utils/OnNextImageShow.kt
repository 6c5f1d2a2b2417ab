/*
 * Callback that asks the implementer to show the image at an index.
 */
package com.velretra.common.utils

interface OnNextImageShow {
        //下标指定图片显示
        fun run(index: Int)
    }
