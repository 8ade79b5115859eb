/*
 * Builds a fixed dependency graph once, in the constructor, from the parent AppComponent5, the
 * RenderComponent2 config and three host objects, keeping each node in a final field. Each factory
 * receives providers assigned earlier in the constructor, so the order of assignments is the
 * dependency order; passing a final field before its assignment would hand that factory null.
 * Related providers are collected into bb2 instances, each built from an entries list and a sets
 * list, which feed the provider created right after them. lazyPlugins is created empty, handed to
 * several factories, and bound to its gn0 delegate as the last wiring step before the final three
 * providers. The accessor methods read from these providers once construction is done.
 */
package app.ads.core;

import a1.SoundPlayer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppComponent2 extends kn0 {
    public final AppComponent5 component;
    public final RenderComponent2 config;
    /**
     * Created here rather than taken from the parent; the same instance is shared by eventQueue,
     * statsProvider and authHolder.
     */
    public final d.d_2 registry;
    public final i3.q2_2 hostContext;
    public final androidx.appcompat.widget.m_2 wrapper;
    public final Provider settingsProvider;
    /**
     * Built from the pageManager argument and passed to more of the factories below than most
     * other nodes, including the repository, coordinator, sink and source providers.
     */
    public final se0 pageStore;
    public final um0 pageLoader;
    public final Provider pageCacheProvider;
    public final vm0 pageCacheHolder;
    public final Provider networkProvider;
    public final Provider requestProvider;
    public final Provider clientProvider;
    public final Provider sessionProvider;
    public final Provider dispatcherProvider;
    public final Provider sessionHolder;
    public final Provider timerProvider;
    public final Provider eventQueue;
    public final bb2 multibindings;
    public final Provider collectorProvider;
    /**
     * One instance shared by executorProvider, handlerProvider, fileProvider, streamProvider,
     * compatProvider, authFactory, hookProvider and mediatorProvider; all but mediatorProvider
     * receive it together with component.p.
     */
    public final Provider threadPoolProvider;
    public final Provider executorProvider;
    public final ve0 batchStore;
    public final ue0 batchHolder;
    public final Provider schedulerProvider;
    public final Provider clockProvider;
    public final Provider adapterProvider;
    public final Provider factoryProvider;
    public final bk0 converterA;
    public final ak0 converterB;
    /**
     * Common input of mapperProvider, resolverProvider, taskRunner, statsHolder and hookHolder,
     * each of which also receives kk.w.
     */
    public final Provider repositoryProvider;
    public final pf0 mapperProvider;
    public final Provider channelProvider;
    public final ye0 channelHolder;
    public final bb2 controllerProviders;
    public final Provider controllerProvider;
    /**
     * listenerProvider and observerProvider are always passed as a pair, to dispatchProvider,
     * uploadProvider, flowProvider and backupProvider.
     */
    public final Provider listenerProvider;
    public final Provider observerProvider;
    public final Provider dispatchProvider;
    public final Provider handlerProvider;
    public final Provider tokenProvider;
    public final Provider tokenHolder;
    public final of0 resolverProvider;
    public final bb2 pluginProviders;
    public final Provider pluginSet;
    public final Provider analyticsProvider;
    public final Provider uploadProvider;
    public final Provider fileProvider;
    public final Provider streamProvider;
    public final Provider clockHolder;
    public final qn0 jobProvider;
    public final bb2 jobProviders;
    public final Provider jobHolder;
    public final xe0 jobRunner;
    public final xe0 taskRunner;
    public final tn0 loaderProvider;
    public final Provider loaderHolder;
    public final h80 notifierProvider;
    public final bb2 notifierProviders;
    public final Provider configProvider;
    public final Provider storageProvider;
    public final nf0 storageHolder;
    public final bb2 storageProviders;
    public final Provider cacheProvider;
    public final Provider compatProvider;
    public final bb2 compatProviders;
    public final Provider rulesProvider;
    public final Provider statsProvider;
    public final ye0 statsHolder;
    public final bb2 statsProviders;
    public final Provider ruleSetProvider;
    public final Provider authProvider;
    public final jf0 authHolder;
    public final Provider authFactory;
    public final bb2 authProviders;
    public final Provider sessionSetProvider;
    public final bb2 emptySet;
    public final Provider lifecycleProvider;
    public final Provider flowProvider;
    public final bb2 flowProviders;
    public final Provider flowHolder;
    public final Provider hookProvider;
    public final ProviderFactory hookHolder;
    public final bb2 hookProviders;
    public final fh0 hookSet;
    public final Provider backupProvider;
    public final bb2 backupProviders;
    public final Provider backupHolder;
    public final te0 idProvider;
    public final wg0 idHolder;
    public final bb2 bindingProviders;
    public final xh0 bindingHolder;
    public final vf0 mediatorProvider;
    public final xm0 factoryHolder;
    public final Provider factoryResult;
    public final Provider logProvider;
    public final bb2 logProviders;
    public final Provider metricsProvider;
    public final Provider coordinatorProvider;
    public final wm0 coordinator;
    public final Provider schemaProvider;
    public final Provider schemaHolder;
    public final eo0 scannerHolder;
    public final ProviderFactory scannerProvider;
    public final an0 parserHolder;
    public final Provider parserProvider;
    public final xn0 serviceHolder;
    /**
     * Starts without a delegate; ioProvider, fileHolder, stateProvider, stateHolder and
     * routerProvider capture it first, ta2.a binds it near the end of the constructor, and u()
     * reads through it.
     */
    public final ta2 lazyPlugins;
    public final Provider ioProvider;
    public final Provider fileHolder;
    public final Provider stateProvider;
    public final Provider stateHolder;
    public final Provider routerProvider;
    public final sn0 routerHolder;
    public final Provider sinkProvider;
    public final Provider sourceProvider;
    public final Provider pipeProvider;
    public final Provider pipeHolder;

    /**
     * hostContext and wrapper are kept in fields; pageManager is used only to build pageStore,
     * batchStore, batchHolder and idProvider and is not stored.
     */
    public AppComponent2(
        AppComponent5 component, RenderComponent2 config,
        ts pageManager, i3.q2_2 hostContext, androidx.appcompat.widget.m_2 wrapper) {
        this.component = component;
        this.config = config;
        registry = new d.d_2();
        this.hostContext = hostContext;
        this.wrapper = wrapper;
        settingsProvider = ua2.b(
            new ProviderFactory2(component.E0, 1));
        pageStore = new se0(pageManager);
        pageLoader = new um0(wrapper);
        // pageCacheProvider combines pageStore and pageLoader; its wrapper pageCacheHolder is
        // reused by networkProvider, loaderHolder, serviceHolder and the gn0 delegate.
        pageCacheProvider = ua2.b(
            new ProviderFactory(
                pageStore, pageLoader, 4));
        pageCacheHolder = new vm0(pageCacheProvider);
        networkProvider = ua2.b(
            new ed0(
                wrapper, pageCacheHolder, 1));
        // Chain of network-side providers: networkProvider feeds requestProvider, which feeds both
        // clientProvider and sessionProvider, so these four must be built in this order.
        requestProvider = ua2.b(
            new t00(
                component.i, networkProvider,
                d.a_2.n, 1));
        clientProvider = ua2.b(
            new f80(
                component.h, requestProvider, 1));
        sessionProvider = ua2.b(
            new ec0(
                requestProvider, settingsProvider,
                a0.d_2.p, 0));
        // Needs settingsProvider, clientProvider and sessionProvider already built; it in turn
        // feeds sessionHolder, analyticsProvider, logProvider and coordinatorProvider.
        dispatcherProvider = ua2.b(
            new dc0(
                settingsProvider, clientProvider,
                component.p, sessionProvider,
                component.r,
                0));
        sessionHolder = ua2.b(
            new gc0(
                dispatcherProvider, kk.w,
                networkProvider, 0));
        timerProvider = ua2.b(
            new hg0(
                config.K, pageStore, component.D0,
                0));
        // Takes registry and timerProvider; statsProvider further down is built from the same
        // pair.
        eventQueue = ua2.b(
            new i80(
                registry, timerProvider, 2));
        // touches bb2 before the first set is built
        int ignored = bb2.c;
        // Capacities match the adds that follow: one entry (eventQueue) and three sets (config.M2,
        // config.N2, sessionHolder).
        List multibindingEntries = new ArrayList<>(1);
        List multibindingSets = new ArrayList<>(3);
        multibindingSets.add(config.M2);
        multibindingSets.add(config.N2);
        multibindingSets.add(sessionHolder);
        multibindingEntries.add(eventQueue);
        multibindings = new bb2(multibindingEntries, multibindingSets);
        // Reads the multibindings collection and is handed on to mediatorProvider.
        collectorProvider = ua2.b(
            new cb0(multibindings, 2));
        threadPoolProvider = ua2.b(
            d.c_2.m);
        executorProvider = ua2.b(
            new nf0(
                threadPoolProvider, component.p,
                1));
        batchStore = new ve0(pageManager);
        batchHolder = new ue0(pageManager);
        schedulerProvider = ua2.b(
            new eb0(component.h, 6));
        clockProvider = ua2.b(SoundPlayer.M);
        adapterProvider = ua2.b(
            new ob0(
                component.h, component.l0,
                schedulerProvider, clockProvider, kk.w,
                component.m0, component.n_2,
                0));
        // Depends on adapterProvider, which in turn needs schedulerProvider and clockProvider, so
        // those three are built first.
        factoryProvider = ua2.b(
            new c91(
                component.Y, component.Z, pageStore,
                batchHolder, adapterProvider, config.e,
                1));
        converterA = new bk0(hostContext, 2);
        converterB = new ak0(hostContext, 1);
        // Needs batchStore, pageStore, factoryProvider and both converters already assigned; every
        // later use of repositoryProvider comes after this line.
        repositoryProvider = ua2.b(
            new wb0(
                component.h, component.p, component.n_2,
                batchStore, pageStore, config.B1,
                factoryProvider, converterA, converterB,
                component.W, config.Q1,
                component.w0, config.e,
                config.R2));
        mapperProvider = new pf0(
            repositoryProvider, kk.w, 0);
        channelProvider = ua2.b(
            new qb0(
                pageStore, component.j0, 0));
        channelHolder = new ye0(channelProvider, kk.w, 3);
        // Four entries (config.O2, executorProvider, mapperProvider, channelHolder) and two sets
        // (config.P2, config.Q2); the adds alternate between the lists but each list keeps its own
        // order.
        List controllerEntries = new ArrayList<>(4);
        List controllerSets = new ArrayList<>(2);
        controllerEntries.add(config.O2);
        controllerSets.add(config.P2);
        controllerSets.add(config.Q2);
        controllerEntries.add(executorProvider);
        controllerEntries.add(mapperProvider);
        controllerEntries.add(channelHolder);
        controllerProviders = new bb2(controllerEntries, controllerSets);
        // controllerProvider later feeds authProvider, sinkProvider and pipeHolder.
        controllerProvider = ua2.b(
            new eb0(controllerProviders, 2));
        listenerProvider = ua2.b(
            new ds0(
                component.h, component.v0,
                component.a0_3, batchStore, pageStore,
                component.Y));
        observerProvider = ua2.b(
            new ux0(
                component.h, component.v0, batchStore,
                pageStore, component.Y, component.o,
                config.j, 0));
        dispatchProvider = ua2.b(
            new yf0(
                listenerProvider, kk.w,
                observerProvider, 0));
        // Created through c0.e_2.b instead of ua2.b; compatProvider below is made the same way
        // from the same two inputs with a different last argument.
        handlerProvider = c0.e_2
            .b(
                threadPoolProvider, component.p,
                2);
        tokenProvider = ua2.b(
            new k10(
                component.n0, config.d_4,
                1));
        tokenHolder = ua2.b(
            new xf0(
                tokenProvider, kk.w, 0));
        resolverProvider = new of0(
            repositoryProvider, kk.w, 0);
        // Five entries (config.S2, config.T2, dispatchProvider, handlerProvider, resolverProvider)
        // and three sets (config.U2, config.V2, tokenHolder); the resulting pluginSet goes to
        // coordinatorProvider, sinkProvider and pipeHolder.
        List pluginEntries = new ArrayList<>(5);
        List pluginSets = new ArrayList<>(3);
        pluginEntries.add(config.S2);
        pluginEntries.add(config.T2);
        pluginSets.add(config.U2);
        pluginSets.add(config.V2);
        pluginEntries.add(dispatchProvider);
        pluginEntries.add(handlerProvider);
        pluginSets.add(tokenHolder);
        pluginEntries.add(resolverProvider);
        pluginProviders = new bb2(pluginEntries, pluginSets);
        pluginSet = ua2.b(
            new lc0(pluginProviders, 1));
        analyticsProvider = ua2.b(
            new fc0(
                dispatcherProvider, networkProvider,
                0));
        uploadProvider = ua2.b(
            new zf0(
                listenerProvider, observerProvider));
        fileProvider = ua2.b(
            new ProviderFactory(
                threadPoolProvider, component.p, 2));
        streamProvider = ua2.b(
            new wf0(
                threadPoolProvider, component.p, 0));
        clockHolder = ua2.b(
            d1.g0_2.m);
        // Built from clockHolder, which is also passed to the gn0 delegate at the end.
        jobProvider = new qn0(
            clockHolder, kk.w, 0);
        // Two entries (streamProvider, jobProvider) and one set (config.a3); jobHolder combines
        // them with pageStore and jobRunner wraps jobHolder.
        List jobEntries = new ArrayList<>(2);
        List jobSets = new ArrayList<>(1);
        jobSets.add(config.a3);
        jobEntries.add(streamProvider);
        jobEntries.add(jobProvider);
        jobProviders = new bb2(jobEntries, jobSets);
        jobHolder = ua2.b(
            new ye0(
                jobProviders, pageStore, 4));
        jobRunner = new xe0(
            jobHolder, kk.w, 0);
        taskRunner = new xe0(
            repositoryProvider, kk.w, 1);
        loaderProvider = new tn0(hostContext);
        loaderHolder = ua2.b(
            new mo0(
                loaderProvider, pageCacheHolder,
                component.p));
        notifierProvider = new h80(
            wrapper, loaderHolder, 4);
        // Seven entries (config.W2, config.X2, uploadProvider, fileProvider, jobRunner,
        // taskRunner, notifierProvider) and three sets (config.Y2, config.Z2, analyticsProvider);
        // configProvider reads this and is one of coordinatorProvider's inputs.
        List notifierEntries = new ArrayList<>(7);
        List notifierSets = new ArrayList<>(3);
        notifierEntries.add(config.W2);
        notifierEntries.add(config.X2);
        notifierSets.add(config.Y2);
        notifierSets.add(config.Z2);
        notifierSets.add(analyticsProvider);
        notifierEntries.add(uploadProvider);
        notifierEntries.add(fileProvider);
        notifierEntries.add(jobRunner);
        notifierEntries.add(taskRunner);
        notifierEntries.add(notifierProvider);
        notifierProviders = new bb2(notifierEntries, notifierSets);
        configProvider = ua2.b(
            new jh0(
                notifierProviders, 0));
        storageProvider = ua2.b(
            new ProviderFactory(
                pageStore, component.Z, 3));
        storageHolder = new nf0(
            storageProvider, kk.w, 0);
        // One entry (storageHolder) and one set (config.b3), read by cacheProvider.
        List storageEntries = new ArrayList<>(1);
        List storageSets = new ArrayList<>(1);
        storageSets.add(config.b3);
        storageEntries.add(storageHolder);
        storageProviders = new bb2(storageEntries, storageSets);
        cacheProvider = ua2.b(
            new ta0(storageProviders, 2));
        compatProvider = c0.e_2
            .b(
                threadPoolProvider, component.p,
                3);
        // One entry (compatProvider) and one set (config.c3); rulesProvider reads this and later
        // goes to coordinatorProvider and pipeHolder.
        List compatEntries = new ArrayList<>(1);
        List compatSets = new ArrayList<>(1);
        compatSets.add(config.c3);
        compatEntries.add(compatProvider);
        compatProviders = new bb2(compatEntries, compatSets);
        rulesProvider = ua2.b(
            new di0(compatProviders, 1));
        statsProvider = ua2.b(
            new ld0(
                registry, timerProvider, 1));
        statsHolder = new ye0(
            repositoryProvider, kk.w, 1);
        // Six entries (config.d3, config.f3, config.g3, config.k3, statsProvider, statsHolder) and
        // four sets (config.e3, config.h3, config.i3, config.j3); ruleSetProvider reads this and
        // is passed to mediatorProvider.
        List statsEntries = new ArrayList<>(6);
        List statsSets = new ArrayList<>(4);
        statsEntries.add(config.d3);
        statsSets.add(config.e3);
        statsEntries.add(config.f3);
        statsEntries.add(config.g3);
        statsSets.add(config.h3);
        statsSets.add(config.i3);
        statsSets.add(config.j3);
        statsEntries.add(config.k3);
        statsEntries.add(statsProvider);
        statsEntries.add(statsHolder);
        statsProviders = new bb2(statsEntries, statsSets);
        ruleSetProvider = ua2.b(
            new da0(statsProviders, 4));
        authProvider = ua2.b(
            new ProviderFactory2(
                controllerProvider, 2));
        // Pairs the shared registry with authProvider, which is derived from controllerProvider.
        authHolder = new jf0(
            registry, authProvider, 1);
        authFactory = ua2.b(
            new ye0(
                threadPoolProvider, component.p, 2));
        // Two entries (authHolder, authFactory) and one set (config.p3); sessionSetProvider wraps
        // them and is passed to both sinkProvider and pipeHolder.
        List authEntries = new ArrayList<>(2);
        List authSets = new ArrayList<>(1);
        authSets.add(config.p3);
        authEntries.add(authHolder);
        authEntries.add(authFactory);
        authProviders = new bb2(authEntries, authSets);
        sessionSetProvider = ua2.b(
            new ProviderFactory2(
                authProviders, 3));
        // No entries and one set (config.q3); flowProviders and backupProviders below are the
        // reverse, one entry and no sets, and logProviders has no entries but two sets.
        List emptyEntries = Collections.emptyList();
        List emptySetSets = new ArrayList<>(1);
        emptySetSets.add(config.q3);
        emptySet = new bb2(emptyEntries, emptySetSets);
        lifecycleProvider = ua2.b(
            new nl0(emptySet));
        flowProvider = ua2.b(
            new lf0(
                listenerProvider, kk.w,
                observerProvider, 1));
        List flowEntries = new ArrayList<>(1);
        List flowSets = Collections.emptyList();
        flowEntries.add(flowProvider);
        flowProviders = new bb2(flowEntries, flowSets);
        flowHolder = ua2.b(
            new da0(flowProviders, 5));
        hookProvider = ua2.b(
            new pf0(
                threadPoolProvider, component.p, 1));
        hookHolder = new ProviderFactory(
            repositoryProvider, kk.w, 1);
        List hookEntries = new ArrayList<>(2);
        List hookSets = new ArrayList<>(1);
        hookSets.add(config.r3);
        hookEntries.add(hookProvider);
        hookEntries.add(hookHolder);
        hookProviders = new bb2(hookEntries, hookSets);
        // hookSet wraps hookProviders and is combined with backupProviders in backupHolder.
        hookSet = new fh0(hookProviders);
        backupProvider = ua2.b(
            new fc0(
                listenerProvider, observerProvider,
                1));
        List backupEntries = new ArrayList<>(1);
        List backupSets = Collections.emptyList();
        backupEntries.add(backupProvider);
        backupProviders = new bb2(backupEntries, backupSets);
        backupHolder = ua2.b(
            new gh0(
                hookSet, backupProviders, kk.w,
                component.n_2, 0));
        // idProvider also goes to ioProvider, fileHolder and stateProvider, next to lazyPlugins.
        idProvider = new te0(pageManager);
        idHolder = new wg0(
            pageStore, idProvider, config.Y,
            batchHolder, config.f);
        List bindingEntries = new ArrayList<>(1);
        List bindingSets = new ArrayList<>(1);
        bindingSets.add(config.t3);
        bindingEntries.add(config.u3);
        bindingProviders = new bb2(bindingEntries, bindingSets);
        bindingHolder = new xh0(bindingProviders);
        // Gathers collectorProvider, ruleSetProvider, idHolder and bindingHolder, so all four must
        // exist first; its only later use is the gn0 delegate.
        mediatorProvider = new vf0(
            batchStore, pageStore, collectorProvider,
            ruleSetProvider, config.s3, idHolder,
            threadPoolProvider, bindingHolder);
        factoryHolder = new xm0(wrapper);
        factoryResult = ua2.b(
            new ProviderFactory(
                factoryHolder, component.r, 5));
        logProvider = ua2.b(
            new hc0(
                dispatcherProvider, kk.w,
                networkProvider, 0));
        List logEntries = Collections.emptyList();
        List logSets = new ArrayList<>(2);
        logSets.add(config.v3);
        logSets.add(logProvider);
        logProviders = new bb2(logEntries, logSets);
        metricsProvider = ua2.b(
            new ec0(
                config.K, logProviders, pageStore,
                2));
        // Built only after every provider it reads, among them configProvider, pluginSet,
        // rulesProvider, dispatcherProvider, factoryResult and metricsProvider; coordinator wraps
        // it for scannerHolder and the gn0 delegate.
        coordinatorProvider = ua2.b(
                new tm0(
                    config.K, config.t0, pageLoader,
                    factoryHolder, loaderProvider, component.W,
                    configProvider, pluginSet, rulesProvider,
                    pageStore, component.i,
                    config.d_4, dispatcherProvider, factoryResult,
                    component.r, metricsProvider,
                    component.Z, config.e));
        coordinator = new wm0(coordinatorProvider);
        schemaProvider = ua2.b(
            new g80(
                component.i, d.a_2.n, 1));
        // schemaHolder is shared by scannerHolder and pipeProvider.
        schemaHolder = ua2.b(
            new ym0(
                schemaProvider, component.p,
                config.K, component.r, 0));
        // scannerHolder and scannerProvider both start from config.S1 and factoryHolder; only
        // scannerHolder also takes schemaHolder and coordinator.
        scannerHolder = new eo0(
            config.S1, factoryHolder, schemaHolder, coordinator,
            0);
        scannerProvider = new ProviderFactory(
            config.S1, factoryHolder, 6);
        parserHolder = new an0(loaderProvider);
        parserProvider = ua2.b(
            new fa0(parserHolder, 6));
        // Collects loader, scanner and parser nodes built just above; serviceHolder goes to
        // routerProvider and the gn0 delegate.
        serviceHolder = new xn0(
            component.l0, config.d_4, pageCacheHolder,
            loaderProvider, scannerHolder, scannerProvider,
            component.p, parserProvider);
        lazyPlugins = new ta2();
        // These five take lazyPlugins while it is still unbound; the gn0 delegate bound below
        // needs all five, which is why the placeholder has to exist first.
        ioProvider = ua2.b(
            new hc0(
                idProvider, lazyPlugins, loaderProvider,
                2));
        fileHolder = ua2.b(
            new q3.i_2(
                idProvider, lazyPlugins, loaderProvider,
                2));
        stateProvider = ua2.b(
            new eo0(
                idProvider, lazyPlugins, loaderProvider,
                component.a0_3, 1));
        stateHolder = ua2.b(
            new of0(
                lazyPlugins, loaderProvider, 1));
        routerProvider = ua2.b(
            new rd0(
                component.h, loaderProvider,
                serviceHolder, lazyPlugins,
                1));
        routerHolder = new sn0(
            component.h, config.d_4);
        // lazyPlugins was handed out above before its delegate existed
        ta2.a(
            lazyPlugins,
            ua2.b(
                new gn0(
                    mediatorProvider, component.p,
                    loaderProvider, coordinator, serviceHolder,
                    pageCacheHolder, config.t0, ioProvider,
                    fileHolder, stateProvider, stateHolder,
                    routerProvider, routerHolder,
                    component.W, component.i,
                    component.h, parserProvider,
                    clockHolder,
                    component.K0)));
        // sinkProvider and pipeHolder share their first five inputs; sinkProvider adds pageStore
        // and batchHolder, pipeHolder adds rulesProvider.
        sinkProvider = ua2.b(
            new mq0(
                pluginSet, controllerProvider,
                config.y3, sessionSetProvider,
                config.o3, pageStore, batchHolder));
        sourceProvider = ua2.b(
            new f80(
                config.K, pageStore, 2));
        // Depends on schemaHolder and sourceProvider, both already built.
        pipeProvider = ua2.b(
            new yf0(
                component.p, schemaHolder,
                sourceProvider, 1));
        pipeHolder = ua2.b(
            new qm0(
                pluginSet, controllerProvider,
                config.y3, sessionSetProvider,
                config.o3, rulesProvider,
                1));
    }

    @Override
    public final nh0 o() {
        throw null;
    }

    @Override
    public final fn0 u() {
        // Resolves through lazyPlugins, which the constructor has bound to the gn0 delegate before
        // this can be called.
        return (fn0) lazyPlugins.d();
    }

    @Override
    public final o31 r() {
        throw null;
    }

    /**
     * Builds a new eq0 on each call from values read off config.a, hostContext and wrapper, each
     * first passed to v.f_2.l, plus routerProvider wrapped with ua2.a instead of resolved now.
     */
    @Override
    public final eq0 z() {
        pn0 configValue = (pn0) config.a.i;
        v.f_2.l(configValue);
        jn0 hostValue = (jn0) hostContext.j;
        v.f_2.l(hostValue);
        lq0 wrapperValue = (lq0) wrapper.k;
        v.f_2.l(wrapperValue);
        qa2 lazyRouter = ua2.a(routerProvider);
        return new eq0(configValue, hostValue, wrapperValue, lazyRouter);
    }

    @Override
    public final iq0 A() {
        // Resolves sinkProvider built in the constructor.
        return (iq0) sinkProvider.d();
    }

    @Override
    public final t31 s() {
        throw null;
    }

    @Override
    public final qq0 B() {
        // Resolves pipeHolder, the variant that takes rulesProvider.
        return (qq0) pipeHolder.d();
    }

    @Override
    public final vp0 y() {
        // Resolves pipeProvider, built from schemaHolder and sourceProvider.
        return (vp0) pipeProvider.d();
    }
}
