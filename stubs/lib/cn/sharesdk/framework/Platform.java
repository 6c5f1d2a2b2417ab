// Stand-in for ShareSDK's Platform: a sign-in platform. showUser signs in the user that the run
// supplied through ShareSDK.setSignInUser and reports it (on the main thread) to the listener;
// with no such user it reports an error. There is no real third-party sign-in.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;
import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        String[] user = ShareSDK.signInUser(name);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (user == null) {
                listener.onError(this, ACTION_USER_INFOR, new IllegalStateException("no " + name + " user signed in"));
                return;
            }
            db.userId = user[0];
            db.userName = user[1];
            db.userIcon = user[2];
            db.userGender = user[3];
            HashMap<String, Object> info = new HashMap<>();
            info.put("id", user[0]);
            info.put("nickname", user[1]);
            info.put("icon", user[2]);
            info.put("gender", user[3]);
            listener.onComplete(this, ACTION_USER_INFOR, info);
        });
    }

    @Override
    public String toString() {
        return name;
    }
}
