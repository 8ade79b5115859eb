/*
 * Builds a graph of providers from four constructor arguments and hands out finished objects from
 * it. The constructor creates each provider in turn, mostly through ua2.b, and feeds it earlier
 * providers and fields of the argument components as inputs. Some providers are gathered into bb2
 * groups, each made of a list of single providers and a list of collection providers. The accessor
 * methods call d() on stored providers and cast the result. y() assembles a new tp1 of uk0 entries
 * on every call, and t(), s() and r() each call it, so each of them gets its own copy.
 */
package j4;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * All fields are final and set only in the constructor; the methods below read them and never
 * replace them.
 */
public final class c90 extends yc0 {
    public final x80 p;
    public final e90 q;
    public final d.d_2 j;
    public final z.b_2 k;
    public final dd0 l;
    public final ts m;
    public final kk n_2;
    public final v.f_2 o;
    public final se0 r;
    public final db2 s;
    public final db2 t;
    public final db2 u;
    public final db2 v_3;
    public final db2 w;
    public final db2 x;
    public final db2 y;
    public final db2 z;
    public final db2 A;
    public final pd0 B;
    public final qr0 C;
    public final i80 D;
    public final bb2 E;
    public final db2 F;
    public final db2 G;
    public final db2 H;
    public final ve0 I;
    public final ue0 J;
    public final db2 K;
    public final db2 L;
    public final db2 M;
    public final db2 N;
    public final fd0 O;
    public final db2 P;
    public final pf0 Q;
    public final db2 R;
    public final ye0 S;
    public final bb2 T;
    public final db2 U;
    public final db2 V;
    public final db2 W;
    public final db2 X;
    public final db2 Y;
    public final db2 Z;
    public final db2 a0_3;
    public final of0 b0;
    public final bb2 c0_3;
    public final db2 d0;
    public final db2 e0;
    public final h80 f0;
    public final db2 g0;
    public final db2 h0;
    public final db2 i0;
    public final bb2 j0;
    public final db2 k0;
    public final xe0 l0;
    public final xe0 m0;
    public final db2 n0;
    public final bb2 o0;
    public final db2 p0;
    public final db2 q0;
    public final nf0 r0;
    public final bb2 s0;
    public final db2 t0;
    public final db2 u0;
    public final bb2 v0;
    public final db2 w0;
    public final db2 x0;
    public final ye0 y0;
    public final bb2 z0;
    public final db2 A0;
    public final db2 B0;
    public final db2 C0;
    public final db2 D0;
    public final jf0 E0;
    public final db2 F0;
    public final bb2 G0;
    public final db2 H0;
    public final bb2 I0;
    public final db2 J0;
    public final db2 K0;
    public final bb2 L0;
    public final db2 M0;
    public final db2 N0;
    public final m80 O0;
    public final bb2 P0;
    public final fh0 Q0;
    public final db2 R0;
    public final bb2 S0;
    public final db2 T0;
    public final kd0 U0;
    public final i80 V0;
    public final jd0 W0;
    public final ye0 X0;
    public final bb2 Y0;
    public final ed0 Z0;
    public final te0 a1_3;
    public final wg0 b1;
    public final bb2 c1;
    public final xh0 d1;
    public final vf0 e1;
    public final gd0 f1;
    public final hd0 g1;
    public final ta2 h1;
    public final ad0 i1;
    public final id0 j1;
    public final ld0 k1;
    public final md0 l1;
    public final db2 m1;
    public final nd0 n1;
    public final db2 o1;
    public final bb2 p1;
    public final db2 q1;
    public final db2 r1;
    public final db2 s1;
    public final od0 t1;
    public final bb2 u1;
    public final db2 v1;
    public final db2 w1;

