/*
 * Builds the whole object graph for loading and rendering an ad request inside one constructor.
 * Each field is a provider or factory made from the app-level config component, the constructor's
 * modules, or fields assigned earlier, so the order of assignments is also the order of
 * dependencies. Listener providers are gathered into ProviderSet groups, and renderer and
 * setting-command factories into string-keyed maps. These groups feed a few aggregate factories,
 * above all the request handler provider, which draws on fetching, command handling, rendering,
 * pipelines, adapter registries, caching and signals. The three overridden methods expose the
 * request handler, the event emitter and a new per-request subcomponent that gets this component
 * back as its owner.
 */
package app.ads.core;

import callbacks.CallbackExecutors;
import callbacks.CallbackModule;
import callbacks.SignalSources;
import collections.CollectionSizes;
import eventing.EventModule;
import rendering.RendererSources;
import reporting.ReportingModule;
import requests.RequestListenerSetFactory;
import requests.SignalRequestFactory;
import signals.SignalListeners;
import timing.TimingFactories;
import wiring.ProviderLinks;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/**
 * Wires the providers, listener sets and renderers used to load and render an ad request.
 */
public final class RenderComponent extends RenderComponentBase {

    /**
     * Self-reference set by a field initializer, so it is already non-null when the constructor
     * body runs. The constructor wraps it with InstanceProvider.create for the renderer and event
     * factories that need the component itself, and newRequestSubcomponent passes it to each
     * subcomponent, which can then reach every public field below.
     */
    public final RenderComponent owner = this;
    /**
     * App-level component whose providers are threaded into most factories below: context, clock,
     * request id, executors, stores, SDK and renderer configuration. newRequestSubcomponent also
     * passes it on to each subcomponent.
     */
    public final AppComponent5 config;
    /**
     * Source of the ad event emitter's listener set factory and of most per-event listener
     * factories built near the end: load, click, open, leave, metadata, reward, video and ping.
     */
    public final AdListenerModule listenerModule;
    /**
     * The constructor assigns the fields from here through pipelineResultProvider, and nothing
     * else in this class does, even though they are not final. Reassigning one afterwards would
     * not reach factories that already captured the old reference as a constructor argument.
     */
    public Provider signalListenerProvider;
    public ListenerSetFactory adEventListenerSetFactory;
    public AppContextFactory appContextFactory;
    public Provider timingProvider;
    public Provider requestQueueProvider;
    public InstanceProvider requestParamsInstance;
    public Provider adapterBindingProvider;
    public Provider adapterCallbackProvider;
    public RequestParamsFactory requestParamsFactory;
    public Provider configValueProvider;
    public Provider adUnitProvider;
    public Provider cacheBindingProvider;
    public Provider timerProvider;
    public Provider impressionProvider;
    public Provider clickListenerProvider;
    public Provider storageProvider;
    public LoadListenerSetFactory loadListenerSetFactory;
    public LoadListenerFactory loadListenerFactory;
    public Provider requestClickProvider;
    public ListenerBindingFactory requestClickListenerFactory;
    public Provider signalsProvider;
    public Provider rendererSourceProvider;
    public ProviderMap pipelineSourceMap;
    public PipelineBindingFactory pipelineBindingFactory;
    public Provider rendererListenerProvider;
    public ProviderSet defaultListenerSet;
    public Provider showListenerProvider;
    public ProviderSet consentListenerSet;
    public Provider consentListenerProvider;
    public Provider dismissListenerProvider;
    public VideoListenerSetFactory videoListenerSetFactory;
    public Provider signalCacheProvider;
    public SignalContextFactory signalContextFactory;
    public SignalSourceFactory signalSourceFactory;
    public SignalCollectorFactory signalCollectorFactory;
    public SignalPipelineFactory signalPipelineFactory;
    public Provider signalPipelineListenerProvider;
    public ProviderSet dispatchListenerSet;
    public ListenerGroupFactory listenerGroupFactory;
    public Provider dispatcherProvider;
    public Provider requestConfigProvider;
    public ConfigReaderFactory configReaderFactory;
    public Provider configReaderBindingProvider;
    public Provider dispatcherConfigProvider;
    public GestureFactory gestureFactory;
    public EventBindingFactory gestureBindingFactory;
    public Provider lifecycleProvider;
    public Provider requestStateProvider;
    public RequestStateFactory requestStateFactory;
    public AdResponseParserFactory responseParserFactory;
    public RendererFactory rendererSelectionFactory;
    public ListenerBindingFactory requestConfigBindingFactory;
    public ProviderSet backgroundExecutorSet;
    public ClosedListenerFactory closedListenerFactory;
    public ReportingFactory reportingFactory;
    public CacheBindingFactory requestConfigCacheFactory;
    public ConfigSnapshotFactory configSnapshotFactory;
    public RequestIdFactory requestIdFactory;
    public TrackingFactory trackingFactory;
    public ContextBindingFactory contextBindingFactory;
    public ImpressionListenerFactory impressionListenerFactory;
    public ServiceFactory requestParamsServiceFactory;
    public AppEventFactory appEventFactory;
    public CallbackBindingFactory contextCallbackFactory;
    public Provider impressionBindingProvider;
    public EventBindingFactory impressionEventFactory;
    public CoreServiceFactory coreServiceFactory;
    public OverlayFactory overlayFactory;
    public PingFactory pingFactory;
    public ShowListenerFactory showListenerFactory;
    public ServiceFactory mainServiceFactory;
    public TrackingFactory trackingConfigFactory;
    public SignalListenerFactory signalListenerFactory;
    public Provider batchProvider;
    public SignalRequestFactory signalRequestFactory;
    public CallbackBindingFactory deferredCallbackFactory;
    public InstanceProvider targetingInstance;
    public InspectorFactory inspectorFactory;
    public TimerBindingFactory timerBindingFactory;
    public ReportingFactory backgroundReportingFactory;
    public OverlayFactory overlayBindingFactory;
    public MediationSignalFactory mediationSignalFactory;
    public CallbackBindingFactory requestParamsCallbackFactory;
    public SessionFactory sessionFactory;
    public DismissListenerFactory dismissBindingFactory;
    public SettingFactory contextSettingFactory;
    public BrowserFactory browserFactory;
    public ServiceFactory serviceBindingFactory;
    public TopicsFactory topicsFactory;
    public TopicsSignalFactory topicsSignalFactory;
    public ProviderSet signalFactorySet;
    public Provider configSnapshotProvider;
    public SignalGathererFactory signalGathererFactory;
    public Provider coreServiceProvider;
    public Provider coreServiceConfigProvider;
    public ProviderSet coreServiceSet;
    public Provider coreServiceSetProvider;
    public RequestPipelineFactory requestPipelineFactory;
    public PipelineMonitorFactory pipelineMonitorFactory;
    public Provider pipelineResultProvider;
    /**
     * The final fields from here on are each set exactly once in the constructor. Several exist
     * mainly to be handed to later factories: the maps, the provider sets and the factories
     * feeding the request handler.
     */
    public final Provider pipelineResultListenerProvider;
    public final ProviderSet adEventListenerSet;
    public final Provider adEventEmitterProvider;
    public final AdFetcherFactory adFetcherFactory;
    public final NpaSettingFactory npaSettingFactory;
    public final GestureFactory inspectorServerDataFactory;
    public final ProviderMap measurementCommandMap;
    public final SettingFactory cookieSettingFactory;
    public final RenderModeFactory renderInBrowserFactory;
    public final Provider contentUrlOptOutProvider;
    public final SettingFactory contentVerticalOptOutFactory;
    public final ServiceFactory measurementConsentFactory;
    public final InspectorFactory inspectorGestureFactory;
    public final InspectorFactory testModeFactory;
    public final Provider privacyApiConsentProvider;
    public final TopicsInvokerFactory topicsInvokerFactory;
    public final ProviderMap settingCommandMap;
    public final CommandHandlerFactory commandHandlerFactory;
    public final ResponseFetcherFactory responseFetcherFactory;
    public final Provider responseCacheProvider;
    public final Provider serverTransactionProvider;
    public final AdFormatFactory adFormatFactory;
    public final Provider webViewPoolProvider;
    public final Provider adResponseLoaderProvider;
    public final InstanceProvider ownerInstance;
    public final RtbAdapterFactory rtbAdapterFactory;
    public final RtbConfigFactory rtbConfigFactory;
    public final RtbInterstitialRendererFactory rtbInterstitialRendererFactory;
    public final AppEventFactory thirdPartyEventFactory;
    public final ThirdPartyRendererFactory thirdPartyRendererFactory;
    public final Provider firstPartyServiceProvider;
    public final ConfigValueFactory loggerConfigFactory;
    public final Provider firstPartyResponseLoaderProvider;
    public final FirstPartyRendererFactory firstPartyRendererFactory;
    public final CustomRendererSourceFactory customRendererSourceFactory;
    public final CustomRendererContextFactory customRendererContextFactory;
    public final RendererFactory customRendererFactory;
    public final BrowserFactory customTabsRendererFactory;
    public final RecursionDepthFactory recursionDepthFactory;
    public final RecursiveConfigFactory recursiveConfigFactory;
    public final RecursiveListenerFactory recursiveListenerFactory;
    public final RecursiveRendererFactory recursiveRendererFactory;
    public final ProviderMap rendererMap;
    public final Provider rendererMapProvider;
    public final RendererResolverFactory rendererResolverFactory;
    public final AdRenderingFactory adRenderingFactory;
    public final ViewListenerFactory viewListenerFactory;
    public final Provider adapterSignalListenerProvider;
    public final ProviderSet viewListenerSet;
    public final Provider viewListenerBatchProvider;
    public final InstanceProvider nullInstance;
    public final NetworkContextFactory networkContextFactory;
    public final ScreenMetricsFactory screenMetricsFactory;
    public final NetworkRequestFactory networkRequestFactory;
    public final NetworkSignalFactory networkSignalFactory;
    public final NetworkConfigFactory networkConfigFactory;
    public final NetworkClientFactory networkClientFactory;
    public final NetworkAdapterFactory networkAdapterFactory;
    public final NamedProviderMap networkAdapterMap;
    public final ListenerBindingFactory requestStateListenerFactory;
    public final Provider adapterTimerProvider;
    public final Provider reportingServiceProvider;
    public final Provider reportingListenerProvider;
    public final Provider cacheDispatcherProvider;
    public final RequestListenerSetFactory requestListenerSetFactory;
    public final AdListenerBindingFactory adListenerBindingFactory;
    public final CacheBindingFactory clickCacheFactory;
    public final AppStateFactory appStateFactory;
    public final Provider appStateStorageProvider;
    public final ProviderSet adapterListenerSet;
    public final ListenerRegistryFactory listenerRegistryFactory;
    public final AdapterRegistryFactory adapterRegistryFactory;
    public final WebViewContextFactory webViewContextFactory;
    public final WebViewSignalFactory webViewSignalFactory;
    public final WebViewSignalSourceFactory webViewSignalSourceFactory;
    public final HtmlContextFactory htmlContextFactory;
    public final HtmlMetricsFactory htmlMetricsFactory;
    public final HtmlSignalFactory htmlSignalFactory;
    public final HtmlAdapterFactory htmlAdapterFactory;
    public final Provider adRequestHandlerProvider;
    public final ClickListenerSetFactory clickListenerSetFactory;
    public final AdClickListenerFactory adClickListenerFactory;
    public final ReportingListenerFactory reportingBindingFactory;
    public final OpenListenerSetFactory openListenerSetFactory;
    public final OpenListenerFactory openListenerFactory;
    public final Provider taskQueueProvider;
    public final SettingFactory taskQueueSettingFactory;
    public final RequestTimeoutFactory requestTimeoutFactory;
    public final ResponseCacheFactory responseCacheBindingFactory;
    public final Provider adapterEventProvider;
    public final ImpressionListenerFactory impressionListenerSetFactory;
    public final LeaveListenerFactory leaveListenerFactory;
    public final AdClickListenerFactory secondaryClickListenerFactory;
    public final LeaveBindingFactory leaveBindingFactory;
    public final Provider adapterBindingCallbackProvider;
    public final ClosedListenerFactory closedListenerSetFactory;
    public final MetadataListenerFactory metadataListenerFactory;
    public final LoadListenerFactory secondaryLoadListenerFactory;
    public final RewardListenerFactory rewardListenerFactory;
    public final Provider requestStateConfigProvider;
    public final Provider coreRenderModeProvider;
    public final Provider adapterResultProvider;
    public final Provider cacheLifecycleProvider;
    public final RewardListenerSetFactory rewardListenerSetFactory;
    public final VideoListenerFactory videoListenerFactory;
    public final AdListenerBindingFactory primaryAdListenerBindingFactory;
    public final Provider pipelineCallbackProvider;
    public final ShowListenerFactory showListenerSetFactory;
    public final VideoEventFactory videoEventFactory;
    public final ProviderSet videoListenerSet;
    public final Provider videoSettingProvider;
    public final VideoEventFactory primaryVideoEventFactory;
    public final EmptyListenerFactory emptyListenerFactory;
    public final PingFactory adPingFactory;
    public final ConfigValueFactory adConfigValueFactory;
    public final ProviderSet adConfigSet;
    public final Provider adConfigSettingProvider;
    public final MetadataListenerFactory secondaryMetadataListenerFactory;
    public final RewardListenerFactory primaryRewardListenerFactory;

