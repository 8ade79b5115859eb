/*
 * Builds and holds the dependency graph for one ad subcomponent, then hands out its parts. The
 * constructor creates its own TaskQueue, CacheStore, StateModule and Guard. It wires them, one
 * step at a time, with providers taken from the AppComponent5, AdComponent2, SessionModule and
 * EnvironmentModule it receives. Contributors for each kind of event are grouped into a
 * ProviderSet, and a factory around that set gives the provider that the accessors return.
 * createHost reads session values and several of these providers to assemble an AdComponent.
 * eventDispatcher and adRendererProvider take the same eleven event providers in the same order.
 */
package app.ads.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import binding.Bindings;
import cache.CacheStore;
import media.SoundPlayer;
import task.SharedStateFactory;
import task.TaskQueue;
import time.Clocks;
import util.Guard;

public final class AppComponent4 extends AdSubcomponent {
    /**
     * Application-level module passed in by the caller. It supplies the shared app context,
     * storage, clock, network and logger sources that most factories below receive.
     */
    public final AppComponent5 module;
    /**
     * Ad-level module passed in by the caller. It supplies the context provider, the per-event
     * contributor sets (click, impression, load, video and so on) and the providers that
     * createHost reads directly.
     */
    public final AdComponent2 dataModule;
    /**
     * Created fresh for each component and shared by queuedContextProvider, queuedVideoProvider
     * and queuedShowListener, so all three work on the same queue.
     */
    public final TaskQueue taskQueue;
    /**
     * Created here and used only by pageLoader, which joins the click bindings.
     */
    public final CacheStore cacheStore;
    public final SessionModule session;
    public final EnvironmentModule environment;
    /**
     * Created here and used only by stateGuardProvider.
     */
    public final StateModule stateHolder;
    /**
     * Created here and used only by guardProvider. The static Guard.requireNonNull used in
     * createHost does not go through this instance.
     */
    public final Guard guard;
    /**
     * Session-backed factory built before any provider, because the context, session value,
     * settings, adapter, status, media, display, dispatch, video and guard factories all take it.
     */
    public final SessionContextFactory scheduler;
    public final Provider scopedContextProvider;
    public final Provider queuedContextProvider;
    public final Provider sessionControllerProvider;
    public final Provider sessionValueProvider;
    public final Provider requestProvider;
    public final Provider configProvider;
    public final Provider compositeProvider;
    /**
     * Central loader provider. boundLoaderProvider, loaderTimingProvider, loaderShowProvider,
     * loaderFailureProvider and adLoaderProvider all read from it, so a change to its inputs
     * reaches the click, impression, show and failure paths.
     */
    public final Provider loaderProvider;
    public final Provider boundLoaderProvider;
    public final EnvironmentListenerFactory ioModule;
    public final ListenerSetFactory loaderHolder;
    public final QueueFactory pageLoader;
    public final ProviderSet clickBindings;
    public final Provider clickEventsProvider;
    /**
     * Built from the SharedStateFactory singleton. It feeds the shared-state pair, the state, show
     * and overlay bindings and both Bindings.pair providers, and createHost hands its value to
     * AdHost.
     */
    public final Provider sharedStateProvider;
    public final Provider sharedStatePairProvider;
    public final SessionConfigFactory pathResolver;
    public final SessionRequestFactory pathBuilder;
    public final Provider hostConfigProvider;
    public final Provider playerProvider;
    public final Provider optionsProvider;
    public final Provider settingsProvider;
    public final EnvironmentBinding environmentBinding;
    /**
     * Adapter provider with the longest dependency list. The adapter listeners for the ad, load,
     * video and overlay sets, plus reporter in the impression set, are each derived from it with
     * the shared executor.
     */
    public final Provider adapterProvider;
    public final ListenerPairFactory adapterListener;
    public final Provider statusProvider;
    public final BindingFactory statusListener;
    /**
     * Media provider. Together with mediaConfigProvider it backs the media pair, load, exposure
     * and overlay timing providers.
     */
    public final Provider mediaProvider;
    public final Provider mediaConfigProvider;
    public final Provider mediaPairProvider;
    public final Provider stateBindingProvider;
    public final Provider stateListenerProvider;
    public final ProviderSet stateBindings;
    public final Provider stateAggregatorProvider;
    public final EventListenerFactory eventHelper;
    public final EventListenerFactory reporter;
    public final Provider loaderTimingProvider;
    public final Provider displayProvider;
    public final DisplayListenerFactory displayListener;
    public final ProviderSet impressionBindings;
    public final Provider impressionEventsProvider;
    public final SessionIdFactory contextHelper;
    /**
     * Dispatch provider built over impressionEventsProvider. It is reused by the plugin, exposure,
     * overlay and failure listeners and by createHost for the render listener set.
     */
    public final Provider dispatchProvider;
    public final PluginFactory pluginHolder;
    public final ResourceFactory resourceSource;
    public final TimerFactory timerHolder;
    public final Provider renderProvider;
    public final OwnerFactory ownerHolder;
    public final ProviderSet adBindings;
    public final Provider adEventsProvider;
    public final Provider mediaLoadProvider;
    public final Provider stateLoadProvider;
    public final Provider trackingProvider;
    public final Provider trackingListenerProvider;
    public final LoadListenerFactory adapterLoadListener;
    public final ProviderSet loadBindings;
    public final Provider loadEventsProvider;
    public final Provider sessionStatusProvider;
    public final PairFactory sessionStatusListener;
    public final ProviderSet sessionBindings;
    public final Provider sessionEventsProvider;
    public final Provider appStateProvider;
    public final ProviderSet appBindings;
    public final Provider appEventsProvider;
    public final Provider queuedVideoProvider;
    public final BindingFactory adapterVideoListener;
    public final ListenerPairFactory displayVideoListener;
    /**
     * Constructed directly rather than through a provider factory, and added to the video set as a
     * single contributor.
     */
    public final VideoMonitor videoMonitor;
    public final ProviderSet videoBindings;
    public final Provider videoEventsProvider;
    public final Provider adEventsWrapperProvider;
    public final ShowListenerFactory queuedShowListener;
    public final Provider stateShowProvider;
    public final Provider loaderShowProvider;
    public final DisplayShowListener displayShowListener;
    public final ProviderSet showBindings;
    public final Provider showEventsProvider;
    public final ProviderSet rewardBindings;
    public final Provider rewardEventsProvider;
    public final Provider mediaExposureProvider;
    public final DispatchListenerFactory dispatchExposureListener;
    public final ProviderSet exposureBindings;
    public final Provider exposureEventsProvider;
    public final Provider stateOverlayProvider;
    public final StateBindingFactory adapterOverlayListener;
    public final OverlayListenerFactory dispatchOverlayListener;
    public final Provider hostRenderProvider;
    public final ConfigFactory profileHelper;
    public final ProviderSet overlayBindings;
    /**
     * Wraps overlayBindings, and is then combined with overlayExtraBindings inside
     * OverlayEventsFactory.
     */
    public final OverlayBridge bridge;
    public final Provider mediaOverlayProvider;
    public final ProviderSet overlayExtraBindings;
    public final Provider overlayEventsProvider;
    public final Provider clickWrapperProvider;
    public final AggregatorFactory clickAggregator;
    public final PolicyListenerFactory policyHelper;
    public final ProviderSet metadataBindings;
    public final Provider metadataSourceProvider;
    public final Provider metadataEventsProvider;
    public final Provider adSessionProvider;
    public final PaidListenerFactory dispatchHelper2;
    public final ProviderSet paidBindings;
    public final Provider paidEventsProvider;
    public final Provider loaderFailureProvider;
    public final ShowListenerFactory dispatchFailureListener;
    public final ProviderSet failureBindings;
    public final Provider failureEventsSourceProvider;
    public final Provider guardProvider;
    public final Provider stateGuardProvider;
    public final OverlayListenerFactory moduleTimingListener;
    public final ProviderSet timingBindings;
    public final Provider timingEventsProvider;
    /**
     * Top-level loader output. It depends on the load, ad, show, failure, timing and app event
     * providers, so it can only be built after all of them.
     */
    public final Provider adLoaderProvider;
    public final Provider adRendererProvider;

