// Stand-in for ShareSDK's PlatformDb: the signed-in user of a platform.
package cn.sharesdk.framework;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformDb {
    String userId, userName, userIcon, userGender;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserGender() {
        return userGender;
    }

    public String exportData() {
        try {
            return new JSONObject().put("userID", userId).put("nickname", userName).put("icon", userIcon)
                    .put("gender", userGender).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
