/*
 * Stand-in for the native "sleepapnea" library (the external functions of the app's SleepApnea),
 * which does not exist here. A plain stand-in, not the real pre- and post-processing: a segment's
 * samples are stretched to the output length by linear interpolation; a prediction is an event
 * (1) when its second probability is the larger; the summary counts the events of each hour
 * (epoch index / 60) and the events an hour over the whole record. Registered through the
 * Robolectric setup (robolectric.properties).
 */
package com.velretra.stubs.natives;

import com.velretra.beidou.watch.jni.sleepapnea.SleepApnea;
import com.velretra.beidou.watch.jni.sleepapnea.model.PredictProb;
import com.velretra.beidou.watch.jni.sleepapnea.model.SignalSegmentOri;
import com.velretra.beidou.watch.jni.sleepapnea.model.SignalSegmentProcessed;
import com.velretra.beidou.watch.jni.sleepapnea.model.SleepApenaResult;
import com.velretra.beidou.watch.jni.sleepapnea.model.SleepApenaSummary;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SleepApnea.class)
public class ShadowSleepApnea {

    @Implementation
    protected int sleepApenaDataPreprocess(SignalSegmentOri signalSegmentOri, SignalSegmentProcessed signalSegmentProcessed) {
        return stretch(signalSegmentOri.getHr(), signalSegmentProcessed.getHr())
                + stretch(signalSegmentOri.getSpo2(), signalSegmentProcessed.getSpo2());
    }

    /** Fills out with in's samples interpolated; -1 when in has fewer than two. */
    private static int stretch(int[] in, float[] out) {
        if (in.length < 2) return -1;
        for (int i = 0; i < out.length; i++) {
            float x = (float) i * (in.length - 1) / Math.max(1, out.length - 1);
            int k = Math.min((int) x, in.length - 2);
            out[i] = in[k] + (x - k) * (in[k + 1] - in[k]);
        }
        return 0;
    }

    @Implementation
    protected int sleepApenaPostprocess(PredictProb predictProb) {
        float[] p = predictProb.getPredict_prob();
        return p.length > 1 && p[1] > p[0] ? 1 : 0;
    }

    @Implementation
    protected int getSleepApenaSummary(SleepApenaResult[] sleepApenaResult, int sleepApenaResultLen, SleepApenaSummary sleepApenaSummary) {
        if (sleepApenaResultLen <= 0) return -1;
        float[] perHour = new float[sleepApenaSummary.getAHI_ARR_LEN()];
        int events = 0;
        for (int i = 0; i < sleepApenaResultLen; i++) {
            if (sleepApenaResult[i].getPredicted_label() != 1) continue;
            events++;
            int hour = sleepApenaResult[i].getEpoch_index() / 60;
            if (hour < perHour.length) perHour[hour]++;
        }
        sleepApenaSummary.setAhi_in_hours(perHour);
        sleepApenaSummary.setAhi_sum(events * 60f / sleepApenaResultLen);
        return 0;
    }
}
