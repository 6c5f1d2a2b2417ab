/*
 * Stand-in for TensorFlow Lite's native interpreter (behind the Java Interpreter of the served
 * tensorflow-lite package), whose native library does not exist here. A plain stand-in, not a model
 * runner: whatever model it is given, it takes two float inputs of 1 x 600 (the sleep-apnea page's
 * heart rate and SpO2 segments) and gives one output of 1 x 2, the probabilities of no event and of
 * an event, the latter being the share of the second input's samples that lie 3 or more below its
 * highest one (a desaturation). Its tensors are ShadowTensorImpl's. Registered through the
 * Robolectric setup (robolectric.properties).
 */
package com.velretra.stubs.natives;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.Map;

@Implements(className = "org.tensorflow.lite.NativeInterpreterWrapper", isInAndroidSdk = false)
public class ShadowNativeInterpreterWrapper {

    @Implementation
    protected void __constructor__(ByteBuffer buffer, @ClassName("org.tensorflow.lite.InterpreterImpl$Options") Object options) {
    }

    @Implementation
    protected String[] getSignatureKeys() {
        return new String[0];
    }

    @Implementation
    protected void allocateTensors() {
    }

    @Implementation
    protected Object getInputTensor(int index) {
        return tensor(ShadowTensorImpl.INPUTS, index);
    }

    @Implementation
    protected Object getOutputTensor(int index) {
        return tensor(ShadowTensorImpl.OUTPUTS, index);
    }

    private static Object tensor(long interpreter, int index) {
        try {
            return ReflectionHelpers.callStaticMethod(Class.forName("org.tensorflow.lite.TensorImpl"), "fromIndex",
                    ClassParameter.from(long.class, interpreter), ClassParameter.from(int.class, index));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected void run(Object[] inputs, Map<Integer, Object> outputs) {
        ByteBuffer in = (ByteBuffer) inputs[1];
        FloatBuffer spo2 = in.duplicate().order(in.order()).rewind().asFloatBuffer();
        float max = -Float.MAX_VALUE;
        for (int i = 0; i < spo2.limit(); i++) max = Math.max(max, spo2.get(i));
        int low = 0;
        for (int i = 0; i < spo2.limit(); i++) if (spo2.get(i) <= max - 3) low++;
        float event = spo2.limit() == 0 ? 0 : (float) low / spo2.limit();
        float[] out = ((float[][]) outputs.get(0))[0];
        out[0] = 1 - event;
        out[1] = event;
    }

    @Implementation
    protected void close() {
    }
}