    /**
     * Order matters here: each provider is built only after every field it is given, so a line
     * cannot move above the assignment of a field it reads.
     */
    public c90(x80 appComponent, e90 adComponent, ts baseModule, dd0 viewModule) {
        this.p = appComponent;
        this.q = adComponent;
        // j, k, n_2 and o are created here rather than passed in; j feeds t, C0 and E0, k feeds D,
        // n_2 feeds s1, and o feeds r1.
        this.j = new d.d_2();
        this.k = new z.b_2();
        this.l = viewModule;
        this.m = baseModule;
        this.n_2 = new kk();
        this.o = new v.f_2();
        // r wraps baseModule and is the most shared input below, reaching s, v_3, N, P, R, V, W,
        // e0, k0, q0, B0, W0, b1, e1, q1 and r1.
        this.r = new se0(baseModule);
        this.s = ua2.b(new hg0(adComponent.T, this.r, appComponent.D0, 0));
        this.t = ua2.b(new i80(this.j, this.s, 2));
        this.u = ua2.b(new wa0(appComponent.E0, 1));
        // Kept in a local first and then stored as v_3; it is passed to w, A, n0 and o1.
        db2 scopedProvider = ua2.b(new lc0(this.r, 0));
        this.v_3 = scopedProvider;
        this.w = ua2.b(new t00(appComponent.i, scopedProvider, d.d_2.m, 1));
        this.x = ua2.b(new f80(appComponent.h, this.w, 1));
        this.y = ua2.b(new ec0(this.w, this.u, a0.d_2.p, 0));
        this.z = ua2.b(new dc0(this.u, this.x, appComponent.p, this.y, appComponent.r, 0));
        this.A = ua2.b(new gc0(this.z, kk.w, this.v_3, 0));
        // B wraps viewModule and C wraps B; D then combines k with C, and B itself is passed on to
        // P, e0 and i1.
        pd0 moduleFactory = new pd0(viewModule);
        this.B = moduleFactory;
        qr0 wrapper = new qr0(moduleFactory);
        this.C = wrapper;
        this.D = new i80(this.k, wrapper, 3);
        // Reads bb2.c; the value is not used.
        int i = bb2.c;
        // Each ArrayList capacity equals the number of adds that follow: t and D go into the
        // 2-slot element list, and M2, N2 and A go into the 3-slot collection list, in that order.
        List mainElements = new ArrayList(2);
        List mainCollections = new ArrayList(3);
        mainCollections.add(adComponent.M2);
        mainCollections.add(adComponent.N2);
        mainElements.add(this.t);
        mainCollections.add(this.A);
        mainElements.add(this.D);
        this.E = new bb2(mainElements, mainCollections);
        // F is built once from the first group; o() returns it, t() uses it as feed, and e1 takes
        // it as an input.
        this.F = ua2.b(new cb0(this.E, 2));
        // G takes no inputs and becomes the shared input of H, Y, h0, i0, u0, x0, F0, N0 and e1,
        // and the clock in t().
        this.G = ua2.b(d.c_2.m);
        this.H = ua2.b(new nf0(this.G, appComponent.p, 1));
        this.I = new ve0(baseModule);
        this.J = new ue0(baseModule);
        this.K = ua2.b(new eb0(appComponent.h, 6));
        this.L = ua2.b(a1.n.M);
        // M and L are used here and are passed once more to jr0 as its last two inputs.
        this.M = ua2.b(new ob0(appComponent.h, appComponent.l0, this.K, this.L, kk.w, appComponent.m0, appComponent.n_2, 0));
        this.N = ua2.b(new c91(appComponent.Y, appComponent.Z, this.r, this.J, this.M, adComponent.V0, 1));
        this.O = new fd0(viewModule);
        // P depends on fourteen inputs and is reused by Q, b0, m0, O0 and X0, and by y() as its
        // primary entry.
        this.P = ua2.b(new wb0(appComponent.h, appComponent.p, appComponent.n_2, this.I, this.r, adComponent.B1, this.N, this.O, this.B, appComponent.W, adComponent.G1, appComponent.w0, adComponent.V0, adComponent.R2));
        this.Q = new pf0(this.P, kk.w, 0);
        db2 scopedSource = ua2.b(new qb0(this.r, appComponent.j0, 0));
        this.R = scopedSource;
        this.S = new ye0(scopedSource, kk.w, 3);
        // Second group: O2, H, Q and S fill the four element slots, and P2 and Q2 fill the two
        // collection slots.
        List secondElements = new ArrayList(4);
        List secondCollections = new ArrayList(2);
        secondElements.add(adComponent.O2);
        secondCollections.add(adComponent.P2);
        secondCollections.add(adComponent.Q2);
        secondElements.add(this.H);
        secondElements.add(this.Q);
        secondElements.add(this.S);
        this.T = new bb2(secondElements, secondCollections);
        this.U = ua2.b(new eb0(this.T, 2));
        this.V = ua2.b(new ds0(appComponent.h, appComponent.v0, appComponent.a0_3, this.I, this.r, appComponent.Y));
        this.W = ua2.b(new ux0(appComponent.h, appComponent.v0, this.I, this.r, appComponent.Y, appComponent.o, adComponent.i, 0));
        this.X = ua2.b(new yf0(this.V, kk.w, this.W, 0));
        // Y and u0 are made through c0.e_2.b on G and appComponent.p, with 2 and 3 as the last
        // argument, instead of through ua2.b.
        this.Y = c0.e_2.b(this.G, appComponent.p, 2);
        this.Z = ua2.b(new k10(appComponent.n0, adComponent.n_2, 1));
        this.a0_3 = ua2.b(new xf0(this.Z, kk.w, 0));
        this.b0 = new of0(this.P, kk.w, 0);
        // Third group: S2, T2, X, Y and b0 fill five element slots; U2, V2 and a0_3 fill three
        // collection slots.
        List thirdElements = new ArrayList(5);
        List thirdCollections = new ArrayList(3);
        thirdElements.add(adComponent.S2);
        thirdElements.add(adComponent.T2);
        thirdCollections.add(adComponent.U2);
        thirdCollections.add(adComponent.V2);
        thirdElements.add(this.X);
        thirdElements.add(this.Y);
        thirdCollections.add(this.a0_3);
        thirdElements.add(this.b0);
        this.c0_3 = new bb2(thirdElements, thirdCollections);
        // d0 comes first in the jr0 inputs and is the tabs value in s(), r() and x().
        this.d0 = ua2.b(new lc0(this.c0_3, 1));
        this.e0 = ua2.b(new be0(appComponent.h, this.B, this.r, appComponent.i, 0));
        // f0 and V0 both take viewModule and e0, but through different classes (h80 here, i80 for
        // V0) with different last arguments.
        this.f0 = new h80(viewModule, this.e0, 1);
        this.g0 = ua2.b(new zf0(this.V, this.W));
        this.h0 = ua2.b(new m80(this.G, appComponent.p, 2));
        this.i0 = ua2.b(new wf0(this.G, appComponent.p, 0));
        // Fourth group: one element, i0, and one collection, a3.
        List fourthElements = new ArrayList(1);
        List fourthCollections = new ArrayList(1);
        fourthCollections.add(adComponent.a3);
        fourthElements.add(this.i0);
        this.j0 = new bb2(fourthElements, fourthCollections);
        // k0 combines the fourth group with r and is shared by l0 and y0.
        this.k0 = ua2.b(new ye0(this.j0, this.r, 4));
        this.l0 = new xe0(this.k0, kk.w, 0);
        this.m0 = new xe0(this.P, kk.w, 1);
        this.n0 = ua2.b(new fc0(this.z, this.v_3, 0));
        // Fifth group: W2, X2, f0, g0, h0, l0 and m0 fill seven element slots; Y2, Z2 and n0 fill
        // three collection slots.
        List fifthElements = new ArrayList(7);
        List fifthCollections = new ArrayList(3);
        fifthElements.add(adComponent.W2);
        fifthElements.add(adComponent.X2);
        fifthCollections.add(adComponent.Y2);
        fifthCollections.add(adComponent.Z2);
        fifthElements.add(this.f0);
        fifthElements.add(this.g0);
        fifthElements.add(this.h0);
        fifthElements.add(this.l0);
        fifthElements.add(this.m0);
        fifthCollections.add(this.n0);
        this.o0 = new bb2(fifthElements, fifthCollections);
        // p0 is built from the fifth group; n() returns it and s(), r() and x() use it as the
        // controller.
        this.p0 = ua2.b(new jh0(this.o0, 0));
        // this.p.Z is the same field as appComponent.Z, since p holds appComponent.
        this.q0 = ua2.b(new m80(this.r, this.p.Z, 3));
        this.r0 = new nf0(this.q0, kk.w, 0);
        List sixthElements = new ArrayList(1);
        List sixthCollections = new ArrayList(1);
        sixthCollections.add(adComponent.b3);
        sixthElements.add(this.r0);
        this.s0 = new bb2(sixthElements, sixthCollections);
        // t0 becomes the ticker in t() and x() and is also passed into i1.
        this.t0 = ua2.b(new ta0(this.s0, 2));
        this.u0 = c0.e_2.b(this.G, this.p.p, 3);
        List seventhElements = new ArrayList(1);
        List seventhCollections = new ArrayList(1);
        seventhCollections.add(adComponent.c3);
        seventhElements.add(this.u0);
        this.v0 = new bb2(seventhElements, seventhCollections);
        this.w0 = ua2.b(new di0(this.v0, 1));
        this.x0 = ua2.b(new xe0(this.G, this.p.p, 2));
        this.y0 = new ye0(this.k0, kk.w, 0);
        List eighthElements = new ArrayList(2);
        List eighthCollections = new ArrayList(1);
        eighthCollections.add(adComponent.i3);
        eighthElements.add(this.x0);
        eighthElements.add(this.y0);
        this.z0 = new bb2(eighthElements, eighthCollections);
        this.A0 = ua2.b(new di0(this.z0, 0));
        // B0 combines r with p0 and A0; it feeds U0, k1 and the monitor entry in y().
        this.B0 = ua2.b(new ec0(this.r, this.p0, this.A0, 1));
        this.C0 = ua2.b(new ld0(this.j, this.s, 1));
        this.D0 = ua2.b(new wa0(this.U, 2));
        this.E0 = new jf0(this.j, this.D0, 1);
        this.F0 = ua2.b(new ye0(this.G, this.p.p, 2));
        List ninthElements = new ArrayList(2);
        List ninthCollections = new ArrayList(1);
        ninthCollections.add(adComponent.n3);
        ninthElements.add(this.E0);
        ninthElements.add(this.F0);
        this.G0 = new bb2(ninthElements, ninthCollections);
        this.H0 = ua2.b(new wa0(this.G0, 3));
        // Tenth group: the element list is the immutable empty list, and o3 is its only
        // collection.
        List tenthElements = Collections.emptyList();
        List tenthCollections = new ArrayList(1);
        tenthCollections.add(adComponent.o3);
        this.I0 = new bb2(tenthElements, tenthCollections);
        this.J0 = ua2.b(new nl0(this.I0));
        this.K0 = ua2.b(new lf0(this.V, kk.w, this.W, 1));
        List eleventhElements = new ArrayList(1);
        // Eleventh group is the reverse: one element, K0, and an immutable empty collection list.
        List eleventhCollections = Collections.emptyList();
        eleventhElements.add(this.K0);
        this.L0 = new bb2(eleventhElements, eleventhCollections);
        this.M0 = ua2.b(new da0(this.L0, 5));
        this.N0 = ua2.b(new pf0(this.G, this.p.p, 1));
        this.O0 = new m80(this.P, kk.w, 1);
        List twelfthElements = new ArrayList(2);
        List twelfthCollections = new ArrayList(1);
        twelfthCollections.add(adComponent.p3);
        twelfthElements.add(this.N0);
        twelfthElements.add(this.O0);
        this.P0 = new bb2(twelfthElements, twelfthCollections);
        // Q0 wraps the twelfth group directly rather than through ua2.b, and T0 then joins it with
        // the thirteenth group.
        this.Q0 = new fh0(this.P0);
        this.R0 = ua2.b(new fc0(this.V, this.W, 1));
        List thirteenthElements = new ArrayList(1);
        List thirteenthCollections = Collections.emptyList();
        thirteenthElements.add(this.R0);
        this.S0 = new bb2(thirteenthElements, thirteenthCollections);
        this.T0 = ua2.b(new gh0(this.Q0, this.S0, kk.w, appComponent.n_2, 0));
        this.U0 = new kd0(viewModule, this.B0, 0);
        this.V0 = new i80(viewModule, this.e0, 1);
        this.W0 = new jd0(viewModule, adComponent.T, appComponent.i, this.r, adComponent.n_2);
        this.X0 = new ye0(this.P, kk.w, 1);
        // The two sizes match the calls below: eight b calls and five a calls. Some inputs, such
        // as d3, e3, f3, g3 and h3, are also resolved one by one in y().
        jm0 builder = new jm0(8, 5);
        builder.b(adComponent.d3);
        builder.a(adComponent.e3);
        builder.b(adComponent.f3);
        builder.b(adComponent.g3);
        builder.a(adComponent.r3);
        builder.a(adComponent.s3);
        builder.a(adComponent.t3);
        builder.b(adComponent.h3);
        builder.a(this.U0);
        builder.b(this.V0);
        builder.b(this.W0);
        builder.b(this.C0);
        builder.b(this.X0);
        // The finished Y0 is used only by Z0, which in turn is one of the inputs to e1.
        this.Y0 = builder.f();
        this.Z0 = new ed0(viewModule, this.Y0, 0);
        this.a1_3 = new te0(baseModule);
        // b1 shares J with N and x1 with the details read in t().
        this.b1 = new wg0(this.r, this.a1_3, adComponent.x1, this.J, adComponent.o);
        List fourteenthElements = new ArrayList(1);
        List fourteenthCollections = new ArrayList(1);
        fourteenthCollections.add(adComponent.v3);
        fourteenthElements.add(adComponent.w3);
        this.c1 = new bb2(fourteenthElements, fourteenthCollections);
        this.d1 = new xh0(this.c1);
        this.e1 = new vf0(this.I, this.r, this.F, this.Z0, adComponent.u3, this.b1, this.G, this.d1);
        this.f1 = new gd0(viewModule);
        this.g1 = new hd0(viewModule);
        // h1 is passed into i1 before anything is given to it. Only after j1 wraps i1 is ta2.a
        // called with h1 and a dc0 that depends on j1, so the link from i1 back to j1 runs through
        // h1.
        this.h1 = new ta2();
        this.i1 = new ad0(this.e1, adComponent.T, this.f1, this.O, this.B, this.g1, adComponent.x3, this.t0, this.h1, appComponent.p);
        this.j1 = new id0(this.i1);
        ta2.a(this.h1, new dc0(adComponent.T, adComponent.q3, adComponent.n_2, this.j1, appComponent.a0_3, 2));
        this.k1 = new ld0(viewModule, this.B0, 0);
        this.l1 = new md0(appComponent.h, adComponent.n_2);
        this.m1 = ua2.b(new ya0(this.l1, 1));
        this.n1 = new nd0(viewModule, this.m1, 0);
        this.o1 = ua2.b(new hc0(this.z, kk.w, this.v_3, 0));
        // Fifteenth group: n1 is the single element, while B3, k1 and o1 are the three
        // collections.
        List fifteenthElements = new ArrayList(1);
        List fifteenthCollections = new ArrayList(3);
        fifteenthCollections.add(adComponent.B3);
        fifteenthCollections.add(this.k1);
        fifteenthElements.add(this.n1);
        fifteenthCollections.add(this.o1);
        this.p1 = new bb2(fifteenthElements, fifteenthCollections);
        // q1 is returned by v() and is the vault in x(); it is also one of the jr0 inputs.
        this.q1 = ua2.b(new ec0(adComponent.T, this.p1, this.r, 2));
        // r1 is used twice: directly by jr0 and through s1, which pairs it with n_2.
        this.r1 = ua2.b(new im0(this.o, adComponent.T, appComponent.i, this.r, appComponent.F0));
        this.s1 = ua2.b(new yf0(this.n_2, adComponent.T, this.r1));
        this.t1 = new od0(viewModule, adComponent.H1, 0);
        List sixteenthElements = new ArrayList(1);
        List sixteenthCollections = new ArrayList(1);
        sixteenthCollections.add(adComponent.C3);
        sixteenthElements.add(this.t1);
        this.u1 = new bb2(sixteenthElements, sixteenthCollections);
        this.v1 = ua2.b(new eb0(this.u1, 3));
        // jr0 takes nineteen inputs, from d0 through L; w() returns what w1 supplies.
        this.w1 = ua2.b(new jr0(
                this.d0,
                this.U,
                adComponent.A3,
                this.H0,
                adComponent.m3,
                appComponent.p,
                this.q1,
                this.z,
                this.s1,
                this.r1,
                appComponent.W,
                this.v1,
                appComponent.Y,
                appComponent.Z,
                appComponent.a0_3,
                appComponent.o,
                this.w0,
                this.M,
                this.L
        ));
    }

