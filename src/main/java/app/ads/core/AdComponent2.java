/*
 * Builds the ad component's object graph in one constructor and then answers the AdComponentBase
 * getters from that graph. The constructor turns an AppComponent5 and several module objects into
 * factories and providers, and each one is built from fields assigned above it, so the order of
 * assignments is the dependency order. Groups of providers are gathered into MapProvider,
 * SetProvider and builder-made collections, and those collections feed larger factories further
 * down. Two long chains end in the componentProvider and adsLoader fields, which getComponents and
 * getAdLoader read. The constructor must finish before any getter is called, because the getters
 * dereference fields that are only set inside it.
 */
package app.ads.core;

import adapters.AdapterFactories;
import collect.MapSizing;
import factories.ProviderCombiner;
import hosts.HostFactories;
import hosts.HostModule;
import init.InitializerFactory;
import init.SignalCollectorFactory;
import renderers.RendererFactories;
import settings.SettingsModule;
import shared.SharedFactories;
import sources.SourceModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Objects;

/**
 * Wires the ad component's providers and hands out the objects built from them.
 */
public final class AdComponent2 extends AdComponentBase {

    /**
     * Set to this as the constructor's first step. Later code reads it through selfRef, and
     * createSession passes it to each new session object.
     */
    public final AdComponent2 self;
    
    /**
     * The AppComponent5 passed in. Most factories below take their context, clock, executors,
     * version info and flag providers from its fields, so it is assigned before any of them is
     * built.
     */
    public final AppComponent5 config;
    /**
     * The module's sdkInfo and the contextFactory built from it come through this field. It is
     * assigned before contextFactory because that factory takes it directly.
     */
    public final AppContextModule appContext;
    /**
     * getEnvironment reads its adEnvironment field. Many setup factories near the end of the
     * constructor also take it as their first argument.
     */
    public final DataSourceModule dataSource;
    /**
     * The fields from here down to bundleSetup are public and not final, so code holding this
     * object can reassign them after construction. Objects already built in the constructor keep
     * whatever references they were given.
     */
    public ContextFactory contextFactory;
    public WrapperFactory contextWrapper;
    public Provider adConfigProvider;
    public Provider clockProvider;
    public Provider signalProvider;
    public RequestBuilderFactory requestBuilder;
    public MediaTrackerFactory mediaTracker;
    public TimerFactory timerScheduler;
    public Provider appContextProvider;
    public Provider networkProvider;
    public Provider signalsProvider;
    public Provider rendererProvider;
    public MapProvider signalSet;
    public SignalRegistryFactory signalRegistry;
    public Provider signalsHolder;
    public SetProvider rendererList;
    public Provider topicsProvider;
    public SetProvider adapterList;
    public Provider configProvider;
    public Provider adapterProvider;
    public Provider wrapperProvider;
    public Provider settingsProvider;
    public LoaderFactory loaderFactory;
    public Provider renderAccess;
    public SessionStoreFactory sessionStore;
    public ConsentManagerFactory consentManager;
    public CookieManagerFactory cookieManager;
    public PolicyManagerFactory policyManager;
    public Provider consentProvider;
    public SetProvider consentList;
    public RenderManagerFactory renderManager;
    public Provider sdkProvider;
    public MeasurementSetupFactory measurementSetup;
    public InspectorSetupFactory inspectorSetup;
    public MapProvider eventHandlers;
    public Provider topicsSource;
    public CookieRegistrarFactory cookieRegistrar;
    public RendererSetupFactory rendererSetup;
    public Provider optOutProvider;
    public CookieRegistrarFactory verticalOptOutSetup;
    public TimerFactory consentSetup;
    public InspectorTaskFactory gestureSetup;
    public InspectorTaskFactory testModeSetup;
    public Provider privacyConsentProvider;
    public TopicsApiFactory topicsApi;
    public TopicsHandlerFactory topicsHandler;
    public MapProvider handlerMap;
    public HandlerDispatchFactory handlerDispatch;
    public RenderStateFactory renderStateFactory;
    public Provider adProvider;
    public Provider rendererFactoryProvider;
    public Provider loaderProvider;
    public LoadingTaskFactory loadingTask;
    public InstanceProvider environment;
    public Provider sessionProvider;
    public Provider dispatchProvider;
    public Provider storeProvider;
    public Provider eventProvider;
    public Provider timeoutProvider;
    public PreloadFactory preloadManager;
    public BannerSetupFactory bannerSetup;
    public Provider cacheProvider;
    public FallbackFactory fallbackRenderer;
    public AggregateFactory aggregateProvider;
    public Provider auctionProvider;
    public Provider scoreProvider;
    public InspectorSetupFactory eventSource;
    public ConsentProviderFactory eventCollector;
    public Provider executionProvider;
    public Provider sizeProvider;
    public EventSetupFactory eventSetup;
    public GeoFactory geoProvider;
    public MediaSetupFactory mediaSetup;
    public FallbackFactory webViewBridge;
    public SetProvider bannerRenderer;
    public NativeRendererFactory nativeRenderer;
    public InterstitialFactory interstitialRenderer;
    public StoreFactory videoRenderer;
    public ConfigFactory fetchHandler;
    public UiBinderFactory uiBinder;
    public WrapperFactory screenTracker;
    public AdSizeFactory adSize;
    public EventFactory bidder;
    public TimerFactory sessionSetup;
    public DeviceHelperFactory deviceHelper;
    public DispatchFactory urlHandler;
    public Provider rewardProvider;
    public ConsentProviderFactory rewardSetup;
    public BiddingFactory biddingSetup;
    public NetworkSetupFactory networkSetup;
    public IntentFactory intentLauncher;
    public TopicsFactory assetSetup;
    public TimerFactory sessionCleanup;
    public WrapperFactory pixelTracker;
    public LoaderProviderFactory layoutBuilder;
    public Provider permissionProvider;
    public InitializerFactory sdkInitializer;
    public DispatchFactory viewFactory;
    public InstanceProvider scopeHandle;
    public InspectorTaskFactory bundleSetup;
    /**
     * From here on every field is final, so each one is assigned exactly once and only in the
     * constructor, in the order its dependencies require.
     */
    public final CacheLoaderFactory cacheLoader;
    public final InterstitialFactory attributionSetup;
    public final NetworkSetupFactory logSetup;
    public final CaptureFactory captureLoader;
    public final DispatchFactory gestureListener;
    public final ExceptionReporterFactory exceptionReporter;
    public final WrapperProviderFactory adMeta;
    public final CookieRegistrarFactory appCheck;
    public final CookieSetupFactory cookieSetup;
    public final TimerFactory sessionTimer;
    public final LifecycleFactory lifecycleTracker;
    /**
     * Gives renderPipeline its inputs. It holds 37 single entries plus one collection entry, built
     * with SetProviderBuilder in the constructor.
     */
    public final SetProvider componentList;
    public final PipelineFactory renderPipeline;
    public final Provider userAgentProvider;
    public final Provider mediaProvider;
    public final SetProvider mediaList;
    public final Provider trackingProvider;
    public final CoordinatorFactory renderCoordinator;
    public final LoadCoordinatorFactory loadCoordinator;
    public final Provider deviceProvider;
    public final Provider reportProvider;
    public final SetProvider serviceList;
    /**
     * Read by getComponents. It is built last in a chain that runs through renderPipeline,
     * renderCoordinator, loadCoordinator, deviceProvider, reportProvider and serviceList.
     */
    public final Provider componentProvider;
    public final TimingFactory timingTracker;
    public final Provider ignoreProvider;
    public final Provider uaProvider;
    /**
     * Wraps this component itself. pathResolver, playerSetup, parserSetup and firstPartyRenderer
     * receive it while the constructor is still running.
     */
    public final InstanceProvider selfRef;
    public final PathResolverFactory pathResolver;
    public final PlayerProviderFactory playerFactory;
    public final WrapperProviderFactory playerSetup;
    public final PlayerProviderFactory auxPlayer;
    public final EventFactory playerRouter;
    public final ParserFactory parserSetup;
    public final DataParserFactory dataParser;
    public final GatewayFactory adGateway;
    public final Provider fileProvider;
    public final ClockFactory appLifecycle;
    public final Provider remoteProvider;
    public final AdRendererFactory firstPartyRenderer;
    public final RouteFactory routeSetup;
    public final RuleFactory ruleSetup;
    public final RecursiveRendererFactory recursiveRenderer;
    public final MapProvider rendererMap;
    public final Provider rendererSupplier;
    public final PlannerFactory adPlanner;
    public final SlotFillerFactory slotFiller;
    public final SlotSetupFactory slotSetup;
    public final Provider bridgeProvider;
    public final SetProvider bridgeList;
    public final Provider jsonProvider;
    /**
     * Built from null in the constructor and passed on to the AdsLoaderFactory.
     */
    public final InstanceProvider callbackRef;
    public final HostCheckerFactory hostChecker;
    public final PurposeFactory purposeSetup;
    public final AdRendererFactory adRenderer;
    public final AssemblerFactory adAssembler;
    public final TokenFactory sessionTokenSetup;
    public final RequestSenderFactory requestSender;
    public final NetworkAdapterFactory networkAdapter;
    /**
     * Maps the single key "Network" to networkAdapter. auctionRunner uses it together with
     * providerRegistry.
     */
    public final PlainMapProvider adapterRegistry;
    public final FallbackFactory mediaPreloader;
    public final Provider storageProvider;
    public final Provider bannerProvider;
    public final Provider nativeProvider;
    public final Provider interstitialProvider;
    public final SignalCollectorFactory signalCollector;
    public final TrackingFactory trackingSetup;
    public final StoreFactory clickHandler;
    public final ViewabilityFactory viewabilityTracker;
    public final Provider videoProvider;
    public final SetProvider providerList;
    public final RegistryFactory providerRegistry;
    public final AuctionFactory auctionRunner;
    public final StorageSetupFactory storageSetup;
    public final CacheSetupFactory cacheSetup;
    public final TokenSetupFactory tokenSetup;
    public final PingFactory pingSetup;
    public final UrlBuilderFactory urlBuilder;
    public final DispatchSetupFactory dispatchSetup;
    public final ScheduleFactory scheduleSetup;
    /**
     * Read by getAdLoader. It is the last factory in the ad-loading chain and takes thirteen
     * constructor arguments drawn from across the graph.
     */
    public final Provider adsLoader;
    public final BridgeSetupFactory bridgeSetup;
    public final ReportFactory reportSetup;
    public final NativeProviderFactory eventLogger;
    public final PathResolverFactory fileResolver;
    public final HeaderFactory headerSetup;
    public final Provider idProvider;
    public final PermissionFactory idSetup;
    public final TimeFactory timeSetup;
    public final AdProviderFactory layoutSetup;
    public final Provider secondaryProvider;
    public final EventFactory webViewSetup;
    public final UrlSetupFactory urlSetup;
    public final ReportFactory errorReporter;
    public final SizeSetupFactory sizeSetup;
    public final Provider bannerSizeProvider;
    public final NativeRendererFactory interstitialSetup;
    public final FlowFactory consentFlow;
    public final BannerSetupFactory bannerFlow;
    public final LoadFlowFactory loadFlow;
    public final Provider signalSourceProvider;
    public final Provider trackerProvider;
    public final Provider poolProvider;
    public final Provider configSource;
    public final FetchSetupFactory fetchSetup;
    public final MediaRouterFactory mediaRouter;
    public final TrackingFactory impressionSetup;
    public final Provider attachProvider;
    public final TopicsFactory assetFetcher;
    public final ScrollFactory scrollSetup;
    public final SetProvider scrollList;
    public final Provider layoutProvider;
    public final ScrollFactory touchSetup;
    public final DispatcherFactory dispatcherSetup;
    public final IntentFactory intentSetup;
    public final ClockFactory pageSetup;
    public final SetProvider pageList;
    public final Provider pageProvider;
    public final FlowFactory flowSetup;
    public final LoadFlowFactory loadSetup;

