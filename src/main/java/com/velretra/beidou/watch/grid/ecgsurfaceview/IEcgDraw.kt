/*
 * Defines how callers feed ECG chunks to a drawer and reset its sweep.
 */
package com.velretra.beidou.watch.grid.ecgsurfaceview

interface IEcgDraw {
    fun reset()
    fun addDrawQueue(ecgToDraw: FloatArray)

}
