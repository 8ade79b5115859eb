/*
 * Wires a graph of providers and factories for signal collection, session handling and routing.
 * The constructor builds every node once, from the parent AppComponent's modules and providers
 * plus the given args, shared supplier and host access, and keeps each node in a final field.
 * Later nodes take earlier ones as inputs, so the statement order in the constructor is the
 * dependency order. Nodes are grouped into provider sets: request, default, signal, a 38-member
 * signal-source set and session context. The two accessors read from the ends of the graph: the
 * handler provider and the pipeline-result provider built last.
 */
package app.ads.core;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import defaults.DefaultFactories;
import entries.EntryFactories;
import modules.ModuleFactories;
import params.ArgsValueFactory;
import rendering.RendererSupplier;
import results.PendingResult;
import routing.RoutingDefaults;
import scoping.ScopedFactories;
import sizing.MapSizing;
import suppliers.SharedSupplier;
import suppliers.SignalsSupplier;
import wiring.ArgsIndexedFactory;
import wiring.ArgsProvider;
import wiring.ComponentArgs;
import wiring.ComponentBase;
import wiring.CompositeSourceFactory;
import wiring.LazyFactory;
import wiring.PipelineResultFactory;

public final class MediaComponent extends ComponentBase {
    /**
     * Parent component that supplies the modules and providers shared beyond this one; it is read
     * throughout the constructor, directly and through this.base.
     */
    public final AppComponent base;
    public final NetworkInfoFactory networkInfoFactory;
    public final InstanceProvider argsValueProvider;
    public final InstanceProvider stateProvider;
    public final InstanceProvider requestProvider;
    public final InstanceProvider signalsProvider;
    public final InstanceProvider rendererProvider;
    public final ProviderMapFactory sourceMapFactory;
    public final SignalCollectorFactory signalCollectorFactory;
    public final InstanceProvider signalTaskProvider;
    public final HostAccessFactory hostAccessFactory;
    public final InstanceProvider hostValueProvider;
    public final InstanceProvider argsProvider;
    public final InstanceProvider requestContextProvider;
    public final ProviderSetFactory requestSetFactory;
    public final InstanceProvider collectedRequestProvider;
    public final ProviderSetFactory defaultSetFactory;
    public final InstanceProvider stateDerivedProvider;
    public final InstanceProvider mergedProvider;
    public final InstanceProvider joinedProvider;
    public final InstanceProvider pairedProvider;
    public final SupplierBridgeFactory supplierBridge;
    public final InstanceProvider singleEntryProvider;
    public final NetworkStateFactory networkStateFactory;
    public final NetworkQueryFactory networkQueryFactory;
    public final NetworkCallbackFactory networkCallbackFactory;
    public final NetworkSignalFactory networkSignalFactory;
    public final InstanceProvider networkSignalProvider;
    public final ProviderSetFactory signalSetFactory;
    public final SignalSetWrapper signalSetWrapper;
    public final InstanceProvider signalRunnerProvider;
    public final RoutePolicyFactory routePolicyFactory;
    public final PathStoreFactory pathStoreFactory;
    public final RouteManagerFactory routeManagerFactory;
    public final HealthRouterFactory healthRouterFactory;
    public final LazyFactory lazyHealthRouter;
    public final InstanceProvider hostBindingProvider;
    public final HostBindingWrapper hostBindingWrapper;
    public final InstanceProvider hostPairProvider;
    public final InstanceProvider runnerBindingProvider;
    public final ExecutorTaskFactory executorTaskFactory;
    public final PairedInputFactory scheduledTaskFactory;
    public final InstanceProvider sessionInfoProvider;
    public final InstanceProvider scopedSessionProvider;
    public final SessionControlFactory sessionControlFactory;
    public final InstanceProvider infoLookupProvider;
    public final SessionSignalSource sessionSignalSource;
    public final ReporterSignalSource reporterSignalSource;
    public final BindingJoinFactory sessionBindingSource;
    public final InstanceProvider argsIndexedProvider;
    public final ArgsSignalSource argsSignalSource;
    public final QuadFactory quadSignalSource;
    public final BindingTaskFactory bindingTaskSource;
    public final ArgsWrapperFactory argsWrapperSource;
    public final HostAccessWrapper hostAccessWrapper;
    public final SingleInputFactory hostAccessSource;
    public final NetworkBoundFactory networkTaskSource;
    public final TripleInputFactory hostNetworkSource;
    public final InstanceFactory firstDelegate;
    public final WrappedInputFactory firstDelegateSource;
    public final ClockedTaskFactory clockedTaskSource;
    public final DualInputFactory executorNetworkSource;
    public final InstanceProvider networkLookupProvider;
    public final PairedInputFactory networkLookupSource;
    public final ContextualFactory contextualSource;
    public final ExecutorBoundFactory executorPairSource;
    public final ExecutorOnlyFactory executorOnlySource;
    public final TripleFactory tripleSource;
    public final WrappedInputFactory wrappedExecutorSource;
    public final SingleInputFactory parentSingleSource;
    public final InfoLookupFactory infoLookupSource;
    public final InstanceProvider wrappedValueProvider;
    public final CompositeSourceFactory compositeSource;
    public final DualInputFactory secondExecutorNetworkSource;
    public final InstanceFactory secondDelegate;
    public final DelegateSourceFactory secondDelegateSource;
    public final StateHostFactory stateHostSource;
    public final QuadFactory argsQuadSource;
    public final ExecutorBoundFactory configPairSource;
    public final ScheduledSignalSource scheduledSignalSource;
    public final DualInputFactory hostExecutorSource;
    public final AppInfoSignalSource appInfoSignalSource;
    public final JoinFactory textJoinSource;
    public final NetworkOnlyFactory networkOnlySource;
    public final ClockHostFactory clockHostSource;
    public final WrappedInputFactory thirdWrappedExecutorSource;
    public final TimelineFactory timelineFactory;
    public final CallbackSignalSource callbackSignalSource;
    public final ProviderSetFactory signalSourcesSet;
    public final InstanceProvider sessionHandlerProvider;
    public final SignalAggregatorFactory signalAggregatorFactory;
    public final InstanceProvider sessionContextProvider;
    public final InstanceProvider sessionContextDelegate;
    public final ProviderSetFactory sessionContextSet;
    public final InstanceProvider sessionContextSetProvider;
    public final SignalPipelineFactory signalPipelineFactory;
    public final InstanceProvider settingsHolderProvider;

