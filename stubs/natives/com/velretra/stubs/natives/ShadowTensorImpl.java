/*
 * Stand-in for the native side of TensorFlow Lite's tensors (the natives of the served package's
 * TensorImpl), whose native library does not exist here: the tensors of ShadowNativeInterpreterWrapper,
 * float inputs of 1 x 600 and float outputs of 1 x 2. Registered through the Robolectric setup
 * (robolectric.properties).
 */
package com.velretra.stubs.natives;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "org.tensorflow.lite.TensorImpl", isInAndroidSdk = false)
public class ShadowTensorImpl {

    static final long INPUTS = 1, OUTPUTS = 2;
    private static final int FLOAT32 = 1;

    @Implementation
    protected static long create(long interpreterHandle, int tensorIndex, int subgraphIndex) {
        return interpreterHandle * 16 + tensorIndex;
    }

    @Implementation
    protected static int dtype(long handle) {
        return FLOAT32;
    }

    @Implementation
    protected static int[] shape(long handle) {
        return handle / 16 == INPUTS ? new int[]{1, 600} : new int[]{1, 2};
    }

    @Implementation
    protected static int[] shapeSignature(long handle) {
        return shape(handle);
    }
}