    /**
     * Assignment order in this constructor follows the dependency order. Every field is assigned
     * before any later line passes it on, so moving a step above the provider it reads would leave
     * that input unassigned.
     */
    public AppComponent4(
            AppComponent5 module,
            AdComponent2 dataModule,
            SessionModule session,
            EnvironmentModule environment) {
        this.module = module;
        this.dataModule = dataModule;
        // These four collaborators are owned by this component instance and are not shared with
        // the passed-in modules.
        this.taskQueue = new TaskQueue();
        this.cacheStore = new CacheStore();
        this.session = session;
        this.environment = environment;
        this.stateHolder = new StateModule();
        this.guard = new Guard();
        this.scheduler = new SessionContextFactory(session);

        // Scoped context is the base of the queued context provider here and of
        // queuedVideoProvider later. Both read the same scopedContextProvider field.
        this.scopedContextProvider = CachedProvider.of(
                new ContextFactory(dataModule.contextProvider, this.scheduler, module.deviceProvider, 0));
        this.queuedContextProvider = CachedProvider.of(
                new QueueFactory(this.taskQueue, this.scopedContextProvider, 2));
        this.sessionControllerProvider = CachedProvider.of(new WrapperFactory(module.sessionControllerSource, 1));
        this.sessionValueProvider = CachedProvider.of(new SourceFactory(this.scheduler, 0));
        // requestProvider depends on sessionValueProvider, and configProvider and
        // compositeProvider depend on requestProvider, so these three steps must keep this order.
        this.requestProvider = CachedProvider.of(
                new RequestFactory(module.appInfoFactory, this.sessionValueProvider, dataModule.sourceFactory, 1));
        this.configProvider = CachedProvider.of(new ConfigFactory(module.appContextFactory, this.requestProvider, 1));
        this.compositeProvider = CachedProvider.of(
                new CompositeFactory(this.requestProvider, this.sessionControllerProvider, Clocks.SYSTEM, 0));
        // The loader needs the session controller, config and composite providers assigned above,
        // plus storage and logger from the app module.
        this.loaderProvider = CachedProvider.of(new LoaderFactory(
                this.sessionControllerProvider,
                this.configProvider,
                module.storageProvider,
                this.compositeProvider,
                module.loggerProvider,
                0));
        // One executor instance from StateModule is shared by every listener and load factory
        // below that takes an executor argument.
        ExecutorFactory executor = StateModule.EXECUTOR;
        this.boundLoaderProvider = CachedProvider.of(
                new BoundLoaderFactory(this.loaderProvider, executor, this.sessionValueProvider, 0));
        // ioModule feeds loaderHolder, which feeds pageLoader. pageLoader is not wrapped in
        // CachedProvider before it joins the click set.
        this.ioModule = new EnvironmentListenerFactory(environment);
        this.loaderHolder = new ListenerSetFactory(this.ioModule);
        this.pageLoader = new QueueFactory(this.cacheStore, this.loaderHolder, 3);

        // reading the field initializes the class first
        int defaultSize = ProviderSet.DEFAULT_SIZE;
        // A ProviderSet takes two lists: single contributors first, collection contributors
        // second. Here the capacities 2 and 3 match exactly the two queued/page contributors and
        // the three collection sources added below.
        List clickProviders = new ArrayList<>(2);
        List clickCollectionProviders = new ArrayList<>(3);
        clickCollectionProviders.add(dataModule.clickSourceProvider);
        clickCollectionProviders.add(dataModule.clickExtraProvider);
        clickProviders.add(this.queuedContextProvider);
        clickCollectionProviders.add(this.boundLoaderProvider);
        clickProviders.add(this.pageLoader);
        // The order of add calls interleaves the two lists, but each list keeps its own order.
        // Clicks end up as [queuedContextProvider, pageLoader] and [clickSource, clickExtra,
        // boundLoader].
        this.clickBindings = new ProviderSet(clickProviders, clickCollectionProviders);
        // clickEventsProvider is read by clickEvents(), by createHost and, through
        // clickWrapperProvider and clickAggregator, by the metadata bindings.
        this.clickEventsProvider = CachedProvider.of(new AggregatorFactory(this.clickBindings, 2));

        this.sharedStateProvider = CachedProvider.of(SharedStateFactory.INSTANCE);
        this.sharedStatePairProvider = CachedProvider.of(
                new PairFactory(this.sharedStateProvider, module.storageProvider, 1));
        // Both session factories are created once and reused. pathResolver goes to the adapter,
        // media and media config factories, and pathBuilder goes only to settings.
        this.pathResolver = new SessionConfigFactory(session);
        this.pathBuilder = new SessionRequestFactory(session);
        this.hostConfigProvider = CachedProvider.of(new HostFactory(module.appContextFactory, 6));
        this.playerProvider = CachedProvider.of(SoundPlayer.FACTORY);
        // Options combine the host config and sound player providers created just above with
        // app-level device, user agent and clock sources. adLoaderProvider later reads the same
        // options and player providers.
        this.optionsProvider = CachedProvider.of(new OptionsFactory(
                module.appContextFactory,
                module.deviceInfoFactory,
                this.hostConfigProvider,
                this.playerProvider,
                executor,
                module.userAgentProvider,
                module.clockProvider,
                0));
        // Settings read optionsProvider, so options must be assigned first. Settings then feed
        // adapterProvider.
        this.settingsProvider = CachedProvider.of(new SettingsFactory(
                module.networkProvider,
                module.connectivityProvider,
                this.scheduler,
                this.pathBuilder,
                this.optionsProvider,
                dataModule.adSizeProvider,
                1));
        this.environmentBinding = new EnvironmentBinding(environment, 1);
        // The adapter takes fifteen inputs from all three modules and from providers built above.
        // Every one of them, including environmentBinding and ioModule, must already be assigned
        // here.
        this.adapterProvider = CachedProvider.of(new AdapterFactory(
                module.appContextFactory,
                module.storageProvider,
                module.clockProvider,
                this.pathResolver,
                this.scheduler,
                dataModule.adUnitProvider,
                this.settingsProvider,
                this.environmentBinding,
                this.ioModule,
                module.permissionsProvider,
                dataModule.requestIdProvider,
                module.processInfoFactory,
                dataModule.adSizeProvider,
                this.sharedStateProvider,
                dataModule.policyFactory));
        this.adapterListener = new ListenerPairFactory(this.adapterProvider, executor, 0);
        this.statusProvider = CachedProvider.of(new StatusFactory(this.scheduler, module.networkInfoFactory, 0));
        this.statusListener = new BindingFactory(this.statusProvider, executor, 3);
        this.mediaProvider = CachedProvider.of(new MediaFactory(
                module.appContextFactory,
                module.configurationProvider,
                module.flagsProvider,
                this.pathResolver,
                this.scheduler,
                module.networkProvider));
        this.mediaConfigProvider = CachedProvider.of(new MediaConfigFactory(
                module.appContextFactory,
                module.configurationProvider,
                this.pathResolver,
                this.scheduler,
                module.networkProvider,
                module.versionProvider,
                dataModule.mediaSettingsProvider,
                0));
        // The media pair joins the two media providers, and only the impression set uses it.
        this.mediaPairProvider = CachedProvider.of(new MediaPairFactory(this.mediaProvider, this.mediaConfigProvider));
        this.stateBindingProvider = CachedProvider.of(
                new StateBindingFactory(this.sharedStateProvider, module.storageProvider, 2));
        this.stateListenerProvider = CachedProvider.of(
                new StateListenerFactory(this.sharedStateProvider, module.storageProvider, 0));

        // The state set has one single contributor, stateListenerProvider, and one collection from
        // the data module. It is wrapped with the scheduler and then turned into eventHelper for
        // the impression set.
        List stateProviders = new ArrayList<>(1);
        List stateCollectionProviders = new ArrayList<>(1);
        stateCollectionProviders.add(this.dataModule.stateListenersProvider);
        stateProviders.add(this.stateListenerProvider);
        this.stateBindings = new ProviderSet(stateProviders, stateCollectionProviders);
        this.stateAggregatorProvider = CachedProvider.of(new BindingFactory(this.stateBindings, this.scheduler, 4));
        this.eventHelper = new EventListenerFactory(this.stateAggregatorProvider, executor, 0);
        // reporter uses the same EventListenerFactory class as eventHelper, but it is built over
        // adapterProvider instead of the state aggregator.
        this.reporter = new EventListenerFactory(this.adapterProvider, executor, 1);
        this.loaderTimingProvider = CachedProvider.of(
                new TimingFactory(this.loaderProvider, this.sessionValueProvider, 0));
        this.displayProvider = CachedProvider.of(new DisplayFactory(
                this.module.appContextFactory,
                this.ioModule,
                this.scheduler,
                this.module.appInfoFactory,
                this.dataModule.aggregatorFactory,
                0));
        this.displayListener = new DisplayListenerFactory(environment, this.displayProvider, 2);

        // The impression capacities 7 and 3 match the adds. The singles are two data-module
        // sources, mediaPair, stateBinding, eventHelper, reporter and displayListener. The
        // collections are two data-module sets and loaderTimingProvider.
        List impressionProviders = new ArrayList<>(7);
        List impressionCollectionProviders = new ArrayList<>(3);
        impressionProviders.add(this.dataModule.impressionSourceProvider);
        impressionProviders.add(this.dataModule.impressionExtraProvider);
        impressionCollectionProviders.add(this.dataModule.impressionSetProvider);
        impressionCollectionProviders.add(this.dataModule.impressionExtraSetProvider);
        impressionProviders.add(this.mediaPairProvider);
        impressionProviders.add(this.stateBindingProvider);
        impressionProviders.add(this.eventHelper);
        impressionProviders.add(this.reporter);
        impressionCollectionProviders.add(this.loaderTimingProvider);
        impressionProviders.add(this.displayListener);
        this.impressionBindings = new ProviderSet(impressionProviders, impressionCollectionProviders);
        this.impressionEventsProvider = CachedProvider.of(new ImpressionAggregatorFactory(this.impressionBindings, 0));

        this.contextHelper = new SessionIdFactory(session);
        // dispatchProvider wraps impressionEventsProvider, so the impression set must be complete
        // before any dispatch-based listener exists.
        this.dispatchProvider = CachedProvider.of(new DispatchFactory(
                this.impressionEventsProvider, this.scheduler, this.module.clockProvider, this.contextHelper));
        this.pluginHolder = new PluginFactory(environment, this.dispatchProvider, 2);
        this.resourceSource = new ResourceFactory(this.module.appContextFactory, this.dataModule.extrasFactory);
        this.timerHolder = new TimerFactory(environment);
        // The render provider combines resources, views, a timer and the data-module aggregator.
        // ownerHolder in the ad set and the render listener in createHost read it.
        this.renderProvider = CachedProvider.of(new RenderFactory(
                this.resourceSource,
                this.module.appContextFactory,
                this.module.viewProvider,
                this.timerHolder,
                this.dataModule.aggregatorFactory));
        this.ownerHolder = new OwnerFactory(environment, this.renderProvider, 0);

        // The ad capacities 6 and 3 match the adds. pluginHolder, which reads the dispatch
        // provider, is one of the collection contributors.
        List adProviders = new ArrayList<>(6);
        List adCollectionProviders = new ArrayList<>(3);
        adProviders.add(this.dataModule.adSourceProvider);
        adCollectionProviders.add(this.dataModule.adSetProvider);
        adCollectionProviders.add(this.dataModule.adExtraSetProvider);
        adProviders.add(this.dataModule.adExtraProvider);
        adProviders.add(this.sharedStatePairProvider);
        adProviders.add(this.adapterListener);
        adProviders.add(this.statusListener);
        adCollectionProviders.add(this.pluginHolder);
        adProviders.add(this.ownerHolder);
        this.adBindings = new ProviderSet(adProviders, adCollectionProviders);
        // HostFactory is also used for hostConfigProvider, where it gets an app context factory.
        // Here it takes the ad ProviderSet instead.
        this.adEventsProvider = CachedProvider.of(new HostFactory(this.adBindings, 2));

        this.mediaLoadProvider = CachedProvider.of(
                new MediaLoadFactory(this.mediaProvider, executor, this.mediaConfigProvider, 0));
        // Unlike most providers, this pair from Bindings.pair is not wrapped in CachedProvider.of
        // before it joins the load set.
        this.stateLoadProvider = Bindings.pair(this.sharedStateProvider, this.module.storageProvider, 2);
        this.trackingProvider = CachedProvider.of(
                new TrackingFactory(this.module.trackerProvider, this.dataModule.extrasFactory, 1));
        this.trackingListenerProvider = CachedProvider.of(
                new TrackingListenerFactory(this.trackingProvider, executor, 0));
        this.adapterLoadListener = new LoadListenerFactory(this.adapterProvider, executor, 0);

        // The load capacities 5 and 3 match the adds. trackingListenerProvider is the collection
        // contributor built from this component. It wraps trackingProvider with the shared
        // executor.
        List loadProviders = new ArrayList<>(5);
        List loadCollectionProviders = new ArrayList<>(3);
        loadProviders.add(this.dataModule.loadSourceProvider);
        loadProviders.add(this.dataModule.loadExtraProvider);
        loadCollectionProviders.add(this.dataModule.loadSetProvider);
        loadCollectionProviders.add(this.dataModule.loadExtraSetProvider);
        loadProviders.add(this.mediaLoadProvider);
        loadProviders.add(this.stateLoadProvider);
        loadCollectionProviders.add(this.trackingListenerProvider);
        loadProviders.add(this.adapterLoadListener);
        this.loadBindings = new ProviderSet(loadProviders, loadCollectionProviders);
        // loadEventsProvider is the first argument to both adLoaderProvider and
        // adRendererProvider, and loadEvents() returns it.
        this.loadEventsProvider = CachedProvider.of(new SourceFactory(this.loadBindings, 1));

        this.sessionStatusProvider = CachedProvider.of(
                new StateBindingFactory(this.scheduler, this.module.connectivityProvider, 3));
        this.sessionStatusListener = new PairFactory(this.sessionStatusProvider, executor, 0);

        // The session set has one single contributor, the status listener, which pairs
        // scheduler-based connectivity state with the shared executor, and one data-module
        // collection.
        List sessionProviders = new ArrayList<>(1);
        List sessionCollectionProviders = new ArrayList<>(1);
        sessionCollectionProviders.add(this.dataModule.sessionSetProvider);
        sessionProviders.add(this.sessionStatusListener);
        this.sessionBindings = new ProviderSet(sessionProviders, sessionCollectionProviders);
        this.sessionEventsProvider = CachedProvider.of(new SessionEventsFactory(this.sessionBindings, 2));

        // A second Bindings.pair over the same shared state and storage as stateLoadProvider, with
        // a different trailing argument. It is also left unwrapped.
        this.appStateProvider = Bindings.pair(this.sharedStateProvider, this.module.storageProvider, 3);

        List appProviders = new ArrayList<>(1);
        List appCollectionProviders = new ArrayList<>(1);
        appCollectionProviders.add(this.dataModule.appSetProvider);
        appProviders.add(this.appStateProvider);
        this.appBindings = new ProviderSet(appProviders, appCollectionProviders);
        this.appEventsProvider = CachedProvider.of(new AppEventsFactory(this.appBindings, 1));

        // DisplayListenerFactory is also used for displayListener above, where it gets the
        // environment and displayProvider. Here it takes the task queue and scopedContextProvider.
        this.queuedVideoProvider = CachedProvider.of(
                new DisplayListenerFactory(this.taskQueue, this.scopedContextProvider, 1));
        this.adapterVideoListener = new BindingFactory(this.adapterProvider, executor, 1);
        this.displayVideoListener = new ListenerPairFactory(environment, this.displayProvider);
        this.videoMonitor = new VideoMonitor(
                environment,
                this.dataModule.contextProvider,
                this.module.appInfoFactory,
                this.scheduler,
                this.dataModule.extrasFactory);

        // ProviderSetBuilder sizes 8 and 4 match the adds below. The eight singles are four
        // data-module providers plus queuedVideo, adapterVideo, displayVideo and videoMonitor. The
        // four collections are the data-module video sets.
        ProviderSetBuilder videoBuilder = new ProviderSetBuilder(8, 4);
        videoBuilder.addProvider(this.dataModule.videoSourceProvider);
        videoBuilder.addCollectionProvider(this.dataModule.videoSetProvider);
        videoBuilder.addProvider(this.dataModule.videoExtraProvider);
        videoBuilder.addProvider(this.dataModule.videoStartProvider);
        videoBuilder.addCollectionProvider(this.dataModule.videoExtraSetProvider);
        videoBuilder.addCollectionProvider(this.dataModule.videoStartSetProvider);
        videoBuilder.addCollectionProvider(this.dataModule.videoEndSetProvider);
        videoBuilder.addProvider(this.dataModule.videoEndProvider);
        videoBuilder.addProvider(this.queuedVideoProvider);
        videoBuilder.addProvider(this.adapterVideoListener);
        videoBuilder.addProvider(this.displayVideoListener);
        videoBuilder.addProvider(this.videoMonitor);
        this.videoBindings = videoBuilder.build();
        // videoEventsProvider is read by createHost for AdHost, by eventDispatcher and by
        // adRendererProvider.
        this.videoEventsProvider = CachedProvider.of(new EventsFactory(this.videoBindings, 4));

        // The ad events wrapper is built over adEventsProvider, so the ad set must exist first.
        // The wrapper feeds the queued show listener and createHost.
        this.adEventsWrapperProvider = CachedProvider.of(new WrapperFactory(this.adEventsProvider, 2));
        this.queuedShowListener = new ShowListenerFactory(this.taskQueue, this.adEventsWrapperProvider, 1);
        this.stateShowProvider = CachedProvider.of(
                new BindingFactory(this.sharedStateProvider, this.module.storageProvider, 2));
        this.loaderShowProvider = CachedProvider.of(
                new LoaderShowFactory(this.loaderProvider, executor, this.sessionValueProvider, 0));
        this.displayShowListener = new DisplayShowListener(environment, this.displayProvider, 2);

        // The show capacities 3 and 2 match the adds. loaderShowProvider is the collection
        // contributor that comes from the loader.
        List showProviders = new ArrayList<>(3);
        List showCollectionProviders = new ArrayList<>(2);
        showCollectionProviders.add(this.dataModule.showSetProvider);
        showProviders.add(this.queuedShowListener);
        showProviders.add(this.stateShowProvider);
        showCollectionProviders.add(this.loaderShowProvider);
        showProviders.add(this.displayShowListener);
        this.showBindings = new ProviderSet(showProviders, showCollectionProviders);
        // showEventsProvider goes to showEvents(), to metadataEventsProvider through
        // Bindings.pair, and to both the loader and renderer factories.
        this.showEventsProvider = CachedProvider.of(new WrapperFactory(this.showBindings, 3));

        // The reward set has no single contributors, given as an empty list, and only the
        // data-module reward collection.
        List rewardProviders = Collections.emptyList();
        List rewardCollectionProviders = new ArrayList<>(1);
        rewardCollectionProviders.add(this.dataModule.rewardSetProvider);
        this.rewardBindings = new ProviderSet(rewardProviders, rewardCollectionProviders);
        this.rewardEventsProvider = CachedProvider.of(new RewardEventsFactory(this.rewardBindings));

        this.mediaExposureProvider = CachedProvider.of(
                new ExposureFactory(this.mediaProvider, executor, this.mediaConfigProvider, 1));
        // The exposure set pairs media-based exposure as its single contributor with the
        // dispatch-based listener as its collection contributor.
        this.dispatchExposureListener = new DispatchListenerFactory(environment, this.dispatchProvider, 3);

        List exposureProviders = new ArrayList<>(1);
        List exposureCollectionProviders = new ArrayList<>(1);
        exposureProviders.add(this.mediaExposureProvider);
        exposureCollectionProviders.add(this.dispatchExposureListener);
        this.exposureBindings = new ProviderSet(exposureProviders, exposureCollectionProviders);
        this.exposureEventsProvider = CachedProvider.of(new EventsFactory(this.exposureBindings, 5));

        this.stateOverlayProvider = CachedProvider.of(
                new ListenerPairFactory(this.sharedStateProvider, this.module.storageProvider, 1));
        this.adapterOverlayListener = new StateBindingFactory(this.adapterProvider, executor, 1);
        this.dispatchOverlayListener = new OverlayListenerFactory(environment, this.dispatchProvider, 0);
        this.hostRenderProvider = CachedProvider.of(
                new TrackingFactory(this.module.appContextFactory, this.dataModule.adSizeProvider, 5));
        this.profileHelper = new ConfigFactory(environment, this.hostRenderProvider);

        // The overlay capacities 3 and 2 match the adds. The state, adapter and profile
        // contributors are singles, and the data-module set and dispatch listener are collections.
        List overlayProviders = new ArrayList<>(3);
        List overlayCollectionProviders = new ArrayList<>(2);
        overlayCollectionProviders.add(this.dataModule.overlaySetProvider);
        overlayProviders.add(this.stateOverlayProvider);
        overlayProviders.add(this.adapterOverlayListener);
        overlayCollectionProviders.add(this.dispatchOverlayListener);
        overlayProviders.add(this.profileHelper);
        this.overlayBindings = new ProviderSet(overlayProviders, overlayCollectionProviders);
        // The bridge wraps the overlay set, so overlayEventsProvider receives the set through the
        // bridge and not directly.
        this.bridge = new OverlayBridge(this.overlayBindings);
        this.mediaOverlayProvider = CachedProvider.of(new TimingFactory(this.mediaProvider, this.mediaConfigProvider, 1));

        // The extra overlay set has one single contributor, media overlay timing, and an empty
        // list for collection contributors.
        List overlayExtraProviders = new ArrayList<>(1);
        List overlayExtraCollectionProviders = Collections.emptyList();
        overlayExtraProviders.add(this.mediaOverlayProvider);
        this.overlayExtraBindings = new ProviderSet(overlayExtraProviders, overlayExtraCollectionProviders);
        // Overlay events combine the bridge, the extra set, the shared executor and the app clock.
        // createHost and both the dispatcher and renderer consume them.
        this.overlayEventsProvider = CachedProvider.of(new OverlayEventsFactory(
                this.bridge, this.overlayExtraBindings, executor, this.module.clockProvider, 0));

        // Click events are wrapped twice more, by WrapperSetFactory and then AggregatorFactory,
        // and the result is the metadata set's only collection contributor.
        this.clickWrapperProvider = CachedProvider.of(new WrapperSetFactory(this.clickEventsProvider, 3));
        this.clickAggregator = new AggregatorFactory(this.clickWrapperProvider, 4);
        this.policyHelper = new PolicyListenerFactory(environment, this.hostRenderProvider, 1);

        List metadataProviders = new ArrayList<>(1);
        List metadataCollectionProviders = new ArrayList<>(1);
        metadataCollectionProviders.add(this.clickAggregator);
        metadataProviders.add(this.policyHelper);
        this.metadataBindings = new ProviderSet(metadataProviders, metadataCollectionProviders);
        this.metadataSourceProvider = CachedProvider.of(new EventsFactory(this.metadataBindings, 6));
        // metadataEventsProvider pairs showEvents with the metadata source through Bindings.pair,
        // and is not wrapped in CachedProvider.
        this.metadataEventsProvider = Bindings.pair(this.showEventsProvider, this.metadataSourceProvider, 4);

        // adSessionProvider pairs adEventsProvider with the scheduler. It is the source of the
        // only paid contributor, dispatchHelper2.
        this.adSessionProvider = CachedProvider.of(
                new ListenerPairFactory(this.adEventsProvider, this.scheduler, 2));
        this.dispatchHelper2 = new PaidListenerFactory(environment, this.adSessionProvider, 2);

        List paidProviders = new ArrayList<>(1);
        List paidCollectionProviders = Collections.emptyList();
        paidProviders.add(this.dispatchHelper2);
        this.paidBindings = new ProviderSet(paidProviders, paidCollectionProviders);
        this.paidEventsProvider = CachedProvider.of(new WrapperSetFactory(this.paidBindings, 2));

        this.loaderFailureProvider = CachedProvider.of(
                new FailureFactory(this.loaderProvider, executor, this.sessionValueProvider, 0));
        this.dispatchFailureListener = new ShowListenerFactory(environment, this.dispatchProvider, 3);

        // The failure set has no single contributors. Its three collections are the data-module
        // failure set, the loader failure provider and the dispatch failure listener.
        List failureProviders = Collections.emptyList();
        List failureCollectionProviders = new ArrayList<>(3);
        failureCollectionProviders.add(this.dataModule.failureSetProvider);
        failureCollectionProviders.add(this.loaderFailureProvider);
        failureCollectionProviders.add(this.dispatchFailureListener);
        this.failureBindings = new ProviderSet(failureProviders, failureCollectionProviders);
        this.failureEventsSourceProvider = CachedProvider.of(
                new CompositeFactory(this.dataModule.contextProvider, this.failureBindings, this.scheduler, 2));
        // guardProvider is built from this component's own Guard instance. Both stateGuardProvider
        // and adLoaderProvider read it.
        this.guardProvider = CachedProvider.of(new GuardFactory(
                this.guard,
                this.dataModule.contextProvider,
                this.module.appInfoFactory,
                this.scheduler,
                this.module.threadInfoFactory));
        // MediaLoadFactory is also used for mediaLoadProvider with media inputs. Here it takes the
        // state holder, context provider and guard provider.
        this.stateGuardProvider = CachedProvider.of(
                new MediaLoadFactory(this.stateHolder, this.dataModule.contextProvider, this.guardProvider));
        this.moduleTimingListener = new OverlayListenerFactory(environment, this.module.storageProvider, 1);

        List timingProviders = new ArrayList<>(1);
        List timingCollectionProviders = new ArrayList<>(1);
        timingCollectionProviders.add(this.dataModule.timingSetProvider);
        timingProviders.add(this.moduleTimingListener);
        this.timingBindings = new ProviderSet(timingProviders, timingCollectionProviders);
        // HostFactory is reused a third time, here over the timing set.
        this.timingEventsProvider = CachedProvider.of(new HostFactory(this.timingBindings, 3));

        // The loader takes nineteen inputs. Seven are event sources: load, ad, interaction, show,
        // failure, failure-source and app. The rest include the loader, guard and options
        // providers built above.
        this.adLoaderProvider = CachedProvider.of(new AdLoaderFactory(
                this.loadEventsProvider,
                this.adEventsProvider,
                this.dataModule.interactionEventsProvider,
                this.showEventsProvider,
                this.dataModule.failureEventsProvider,
                this.module.storageProvider,
                this.failureEventsSourceProvider,
                this.loaderProvider,
                this.stateGuardProvider,
                this.guardProvider,
                this.module.permissionsProvider,
                this.timingEventsProvider,
                this.module.networkProvider,
                this.module.connectivityProvider,
                this.module.flagsProvider,
                this.module.versionProvider,
                this.appEventsProvider,
                this.optionsProvider,
                this.playerProvider));
        // Arguments follow the same eleven-event order that eventDispatcher() uses: load, app,
        // impression, ad, video, overlay, failure, reward, show, paid, exposure.
        this.adRendererProvider = CachedProvider.of(new AdRendererFactory(
                this.loadEventsProvider,
                this.appEventsProvider,
                this.impressionEventsProvider,
                this.adEventsProvider,
                this.videoEventsProvider,
                this.overlayEventsProvider,
                this.dataModule.failureEventsProvider,
                this.rewardEventsProvider,
                this.showEventsProvider,
                this.paidEventsProvider,
                this.exposureEventsProvider));
    }

