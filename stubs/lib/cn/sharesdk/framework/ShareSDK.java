// Stand-in for ShareSDK's ShareSDK: hands out the platforms, and keeps the user each platform
// signs in, which the run supplies (setSignInUser).
package cn.sharesdk.framework;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();
    private static final Map<String, String[]> users = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform p = platforms.get(name);
        if (p == null) {
            if (QQ.NAME.equals(name)) p = new QQ();
            else if (QZone.NAME.equals(name)) p = new QZone();
            else if (Wechat.NAME.equals(name)) p = new Wechat();
            else if (WechatMoments.NAME.equals(name)) p = new WechatMoments();
            else return null;
            platforms.put(name, p);
        }
        return p;
    }

    /** The user that signing in with the platform gives (id null: signing in fails). */
    public static synchronized void setSignInUser(String platformName, String id, String name, String avatar, String gender) {
        if (id == null) users.remove(platformName);
        else users.put(platformName, new String[] {id, name, avatar, gender});
    }

    static synchronized String[] signInUser(String platformName) {
        return users.get(platformName);
    }
}
