/*
 * Builds ad request futures and a signal future on adService, gated by config values read through
 * i3.r_2.d.c.a. gatherRequests maps each l41 to one future from requestAdWithTimeout, which wraps
 * a v81 task, passes it to xs1.p unless dk.m1 is set, and finally passes it to xs1.i for
 * Throwable.
 */
package app.ads.core;

import android.content.Context;
import android.os.Bundle;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

public final class AdRequestCollector implements Prioritized {
    public final ScheduledExecutorService scheduler;
    public final h41 listener;
    public final ft1 adService;
    public final i41 requestConfig;
    public final String adUnitId;
    public final Context context;
    public final tr0 clock;
    public final ge1 signalSource;
    public final nt0 logger;

    @Override
    public final int getPriority() {
        return 32;
    }

    public final ss1 requestAdWithTimeout(String adUnitId, List list, Bundle bundle, boolean enabled, boolean required) {
        ss1 future = ss1.r(xs1.m(new v81(this, adUnitId, list, bundle, enabled, required), adService));
        // dk.m1 must be stored as a Boolean and dk.f1 as a Long, or these casts throw
        // ClassCastException.
        if (!((Boolean) i3.r_2.d.c.a(dk.m1)).booleanValue()) {
            future = (ss1) xs1.p(future, ((Long) i3.r_2.d.c.a(dk.f1)).longValue(), TimeUnit.MILLISECONDS, scheduler);
        }
        return (ss1) xs1.i(future, Throwable.class, new hp(adUnitId, 1), adService);
    }

    public final void sendSignals(sv service, Bundle bundle, List list, k41 callback) {
        // list needs a Bundle at index 0; an empty list throws IndexOutOfBoundsException.
        service.X1(new h4.b_2(context), adUnitId, bundle, (Bundle) list.get(0), signalSource.e, callback);
    }

    @Override
    public final z5.a_2 asFuture() {
        ge1 source = signalSource;
        // dk.s1 is split on bare commas without trimming, so "x, y" yields "x" and " y". The empty
        // result needs source.q true and the id absent from that list.
        if (source.q && !Arrays.asList(((String) i3.r_2.d.c.a(dk.s1)).split(",")).contains(q3.v_2.a(q3.v_2.b(source.d)))) {
            return xs1.l(new x81(new JSONArray().toString(), new Bundle()));
        }
        return xs1.m(new z31(this, 11), adService);
    }

    public final void gatherRequests(List list, Map map) {
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            l41 request = (l41) entry.getValue();
            String adUnitId = request.a;
            // Map keys are ignored. Extras come from signalSource.d.u under the request's own id,
            // or are null when u is null or lacks that id.
            Bundle bundle = signalSource.d.u;
            Bundle bundle2 = bundle != null ? bundle.getBundle(adUnitId) : null;
            list.add(requestAdWithTimeout(adUnitId, Collections.singletonList(request.e), bundle2, request.b, request.c));
        }
    }

    public AdRequestCollector(ft1 adService, ScheduledExecutorService scheduler, String adUnitId, i41 requestConfig, Context context, ge1 signalSource, h41 listener, tr0 clock, nt0 logger) {
        this.adService = adService;
        this.scheduler = scheduler;
        this.adUnitId = adUnitId;
        this.requestConfig = requestConfig;
        this.context = context;
        this.signalSource = signalSource;
        this.listener = listener;
        this.clock = clock;
        this.logger = logger;
    }
}