    /**
     * createHost assembles a new AdComponent on each call. It gathers session values, builds an
     * AdHost and a render listener set, and reads the remaining inputs from providers.
     */
    @Override
    public final AdComponent createHost() {
        // Session values are cast to their expected types, and each is checked with
        // Guard.requireNonNull before it is used.
        RequestInfo requestInfo = (RequestInfo) session.requestInfo;
        Guard.requireNonNull(requestInfo);
        AdConfiguration adConfiguration = (AdConfiguration) session.adConfiguration;
        Guard.requireNonNull(adConfiguration);
        ClickEvents clickEvents = (ClickEvents) clickEventsProvider.get();
        VideoEvents videoEvents = (VideoEvents) videoEventsProvider.get();
        AdUnitInfo adUnitInfo = this.dataModule.adInfo.adUnitInfo;
        // session.adConfiguration is read and checked three times: for AdHost, for
        // AdRequestContext and for the AdComponent itself. Each read stands alone, so each is
        // checked at its own point.
        AdConfiguration requestConfiguration = (AdConfiguration) session.adConfiguration;
        Guard.requireNonNull(requestConfiguration);
        String adUnitId = (String) session.adUnitId;
        SignalCollector signalCollector = (SignalCollector) this.dataModule.signalCollectorProvider.get();
        RequestOptions requestOptions = session.requestOptions();
        String sessionId = (String) this.dataModule.sessionIdProvider.get();
        // The request context combines the session's configuration, ad unit id and request options
        // with the data module's signal collector and session id.
        AdRequestContext requestContext =
                new AdRequestContext(requestConfiguration, adUnitId, signalCollector, requestOptions, sessionId);
        SharedState sharedState = (SharedState) sharedStateProvider.get();
        // reading the field initializes the class first
        int defaultSize = FrozenSet.DEFAULT_SIZE;
        // The listener set starts from the data module's default listeners, and then one
        // TrackingListener is added that uses the tracker config and the default background
        // executor.
        FrozenSetBuilder listenersBuilder = new FrozenSetBuilder(2);
        listenersBuilder.addAll(this.dataModule.adInfo.defaultListeners);
        TrackerConfig trackerConfig = (TrackerConfig) this.dataModule.trackerConfigProvider.get();
        SerialExecutor backgroundExecutor = BackgroundExecutors.DEFAULT;
        Guard.requireNonNull(backgroundExecutor);
        listenersBuilder.add(new TrackingListener(trackerConfig, backgroundExecutor));
        FrozenSet listeners = listenersBuilder.build();
        EventListeners eventListeners = new EventListeners(listeners);
        // AdHost takes the request info, configuration, click and video events, ad unit info,
        // request context, shared state and the listener wrapper in this order.
        AdHost host = new AdHost(requestInfo, adConfiguration, clickEvents, videoEvents, adUnitInfo,
                requestContext, sharedState, eventListeners);
        // The context comes from the data module, and the render config and render context are
        // read straight from the environment module fields.
        Context context = (Context) this.dataModule.contextProvider.get();
        BaseEnvironmentModule environmentModule = this.environment;
        RenderConfig renderConfig = environmentModule.renderConfig;
        RenderContext renderContext = environmentModule.renderContext;
        // The render set collects the environment's dispatch listeners for the current dispatch
        // state, then a render listener and a host listener. Both of those are built through
        // static BaseEnvironmentModule helpers.
        FrozenSetBuilder renderBuilder = new FrozenSetBuilder(3);
        DispatchState dispatchState = (DispatchState) dispatchProvider.get();
        // dispatchListeners is checked with Guard.requireNonNull before addAll copies it into the
        // builder.
        Set dispatchListeners = this.environment.dispatchListeners(dispatchState);
        Guard.requireNonNull(dispatchListeners);
        renderBuilder.addAll(dispatchListeners);
        renderBuilder.add(BaseEnvironmentModule.renderListener((RenderState) renderProvider.get()));
        renderBuilder.add(BaseEnvironmentModule.hostListener((HostView) hostRenderProvider.get()));
        FrozenSet renderListenerSet = renderBuilder.build();
        RenderListeners renderListeners = new RenderListeners(renderListenerSet);
        // The remaining AdComponent inputs are overlay and interaction events, the ad events
        // wrapper, a freshly checked configuration, and the app-level analytics logger and
        // data-level error reporter.
        OverlayEvents overlayEvents = (OverlayEvents) overlayEventsProvider.get();
        InteractionEvents interactionEvents = (InteractionEvents) this.dataModule.interactionEventsProvider.get();
        AdEventsWrapper adEventsWrapper = (AdEventsWrapper) adEventsWrapperProvider.get();
        AdConfiguration hostConfiguration = (AdConfiguration) session.adConfiguration;
        Guard.requireNonNull(hostConfiguration);
        AnalyticsLogger analyticsLogger = (AnalyticsLogger) module.analyticsLoggerProvider.get();
        ErrorReporter errorReporter = (ErrorReporter) this.dataModule.errorReporterProvider.get();
        return new AdComponent(host, context, renderConfig, renderContext, renderListeners, overlayEvents,
                interactionEvents, adEventsWrapper, hostConfiguration, analyticsLogger, errorReporter);
    }

