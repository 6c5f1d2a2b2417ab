// Parcelable of the Watch Connect Kit (an AIDL parcelable in its origin): a p2p message, either
// data (type 0) or a file handed over as a descriptor (type 1).
package com.lannetec.watch.aidl;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

/**
 * Nothing checks that type agrees with the fields that are set. A message of either type may carry
 * data, a descriptor, both or neither.
 */
public class Message implements Parcelable {
    private final int type;
    private final byte[] data;
    private final String description;
    private final ParcelFileDescriptor fileDescriptor;
    private final String fileName;
    private final String filePath;

    public Message(int type, byte[] data, String description, ParcelFileDescriptor fileDescriptor,
                   String fileName, String filePath) {
        this.type = type;
        // The array is stored as given, not copied, and getData returns that same array. A caller
        // that changes it afterwards changes this message.
        this.data = data;
        this.description = description;
        this.fileDescriptor = fileDescriptor;
        this.fileName = fileName;
        this.filePath = filePath;
    }

    protected Message(Parcel in) {
        // The reads mirror writeToParcel: an int, a byte array, a string, the descriptor, then two
        // strings. createByteArray gives back null when a null array was written. readParcelable
        // uses the ParcelFileDescriptor class loader to find its CREATOR.
        this(in.readInt(), in.createByteArray(), in.readString(),
                in.readParcelable(ParcelFileDescriptor.class.getClassLoader()), in.readString(), in.readString());
    }

    public int getType() {
        return type;
    }

    public byte[] getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public ParcelFileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeByteArray(data);
        dest.writeString(description);
        // writeParcelable writes a null marker when there is no descriptor, so the reader gets
        // null back. The caller's flags are passed on to the descriptor's own writeToParcel.
        dest.writeParcelable(fileDescriptor, flags);
        dest.writeString(fileName);
        dest.writeString(filePath);
    }

    @Override
    public int describeContents() {
        // The result depends on the field, not on type. A message holding a descriptor reports
        // CONTENTS_FILE_DESCRIPTOR, and one without reports 0.
        return fileDescriptor == null ? 0 : CONTENTS_FILE_DESCRIPTOR;
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    @Override
    public String toString() {
        // data, fileDescriptor and filePath are left out.
        return "Message{type=" + type + ", description=" + description + ", fileName=" + fileName + "}";
    }
}