    /**
     * Takes two HostModule arguments, instanceHolder and hostSource, next to each other. Swapping
     * them at a call site still compiles, but instanceHolder reaches only loadingTask while
     * hostSource feeds many setup factories. bundleHolder and sessionMeta go through
     * InstanceProvider.ofNullable, so callers may pass null for them.
     */
    public AdComponent2(
            AppComponent5 component,
            SourceModule sourceHolder,
            HostModule instanceHolder,
            SettingsModule settingsSource,
            HostModule hostSource,
            DataSourceModule dataSource,
            AppContextModule appContext,
            TagModule tagHolder,
            BundleModule bundleHolder,
            SessionMetadata sessionMeta) {
        // Must come before selfRef is built further down, which wraps this.self. If self were
        // still null at that point, the wrapper would carry null.
        this.self = this;
        // These three assignments come before any factory, because nearly every later constructor
        // call reads config, appContext or dataSource.
        this.config = component;
        this.appContext = appContext;
        this.dataSource = dataSource;

        // This is the root context factory. contextWrapper, clockProvider, requestBuilder and many
        // later factories take it, so it is built before all of them.
        this.contextFactory = new ContextFactory(this.appContext);
        // The same WrapperFactory class is also built with uiBinder and with
        // config.rendererSettingsProvider, using other trailing numbers. The class name alone
        // therefore does not identify which wrapper a field holds.
        this.contextWrapper = new WrapperFactory(contextFactory, 2);
        // Wrapped by CachedProviders.of. getConfig casts this provider's get() result to AdConfig,
        // so the factory must produce that type.
        this.adConfigProvider = CachedProviders.of(new ConfigFactory(config.flagsProvider, 4));

        this.clockProvider = CachedProviders.of(new ClockFactory(contextFactory, 7));
        // Needs clockProvider and contextWrapper, which is why both are assigned above.
        // requestBuilder, storeProvider, topicsProvider and geoProvider all consume this provider.
        this.signalProvider = CachedProviders.of(new SignalFactory(this.config.preferencesProvider,
                this.config.deviceInfo,
                this.contextFactory,
                this.clockProvider,
                contextWrapper));
        // Takes adConfigProvider and signalProvider, so it depends on every step above it.
        // adsLoader later receives it as its first argument.
        this.requestBuilder = new RequestBuilderFactory(this.config.packageInfo,
                this.config.context,
                this.config.versionInfo,
                contextFactory,
                contextWrapper,
                this.adConfigProvider,
                this.signalProvider);


        // Built before networkProvider, which takes it. renderCoordinator reuses the same instance
        // later on.
        this.mediaTracker = new MediaTrackerFactory(this.config.context);

        this.timerScheduler = new TimerFactory(contextFactory, 5);

        // Wraps a shared static factory from SharedFactories rather than building a new one.
        // networkProvider, configProvider, cacheLoader and renderCoordinator read it.
        this.appContextProvider = CachedProviders.of(SharedFactories.contextSource);

        // Needs mediaTracker, timerScheduler and appContextProvider. All three are built on the
        // lines just above for that reason.
        this.networkProvider = CachedProviders.of(new NetworkFactory(
                this.config.context,
                this.mediaTracker,
                this.config.versionInfo,
                this.timerScheduler,
                this.appContextProvider));

        this.signalsProvider = CachedProviders.of(HostFactories.signals);
        this.rendererProvider = CachedProviders.of(RendererFactories.renderer);

        this.signalSet = new MapProvider(new LinkedHashMap<Object, Object>(MapSizing.capacityFor(2)) {

            {
                put(SignalType.SIGNALS, Objects.requireNonNull(signalsProvider, "provider"));
                put(SignalType.RENDERER, Objects.requireNonNull(rendererProvider, "provider"));
            }
        });

        // Combines networkProvider with the two-entry signalSet. signalsHolder wraps it next, and
        // that holder goes into the second list of consentList.
        this.signalRegistry = new SignalRegistryFactory(this.networkProvider, this.signalSet);
        this.signalsHolder = CachedProviders.of(new HolderFactory(CommonFactories.executor, signalRegistry, 5));


        // The first list holds two static factories from the adapter and source modules. The
        // second constructor argument is an empty list, and topicsProvider consumes the result.
        this.rendererList = new SetProvider(new ArrayList<Object>(2) {

            {

                add(AdapterFactories.adapterRenderer);

                add(SourceModule.sourceRenderer);
            }
        }, Collections.emptyList());

        this.topicsProvider = CachedProviders.of(new TopicsFactory(this.signalProvider,
                this.rendererList,
                this.config.executorProvider,
                2));

        // A one-entry list holding DefaultFactories.adapter. It is passed to AdapterFactory below
        // together with configProvider.
        this.adapterList = new SetProvider(new ArrayList<Object>(1) {

            {

                add(DefaultFactories.adapter);
            }
        }, Collections.emptyList());

        this.configProvider = CachedProviders.of(new ConfigSourceFactory(appContextProvider, 2));
        this.adapterProvider = CachedProviders.of(new AdapterFactory(adapterList, configProvider, 1));
        // Needs topicsProvider and adapterProvider, so it has to follow both. It becomes the first
        // entry of consentList.
        this.wrapperProvider = CachedProviders.of(new WrapperProviderFactory(topicsProvider,
                CommonFactories.executor,
                adapterProvider,
                2));

        this.settingsProvider = CachedProviders.of(new SettingsProviderFactory(this.config.sharedPrefsProvider, this.config.packageInfo, 2));

        // Kept in a local variable as well as the field, because the anonymous list in consentList
        // adds it by the name loaderFactory. Inside that anonymous class the name resolves to this
        // local, which is the same object as the field.
        LoaderFactory loaderFactory = new LoaderFactory(hostSource,
                settingsProvider,
                1);
        this.loaderFactory = loaderFactory;

        this.renderAccess = CachedProviders.of(SourceModule.renderAccessFactory);
        this.sessionStore = new SessionStoreFactory(this.config.context);
        // These four factories form a chain: sessionStore feeds consentManager, consentManager
        // feeds cookieManager, and cookieManager feeds policyManager. loadCoordinator reuses
        // consentManager later, so the shared instance also has to exist before that point.
        this.consentManager = new ConsentManagerFactory(this.sessionStore, this.config.connectivityProvider);
        this.cookieManager = new CookieManagerFactory(this.consentManager, this.config.clock);
        this.policyManager = new PolicyManagerFactory(this.renderAccess, this.cookieManager);

        this.consentProvider = CachedProviders.of(new ConsentProviderFactory(this.policyManager, CommonFactories.executor, 7));

        // The first list gets wrapperProvider and consentProvider, and the second gets
        // signalsHolder and loaderFactory. renderManager takes this whole collection, and
        // sdkProvider is built on renderManager.
        this.consentList = new SetProvider(new ArrayList<Object>(2) {

            {

                add(wrapperProvider);

                add(consentProvider);
            }
        }, new ArrayList<Object>(2) {

            {

                add(signalsHolder);

                add(loaderFactory);
            }
        });

        this.renderManager = new RenderManagerFactory(consentList);

        // Many later factories take this provider, including renderCoordinator, scoreProvider,
        // both player factories, adGateway, slotFiller, tokenSetup, scheduleSetup and adsLoader.
        // It therefore has to stay above all of them.
        this.sdkProvider = CachedProviders.of(new SdkProviderFactory(CommonFactories.executor,
                this.config.backgroundExecutor,
                this.renderManager,
                2));

        this.measurementSetup = new MeasurementSetupFactory(this.config.measurementFactory, 1);
        this.inspectorSetup = new InspectorSetupFactory(this.config.inspectorProvider, 0);

        // Maps two command strings to measurementSetup and inspectorSetup, in insertion order. The
        // keys are plain string literals, so any lookup must spell them exactly the same way.
        this.eventHandlers = new MapProvider(new LinkedHashMap<Object, Object>(MapSizing.capacityFor(2)) {

            {
                put("setAppMeasurementNPA", Objects.requireNonNull(measurementSetup, "provider"));
                put("setInspectorServerData", Objects.requireNonNull(inspectorSetup, "provider"));
            }
        });


        // Many factories below take this provider, among them cookieRegistrar, aggregateProvider,
        // scoreProvider, videoRenderer, sdkInitializer, pathResolver, parserSetup and
        // sessionTokenSetup.
        this.topicsSource = CachedProviders.of(new TopicsSourceFactory(appContext, this.config.context, 2));


        this.cookieRegistrar = new CookieRegistrarFactory(this.topicsSource, 2);

        this.rendererSetup = new RendererSetupFactory(this.config.rendererSettingsProvider, 0);

        // optOutProvider is wrapped with CachedProviders.of, but verticalOptOutSetup next to it is
        // passed unwrapped. The handler map below holds both forms.
        this.optOutProvider = CachedProviders.of(new ClockFactory(this.config.clock, 1));
        this.verticalOptOutSetup = new CookieRegistrarFactory(this.config.clock, 1);

        this.consentSetup = new TimerFactory(this.config.context, 0);
        this.gestureSetup = new InspectorTaskFactory(this.config.inspectorProvider, 0);
        this.testModeSetup = new InspectorTaskFactory(this.config.inspectorProvider, 1);
        // Built with OnceProviders.of instead of CachedProviders.of. It goes into the handler map
        // under the setPrivacyPreservingApiConsent key.
        this.privacyConsentProvider = OnceProviders.of(DefaultFactories.privacyConsent);
        this.topicsApi = new TopicsApiFactory(this.config.context);

        this.topicsHandler = new TopicsHandlerFactory(topicsApi, 0);

        // Its size argument, 9, matches the nine put calls that follow. These calls, unlike the
        // anonymous maps above, do not wrap their values in requireNonNull, so every value must
        // already be assigned.
        MapProviderBuilder handlers = new MapProviderBuilder(9);
        handlers.put("setCookie", cookieRegistrar);
        handlers.put("setRenderInBrowser", rendererSetup);
        handlers.put("contentUrlOptedOutSetting", optOutProvider);
        handlers.put("contentVerticalOptedOutSetting", verticalOptOutSetup);
        handlers.put("setAppMeasurementConsentConfig", consentSetup);
        handlers.put("setInspectorGesture", gestureSetup);
        handlers.put("setTestMode", testModeSetup);
        handlers.put("setPrivacyPreservingApiConsent", privacyConsentProvider);
        handlers.put("invokeGetTopicsApiWithRecordObservation", topicsHandler);
        this.handlerMap = handlers.build();


        // Receives both string-keyed maps: the two-entry eventHandlers and the nine-entry
        // handlerMap. adsLoader later takes this dispatch factory.
        this.handlerDispatch = new HandlerDispatchFactory(this.eventHandlers, this.handlerMap);

        // Built only from config's executor and handler providers. rendererFactoryProvider is its
        // consumer.
        this.renderStateFactory = new RenderStateFactory(
                this.config.scheduledExecutor,
                this.config.threadPoolProvider,
                this.config.uiExecutor,
                this.config.handlerProvider);

        this.adProvider = CachedProviders.of(new AdProviderFactory(appContext, this.clockProvider, 1));

        // tagHolder enters the graph only here. This provider is read by uaProvider,
        // recursiveRenderer, adPlanner and slotFiller.
        this.rendererFactoryProvider = CachedProviders.of(new RendererProviderFactory(tagHolder,
                this.config.executorProvider,
                this.renderStateFactory,
                this.adProvider,
                this.config.webViewFactory));

        this.loaderProvider = CachedProviders.of(new LoaderProviderFactory(this.config.context, this.config.deviceInfo, 5));

        // The instanceHolder argument is used only here. The result is the first entry of
        // serviceList.
        this.loadingTask = new LoadingTaskFactory(instanceHolder,
                this.loaderProvider,
                5);

        // bundleHolder may be null, hence ofNullable. sessionProvider and sessionSetup read this
        // field.
        this.environment = (InstanceProvider) InstanceProvider.ofNullable(bundleHolder);

        // Many later providers build on sessionProvider: dispatchProvider, bridgeProvider,
        // storageProvider, secondaryProvider, bannerSizeProvider and poolProvider.
        this.sessionProvider = CachedProviders.of(new SessionProviderFactory(this.networkProvider,
                this.environment,
                4));

        this.dispatchProvider = CachedProviders.of(new DispatchFactory(this.sessionProvider,
                CommonFactories.executor,
                2));


        this.storeProvider = CachedProviders.of(new StoreFactory(this.signalProvider, this.config.preferencesProvider, 2));

        this.eventProvider = CachedProviders.of(new EventFactory(this.configProvider,
                this.config.handlerProvider,
                this.config.deviceInfo,
                3));

        // Needs storeProvider and eventProvider from the two statements above. The same pair is
        // passed again to interstitialProvider and configSource.
        this.timeoutProvider = CachedProviders.of(new TimeoutFactory(this.storeProvider,
                CommonFactories.executor,
                this.eventProvider,
                0));

        this.preloadManager = new PreloadFactory(hostSource, this.settingsProvider);
        this.bannerSetup = new BannerSetupFactory(dataSource, 0);

        // Uses the same TimeoutFactory class as timeoutProvider but different inputs and number.
        // fallbackRenderer and clickHandler both take it.
        this.cacheProvider = CachedProviders.of(new TimeoutFactory(this.config.inspectorProvider,
                this.contextFactory,
                this.clockProvider,
                1));
        this.fallbackRenderer = new FallbackFactory(this.cacheProvider,
                CommonFactories.executor,
                1);
        this.aggregateProvider = new AggregateFactory(this.topicsSource);
        // Combines topicsSource with aggregateProvider. bidder and renderCoordinator both take
        // this auctionProvider.
        this.auctionProvider = CachedProviders.of(new ConsentProviderFactory(topicsSource, aggregateProvider, 6));

        this.scoreProvider = CachedProviders.of(new FallbackFactory(this.sdkProvider,
                topicsSource,
                2));

        this.eventSource = new InspectorSetupFactory(CommonFactories.executor, 4);

        // This is the collection entry passed to components.addCollection below. The other 37
        // entries are added one at a time with add.
        this.eventCollector = new ConsentProviderFactory(this.eventSource, this.config.backgroundExecutor, 9);

        this.executionProvider = CachedProviders.of(new ExecutionFactory(this.config.executorProvider,
                this.config.deviceInfo,
                this.contextFactory,
                0));

        // Combines config.executorProvider with executionProvider. The result is shared by
        // eventSetup, geoProvider, slotSetup, mediaPreloader, eventLogger, layoutSetup, sizeSetup
        // and signalSourceProvider.
        this.sizeProvider = ProviderCombiner.create(this.config.executorProvider, this.executionProvider, 1);

        this.eventSetup = new EventSetupFactory(this.sizeProvider);

        // Needs eventSetup and sizeProvider from just above, plus loaderProvider, contextFactory
        // and signalProvider from earlier. All of them must be assigned before this line.
        this.geoProvider = new GeoFactory(this.config.context,
                this.eventSetup,
                this.config.userAgentSource,
                this.sizeProvider,
                this.loaderProvider,
                this.contextFactory,
                this.signalProvider,
                this.config.adIdProvider);

        this.mediaSetup = new MediaSetupFactory(this.config.lifecycleListenersProvider,
                this.contextFactory,
                this.config.context,
                this.config.gmsVersionProvider,
                3);

        this.webViewBridge = new FallbackFactory(this.config.executorProvider, this.contextFactory, 4);
        // Holds the single entry contextWrapper and an empty second list. nativeRenderer and
        // fetchHandler share this collection.
        this.bannerRenderer = new SetProvider(new ArrayList<Object>(1) {

            {
                add(contextWrapper);
            }
        }, Collections.emptyList());

        this.nativeRenderer = new NativeRendererFactory(CommonFactories.executor,
                this.config.context,
                this.bannerRenderer,
                4);

        this.interstitialRenderer = new InterstitialFactory(CommonFactories.executor,
                this.config.packageManagerProvider,
                this.config.configManager,
                this.config.displayMetricsProvider,
                2);

        this.videoRenderer = new StoreFactory(this.topicsSource,
                CommonFactories.executor,
                4);

        this.fetchHandler = new ConfigFactory(bannerRenderer, 2);

        this.uiBinder = new UiBinderFactory(appContext);

        this.screenTracker = new WrapperFactory(this.uiBinder, 4);

        this.adSize = new AdSizeFactory(this.config.context, CommonFactories.executor, 8);

        // Built from aggregateProvider and auctionProvider, which are both based on topicsSource.
        // It is added to the component list.
        this.bidder = new EventFactory(this.aggregateProvider,
                this.auctionProvider,
                this.config.context,
                5);

        // Uses environment, which may wrap a null bundleHolder. It is added to the component list
        // like the surrounding factories.
        this.sessionSetup = new TimerFactory(environment, 8);


        this.deviceHelper = new DeviceHelperFactory(CommonFactories.executor,
                this.contextFactory,
                this.config.versionInfo,
                this.config.deviceInfo,
                2);

        this.urlHandler = new DispatchFactory(CommonFactories.executor, this.config.context, 4);

        this.rewardProvider = CachedProviders.of(new EventFactory(this.config.webViewCacheProvider,
                this.config.context,
                CommonFactories.executor,
                2));

        this.rewardSetup = new ConsentProviderFactory(rewardProvider, CommonFactories.executor, 8);

        this.biddingSetup = new BiddingFactory(CommonFactories.executor,
                this.config.context,
                this.config.versionInfo,
                this.config.locationFactory,
                2);

        this.networkSetup = new NetworkSetupFactory(CommonFactories.executor, this.config.context, 4);

        this.intentLauncher = new IntentFactory(CommonFactories.executor, 1);

        this.assetSetup = new TopicsFactory(this.config.cookieManagerProvider,
                CommonFactories.executor,
                this.config.context,
                3);

        this.sessionCleanup = new TimerFactory(CommonFactories.executor, 7);
        this.pixelTracker = new WrapperFactory(this.config.rendererSettingsProvider, 3);
        this.layoutBuilder = new LoaderProviderFactory(CommonFactories.executor,
                this.config.gmsVersionProvider,
                4);
        this.permissionProvider = CachedProviders.of(new PermissionFactory(this.config.packageManagerProvider, 2));

        // Takes nine providers plus a trailing 1. permissionProvider is built on the line just
        // above so it can be passed here.
        this.sdkInitializer = new InitializerFactory(
                CommonFactories.executor,
                this.config.backgroundExecutor,
                this.contextWrapper,
                this.config.appStateProvider,
                this.topicsSource,
                this.contextFactory,
                this.permissionProvider,
                this.config.packageManagerProvider,
                this.config.deviceIdProvider,
                1);

        this.viewFactory = new DispatchFactory(CommonFactories.executor, this.config.context, 6);
        // sessionMeta may be null, hence ofNullable. bundleSetup, just below, is the only
        // consumer.
        this.scopeHandle = (InstanceProvider) InstanceProvider.ofNullable(sessionMeta);
        this.bundleSetup = new InspectorTaskFactory(scopeHandle, 4);

        this.cacheLoader = new CacheLoaderFactory(this.appContextProvider, this.clockProvider, 6);

        this.attributionSetup = new InterstitialFactory(CommonFactories.executor,
                this.config.attributionProvider,
                this.contextFactory,
                this.contextWrapper,
                3);

        this.logSetup = new NetworkSetupFactory(CommonFactories.executor, this.config.inspectorProvider, 3);

        this.captureLoader = new CaptureFactory(CommonFactories.executor,
                this.config.backgroundExecutor,
                this.contextWrapper,
                this.topicsSource,
                this.contextFactory,
                this.config.packageInfo,
                0);

        this.gestureListener = new DispatchFactory(CommonFactories.executor, this.contextFactory, 5);

        this.exceptionReporter = new ExceptionReporterFactory(this.config.context,
                this.config.gmsVersionProvider,
                this.config.backgroundExecutor);

        this.adMeta = new WrapperProviderFactory(CommonFactories.executor, this.contextFactory, this.config.sessionIdProvider, 4);

        this.appCheck = new CookieRegistrarFactory(this.config.context, 7);

        this.cookieSetup = new CookieSetupFactory(this.config.context,
                CommonFactories.executor,
                this.contextFactory,
                this.config.versionInfo,
                3);

        this.sessionTimer = new TimerFactory(CommonFactories.executor, 6);

        // The last of the individually built factories. It reuses topicsApi, which topicsHandler
        // also wraps.
        this.lifecycleTracker = new LifecycleFactory(this.config.clock,
                this.config.context,
                CommonFactories.executor,
                this.config.backgroundExecutor,
                this.topicsApi,
                this.contextFactory, 0);


        // 37 single providers plus one collection provider.
        SetProviderBuilder components = new SetProviderBuilder(37, 1);
        // The collection entry is added first. The 37 add calls that follow match the first
        // argument of the builder above.
        components.addCollection(eventCollector);
        components.add(geoProvider);
        components.add(mediaSetup);
        components.add(webViewBridge);
        components.add(nativeRenderer);
        components.add(interstitialRenderer);
        components.add(videoRenderer);
        components.add(fetchHandler);
        components.add(screenTracker);
        components.add(adSize);
        components.add(bidder);
        components.add(sessionSetup);
        components.add(deviceHelper);
        components.add(urlHandler);
        components.add(rewardSetup);
        components.add(biddingSetup);
        // Two of the 37 entries, here and two lines down, come straight from config rather than
        // being built in this constructor.
        components.add(config.lifecycleListenersProvider);
        components.add(networkSetup);
        components.add(config.listenersProvider);
        components.add(intentLauncher);
        components.add(assetSetup);
        components.add(sessionCleanup);
        components.add(pixelTracker);
        components.add(layoutBuilder);
        components.add(sdkInitializer);
        components.add(viewFactory);
        components.add(bundleSetup);
        components.add(cacheLoader);
        components.add(attributionSetup);
        components.add(logSetup);
        components.add(captureLoader);
        components.add(gestureListener);
        components.add(exceptionReporter);
        components.add(adMeta);
        components.add(appCheck);
        components.add(cookieSetup);
        components.add(sessionTimer);
        components.add(lifecycleTracker);
        this.componentList = components.build();

        // Needs componentList, so it must follow build() above. renderCoordinator takes the
        // resulting pipeline.
        this.renderPipeline = new PipelineFactory(
                this.config.context,
                this.componentList,
                this.adConfigProvider, this.config.uiExecutor);


        this.userAgentProvider = CachedProviders.of(new BiddingFactory(this.config.executorProvider,
                this.config.adIdProvider,
                this.contextFactory,
                this.clockProvider,
                1));

        this.mediaProvider = CachedProviders.of(new ClockFactory(this.userAgentProvider, 2));

        // Passes an empty first list and puts mediaProvider alone in the second. trackingProvider
        // then wraps this collection.
        this.mediaList = new SetProvider(Collections.emptyList(), new ArrayList<Object>(1) {

            {
                add(mediaProvider);
            }
        });

        this.trackingProvider = CachedProviders.of(new TimerFactory(this.mediaList, 3));

        // Gathers sdkProvider, renderPipeline, trackingProvider and eight other inputs. Both
        // loadCoordinator and adsLoader take the resulting coordinator.
        this.renderCoordinator = new CoordinatorFactory(
                this.sdkProvider,
                this.config.versionInfo,
                this.aggregateProvider,
                this.mediaTracker,
                this.auctionProvider,
                this.scoreProvider,
                this.config.clock,
                this.appContextProvider,
                this.renderPipeline,
                this.contextFactory,
                this.trackingProvider);

        // Reuses renderAccess and consentManager from earlier. deviceProvider wraps this
        // coordinator next.
        this.loadCoordinator = new LoadCoordinatorFactory(
                this.config.context,
                this.renderCoordinator,
                this.renderAccess,
                this.consentManager,
                this.config.clock);

        this.deviceProvider = CachedProviders.of(new DeviceProviderFactory(this.loadCoordinator, this.config.clock, 3));

        this.reportProvider = CachedProviders.of(new SessionProviderFactory(this.deviceProvider,
                CommonFactories.executor,
                6));

        // The first list ends with reportProvider, which sits at the end of the chain that starts
        // at renderCoordinator. The second list holds preloadManager and bannerSetup.
        this.serviceList = new SetProvider(new ArrayList<Object>(5) {

            {
                add(loadingTask);
                add(dispatchProvider);
                add(timeoutProvider);
                add(fallbackRenderer);
                add(reportProvider);
            }
        }, new ArrayList<Object>(2) {

            {
                add(preloadManager);
                add(bannerSetup);
            }
        });

        // Built from dataSource and serviceList. getComponents casts its get() result to
        // ComponentSet.
        this.componentProvider = CachedProviders.of(new LoadingTaskFactory(dataSource,
                this.serviceList,
                2));

        this.timingTracker = new TimingFactory(appContext);

        this.ignoreProvider = CachedProviders.of(FilterDefaults.ignoreList);

        // Takes ten arguments, including rendererFactoryProvider, timingTracker and
        // ignoreProvider. adPlanner and slotFiller both receive this provider.
        this.uaProvider = CachedProviders.of(new RemoteFactory(
                this.rendererFactoryProvider,
                this.config.versionInfo,
                this.eventSetup,
                this.config.userAgentSource,
                this.topicsSource,
                this.timingTracker,
                this.ignoreProvider,
                this.config.executorProvider,
                this.config.webViewCacheProvider,
                1));
        // Passes the component object while the constructor is still running. Fields assigned
        // after this line, up to the end of the constructor, are still null if anything reads them
        // through selfRef before construction finishes.
        this.selfRef = (InstanceProvider) InstanceProvider.of(this.self);

        this.pathResolver = new PathResolverFactory(topicsSource, this.config.requestQueueProvider, this.selfRef, 2);

        // This factory and auxPlayer below use the same class with the same first two arguments.
        // They differ in their mediation provider, mediationProvider here and rtbMediationProvider
        // there, and in their last argument, pathResolver here and playerSetup there.
        this.playerFactory = new PlayerProviderFactory(
                sdkProvider,
                this.config.adapterRegistryProvider,
                this.config.mediationProvider,
                this.pathResolver);

        this.playerSetup = new WrapperProviderFactory(topicsSource,
                config.requestQueueProvider,
                selfRef, 3);

        this.auxPlayer = new PlayerProviderFactory(
                sdkProvider,
                this.config.adapterRegistryProvider,
                this.config.rtbMediationProvider,
                this.playerSetup);


        // Combines the two player factories. It is stored under the ThirdPartyRenderer key of
        // rendererMap.
        this.playerRouter = new EventFactory(this.playerFactory, this.auxPlayer, this.contextFactory, 1);




        this.parserSetup = new ParserFactory(topicsSource, selfRef);

        this.dataParser = new DataParserFactory(permissionProvider, this.config.packageManagerProvider);

        // Gets parserSetup and dataParser from the two lines above. It is stored under the
        // RtbRendererRewarded key of rendererMap.
        this.adGateway = new GatewayFactory(
                sdkProvider,
                this.config.adapterRegistryProvider,
                parserSetup,
                dataParser,
                2);

        this.fileProvider = CachedProviders.of(new BiddingFactory(
                this.config.context,
                this.config.backgroundExecutor,
                this.config.fileStore,
                this.adConfigProvider,
                0));
        this.appLifecycle = new ClockFactory(this.config.lifecycleObserver, 3);
        // Needs fileProvider and appLifecycle from the lines just above. firstPartyRenderer is
        // built from this remoteProvider.
        this.remoteProvider = CachedProviders.of(new RemoteFactory(
                CommonFactories.timeSource,
                topicsSource,
                config.webViewCacheProvider,
                fileProvider,
                config.versionInfo,
                config.renderSettings,
                networkProvider,
                appLifecycle,
                config.adRequestCounter,
                0));
        this.firstPartyRenderer = new AdRendererFactory(topicsSource, config.versionInfo, contextFactory, config.requestQueueProvider, selfRef,
                remoteProvider, DefaultFactories.firstPartyConfig, config.adRequestCounter,
                1);
        this.routeSetup = new RouteFactory(appContext);
        this.ruleSetup = new RuleFactory(this.dataSource);


        // Reuses timingTracker, rendererFactoryProvider and adProvider, plus the two small
        // factories built just above. It is stored under the RecursiveRenderer key.
        this.recursiveRenderer = new RecursiveRendererFactory(
                this.config.packageInfo,
                this.routeSetup,
                this.ruleSetup,
                this.timingTracker,
                this.rendererFactoryProvider,
                this.adProvider);

        // Has four entries, matching capacityFor(4), and keeps insertion order. Each value passes
        // through requireNonNull, so all four renderer factories must be assigned above this line.
        this.rendererMap = new MapProvider(new LinkedHashMap<Object, Object>(MapSizing.capacityFor(4)) {

            {
                put("ThirdPartyRenderer", Objects.requireNonNull(playerRouter, "provider"));
                put("RtbRendererRewarded", Objects.requireNonNull(adGateway, "provider"));
                put("FirstPartyRenderer", Objects.requireNonNull(firstPartyRenderer, "provider"));
                put("RecursiveRenderer", Objects.requireNonNull(recursiveRenderer, "provider"));
            }
        });

        // Wraps rendererMap. adPlanner and slotFiller both take it, so the same renderer lookup
        // reaches both of them.
        this.rendererSupplier =
                CachedProviders.of(new TimerFactory(rendererMap, 1));

        this.adPlanner = new PlannerFactory(
                this.config.backgroundExecutor,
                this.rendererSupplier,
                this.rendererFactoryProvider,
                this.uaProvider);


        // Takes eleven dependencies, including componentProvider and adPlanner, so it must follow
        // both chains. adsLoader receives it.
        this.slotFiller = new SlotFillerFactory(
                this.config.context,
                sdkProvider,
                rendererFactoryProvider,
                componentProvider,
                uaProvider,
                config.webViewFactory,
                rendererSupplier,
                config.backgroundExecutor,
                adProvider,
                adConfigProvider,
                adPlanner);

        this.slotSetup = new SlotSetupFactory(sourceHolder, sizeProvider, 0);

        this.bridgeProvider = CachedProviders.of(new LoaderProviderFactory(this.sessionProvider, CommonFactories.executor, 2));
        // The first list holds slotSetup and bridgeProvider, and the second argument is an empty
        // list. jsonProvider is built from it.
        this.bridgeList = new SetProvider(new ArrayList<Object>(2) {

            {
                add(slotSetup);
                add(bridgeProvider);
            }
        }, Collections.emptyList());

        this.jsonProvider = CachedProviders.of(new PermissionFactory(bridgeList, 0));
        this.callbackRef = (InstanceProvider) InstanceProvider.ofNullable(null);


        this.hostChecker = new HostCheckerFactory(config.context);

        this.purposeSetup = new PurposeFactory(config.purposeConfig);

        // Shared by adAssembler and requestSender. purposeSetup, which it takes, is also reused by
        // urlBuilder.
        this.adRenderer = new AdRendererFactory(config.context,
                CommonFactories.executor,
                SettingsModule.defaultSettings,
                config.consentInfo,
                purposeSetup,
                config.consentStateProvider,
                SharedFactories.renderOptions,
                config.flagsProvider,
                0);


        this.adAssembler = new AssemblerFactory(
                hostChecker,
                adRenderer,
                config.flagsProvider,
                config.context,
                config.versionInfo);

        this.sessionTokenSetup = new TokenFactory(topicsSource);

        this.requestSender = new RequestSenderFactory(sessionTokenSetup,
                adRenderer);

        this.networkAdapter = new NetworkAdapterFactory(config.context,
                contextFactory,
                requestSender,
                config.backgroundExecutor,
                renderAccess,
                adConfigProvider);

        // Unlike the other maps in this constructor, the value is not passed through
        // requireNonNull. networkAdapter is assigned just above, so the entry is set at this
        // point.
        this.adapterRegistry = new PlainMapProvider(new LinkedHashMap<Object, Object>(MapSizing.capacityFor(1)) {

            {
                put("Network", networkAdapter);
            }
        });

        this.mediaPreloader = new FallbackFactory(sourceHolder, sizeProvider);
        this.storageProvider = CachedProviders.of(new CacheLoaderFactory(this.sessionProvider, CommonFactories.executor, 4));

        this.bannerProvider = CachedProviders.of(new BannerFactory(
                this.config.context,
                this.contextFactory,
                this.config.versionInfo,
                this.config.clock,
                this.config.configManager,
                this.config.flagsProvider));

        this.nativeProvider = CachedProviders.of(new NativeProviderFactory(settingsSource, this.bannerProvider, 1));

        this.interstitialProvider = CachedProviders.of(new SdkProviderFactory(this.storeProvider,
                CommonFactories.executor,
                this.eventProvider,
                1));

        this.signalCollector = new SignalCollectorFactory(hostSource, this.settingsProvider);
        this.trackingSetup = new TrackingFactory(dataSource, 1);

        this.clickHandler = new StoreFactory(this.cacheProvider, CommonFactories.executor, 3);
        this.viewabilityTracker = new ViewabilityFactory(config.context, config.cookieManagerProvider);
        this.videoProvider = CachedProviders.of(new SettingsProviderFactory(viewabilityTracker, CommonFactories.executor, 3));

        // The first list holds six providers and the second holds signalCollector and
        // trackingSetup. providerRegistry wraps it, and both auctionRunner and scheduleSetup use
        // that one registry.
        this.providerList = new SetProvider(new ArrayList<Object>(6) {

            {
                add(mediaPreloader);
                add(storageProvider);
                add(nativeProvider);
                add(interstitialProvider);
                add(clickHandler);
                add(videoProvider);
            }
        }, new ArrayList<Object>(2) {

            {
                add(signalCollector);
                add(trackingSetup);
            }
        });

        this.providerRegistry = new RegistryFactory(providerList);

        this.auctionRunner = new AuctionFactory(adapterRegistry, providerRegistry);

        this.storageSetup = new StorageSetupFactory(config.context, config.backgroundExecutor);

        this.cacheSetup = new CacheSetupFactory(storageSetup);

        // Chains storageSetup, then cacheSetup, then this factory, which also takes sdkProvider.
        // The result goes to adsLoader.
        this.tokenSetup = new TokenSetupFactory(cacheSetup, sdkProvider);

        this.pingSetup = new PingFactory(config.context, config.backgroundExecutor);

        this.urlBuilder = new UrlBuilderFactory(config.context,
                config.privacySettings,
                config.privacyController,
                purposeSetup);

        this.dispatchSetup = new DispatchSetupFactory(pingSetup, urlBuilder);

        // Combines providerRegistry with dispatchSetup, which is built from pingSetup and
        // urlBuilder, plus shared config providers. It is the last argument to adsLoader.
        this.scheduleSetup = new ScheduleFactory(
                providerRegistry,
                dispatchSetup,
                sdkProvider,
                contextFactory,
                config.versionInfo,
                config.flagsProvider,
                adConfigProvider,
                config.context);

        // Each argument is a field assigned earlier in the constructor. Moving this statement
        // above any of them would pass null or fail to compile for a final field that has not been
        // assigned yet.
        this.adsLoader = CachedProviders.of(new AdsLoaderFactory(
                requestBuilder,
                contextFactory,
                sdkProvider,
                handlerDispatch,
                slotFiller,
                jsonProvider,
                callbackRef,
                adAssembler,
                renderCoordinator,
                auctionRunner,
                adProvider,
                tokenSetup,
                scheduleSetup));

        // Built from the same hostSource and settingsProvider pair as preloadManager,
        // signalCollector, fileResolver, webViewSetup, interstitialSetup, fetchSetup and
        // assetFetcher. Each of those is a different factory class.
        this.bridgeSetup = new BridgeSetupFactory(hostSource, settingsProvider);

        this.reportSetup = new ReportFactory(dataSource, 0);
        this.eventLogger = new NativeProviderFactory(sourceHolder, sizeProvider, 0);
        this.fileResolver = new PathResolverFactory(hostSource, settingsProvider);

        this.headerSetup = new HeaderFactory(dataSource, 2);
        // Wraps the shared CommonFactories.idFactory. idSetup is built from this provider on the
        // next statement.
        this.idProvider = CachedProviders.of(CommonFactories.idFactory);

        this.idSetup = new PermissionFactory(idProvider, 1);

        this.timeSetup = new TimeFactory(appContext);

        this.layoutSetup = new AdProviderFactory(sourceHolder, sizeProvider, 0);

        this.secondaryProvider = CachedProviders.of(new ConsentProviderFactory(sessionProvider, CommonFactories.executor, 5));
        this.webViewSetup = new EventFactory(hostSource, settingsProvider);
        this.urlSetup = new UrlSetupFactory(dataSource, 0);
        this.errorReporter = new ReportFactory(dataSource, 1);
        this.sizeSetup = new SizeSetupFactory(sourceHolder, sizeProvider, 1);
        this.bannerSizeProvider = CachedProviders.of(new SessionProviderFactory(sessionProvider, CommonFactories.executor, 3));
        this.interstitialSetup = new NativeRendererFactory(hostSource, settingsProvider);
        this.consentFlow = new FlowFactory(dataSource, 0);
        this.bannerFlow = new BannerSetupFactory(dataSource, 1);
        this.loadFlow = new LoadFlowFactory(dataSource, 1);

        // Like slotSetup and sizeSetup, it takes sourceHolder and sizeProvider, here with the
        // trailing number 0.
        this.signalSourceProvider = CachedProviders.of(new TopicsSourceFactory(sourceHolder, sizeProvider, 0));
        this.trackerProvider = CachedProviders.of(new RendererSetupFactory(userAgentProvider, 1));
        this.poolProvider = CachedProviders.of(new DeviceProviderFactory(sessionProvider, CommonFactories.executor, 2));
        this.configSource = CachedProviders.of(new ExecutionFactory(storeProvider, CommonFactories.executor, eventProvider, 2));
        this.fetchSetup = new FetchSetupFactory(hostSource, settingsProvider, 1);

        this.mediaRouter = new MediaRouterFactory(dataSource, 1);
        this.impressionSetup = new TrackingFactory(dataSource, 0);
        this.attachProvider = CachedProviders.of(new DispatchFactory(deviceProvider, CommonFactories.executor, 3));

        this.assetFetcher = new TopicsFactory(hostSource, settingsProvider);
        this.scrollSetup = new ScrollFactory(dataSource, 1);

        // The first list is empty. assetFetcher and scrollSetup, built just above, form the second
        // list, and layoutProvider wraps the result.
        this.scrollList = new SetProvider(Collections.emptyList(), new ArrayList<Object>(2) {

            {
                add(assetFetcher);
                add(scrollSetup);
            }
        });

        this.layoutProvider = CachedProviders.of(new CookieRegistrarFactory(scrollList, 4));

        this.touchSetup = new ScrollFactory(dataSource, 0);
        this.dispatcherSetup = new DispatcherFactory();

        this.intentSetup = new IntentFactory(dataSource, 3);
        this.pageSetup = new ClockFactory(dataSource, 11);
        // Same shape as scrollList: an empty first list and pageSetup alone in the second.
        // pageProvider wraps it.
        this.pageList = new SetProvider(Collections.emptyList(), new ArrayList<Object>(1) {

            {
                add(pageSetup);
            }
        });
        this.pageProvider = CachedProviders.of(new CookieRegistrarFactory(pageList, 3));

        this.flowSetup = new FlowFactory(dataSource, 1);

        this.loadSetup = new LoadFlowFactory(dataSource, 0);
    }