    /**
     * Builds the whole graph in one pass. Each field is read only after the line that assigns it.
     * A final field read through this before its assignment yields null, so moving a line above
     * its inputs would pass null into a factory instead of failing to compile. The executor local
     * is taken once from SharedFactories.EXECUTOR, and that one instance goes to every factory
     * below that receives it.
     */
    public MediaComponent(final AppComponent base, final ComponentArgs argList, final SharedSupplier argSet, final HostAccess hostAccess) {
        this.base = base;
        // Built first because requestProvider here and signalPipelineFactory at the end both take
        // it.
        this.networkInfoFactory = new NetworkInfoFactory(base.networkModule);
        this.argsValueProvider = ProviderCache.wrap(new ArgsValueFactory(argList, 1));
        this.stateProvider = ProviderCache.wrap(DefaultFactories.STATE_FACTORY);
        // Draws on the parent's network and clock modules plus the args value and state providers
        // just built, so those two lines must stay above it.
        this.requestProvider = ProviderCache.wrap(new RequestFactory(base.networkModule, this.networkInfoFactory,
                base.clockModule, this.argsValueProvider, this.stateProvider));
        this.signalsProvider = ProviderCache.wrap(SignalsSupplier.INSTANCE);
        this.rendererProvider = ProviderCache.wrap(RendererSupplier.INSTANCE);
        int mapSize = ProviderMapFactory.DEFAULT_SIZE;
        // LinkedHashMap keeps insertion order, so the map iterates SIGNALS, then RENDERER.
        // requireNonNull fails at once with a NullPointerException carrying the message provider
        // if either provider is null.
        AbstractMap map = new LinkedHashMap<>(MapSizing.capacity(2));
        Objects.requireNonNull(this.signalsProvider, "provider");
        map.put(SignalSource.SIGNALS, this.signalsProvider);
        Objects.requireNonNull(this.rendererProvider, "provider");
        map.put(SignalSource.RENDERER, this.rendererProvider);
        this.sourceMapFactory = new ProviderMapFactory(map);
        this.signalCollectorFactory = new SignalCollectorFactory(this.requestProvider, this.sourceMapFactory);
        ExecutorFactory executor = SharedFactories.EXECUTOR;
        // Indexed task over the shared executor and the collector. It later joins the signal set
        // as a collection provider, not as an entry.
        this.signalTaskProvider = ProviderCache.wrap(new IndexedTaskFactory(executor, this.signalCollectorFactory, 5));
        this.hostAccessFactory = new HostAccessFactory(hostAccess);
        this.hostValueProvider = ProviderCache.wrap(new DelegatingFactory(this.hostAccessFactory, 7));
        // argList feeds three providers: argsValueProvider, this one and argsIndexedProvider. This
        // one is reused by the request context, composite, args-quad and scheduled signal sources.
        this.argsProvider = ProviderCache.wrap(new ArgsProvider(argList));
        this.requestContextProvider = ProviderCache.wrap(new RequestContextFactory(base.requestConfigProvider,
                base.appInfoHolder, this.hostAccessFactory, this.hostValueProvider, this.argsProvider));
        int setSize = ProviderSetFactory.DEFAULT_SIZE;
        // Two single-entry providers and no collection providers. ProviderSetFactory takes the
        // entries first and the collections second, here and in the sets below.
        List requestEntries = new ArrayList<>(2);
        List requestCollections = Collections.emptyList();
        requestEntries.add(ModuleFactories.SET_ENTRY);
        requestEntries.add(EntryFactories.SET_ENTRY);
        this.requestSetFactory = new ProviderSetFactory(requestEntries, requestCollections);
        // Combines the request context, the request set and the parent's session provider;
        // joinedProvider then consumes it together with the shared executor and mergedProvider.
        this.collectedRequestProvider = ProviderCache.wrap(new TripleFactory(this.requestContextProvider,
                this.requestSetFactory, base.sessionProvider, 2));
        // One entry, no collections. It reaches joinedProvider through mergedProvider, alongside
        // the state-derived provider.
        List defaultEntries = new ArrayList<>(1);
        List defaultCollections = Collections.emptyList();
        defaultEntries.add(RequestDefaults.ENTRY);
        this.defaultSetFactory = new ProviderSetFactory(defaultEntries, defaultCollections);
        this.stateDerivedProvider = ProviderCache.wrap(new StateFactory(this.stateProvider, 2));
        this.mergedProvider = ProviderCache.wrap(new SetMergeFactory(this.defaultSetFactory, this.stateDerivedProvider, 1));
        this.joinedProvider = ProviderCache.wrap(new JoinFactory(this.collectedRequestProvider, executor,
                this.mergedProvider, 2));
        this.pairedProvider = ProviderCache.wrap(new PairFactory(base.pairSourceProvider, base.factoryHolder, 2));
        // Bridges argSet with the paired provider built from the parent's pair source. It enters
        // the signal set as a collection provider.
        this.supplierBridge = new SupplierBridgeFactory(argSet, this.pairedProvider, 1);
        this.singleEntryProvider = ProviderCache.wrap(EntryFactories.SINGLE_ENTRY);
        // Network chain, each step wrapping the previous one: state, then query with the parent's
        // query provider, then callback with the callback holder, then the signal factory that
        // pairs it with singleEntryProvider.
        this.networkStateFactory = new NetworkStateFactory(base.networkModule);
        this.networkQueryFactory = new NetworkQueryFactory(this.networkStateFactory, base.queryProvider);
        this.networkCallbackFactory = new NetworkCallbackFactory(this.networkQueryFactory, base.callbackHolder);
        this.networkSignalFactory = new NetworkSignalFactory(this.singleEntryProvider, this.networkCallbackFactory);
        this.networkSignalProvider = ProviderCache.wrap(new PairedInputFactory(this.networkSignalFactory, executor, 7));
        // The adds interleave across two lists. Entries end up as joinedProvider then
        // networkSignalProvider, and collections as signalTaskProvider then supplierBridge, each
        // list in add order.
        List signalEntries = new ArrayList<>(2);
        List signalCollections = new ArrayList<>(2);
        signalCollections.add(this.signalTaskProvider);
        signalEntries.add(this.joinedProvider);
        signalCollections.add(this.supplierBridge);
        signalEntries.add(this.networkSignalProvider);
        this.signalSetFactory = new ProviderSetFactory(signalEntries, signalCollections);
        this.signalSetWrapper = new SignalSetWrapper(this.signalSetFactory);
        // Hub for the later stages: runnerBindingProvider, signalPipelineFactory and
        // settingsHolderProvider all take this provider.
        this.signalRunnerProvider = ProviderCache.wrap(new SignalRunnerFactory(executor, base.scheduledExecutorProvider,
                this.signalSetWrapper, 2));
        this.routePolicyFactory = new RoutePolicyFactory(base.networkModule);
        this.pathStoreFactory = new PathStoreFactory(base.pathProvider);
        // Routing chain: the policy and path-store factories feed the route manager, and all three
        // reach healthRouterFactory. That factory is used only through lazyHealthRouter in
        // settingsHolderProvider.
        this.routeManagerFactory = new RouteManagerFactory(base.networkModule, executor, RoutingDefaults.POLICY,
                base.routeStore, this.pathStoreFactory, base.routeConfigProvider, DefaultFactories.TIME_SOURCE,
                base.handlerSourceProvider, 0);
        this.healthRouterFactory = new HealthRouterFactory(base.scheduledExecutorProvider, this.routePolicyFactory,
                this.routeManagerFactory);
        this.lazyHealthRouter = new LazyFactory(this.healthRouterFactory);
        // hostAccess is adapted three ways: this binding provider, HostAccessFactory and
        // HostAccessWrapper. This provider also feeds hostBindingWrapper, hostPairProvider,
        // runnerBindingProvider and several signal sources.
        this.hostBindingProvider = ProviderCache.wrap(new HostBindingFactory(hostAccess, base.networkModule, 2));
        this.hostBindingWrapper = new HostBindingWrapper(this.hostBindingProvider);
        this.hostPairProvider = ProviderCache.wrap(new PairedInputFactory(this.hostBindingProvider,
                this.hostBindingWrapper, 6));
        this.runnerBindingProvider = ProviderCache.wrap(new BindingJoinFactory(this.signalRunnerProvider,
                this.hostBindingProvider, 2));
        // Executor task paired with the parent's scheduled executor. This pair is the only
        // collection provider added to the signal-source set.
        this.executorTaskFactory = new ExecutorTaskFactory(executor, 4);
        this.scheduledTaskFactory = new PairedInputFactory(this.executorTaskFactory, base.scheduledExecutorProvider, 9);
        this.sessionInfoProvider = ProviderCache.wrap(new SessionInfoFactory(base.sessionProvider, base.appInfoHolder,
                this.hostAccessFactory, 0));
        // Combines the parent's session provider with sessionInfoProvider; both
        // sessionControlFactory and sessionSignalSource read the result.
        this.scopedSessionProvider = ScopedFactories.create(base.sessionProvider, this.sessionInfoProvider, 1);
        this.sessionControlFactory = new SessionControlFactory(this.scopedSessionProvider);
        this.infoLookupProvider = ProviderCache.wrap(new InfoLookupFactory(base.networkModule, base.appInfoHolder, 5));
        // From here to callbackSignalSource, each new source field becomes one member of the
        // signal-source set built below. Most take the shared executor or the parent's network
        // module.
        this.sessionSignalSource = new SessionSignalSource(base.networkModule, this.sessionControlFactory,
                base.signalConfigProvider, this.scopedSessionProvider, this.infoLookupProvider, this.hostAccessFactory,
                this.requestContextProvider, base.contextOptionsProvider);
        this.reporterSignalSource = new ReporterSignalSource(base.reporterProvider, this.hostAccessFactory,
                base.networkModule, base.appInfoProvider, 3);
        this.sessionBindingSource = new BindingJoinFactory(base.sessionProvider, this.hostAccessFactory, 4);
        this.argsIndexedProvider = ProviderCache.wrap(new ArgsIndexedFactory(argList, 0));
        this.argsSignalSource = new ArgsSignalSource(executor, base.networkModule, this.argsIndexedProvider, 4);
        this.quadSignalSource = new QuadFactory(executor, base.sharedStateProvider, base.indexProvider,
                base.queueProvider, 2);
        this.bindingTaskSource = new BindingTaskFactory(this.hostBindingProvider, executor, 4);
        this.argsWrapperSource = new ArgsWrapperFactory(this.argsIndexedProvider, 2);
        this.hostAccessWrapper = new HostAccessWrapper(hostAccess);
        this.hostAccessSource = new SingleInputFactory(this.hostAccessWrapper, 4);
        this.networkTaskSource = new NetworkBoundFactory(base.networkModule, executor, 8);
        this.hostNetworkSource = new TripleInputFactory(this.hostBindingWrapper, this.hostPairProvider,
                base.networkModule, 5);
        // InstanceFactory.create(null) returns one object that is kept twice: cast to
        // InstanceFactory in firstDelegate, and passed uncast into firstDelegateSource. The cast
        // throws ClassCastException if the returned handle is not an InstanceFactory.
        DelegateHandle firstHandle = InstanceFactory.create(null);
        this.firstDelegate = (InstanceFactory) firstHandle;
        this.firstDelegateSource = new WrappedInputFactory(firstHandle, 8);
        this.clockedTaskSource = new ClockedTaskFactory(executor, this.hostAccessFactory, base.clockModule,
                base.appInfoHolder, 2);
        this.executorNetworkSource = new DualInputFactory(executor, base.networkModule, 4);
        this.networkLookupProvider = ProviderCache.wrap(new TripleInputFactory(base.lookupSourceProvider,
                base.networkModule, executor, 2));
        this.networkLookupSource = new PairedInputFactory(this.networkLookupProvider, executor, 8);
        this.contextualSource = new ContextualFactory(executor, base.networkModule, base.clockModule,
                base.serviceInstance, 2);
        this.executorPairSource = new ExecutorBoundFactory(executor, base.networkModule, 4);
        this.executorOnlySource = new ExecutorOnlyFactory(executor, 1);
        this.tripleSource = new TripleFactory(base.taskInputProvider, executor, base.networkModule, 3);
        this.wrappedExecutorSource = new WrappedInputFactory(executor, 7);
        this.parentSingleSource = new SingleInputFactory(base.singleInputProvider, 3);
        this.infoLookupSource = new InfoLookupFactory(executor, base.appInfoProvider, 4);
        // Wrapped shared state. Only compositeSource reads it, next to the unwrapped
        // base.sharedStateProvider.
        this.wrappedValueProvider = ProviderCache.wrap(new SingleWrapFactory(base.sharedStateProvider, 2));
        this.compositeSource = new CompositeSourceFactory(executor, base.scheduledExecutorProvider, this.argsProvider,
                base.extraInputProvider, this.hostBindingProvider, this.hostAccessFactory, this.wrappedValueProvider,
                base.sharedStateProvider, base.compositeInputProvider, 1);
        this.secondExecutorNetworkSource = new DualInputFactory(executor, base.networkModule, 6);
        // Same pattern as firstHandle, but the handle feeds DelegateSourceFactory.
        DelegateHandle secondHandle = InstanceFactory.create(null);
        this.secondDelegate = (InstanceFactory) secondHandle;
        this.secondDelegateSource = new DelegateSourceFactory(secondHandle, 4);
        this.stateHostSource = new StateHostFactory(this.stateProvider, this.hostValueProvider, 6);
        this.argsQuadSource = new QuadFactory(executor, base.argsQuadInputProvider, this.hostAccessFactory,
                this.argsProvider, 3);
        this.configPairSource = new ExecutorBoundFactory(executor, base.configPairInputProvider, 3);
        this.scheduledSignalSource = new ScheduledSignalSource(executor, base.scheduledExecutorProvider,
                this.argsProvider, this.hostBindingProvider, this.hostAccessFactory, base.factoryHolder, 0);
        this.hostExecutorSource = new DualInputFactory(executor, this.hostAccessFactory, 5);
        this.appInfoSignalSource = new AppInfoSignalSource(base.networkModule, base.appInfoProvider,
                base.scheduledExecutorProvider);
        this.textJoinSource = new JoinFactory(executor, this.hostAccessFactory, base.textProvider, 4);
        this.networkOnlySource = new NetworkOnlyFactory(base.networkModule, 7);
        this.clockHostSource = new ClockHostFactory(base.networkModule, executor, this.hostAccessFactory,
                base.clockModule, 3);
        this.thirdWrappedExecutorSource = new WrappedInputFactory(executor, 6);
        // Timeline over the network module; only callbackSignalSource uses it.
        this.timelineFactory = new TimelineFactory(base.networkModule);
        this.callbackSignalSource = new CallbackSignalSource(base.callbackHolder, base.networkModule, executor,
                base.scheduledExecutorProvider, this.timelineFactory, this.hostAccessFactory, 0);
        // The two numbers match the calls that follow: 37 addProvider calls and 1
        // addCollectionProvider call. Two members, reporterProvider and extraSignalSource, come
        // from the parent component, not from this one.
        ProviderSetBuilder builder = new ProviderSetBuilder(37, 1);
        builder.addCollectionProvider(this.scheduledTaskFactory);
        builder.addProvider(this.sessionSignalSource);
        builder.addProvider(this.reporterSignalSource);
        builder.addProvider(this.sessionBindingSource);
        builder.addProvider(this.argsSignalSource);
        builder.addProvider(this.quadSignalSource);
        builder.addProvider(this.bindingTaskSource);
        builder.addProvider(this.argsWrapperSource);
        builder.addProvider(this.hostAccessSource);
        builder.addProvider(this.networkTaskSource);
        builder.addProvider(this.hostNetworkSource);
        builder.addProvider(this.firstDelegateSource);
        builder.addProvider(this.clockedTaskSource);
        builder.addProvider(this.executorNetworkSource);
        builder.addProvider(this.networkLookupSource);
        builder.addProvider(this.contextualSource);
        builder.addProvider(this.base.reporterProvider);
        builder.addProvider(this.executorPairSource);
        builder.addProvider(this.base.extraSignalSource);
        builder.addProvider(this.executorOnlySource);
        builder.addProvider(this.tripleSource);
        builder.addProvider(this.wrappedExecutorSource);
        builder.addProvider(this.parentSingleSource);
        builder.addProvider(this.infoLookupSource);
        builder.addProvider(this.compositeSource);
        builder.addProvider(this.secondExecutorNetworkSource);
        builder.addProvider(this.secondDelegateSource);
        builder.addProvider(this.stateHostSource);
        builder.addProvider(this.argsQuadSource);
        builder.addProvider(this.configPairSource);
        builder.addProvider(this.scheduledSignalSource);
        builder.addProvider(this.hostExecutorSource);
        builder.addProvider(this.appInfoSignalSource);
        builder.addProvider(this.textJoinSource);
        builder.addProvider(this.networkOnlySource);
        builder.addProvider(this.clockHostSource);
        builder.addProvider(this.thirdWrappedExecutorSource);
        builder.addProvider(this.callbackSignalSource);
        // Must be built before signalAggregatorFactory, which takes this set as an input.
        this.signalSourcesSet = builder.build();
        // The provider that sessionHandler() reads from; it is also handed to the aggregator.
        this.sessionHandlerProvider = ProviderCache.wrap(new DelegatingFactory(this.base.handlerSourceProvider, 10));
        this.signalAggregatorFactory = new SignalAggregatorFactory(this.base.networkModule, this.signalSourcesSet,
                this.sessionHandlerProvider, this.base.aggregatorInputProvider);
        this.sessionContextProvider = ProviderCache.wrap(new ContextualFactory(this.base.sessionProvider,
                this.base.contextOptionsProvider, this.hostAccessFactory, this.hostValueProvider, 1));
        this.sessionContextDelegate = ProviderCache.wrap(new DelegatingFactory(this.sessionContextProvider, 2));
        // No entries and one collection provider, the delegating wrapper over
        // sessionContextProvider.
        List contextEntries = Collections.emptyList();
        List contextCollections = new ArrayList<>(1);
        contextCollections.add(this.sessionContextDelegate);
        this.sessionContextSet = new ProviderSetFactory(contextEntries, contextCollections);
        this.sessionContextSetProvider = ProviderCache.wrap(new WrappedInputFactory(this.sessionContextSet, 3));
        // Takes eleven inputs from across the graph, including the aggregator and the context set
        // built just above, so it must come after all of them.
        this.signalPipelineFactory = new SignalPipelineFactory(this.signalRunnerProvider, this.base.clockModule,
                this.hostBindingWrapper, this.networkInfoFactory, this.hostPairProvider, this.runnerBindingProvider,
                this.base.callbackHolder, this.stateProvider, this.signalAggregatorFactory, this.hostAccessFactory,
                this.sessionContextSetProvider);
        // Last node: combines the signal runner, the LazyFactory-wrapped health router and the
        // pipeline factory; pendingResult reads from it.
        this.settingsHolderProvider = ProviderCache.wrap(new PipelineResultFactory(this.signalRunnerProvider,
                this.lazyHealthRouter, this.signalPipelineFactory, 0));
    }

    /**
     * Casts whatever the handler provider returns; a value of any other type fails here with
     * ClassCastException.
     */
    @Override
    public final SessionHandler sessionHandler() {
        return (SessionHandler) this.sessionHandlerProvider.get();
    }

    /**
     * Each call goes through settingsHolderProvider.get(); whether repeated calls return the same
     * result depends on what ProviderCache.wrap returned, not on this method.
     */
    @Override
    public final PendingResult pendingResult() {
        return (PendingResult) this.settingsHolderProvider.get();
    }
}
