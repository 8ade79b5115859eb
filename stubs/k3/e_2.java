// Stand-in for the consent SDK (no consent server, no network): only the members the app calls.
package k3;

import com.google.android.ump.ConsentForm;

import o4.o_2;

/** Loads the next form into the holder after one was shown. The kind is not used. */
public final class e_2 implements Runnable {
    private final o_2 forms;

    public e_2(o_2 forms, int kind) {
        this.forms = forms;
    }

    @Override
    public void run() {
        forms.d.compareAndSet(null, new ConsentForm(forms));
    }
}
