/*
 * Stand-in for the native "sportfitness" library (the external functions of the app's
 * SportFitness), which does not exist here. A plain stand-in, not the real model: each recorded
 * second burns the energy of the ACSM walking/running equations (oxygen uptake 3.5 + 0.1 or 0.2 ml
 * per kg and metre a minute, 5 kcal a litre; a ride counts as walking) at the user's weight; the
 * aerobic and anaerobic effects grow with the minutes spent above 60 % and 85 % of the maximum
 * heart rate (220 - age when none is given), up to 5; fatigue grows 1 % every two minutes.
 * Output: [kcal, aerobic effect, anaerobic effect, fatigue %]. Registered through the Robolectric
 * setup (robolectric.properties).
 */
package com.velretra.stubs.natives;

import com.velretra.beidou.watch.jni.fitness.SportFitness;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SportFitness.class)
public class ShadowSportFitness {

    private int sportType, weight, hrMax;
    private float kcal;
    private int seconds, aerobicSeconds, anaerobicSeconds;

    @Implementation
    protected void initFitnessAlgorithm(int sportType, int age, int weight, int height, int gender, int hrMax, int hrRest) {
        this.sportType = sportType;
        this.weight = weight;
        this.hrMax = hrMax > 0 ? hrMax : 220 - age;
        kcal = 0;
        seconds = aerobicSeconds = anaerobicSeconds = 0;
    }

    @Implementation
    protected void updateFitnessAlgorithm(float speed, int hr, int sportState, float[] fitnessParaOut) {
        if (sportState == 1) {
            float metresPerMinute = Math.max(speed, 0) * 60;
            float vo2 = 3.5f + (sportType == 1 ? 0.2f : 0.1f) * metresPerMinute;
            kcal += vo2 * weight / 1000f * 5f / 60f;
            seconds++;
            if (hr > 0.6f * hrMax) aerobicSeconds++;
            if (hr > 0.85f * hrMax) anaerobicSeconds++;
        }
        fitnessParaOut[0] = kcal;
        fitnessParaOut[1] = Math.min(5f, aerobicSeconds / 600f);
        fitnessParaOut[2] = Math.min(5f, anaerobicSeconds / 300f);
        fitnessParaOut[3] = Math.min(100f, seconds / 120f);
    }

    @Implementation
    protected void deinitFitnessAlgorithm() {
        seconds = 0;
    }
}