    @Override
    public final hr0 w() {
        // The cast relies on w1 producing an hr0.
        return (hr0) this.w1.d();
    }

    public final th0 y() {
        e90 q = this.q;
        // Reads tp1.k; the value is not used.
        int i = tp1.k;
        // The size 13 equals the number of w and x calls that follow: w takes one uk0, and x takes
        // an iterable of them.
        sp1 builder = new sp1(13);
        // The uk0 values from d3, f3, g3 and h3 are added as they are, and e3 is added as an
        // iterable.
        builder.w((uk0) q.d3.d());
        builder.x((Iterable) this.q.e3.d());
        builder.w((uk0) this.q.f3.d());
        builder.w((uk0) this.q.g3.d());
        // moduleSet comes from d.d_2.n applied to source and c30.a; the same executor is later
        // paired with primary.
        ts0 source = (ts0) this.q.u.d();
        b30 executor = c30.a;
        v.f_2.l(executor);
        Set moduleSet = d.d_2.n(source, executor);
        v.f_2.l(moduleSet);
        builder.x(moduleSet);
        // q.a.f is added as an iterable without calling d(), unlike the providers around it.
        builder.x(this.q.a.f);
        // An empty set is still added, through the same x call as the other sets.
        Set emptySet = Collections.emptySet();
        v.f_2.l(emptySet);
        builder.x(emptySet);
        builder.w((uk0) this.q.h3.d());
        // monitor and the bd0 entry further down are both paired with c30.f, while e0 is paired
        // with c30.e.
        ce0 monitor = (ce0) this.B0.d();
        b30 singletonExecutor = c30.f;
        Set singletonSet = Collections.singleton(new uk0(monitor, singletonExecutor));
        v.f_2.l(singletonSet);
        builder.x(singletonSet);
        ae0 stored = (ae0) this.e0.d();
        b30 storedExecutor = c30.e;
        builder.w(new uk0(stored, storedExecutor));
        // A new bd0 is built from context, appDependency, scheduler and parser on each call, so
        // repeated y() calls do not share it.
        Context context = (Context) this.q.T.d();
        v20 appDependency = (v20) this.p.b.b;
        v.f_2.l(appDependency);
        td1 scheduler = (td1) this.m.j;
        v.f_2.l(scheduler);
        ge1 parser = this.q.b.b;
        v.f_2.l(parser);
        builder.w(new uk0(new bd0(context, appDependency, scheduler, parser, 0), singletonExecutor));
        builder.w((uk0) this.C0.d());
        vb0 primary = (vb0) this.P.d();
        builder.w(new uk0(primary, executor));
        // The finished tp1 is handed to l.a, and its result is returned.
        tp1 entries = builder.y();
        return this.l.a(entries);
    }

