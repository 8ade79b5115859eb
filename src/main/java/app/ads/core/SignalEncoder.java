/*
 * Serializes a w1.b_2 batch. Each w1.c_2 in batch.a becomes an i82 holding its c, b and a values
 * and is appended to a k82 list, whose bytes are Base64-encoded into a y91 returned through xs1.l.
 */
package app.ads.core;

import android.util.Base64;

public final class SignalEncoder
        implements
        ks1 {
    public static final SignalEncoder INSTANCE = new SignalEncoder();

    @Override
    public final z5.a_2 encodeSignals(Object obj) {
        w1.b_2 batch = (w1.b_2) obj;
        f52 listBuilder = k82.x();
        for (w1.c_2 signal : batch.a) {
            f52 entryBuilder = i82.x();
            int colorInt = signal.c;
            entryBuilder.g();
            i82.z((i82) entryBuilder.j, colorInt);
            long eventInfo = signal.b;
            entryBuilder.g();
            i82.A((i82) entryBuilder.j, eventInfo);
            long deviceInstanceId = signal.a;
            entryBuilder.g();
            i82.B((i82) entryBuilder.j, deviceInstanceId);
            i82 entry = (i82) entryBuilder.e();
            listBuilder.g();
            k82.z((k82) listBuilder.j, entry);
        }
        byte[] bytes = ((k82) listBuilder.e()).f();
        // Flag 1 is Base64.NO_PADDING, so the text has no trailing '=' characters.
        String encodeToString = Base64.encodeToString(bytes, 1);
        return xs1.l(new y91(encodeToString, 1));
    }
}
