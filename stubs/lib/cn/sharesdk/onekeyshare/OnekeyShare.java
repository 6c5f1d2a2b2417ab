// Stand-in for ShareSDK's OnekeyShare: show() records what is shared (SHARED, for tests to read)
// and tells the callback, on the main thread, that it was shared (or cancelled when no known
// platform was set). Nothing is sent anywhere.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class OnekeyShare {
    public static final List<OnekeyShare> SHARED = Collections.synchronizedList(new ArrayList<>());

    private String platform, title, text, imagePath, filePath;
    private PlatformActionListener callback;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        Platform p = platform == null ? null : ShareSDK.getPlatform(platform);
        if (p != null) SHARED.add(this);
        PlatformActionListener l = callback;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            // With no known platform, this stub reports a cancel; ShareSDK's OnekeyShare with no
            // platform set opens its panel for the user to pick one.
            if (p == null) l.onCancel(null, Platform.ACTION_SHARE);
            else l.onComplete(p, Platform.ACTION_SHARE, new HashMap<>());
        });
    }
}
