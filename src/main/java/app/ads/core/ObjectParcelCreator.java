/*
 * An Android Parcelable.Creator that rebuilds a ParceledObject from a Parcel and allocates
 * ParceledObject arrays of the requested size.
 */
package app.ads.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ObjectParcelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ParceledObject(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new ParceledObject[size];
    }
}
