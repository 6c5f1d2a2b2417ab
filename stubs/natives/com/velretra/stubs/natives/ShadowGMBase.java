/*
 * Stand-in for the native "GoMoreEdgeKit" library's sleep summary (the external functions of the
 * app's GMBase), which does not exist here. A plain stand-in, not the real sleep model: after the
 * header byte (0x80) each value is one minute's movement feature, and the minute's stage follows
 * from it (20 or more: awake 0; 5 or more: light 1; less: deep 2; REM 3 is never told apart by
 * movement alone). Minutes, ratios (of the night), efficiency (% not awake) and a score (0.8 x
 * efficiency + deep %, up to 100) are counted from those stages. Registered through the
 * Robolectric setup (robolectric.properties), which also instruments the kit's package: there
 * Robolectric passes over System.loadLibrary, so GoMoreEdge.initialize goes on to copy its asset.
 */
package com.velretra.stubs.natives;

import com.belbemex.gomoreedgekit.GMBase;
import com.belbemex.gomoreedgekit.data.GMNap;
import com.belbemex.gomoreedgekit.data.GMSleep;
import com.belbemex.gomoreedgekit.data.GMSleepSummary;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(GMBase.class)
public class ShadowGMBase {

    @Implementation
    protected static GMSleepSummary jniGetSleepSummary(int[] sleepInfo) {
        List<Integer> stages = new ArrayList<>();
        int[] minutes = new int[4];
        for (int i = 1; i < sleepInfo.length; i++) {
            int stage = sleepInfo[i] >= 20 ? 0 : sleepInfo[i] >= 5 ? 1 : 2;
            stages.add(stage);
            minutes[stage]++;
        }
        int total = stages.size();
        if (total == 0) return new GMSleepSummary(1, new ArrayList<GMNap>(), new ArrayList<GMSleep>());
        float efficiency = 100f * (total - minutes[0]) / total;
        float deepRatio = (float) minutes[2] / total;
        List<GMSleep> nights = new ArrayList<>();
        nights.add(new GMSleep(-9999, -9999, total - minutes[0], minutes[0], total, efficiency, stages,
                Math.min(100f, Math.round(0.8f * efficiency + 100 * deepRatio)),
                (float) minutes[0] / total, (float) minutes[3] / total, (float) minutes[1] / total, deepRatio,
                minutes[0], minutes[3], minutes[1], minutes[2]));
        return new GMSleepSummary(0, new ArrayList<GMNap>(), nights);
    }
}
