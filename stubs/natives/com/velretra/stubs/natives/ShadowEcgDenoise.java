/*
 * Stand-in for the native "ecgdenoise" library (the external functions of the app's EcgDenoise),
 * which does not exist here. A plain stand-in, not a denoiser: samples pass through unfiltered, and
 * the point analysis finds the beats of a 128 Hz stream (a rise through 60 % of the last two
 * seconds' span, at least a quarter second after the last beat) and gives the heart rate from the
 * spacing of the last beats. Registered through the Robolectric setup (robolectric.properties).
 */
package com.velretra.stubs.natives;

import com.velretra.beidou.watch.ecg.EcgDenoise.EcgDenoise;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;

@Implements(EcgDenoise.class)
public class ShadowEcgDenoise {

    private static final int RATE = 128;

    private final float[] window = new float[2 * RATE];
    private final int[] intervals = new int[4];
    private int count, lastBeat = -1, beats;
    private boolean above;

    /** Segment filter: returns the first len samples as they came. */
    @Implementation
    protected float[] ecgDenoiseSegInterface(float[] data, int len) {
        return Arrays.copyOf(data, len);
    }

    @Implementation
    protected void ecgAnalysisPointInit() {
        count = 0;
        lastBeat = -1;
        beats = 0;
        above = false;
    }

    /** One sample in: [the sample, signal quality (1 once the beat spacing is known), heart rate]. */
    @Implementation
    protected float[] ecgAnalysisPointInterface(float value, int isEnd) {
        window[count % window.length] = value;
        int n = Math.min(++count, window.length);
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (int i = 0; i < n; i++) {
            min = Math.min(min, window[i]);
            max = Math.max(max, window[i]);
        }
        boolean high = max > min && value > min + 0.6f * (max - min);
        if (high && !above && (lastBeat < 0 || count - lastBeat >= RATE / 4)) {
            if (lastBeat >= 0) intervals[beats++ % intervals.length] = count - lastBeat;
            lastBeat = count;
        }
        above = high;
        int known = Math.min(beats, intervals.length), sum = 0;
        for (int i = 0; i < known; i++) sum += intervals[i];
        int hr = known == 0 ? 0 : Math.round(60f * RATE * known / sum);
        return new float[]{value, known >= 2 ? 1 : 0, hr};
    }
}
