/*
 * Builds an ad component's object graph by hand: the constructor takes the parent AppComponent5,
 * injected holders and service objects, and fills every field in a fixed sequence, each later
 * object receiving earlier fields or parent members as constructor arguments. Signal providers
 * from worker, loader, listener, device and gatherer chains are grouped into ProviderSets and end
 * in the signals provider that getSignalsProvider reads. Action maps, banner renderers and native,
 * interstitial and rewarded loaders are then gathered into the environment provider that
 * getEnvironment reads. createSession and createLoader pass this component and its parent to newly
 * built child objects.
 */
package app.ads.core;

import cache.CacheProviders;
import collect.Capacities;
import executors.ExecutorHolder;
import extras.ExtraSignals;
import factories.Factory;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import render.RenderListener;
import render.RenderTask;
import renderer.RendererDefaults;
import requests.LoaderModule;
import scheduling.SchedulerHolder;
import scheduling.SchedulingDefaults;
import scheduling.SignalDefaults;
import values.DefaultValues;

/**
 * Implements the four BaseComponent overrides by reading fields built in the constructor; none of
 * these methods assigns a field, so after construction only the public non-final fields can
 * change, and only when outside code reassigns them.
 */
public final class AdComponent extends BaseComponent {

    /**
     * Set to this as the constructor's first step; createSession and createLoader pass it on, and
     * componentValue wraps it for the renderers that need the component itself.
     */
    public final AdComponent self;
    /**
     * Supplies most shared dependencies, either as members such as contextHelper, timeSource,
     * appSettings, logger and threadPool, or through static AppComponent5 accessors that take it
     * as their argument; child sessions and loaders receive the same instance.
     */
    public final AppComponent5 parent;

    /**
     * Used directly by schedulerTask, the signals provider, schedulerSource, and the
     * scheduler-based handles, timers, jobs and callbacks built near the end of the constructor.
     */
    public final Scheduler scheduler;

    /**
     * Read directly by executorFactory, executorContext, executorTask, backgroundExecutor,
     * executorBinding, executorSource and executorHandle; most other objects reach it only through
     * executorFactory or executorContext.
     */
    public final Executor executor;

    /**
     * Read directly only by clockSource, clockTask and clockReader; other time-based objects take
     * parent.timeSource or AppComponent5.clockProvider(parent) instead.
     */
    public final Clock clock;