    @Override
    public final xc0 t() {
        // scopeInfo and scheduler come from the i and j fields of m; m.j is read again below as
        // requestScheduler for vg0.
        ce1 scopeInfo = (ce1) this.m.i;
        v.f_2.l(scopeInfo);
        td1 scheduler = (td1) this.m.j;
        v.f_2.l(scheduler);
        nh0 feed = (nh0) this.F.d();
        e90 q = this.q;
        // Calling y() here builds a new tp1 for this core.
        th0 tools = y();
        qc1 options = q.a.o;
        td1 requestScheduler = (td1) this.m.j;
        v.f_2.l(requestScheduler);
        e90 detailsComponent = this.q;
        String scopeName = (String) this.m.k;
        xz0 details = (xz0) detailsComponent.x1.d();
        e90 idComponent = this.q;
        vd1 dispatcher = this.m.c();
        String identifier = (String) idComponent.o.d();
        // vg0 packs the scheduler, scope name, details, the dispatcher from m.c() and the
        // identifier read from q.o.
        vg0 requestData = new vg0(requestScheduler, scopeName, details, dispatcher, identifier);
        wi0 clock = (wi0) this.G.d();
        e90 listenerComponent = this.q;
        // Size 2 matches the two calls: one iterable, q.a.g, and one uk0 that pairs the listener
        // with c30.a.
        sp1 builder = new sp1(2);
        builder.x(listenerComponent.a.g);
        st0 listener = (st0) this.q.x.d();
        b30 listenerExecutor = c30.a;
        v.f_2.l(listenerExecutor);
        builder.w(new uk0(listener, listenerExecutor));
        tp1 entries = builder.y();
        wh0 listeners = new wh0(entries);
        // ie0 receives eight parts, gathered above, with tools being the tp1 result from y().
        ie0 core = new ie0(scopeInfo, scheduler, feed, tools, options, requestData, clock, listeners);
        Context context = (Context) this.q.T.d();
        ud1 viewConfig = this.l.c;
        v.f_2.l(viewConfig);
        View view = this.l.b;
        v.f_2.l(view);
        e90 servicesComponent = this.q;
        dd0 l = this.l;
        k60 viewExtra = l.d_4;
        he0 viewHelper = l.a;
        pn0 services = (pn0) servicesComponent.c.i;
        v.f_2.l(services);
        cl0 ticker = (cl0) this.t0.d();
        x80 p = this.p;
        // h1 is wrapped with ua2.a rather than resolved with d(); by now the constructor has
        // already passed it to ta2.a.
        qa2 lazyLatch = ua2.a(this.h1);
        Executor executor = (Executor) p.p.d();
        // zc0 joins the core with the view parts read from l, the services, the ticker, the h1
        // wrapper and the executor from p.p.
        return new zc0(core, context, viewConfig, view, viewExtra, viewHelper, services, ticker, lazyLatch, executor);
    }

