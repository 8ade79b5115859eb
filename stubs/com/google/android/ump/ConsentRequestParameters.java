// Stand-in for the consent SDK (no consent server, no network): only the members the app calls.
package com.google.android.ump;

/** The app sets no option, so the parameters carry none. */
public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