    /**
     * Reads sdkInfo from the appContext module and passes it to SharedFactories.checkNotNull
     * before returning it. Nothing here builds or stores a copy of it.
     */
    @Override
    public final SdkInfo getSdkInfo() {
        SdkInfo adsSdkInfo = appContext.sdkInfo;
        SharedFactories.checkNotNull(adsSdkInfo);

        return adsSdkInfo;
    }

    /**
     * Calls get() on componentProvider and casts the result. A factory that returns any other type
     * makes this throw ClassCastException.
     */
    @Override
    public final ComponentSet getComponents() {
        return
                (ComponentSet) componentProvider.get();
    }

    /**
     * Builds a new AppComponent4 on every call, passing config and this component through self
     * along with the two arguments. Sessions are therefore not reused between calls.
     */
    @Override
    public final AdSession createSession(MeasurementSession measurementSession, SessionInfo sessionInfo) {
        return new AppComponent4(config, self, measurementSession, sessionInfo);
    }

    /**
     * Calls get() on the adsLoader provider and casts the result to AdLoader. That provider was
     * built last in the ad-loading chain of the constructor.
     */
    @Override
    public final AdLoader getAdLoader() {
        return
                (AdLoader) adsLoader.get();
    }

    /**
     * Returns the adEnvironment field of the dataSource module directly, without going through any
     * provider.
     */
    @Override
    public final AdEnvironment getEnvironment() {
        return dataSource.adEnvironment;
    }

    /**
     * Calls get() on adConfigProvider and casts the result to AdConfig. requestBuilder,
     * renderPipeline, slotFiller and networkAdapter were given this same provider during
     * construction.
     */
    @Override
    public final AdConfig getConfig() {
        return (AdConfig) adConfigProvider.get();
    }
}