    /**
     * The fields from here through storedSettingsProvider are public and not final. Each is
     * assigned once in the constructor and many are read again further down, so reassigning one
     * afterwards leaves objects that were already built holding the earlier reference.
     */
    public Provider appContext;
    public SignalSourceFactory schedulerSignal;
    public ContextWrapper contextWrapper;
    public Provider flags;
    /**
     * Combines contextHelper, contextWrapper, the parent thread pool, the default delay factory
     * and flags. Both randomWorker and configSource read it, so it has to exist before either is
     * built.
     */
    public Provider worker;
    /**
     * Holds the injected random value after the ValueProvider.ofNullable wrap and cast; randomTask
     * reads this field, while randomWorker receives the same object through the uncast local.
     */
    public ValueProvider randomValue;
    /**
     * Links worker with the random value. It is the common input of randomWorkerSignal,
     * randomWorkerProvider, randomWorkerTask, randomWorkerHook, randomWorkerSignalProvider and
     * randomWorkerGatherer, each of which pairs it with the shared factory.
     */
    public Provider randomWorker;
    public Provider randomWorkerSignal;
    /**
     * Wraps the injected executor once; the same instance is then passed to many later
     * constructors, including executorService, settings, cache, event, render and loader objects.
     */
    public ExecutorFactory executorFactory;
    public Provider executorService;
    public Provider adLoaderProvider;
    /**
     * Built from adLoaderProvider and parent.adConfig. loaderSignal, configuredFlags and
     * configuredFlagsSettings each combine it with shared and flagsService.
     */
    public Provider configuredLoader;
    public Provider flagsReader;
    public Provider flagsService;
    public Provider loaderSignal;
    /**
     * Built from parent.listeners and parent.appValue; every object constructed from
     * listenerHolder is paired with this provider.
     */
    public Provider listenerProvider;
    public ListenerSignal listenerSignal;
    public SchedulerTask schedulerTask;
    /**
     * Gates parent.requestQueue together with executorFactory and executorService;
     * executionSignal, gatedConfig and gatedSharedConfig all read it.
     */
    public Provider executionGate;
    public WrappedFactory executionSignal;
    public Provider signalsConfig;
    public Provider rendererDefaults;
    /**
     * Two-entry map keyed by ConfigKind, with SIGNALS mapped to signalsConfig and RENDERER to
     * rendererDefaults; configSource reads it together with worker.
     */
    public ProviderMap configMap;
    public ConfigSource configSource;
    public Provider configSignal;
    public ProviderSet defaultSignals;
    public Provider combinedSignals;
    public ProviderSet fallbackSignals;
    public Provider fallbackSignal;
    public Provider mergedSignal;
    public ListenerTask listenerTask;
    public Provider heartbeat;
    public DeviceInfo deviceInfo;
    public DeviceState deviceState;
    public DeviceReport deviceReport;
    public DeviceSignal deviceSignal;
    public Provider deviceSignalProvider;
    /**
     * Combines two plain providers (mergedSignal, deviceSignalProvider) and two collection
     * contributors (configSignal, listenerTask); signalCollector reads it.
     */
    public ProviderSet signalSet;
    public SignalCollector signalCollector;
    /**
     * Output of the signal collector. It is reused by collectedContext, signalGatherer,
     * rtbRenderer, thirdPartyBanner, customRenderer, bannerAdLoader, interstitialLoader,
     * rewardedLoader and the environment.
     */
    public Provider collectedSignals;
    /**
     * Pairs the executor with parent.contextHelper. It is read by contextReader, contextSignal,
     * collectedContext, moduleTask, renderTask, loggingTask, setCookie, the first-party and custom
     * banners, and nativeExecutor.
     */
    public Provider executorContext;
    public ContextReader contextReader;
    public Provider contextSignal;
    public Provider collectedContext;
    public SharedTask sharedTask;
    public SignalFactory loggedTask;
    public SettingsReader settingsReader;
    public SettingsTask settingsTask;
    public ProviderSet moduleSet;
    public ModuleTask moduleTask;
    public Provider settingsProvider;
    /**
     * Built by CacheProviders from parent.appSettings and settingsProvider. settingsCache,
     * cacheTask and every object built from executorHolder read it.
     */
    public Provider cachedSettings;
    public SettingsCache settingsCache;
    public CacheTask cacheTask;
    public EventTask eventTask;
    public WrappedFactory appSettingsTask;
    public ModuleFactory moduleContextTask;
    public RendererTask uiTask;
    public ConfigFactory executorConfig;
    public SetTask moduleSetTask;
    public ExecutorTask executorTask;
    public TaskWrapper wrappedExecutorTask;
    public ContextTask contextTask;
    public TripleFactory contextReaderTask;
    public SingleTask randomTask;
    public TimedTask timedTask;
    public PairFactory sharedContextTask;
    public Provider connectivityProvider;
    public SignalFactory connectivityTask;
    public BackgroundTask backgroundTask;
    public SharedContextFactory localeTask;
    public VersionTask versionTask;
    public CombinedFactory audioTask;
    public SingleTask sharedSingleTask;
    public TaskWrapper batteryTask;
    public ProviderOne eventLogProvider;
    public Provider displayProvider;
    public RenderTask renderTask;
    public PairFactory contextPairTask;
    public ValueProvider randomSourceValue;
    public ValueTask randomSourceTask;
    public FlagsTask flagsTask;
    public RendererTask cookieTask;
    public SharedContextFactory requestQueueTask;
    public LoggingTask loggingTask;
    public PairFactory executorPairTask;
    public EventLogTask eventLogWriter;
    public MergedFactory consentTask;
    public ContextValueTask contextValueTask;
    public ThreadedTask threadedTask;
    public SingleTask sharedCheckTask;
    public TopicsClient topicsClient;
    public TopicsTask topicsTask;
    /**
     * Built from a counted builder with 39 task providers and one collection contributor;
     * signalTaskRunner receives it.
     */
    public ProviderSet signalTasks;
    /**
     * Wraps parent.configStore. It is read by signalTaskRunner, adLoaderFactory, webViewFactory,
     * bannerAdLoader, nativeRenderer and rewardedLoader.
     */
    public Provider appConfig;
    public SignalTaskRunner signalTaskRunner;
    public Provider settingsStorage;
    public Provider storedSettings;
    public ProviderSet storedSettingsSet;
    public Provider storedSettingsProvider;
    /**
     * The fields from here on are final and are assigned only after all the non-final fields above
     * them exist.
     */
    public final SignalGatherer signalGatherer;
    public final DeviceSignalGatherer deviceSignalGatherer;
    public final Provider gatheredSignals;
    public final Provider gatheredSignal;
    public final ProviderSet signalSources;
    /**
     * Provider returned through get() by getSignalsProvider; delayedBanner and bannerAdLoader
     * receive the provider itself.
     */
    public final Provider signals;
    public final AdLoaderFactory adLoaderFactory;
    public final ActionFactory setAppMeasurementNpa;
    public final SharedTask setInspectorServerData;
    public final ProviderMap primaryActions;
    public final ContextValueTask setCookie;
    public final ToggleAction setRenderInBrowser;
    public final Provider contentUrlOptedOutSetting;
    public final ContextValueTask contentVerticalOptedOutSetting;
    public final SingleTask setAppMeasurementConsentConfig;
    public final ValueTask setInspectorGesture;
    public final ValueTask setTestMode;
    public final Provider setPrivacyPreservingApiConsent;
    public final TopicsAction invokeGetTopicsApi;
    public final ProviderMap secondaryActions;
    /**
     * Combines primaryActions (two keys) and secondaryActions (nine keys); the environment
     * receives it.
     */
    public final ActionRegistry actionRegistry;
    public final RendererConfig rendererSettings;
    public final Provider backgroundExecutor;
    public final Provider sourceProvider;
    public final ExecutorBinding executorBinding;
    public final Provider commonProvider;
    public final Provider sourceRenderer;
    public final ValueProvider componentValue;
    public final RtbSource rtbSource;
    public final RtbDisplay rtbDisplay;
    public final RendererTask rtbRenderer;
    public final Provider webViewFactory;
    public final SinkAdapter sinkAdapter;
    public final Provider firstPartyRenderer;
    public final Provider clockedExecutor;
    public final FirstPartyBanner firstPartyBanner;
    public final DelayedBanner delayedBanner;
    public final CombinedFactory firstPartyRendererBanner;
    public final RecursiveSwitch recursiveSwitch;
    public final ExecutorSource executorSource;
    public final EncoderSource encoderSource;
    public final SchedulerSource schedulerSource;
    public final ClockSource clockSource;
    public final Provider sinkHandler;
    public final RecursiveBanner recursiveBanner;
    public final ModuleFactory bannerSizeTask;
    public final ThirdPartyBanner thirdPartyBanner;
    public final ModuleFactory recursiveSwitcher;
    public final EncoderTask encoderTask;
    public final CustomBanner customRenderer;
    /**
     * Seven string-keyed banner renderers; renderers wraps it, and both rendererSelector and
     * bannerAdLoader read the result.
     */
    public final ProviderMap rendererMap;
    public final Provider renderers;
    public final RendererSelector rendererSelector;
    public final BannerLoader bannerAdLoader;
    public final CachedExecutor cachedExecutorSignal;
    public final Provider randomWorkerProvider;
    public final ProviderSet bannerSignalSet;
    public final Provider bannerSignals;
    public final ValueProvider emptyValue;
    public final NativeContext nativeContext;
    public final NativeView nativeView;
    public final NativeAssets nativeAssets;
    public final NativeAdLoader nativeAdLoader;
    public final NativeExecutor nativeExecutor;
    public final NativeAssetLoader nativeAssetLoader;
    public final NativeRenderer nativeRenderer;
    public final ProviderGroup nativeRenderers;
    public final WrappedFactory cachedExecutorTask;
    public final Provider randomWorkerTask;
    public final Provider webViewLoader;
    public final Provider webViewTask;
    public final Provider configuredFlags;
    public final RenderListener renderListener;
    public final SchedulerJob schedulerJob;
    public final ConfigFactory gatedConfig;
    public final AdUnitReader adUnitReader;
    public final Provider adUnitSignal;
    public final Provider sinkSignal;
    /**
     * Seven providers and two collection contributors; nativeSignals wraps it for both
     * nativeLoader and rewardedLoader.
     */
    public final ProviderSet nativeSignalSet;
    public final SignalSetTask nativeSignals;
    public final NativeLoader nativeLoader;
    public final InterstitialContext interstitialContext;
    public final InterstitialRenderer interstitialRenderer;
    public final InterstitialLoader interstitialLoader;
    public final RewardedContext rewardedContext;
    public final RewardedView rewardedView;
    public final RewardedRenderer rewardedRenderer;
    public final RewardedLoader rewardedLoader;
    /**
     * Takes thirteen arguments covering loaders, actions, signals and executors; getEnvironment
     * casts its get() result.
     */
    public final Provider environment;
    public final ListenerBinding listenerBinding;
    public final SchedulerHandle schedulerHandle;
    public final FactoryTask cachedExecutorHandle;
    public final ListenerHandle listenerHandle;
    public final SchedulerHook schedulerHook;
    public final ExecutorHandle executorHandle;
    public final CachedExecutorHook cachedExecutorHook;
    public final Provider randomWorkerHook;
    public final ModuleFactory listenerModule;
    public final HandlerTask schedulerHandler;
    public final ExecutorPairFactory cachedExecutorPair;
    public final Provider randomWorkerSignalProvider;
    public final TripleFactory listenerTriple;
    public final SchedulerAction schedulerAction;
    public final SchedulerHandle alternateSchedulerHandle;
    public final SchedulerTask alternateSchedulerTask;
    public final SchedulerCallback alternateSchedulerCallback;
    public final Provider cachedExecutorContext;
    public final Provider settingsStorageToggle;
    public final Provider randomWorkerGatherer;
    public final Provider configuredFlagsSettings;
    public final Provider gatheredSignalPair;
    public final SchedulerMonitor schedulerMonitor;
    public final CombinedFactory listenerCombiner;
    public final SchedulerTimer alternateSchedulerTimer;
    public final ProviderSet listenerSchedulerSet;
    public final Provider listenerSchedulerSignals;
    public final SchedulerTimer schedulerTimer;
    public final EmptyTask emptyTask;
    public final VersionTask schedulerVersion;
    public final ClockTask clockTask;
    public final ListenerCallback listenerCallback;
    public final SchedulerWatcher schedulerWatcher;
    public final SchedulerJob primarySchedulerJob;
    public final SchedulerReporter schedulerReporter;
    public final SchedulerListener schedulerListener;
    public final SharedConfigFactory gatedSharedConfig;
    public final ClockReader clockReader;
    public final IndexedFactory schedulerIndex;
    public final ProviderSet schedulerIndexSet;
    public final Provider schedulerIndexSignals;
    public final HandlerTask alternateSchedulerHandler;
    public final SchedulerCallback schedulerCallback;

