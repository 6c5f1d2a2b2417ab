/*
 * Parses a device reply that carries twelve (start, end) address pairs and hands the collected
 * list to a suspended coroutine. onSuccess appends the pairs to the caller-supplied list, then
 * resumes the continuation with that same list. onFail resumes it with an exception instead. Both
 * paths resume only while the continuation is still active.
 */
package com.velretra.beidou.watch.data.model

import android.util.Pair

import com.velretra.beidou.watch.ble.dispatch.IBleResponseCallBack
import com.velretra.beidou.watch.ble.response.BleResponse

import java.nio.ByteBuffer
import java.nio.ByteOrder

import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

/**
 * Reads the twelve little-endian (start, end) address pairs from a 0x87 response
 * and resumes the continuation with the collected list.
 */
class ReadActivityAddressBoundaryCallback internal constructor(
    private val addressBoundaryList:MutableList<Pair<Int, Int>>,
    private val continuation: CancellableContinuation<List<Pair<Int, Int>>>): IBleResponseCallBack {
    /**
     * The pairs are appended before the isActive check. A repeated call after the first resume
     * still grows the shared list, but it does not resume again.
     */
    override fun onSuccess(response: BleResponse) {
        response.let {
            // toUByte().toInt() reads the byte as 0..255, so a raw 0x87 compares as 135 rather
            // than the signed value -121. Any other first byte leaves the list unchanged, and the
            // list still resumes the continuation as it is.
            if (
                it.result[0].toUByte().toInt() == 0x87
            ) {
                // Pair k reads its start from bytes 1+8k..4+8k and its end from bytes 5+8k..8+8k,
                // little-endian. For example, bytes 10 27 00 00 give 0x2710 = 10000. Byte 0 is the
                // command code, so the data begins at offset 1.
                addressBoundaryList.add(
                    Pair(
                        ByteBuffer.wrap(it.result.copyOfRange(1, 5)).order(
                            ByteOrder.LITTLE_ENDIAN).int ,
                        ByteBuffer.wrap(it.result.copyOfRange(5, 9)).order(
                            ByteOrder.LITTLE_ENDIAN).int
                    )
                )

                // Entries are appended in wire order, so list index k matches pair k in the reply.
                addressBoundaryList.add(
                    Pair(
                        ByteBuffer.wrap(it.result.copyOfRange(9, 13)).order(
                            ByteOrder.LITTLE_ENDIAN).int ,
                        ByteBuffer.wrap(it.result.copyOfRange(13, 17)).order(
                            ByteOrder.LITTLE_ENDIAN).int
                    )
                )

                addressBoundaryList.add(
                    Pair(
                        ByteBuffer.wrap(it.result.copyOfRange(17, 21)).order(
                            ByteOrder.LITTLE_ENDIAN).int ,
                        ByteBuffer.wrap(it.result.copyOfRange(21, 25)).order(
                            ByteOrder.LITTLE_ENDIAN).int
                    )
                )

                addressBoundaryList.add(
                    Pair(
                        ByteBuffer.wrap(it.result.copyOfRange(25, 29)).order(
                            ByteOrder.LITTLE_ENDIAN).int ,
                        ByteBuffer.wrap(it.result.copyOfRange(29, 33)).order(
                            ByteOrder.LITTLE_ENDIAN).int
                    )
                )

                addressBoundaryList.add(
                    Pair(
                        ByteBuffer.wrap(it.result.copyOfRange(33, 37)).order(
                            ByteOrder.LITTLE_ENDIAN).int ,
                        ByteBuffer.wrap(it.result.copyOfRange(37, 41)).order(
                            ByteOrder.LITTLE_ENDIAN).int

                    )
                )

                addressBoundaryList.add(
                    Pair(
                        ByteBuffer.wrap(it.result.copyOfRange(41, 45)).order(
                            ByteOrder.LITTLE_ENDIAN).int ,
                        ByteBuffer.wrap(it.result.copyOfRange(45, 49)).order(
                            ByteOrder.LITTLE_ENDIAN).int
                    )
                )

                addressBoundaryList.add(
                    Pair(
                        ByteBuffer.wrap(it.result.copyOfRange(49, 53)).order(
                            ByteOrder.LITTLE_ENDIAN).int ,
                        ByteBuffer.wrap(it.result.copyOfRange(53, 57)).order(
                            ByteOrder.LITTLE_ENDIAN).int
                    )
                )

                addressBoundaryList.add(
                    Pair(
                        ByteBuffer.wrap(it.result.copyOfRange(57, 61)).order(
                            ByteOrder.LITTLE_ENDIAN).int ,
                        ByteBuffer.wrap(it.result.copyOfRange(61, 65)).order(
                            ByteOrder.LITTLE_ENDIAN).int
                    )
                )

                addressBoundaryList.add(
                    Pair(
                        ByteBuffer.wrap(it.result.copyOfRange(65, 69)).order(
                            ByteOrder.LITTLE_ENDIAN).int ,
                        ByteBuffer.wrap(it.result.copyOfRange(69, 73)).order(
                            ByteOrder.LITTLE_ENDIAN).int
                    )
                )

                addressBoundaryList.add(
                    Pair(
                        ByteBuffer.wrap(it.result.copyOfRange(73, 77)).order(
                            ByteOrder.LITTLE_ENDIAN).int ,
                        ByteBuffer.wrap(it.result.copyOfRange(77, 81)).order(
                            ByteOrder.LITTLE_ENDIAN).int
                    )
                )

                addressBoundaryList.add(
                    Pair(
                        ByteBuffer.wrap(it.result.copyOfRange(81, 85)).order(
                            ByteOrder.LITTLE_ENDIAN).int ,
                        ByteBuffer.wrap(it.result.copyOfRange(85, 89)).order(
                            ByteOrder.LITTLE_ENDIAN).int
                    )
                )

                // This is the twelfth pair (k=11), ending at byte 96. The result array must hold
                // at least 97 bytes, or copyOfRange throws before any resume.
                addressBoundaryList.add(
                    Pair(
                        ByteBuffer.wrap(it.result.copyOfRange(89, 93)).order(
                            ByteOrder.LITTLE_ENDIAN).int ,
                        ByteBuffer.wrap(it.result.copyOfRange(93, 97)).order(
                            ByteOrder.LITTLE_ENDIAN).int
                    )
                )



            }
        }
        // The guard keeps a cancelled or already-resumed continuation from being resumed again.
        // The list is passed by reference, so the caller receives its own list object.
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(addressBoundaryList))
        }
    }

    /**
     * The error text becomes the message of a plain Exception, which is rethrown at the suspension
     * point of the awaiting coroutine.
     */
    override fun onFail(error: String) {
        if (continuation.isActive) {
            continuation.resumeWithException(Exception(error))
        }
    }

}
