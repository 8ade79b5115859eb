/*
 * Resolves six stored providers into one product chosen by kind: kind 0 builds an a91, and any
 * other kind builds an le1. c90 creates one with kind 1, placing its se0 and ue0 fields in the
 * third and fourth slots, which the default branch casts.
 */
package j4;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

public final class c91 implements va2 {
    public final int a;
    public final db2 b;
    public final db2 c;
    public final db2 d;
    public final db2 e;
    public final db2 f;
    public final db2 g;

    @Override
    public final Object d() {
        // a selects the product: 0 builds an a91, any other value an le1.
        switch (this.a) {
            // Branch 0 never reads b. It resolves c, d, e and g through d(), and it requires f to
            // be a tg0, whose a() supplies the parser.
            case 0:
                b30 actionAdapter = c30.a;
                v.f_2.l(actionAdapter);
                ScheduledExecutorService schedulerService = (ScheduledExecutorService) this.c.d();
                String accessKey = (String) this.d.d();
                Context context = (Context) this.e.d();
                ge1 parser = ((tg0) this.f).a();
                v70 moshi = (v70) this.g.d();
                return new a91(actionAdapter, schedulerService, accessKey, context, parser, moshi);
            default:
                xy0 callFactory = (xy0) this.b.d();
                sh1 baseUrl = (sh1) this.c.d();
                // The default branch requires d to be an se0 and e to be a ue0, or these casts
                // throw ClassCastException.
                td1 scheduler = ((se0) this.d).a();
                vd1 jobDispatcher = ((ue0) this.e).a();
                nb0 cache = (nb0) this.f.d();
                gh1 converter = (gh1) this.g.d();
                return new le1(callFactory, baseUrl, scheduler, jobDispatcher, cache, converter);
        }
    }

    public c91(db2 first, db2 second, db2 third, db2 fourth, db2 fifth, db2 sixth, int kind) {
        this.a = kind;
        this.b = first;
        this.c = second;
        this.d = third;
        this.e = fourth;
        this.f = fifth;
        this.g = sixth;
    }
}
