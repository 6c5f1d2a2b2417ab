// Parcelable of the Watch Connect Kit (an AIDL parcelable in its origin): one watch as the kit
// reports it to other phone apps.
package com.lannetec.watch.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every field is final and set only by the primary constructor, and the parcel constructor
 * delegates to it, so both ways of building a Device fill the same eleven fields. Only name,
 * model, uuid, connected and softwareVersion have getters. productType, manufacturer, deviceType,
 * bondState, connectState and capability are carried through the parcel but cannot be read from
 * outside this class.
 */
public class Device implements Parcelable {
    private final String name;
    private final String model;
    private final String uuid;
    private final int productType;
    private final String manufacturer;
    private final String softwareVersion;
    private final boolean connected;
    private final int deviceType;
    private final int bondState;
    private final int connectState;
    private final int capability;

    public Device(String name, String model, String uuid, int productType, String manufacturer,
                  String softwareVersion, boolean connected, int deviceType, int bondState,
                  int connectState, int capability) {
        this.name = name;
        this.model = model;
        this.uuid = uuid;
        this.productType = productType;
        this.manufacturer = manufacturer;
        this.softwareVersion = softwareVersion;
        this.connected = connected;
        this.deviceType = deviceType;
        this.bondState = bondState;
        this.connectState = connectState;
        this.capability = capability;
    }

    protected Device(Parcel in) {
        // Java evaluates the arguments left to right, so this argument order is the read order. It
        // must match writeToParcel: three strings, an int, two strings, then five ints. Swapping
        // two reads would shift every value after them. The boolean arrives as an int, and any
        // nonzero value becomes true.
        this(in.readString(), in.readString(), in.readString(), in.readInt(), in.readString(),
                in.readString(), in.readInt() != 0, in.readInt(), in.readInt(), in.readInt(), in.readInt());
    }

    public String getName() {
        return name;
    }

    public String getModel() {
        return model;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isConnected() {
        return connected;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(model);
        dest.writeString(uuid);
        dest.writeInt(productType);
        dest.writeString(manufacturer);
        dest.writeString(softwareVersion);
        // The parcel has no plain boolean field here, so connected is written as 1 or 0 and
        // decoded by the != 0 test in Device(Parcel).
        dest.writeInt(connected ? 1 : 0);
        dest.writeInt(deviceType);
        dest.writeInt(bondState);
        dest.writeInt(connectState);
        dest.writeInt(capability);
    }

    @Override
    public int describeContents() {
        // None of the fields holds a file descriptor, so no content flags are reported.
        return 0;
    }

    /**
     * Parcel.readParcelable (used by Peer) finds this through its required public static field
     * named CREATOR. It rebuilds a Device through the protected parcel constructor.
     */
    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel in) {
            return new Device(in);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };

    @Override
    public String toString() {
        // Peer.toString embeds this text. It leaves out productType, manufacturer and the four int
        // state fields.
        return "Device{name=" + name + ", model=" + model + ", uuid=" + uuid + ", connected=" + connected
                + ", softwareVersion=" + softwareVersion + "}";
    }
}
