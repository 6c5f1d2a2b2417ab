// Stand-in for iFlytek's RecognizerDialog: the app only creates it; it is a plain Dialog.
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import com.iflytek.cloud.InitListener;

public class RecognizerDialog extends Dialog {
    public RecognizerDialog(Context context, InitListener listener) {
        super(context);
    }
}
