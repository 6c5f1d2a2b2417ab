package com.velretra.beidou.watch.jni.fitness

import android.util.Log

/**
 * Binds the native "sportfitness" library.
 */
class SportFitness {

    /**
     * 运动算法初始化
     * @param sportType: Indicating sport type, 0: walk; 1: run; 2: bicycle
     * @param age: User's age (Numerical value: year)
     * @param weight: User's weight (Numerical value: Kg)
     * @param height: User's height (Height: 1:Shorter than or equal to 140cm
                                     2:Taller than 140cm ~ Shorter than or equal to 150cm
                                     3:Taller than 150cm ~ Shorter than or equal to 160cm
                                     4:Taller than 160cm ~ Shorter than or equal to 170cm
                                     5:Taller than 170cm ~ Shorter than or equal to 180cm
                                     6:Taller than 180cm ~ Shorter than or equal to 190cm)
     * @param gender: User's sex (1: Male; 2: Female)
     * @param hrMax: User's max heart rate (Heart rate upper limit.)
     * @param hrRest: User's resting heart rate (Shrinkage at rest.)
     */
    external fun initFitnessAlgorithm(
        sportType: Int,
        age: Int,
        weight: Int,
        height: Int,
        gender: Int,
        hrMax: Int,
        hrRest: Int
    )

    /**
     * The caller allocates fitnessParaOut and passes it in, and the native call writes into it.
     */
    external fun updateFitnessAlgorithm(speed: Float, hr: Int, sportState: Int, fitnessParaOut: FloatArray)

    external fun deinitFitnessAlgorithm()

    companion object {
        val TAG = "SportFitness"
        init {
            try {
                // A load failure is logged, not thrown, so the class still initializes. Any later
                // native call then fails with UnsatisfiedLinkError.
                System.loadLibrary("sportfitness")
            } catch (e: UnsatisfiedLinkError) {
                Log.e(TAG, e.toString())
            }
        }
    }
}
