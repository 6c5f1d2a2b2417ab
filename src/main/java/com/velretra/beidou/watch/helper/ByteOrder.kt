package com.velretra.beidou.watch.helper

/**
 * 小端模型：高字节在高地址，低字节在低地址
 * 5a 01
 * 大端模型：高字节在低地址，低字节在高地址
 * 01 5a
 */
enum class ByteOrder {
    LITTLE_ENDIAN, BIG_ENDIAN
}
