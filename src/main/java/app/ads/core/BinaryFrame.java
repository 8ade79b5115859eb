/*
 * Holds a named frame whose value is a byte array and can travel through an Android Parcel.
 * Equality and hashing combine the name with the array contents. The Parcel constructor reads the
 * fields in the same order that writeToParcel writes them.
 */
package app.ads.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class BinaryFrame extends Frame {

    public static final Parcelable.Creator<BinaryFrame> CREATOR = new BinaryFrameCreator();

    public final byte[] payload;

    /**
     * @param payload Value of binary frame.
     */
    public BinaryFrame(String id, byte[] payload) {
        super(id);
        this.payload = payload;
    }

    /**
     * Reads the string first and the byte array second, matching writeToParcel; changing the order
     * on either side breaks round trips.
     */
    public BinaryFrame(Parcel in) {
        super(in.readString());
        this.payload = in.createByteArray();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BinaryFrame other = (BinaryFrame) obj;
        // Arrays.equals compares contents, so frames holding distinct but identical arrays are
        // equal, and two null payloads also count as equal.
        return name.equals(other.name) && Arrays.equals(payload, other.payload);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + name.hashCode();
        result = 31 * result + Arrays.hashCode(payload);
        return result;
    }

    // Parcelable implementation.

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeByteArray(payload);
    }
}
