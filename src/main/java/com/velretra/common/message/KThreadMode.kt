package com.velretra.common.message

/**
 * KMessage handler method execution thread mode.
 */
enum class KThreadMode {
    MAIN,

    POST,

    ASYNC
}
