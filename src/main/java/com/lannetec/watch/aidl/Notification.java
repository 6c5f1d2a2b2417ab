// Parcelable of the Watch Connect Kit (an AIDL parcelable in its origin): a notification a phone
// app asks the kit to show on a watch.
package com.lannetec.watch.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class Notification implements Parcelable {
    private final String title;
    private final String content;

    public Notification(String title, String content) {
        this.title = title;
        this.content = content;
    }

    protected Notification(Parcel in) {
        this(in.readString(), in.readString());
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Notification> CREATOR = new Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel in) {
            return new Notification(in);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };
}
