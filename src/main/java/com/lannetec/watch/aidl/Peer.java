// Parcelable of the Watch Connect Kit (an AIDL parcelable in its origin): a phone app and its app
// on one watch, the two ends of a p2p exchange.
package com.lannetec.watch.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Device is held by reference. When a Peer is parcelled, the device's own parcel form is
 * nested inside it.
 */
public class Peer implements Parcelable {
    private final Device device;
    private final String srcPkgName;
    private final String dstPkgName;

    public Peer(Device device, String srcPkgName, String dstPkgName) {
        this.device = device;
        this.srcPkgName = srcPkgName;
        this.dstPkgName = dstPkgName;
    }

    protected Peer(Parcel in) {
        // The read order matches writeToParcel: the device, then srcPkgName, then dstPkgName. The
        // Device class loader lets readParcelable find Device.CREATOR, and a null device written
        // earlier reads back as null.
        this(in.readParcelable(Device.class.getClassLoader()), in.readString(), in.readString());
    }

    public Device getDevice() {
        return device;
    }

    public String getSrcPkgName() {
        return srcPkgName;
    }

    public String getDstPkgName() {
        return dstPkgName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the Device class name before calling Device.writeToParcel with
        // the same flags.
        dest.writeParcelable(device, flags);
        dest.writeString(srcPkgName);
        dest.writeString(dstPkgName);
    }

    @Override
    public int describeContents() {
        // Device also reports 0 and the other two fields are strings, so there are no content
        // flags.
        return 0;
    }

    public static final Creator<Peer> CREATOR = new Creator<Peer>() {
        @Override
        public Peer createFromParcel(Parcel in) {
            return new Peer(in);
        }

        @Override
        public Peer[] newArray(int size) {
            return new Peer[size];
        }
    };

    @Override
    public String toString() {
        // device prints through Device.toString, so its name, model, uuid, connected state and
        // software version appear here.
        return "Peer{device=" + device + ", srcPkgName=" + srcPkgName + ", dstPkgName=" + dstPkgName + "}";
    }
}