    // Builds the component's provider graph.
    public AdComponent(AppComponent5 parent, SettingsHolder settings, Clock clock, ExecutorHolder executorHolder, SchedulerHolder schedulerHolder, Factory factory, SchedulerHolder listenerHolder, Scheduler scheduler, Executor executor, Source source, Encoder encoder, Sink sink, Random random, RandomSource random2) {
        // self is assigned before anything else, so that componentValue, built later from
        // this.self, never wraps a null field.
        this.self = this;
        this.parent = parent;
        this.scheduler = scheduler;
        this.executor = executor;
        this.clock = clock;
        // appContext is later passed to cacheTask, so it must be assigned before that constructor
        // runs.
        Provider provider1 = ProviderFactory.create(new ProviderOne(parent.contextHelper, parent.timeSource, 5));
        this.appContext = provider1;
        // schedulerHolder is read only here. listenerHolder has the same SchedulerHolder type but
        // feeds the listener objects, so swapping the two arguments at a call site still compiles.
        this.schedulerSignal = new SignalSourceFactory(schedulerHolder, provider1, 5);
        this.contextWrapper = new ContextWrapper(parent.contextHelper);
        this.flags = ProviderFactory.create(DefaultValues.flagsFactory);
        // contextWrapper and flags are assigned on the two lines above because this constructor
        // reads both fields.
        this.worker = ProviderFactory.create(new WorkerFactory(parent.contextHelper, this.contextWrapper, parent.threadPool, SchedulingDefaults.delayFactory, this.flags));
        // The random argument is wrapped with ofNullable and then cast to ValueProvider, and the
        // cast throws ClassCastException if the returned ValueFactory is not a ValueProvider. The
        // same pattern is used for random2 and for emptyValue.
        ValueFactory randomFactory = ValueProvider.ofNullable(random);
        this.randomValue = (ValueProvider) randomFactory;
        // Receives the uncast local randomFactory, which is the same object stored in randomValue.
        this.randomWorker = ProviderFactory.create(new LinkedProviderFactory(this.worker, randomFactory, 4));
        // This one shared factory is passed as an argument to many objects below, so they all hold
        // the same instance rather than separate copies.
        SharedFactory shared = Factories.sharedFactory;
        this.randomWorkerSignal = ProviderFactory.create(new PairFactory(this.randomWorker, shared, 2));
        this.executorFactory = new ExecutorFactory(executor);
        // Reads executorFactory, so it has to follow the line that assigns it.
        this.executorService = ProviderFactory.create(new IndexedFactory(this.executorFactory, 7));
        // This module is reused by adLoaderProvider, moduleSet, renderTask, cookieTask,
        // loggingTask and adLoaderFactory.
        ModuleProvider schedulerModule = SchedulerHolder.defaultModule;
        // Combines parent.adConfig, timeSource, executorFactory, executorService and
        // schedulerModule. configuredLoader, combinedSignals, cacheTask and adLoaderFactory build
        // on it.
        this.adLoaderProvider = ProviderFactory.create(new UploadFactory(parent.adConfig, parent.timeSource, this.executorFactory, this.executorService, schedulerModule));
        this.configuredLoader = ProviderFactory.create(new ConfigFactory(this.adLoaderProvider, parent.adConfig, 2));
        this.flagsReader = ProviderFactory.create(new FlagsFactory(this.flags, 2));
        this.flagsService = ProviderFactory.create(new TripleFactory(this.flagsReader, parent.network, parent.timeSource, 3));
        // Gates configuredLoader with flagsService, so flagsReader and flagsService have to be
        // assigned first; the result becomes one of the signalSources providers.
        this.loaderSignal = ProviderFactory.create(new GatedFactory(this.configuredLoader, shared, this.flagsService, 0));
        this.listenerProvider = ProviderFactory.create(new ListenerFactory(parent.listeners, parent.appValue, 2));
        // listenerSignal is later added to signalSources as a collection contributor rather than
        // as a plain provider.
        this.listenerSignal = new ListenerSignal(listenerHolder, this.listenerProvider);
        this.schedulerTask = new SchedulerTask(scheduler, 0);
        this.executionGate = ProviderFactory.create(new GatedFactory(parent.requestQueue, this.executorFactory, this.executorService, 1));
        this.executionSignal = new WrappedFactory(this.executionGate, shared, 1);
        this.signalsConfig = ProviderFactory.create(SignalDefaults.signalsFactory);
        this.rendererDefaults = ProviderFactory.create(RendererDefaults.rendererFactory);
        int mapSize = ProviderMap.defaultSize;
        // LinkedHashMap keeps insertion order, so the map holds SIGNALS before RENDERER.
        AbstractMap map = new LinkedHashMap<>(Capacities.forSize(2));
        // requireNonNull throws NullPointerException with the message "provider" if the field is
        // null, so construction fails instead of storing a null entry. The same guard precedes
        // each put into actionMap.
        Objects.requireNonNull(this.signalsConfig, "provider");
        map.put(ConfigKind.SIGNALS, this.signalsConfig);
        Objects.requireNonNull(this.rendererDefaults, "provider");
        map.put(ConfigKind.RENDERER, this.rendererDefaults);
        this.configMap = new ProviderMap(map);
        // configSource reads both worker and configMap; configSignal then combines it with shared
        // and is added to signalSet as a collection contributor.
        this.configSource = new ConfigSource(this.worker, this.configMap);
        this.configSignal = ProviderFactory.create(new SharedConfigFactory(shared, this.configSource, 5));
        int setSize = ProviderSet.defaultSize;
        // Two static providers and an empty collections list; combinedSignals merges this set with
        // adLoaderProvider and parent.appSettings.
        List defaultList = new ArrayList<>(2);
        List defaultCollections = Collections.emptyList();
        defaultList.add(ExtraSignals.defaultProvider);
        defaultList.add(ExecutorHolder.signalProvider);
        this.defaultSignals = new ProviderSet(defaultList, defaultCollections);
        this.combinedSignals = ProviderFactory.create(new CombinedFactory(this.adLoaderProvider, this.defaultSignals, parent.appSettings, 2));
        List fallbackList = new ArrayList<>(1);
        List fallbackCollections = Collections.emptyList();
        fallbackList.add(DefaultProviders.fallbackProvider);
        this.fallbackSignals = new ProviderSet(fallbackList, fallbackCollections);
        // Combines the one-element fallback set with flagsReader; mergedSignal then joins it with
        // combinedSignals.
        this.fallbackSignal = ProviderFactory.create(new FallbackFactory(this.fallbackSignals, this.flagsReader, 1));
        this.mergedSignal = ProviderFactory.create(new MergedFactory(this.combinedSignals, shared, this.fallbackSignal, 2));
        this.listenerTask = new ListenerTask(listenerHolder, this.listenerProvider, 1);
        this.heartbeat = ProviderFactory.create(ExecutorHolder.heartbeatFactory);
        // Device chain: deviceInfo wraps contextHelper, deviceState adds parent.preferences,
        // deviceReport adds appInfo, and deviceSignal adds heartbeat. deviceState is reused by
        // deviceSignalGatherer and heartbeat by nativeRenderer.
        this.deviceInfo = new DeviceInfo(parent.contextHelper);
        this.deviceState = new DeviceState(this.deviceInfo, parent.preferences);
        this.deviceReport = new DeviceReport(this.deviceState, parent.appInfo);
        this.deviceSignal = new DeviceSignal(this.heartbeat, this.deviceReport);
        this.deviceSignalProvider = ProviderFactory.create(new SignalFactory(this.deviceSignal, shared, 7));
        // The adds to the two lists interleave, but each list keeps its own order. The providers
        // are mergedSignal then deviceSignalProvider, and the collection contributors are
        // configSignal then listenerTask.
        List signalList = new ArrayList<>(2);
        List signalCollections = new ArrayList<>(2);
        signalCollections.add(this.configSignal);
        signalList.add(this.mergedSignal);
        signalCollections.add(this.listenerTask);
        signalList.add(this.deviceSignalProvider);
        this.signalSet = new ProviderSet(signalList, signalCollections);
        this.signalCollector = new SignalCollector(this.signalSet);
        // Combines shared, parent.logger and signalCollector. Many later objects take this
        // provider, so it has to be assigned this early.
        this.collectedSignals = ProviderFactory.create(new CollectorFactory(shared, parent.logger, this.signalCollector, 2));
        this.executorContext = ProviderFactory.create(new ExecutorContextFactory(executor, parent.contextHelper, 2));
        // Every object in this group needs executorContext. contextReader wraps it, contextSignal
        // pairs it with contextReader, and collectedContext joins it with collectedSignals.
        this.contextReader = new ContextReader(this.executorContext);
        this.contextSignal = ProviderFactory.create(new SignalFactory(this.executorContext, this.contextReader, 6));
        this.collectedContext = ProviderFactory.create(new WrappedFactory(this.collectedSignals, this.executorContext, 2));
        this.sharedTask = new SharedTask(shared, 4);
        this.loggedTask = new SignalFactory(this.sharedTask, parent.logger, 9);
        // settings is read only here; settingsTask, moduleTask and recursiveBanner receive the
        // reader instead.
        this.settingsReader = new SettingsReader(settings);
        this.settingsTask = new SettingsTask(parent.sessionStore, shared, parent.contextHelper, this.executorFactory, this.settingsReader, 1);
        // moduleSet holds only schedulerModule and has no collection contributors; moduleTask,
        // moduleContextTask and moduleSetTask read it.
        List moduleList = new ArrayList<>(1);
        List moduleCollections = Collections.emptyList();
        moduleList.add(schedulerModule);
        this.moduleSet = new ProviderSet(moduleList, moduleCollections);
        this.moduleTask = new ModuleTask(this.settingsReader, this.executorContext, this.moduleSet);
        this.settingsProvider = ProviderFactory.create(new SettingsFactory(parent.appSettings, parent.timeSource, this.executorFactory, 0));
        // settingsProvider has to be built first, since the cache is created from
        // parent.appSettings and that provider.
        this.cachedSettings = CacheProviders.create(parent.appSettings, this.settingsProvider, 1);
        this.settingsCache = new SettingsCache(this.cachedSettings);
        // Takes eight dependencies, including appContext from the start of the constructor and
        // adLoaderProvider, all of which are assigned above.
        this.cacheTask = new CacheTask(parent.contextHelper, this.settingsCache, parent.adStore, this.cachedSettings, this.appContext, this.executorFactory, this.adLoaderProvider, parent.storage);
        this.eventTask = new EventTask(parent.eventBus, this.executorFactory, parent.contextHelper, parent.eventLog, 3);
        this.appSettingsTask = new WrappedFactory(parent.appSettings, this.executorFactory, 4);
        this.moduleContextTask = new ModuleFactory(shared, parent.contextHelper, this.moduleSet, 4);
        this.uiTask = new RendererTask(shared, parent.displayInfo, parent.screenState, parent.windowManager, 2);
        this.executorConfig = new ConfigFactory(this.executorContext, shared, 4);
        this.moduleSetTask = new SetTask(this.moduleSet, 2);
        this.executorTask = new ExecutorTask(executor);
        this.wrappedExecutorTask = new TaskWrapper(this.executorTask, 4);
        this.contextTask = new ContextTask(parent.contextHelper, shared, 8);
        this.contextReaderTask = new TripleFactory(this.contextReader, this.contextSignal, parent.contextHelper, 5);
        this.randomTask = new SingleTask(this.randomValue, 8);
        this.timedTask = new TimedTask(shared, this.executorFactory, parent.threadPool, parent.timeSource, 2);
        this.sharedContextTask = new PairFactory(shared, parent.contextHelper, 4);
        this.connectivityProvider = ProviderFactory.create(new TripleFactory(parent.connectivity, parent.contextHelper, shared, 2));
        this.connectivityTask = new SignalFactory(this.connectivityProvider, shared, 8);
        this.backgroundTask = new BackgroundTask(shared, parent.contextHelper, parent.threadPool, parent.lifecycle, 2);
        this.localeTask = new SharedContextFactory(shared, parent.contextHelper, 4);
        this.versionTask = new VersionTask(shared, 1);
        this.audioTask = new CombinedFactory(parent.audioManager, shared, parent.contextHelper, 3);
        this.sharedSingleTask = new SingleTask(shared, 7);
        this.batteryTask = new TaskWrapper(parent.batteryInfo, 3);
        this.eventLogProvider = new ProviderOne(shared, parent.eventLog, 4);
        this.displayProvider = ProviderFactory.create(new DisplayFactory(parent.displayInfo, 2));
        this.renderTask = new RenderTask(shared, parent.logger, schedulerModule, parent.webViewInfo, this.executorContext, this.executorFactory, this.displayProvider, parent.displayInfo, parent.deviceProperties, 1);
        this.contextPairTask = new PairFactory(shared, parent.contextHelper, 6);
        // random2 goes through the same ofNullable-and-cast path as random; randomSourceTask
        // receives the uncast local.
        ValueFactory randomSourceFactory = ValueProvider.ofNullable(random2);
        this.randomSourceValue = (ValueProvider) randomSourceFactory;
        this.randomSourceTask = new ValueTask(randomSourceFactory, 4);
        this.flagsTask = new FlagsTask(this.flags, this.executorService, 6);
        this.cookieTask = new RendererTask(shared, parent.cookieManager, this.executorFactory, schedulerModule, 3);
        this.requestQueueTask = new SharedContextFactory(shared, parent.requestQueue, 3);
        this.loggingTask = new LoggingTask(shared, parent.logger, schedulerModule, this.executorContext, this.executorFactory, parent.appValue, 0);
        this.executorPairTask = new PairFactory(shared, this.executorFactory, 5);
        this.eventLogWriter = new EventLogTask(parent.contextHelper, parent.eventLog, parent.logger);
        this.consentTask = new MergedFactory(shared, this.executorFactory, parent.consentStore, 4);
        this.contextValueTask = new ContextValueTask(parent.contextHelper, 7);
        this.threadedTask = new ThreadedTask(parent.contextHelper, shared, this.executorFactory, parent.threadPool, 3);
        this.sharedCheckTask = new SingleTask(shared, 6);
        // One TopicsClient instance is shared by topicsTask and the invokeGetTopicsApi action.
        this.topicsClient = new TopicsClient(parent.contextHelper);
        this.topicsTask = new TopicsTask(parent.appInfo, parent.contextHelper, shared, parent.logger, this.topicsClient, this.executorFactory, 0);
        // A Clock instance serves as the builder for signalTasks. Its two constructor arguments
        // equal the calls that follow: 39 addProvider calls and one addCollection call
        // (loggedTask). The builders for bannerSignalSet, nativeSignalSet, listenerSchedulerSet
        // and schedulerIndexSet follow the same pattern with their own counts.
        Clock taskBuilder = new Clock(39, 1);
        taskBuilder.addCollection(this.loggedTask);
        taskBuilder.addProvider(this.settingsTask);
        taskBuilder.addProvider(this.moduleTask);
        taskBuilder.addProvider(this.cacheTask);
        taskBuilder.addProvider(this.eventTask);
        taskBuilder.addProvider(this.appSettingsTask);
        taskBuilder.addProvider(this.moduleContextTask);
        taskBuilder.addProvider(this.uiTask);
        taskBuilder.addProvider(this.executorConfig);
        taskBuilder.addProvider(this.moduleSetTask);
        taskBuilder.addProvider(this.wrappedExecutorTask);
        taskBuilder.addProvider(this.contextTask);
        taskBuilder.addProvider(this.contextReaderTask);
        taskBuilder.addProvider(this.randomTask);
        taskBuilder.addProvider(this.timedTask);
        taskBuilder.addProvider(this.sharedContextTask);
        taskBuilder.addProvider(this.connectivityTask);
        taskBuilder.addProvider(this.backgroundTask);
        // parent.eventBus and parent.extraSignalTask are added directly from the parent instead of
        // through a field of this component.
        taskBuilder.addProvider(this.parent.eventBus);
        taskBuilder.addProvider(this.localeTask);
        taskBuilder.addProvider(this.parent.extraSignalTask);
        taskBuilder.addProvider(this.versionTask);
        taskBuilder.addProvider(this.audioTask);
        taskBuilder.addProvider(this.sharedSingleTask);
        taskBuilder.addProvider(this.batteryTask);
        taskBuilder.addProvider(this.eventLogProvider);
        taskBuilder.addProvider(this.renderTask);
        taskBuilder.addProvider(this.contextPairTask);
        taskBuilder.addProvider(this.randomSourceTask);
        taskBuilder.addProvider(this.flagsTask);
        taskBuilder.addProvider(this.cookieTask);
        taskBuilder.addProvider(this.requestQueueTask);
        taskBuilder.addProvider(this.loggingTask);
        taskBuilder.addProvider(this.executorPairTask);
        taskBuilder.addProvider(this.eventLogWriter);
        taskBuilder.addProvider(this.consentTask);
        taskBuilder.addProvider(this.contextValueTask);
        taskBuilder.addProvider(this.threadedTask);
        taskBuilder.addProvider(this.sharedCheckTask);
        taskBuilder.addProvider(this.topicsTask);
        // signalTasks is then handed, with appConfig and parent.taskScheduler, to
        // signalTaskRunner, which signalGatherer receives.
        this.signalTasks = taskBuilder.build();
        this.appConfig = ProviderFactory.create(new SetTask(parent.configStore, 4));
        this.signalTaskRunner = new SignalTaskRunner(parent.contextHelper, this.signalTasks, this.appConfig, parent.taskScheduler);
        // Settings storage chain: settingsStorage feeds storedSettings, which becomes the only
        // collection contributor of storedSettingsSet, which storedSettingsProvider wraps.
        // settingsStorageToggle also reads settingsStorage.
        this.settingsStorage = ProviderFactory.create(new BackgroundTask(parent.appSettings, parent.storage, this.executorFactory, this.executorService, 1));
        this.storedSettings = ProviderFactory.create(new IndexedFactory(this.settingsStorage, 2));
        // storedList is empty, so storedSettingsSet has no plain providers and one collection
        // contributor.
        List storedList = Collections.emptyList();
        List storedCollections = new ArrayList<>(1);
        storedCollections.add(this.storedSettings);
        this.storedSettingsSet = new ProviderSet(storedList, storedCollections);
        this.storedSettingsProvider = ProviderFactory.create(new SingleTask(this.storedSettingsSet, 3));
        // Takes eleven dependencies spanning signals, context, flags, tasks and stored settings,
        // so it can only be built once all of them are assigned. deviceSignalGatherer and the
        // environment both receive it.
        this.signalGatherer = new SignalGatherer(this.collectedSignals, parent.threadPool, this.contextReader, this.contextWrapper, this.contextSignal, this.collectedContext, parent.appInfo, this.flags, this.signalTaskRunner, this.executorFactory, this.storedSettingsProvider);
        this.deviceSignalGatherer = new DeviceSignalGatherer(parent.contextHelper, this.signalGatherer, this.heartbeat, this.deviceState, parent.appInfo);
        // gatheredSignals wraps deviceSignalGatherer with appInfo. gatheredSignal links it with
        // shared for signalSources, and gatheredSignalPair reuses it later.
        this.gatheredSignals = ProviderFactory.create(new GathererFactory(this.deviceSignalGatherer, parent.appInfo, 3));
        this.gatheredSignal = ProviderFactory.create(new LinkedProviderFactory(this.gatheredSignals, shared, 6));
        // The capacity 5 equals the final size of sourceList: schedulerSignal, randomWorkerSignal,
        // loaderSignal, executionSignal and gatheredSignal, in that order. The two collection
        // contributors are listenerSignal then schedulerTask.
        List sourceList = new ArrayList<>(5);
        List sourceCollections = new ArrayList<>(2);
        sourceList.add(this.schedulerSignal);
        sourceList.add(this.randomWorkerSignal);
        sourceList.add(this.loaderSignal);
        sourceCollections.add(this.listenerSignal);
        sourceCollections.add(this.schedulerTask);
        sourceList.add(this.executionSignal);
        sourceList.add(this.gatheredSignal);
        this.signalSources = new ProviderSet(sourceList, sourceCollections);
        // signals has to exist before delayedBanner and bannerAdLoader, which both take it as a
        // constructor argument.
        this.signals = ProviderFactory.create(new SignalSourceFactory(scheduler, this.signalSources, 2));
        this.adLoaderFactory = new AdLoaderFactory(parent.appValue, parent.contextHelper, parent.threadPool, this.executorFactory, schedulerModule, this.appConfig, this.adLoaderProvider);
        this.setAppMeasurementNpa = new ActionFactory(parent.measurement, 1);
        this.setInspectorServerData = new SharedTask(parent.requestQueue, 0);
        // The primary action map holds two entries, keyed setAppMeasurementNPA and
        // setInspectorServerData, each guarded by requireNonNull.
        AbstractMap actionMap = new LinkedHashMap<>(Capacities.forSize(2));
        Objects.requireNonNull(this.setAppMeasurementNpa, "provider");
        actionMap.put("setAppMeasurementNPA", this.setAppMeasurementNpa);
        Objects.requireNonNull(this.setInspectorServerData, "provider");
        actionMap.put("setInspectorServerData", this.setInspectorServerData);
        this.primaryActions = new ProviderMap(actionMap);
        this.setCookie = new ContextValueTask(this.executorContext, 2);
        this.setRenderInBrowser = new ToggleAction(parent.batteryInfo, 0);
        this.contentUrlOptedOutSetting = ProviderFactory.create(new IndexedFactory(parent.appInfo, 1));
        this.contentVerticalOptedOutSetting = new ContextValueTask(parent.appInfo, 1);
        this.setAppMeasurementConsentConfig = new SingleTask(parent.contextHelper, 0);
        this.setInspectorGesture = new ValueTask(parent.requestQueue, 0);
        this.setTestMode = new ValueTask(parent.requestQueue, 1);
        this.setPrivacyPreservingApiConsent = CachedProvider.wrap(DefaultProviders.privacyConsentValue);
        this.invokeGetTopicsApi = new TopicsAction(this.topicsClient, 0);
        // The builder size 9 equals the nine distinct keys put below.
        ProviderMapBuilder actionBuilder = new ProviderMapBuilder(9);
        actionBuilder.put("setCookie", this.setCookie);
        actionBuilder.put("setRenderInBrowser", this.setRenderInBrowser);
        actionBuilder.put("contentUrlOptedOutSetting", this.contentUrlOptedOutSetting);
        actionBuilder.put("contentVerticalOptedOutSetting", this.contentVerticalOptedOutSetting);
        actionBuilder.put("setAppMeasurementConsentConfig", this.setAppMeasurementConsentConfig);
        actionBuilder.put("setInspectorGesture", this.setInspectorGesture);
        actionBuilder.put("setTestMode", this.setTestMode);
        actionBuilder.put("setPrivacyPreservingApiConsent", this.setPrivacyPreservingApiConsent);
        // This key is longer than the field name, so lookups have to use the key string rather
        // than the field name.
        actionBuilder.put("invokeGetTopicsApiWithRecordObservation", this.invokeGetTopicsApi);
        this.secondaryActions = actionBuilder.build();
        // Both action maps have to be complete before the registry is built; the environment
        // receives the registry.
        this.actionRegistry = new ActionRegistry(this.primaryActions, this.secondaryActions);
        this.rendererSettings = new RendererConfig(parent.packageInfo, parent.userAgent, parent.taskScheduler, parent.network);
        this.backgroundExecutor = ProviderFactory.create(new ExecutorPairFactory(executor, this.executorService, 1));
        // source is read only here. sourceProvider is reused by sourceRenderer, recursiveBanner,
        // rendererSelector and bannerAdLoader.
        this.sourceProvider = ProviderFactory.create(new SourceFactory(source, parent.appSettings, this.rendererSettings, this.backgroundExecutor, parent.adapterRegistry));
        this.executorBinding = new ExecutorBinding(executor);
        this.commonProvider = ProviderFactory.create(CommonFactories.emptyFactory);
        this.sourceRenderer = ProviderFactory.create(new RenderFactory(this.sourceProvider, parent.threadPool, this.settingsCache, parent.adStore, this.executorContext, this.executorBinding, this.commonProvider, parent.appSettings, parent.connectivity, 1));
        // Wraps the component itself with ValueProvider.of rather than ofNullable. The uncast
        // local is passed to rtbSource, firstPartyBanner, delayedBanner, bannerSizeTask and
        // customRenderer.
        ValueFactory componentFactory = ValueProvider.of(this.self);
        this.componentValue = (ValueProvider) componentFactory;
        this.rtbSource = new RtbSource(this.executorContext, componentFactory);
        // The static AppComponent5 accessors used from here on each take parent as their argument.
        this.rtbDisplay = new RtbDisplay(this.displayProvider, AppComponent5.rtbConfig(parent));
        this.rtbRenderer = new RendererTask(this.collectedSignals, AppComponent5.threadExecutor(parent), this.rtbSource, this.rtbDisplay, 0);
        this.webViewFactory = ProviderFactory.create(new BackgroundTask(AppComponent5.appContext(parent), AppComponent5.adClient(parent), AppComponent5.webViewPool(parent), this.appConfig, 0));
        this.sinkAdapter = new SinkAdapter(sink);
        // webViewFactory and sinkAdapter are assigned on the lines just above because this
        // renderer takes both.
        this.firstPartyRenderer = ProviderFactory.create(new RenderFactory(Factories.queryFactory, this.executorContext, AppComponent5.coreServices(parent), this.webViewFactory, AppComponent5.clockProvider(parent), AppComponent5.timerProvider(parent), this.worker, this.sinkAdapter, AppComponent5.requestParams(parent), 0));
        this.clockedExecutor = ProviderFactory.create(new CollectorFactory(this.executorContext, AppComponent5.clockProvider(parent), this.executorFactory, 0));
        // Order matters here: firstPartyBanner comes first, delayedBanner wraps it together with
        // signals, and firstPartyRendererBanner combines both.
        this.firstPartyBanner = new FirstPartyBanner(componentFactory, this.executorContext, AppComponent5.bannerSize(parent), this.firstPartyRenderer, this.executorFactory, this.clockedExecutor);
        this.delayedBanner = new DelayedBanner(componentFactory, this.firstPartyBanner, this.signals, AppComponent5.adClient(parent));
        this.firstPartyRendererBanner = new CombinedFactory(this.executorFactory, this.delayedBanner, this.firstPartyBanner, 1);
        this.recursiveSwitch = new RecursiveSwitch(this.executorFactory);
        this.executorSource = new ExecutorSource(executor);
        this.encoderSource = new EncoderSource(encoder);
        this.schedulerSource = new SchedulerSource(scheduler);
        this.clockSource = new ClockSource(clock);
        this.sinkHandler = ProviderFactory.create(new HandlerTask(sink, 2));
        // Takes the four source wrappers built just above, plus sinkAdapter, settingsReader,
        // sinkHandler, sourceProvider and backgroundExecutor.
        this.recursiveBanner = new RecursiveBanner(AppComponent5.adapterFactory(parent), this.executorSource, this.encoderSource, this.schedulerSource, this.clockSource, this.sinkAdapter, this.settingsReader, this.sinkHandler, this.sourceProvider, this.backgroundExecutor);
        this.bannerSizeTask = new ModuleFactory(this.executorContext, componentFactory, AppComponent5.bannerSize(parent), 3);
        this.thirdPartyBanner = new ThirdPartyBanner(this.collectedSignals, AppComponent5.threadExecutor(parent), AppComponent5.mediationConfig(parent), this.bannerSizeTask);
        // Combines recursiveSwitch, recursiveBanner and thirdPartyBanner, so it has to come after
        // all three.
        this.recursiveSwitcher = new ModuleFactory(this.recursiveSwitch, this.recursiveBanner, this.thirdPartyBanner, 1);
        this.encoderTask = new EncoderTask(encoder);
        this.customRenderer = new CustomBanner(this.executorContext, componentFactory, this.collectedSignals, AppComponent5.threadExecutor(parent), this.encoderTask, 1);
        // Seven renderer entries follow; their string keys are the lookup names in rendererMap.
        ProviderMapBuilder rendererBuilder = ProviderMap.builder(7);
        rendererBuilder.put("RtbRendererBanner", this.rtbRenderer);
        rendererBuilder.put("FirstPartyRendererBanner", this.firstPartyRendererBanner);
        rendererBuilder.put("RecursiveRendererSwitcher", this.recursiveSwitcher);
        rendererBuilder.put("ThirdPartyRendererBanner", this.thirdPartyBanner);
        rendererBuilder.put("FirstPartyDelayBannerRenderer", this.delayedBanner);
        rendererBuilder.put("CustomRenderer", this.customRenderer);
        rendererBuilder.put("RecursiveRendererBanner", this.recursiveBanner);
        this.rendererMap = rendererBuilder.build();
        this.renderers = ProviderFactory.create(new SingleTask(this.rendererMap, 1));
        this.rendererSelector = new RendererSelector(AppComponent5.adClient(parent), this.renderers, this.sourceProvider, this.sourceRenderer);
        // Takes eleven arguments, including renderers and rendererSelector, so it has to follow
        // both.
        this.bannerAdLoader = new BannerLoader(AppComponent5.appContext(parent), this.collectedSignals, this.sourceProvider, this.signals, this.sourceRenderer, AppComponent5.eventQueue(parent), this.renderers, AppComponent5.adClient(parent), this.backgroundExecutor, this.appConfig, this.rendererSelector);
        this.cachedExecutorSignal = new CachedExecutor(executorHolder, this.cachedSettings, 0);
        this.randomWorkerProvider = ProviderFactory.create(new ProviderOne(this.randomWorker, shared, 2));
        // Two providers and no collection contributors: cachedExecutorSignal and
        // randomWorkerProvider.
        Clock bannerBuilder = ProviderSet.builder(2, 0);
        bannerBuilder.addProvider(this.cachedExecutorSignal);
        bannerBuilder.addProvider(this.randomWorkerProvider);
        this.bannerSignalSet = bannerBuilder.build();
        this.bannerSignals = ProviderFactory.create(new DisplayFactory(this.bannerSignalSet, 0));
        // A ValueProvider built from null, cast like the random values; the environment receives
        // it.
        this.emptyValue = (ValueProvider) ValueProvider.ofNullable(null);
        this.nativeContext = new NativeContext(AppComponent5.appContext(parent));
        // nativeView is shared by nativeAssets and rewardedView.
        this.nativeView = new NativeView(AppComponent5.bannerView(parent));
        this.nativeAssets = new NativeAssets(AppComponent5.appContext(parent), shared, Factory.defaultModule, AppComponent5.displayHelper(parent), this.nativeView, AppComponent5.bannerLayout(parent), DefaultValues.timeoutFactory, AppComponent5.uiExecutor(parent), 0);
        this.nativeAdLoader = new NativeAdLoader(this.nativeContext, this.nativeAssets, AppComponent5.uiExecutor(parent), AppComponent5.appContext(parent), AppComponent5.clockProvider(parent));
        this.nativeExecutor = new NativeExecutor(this.executorContext);
        this.nativeAssetLoader = new NativeAssetLoader(this.nativeExecutor, this.nativeAssets);
        this.nativeRenderer = new NativeRenderer(AppComponent5.appContext(parent), this.executorFactory, this.nativeAssetLoader, AppComponent5.adClient(parent), this.heartbeat, this.appConfig);
        // The group holds a single renderer, nativeRenderer; nativeLoader reads it.
        ProviderGroupBuilder rendererGroup = ProviderGroup.builder();
        rendererGroup.add(this.nativeRenderer);
        this.nativeRenderers = rendererGroup.build();
        // Like every other object built from executorHolder, this one pairs it with
        // cachedSettings.
        this.cachedExecutorTask = new WrappedFactory(executorHolder, this.cachedSettings);
        this.randomWorkerTask = ProviderFactory.create(new FlagsTask(this.randomWorker, shared, 4));
        this.webViewLoader = ProviderFactory.create(new WebViewLoader(AppComponent5.appContext(parent), this.executorFactory, AppComponent5.clockProvider(parent), AppComponent5.jsEngine(parent), AppComponent5.adWebView(parent), AppComponent5.uiExecutor(parent)));
        this.webViewTask = ProviderFactory.create(new FactoryTask(factory, this.webViewLoader, 1));
        this.configuredFlags = ProviderFactory.create(new CollectorFactory(this.configuredLoader, shared, this.flagsService, 1));
        this.renderListener = new RenderListener(listenerHolder, this.listenerProvider);
        this.schedulerJob = new SchedulerJob(scheduler, 1);
        this.gatedConfig = new ConfigFactory(this.executionGate, shared, 3);
        this.adUnitReader = new AdUnitReader(AppComponent5.appContext(parent), AppComponent5.adUnitInfo(parent));
        this.adUnitSignal = ProviderFactory.create(new ListenerFactory(this.adUnitReader, shared, 3));
        this.sinkSignal = ProviderFactory.create(new SinkFactory(sink, 1));
        // Seven providers and two collection contributors (renderListener, schedulerJob), matching
        // the builder arguments.
        Clock nativeBuilder = ProviderSet.builder(7, 2);
        nativeBuilder.addProvider(this.cachedExecutorTask);
        nativeBuilder.addProvider(this.randomWorkerTask);
        nativeBuilder.addProvider(this.webViewTask);
        nativeBuilder.addProvider(this.configuredFlags);
        nativeBuilder.addCollection(this.renderListener);
        nativeBuilder.addCollection(this.schedulerJob);
        nativeBuilder.addProvider(this.gatedConfig);
        nativeBuilder.addProvider(this.adUnitSignal);
        nativeBuilder.addProvider(this.sinkSignal);
        this.nativeSignalSet = nativeBuilder.build();
        // nativeSignals is shared by nativeLoader and rewardedLoader.
        this.nativeSignals = new SignalSetTask(this.nativeSignalSet);
        this.nativeLoader = new NativeLoader(this.nativeRenderers, this.nativeSignals);
        this.interstitialContext = new InterstitialContext(AppComponent5.appContext(parent), AppComponent5.adClient(parent));
        this.interstitialRenderer = new InterstitialRenderer(this.interstitialContext);
        this.interstitialLoader = new InterstitialLoader(this.interstitialRenderer, this.collectedSignals);
        this.rewardedContext = new RewardedContext(AppComponent5.appContext(parent), AppComponent5.adClient(parent));
        this.rewardedView = new RewardedView(AppComponent5.appContext(parent), AppComponent5.orientationHelper(parent), AppComponent5.densityHelper(parent), this.nativeView);
        this.rewardedRenderer = new RewardedRenderer(this.rewardedContext, this.rewardedView);
        this.rewardedLoader = new RewardedLoader(this.nativeSignals, this.rewardedRenderer, this.collectedSignals, this.executorFactory, AppComponent5.clockProvider(parent), AppComponent5.uiExecutor(parent), this.appConfig, AppComponent5.appContext(parent));
        // All thirteen arguments are assigned above. getEnvironment casts the result of get() on
        // this provider.
        this.environment = ProviderFactory.create(new EnvironmentFactory(this.adLoaderFactory, this.executorFactory, this.collectedSignals, this.actionRegistry, this.bannerAdLoader, this.bannerSignals, this.emptyValue, this.nativeAdLoader, this.signalGatherer, this.nativeLoader, this.backgroundExecutor, this.interstitialLoader, this.rewardedLoader));
        // From here on, further bindings reuse earlier pairings: listenerHolder with
        // listenerProvider, executorHolder with cachedSettings, randomWorker with shared, and
        // scheduler with small integer arguments.
        this.listenerBinding = new ListenerBinding(listenerHolder, this.listenerProvider);
        this.schedulerHandle = new SchedulerHandle(scheduler, 0);
        this.cachedExecutorHandle = new FactoryTask(executorHolder, this.cachedSettings, 0);
        this.listenerHandle = new ListenerHandle(listenerHolder, this.listenerProvider);
        this.schedulerHook = new SchedulerHook(scheduler, 2);
        this.executorHandle = new ExecutorHandle(executor);
        this.cachedExecutorHook = new CachedExecutorHook(executorHolder, this.cachedSettings, 1);
        this.randomWorkerHook = ProviderFactory.create(new LinkedProviderFactory(this.randomWorker, shared, 3));
        this.listenerModule = new ModuleFactory(listenerHolder, this.listenerProvider);
        this.schedulerHandler = new HandlerTask(scheduler, 0);
        this.cachedExecutorPair = new ExecutorPairFactory(executorHolder, this.cachedSettings, 0);
        this.randomWorkerSignalProvider = ProviderFactory.create(new SignalFactory(this.randomWorker, shared, 5));
        this.listenerTriple = new TripleFactory(listenerHolder, this.listenerProvider);
        this.schedulerAction = new SchedulerAction(scheduler, 0);
        this.alternateSchedulerHandle = new SchedulerHandle(scheduler, 1);
        this.alternateSchedulerTask = new SchedulerTask(scheduler, 1);
        this.alternateSchedulerCallback = new SchedulerCallback(scheduler, 1);
        this.cachedExecutorContext = ProviderFactory.create(new ExecutorContextFactory(executorHolder, this.cachedSettings, 0));
        this.settingsStorageToggle = ProviderFactory.create(new ToggleAction(this.settingsStorage, 1));
        this.randomWorkerGatherer = ProviderFactory.create(new GathererFactory(this.randomWorker, shared, 2));
        this.configuredFlagsSettings = ProviderFactory.create(new SettingsFactory(this.configuredLoader, shared, this.flagsService, 2));
        this.gatheredSignalPair = ProviderFactory.create(new PairFactory(this.gatheredSignals, shared, 3));
        this.schedulerMonitor = new SchedulerMonitor(scheduler, 0);
        this.listenerCombiner = new CombinedFactory(listenerHolder, this.listenerProvider);
        this.alternateSchedulerTimer = new SchedulerTimer(scheduler, 1);
        // No plain providers and two collection contributors: listenerCombiner and
        // alternateSchedulerTimer.
        Clock listenerBuilder = ProviderSet.builder(0, 2);
        listenerBuilder.addCollection(this.listenerCombiner);
        listenerBuilder.addCollection(this.alternateSchedulerTimer);
        this.listenerSchedulerSet = listenerBuilder.build();
        this.listenerSchedulerSignals = ProviderFactory.create(new ContextValueTask(this.listenerSchedulerSet, 4));
        this.schedulerTimer = new SchedulerTimer(scheduler, 0);
        this.emptyTask = new EmptyTask();
        this.schedulerVersion = new VersionTask(scheduler, 3);
        this.clockTask = new ClockTask(clock);
        this.listenerCallback = new ListenerCallback(listenerHolder, this.listenerProvider, 1);
        this.schedulerWatcher = new SchedulerWatcher(scheduler, 1);
        this.primarySchedulerJob = new SchedulerJob(scheduler, 0);
        this.schedulerReporter = new SchedulerReporter(scheduler);
        this.schedulerListener = new SchedulerListener(scheduler, 0);
        this.gatedSharedConfig = new SharedConfigFactory(this.executionGate, shared, 6);
        this.clockReader = new ClockReader(clock);
        this.schedulerIndex = new IndexedFactory(scheduler, 11);
        // One collection contributor, schedulerIndex; schedulerIndexSignals wraps the resulting
        // set.
        Clock indexBuilder = ProviderSet.builder(0, 1);
        indexBuilder.addCollection(this.schedulerIndex);
        this.schedulerIndexSet = indexBuilder.build();
        this.schedulerIndexSignals = ProviderFactory.create(new ContextValueTask(this.schedulerIndexSet, 3));
        this.alternateSchedulerHandler = new HandlerTask(scheduler, 1);
        this.schedulerCallback = new SchedulerCallback(scheduler, 0);
    }

    @Override // ads.BaseComponent
    public final Session createSession(RequestContext requestContext, SessionModule sessionModule) {
        // Each call builds a new AppComponent with the shared parent and this component; nothing
        // is cached between calls.
        return new AppComponent(this.parent, this.self, requestContext, sessionModule);
    }

    @Override // ads.BaseComponent
    public final Loader createLoader(RequestContext requestContext, LoaderModule loaderModule) {
        // Each call builds a new Loader from the same parent and this component.
        return new Loader(this.parent, this.self, requestContext, loaderModule);
    }

    @Override // ads.BaseComponent
    public final Environment getEnvironment() {
        // Casts the provider's result, so a non-Environment value throws ClassCastException.
        return (Environment) this.environment.get();
    }

    @Override // ads.BaseComponent
    public final SignalsProvider getSignalsProvider() {
        // Casts the provider's result, so a non-SignalsProvider value throws ClassCastException.
        return (SignalsProvider) this.signals.get();
    }
}
