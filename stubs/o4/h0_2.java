// Stand-in for the consent SDK (no consent server, no network): only the members the app calls.
package o4;

import android.os.Handler;
import android.os.Looper;

public final class h0_2 {
    /** The main looper's handler, on which listeners are answered. */
    public static final Handler a = new Handler(Looper.getMainLooper());

    private h0_2() {
    }

    /** Throws unless called on the main thread. */
    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }
}