    @Override
    public final vk0 v() {
        return (vk0) this.q1.d();
    }

    @Override
    public final t31 s() {
        // s() and r() read the same ten values in the same order and differ only in building t31
        // or o31; each one calls y() afresh.
        xg0 tabs = (xg0) this.d0.d();
        zk0 chat = (zk0) this.w0.d();
        ih0 controller = (ih0) this.p0.d();
        qh0 menu = (qh0) this.U.d();
        e90 q = this.q;
        th0 tools = y();
        fj0 extras = (fj0) q.m3.d();
        ii0 flags = (ii0) this.H0.d();
        ml0 gateway = (ml0) this.J0.d();
        dj0 wallpaper = (dj0) this.M0.d();
        eh0 inbox = (eh0) this.T0.d();
        return new t31(tabs, chat, controller, menu, tools, extras, flags, gateway, wallpaper, inbox);
    }

    @Override
    public final o31 r() {
        xg0 tabs = (xg0) this.d0.d();
        zk0 chat = (zk0) this.w0.d();
        ih0 controller = (ih0) this.p0.d();
        qh0 menu = (qh0) this.U.d();
        e90 q = this.q;
        th0 tools = y();
        fj0 extras = (fj0) q.m3.d();
        ii0 flags = (ii0) this.H0.d();
        ml0 gateway = (ml0) this.J0.d();
        dj0 wallpaper = (dj0) this.M0.d();
        eh0 inbox = (eh0) this.T0.d();
        return new o31(tabs, chat, controller, menu, tools, extras, flags, gateway, wallpaper, inbox);
    }

    @Override
    public final ih0 n() {
        return (ih0) this.p0.d();
    }

    @Override
    public final v31 x() {
        // x() reuses d0, p0 and t0 like the methods above and adds q1 and z, without calling y().
        xg0 tabs = (xg0) this.d0.d();
        ih0 controller = (ih0) this.p0.d();
        cl0 ticker = (cl0) this.t0.d();
        vk0 vault = (vk0) this.q1.d();
        cc0 profile = (cc0) this.z.d();
        return new v31(tabs, controller, ticker, vault, profile);
    }

    @Override
    public final nh0 o() {
        return (nh0) this.F.d();
    }
}
