// Stand-in for the consent SDK (no consent server, no network): only the members the app calls.
package o4;

import com.google.android.ump.ConsentForm;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/** Holds the loaded consent form. */
public final class o_2 {
    /** Runs form loads, on the main looper. */
    public final Executor b = h0_2.a::post;
    /** The loaded form, null when none is loaded. */
    public final AtomicReference<ConsentForm> d = new AtomicReference<>();
}
