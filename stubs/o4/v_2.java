// Stand-in for the consent SDK (no consent server, no network): only the members the app calls.
package o4;

import android.content.Context;

import consent.ConsentManager;

/** The consent SDK of one application: its consent information and its form holder. */
public final class v_2 {
    private static v_2 instance;

    private final Context application;
    private final o_2 forms = new o_2();
    private final ConsentManager consentInformation = new ConsentManager(forms);

    private v_2(Context application) {
        this.application = application;
    }

    public static synchronized v_2 a(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new v_2(application);
        }
        return instance;
    }

    public ConsentManager b() {
        return consentInformation;
    }

    public o_2 c() {
        return forms;
    }
}