    /**
     * eventDispatcher builds a new EventDispatcher from the current values of the eleven event
     * providers, in the same order that AdRendererFactory receives them.
     */
    @Override
    public final EventDispatcher eventDispatcher() {
        Provider loadEvents = this.loadEventsProvider;
        return new EventDispatcher((LoadEvents) loadEvents.get(), (AppEvents) appEventsProvider.get(),
                (ImpressionEvents) impressionEventsProvider.get(), (AdEvents) adEventsProvider.get(),
                (VideoEvents) videoEventsProvider.get(), (OverlayEvents) overlayEventsProvider.get(),
                (FailureEvents) dataModule.failureEventsProvider.get(), (RewardEvents) rewardEventsProvider.get(),
                (ShowEvents) showEventsProvider.get(), (PaidEvents) paidEventsProvider.get(),
                (ExposureEvents) exposureEventsProvider.get());
    }

    /**
     * The accessors below each call get on their provider and cast the result to the returned
     * type.
     */
    @Override
    public final LoadEvents loadEvents() {
        return (LoadEvents) loadEventsProvider.get();
    }

    @Override
    public final ImpressionEvents impressionEvents() {
        return (ImpressionEvents) impressionEventsProvider.get();
    }

    @Override
    public final ClickEvents clickEvents() {
        return (ClickEvents) clickEventsProvider.get();
    }

    @Override
    public final AdEvents adEvents() {
        return (AdEvents) adEventsProvider.get();
    }

    @Override
    public final ShowEvents showEvents() {
        return (ShowEvents) showEventsProvider.get();
    }

    @Override
    public final PaidEvents paidEvents() {
        return (PaidEvents) paidEventsProvider.get();
    }

    /**
     * metadataEventsProvider is the Bindings.pair of show events and the metadata source, so this
     * accessor reads through that pair.
     */
    @Override
    public final MetadataEvents metadataEvents() {
        return (MetadataEvents) metadataEventsProvider.get();
    }

    /**
     * adLoaderProvider is built last in the constructor, after every provider it depends on.
     */
    @Override
    public final AdLoader adLoader() {
        return (AdLoader) adLoaderProvider.get();
    }

    /**
     * The renderer returned here is built from the same event providers that eventDispatcher uses.
     */
    @Override
    public final AdRenderer adRenderer() {
        return (AdRenderer) adRendererProvider.get();
    }
}
