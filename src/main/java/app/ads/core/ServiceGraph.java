/*
 * Assembles, entirely inside its constructor, a graph of interdependent providers from a root
 * component, a parent component, a request module, an ad config and a pool module. Listeners for
 * each event kind (load, click, impression, ad and others) are gathered into a bb2 from local
 * entries and parent collections, and each group is passed to an emitter. Emitters feed one
 * another, the loader, the pool loader and the state store target, and createFirstOutput and
 * createSecondOutput read ten of them. The state store is created first and bound last because its
 * handlers and its target depend on each other.
 */
package app.ads.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ServiceGraph
        extends
        kn0 {
    /**
     * Supplies shared entries such as h, p, n_2, W and Y that are passed to many constructors
     * below. p is paired with the shared listener in every shared wrapper.
     */
    public final x80 rootComponent;
    /**
     * Supplies the listener entries M2 through u3 that join the local groups, plus o3, which both
     * outputs read directly.
     */
    public final s80 parentComponent;
    /**
     * Created per graph and shared by i80, ld0 and jf0.
     */
    public final d.d_2 localModule;
    /**
     * Built from requestModule and passed to most request-level providers: request info, signals,
     * adapter, reporter, client, session, metadata, overlay emitter, request builder, loader, pool
     * loader and params snapshot.
     */
    public final se0 requestParamsProvider;
    public final db2 requestInfoProvider;
    public final db2 requestInfoEntryProvider;
    public final bb2 requestListenersProvider;
    public final db2 requestEmitterProvider;
    /**
     * One d.c_2.m source stands behind the shared listener in the load, click, impression,
     * overlay, app event, video and break groups. The loader also takes it directly.
     */
    public final db2 sharedListenerProvider;
    public final db2 sharedLoadListenerProvider;
    public final ve0 requestOptionsProvider;
    public final ue0 requestExtrasProvider;
    public final db2 contextInfoProvider;
    public final db2 defaultsProvider;
    public final db2 deviceInfoProvider;
    public final db2 signalsProvider;
    public final bk0 configValueProvider;
    public final ak0 configFlagProvider;
    /**
     * Supplies one listener to each of the load, click, impression, ad and break groups, each
     * built with callbackExecutor.
     */
    public final db2 adapterProvider;
    public final pf0 adapterLoadListenerProvider;
    public final db2 reporterProvider;
    public final ye0 reporterLoadListenerProvider;
    public final bb2 loadListenersProvider;
    public final db2 loadEmitterProvider;
    /**
     * Together with sessionProvider, builds the client listener of the click, impression, purchase
     * and client break groups.
     */
    public final db2 clientProvider;
    public final db2 sessionProvider;
    public final db2 clientClickListenerProvider;
    public final db2 sharedClickListenerProvider;
    public final db2 trackerProvider;
    public final db2 trackerClickListenerProvider;
    public final of0 adapterClickListenerProvider;
    public final bb2 clickListenersProvider;
    public final db2 clickEmitterProvider;
    public final db2 clientImpressionListenerProvider;
    public final db2 sharedImpressionListenerProvider;
    public final db2 sharedOverlayListenerProvider;
    public final db2 overlayProvider;
    public final qn0 overlayListenerProvider;
    public final bb2 overlayListenersProvider;
    public final db2 overlayEmitterProvider;
    public final xe0 overlayImpressionListenerProvider;
    public final xe0 adapterImpressionListenerProvider;
    public final bb2 impressionListenersProvider;
    public final db2 impressionEmitterProvider;
    public final db2 metadataProvider;
    public final nf0 metadataListenerProvider;
    public final bb2 metadataListenersProvider;
    public final db2 metadataEmitterProvider;
    public final db2 sharedAppEventListenerProvider;
    public final bb2 appEventListenersProvider;
    public final db2 appEventEmitterProvider;
    public final db2 requestInfoAdListenerProvider;
    public final ye0 adapterAdListenerProvider;
    public final bb2 adListenersProvider;
    public final db2 adEmitterProvider;
    public final db2 loadEmitterWrapperProvider;
    public final jf0 loadEmitterListenerProvider;
    public final db2 sharedVideoListenerProvider;
    public final bb2 videoListenersProvider;
    public final db2 videoEmitterProvider;
    public final tn0 configProvider;
    public final tq0 configReaderProvider;
    public final to0 configRewardListenerProvider;
    public final bb2 rewardListenersProvider;
    public final db2 rewardEmitterProvider;
    public final db2 clientPurchaseListenerProvider;
    public final bb2 purchaseListenersProvider;
    public final db2 purchaseEmitterProvider;
    public final db2 sharedBreakListenerProvider;
    public final m80 adapterBreakListenerProvider;
    public final bb2 breakListenersProvider;
    public final fh0 breakEmitterProvider;
    public final db2 clientBreakListenerProvider;
    public final bb2 clientBreakListenersProvider;
    public final db2 combinedBreakEmitterProvider;
    public final te0 requestSettingsProvider;
    public final wg0 requestBuilderProvider;
    public final bb2 builderListenersProvider;
    public final xh0 builderEmitterProvider;
    public final vf0 loaderProvider;
    public final qo0 poolStateProvider;
    public final ro0 poolOptionsProvider;
    public final so0 poolFlagsProvider;
    public final db2 poolLoaderProvider;
    public final kf0 poolAdapterProvider;
    public final db2 paramsSnapshotProvider;
    public final d80 poolTimeoutProvider;
    public final bk0 poolLimitProvider;
    public final an0 configTimerProvider;
    public final db2 timerProvider;
    public final xn0 poolManagerProvider;
    public final ta2 stateStoreProvider;
    public final db2 stateLoadHandlerProvider;
    public final db2 stateShowHandlerProvider;
    public final db2 stateClickHandlerProvider;
    public final db2 stateCloseHandlerProvider;
    public final db2 stateErrorHandlerProvider;
    public final sn0 stateReporterProvider;

    /**
     * The compiler rejects reading a blank final field before it is assigned, so each provider
     * must stay below every field it reads. The constructor itself calls get() on none of them.
     */
    public ServiceGraph(x80 rootComponent, s80 parentComponent, ts requestModule, i3.q2_2 adConfig, po0 poolModule) {
        this.rootComponent = rootComponent;
        this.parentComponent = parentComponent;
        this.localModule = new d.d_2();
        this.requestParamsProvider = new se0(requestModule);
        // Reads parentComponent.K, the request params and rootComponent.D0. Both the request info
        // entry and requestInfoAdListenerProvider read it, which places it in the request group
        // and in the ad group.
        this.requestInfoProvider = ua2.b(new hg0(parentComponent.K, requestParamsProvider, rootComponent.D0, 0));
        this.requestInfoEntryProvider = ua2.b(new i80(localModule, requestInfoProvider, 2));
        int setMarker = bb2.c;
        // Each set provider takes single providers first and collection providers second.
        List requestListeners = new ArrayList<>(1);
        List requestListenerSets = new ArrayList<>(2);
        requestListenerSets.add(parentComponent.M2);
        requestListenerSets.add(parentComponent.N2);
        requestListeners.add(requestInfoEntryProvider);
        // Request group: the request info entry plus parent collections M2 and N2. The emitter
        // built on it goes to the loader and is what getRuntimeConfig returns.
        this.requestListenersProvider = new bb2(requestListeners, requestListenerSets);
        this.requestEmitterProvider = ua2.b(new cb0(requestListenersProvider, 2));
        this.sharedListenerProvider = ua2.b(d.c_2.m);
        // The same class recurs below with different trailing integers, such as m80 with 1, 2 and
        // 3 and ye0 with 1 to 4, so these arguments cannot be copied between call sites.
        this.sharedLoadListenerProvider = ua2.b(new nf0(sharedListenerProvider, rootComponent.p, 1));
        this.requestOptionsProvider = new ve0(requestModule);
        this.requestExtrasProvider = new ue0(requestModule);
        this.contextInfoProvider = ua2.b(new eb0(rootComponent.h, 6));
        this.defaultsProvider = ua2.b(a1.n.M);
        // Read once and passed to device info, to the combined break emitter, and to every
        // listener wrapper below that is built over the adapter, reporter, tracker, overlay or
        // metadata. The client click and purchase listeners also receive it.
        ia0 callbackExecutor = kk.w;
        // Context info and defaults feed device info, which feeds signals, which feeds the
        // adapter, so this order cannot change.
        this.deviceInfoProvider = ua2.b(new ob0(rootComponent.h, rootComponent.l0, contextInfoProvider, defaultsProvider,
                callbackExecutor, rootComponent.m0, rootComponent.n_2, 0));
        this.signalsProvider = ua2.b(new c91(rootComponent.Y, rootComponent.Z, requestParamsProvider, requestExtrasProvider,
                deviceInfoProvider, parentComponent.e, 1));
        // Both read adConfig and feed only the adapter.
        this.configValueProvider = new bk0(adConfig, 2);
        this.configFlagProvider = new ak0(adConfig, 1);
        this.adapterProvider = ua2.b(new wb0(rootComponent.h, rootComponent.p, rootComponent.n_2, requestOptionsProvider,
                requestParamsProvider, parentComponent.B1, signalsProvider, configValueProvider, configFlagProvider,
                rootComponent.W, parentComponent.Q1, rootComponent.w0, parentComponent.e, parentComponent.R2));
        this.adapterLoadListenerProvider = new pf0(adapterProvider, callbackExecutor, 0);
        this.reporterProvider = ua2.b(new qb0(requestParamsProvider, rootComponent.j0, 0));
        this.reporterLoadListenerProvider = new ye0(reporterProvider, callbackExecutor, 3);
        // Load group: singles O2, shared, adapter and reporter, plus collections P2 and Q2. In
        // every ArrayList-based group the initial capacities equal the number of adds, so a new
        // entry only grows the list.
        List loadListeners = new ArrayList<>(4);
        List loadListenerSets = new ArrayList<>(2);
        loadListeners.add(parentComponent.O2);
        loadListenerSets.add(parentComponent.P2);
        loadListenerSets.add(parentComponent.Q2);
        loadListeners.add(sharedLoadListenerProvider);
        loadListeners.add(adapterLoadListenerProvider);
        loadListeners.add(reporterLoadListenerProvider);
        this.loadListenersProvider = new bb2(loadListeners, loadListenerSets);
        this.loadEmitterProvider = ua2.b(new eb0(loadListenersProvider, 2));
        // Client and session read the same request options and params, rootComponent.v0 and Y.
        // Session also takes rootComponent.o and parentComponent.j.
        this.clientProvider = ua2.b(new ds0(rootComponent.h, rootComponent.v0, rootComponent.a0_3, requestOptionsProvider,
                requestParamsProvider, rootComponent.Y));
        this.sessionProvider = ua2.b(new ux0(rootComponent.h, rootComponent.v0, requestOptionsProvider, requestParamsProvider,
                rootComponent.Y, rootComponent.o, parentComponent.j, 0));
        this.clientClickListenerProvider = ua2.b(new yf0(clientProvider, callbackExecutor, sessionProvider, 0));
        this.sharedClickListenerProvider = c0.e_2.b(sharedListenerProvider, rootComponent.p, 2);
        this.trackerProvider = ua2.b(new k10(rootComponent.n0, parentComponent.d_4, 1));
        this.trackerClickListenerProvider = ua2.b(new xf0(trackerProvider, callbackExecutor, 0));
        this.adapterClickListenerProvider = new of0(adapterProvider, callbackExecutor, 0);
        // Click group: singles S2, T2, client, shared and adapter. The collections list holds U2,
        // V2 and the tracker listener. Order within each list follows its own add calls, not the
        // interleaving between the two lists.
        List clickListeners = new ArrayList<>(5);
        List clickListenerSets = new ArrayList<>(3);
        clickListeners.add(parentComponent.S2);
        clickListeners.add(parentComponent.T2);
        clickListenerSets.add(parentComponent.U2);
        clickListenerSets.add(parentComponent.V2);
        clickListeners.add(clientClickListenerProvider);
        clickListeners.add(sharedClickListenerProvider);
        clickListenerSets.add(trackerClickListenerProvider);
        clickListeners.add(adapterClickListenerProvider);
        this.clickListenersProvider = new bb2(clickListeners, clickListenerSets);
        this.clickEmitterProvider = ua2.b(new lc0(clickListenersProvider, 1));
        this.clientImpressionListenerProvider = ua2.b(new zf0(clientProvider, sessionProvider));
        this.sharedImpressionListenerProvider = ua2.b(new m80(sharedListenerProvider, rootComponent.p, 2));
        this.sharedOverlayListenerProvider = ua2.b(new wf0(sharedListenerProvider, rootComponent.p, 0));
        // Feeds the overlay group and is passed again to gn0 at the end.
        this.overlayProvider = ua2.b(d1.g0_2.m);
        this.overlayListenerProvider = new qn0(overlayProvider, callbackExecutor, 0);
        List overlayListeners = new ArrayList<>(2);
        List overlayListenerSets = new ArrayList<>(1);
        overlayListenerSets.add(parentComponent.a3);
        overlayListeners.add(sharedOverlayListenerProvider);
        overlayListeners.add(overlayListenerProvider);
        this.overlayListenersProvider = new bb2(overlayListeners, overlayListenerSets);
        // The overlay emitter also takes the request params and is then wrapped as an impression
        // listener, so the overlay group must be built before the impression group.
        this.overlayEmitterProvider = ua2.b(new ye0(overlayListenersProvider, requestParamsProvider, 4));
        this.overlayImpressionListenerProvider = new xe0(overlayEmitterProvider, callbackExecutor, 0);
        this.adapterImpressionListenerProvider = new xe0(adapterProvider, callbackExecutor, 1);
        // Impression group: singles W2, X2, client, shared, overlay and adapter, plus collections
        // Y2 and Z2. Its emitter, together with the click and app event emitters, feeds the pool
        // loader.
        List impressionListeners = new ArrayList<>(6);
        List impressionListenerSets = new ArrayList<>(2);
        impressionListeners.add(parentComponent.W2);
        impressionListeners.add(parentComponent.X2);
        impressionListenerSets.add(parentComponent.Y2);
        impressionListenerSets.add(parentComponent.Z2);
        impressionListeners.add(clientImpressionListenerProvider);
        impressionListeners.add(sharedImpressionListenerProvider);
        impressionListeners.add(overlayImpressionListenerProvider);
        impressionListeners.add(adapterImpressionListenerProvider);
        this.impressionListenersProvider = new bb2(impressionListeners, impressionListenerSets);
        this.impressionEmitterProvider = ua2.b(new jh0(impressionListenersProvider, 0));
        // Metadata group: one listener built from the request params and rootComponent.Z, plus
        // collection b3.
        this.metadataProvider = ua2.b(new m80(requestParamsProvider, rootComponent.Z, 3));
        this.metadataListenerProvider = new nf0(metadataProvider, callbackExecutor, 0);
        List metadataListeners = new ArrayList<>(1);
        List metadataListenerSets = new ArrayList<>(1);
        metadataListenerSets.add(parentComponent.b3);
        metadataListeners.add(metadataListenerProvider);
        this.metadataListenersProvider = new bb2(metadataListeners, metadataListenerSets);
        this.metadataEmitterProvider = ua2.b(new ta0(metadataListenersProvider, 2));
        this.sharedAppEventListenerProvider = c0.e_2.b(sharedListenerProvider, rootComponent.p, 3);
        // App event group: the shared listener plus collection c3.
        List appEventListeners = new ArrayList<>(1);
        List appEventListenerSets = new ArrayList<>(1);
        appEventListenerSets.add(parentComponent.c3);
        appEventListeners.add(sharedAppEventListenerProvider);
        this.appEventListenersProvider = new bb2(appEventListeners, appEventListenerSets);
        this.appEventEmitterProvider = ua2.b(new di0(appEventListenersProvider, 1));
        this.requestInfoAdListenerProvider = ua2.b(new ld0(localModule, requestInfoProvider, 1));
        this.adapterAdListenerProvider = new ye0(adapterProvider, callbackExecutor, 1);
        // Ad group: singles d3, f3, g3, k3, request info and adapter, plus collections e3, h3, i3
        // and j3. Its emitter goes to the loader and to both outputs.
        List adListeners = new ArrayList<>(6);
        List adListenerSets = new ArrayList<>(4);
        adListeners.add(parentComponent.d3);
        adListenerSets.add(parentComponent.e3);
        adListeners.add(parentComponent.f3);
        adListeners.add(parentComponent.g3);
        adListenerSets.add(parentComponent.h3);
        adListenerSets.add(parentComponent.i3);
        adListenerSets.add(parentComponent.j3);
        adListeners.add(parentComponent.k3);
        adListeners.add(requestInfoAdListenerProvider);
        adListeners.add(adapterAdListenerProvider);
        this.adListenersProvider = new bb2(adListeners, adListenerSets);
        this.adEmitterProvider = ua2.b(new da0(adListenersProvider, 4));
        // ProviderFactory2 kind 2 wraps the load emitter's value in a we0, which jf0 turns into
        // the first video listener, so the load group must precede the video group.
        this.loadEmitterWrapperProvider = ua2.b(new ProviderFactory2(loadEmitterProvider, 2));
        this.loadEmitterListenerProvider = new jf0(localModule, loadEmitterWrapperProvider, 1);
        this.sharedVideoListenerProvider = ua2.b(new ye0(sharedListenerProvider, rootComponent.p, 2));
        List videoListeners = new ArrayList<>(2);
        List videoListenerSets = new ArrayList<>(1);
        videoListenerSets.add(parentComponent.p3);
        videoListeners.add(loadEmitterListenerProvider);
        videoListeners.add(sharedVideoListenerProvider);
        this.videoListenersProvider = new bb2(videoListeners, videoListenerSets);
        // ProviderFactory2 kind 3 builds an ii0 from the video group's get(), which matches the
        // ii0 cast in both outputs.
        this.videoEmitterProvider = ua2.b(new ProviderFactory2(videoListenersProvider, 3));
        // configProvider, built from adConfig, reaches the reward listener through
        // configReaderProvider. It also feeds the timer, the pool manager, the load, show, click,
        // close and error handlers, and gn0.
        this.configProvider = new tn0(adConfig);
        this.configReaderProvider = new tq0(configProvider);
        this.configRewardListenerProvider = new to0(configReaderProvider, rootComponent.p);
        List rewardListeners = new ArrayList<>(1);
        List rewardListenerSets = new ArrayList<>(1);
        rewardListenerSets.add(parentComponent.q3);
        rewardListeners.add(configRewardListenerProvider);
        this.rewardListenersProvider = new bb2(rewardListeners, rewardListenerSets);
        this.rewardEmitterProvider = ua2.b(new nl0(rewardListenersProvider));
        this.clientPurchaseListenerProvider = ua2.b(new lf0(clientProvider, callbackExecutor, sessionProvider, 1));
        List purchaseListeners = new ArrayList<>(1);
        // The purchase group has no collections, so Collections.emptyList is passed. That list is
        // immutable, unlike the ArrayLists in the other groups.
        List purchaseListenerSets = Collections.emptyList();
        purchaseListeners.add(clientPurchaseListenerProvider);
        this.purchaseListenersProvider = new bb2(purchaseListeners, purchaseListenerSets);
        this.purchaseEmitterProvider = ua2.b(new da0(purchaseListenersProvider, 5));
        this.sharedBreakListenerProvider = ua2.b(new pf0(sharedListenerProvider, rootComponent.p, 1));
        this.adapterBreakListenerProvider = new m80(adapterProvider, callbackExecutor, 1);
        // Break group: the shared and adapter listeners plus collection r3.
        List breakListeners = new ArrayList<>(2);
        List breakListenerSets = new ArrayList<>(1);
        breakListenerSets.add(parentComponent.r3);
        breakListeners.add(sharedBreakListenerProvider);
        breakListeners.add(adapterBreakListenerProvider);
        this.breakListenersProvider = new bb2(breakListeners, breakListenerSets);
        // Used only as an input to the combined break emitter, which adds the client break group,
        // callbackExecutor and rootComponent.n_2. The outputs read only the combined emitter.
        this.breakEmitterProvider = new fh0(breakListenersProvider);
        this.clientBreakListenerProvider = ua2.b(new fc0(clientProvider, sessionProvider, 1));
        List clientBreakListeners = new ArrayList<>(1);
        List clientBreakListenerSets = Collections.emptyList();
        clientBreakListeners.add(clientBreakListenerProvider);
        this.clientBreakListenersProvider = new bb2(clientBreakListeners, clientBreakListenerSets);
        this.combinedBreakEmitterProvider = ua2.b(new gh0(breakEmitterProvider, clientBreakListenersProvider, callbackExecutor,
                rootComponent.n_2, 0));
        // Built from requestModule; feeds the request builder and the load, show and click state
        // handlers.
        this.requestSettingsProvider = new te0(requestModule);
        this.requestBuilderProvider = new wg0(requestParamsProvider, requestSettingsProvider, parentComponent.Y,
                requestExtrasProvider, parentComponent.f);
        List builderListeners = new ArrayList<>(1);
        // The builder group holds only parent entries: single u3 and collection t3.
        List builderListenerSets = new ArrayList<>(1);
        builderListenerSets.add(parentComponent.t3);
        builderListeners.add(parentComponent.u3);
        this.builderListenersProvider = new bb2(builderListeners, builderListenerSets);
        this.builderEmitterProvider = new xh0(builderListenersProvider);
        // Collects the request, ad and builder emitters, the request builder, the shared listener
        // and parent s3. Within this class only gn0 reads it.
        this.loaderProvider = new vf0(requestOptionsProvider, requestParamsProvider, requestEmitterProvider, adEmitterProvider,
                parentComponent.s3, requestBuilderProvider, sharedListenerProvider, builderEmitterProvider);
        // poolState, poolOptions, poolFlags, poolAdapter, poolTimeout and poolLimit each read
        // poolModule.
        this.poolStateProvider = new qo0(poolModule);
        this.poolOptionsProvider = new ro0(poolModule);
        this.poolFlagsProvider = new so0(poolModule);
        // Needs the impression, click and app event emitters, so those groups must be built first.
        this.poolLoaderProvider = ua2.b(new oo0(poolStateProvider, poolOptionsProvider, poolFlagsProvider,
                impressionEmitterProvider, clickEmitterProvider, appEventEmitterProvider, parentComponent.K,
                requestParamsProvider, rootComponent.i, parentComponent.d_4));
        this.poolAdapterProvider = new kf0(poolModule, poolLoaderProvider, 1);
        this.paramsSnapshotProvider = ua2.b(new ta0(requestParamsProvider, 3));
        this.poolTimeoutProvider = new d80(poolModule, 2);
        this.poolLimitProvider = new bk0(poolModule, 3);
        this.configTimerProvider = new an0(configProvider);
        this.timerProvider = ua2.b(new fa0(configTimerProvider, 6));
        // Reads the params snapshot, config, pool timeout, pool limit and timer. The error handler
        // and gn0 both take it.
        this.poolManagerProvider = new xn0(rootComponent.l0, parentComponent.d_4, paramsSnapshotProvider, configProvider,
                poolTimeoutProvider, poolLimitProvider, rootComponent.p, timerProvider);
        // Created empty and wired up at the end, once the providers that depend on it exist.
        this.stateStoreProvider = new ta2();
        // The load, show, click, close and error handlers each take stateStoreProvider while it is
        // still unbound, and gn0 takes those handlers. Calling get() on the store before ta2.a
        // runs would reach it unbound.
        this.stateLoadHandlerProvider = ua2.b(new hc0(requestSettingsProvider, stateStoreProvider, configProvider, 2));
        this.stateShowHandlerProvider = ua2.b(new q3.i_2(requestSettingsProvider, stateStoreProvider, configProvider, 2));
        this.stateClickHandlerProvider = ua2.b(new eo0(requestSettingsProvider, stateStoreProvider, configProvider,
                rootComponent.a0_3, 1));
        this.stateCloseHandlerProvider = ua2.b(new of0(stateStoreProvider, configProvider, 1));
        this.stateErrorHandlerProvider = ua2.b(new rd0(rootComponent.h, configProvider, poolManagerProvider,
                stateStoreProvider, 1));
        this.stateReporterProvider = new sn0(rootComponent.h, parentComponent.d_4);
        // The bound target gn0 also takes the loader, pool adapter, pool manager, params snapshot,
        // reporter, timer and overlay, so it must be created after all of them.
        ta2.a(stateStoreProvider,
                ua2.b(new gn0(loaderProvider, rootComponent.p, configProvider, poolAdapterProvider, poolManagerProvider,
                        paramsSnapshotProvider, parentComponent.t0, stateLoadHandlerProvider, stateShowHandlerProvider,
                        stateClickHandlerProvider, stateCloseHandlerProvider, stateErrorHandlerProvider,
                        stateReporterProvider, rootComponent.W, rootComponent.i, rootComponent.h, timerProvider,
                        overlayProvider, rootComponent.K0)));
    }

    /**
     * Casts the request emitter's value to nh0; any other type throws ClassCastException.
     */
    @Override
    public final nh0 getRuntimeConfig() {
        return (nh0) this.requestEmitterProvider.get();
    }

    /**
     * Casts the value of the store, bound at the end of the constructor, to fn0.
     */
    @Override
    public final fn0 getStateStore() {
        return (fn0) stateStoreProvider.get();
    }

    /**
     * Passes ten values, nine from this graph's emitters and o3 from the parent, in o31's
     * parameter order. Each cast fixes the expected type.
     */
    @Override
    public final o31 createFirstOutput() {
        return new o31(
                (xg0) this.clickEmitterProvider.get(),
                (zk0) this.appEventEmitterProvider.get(),
                (ih0) this.impressionEmitterProvider.get(),
                (qh0) this.loadEmitterProvider.get(),
                (th0) this.adEmitterProvider.get(),
                (fj0) this.parentComponent.o3.get(),
                (ii0) this.videoEmitterProvider.get(),
                (ml0) this.rewardEmitterProvider.get(),
                (dj0) this.purchaseEmitterProvider.get(),
                (eh0) this.combinedBreakEmitterProvider.get());
    }

    /**
     * Uses the same ten values in the same order as createFirstOutput, but builds a t31 instead.
     */
    @Override
    public final t31 createSecondOutput() {
        return new t31(
                (xg0) this.clickEmitterProvider.get(),
                (zk0) this.appEventEmitterProvider.get(),
                (ih0) this.impressionEmitterProvider.get(),
                (qh0) this.loadEmitterProvider.get(),
                (th0) this.adEmitterProvider.get(),
                (fj0) this.parentComponent.o3.get(),
                (ii0) this.videoEmitterProvider.get(),
                (ml0) this.rewardEmitterProvider.get(),
                (dj0) this.purchaseEmitterProvider.get(),
                (eh0) this.combinedBreakEmitterProvider.get());
    }
}
