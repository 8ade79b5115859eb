// Stand-in for the consent SDK (no consent server, no network): only the members the app calls.
package consentsdk;

import android.content.Context;

import com.google.android.ump.ConsentInformation;

import o4.v_2;

public final class ConsentSdk {
    private ConsentSdk() {
    }

    /** The same consent information as UserMessagingPlatform.getConsentInformation. */
    public static ConsentInformation getInstance(Context context) {
        return v_2.a(context).b();
    }
}
