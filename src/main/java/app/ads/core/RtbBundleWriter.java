/*
 * Writes an RTB string under "rtb" into a caller's Bundle, and adds the adapter status bundle only
 * when it has entries.
 */
package app.ads.core;

import android.os.Bundle;

public final class RtbBundleWriter implements BundleSignal {
    public final String rtbValue;
    public final Bundle adapterStatus;

    public RtbBundleWriter(String rtbValue, Bundle adapterStatus) {
        this.rtbValue = rtbValue;
        this.adapterStatus = adapterStatus;
    }

    @Override
    public final void writeTo(Object obj) {
        Bundle bundle = (Bundle) obj;
        bundle.putString("rtb", this.rtbValue);
        // An empty adapterStatus leaves the key out; a null adapterStatus throws
        // NullPointerException here.
        if (!this.adapterStatus.isEmpty()) {
            bundle.putBundle("adapter_initialization_status", this.adapterStatus);
        }
    }
}