    /**
     * Two parameters share the type CallbackModule. callbackModule only backs
     * adEventListenerSetFactory, and listenerCallbackModule backs every per-event listener set
     * factory, so swapping them at a call site would still compile. requestParams and targeting
     * are wrapped with createNullable, the same call that wraps a literal null for nullInstance,
     * so both may be absent.
     */
    public RenderComponent(AppComponent5 config, EventModule eventModule, CallbackModule callbackModule,
            ReportingModule reportingModule, CallbackModule listenerCallbackModule, AdListenerModule listenerModule,
            AdRequestModule requestModule, ServerConfigModule serverConfig, RendererModule rendererModule,
            AdRequestParams requestParams, TargetingInfo targeting) {
        // config must be stored first because nearly every later statement reads one of its
        // providers through this.config or config.
        this.config = config;
        this.listenerModule = listenerModule;
        // Built before the event listener set factory that captures it just below;
        // responseParserFactory later captures the same instance.
        this.signalListenerProvider = DoubleCheckProvider.of(new SignalListenerFactory(config.contextProvider, config.clockProvider, 5));
        this.adEventListenerSetFactory = new ListenerSetFactory(callbackModule, this.signalListenerProvider, 5);
        this.appContextFactory = new AppContextFactory(config.contextProvider);
        this.timingProvider = DoubleCheckProvider.of(TimingFactories.CLOCK);
        // Needs appContextFactory and timingProvider from the two previous statements. The same
        // queue provider is later shared by adapterBindingProvider, pipelineBindingFactory and
        // firstPartyResponseLoaderProvider.
        this.requestQueueProvider = DoubleCheckProvider.of(new RequestQueueFactory(config.contextProvider, this.appContextFactory,
                config.backgroundExecutor, ScheduledExecutors.DEFAULT, this.timingProvider));
        // The local keeps the Factory type so it can be passed as a constructor argument, while
        // the field holds the same object cast to InstanceProvider. The cast would throw
        // ClassCastException if createNullable ever returned another Factory type.
        Factory requestParamsFactoryInstance = InstanceProvider.createNullable(requestParams);
        this.requestParamsInstance = (InstanceProvider) requestParamsFactoryInstance;
        // The adapter binding is a hub: adapterCallbackProvider, adapterSignalListenerProvider,
        // adapterTimerProvider, adapterEventProvider, adapterBindingCallbackProvider and
        // adapterResultProvider are each built on it together with the main-thread executor.
        this.adapterBindingProvider = DoubleCheckProvider.of(new AdapterBindingFactory(this.requestQueueProvider, requestParamsFactoryInstance, 4));
        // One main-thread executor provider is captured in a local and passed to most binding and
        // listener factories in this constructor.
        ExecutorProvider mainExecutor = ExecutorProviders.MAIN_THREAD;
        this.adapterCallbackProvider = DoubleCheckProvider.of(new CallbackBindingFactory(this.adapterBindingProvider, mainExecutor, 2));
        // Built from requestModule, this is the most widely passed input below.
        // configValueProvider and adUnitProvider need it, so it has to be assigned before them.
        this.requestParamsFactory = new RequestParamsFactory(requestModule);
        this.configValueProvider = DoubleCheckProvider.of(new ConfigValueFactory(this.requestParamsFactory, 7));
        // This background executor comes from CallbackExecutors and is a different source from
        // config.backgroundExecutor. Both are used below, and adFetcherFactory receives both, so
        // check which one a factory takes before changing either.
        ExecutorProvider backgroundExecutor = CallbackExecutors.BACKGROUND;
        // Combines the ad unit store and clock from config with the request parameters and config
        // value provider built just above. The cache binding and the show listener provider are
        // built on it, and adFetcherFactory and responseParserFactory capture it too.
        this.adUnitProvider = DoubleCheckProvider.of(new AdUnitFactory(config.adUnitStoreProvider, config.clockProvider,
                this.requestParamsFactory, this.configValueProvider, backgroundExecutor));
        this.cacheBindingProvider = DoubleCheckProvider.of(new CacheBindingFactory(this.adUnitProvider, config.adUnitStoreProvider, 2));
        this.timerProvider = DoubleCheckProvider.of(new TimerFactory(this.timingProvider, 2));
        // cacheBindingProvider, impressionProvider and mainExecutor appear together again in
        // cacheDispatcherProvider and cacheLifecycleProvider, so these three bindings share one
        // impression provider instance.
        this.impressionProvider = DoubleCheckProvider.of(new ImpressionListenerFactory(this.timerProvider, config.impressionStoreProvider, config.clockProvider, 3));
        this.clickListenerProvider = DoubleCheckProvider.of(new ClickListenerFactory(this.cacheBindingProvider, mainExecutor, this.impressionProvider, 0));
        // Storage binding shared by every listener set factory created from
        // listenerCallbackModule: load, video, request, click, open, impression, closed, reward
        // and show.
        this.storageProvider = DoubleCheckProvider.of(new StorageBindingFactory(config.storageKeyProvider, config.settingsInstance, 2));
        this.loadListenerSetFactory = new LoadListenerSetFactory(listenerCallbackModule, this.storageProvider);
        this.loadListenerFactory = new LoadListenerFactory(listenerModule, 0);
        // A second ClickListenerFactory, separate from clickListenerProvider and built on the
        // request context. It feeds requestClickListenerFactory and, later, clickCacheFactory.
        this.requestClickProvider = DoubleCheckProvider.of(new ClickListenerFactory(config.requestContextProvider, this.requestParamsFactory, this.configValueProvider, 1));
        this.requestClickListenerFactory = new ListenerBindingFactory(this.requestClickProvider, mainExecutor, 1);
        this.signalsProvider = DoubleCheckProvider.of(SignalSources.SIGNALS);
        this.rendererSourceProvider = DoubleCheckProvider.of(RendererSources.RENDERER);
        int mapSizeHint = ProviderMap.SIZE_HINT;
        // LinkedHashMap keeps insertion order, so iteration yields SIGNALS before RENDERER. Each
        // requireNonNull throws a NullPointerException with the message "provider" before a null
        // value can enter the map.
        AbstractMap pipelineSources = new LinkedHashMap<>(CollectionSizes.capacity(2));
        Objects.requireNonNull(this.signalsProvider, "provider");
        pipelineSources.put(PipelineStage.SIGNALS, this.signalsProvider);
        Objects.requireNonNull(this.rendererSourceProvider, "provider");
        pipelineSources.put(PipelineStage.RENDERER, this.rendererSourceProvider);
        this.pipelineSourceMap = new ProviderMap(pipelineSources);
        // The pipeline binding pairs the request queue with the two-stage source map.
        // rendererListenerProvider, built next on top of it, becomes one of the collection entries
        // of the dispatch listener set.
        this.pipelineBindingFactory = new PipelineBindingFactory(this.requestQueueProvider, this.pipelineSourceMap);
        this.rendererListenerProvider = DoubleCheckProvider.of(new RendererListenerFactory(mainExecutor, this.pipelineBindingFactory, 5));
        int setSizeHint = ProviderSet.SIZE_HINT;
        // A ProviderSet takes two lists: single providers and collection providers. This default
        // set has two single providers and no collections, so the shared empty list is passed as
        // the second argument.
        List defaultProviders = new ArrayList<>(2);
        List defaultCollections = Collections.emptyList();
        defaultProviders.add(SignalListeners.DEFAULT);
        defaultProviders.add(EventModule.DEFAULT_LISTENER);
        this.defaultListenerSet = new ProviderSet(defaultProviders, defaultCollections);
        // Needs both adUnitProvider and defaultListenerSet, so it comes after both.
        // dismissListenerProvider is built on it below.
        this.showListenerProvider = DoubleCheckProvider.of(new ShowListenerFactory(this.adUnitProvider, this.defaultListenerSet, this.config.requestIdProvider, 2));
        // The consent set has one single provider and no collections. consentListenerProvider
        // combines it with the shared timer.
        List consentProviders = new ArrayList<>(1);
        List consentCollections = Collections.emptyList();
        consentProviders.add(ConsentFactories.CONSENT_LISTENER);
        this.consentListenerSet = new ProviderSet(consentProviders, consentCollections);
        this.consentListenerProvider = DoubleCheckProvider.of(new ConsentListenerFactory(this.consentListenerSet, this.timerProvider, 1));
        // Depends on showListenerProvider and consentListenerProvider, so both must already be
        // assigned; the result joins the dispatch listener set.
        this.dismissListenerProvider = DoubleCheckProvider.of(new DismissListenerFactory(this.showListenerProvider, mainExecutor, this.consentListenerProvider, 2));
        this.videoListenerSetFactory = new VideoListenerSetFactory(listenerCallbackModule, this.storageProvider, 1);
        // Start of the signal chain: context factory, then source factory, then collector factory,
        // then pipeline factory, then an event binding on the main executor.
        // pipelineMonitorFactory later reuses signalCacheProvider and signalSourceFactory, and
        // networkAdapterFactory reuses signalCacheProvider.
        this.signalCacheProvider = DoubleCheckProvider.of(EventModule.SIGNAL_CACHE);
        this.signalContextFactory = new SignalContextFactory(this.config.contextProvider);
        this.signalSourceFactory = new SignalSourceFactory(this.signalContextFactory, this.config.signalConfigProvider);
        this.signalCollectorFactory = new SignalCollectorFactory(this.signalSourceFactory, this.config.appInfoProvider);
        this.signalPipelineFactory = new SignalPipelineFactory(this.signalCacheProvider, this.signalCollectorFactory);
        this.signalPipelineListenerProvider = DoubleCheckProvider.of(new EventBindingFactory(this.signalPipelineFactory, mainExecutor, 7));
        // The adds alternate between the two lists, but each list keeps its own order. The result
        // is two single providers (dismiss and signal pipeline listeners) and two collection
        // providers (renderer listener and video listener set), which matches the initial
        // capacities of 2.
        List dispatchProviders = new ArrayList<>(2);
        List dispatchCollections = new ArrayList<>(2);
        dispatchCollections.add(this.rendererListenerProvider);
        dispatchProviders.add(this.dismissListenerProvider);
        dispatchCollections.add(this.videoListenerSetFactory);
        dispatchProviders.add(this.signalPipelineListenerProvider);
        this.dispatchListenerSet = new ProviderSet(dispatchProviders, dispatchCollections);
        this.listenerGroupFactory = new ListenerGroupFactory(this.dispatchListenerSet);
        // The dispatcher built from the listener group is shared widely: by the config binding,
        // the request pipeline, the RTB, third-party and custom renderers, ad rendering, web-view
        // signals, the HTML adapter and the request handler.
        this.dispatcherProvider = DoubleCheckProvider.of(new DispatcherFactory(mainExecutor, this.config.sdkConfigProvider, this.listenerGroupFactory, 2));
        // Request configuration from requestModule and the app context. It underlies the config
        // reader, the cookie setting, the network config and several renderer factories below.
        this.requestConfigProvider = DoubleCheckProvider.of(new RequestConfigFactory(requestModule, this.config.contextProvider, 2));
        this.configReaderFactory = new ConfigReaderFactory(this.requestConfigProvider);
        this.configReaderBindingProvider = DoubleCheckProvider.of(new EventBindingFactory(this.requestConfigProvider, this.configReaderFactory, 6));
        this.dispatcherConfigProvider = DoubleCheckProvider.of(new ListenerBindingFactory(this.dispatcherProvider, this.requestConfigProvider, 2));
        this.gestureFactory = new GestureFactory(mainExecutor, 4);
        this.gestureBindingFactory = new EventBindingFactory(this.gestureFactory, this.config.sdkConfigProvider, 9);
        this.lifecycleProvider = DoubleCheckProvider.of(new LifecycleFactory(this.config.requestIdProvider, this.config.clockProvider, this.requestParamsFactory, 0));
        // Links the request id provider with the lifecycle provider and, unlike most providers
        // here, is not wrapped with DoubleCheckProvider.of. requestStateFactory, the response
        // parser and the eventModule-based listener factories near the end all read it.
        this.requestStateProvider = ProviderLinks.link(this.config.requestIdProvider, this.lifecycleProvider, 1);
        this.requestStateFactory = new RequestStateFactory(this.requestStateProvider);
        // The first of many factories assembled here for the signal factory set; all of these must
        // exist before signalFactories is filled.
        this.responseParserFactory = new AdResponseParserFactory(this.config.contextProvider, this.requestStateFactory, this.config.userAgentProvider,
                this.requestStateProvider, this.signalListenerProvider, this.requestParamsFactory, this.adUnitProvider, this.config.networkStateProvider);
        this.rendererSelectionFactory = new RendererFactory(this.config.adIdProvider, this.requestParamsFactory, this.config.contextProvider, this.config.deviceIdProvider, 3);
        this.requestConfigBindingFactory = new ListenerBindingFactory(this.config.requestIdProvider, this.requestParamsFactory, 4);
        // A one-element set holding only the local CallbackExecutors background executor, not
        // config.backgroundExecutor. closedListenerFactory and configSnapshotFactory receive it.
        List backgroundProviders = new ArrayList<>(1);
        List backgroundCollections = Collections.emptyList();
        backgroundProviders.add(backgroundExecutor);
        this.backgroundExecutorSet = new ProviderSet(backgroundProviders, backgroundCollections);
        this.closedListenerFactory = new ClosedListenerFactory(mainExecutor, this.config.contextProvider, this.backgroundExecutorSet, 4);
        this.reportingFactory = new ReportingFactory(mainExecutor, this.config.locationProvider, this.config.appSetIdProvider, this.config.batteryProvider, 2);
        this.requestConfigCacheFactory = new CacheBindingFactory(this.requestConfigProvider, mainExecutor, 4);
        this.configSnapshotFactory = new ConfigSnapshotFactory(this.backgroundExecutorSet, 2);
        this.requestIdFactory = new RequestIdFactory(requestModule);
        this.trackingFactory = new TrackingFactory(this.requestIdFactory, 4);
        this.contextBindingFactory = new ContextBindingFactory(this.config.contextProvider, mainExecutor, 8);
        this.impressionListenerFactory = new ImpressionListenerFactory(this.configReaderFactory, this.configReaderBindingProvider, this.config.contextProvider, 5);
        this.requestParamsServiceFactory = new ServiceFactory(this.requestParamsInstance, 8);
        this.appEventFactory = new AppEventFactory(mainExecutor, this.requestParamsFactory, this.config.backgroundExecutor, this.config.clockProvider, 2);
        this.contextCallbackFactory = new CallbackBindingFactory(mainExecutor, this.config.contextProvider, 4);
        this.impressionBindingProvider = DoubleCheckProvider.of(new ImpressionListenerFactory(this.config.webViewProvider, this.config.contextProvider, mainExecutor, 2));
        this.impressionEventFactory = new EventBindingFactory(this.impressionBindingProvider, mainExecutor, 8);
        this.coreServiceFactory = new CoreServiceFactory(mainExecutor, this.config.contextProvider, this.config.backgroundExecutor, this.config.sdkVersion, 2);
        this.overlayFactory = new OverlayFactory(mainExecutor, this.config.contextProvider, 4);
        this.pingFactory = new PingFactory(mainExecutor, 1);
        this.showListenerFactory = new ShowListenerFactory(this.config.packageManagerProvider, mainExecutor, this.config.contextProvider, 3);
        this.mainServiceFactory = new ServiceFactory(mainExecutor, 7);
        this.trackingConfigFactory = new TrackingFactory(this.config.eventLoggerProvider, 3);
        this.signalListenerFactory = new SignalListenerFactory(mainExecutor, this.config.deviceIdProvider, 4);
        this.batchProvider = DoubleCheckProvider.of(new BatchFactory(this.config.locationProvider, 2));
        this.signalRequestFactory = new SignalRequestFactory(mainExecutor, this.config.sdkConfigProvider, backgroundExecutor,
                this.config.windowManagerProvider, this.requestConfigProvider, this.requestParamsFactory, this.batchProvider,
                this.config.locationProvider, this.config.displayProvider, 1);
        this.deferredCallbackFactory = new CallbackBindingFactory(mainExecutor, this.config.contextProvider, 6);
        // Like requestParams, targeting may be null and is wrapped the same way. Only
        // inspectorFactory receives the resulting factory.
        Factory targetingFactoryInstance = InstanceProvider.createNullable(targeting);
        this.targetingInstance = (InstanceProvider) targetingFactoryInstance;
        this.inspectorFactory = new InspectorFactory(targetingFactoryInstance, 4);
        this.timerBindingFactory = new TimerBindingFactory(this.timingProvider, this.configValueProvider, 6);
        this.backgroundReportingFactory = new ReportingFactory(mainExecutor, this.config.audioProvider, this.requestParamsFactory, backgroundExecutor, 3);
        this.overlayBindingFactory = new OverlayFactory(mainExecutor, this.config.requestContextProvider, 3);
        this.mediationSignalFactory = new MediationSignalFactory(mainExecutor, this.config.sdkConfigProvider, backgroundExecutor,
                this.requestConfigProvider, this.requestParamsFactory, this.config.settingsInstance, 0);
        this.requestParamsCallbackFactory = new CallbackBindingFactory(mainExecutor, this.requestParamsFactory, 5);
        this.sessionFactory = new SessionFactory(this.config.contextProvider, this.config.deviceIdProvider, this.config.sdkConfigProvider);
        this.dismissBindingFactory = new DismissListenerFactory(mainExecutor, this.requestParamsFactory, this.config.dismissConfigProvider, 4);
        this.contextSettingFactory = new SettingFactory(this.config.contextProvider, 7);
        this.browserFactory = new BrowserFactory(this.config.contextProvider, mainExecutor, this.requestParamsFactory, this.config.backgroundExecutor, 3);
        this.serviceBindingFactory = new ServiceFactory(mainExecutor, 6);
        this.topicsFactory = new TopicsFactory(this.config.contextProvider);
        this.topicsSignalFactory = new TopicsSignalFactory(this.config.appInfoProvider, this.config.contextProvider, mainExecutor,
                this.config.sdkConfigProvider, this.topicsFactory, this.requestParamsFactory, 0);
        // The builder arguments match the calls that follow: one addCollectionProvider and 37
        // addProvider calls. Adding or removing an entry means changing the matching count. Two
        // entries come straight from config (adIdProvider and sharedSignalProvider) rather than
        // from fields.
        ProviderSetBuilder signalFactories = new ProviderSetBuilder(37, 1);
        signalFactories.addCollectionProvider(this.gestureBindingFactory);
        signalFactories.addProvider(this.responseParserFactory);
        signalFactories.addProvider(this.rendererSelectionFactory);
        signalFactories.addProvider(this.requestConfigBindingFactory);
        signalFactories.addProvider(this.closedListenerFactory);
        signalFactories.addProvider(this.reportingFactory);
        signalFactories.addProvider(this.requestConfigCacheFactory);
        signalFactories.addProvider(this.configSnapshotFactory);
        signalFactories.addProvider(this.trackingFactory);
        signalFactories.addProvider(this.contextBindingFactory);
        signalFactories.addProvider(this.impressionListenerFactory);
        signalFactories.addProvider(this.requestParamsServiceFactory);
        signalFactories.addProvider(this.appEventFactory);
        signalFactories.addProvider(this.contextCallbackFactory);
        signalFactories.addProvider(this.impressionEventFactory);
        signalFactories.addProvider(this.coreServiceFactory);
        signalFactories.addProvider(this.config.adIdProvider);
        signalFactories.addProvider(this.overlayFactory);
        signalFactories.addProvider(this.config.sharedSignalProvider);
        signalFactories.addProvider(this.pingFactory);
        signalFactories.addProvider(this.showListenerFactory);
        signalFactories.addProvider(this.mainServiceFactory);
        signalFactories.addProvider(this.trackingConfigFactory);
        signalFactories.addProvider(this.signalListenerFactory);
        signalFactories.addProvider(this.signalRequestFactory);
        signalFactories.addProvider(this.deferredCallbackFactory);
        signalFactories.addProvider(this.inspectorFactory);
        signalFactories.addProvider(this.timerBindingFactory);
        signalFactories.addProvider(this.backgroundReportingFactory);
        signalFactories.addProvider(this.overlayBindingFactory);
        signalFactories.addProvider(this.mediationSignalFactory);
        signalFactories.addProvider(this.requestParamsCallbackFactory);
        signalFactories.addProvider(this.sessionFactory);
        signalFactories.addProvider(this.dismissBindingFactory);
        signalFactories.addProvider(this.contextSettingFactory);
        signalFactories.addProvider(this.browserFactory);
        signalFactories.addProvider(this.serviceBindingFactory);
        signalFactories.addProvider(this.topicsSignalFactory);
        // signalGathererFactory is the only consumer of this set in this class.
        this.signalFactorySet = signalFactories.build();
        // A second ConfigSnapshotFactory, built from config.configSnapshotSource rather than the
        // background executor set. The gatherer, ad fetcher, first-party service, ad rendering,
        // network adapter and HTML adapter all share this provider.
        this.configSnapshotProvider = DoubleCheckProvider.of(new ConfigSnapshotFactory(this.config.configSnapshotSource, 4));
        this.signalGathererFactory = new SignalGathererFactory(this.config.contextProvider, this.signalFactorySet,
                this.configSnapshotProvider, this.config.signalGathererConfigProvider);
        // coreServiceProvider feeds coreServiceConfigProvider here and coreRenderModeProvider near
        // the end. The config provider becomes the only collection entry of a set with no single
        // providers, which is then wrapped as coreServiceSetProvider.
        this.coreServiceProvider = DoubleCheckProvider.of(new CoreServiceFactory(this.config.requestIdProvider, this.config.networkStateProvider,
                this.requestParamsFactory, this.configValueProvider, 1));
        this.coreServiceConfigProvider = DoubleCheckProvider.of(new ConfigValueFactory(this.coreServiceProvider, 2));
        List coreServiceProviders = Collections.emptyList();
        List coreServiceCollections = new ArrayList<>(1);
        coreServiceCollections.add(this.coreServiceConfigProvider);
        this.coreServiceSet = new ProviderSet(coreServiceProviders, coreServiceCollections);
        this.coreServiceSetProvider = DoubleCheckProvider.of(new ServiceFactory(this.coreServiceSet, 3));
        // Takes eleven inputs, including signalGathererFactory and coreServiceSetProvider, which
        // is why both chains are finished first. pipelineMonitorFactory and
        // adRequestHandlerProvider both receive this factory.
        this.requestPipelineFactory = new RequestPipelineFactory(this.dispatcherProvider, this.config.backgroundExecutor, this.configReaderFactory,
                this.appContextFactory, this.configReaderBindingProvider, this.dispatcherConfigProvider, this.config.appInfoProvider,
                this.timingProvider, this.signalGathererFactory, this.requestParamsFactory, this.coreServiceSetProvider);
        this.pipelineMonitorFactory = new PipelineMonitorFactory(this.config.contextProvider, this.requestPipelineFactory,
                this.signalCacheProvider, this.signalSourceFactory, this.config.appInfoProvider);
        // The result provider from the monitor backs two bindings on the main executor:
        // pipelineResultListenerProvider here and pipelineCallbackProvider near the end.
        this.pipelineResultProvider = DoubleCheckProvider.of(new ResultListenerFactory(this.pipelineMonitorFactory, this.config.appInfoProvider, 3));
        this.pipelineResultListenerProvider = DoubleCheckProvider.of(new AdapterBindingFactory(this.pipelineResultProvider, mainExecutor, 6));
        // Five single providers (event listener set, adapter callback, click listener, request
        // click listener, pipeline result listener) and two collection providers (load listener
        // set and load listener). The counts equal the initial capacities.
        List eventProviders = new ArrayList<>(5);
        List eventCollections = new ArrayList<>(2);
        eventProviders.add(this.adEventListenerSetFactory);
        eventProviders.add(this.adapterCallbackProvider);
        eventProviders.add(this.clickListenerProvider);
        eventCollections.add(this.loadListenerSetFactory);
        eventCollections.add(this.loadListenerFactory);
        eventProviders.add(this.requestClickListenerFactory);
        eventProviders.add(this.pipelineResultListenerProvider);
        this.adEventListenerSet = new ProviderSet(eventProviders, eventCollections);
        // eventEmitter() returns the value of this provider, so the emitter depends on every entry
        // of adEventListenerSet.
        this.adEventEmitterProvider = DoubleCheckProvider.of(new ListenerSetFactory(listenerModule, this.adEventListenerSet, 2));
        // Receives both background executors, config.backgroundExecutor and the local
        // CallbackExecutors one, in that order, plus the shared config snapshot and ad unit
        // providers.
        this.adFetcherFactory = new AdFetcherFactory(this.config.settingsInstance, this.config.contextProvider, this.config.backgroundExecutor,
                this.requestParamsFactory, backgroundExecutor, this.configSnapshotProvider, this.adUnitProvider);
        this.npaSettingFactory = new NpaSettingFactory(this.config.consent, 1);
        this.inspectorServerDataFactory = new GestureFactory(this.config.requestContextProvider, 0);
        // Two string-keyed command entries, each checked with requireNonNull the same way as the
        // pipeline sources map. The map is the first argument of commandHandlerFactory.
        AbstractMap measurementCommands = new LinkedHashMap<>(CollectionSizes.capacity(2));
        Objects.requireNonNull(this.npaSettingFactory, "provider");
        measurementCommands.put("setAppMeasurementNPA", this.npaSettingFactory);
        Objects.requireNonNull(this.inspectorServerDataFactory, "provider");
        measurementCommands.put("setInspectorServerData", this.inspectorServerDataFactory);
        this.measurementCommandMap = new ProviderMap(measurementCommands);
        this.cookieSettingFactory = new SettingFactory(this.requestConfigProvider, 2);
        this.renderInBrowserFactory = new RenderModeFactory(this.config.eventLoggerProvider, 0);
        this.contentUrlOptOutProvider = DoubleCheckProvider.of(new ConfigValueFactory(this.config.appInfoProvider, 1));
        this.contentVerticalOptOutFactory = new SettingFactory(this.config.appInfoProvider, 1);
        this.measurementConsentFactory = new ServiceFactory(this.config.contextProvider, 0);
        this.inspectorGestureFactory = new InspectorFactory(this.config.requestContextProvider, 0);
        this.testModeFactory = new InspectorFactory(this.config.requestContextProvider, 1);
        // Unlike the other providers here it is wrapped with SingleCheckProvider.of, not
        // DoubleCheckProvider.of.
        this.privacyApiConsentProvider = SingleCheckProvider.of(ConsentFactories.PRIVACY_API_CONSENT);
        this.topicsInvokerFactory = new TopicsInvokerFactory(this.topicsFactory, 0);
        // The size argument 9 equals the number of put calls that follow. Together with the
        // measurement map, this map is everything commandHandlerFactory is built from, so a new
        // command needs a put here and a larger size.
        ProviderMapBuilder settingCommands = new ProviderMapBuilder(9);
        settingCommands.put("setCookie", this.cookieSettingFactory);
        settingCommands.put("setRenderInBrowser", this.renderInBrowserFactory);
        settingCommands.put("contentUrlOptedOutSetting", this.contentUrlOptOutProvider);
        settingCommands.put("contentVerticalOptedOutSetting", this.contentVerticalOptOutFactory);
        settingCommands.put("setAppMeasurementConsentConfig", this.measurementConsentFactory);
        settingCommands.put("setInspectorGesture", this.inspectorGestureFactory);
        settingCommands.put("setTestMode", this.testModeFactory);
        settingCommands.put("setPrivacyPreservingApiConsent", this.privacyApiConsentProvider);
        settingCommands.put("invokeGetTopicsApiWithRecordObservation", this.topicsInvokerFactory);
        this.settingCommandMap = settingCommands.build();
        this.commandHandlerFactory = new CommandHandlerFactory(this.measurementCommandMap, this.settingCommandMap);
        this.responseFetcherFactory = new ResponseFetcherFactory(this.config.httpClientProvider, this.config.responseStoreProvider,
                this.config.signalGathererConfigProvider, this.config.impressionStoreProvider);
        // One response cache provider is shared by the server transaction, recursive renderer, ad
        // rendering and request handler providers.
        this.responseCacheProvider = DoubleCheckProvider.of(new ResponseCacheFactory(requestModule, this.configValueProvider, 1));
        // Needs responseFetcherFactory and responseCacheProvider from the lines just above. The
        // response loader, recursive renderer, renderer resolver and ad rendering factories all
        // use the resulting transaction provider.
        this.serverTransactionProvider = DoubleCheckProvider.of(new ServerTransactionFactory(serverConfig, this.config.requestIdProvider,
                this.responseFetcherFactory, this.responseCacheProvider, this.config.transactionStoreProvider));
        this.adFormatFactory = new AdFormatFactory(requestModule);
        this.webViewPoolProvider = DoubleCheckProvider.of(RenderFactories.WEB_VIEW_POOL);
        this.adResponseLoaderProvider = DoubleCheckProvider.of(new AdResponseLoaderFactory(this.serverTransactionProvider, this.config.backgroundExecutor,
                this.requestStateFactory, this.config.userAgentProvider, this.requestConfigProvider, this.adFormatFactory,
                this.webViewPoolProvider, this.config.requestIdProvider, this.config.webViewProvider, 1));
        // create is used, not createNullable, because owner is set by its field initializer.
        // ownerFactory goes to five factories: the RTB adapter, the third-party event factory, the
        // first-party renderer, the custom renderer context and the custom tabs renderer.
        Factory ownerFactory = InstanceProvider.create(this.owner);
        this.ownerInstance = (InstanceProvider) ownerFactory;
        this.rtbAdapterFactory = new RtbAdapterFactory(this.requestConfigProvider, ownerFactory);
        this.rtbConfigFactory = new RtbConfigFactory(this.batchProvider, this.config.locationProvider);
        this.rtbInterstitialRendererFactory = new RtbInterstitialRendererFactory(this.dispatcherProvider, this.config.rendererConfigProvider,
                this.rtbAdapterFactory, this.rtbConfigFactory, 1);
        this.thirdPartyEventFactory = new AppEventFactory(this.requestConfigProvider, this.config.backgroundExecutor, ownerFactory, mainExecutor, 1);
        this.thirdPartyRendererFactory = new ThirdPartyRendererFactory(this.dispatcherProvider, this.config.rendererConfigProvider,
                this.config.thirdPartyConfigProvider, this.thirdPartyEventFactory);
        this.firstPartyServiceProvider = DoubleCheckProvider.of(new CoreServiceFactory(this.config.contextProvider, this.config.sdkConfigProvider,
                this.config.deviceInfo, this.configSnapshotProvider, 0));
        this.loggerConfigFactory = new ConfigValueFactory(this.config.logger, 3);
        // The first-party loader runs on ExecutorProviders.LIGHTWEIGHT and also takes
        // config.adClickListenerFactory, the shared request queue and the logger config built on
        // the previous line.
        this.firstPartyResponseLoaderProvider = DoubleCheckProvider.of(new AdResponseLoaderFactory(ExecutorProviders.LIGHTWEIGHT,
                this.requestConfigProvider, this.config.webViewProvider, this.firstPartyServiceProvider, this.config.backgroundExecutor,
                this.config.adClickListenerFactory, this.requestQueueProvider, this.loggerConfigFactory, this.config.responseDelayProvider, 0));
        this.firstPartyRendererFactory = new FirstPartyRendererFactory(this.requestConfigProvider, this.config.backgroundExecutor,
                this.requestParamsFactory, this.config.browserConfigProvider, ownerFactory, this.firstPartyResponseLoaderProvider,
                this.config.responseDelayProvider);
        this.customRendererSourceFactory = new CustomRendererSourceFactory(rendererModule);
        this.customRendererContextFactory = new CustomRendererContextFactory(ownerFactory);
        this.customRendererFactory = new RendererFactory(this.dispatcherProvider, this.config.rendererConfigProvider,
                this.customRendererSourceFactory, this.customRendererContextFactory, 2);
        this.customTabsRendererFactory = new BrowserFactory(this.requestConfigProvider, this.config.browserConfigProvider, ownerFactory,
                this.config.eventLoggerProvider, 1);
        // The recursive renderer's depth, config and listener factories come straight from the
        // request, renderer and listener modules. It also shares the server transaction and
        // response cache providers with the other renderers.
        this.recursionDepthFactory = new RecursionDepthFactory(requestModule);
        this.recursiveConfigFactory = new RecursiveConfigFactory(rendererModule);
        this.recursiveListenerFactory = new RecursiveListenerFactory(listenerModule);
        this.recursiveRendererFactory = new RecursiveRendererFactory(this.config.settingsInstance, this.recursionDepthFactory,
                this.recursiveConfigFactory, this.recursiveListenerFactory, this.serverTransactionProvider, this.responseCacheProvider);
        // Six renderer factories keyed by string name; the size argument 6 matches the six put
        // calls. The built map, wrapped as rendererMapProvider, goes to both the resolver and the
        // ad rendering factory.
        ProviderMapBuilder renderers = new ProviderMapBuilder(6);
        renderers.put("RtbRendererInterstitial", this.rtbInterstitialRendererFactory);
        renderers.put("ThirdPartyRenderer", this.thirdPartyRendererFactory);
        renderers.put("FirstPartyRenderer", this.firstPartyRendererFactory);
        renderers.put("CustomRenderer", this.customRendererFactory);
        renderers.put("CustomTabsRenderer", this.customTabsRendererFactory);
        renderers.put("RecursiveRenderer", this.recursiveRendererFactory);
        this.rendererMap = renderers.build();
        this.rendererMapProvider = DoubleCheckProvider.of(new ServiceFactory(this.rendererMap, 1));
        this.rendererResolverFactory = new RendererResolverFactory(this.config.sdkConfigProvider, this.rendererMapProvider,
                this.serverTransactionProvider, this.adResponseLoaderProvider);
        // Takes the renderer resolver, so the resolver has to be built first. Through
        // adEventEmitterProvider it also depends on the whole ad event listener set.
        this.adRenderingFactory = new AdRenderingFactory(this.config.contextProvider, this.dispatcherProvider, this.serverTransactionProvider,
                this.adEventEmitterProvider, this.adResponseLoaderProvider, this.config.transactionStoreProvider, this.rendererMapProvider,
                this.config.sdkConfigProvider, this.responseCacheProvider, this.configSnapshotProvider, this.rendererResolverFactory);
        this.viewListenerFactory = new ViewListenerFactory(eventModule, this.requestStateProvider, 0);
        this.adapterSignalListenerProvider = DoubleCheckProvider.of(new SignalListenerFactory(this.adapterBindingProvider, mainExecutor, 2));
        // Two single providers and no collections. The set is wrapped as a batch provider that the
        // request handler receives.
        List viewProviders = new ArrayList<>(2);
        List viewCollections = Collections.emptyList();
        viewProviders.add(this.viewListenerFactory);
        viewProviders.add(this.adapterSignalListenerProvider);
        this.viewListenerSet = new ProviderSet(viewProviders, viewCollections);
        this.viewListenerBatchProvider = DoubleCheckProvider.of(new BatchFactory(this.viewListenerSet, 0));
        // Wraps a literal null; the request handler receives it as one of its inputs.
        this.nullInstance = (InstanceProvider) InstanceProvider.createNullable(null);
        this.networkContextFactory = new NetworkContextFactory(this.config.contextProvider);
        this.screenMetricsFactory = new ScreenMetricsFactory(this.config.screenInfo);
        // Uses the static ReportingModule.NETWORK_CONFIG and TimingFactories.UPTIME. The network
        // signal and network client factories both build on this factory.
        this.networkRequestFactory = new NetworkRequestFactory(this.config.contextProvider, mainExecutor, ReportingModule.NETWORK_CONFIG,
                this.config.networkInfo, this.screenMetricsFactory, this.config.networkTypeProvider, TimingFactories.UPTIME,
                this.config.configSnapshotSource, 0);
        this.networkSignalFactory = new NetworkSignalFactory(this.networkContextFactory, this.networkRequestFactory,
                this.config.configSnapshotSource, this.config.contextProvider, this.config.backgroundExecutor);
        this.networkConfigFactory = new NetworkConfigFactory(this.requestConfigProvider);
        this.networkClientFactory = new NetworkClientFactory(this.networkConfigFactory, this.networkRequestFactory);
        this.networkAdapterFactory = new NetworkAdapterFactory(this.config.contextProvider, this.requestParamsFactory, this.networkClientFactory,
                this.config.sdkConfigProvider, this.signalCacheProvider, this.configSnapshotProvider);
        // Single "Network" entry, wrapped as a NamedProviderMap rather than a ProviderMap.
        // adapterRegistryFactory pairs it with the listener registry.
        AbstractMap networkAdapters = new LinkedHashMap<>(CollectionSizes.capacity(1));
        networkAdapters.put("Network", this.networkAdapterFactory);
        this.networkAdapterMap = new NamedProviderMap(networkAdapters);
        this.requestStateListenerFactory = new ListenerBindingFactory(eventModule, this.requestStateProvider);
        this.adapterTimerProvider = DoubleCheckProvider.of(new TimerBindingFactory(this.adapterBindingProvider, mainExecutor, 4));
        this.reportingServiceProvider = DoubleCheckProvider.of(new ReportingServiceFactory(this.config.contextProvider, this.requestParamsFactory,
                this.config.backgroundExecutor, this.config.appInfoProvider, this.config.appSetIdProvider, this.config.configSnapshotSource));
        this.reportingListenerProvider = DoubleCheckProvider.of(new ReportingListenerFactory(reportingModule, this.reportingServiceProvider, 1));
        this.cacheDispatcherProvider = DoubleCheckProvider.of(new DispatcherFactory(this.cacheBindingProvider, mainExecutor, this.impressionProvider, 1));
        this.requestListenerSetFactory = new RequestListenerSetFactory(listenerCallbackModule, this.storageProvider);
        this.adListenerBindingFactory = new AdListenerBindingFactory(listenerModule, 1);
        this.clickCacheFactory = new CacheBindingFactory(this.requestClickProvider, mainExecutor, 3);
        this.appStateFactory = new AppStateFactory(this.config.contextProvider, this.config.packageManagerProvider);
        this.appStateStorageProvider = DoubleCheckProvider.of(new StorageBindingFactory(this.appStateFactory, mainExecutor, 3));
        // Six single providers (request state listener, adapter timer, reporting listener, cache
        // dispatcher, click cache, app state storage) and two collection providers (request
        // listener set and ad listener binding); these match the capacities.
        List adapterProviders = new ArrayList<>(6);
        List adapterCollections = new ArrayList<>(2);
        adapterProviders.add(this.requestStateListenerFactory);
        adapterProviders.add(this.adapterTimerProvider);
        adapterProviders.add(this.reportingListenerProvider);
        adapterProviders.add(this.cacheDispatcherProvider);
        adapterCollections.add(this.requestListenerSetFactory);
        adapterCollections.add(this.adListenerBindingFactory);
        adapterProviders.add(this.clickCacheFactory);
        adapterProviders.add(this.appStateStorageProvider);
        this.adapterListenerSet = new ProviderSet(adapterProviders, adapterCollections);
        // The listener registry over the adapter listener set is shared by adapterRegistryFactory
        // and htmlAdapterFactory.
        this.listenerRegistryFactory = new ListenerRegistryFactory(this.adapterListenerSet);
        this.adapterRegistryFactory = new AdapterRegistryFactory(this.networkAdapterMap, this.listenerRegistryFactory);
        // Web-view chain: context factory, then signal factory, then a signal source factory
        // paired with the dispatcher.
        this.webViewContextFactory = new WebViewContextFactory(this.config.contextProvider, this.config.sdkConfigProvider);
        this.webViewSignalFactory = new WebViewSignalFactory(this.webViewContextFactory);
        this.webViewSignalSourceFactory = new WebViewSignalSourceFactory(this.webViewSignalFactory, this.dispatcherProvider);
        // HTML chain: context and metrics factories, then the signal factory, then the adapter
        // factory. The metrics factory reuses screenMetricsFactory from the network chain.
        this.htmlContextFactory = new HtmlContextFactory(this.config.contextProvider, this.config.sdkConfigProvider);
        this.htmlMetricsFactory = new HtmlMetricsFactory(this.config.contextProvider, this.config.packageInfo, this.config.storeInfo, this.screenMetricsFactory);
        this.htmlSignalFactory = new HtmlSignalFactory(this.htmlContextFactory, this.htmlMetricsFactory);
        this.htmlAdapterFactory = new HtmlAdapterFactory(this.listenerRegistryFactory, this.htmlSignalFactory, this.dispatcherProvider,
                this.requestParamsFactory, this.config.backgroundExecutor, this.config.configSnapshotSource, this.configSnapshotProvider,
                this.config.contextProvider);
        // Every one of the thirteen inputs is assigned above; reordering any of them below this
        // statement would pass a null reference instead. requestHandler() returns this provider's
        // value.
        this.adRequestHandlerProvider = DoubleCheckProvider.of(new AdRequestHandlerFactory(this.adFetcherFactory, this.requestParamsFactory,
                this.dispatcherProvider, this.commandHandlerFactory, this.adRenderingFactory, this.viewListenerBatchProvider, this.nullInstance,
                this.networkSignalFactory, this.requestPipelineFactory, this.adapterRegistryFactory, this.responseCacheProvider,
                this.webViewSignalSourceFactory, this.htmlAdapterFactory));
        // The fields from here on are not inputs to the request handler or the event emitter. They
        // are public and reachable through the owner reference that each request subcomponent
        // receives.
        this.clickListenerSetFactory = new ClickListenerSetFactory(listenerCallbackModule, this.storageProvider);
        this.adClickListenerFactory = new AdClickListenerFactory(listenerModule, 0);
        this.reportingBindingFactory = new ReportingListenerFactory(eventModule, this.requestStateProvider, 0);
        this.openListenerSetFactory = new OpenListenerSetFactory(listenerCallbackModule, this.storageProvider);
        this.openListenerFactory = new OpenListenerFactory(listenerModule, 2);
        // The task queue provider from ExecutorProviders is read only by taskQueueSettingFactory
        // in this class.
        this.taskQueueProvider = DoubleCheckProvider.of(ExecutorProviders.TASK_QUEUE);
        this.taskQueueSettingFactory = new SettingFactory(this.taskQueueProvider, 5);
        this.requestTimeoutFactory = new RequestTimeoutFactory(requestModule);
        this.responseCacheBindingFactory = new ResponseCacheFactory(eventModule, this.requestStateProvider, 0);
        this.adapterEventProvider = DoubleCheckProvider.of(new EventBindingFactory(this.adapterBindingProvider, mainExecutor, 5));
        this.impressionListenerSetFactory = new ImpressionListenerFactory(listenerCallbackModule, this.storageProvider);
        this.leaveListenerFactory = new LeaveListenerFactory(listenerModule, 0);
        this.secondaryClickListenerFactory = new AdClickListenerFactory(listenerModule, 1);
        this.leaveBindingFactory = new LeaveBindingFactory(eventModule, this.requestStateProvider, 1);
        this.adapterBindingCallbackProvider = DoubleCheckProvider.of(new AdapterBindingFactory(this.adapterBindingProvider, mainExecutor, 3));
        this.closedListenerSetFactory = new ClosedListenerFactory(listenerCallbackModule, this.storageProvider);
        this.metadataListenerFactory = new MetadataListenerFactory(listenerModule, 0);
        this.secondaryLoadListenerFactory = new LoadListenerFactory(listenerModule, 1);
        this.rewardListenerFactory = new RewardListenerFactory(listenerModule, 1);
        this.requestStateConfigProvider = DoubleCheckProvider.of(new RequestConfigFactory(eventModule, this.requestStateProvider, 0));
        this.coreRenderModeProvider = DoubleCheckProvider.of(new RenderModeFactory(this.coreServiceProvider, 1));
        this.adapterResultProvider = DoubleCheckProvider.of(new ResultListenerFactory(this.adapterBindingProvider, mainExecutor, 2));
        this.cacheLifecycleProvider = DoubleCheckProvider.of(new LifecycleFactory(this.cacheBindingProvider, mainExecutor, this.impressionProvider, 2));
        this.rewardListenerSetFactory = new RewardListenerSetFactory(listenerCallbackModule, this.storageProvider, 1);
        this.videoListenerFactory = new VideoListenerFactory(listenerModule, 1);
        this.primaryAdListenerBindingFactory = new AdListenerBindingFactory(listenerModule, 0);
        this.pipelineCallbackProvider = DoubleCheckProvider.of(new CallbackBindingFactory(this.pipelineResultProvider, mainExecutor, 3));
        this.showListenerSetFactory = new ShowListenerFactory(listenerCallbackModule, this.storageProvider);
        this.videoEventFactory = new VideoEventFactory(listenerModule, 1);
        // No single providers and two collection providers: the show listener set and the video
        // event factory. videoSettingProvider is built on this set.
        List videoProviders = Collections.emptyList();
        List videoCollections = new ArrayList<>(2);
        videoCollections.add(this.showListenerSetFactory);
        videoCollections.add(this.videoEventFactory);
        this.videoListenerSet = new ProviderSet(videoProviders, videoCollections);
        this.videoSettingProvider = DoubleCheckProvider.of(new SettingFactory(this.videoListenerSet, 4));
        this.primaryVideoEventFactory = new VideoEventFactory(listenerModule, 0);
        this.emptyListenerFactory = new EmptyListenerFactory();
        this.adPingFactory = new PingFactory(listenerModule, 3);
        this.adConfigValueFactory = new ConfigValueFactory(listenerModule, 11);
        // One collection provider and no single providers, wrapped as adConfigSettingProvider.
        List adConfigProviders = Collections.emptyList();
        List adConfigCollections = new ArrayList<>(1);
        adConfigCollections.add(this.adConfigValueFactory);
        this.adConfigSet = new ProviderSet(adConfigProviders, adConfigCollections);
        this.adConfigSettingProvider = DoubleCheckProvider.of(new SettingFactory(this.adConfigSet, 3));
        this.secondaryMetadataListenerFactory = new MetadataListenerFactory(listenerModule, 1);
        this.primaryRewardListenerFactory = new RewardListenerFactory(listenerModule, 0);
    }

    /**
     * Returns whatever adRequestHandlerProvider yields, cast to AdRequestHandler; a value of any
     * other type throws ClassCastException.
     */
    @Override
    public final AdRequestHandler requestHandler() {
        return (AdRequestHandler) adRequestHandlerProvider.get();
    }

    /**
     * Returns the value of adEventEmitterProvider, cast to AdEventEmitter, which gathers the event
     * listener set built in the constructor.
     */
    @Override
    public final AdEventEmitter eventEmitter() {
        return (AdEventEmitter) adEventEmitterProvider.get();
    }

    /**
     * Builds a new subcomponent on every call. It shares config and this component through owner,
     * so only adConfiguration and responseModule differ per request.
     */
    @Override
    public final RequestSubcomponent newRequestSubcomponent(AdConfigurationModule adConfiguration, ResponseModule responseModule) {
        return new RequestSubcomponentImpl(config, owner, adConfiguration, responseModule);
    }
}
