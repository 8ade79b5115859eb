// Stand-in for the consent SDK (no consent server, no network): only the members the app calls.
package o4;

import java.util.concurrent.Executor;

import consent.ConsentManager;

/** Loads consent information updates for one ConsentManager. */
public final class k1_2 {
    /** Runs the updates, on the main looper. */
    public final Executor c = h0_2.a::post;
    final ConsentManager consentInformation;

    public k1_2(ConsentManager consentInformation) {
        this.consentInformation = consentInformation;
    }
}
