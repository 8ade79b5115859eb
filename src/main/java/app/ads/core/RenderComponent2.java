/*
 * Builds one rendering-level dependency graph. The constructor creates factory and provider
 * objects in dependency order and stores each node in a public field. Each node is fed the
 * application-wide providers from appComponent, the modules passed in, and nodes built by earlier
 * statements. Providers are grouped into lists, sets and keyed maps before they reach the
 * factories that consume them. adLoader() and renderingListener() expose the two roots, and
 * bannerComponent and nativeComponent create child components that receive appComponent and this
 * object. The statement order is a hard requirement: a non-final field read before its assignment
 * would pass null into a factory.
 */
package app.ads.core;

import adapters.AdapterModule;
import analytics.AnalyticsFactories;
import collect.CapacityUtils;
import common.ProviderCombiners;
import delegates.DelegateFactories;
import gestures.GestureModule;
import internal.RequestParcel;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import query.QueryInfoFactory;
import query.QueryListenerFactory;
import signals.SignalFactories;
import support.ListenerModule;
import support.SupportFactories;
import values.ValueFactories;

/**
 * The public fields are the graph's nodes. Factories built later receive them by reference, so the
 * object in a field at construction time is the one wired into every consumer.
 */
public final class RenderComponent2
        extends
            RenderingComponent
{

    /**
     * A field initializer runs before the constructor body. So this already points at the object
     * when the constructor wraps it in componentFactory, and when bannerComponent and
     * nativeComponent pass it to child components.
     */
    public final RenderComponent2 renderingComponent = this;

    /**
     * Source of the application-wide providers read throughout the constructor. Both child
     * components also receive this same instance.
     */
    public final AppComponent appComponent;
    /**
     * Kept as a field and also given to ModuleListenerFactory and RendererModuleFactory. Both
     * module-based nodes therefore read the same builder.
     */
    public final ProviderSetBuilder moduleBuilder;

    /**
     * The fields from here through queryInfo are not final, so outside code may reassign them.
     * Factories built in the constructor have already captured the objects assigned there, so a
     * later reassignment does not reach those factories.
     */
    public AdUnitIdFactory adUnitId;
    public DependencyProvider pinger;
    public DependencyProvider adUnitSetting;
    public DependencyProvider adFormat;
    public AdapterRegistryFactory adapterRegistry;
    public ContextWrapperFactory contextWrapper;
    public DependencyProvider stateHolder;
    public DependencyProvider networkClient;
    public DependencyProvider signalsSource;
    public DependencyProvider rendererSource;
    public ProviderMapFactory requestStageMap;
    public RequestStageFactory requestStageFactory;
    public DependencyProvider signalAggregator;
    public ProviderSetFactory touchListeners;
    public DependencyProvider clickHandler;
    public ProviderSetFactory defaultSignals;
    public DependencyProvider stateTracker;
    public DependencyProvider stateListener;
    public DependencyProvider requestPipeline;
    public DependencyProvider alarmScheduler;
    public AppEventFactory appEvent;
    public DependencyProvider gestureDetector;
    public SdkVersionFactory sdkVersion;
    public SdkInfoFactory sdkInfo;
    public SdkDetailsFactory sdkDetails;
    public SdkEnvironmentFactory sdkEnvironment;
    public DependencyProvider environmentSetting;
    public ProviderSetFactory signalSet;
    public SignalSourceFactory signalSource;
    public DependencyProvider adListener;
    public MeasurementSettingFactory npaSetting;
    public InspectorDataFactory inspectorServerData;
    public ProviderMapFactory measurementSettings;
    public DependencyProvider cookieManager;
    public CookieSettingFactory cookieSetting;
    public BrowserSettingFactory renderInBrowserSetting;
    public DependencyProvider contentUrlOptOutSetting;
    public CookieSettingFactory contentVerticalOptOutSetting;
    public ConsentConfigFactory consentConfigSetting;
    public InspectorSettingFactory inspectorGestureSetting;
    public InspectorSettingFactory testModeSetting;
    public DependencyProvider privacyApiConsentSetting;
    public TopicsClientFactory topicsClient;
    public TopicsSettingFactory topicsSetting;
    public ProviderMapFactory sdkSettings;
    public SettingsMapFactory settingsMap;
    public ProviderBundle policyRef;
    public DependencyProvider adUnitMetrics;
    public DependencyProvider eventEmitter;
    public DependencyProvider adState;
    public ListenerSetFactory listenerSet;
    public ConstantValueFactory webViewOptionsInstance;
    public DependencyProvider transactionListener;
    public DependencyProvider adEvent;
    public DependencyProvider preferences;
    public DependencyProvider resumeListener;
    public DependencyProvider reporting;
    public ClickListenerFactory clickListener;
    public AdLifecycleFactory lifecycleListener;
    public DependencyProvider inspectorReporting;
    public AdLoadedListenerFactory loadedListener;
    public CookieStoreFactory cookieStore;
    public DependencyProvider cookieConfig;
    public DependencyProvider cookieListener;
    public InspectorDataFactory inspectorData;
    public ConfigSettingFactory inspectorConfig;
    public MediationConfigFactory mediationConfig;
    public TransactionFactory transaction;
    public ModuleListenerFactory moduleListener;
    public BrowserSettingFactory moduleSetting;
    public ProviderSetFactory sharedListeners;
    public ServerTransactionFactory serverTransaction;
    public DependencyProvider prefetch;
    public DependencyProvider combinedPrefetch;
    public PrefetchStateFactory prefetchState;
    public AdPreloaderFactory preloader;
    public PreloadFactory preload;
    public AdLoadedListenerFactory sessionLoadedListener;
    public AdMetadataListenerFactory metadataListener;
    public AdConfigFactory adConfig;
    public PreferencesFactory cookiePreferences;
    public PingerFactory sharedPinger;
    public AdUnitConfigFactory adUnitConfig;
    public SdkCoreSettingFactory adUnitCoreSetting;
    public AdSizeFactory adSize;
    public ResumeListenerFactory cookieResumeListener;
    public ConsentConfigFactory webViewConsentConfig;
    public MediationSettingFactory mediationSetting;
    public AdEventFactory immediateAdEvent;
    public DependencyProvider webViewResumeListener;
    public ConfigSettingFactory webViewConfig;
    public BackgroundTaskFactory backgroundTask;
    public OfflineSettingFactory offlineSetting;
    public DebugSettingFactory debugSetting;
    public ClickHandlerFactory scriptClickHandler;
    public ConsentConfigFactory executorConsentConfig;
    public SdkCoreSettingFactory bundleCoreSetting;
    public AdStateFactory schedulerAdState;
    public DependencyProvider uriAggregator;
    public QueryInfoFactory queryInfo;
    /**
     * From here on the fields are final and each is assigned once in the constructor. They cannot
     * be swapped after construction.
     */
    public final AdEventFactory delayedAdEvent;
    public final ConstantValueFactory delegateOptionsInstance;
    public final InspectorSettingFactory delegateSetting;
    public final PostbackFactory postback;
    public final AdConfigFactory keyedAdConfig;
    public final OfflineSettingFactory inspectorOfflineSetting;
    public final MediationLoaderFactory mediationLoader;
    public final AdEventFactory adUnitEvent;
    public final AdLoadTimerFactory loadTimer;
    public final RequestPipelineFactory settingsPipeline;
    public final CookieSettingFactory contextCookieSetting;
    public final MediationConfigFactory contextMediationConfig;
    public final ConsentConfigFactory defaultConsentConfig;
    public final AdSchedulerFactory adScheduler;
    public final ProviderSetFactory adapterSet;
    public final AdapterLoaderFactory adapterLoader;
    public final DependencyProvider sessionTask;
    public final DependencyProvider sessionSetting;
    public final ProviderSetFactory sessionSettings;
    public final DependencyProvider sessionConsentConfig;
    public final AdRequestFactory adRequest;
    public final AdRequestParamsFactory adRequestParams;
    public final DependencyProvider adResponse;
    public final DependencyProvider responseListener;
    public final ProviderSetFactory renderingListeners;
    public final DependencyProvider renderingListenerProvider;
    public final AdUnitSizeFactory adUnitSize;
    public final DependencyProvider appSet;
    public final DependencyProvider signalCollector;
    public final RendererModuleFactory rendererModule;
    public final AdUnitRendererFactory adUnitRenderer;
    public final RendererTaskFactory rendererTask;
    public final RecursiveRendererFactory recursiveRenderer;
    public final ProviderMapFactory recursiveRendererMap;
    public final ConstantValueFactory componentInstance;
    public final PrefetchFactory componentPrefetch;
    public final MediationRendererFactory thirdPartyRenderer;
    public final RtbAdapterFactory rtbAdapter;
    public final ClickListenerFactory componentClickListener;
    public final MediationRendererFactory rtbRenderer;
    public final ProviderMapFactory mediationRendererMap;
    public final DependencyProvider contextMeasurementSetting;
    public final DependencyProvider overlayListener;
    public final DependencyProvider contextTask;
    public final SettingResolverFactory versionSetting;
    public final DependencyProvider firstPartySignalCollector;
    public final DependencyProvider timeout;
    public final DependencyProvider firstPartyLoaderCore;
    public final FirstPartyRendererFactory firstPartyRendererFactory;
    public final FirstPartyAdapterFactory firstPartyAdapter;
    public final FirstPartyLoaderFactory firstPartyLoader;
    public final FirstPartyRendererProvider firstPartyRenderer;
    public final ProviderMapFactory firstPartyRendererMap;
    public final DependencyProvider rendererRegistry;
    public final DependencyProvider rendererSelector;
    public final RendererFallbackFactory rendererFallback;
    public final RendererChainFactory rendererChain;
    public final GestureListenerFactory gestureListener;
    public final DependencyProvider transactionAdState;
    public final ProviderSetFactory gestureListeners;
    public final DependencyProvider gestureAggregator;
    public final ConstantValueFactory absentInstance;
    public final NativeContextFactory nativeContext;
    public final NativeVideoFactory nativeVideo;
    public final NativeMediaFactory nativeMedia;
    public final NativeViewFactory nativeView;
    public final NativeCookieFactory nativeCookie;
    public final NativeTemplateFactory nativeTemplate;
    public final NativeAssetFactory nativeAsset;
    public final ProviderListFactory nativeAssets;
    public final AdLoadedListenerFactory gestureLoadedListener;
    public final DependencyProvider transactionPostback;
    public final DependencyProvider omidSession;
    public final DependencyProvider videoListener;
    public final DependencyProvider preferencesListener;
    public final QueryListenerFactory queryListener;
    public final AdFailedListenerFactory failedListener;
    public final PreferencesFactory inspectorPreferences;
    public final NativeSignalsFactory nativeSignals;
    public final DependencyProvider nativeSignalsScheduler;
    public final ProviderSetFactory nativeListeners;
    public final NativeListenerSetFactory nativeListenerSet;
    public final NativeAssetLoaderFactory nativeAssetLoader;
    public final NativeClickFactory nativeClick;
    public final NativeJsFactory nativeJs;
    public final NativeJsRendererFactory nativeJsRenderer;
    public final NativeOverlayFactory nativeOverlay;
    public final NativeImageFactory nativeImage;
    public final NativeAdViewFactory nativeAdView;
    public final NativeRendererFactory nativeRenderer;
    public final DependencyProvider adLoaderCore;
    public final AppEventListenerFactory appEventListener;
    public final AdLeftListenerFactory leftApplicationListener;
    public final VideoListenerFactory gestureVideoListener;
    public final OverlayListenerFactory eventOverlayListener;
    public final AdDismissListenerFactory dismissListener;
    public final AdUnitSettingsFactory adUnitSettings;
    public final AdOpenedListenerFactory openedListener;
    public final DependencyProvider transactionEventListener;
    public final AdMetadataListenerFactory eventMetadataListener;
    public final AdRewardListenerFactory rewardListener;
    public final AdUnitMetricsFactory gestureMetrics;
    public final DependencyProvider transactionConfig;
    public final ResumeListenerFactory eventResumeListener;
    public final TapSignalFactory tapSignal;
    public final AdLeftListenerFactory secondaryLeftListener;
    public final AdLifecycleFactory secondaryLifecycleListener;
    public final AdClickedListenerFactory clickedListener;
    public final DependencyProvider gestureCookieManager;
    public final DependencyProvider sessionBrowserSetting;
    public final DependencyProvider transactionResponse;
    public final DependencyProvider preferencesPrefetch;
    public final AdClosedListenerFactory closedListener;
    public final RefreshTimerFactory refreshTimer;
    public final AdFailedListenerFactory secondaryFailedListener;
    public final DependencyProvider responseEvent;
    public final ClickHandlerFactory eventClickHandler;
    public final AdImpressionListenerFactory impressionListener;
    public final ProviderSetFactory impressionListeners;
    public final DependencyProvider impressionSetting;
    public final AdImpressionListenerFactory secondaryImpressionListener;
    public final EmptyListenerFactory emptyListener;
    public final DebugSettingFactory renderingDebugSetting;
    public final ImpressionPingFactory impressionPing;
    public final ViewabilityFactory viewability;
    public final SignalAggregatorFactory inspectorSignalAggregator;
    public final AdRewardListenerFactory secondaryRewardListener;
    public final SettingResolverFactory renderingSetting;
    public final ProviderSetFactory renderingSettings;
    public final DependencyProvider renderingCookieSetting;

    public RenderComponent2(
            AppComponent appComponent,
            TransactionModule transactionModule,
            ProviderSetBuilder moduleBuilder,
            GestureModule gestureModule,
            ListenerModule listenerModule,
            AdapterModule adapterModule,
            ListenerModule eventListenerModule,
            RenderingModule renderingModule,
            AdUnitModule adUnitModule,
            EventModule eventModule,
            WebViewOptions webViewOptions,
            DelegateOptions delegateOptions
    ) {
        // Assigned first because nearly every later statement reads a provider from appComponent,
        // either directly or through the local alias created further down.
        this.appComponent = appComponent;
        this.moduleBuilder = moduleBuilder;
        // A single AdUnitIdFactory is built from adUnitModule and handed to many factories,
        // including adapterRegistry, adRequest, the native factories and omidSession. All of them
        // therefore share one ad unit id source.
        this.adUnitId = new AdUnitIdFactory(adUnitModule);
        // Consumers receive the object returned by Memoizer.memoize, not the raw PingerFactory.
        // adapterRegistry, adapterLoader, contextTask, rendererChain, nativeAsset and
        // nativeRenderer all hold that one wrapper.
        this.pinger = Memoizer.memoize(new PingerFactory(appComponent.pingProvider, 4));
        // Depends on adUnitId, so it must come after it. It is later shared by adFormat,
        // adUnitMetrics, inspectorReporting, postback and sessionTask.
        this.adUnitSetting = Memoizer.memoize(new SettingResolverFactory(adUnitId, 7));
        // One static listener factory is captured in a local and reused below. It goes into
        // adFormat, adapterRegistry, the shared listener set, queryInfo, keyedAdConfig and
        // mediationLoader.
        SharedListener sharedListener = SupportFactories.sharedListener;
        // adFormat combines the loader and app-info providers with the ad unit id, its setting and
        // the shared listener. clickHandler and preferences read it later, so it must exist before
        // them.
        this.adFormat = Memoizer.memoize(new AdFormatFactory(appComponent.loaderProvider, appComponent.appInfoHolder, adUnitId, adUnitSetting, sharedListener));
        // The static executor source is read once here and passed to every factory below that
        // takes an executor. Those factories all see the same source object.
        ExecutorSource executorSource = DefaultSources.executorSource;
        // adapterRegistry is stored without Memoizer.memoize and is passed only to adLoaderCore.
        // It needs pinger and adFormat, both assigned above.
        this.adapterRegistry = new AdapterRegistryFactory(appComponent.factoryHolder, appComponent.networkModule, appComponent.clockModule, adUnitId, sharedListener, pinger, adFormat);
        // contextWrapper reads only the network module. networkClient and adRequest consume it
        // later.
        this.contextWrapper = new ContextWrapperFactory(appComponent.networkModule);
        // stateHolder is one wrapped provider shared by networkClient, stateTracker, postback and
        // adRequest.
        this.stateHolder = Memoizer.memoize(ValueFactories.stateFactory);
        // networkClient pairs the network module and clock with the context wrapper, the network
        // delegate factory and stateHolder. requestStageFactory, transactionListener and the
        // first-party branch depend on it.
        this.networkClient = Memoizer.memoize(new NetworkClientFactory(appComponent.networkModule, contextWrapper, appComponent.clockModule, DelegateFactories.networkDelegateFactory, stateHolder));
        // The two sources wrapped here are the only values placed in the request stage map. They
        // must be assigned before the null checks below.
        this.signalsSource = Memoizer.memoize(SupportFactories.signalsFactory);
        this.rendererSource = Memoizer.memoize(SignalFactories.rendererFactory);
        int mapDefaultSize = ProviderMapFactory.DEFAULT_SIZE;
        // The LinkedHashMap keeps insertion order, SIGNALS then RENDERER. Each requireNonNull
        // throws NullPointerException with the message provider if a source were null, so a
        // missing provider fails at construction rather than when the map is read.
        AbstractMap stageMap = new LinkedHashMap<>(CapacityUtils.capacity(2));
        Objects.requireNonNull(signalsSource, "provider");
        stageMap.put(RequestStage.SIGNALS, signalsSource);
        Objects.requireNonNull(rendererSource, "provider");
        stageMap.put(RequestStage.RENDERER, rendererSource);
        // The finished map is wrapped so requestStageFactory can look up a provider by
        // RequestStage.
        this.requestStageMap = new ProviderMapFactory(stageMap);
        // Joins networkClient with the stage map. It is stored unwrapped and only signalAggregator
        // consumes it.
        this.requestStageFactory = new RequestStageFactory(networkClient, requestStageMap);
        // signalAggregator runs the request stages with executorSource. It becomes the first
        // collection provider of signalSet.
        this.signalAggregator = Memoizer.memoize(new SignalAggregatorFactory(executorSource, requestStageFactory, 5));

        // Provider sets take the single providers first and the collection providers second.
        int setDefaultSize = ProviderSetFactory.DEFAULT_SIZE;
        // The capacity of 2 matches the two add calls. The list order puts the impression factory
        // before the touch listener factory, and the collection list stays empty.
        List touchProviders = new ArrayList<>(2);
        List touchCollections = Collections.emptyList();
        touchProviders.add(AnalyticsFactories.impressionFactory);
        touchProviders.add(GestureModule.touchListenerFactory);
        // Per the set convention, touchProviders are the single providers and the empty list
        // supplies no collection providers.
        this.touchListeners = new ProviderSetFactory(touchProviders, touchCollections);
        // clickHandler needs adFormat and touchListeners, both assigned above. requestPipeline
        // reads it next.
        this.clickHandler = Memoizer.memoize(new ClickHandlerFactory(adFormat, touchListeners, appComponent.sessionProvider, 2));
        // A one-element provider list with the default consent signal and no collections.
        // stateListener combines it with stateTracker.
        List defaultSignalProviders = new ArrayList<>(1);
        List defaultSignalCollections = Collections.emptyList();
        defaultSignalProviders.add(ConsentFactories.defaultSignalFactory);
        this.defaultSignals = new ProviderSetFactory(defaultSignalProviders, defaultSignalCollections);
        // stateTracker reads stateHolder. It must precede both stateListener and resumeListener,
        // which take it as an argument.
        this.stateTracker = Memoizer.memoize(new StateTrackerFactory(stateHolder, 2));
        this.stateListener = Memoizer.memoize(new StateListenerFactory(defaultSignals, stateTracker, 1));
        // requestPipeline joins clickHandler, the executor and stateListener. It ends up as the
        // first single provider of signalSet.
        this.requestPipeline = Memoizer.memoize(new RequestPipelineFactory(clickHandler, executorSource, stateListener, 2));
        // alarmScheduler is shared by appEvent and by every event-module listener built below,
        // such as clickListener, queryListener and closedListener.
        this.alarmScheduler = Memoizer.memoize(new AlarmSchedulerFactory(appComponent.alarmProvider, appComponent.factoryHolder, 2));
        this.appEvent = new AppEventFactory(eventListenerModule, alarmScheduler, 1);
        this.gestureDetector = Memoizer.memoize(GestureModule.gestureDetectorFactory);
        // sdkVersion, sdkInfo, sdkDetails and sdkEnvironment form a chain, each wrapping the
        // previous one plus one more provider. sdkInfo is also passed separately to
        // adRequestParams.
        this.sdkVersion = new SdkVersionFactory(appComponent.networkModule);
        this.sdkInfo = new SdkInfoFactory(sdkVersion, appComponent.queueProvider);
        this.sdkDetails = new SdkDetailsFactory(sdkInfo, appComponent.tagProvider);
        this.sdkEnvironment = new SdkEnvironmentFactory(gestureDetector, sdkDetails);
        // Wraps sdkEnvironment with the executor. The result is the second single provider of
        // signalSet.
        this.environmentSetting = Memoizer.memoize(new ConfigSettingFactory(sdkEnvironment, executorSource, 7));
        // The add calls below alternate between the two lists, but each list keeps its own order.
        // The providers are requestPipeline then environmentSetting, and the collections are
        // signalAggregator then appEvent. Moving an add to the other list changes whether that
        // node counts as a single or a collection provider.
        List signalProviders = new ArrayList<>(2);
        List signalCollections = new ArrayList<>(2);
        signalCollections.add(signalAggregator);
        signalProviders.add(requestPipeline);
        signalCollections.add(appEvent);
        signalProviders.add(environmentSetting);
        this.signalSet = new ProviderSetFactory(signalProviders, signalCollections);
        // signalSource exposes signalSet to adListener. adListener is then shared by adRequest,
        // rendererChain, both mediation renderers, nativeJsRenderer, nativeRenderer and
        // adLoaderCore.
        this.signalSource = new SignalSourceFactory(signalSet);
        this.adListener = Memoizer.memoize(new AdListenerFactory(executorSource, appComponent.paramsProvider, signalSource, 2));
        this.npaSetting = new MeasurementSettingFactory(appComponent.measurementModule, 1);
        this.inspectorServerData = new InspectorDataFactory(appComponent.inspectorProvider, 0);
        // Two measurement entries are keyed by the setting names setAppMeasurementNPA and
        // setInspectorServerData. Each provider is null-checked before insertion, as in the stage
        // map.
        AbstractMap measurementMap = new LinkedHashMap<>(CapacityUtils.capacity(2));
        Objects.requireNonNull(npaSetting, "provider");
        measurementMap.put("setAppMeasurementNPA", npaSetting);
        Objects.requireNonNull(inspectorServerData, "provider");
        measurementMap.put("setInspectorServerData", inspectorServerData);
        this.measurementSettings = new ProviderMapFactory(measurementMap);
        // cookieManager is one wrapped provider feeding many nodes. These include cookieSetting,
        // cookieStore, cookieConfig, cookieListener, serverTransaction, queryInfo, the prefetch
        // and click nodes, the first-party branch and nativeCookie.
        this.cookieManager = Memoizer.memoize(new CookieManagerFactory(adUnitModule, appComponent.networkModule, 2));
        this.cookieSetting = new CookieSettingFactory(cookieManager, 2);
        this.renderInBrowserSetting = new BrowserSettingFactory(appComponent.bundleProvider, 0);
        // Of the nine setting providers, contentUrlOptOutSetting is wrapped with Memoizer.memoize
        // and privacyApiConsentSetting with OnceProvider.of. The other seven are stored as plain
        // factories.
        this.contentUrlOptOutSetting = Memoizer.memoize(new SettingResolverFactory(appComponent.tagProvider, 1));
        this.contentVerticalOptOutSetting = new CookieSettingFactory(appComponent.tagProvider, 1);
        this.consentConfigSetting = new ConsentConfigFactory(appComponent.networkModule, 0);
        // The same InspectorSettingFactory class over the inspector provider yields two distinct
        // providers that differ only in the trailing int, 0 for the gesture setting and 1 for test
        // mode.
        this.inspectorGestureSetting = new InspectorSettingFactory(appComponent.inspectorProvider, 0);
        this.testModeSetting = new InspectorSettingFactory(appComponent.inspectorProvider, 1);
        this.privacyApiConsentSetting = OnceProvider.of(ConsentFactories.privacyApiConsentFactory);
        this.topicsClient = new TopicsClientFactory(appComponent.networkModule);
        this.topicsSetting = new TopicsSettingFactory(topicsClient, 0);
        // The builder is sized for nine entries, matching the nine put calls below. Each key is
        // the setting name under which its provider is later looked up.
        ProviderMapBuilder settingsBuilder = new ProviderMapBuilder(9);
        settingsBuilder.put("setCookie", cookieSetting);
        settingsBuilder.put("setRenderInBrowser", renderInBrowserSetting);
        settingsBuilder.put("contentUrlOptedOutSetting", contentUrlOptOutSetting);
        settingsBuilder.put("contentVerticalOptedOutSetting", contentVerticalOptOutSetting);
        settingsBuilder.put("setAppMeasurementConsentConfig", consentConfigSetting);
        settingsBuilder.put("setInspectorGesture", inspectorGestureSetting);
        settingsBuilder.put("setTestMode", testModeSetting);
        settingsBuilder.put("setPrivacyPreservingApiConsent", privacyApiConsentSetting);
        settingsBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsSetting);
        this.sdkSettings = settingsBuilder.build();
        // Merges the two measurement entries and the nine SDK setting entries. The result is
        // passed only to adLoaderCore.
        this.settingsMap = new SettingsMapFactory(measurementSettings, sdkSettings);
        // Groups the storage, thread, executor service and config providers into one argument for
        // EventEmitterFactory.
        this.policyRef = new ProviderBundle(
                appComponent.storageProvider,
                appComponent.threadProvider, appComponent.executorServiceProvider,
                appComponent.configProvider
        );
        this.adUnitMetrics = Memoizer.memoize(new AdUnitMetricsFactory(adUnitModule, adUnitSetting, 1));
        // eventEmitter needs adUnitMetrics, which is assigned just above. recursiveRenderer,
        // signalCollector, rendererRegistry, rendererFallback and rendererChain all read it later.
        this.eventEmitter = Memoizer.memoize(new EventEmitterFactory(eventModule,
                appComponent.sessionProvider,
                policyRef, adUnitMetrics, appComponent.flagsProvider
        ));
        // adState is shared by listenerSet and preloader.
        this.adState = Memoizer.memoize(new AdStateFactory(appComponent.networkModule, appComponent.appInfoHolder, 5));
        this.listenerSet = new ListenerSetFactory(listenerModule, adState, 5);
        // webViewOptions may arrive as null. The cast to ConstantValueFactory throws
        // ClassCastException if ofNullable returns any other ValueFactory type. The same object is
        // kept both as the typed field, read by webViewConsentConfig, and as the local passed to
        // transactionListener.
        ValueFactory webViewFactory = ConstantValueFactory.ofNullable(webViewOptions);
        this.webViewOptionsInstance = (ConstantValueFactory) webViewFactory;
        // transactionListener is the hub of the transaction nodes. adEvent, transactionAdState,
        // transactionPostback, transactionEventListener, transactionConfig and transactionResponse
        // each wrap it with the executor.
        this.transactionListener = Memoizer.memoize(new TransactionListenerFactory(networkClient, webViewFactory, 4));
        this.adEvent = Memoizer.memoize(new AdEventFactory(transactionListener, executorSource, 2));
        this.preferences = Memoizer.memoize(new PreferencesFactory(adFormat, appComponent.loaderProvider, 2));
        this.resumeListener = Memoizer.memoize(new ResumeListenerFactory(stateTracker, appComponent.configProvider, appComponent.appInfoHolder, 3));
        // reporting joins preferences and resumeListener with the executor. preferencesListener
        // and preferencesPrefetch reuse the same pair of inputs.
        this.reporting = Memoizer.memoize(new ReportingFactory(preferences, executorSource, resumeListener, 0));
        this.clickListener = new ClickListenerFactory(eventListenerModule, alarmScheduler);
        this.lifecycleListener = new AdLifecycleFactory(renderingModule, 0);
        // The same ReportingFactory class also wraps the inspector provider, ad unit id and
        // setting. This separate provider feeds loadedListener, inspectorPreferences and
        // inspectorSignalAggregator.
        this.inspectorReporting = Memoizer.memoize(new ReportingFactory(appComponent.inspectorProvider, adUnitId, adUnitSetting, 1));
        this.loadedListener = new AdLoadedListenerFactory(inspectorReporting, executorSource, 1);
        // cookieStore is built from cookieManager and is itself passed to cookieConfig,
        // cookieResumeListener and adRequest.
        this.cookieStore = new CookieStoreFactory(cookieManager);
        this.cookieConfig = Memoizer.memoize(new ConfigSettingFactory(cookieManager, cookieStore, 6));
        // cookieListener pairs adListener with cookieManager. It is passed only to adRequest.
        this.cookieListener = Memoizer.memoize(new AdLoadedListenerFactory(adListener, cookieManager, 2));
        this.inspectorData = new InspectorDataFactory(executorSource, 4);
        // inspectorConfig depends on inspectorData just above. It is the single collection
        // provider added to the adapter set.
        this.inspectorConfig = new ConfigSettingFactory(inspectorData, appComponent.paramsProvider, 9);
        this.mediationConfig = new MediationConfigFactory(executorSource, adUnitId, cookieConfig, appComponent.tagProvider, 2);
        // The transaction module becomes a factory here, and serverTransaction combines it with
        // cookieManager and the shared set.
        this.transaction = new TransactionFactory(transactionModule);
        this.moduleListener = new ModuleListenerFactory(moduleBuilder);
        // moduleSetting wraps moduleListener, which is built from moduleBuilder. moduleListener is
        // also passed to rendererSelector.
        this.moduleSetting = new BrowserSettingFactory(moduleListener, 4);
        // One single provider, sharedListener, and one collection provider, moduleSetting. The
        // same set object is passed to serverTransaction, metadataListener and sharedPinger.
        List sharedProviders = new ArrayList<>(1);
        List sharedCollections = new ArrayList<>(1);
        sharedCollections.add(moduleSetting);
        sharedProviders.add(sharedListener);
        ProviderSetFactory sharedSet = new ProviderSetFactory(sharedProviders, sharedCollections);
        this.sharedListeners = sharedSet;
        this.serverTransaction = new ServerTransactionFactory(transaction, cookieManager, sharedSet);
        // prefetch is wrapped and then combined with the session provider. The combined provider
        // feeds prefetchState, preloader and every gesture-module factory built later.
        this.prefetch = Memoizer.memoize(new PrefetchFactory(appComponent.sessionProvider, appComponent.appInfoHolder, adUnitId, 0));
        this.combinedPrefetch = ProviderCombiners.combine(appComponent.sessionProvider, prefetch, 1);
        this.prefetchState = new PrefetchStateFactory(combinedPrefetch);
        // preloader takes both prefetchState and the combined provider it was built from, plus
        // adState, adUnitId, adFormat and the location and device providers.
        this.preloader = new AdPreloaderFactory(appComponent.networkModule, prefetchState,
                appComponent.locationProvider, combinedPrefetch, adState, adUnitId,
                adFormat, appComponent.deviceProvider
        );
        // This node and the factories that follow through adScheduler exist to be registered in
        // the adapter provider set below. None of them is given directly to adapterLoader or
        // adRequest.
        this.preload = new PreloadFactory(appComponent.preloadProvider, adUnitId, appComponent.networkModule, appComponent.schedulerProvider, 3);
        this.sessionLoadedListener = new AdLoadedListenerFactory(appComponent.sessionProvider, adUnitId, 4);
        this.metadataListener = new AdMetadataListenerFactory(executorSource, appComponent.networkModule, sharedSet, 4);
        this.adConfig = new AdConfigFactory(executorSource, appComponent.uriProvider, appComponent.idProvider, appComponent.queryProvider, 2);
        this.cookiePreferences = new PreferencesFactory(cookieManager, executorSource, 4);
        this.sharedPinger = new PingerFactory(sharedSet, 2);
        this.adUnitConfig = new AdUnitConfigFactory(adUnitModule);
        this.adUnitCoreSetting = new SdkCoreSettingFactory(adUnitConfig, 4);
        this.adSize = new AdSizeFactory(appComponent.networkModule, executorSource, 8);
        this.cookieResumeListener = new ResumeListenerFactory(cookieStore, cookieConfig, appComponent.networkModule, 5);
        // Reads the typed webViewOptionsInstance field rather than the local, so
        // webViewOptionsInstance must be assigned before this statement.
        this.webViewConsentConfig = new ConsentConfigFactory(webViewOptionsInstance, 8);
        this.mediationSetting = new MediationSettingFactory(executorSource,
                adUnitId,
                appComponent.clockModule,
                appComponent.appInfoHolder, 2
        );
        this.immediateAdEvent = new AdEventFactory(executorSource,
                appComponent.networkModule, 4
        );
        // webViewResumeListener is wrapped with Memoizer.memoize so webViewConfig reads the
        // wrapper. That wrapper, not the raw factory, is what enters the adapter set.
        this.webViewResumeListener = Memoizer.memoize(new ResumeListenerFactory(appComponent.webViewProvider,
                appComponent.networkModule,
                executorSource, 2
        ));
        this.webViewConfig = new ConfigSettingFactory(webViewResumeListener,
                executorSource, 8
        );
        this.backgroundTask = new BackgroundTaskFactory(executorSource,
                appComponent.networkModule,
                appComponent.clockModule,
                appComponent.environmentModule, 2
        );
        this.offlineSetting = new OfflineSettingFactory(executorSource,
                appComponent.networkModule, 4
        );
        this.debugSetting = new DebugSettingFactory(executorSource, 1);
        this.scriptClickHandler = new ClickHandlerFactory(
                appComponent.scriptEngineProvider,
                executorSource,
                appComponent.networkModule, 3
        );
        this.executorConsentConfig = new ConsentConfigFactory(executorSource, 7);
        this.bundleCoreSetting = new SdkCoreSettingFactory(
                appComponent.bundleProvider, 3
        );
        this.schedulerAdState = new AdStateFactory(
                executorSource, appComponent.schedulerProvider, 4
        );
        // uriAggregator is shared by queryInfo and rtbAdapter.
        this.uriAggregator = Memoizer.memoize(new ListenerAggregatorFactory(appComponent.uriProvider, 2));
        this.queryInfo = new QueryInfoFactory(
                executorSource, appComponent.paramsProvider, sharedListener,
                appComponent.windowProvider, cookieManager, adUnitId, uriAggregator, appComponent.uriProvider, appComponent.displayProvider,
                1
        );
        // delayedAdEvent and adUnitEvent are further instances of AdEventFactory with different
        // inputs and trailing ints. Each one is a separate entry in the adapter set.
        this.delayedAdEvent = new AdEventFactory(
                executorSource, appComponent.networkModule, 6
        );
        // delegateOptions follows the same pattern as webViewOptions. A possibly null value is
        // wrapped, cast to ConstantValueFactory, and kept both as a field and as the local given
        // to delegateSetting.
        ValueFactory delegateFactory = ConstantValueFactory.ofNullable(delegateOptions);
        this.delegateOptionsInstance = (ConstantValueFactory) delegateFactory;
        this.delegateSetting = new InspectorSettingFactory(delegateFactory, 4);
        this.postback = new PostbackFactory(stateHolder, adUnitSetting, 6);
        this.keyedAdConfig = new AdConfigFactory(
                executorSource,
                appComponent.cookieProvider,
                adUnitId,
                sharedListener, 3
        );
        this.inspectorOfflineSetting = new OfflineSettingFactory(executorSource, appComponent.inspectorProvider,
                3
        );
        this.mediationLoader = new MediationLoaderFactory(
                executorSource, appComponent.paramsProvider, sharedListener, cookieManager,
                adUnitId, appComponent.factoryHolder,
                0
        );
        this.adUnitEvent = new AdEventFactory(executorSource,
                adUnitId,
                5
        );
        this.loadTimer = new AdLoadTimerFactory(appComponent.networkModule, appComponent.schedulerProvider,
                appComponent.paramsProvider
        );
        this.settingsPipeline = new RequestPipelineFactory(
                executorSource,
                adUnitId,
                appComponent.globalSettingsProvider,
                4
        );
        this.contextCookieSetting = new CookieSettingFactory(appComponent.networkModule, 7);
        this.contextMediationConfig = new MediationConfigFactory(appComponent.networkModule,
                executorSource, adUnitId, appComponent.clockModule,
                3
        );
        this.defaultConsentConfig = new ConsentConfigFactory(executorSource, 6);
        // adScheduler reuses topicsClient, the node also behind topicsSetting, so both consumers
        // share one topics client.
        this.adScheduler = new AdSchedulerFactory(appComponent.tagProvider,
                appComponent.networkModule,
                executorSource,
                appComponent.paramsProvider,
                topicsClient,
                adUnitId, 0
        );

        // add() registers a single provider, addAll() a provider of a collection.
        ProviderSetBuilder adapterBuilder = new ProviderSetBuilder(39, 1);
        // The builder was sized for 39 single and 1 collection provider, and those are exactly the
        // 39 add calls and 1 addAll call here. Adding or removing a registration means changing
        // those counts to match.
        adapterBuilder.addAll(inspectorConfig);
        adapterBuilder.add(mediationConfig);
        adapterBuilder.add(serverTransaction);
        adapterBuilder.add(preloader);
        adapterBuilder.add(preload);
        adapterBuilder.add(sessionLoadedListener);
        adapterBuilder.add(metadataListener);
        adapterBuilder.add(adConfig);
        adapterBuilder.add(cookiePreferences);
        adapterBuilder.add(sharedPinger);
        adapterBuilder.add(adUnitCoreSetting);
        adapterBuilder.add(adSize);
        adapterBuilder.add(cookieResumeListener);
        adapterBuilder.add(webViewConsentConfig);
        adapterBuilder.add(mediationSetting);
        adapterBuilder.add(immediateAdEvent);
        adapterBuilder.add(webViewConfig);
        adapterBuilder.add(backgroundTask);
        // Two app-level providers, preloadProvider and sdkProvider, are registered as they are,
        // without a local factory wrapped around them.
        adapterBuilder.add(this.appComponent.preloadProvider);
        adapterBuilder.add(offlineSetting);
        adapterBuilder.add(this.appComponent.sdkProvider);
        adapterBuilder.add(debugSetting);
        adapterBuilder.add(scriptClickHandler);
        adapterBuilder.add(executorConsentConfig);
        adapterBuilder.add(bundleCoreSetting);
        adapterBuilder.add(schedulerAdState);
        adapterBuilder.add(queryInfo);
        adapterBuilder.add(delayedAdEvent);
        adapterBuilder.add(delegateSetting);
        adapterBuilder.add(postback);
        adapterBuilder.add(keyedAdConfig);
        adapterBuilder.add(inspectorOfflineSetting);
        adapterBuilder.add(mediationLoader);
        adapterBuilder.add(adUnitEvent);
        adapterBuilder.add(loadTimer);
        adapterBuilder.add(settingsPipeline);
        adapterBuilder.add(contextCookieSetting);
        adapterBuilder.add(contextMediationConfig);
        adapterBuilder.add(defaultConsentConfig);
        adapterBuilder.add(adScheduler);
        // The finished set is the only adapter source for adapterLoader. A node not registered
        // above never reaches it.
        this.adapterSet = adapterBuilder.build();
        // adapterLoader joins the network module, the adapter set, pinger and the executor service
        // provider. adRequest then consumes it.
        this.adapterLoader = new AdapterLoaderFactory(this.appComponent.networkModule,
                adapterSet,
                pinger, this.appComponent.executorServiceProvider
        );
        // sessionTask feeds two chains. sessionSetting, sessionSettings and sessionConsentConfig
        // lead into adRequest, and sessionBrowserSetting wraps it directly.
        this.sessionTask = Memoizer.memoize(new BackgroundTaskFactory(this.appComponent.sessionProvider, this.appComponent.deviceProvider, adUnitId, adUnitSetting, 1));
        this.sessionSetting = Memoizer.memoize(new SettingResolverFactory(sessionTask, 2));
        // This set has no single providers and one collection provider. ProviderSetFactory
        // therefore receives an empty first list and a one-element second list.
        List sessionProviders = Collections.emptyList();
        List sessionCollections = new ArrayList<>(1);
        sessionCollections.add(sessionSetting);
        this.sessionSettings = new ProviderSetFactory(sessionProviders, sessionCollections);
        this.sessionConsentConfig = Memoizer.memoize(new ConsentConfigFactory(sessionSettings, 3));
        // adRequest gathers the listener, clock, cookie nodes, context wrapper, state holder,
        // adapter loader, ad unit id and session consent into one factory. adRequestParams and
        // adLoaderCore read it.
        this.adRequest = new AdRequestFactory(adListener, this.appComponent.clockModule,
                cookieStore, contextWrapper, cookieConfig,
                cookieListener, this.appComponent.tagProvider, stateHolder,
                adapterLoader, adUnitId, sessionConsentConfig
        );
        // The request chain runs adRequest to adRequestParams to adResponse. adResponse then feeds
        // responseListener and responseEvent.
        this.adRequestParams = new AdRequestParamsFactory(this.appComponent.networkModule,
                adRequest,
                gestureDetector,
                sdkInfo, this.appComponent.tagProvider
        );
        this.adResponse = Memoizer.memoize(new AdResponseFactory(adRequestParams, this.appComponent.tagProvider, 3));
        this.responseListener = Memoizer.memoize(new TransactionListenerFactory(adResponse, executorSource, 6));
        // The five single providers are listenerSet, adEvent, reporting, loadedListener and
        // responseListener. The two collections are clickListener and lifecycleListener, matching
        // the initial capacities of 5 and 2.
        List renderingProviders = new ArrayList<>(5);
        List renderingCollections = new ArrayList<>(2);
        renderingProviders.add(listenerSet);
        renderingProviders.add(adEvent);
        renderingProviders.add(reporting);
        renderingCollections.add(clickListener);
        renderingCollections.add(lifecycleListener);
        renderingProviders.add(loadedListener);
        renderingProviders.add(responseListener);
        this.renderingListeners = new ProviderSetFactory(renderingProviders, renderingCollections);
        // This wrapped provider is what renderingListener() returns. rendererChain also receives
        // it, so both reach the same wrapper.
        this.renderingListenerProvider = Memoizer.memoize(new ListenerSetFactory(renderingModule, renderingListeners, 2));
        this.adUnitSize = new AdUnitSizeFactory(adUnitModule);
        this.appSet = Memoizer.memoize(StaticFactories.appSetFactory);
        // signalCollector combines eventEmitter, prefetchState, adUnitSize, appSet, cookieManager
        // and several app providers. rendererFallback and rendererChain read it.
        this.signalCollector = Memoizer.memoize(new SignalCollectorFactory(
                eventEmitter,
                this.appComponent.clockModule,
                prefetchState,
                this.appComponent.locationProvider, cookieManager,
                adUnitSize,
                appSet,
                this.appComponent.sessionProvider, this.appComponent.webViewProvider,
                1
        ));
        // rendererModule, adUnitRenderer and rendererTask are each passed to both
        // recursiveRenderer and rendererRegistry.
        this.rendererModule = new RendererModuleFactory(moduleBuilder);
        this.adUnitRenderer = new AdUnitRendererFactory(adUnitModule);
        this.rendererTask = new RendererTaskFactory(renderingModule);
        this.recursiveRenderer = new RecursiveRendererFactory(this.appComponent.factoryHolder,
                rendererModule, adUnitRenderer,
                rendererTask, eventEmitter, adUnitMetrics
        );
        // A one-entry map keyed RecursiveRendererNative. The renderer is null-checked before
        // insertion.
        AbstractMap recursiveMap = new LinkedHashMap<>(CapacityUtils.capacity(1));
        Objects.requireNonNull(recursiveRenderer, "provider");
        recursiveMap.put("RecursiveRendererNative", recursiveRenderer);
        this.recursiveRendererMap = new ProviderMapFactory(recursiveMap);
        // The wrapped value is this object. Fields assigned after this statement are still unset
        // when componentFactory is created, and the wrapper is shared by componentPrefetch,
        // componentClickListener and firstPartyRenderer.
        ValueFactory componentFactory = ConstantValueFactory.of(this.renderingComponent);
        this.componentInstance = (ConstantValueFactory) componentFactory;
        this.componentPrefetch = new PrefetchFactory(cookieManager, componentFactory, this.appComponent.pageProvider, 3);
        // thirdPartyRenderer and rtbRenderer come from the same MediationRendererFactory class.
        // The third-party one takes the exception provider and componentPrefetch, while the RTB
        // one takes rtbAdapter and componentClickListener.
        this.thirdPartyRenderer = new MediationRendererFactory(adListener, this.appComponent.metricsProvider, this.appComponent.exceptionProvider, componentPrefetch);
        this.rtbAdapter = new RtbAdapterFactory(uriAggregator, this.appComponent.uriProvider);
        this.componentClickListener = new ClickListenerFactory(cookieManager, componentFactory, this.appComponent.clockModule, 3);
        this.rtbRenderer = new MediationRendererFactory(adListener, this.appComponent.metricsProvider, rtbAdapter, componentClickListener);
        // Two entries keyed ThirdPartyRenderer and RtbRendererNative, inserted in that order and
        // null-checked.
        AbstractMap mediationMap = new LinkedHashMap<>(CapacityUtils.capacity(2));
        Objects.requireNonNull(thirdPartyRenderer, "provider");
        mediationMap.put("ThirdPartyRenderer", thirdPartyRenderer);
        Objects.requireNonNull(rtbRenderer, "provider");
        mediationMap.put("RtbRendererNative", rtbRenderer);
        this.mediationRendererMap = new ProviderMapFactory(mediationMap);
        // A local alias used with the static AppComponent accessor methods that return individual
        // providers for the remaining branches.
        AppComponent component = this.appComponent;
        // contextMeasurementSetting is wrapped with OnceProvider.of and is consumed only by
        // overlayListener. overlayListener in turn feeds firstPartyRendererFactory.
        this.contextMeasurementSetting = OnceProvider.of(new MeasurementSettingFactory(AppComponent.contextProviderOf(component), 0));
        this.overlayListener = OnceProvider.of(new OverlayListenerFactory(contextMeasurementSetting, AppComponent.mediationProviderOf(component), executorSource, 1));
        // contextTask combines the context, activity and pinger providers from the component with
        // this graph's pinger. firstPartySignalCollector consumes it.
        this.contextTask = Memoizer.memoize(new BackgroundTaskFactory(
                AppComponent.contextProviderOf(component),
                AppComponent.activityProviderOf(component),
                AppComponent.pingerProviderOf(component),
                pinger, 0
        ));
        this.versionSetting = new SettingResolverFactory(AppComponent.versionProviderOf(component), 3);
        // A static clock source is read here, and only firstPartySignalCollector receives it.
        ClockSource clockSource = DefaultSources.clockSource;
        // firstPartySignalCollector is shared by firstPartyLoaderCore and
        // firstPartyRendererFactory. Both therefore read one collector built from networkClient,
        // cookieManager, versionSetting and the quota, dispatcher, key-value store and JS engine
        // providers.
        this.firstPartySignalCollector = Memoizer.memoize(new SignalCollectorFactory(
                clockSource, cookieManager,
                AppComponent.quotaProviderOf(component), contextTask,
                AppComponent.dispatcherProviderOf(component),
                AppComponent.kvStoreProviderOf(component),
                networkClient, versionSetting,
                AppComponent.jsEngineProviderOf(component), 0
        ));
        // One wrapped timeout provider is passed to firstPartyLoaderCore,
        // firstPartyRendererFactory and firstPartyRenderer.
        this.timeout = Memoizer.memoize(DelegateFactories.timeoutFactory);
        this.firstPartyLoaderCore = Memoizer.memoize(new FirstPartyLoaderCoreFactory(
                adUnitId,
                AppComponent.sessionTokenProviderOf(component),
                firstPartySignalCollector, cookieManager,
                AppComponent.clockProviderOf(component),
                AppComponent.timerProviderOf(component),
                AppComponent.fetcherProviderOf(component),
                AppComponent.imageProviderOf(component),
                timeout
        ));
        // firstPartyRendererFactory takes the loader core and signal collector along with the same
        // app providers they were built from. firstPartyAdapter and firstPartyLoader then both
        // wrap this one factory.
        this.firstPartyRendererFactory = new FirstPartyRendererFactory(
                cookieManager, overlayListener,
                AppComponent.quotaProviderOf(component),
                AppComponent.dispatcherProviderOf(component),
                AppComponent.kvStoreProviderOf(component),
                networkClient, adUnitId, firstPartyLoaderCore, firstPartySignalCollector,
                AppComponent.activityProviderOf(component),
                AppComponent.clockProviderOf(component),
                AppComponent.timerProviderOf(component),
                AppComponent.fetcherProviderOf(component),
                AppComponent.imageProviderOf(component),
                timeout,
                AppComponent.jsEngineProviderOf(component)
        );
        this.firstPartyAdapter = new FirstPartyAdapterFactory(firstPartyRendererFactory);
        this.firstPartyLoader = new FirstPartyLoaderFactory(firstPartyRendererFactory, firstPartyAdapter);
        // firstPartyRenderer joins componentFactory, the executor, firstPartyLoader, the event bus
        // provider and timeout. It is the only entry of the first-party renderer map.
        this.firstPartyRenderer = new FirstPartyRendererProvider(componentFactory, executorSource, firstPartyLoader,
                AppComponent.eventBusProviderOf(component), timeout, 1);
        // A map builder sized for one entry, matching the single put of FirstPartyRenderer.
        ProviderMapBuilder firstPartyBuilder = ProviderMapFactory.builder(1);
        firstPartyBuilder.put("FirstPartyRenderer", firstPartyRenderer);
        this.firstPartyRendererMap = firstPartyBuilder.build();
        this.rendererRegistry = Memoizer.memoize(new RendererRegistryFactory(
                AppComponent.workerProviderOf(component),
                adUnitRenderer, rendererTask, rendererModule,
                AppComponent.versionProviderOf(component),
                eventEmitter, 0
        ));
        // rendererSelector receives the recursive, mediation and first-party renderer maps
        // together with rendererRegistry and moduleListener. All three maps must be built first.
        this.rendererSelector = Memoizer.memoize(new RendererSelectorFactory(recursiveRendererMap, mediationRendererMap, firstPartyRendererMap, rendererRegistry, moduleListener, 0));
        // rendererFallback and rendererChain both read rendererSelector and signalCollector.
        // rendererChain also takes the fallback and the rendering listener provider, and
        // adLoaderCore receives the chain.
        this.rendererFallback = new RendererFallbackFactory(AppComponent.activityProviderOf(component), rendererSelector, eventEmitter, signalCollector);
        this.rendererChain = new RendererChainFactory(
                AppComponent.contextProviderOf(component),
                adListener, eventEmitter, renderingListenerProvider, signalCollector,
                AppComponent.fetcherProviderOf(component),
                rendererSelector,
                AppComponent.activityProviderOf(component),
                adUnitMetrics, pinger, rendererFallback
        );
        this.gestureListener = new GestureListenerFactory(gestureModule, combinedPrefetch, 0);
        this.transactionAdState = Memoizer.memoize(new AdStateFactory(transactionListener, executorSource, 2));
        // Sized for two single providers and no collections, matching the two add calls.
        // gestureAggregator wraps the result and is passed to adLoaderCore.
        ProviderSetBuilder gestureBuilder = ProviderSetFactory.builder(2, 0);
        gestureBuilder.add(gestureListener);
        gestureBuilder.add(transactionAdState);
        this.gestureListeners = gestureBuilder.build();
        this.gestureAggregator = Memoizer.memoize(new ListenerAggregatorFactory(gestureListeners, 0));
        // An absent value is wrapped and cast the same way as the option wrappers. adLoaderCore
        // receives the local, while absentInstance keeps the typed reference.
        ValueFactory absentFactory = ConstantValueFactory.ofNullable(null);
        this.absentInstance = (ConstantValueFactory) absentFactory;
        // nativeContext and nativeMedia feed nativeView, and nativeVideo is shared by nativeMedia
        // and nativeImage.
        this.nativeContext = new NativeContextFactory(AppComponent.contextProviderOf(component));
        this.nativeVideo = new NativeVideoFactory(AppComponent.resourceProviderOf(component));
        this.nativeMedia = new NativeMediaFactory(
                AppComponent.contextProviderOf(component),
                executorSource,
                AdapterModule.mediationFactory,
                AppComponent.cacheProviderOf(component),
                nativeVideo,
                AppComponent.loggerProviderOf(component),
                ValueFactories.idFactory,
                AppComponent.observerProviderOf(component),
                0
        );
        this.nativeView = new NativeViewFactory(
                nativeContext, nativeMedia,
                AppComponent.observerProviderOf(component),
                AppComponent.contextProviderOf(component),
                AppComponent.dispatcherProviderOf(component)
        );
        this.nativeCookie = new NativeCookieFactory(cookieManager);
        // nativeTemplate wraps nativeCookie and nativeMedia. nativeAsset then wraps the template
        // with gestureDetector and pinger.
        this.nativeTemplate = new NativeTemplateFactory(nativeCookie, nativeMedia);
        this.nativeAsset = new NativeAssetFactory(
                AppComponent.contextProviderOf(component),
                adUnitId, nativeTemplate,
                AppComponent.activityProviderOf(component),
                gestureDetector, pinger
        );
        // A list with one entry, nativeAsset. nativeAssetLoader consumes it.
        ProviderListBuilder assetBuilder = ProviderListFactory.builder();
        assetBuilder.add(nativeAsset);
        this.nativeAssets = assetBuilder.build();
        this.gestureLoadedListener = new AdLoadedListenerFactory(gestureModule, combinedPrefetch);
        this.transactionPostback = Memoizer.memoize(new PostbackFactory(transactionListener, executorSource, 4));
        this.omidSession = Memoizer.memoize(new OmidSessionFactory(
                AppComponent.contextProviderOf(component),
                adUnitId,
                AppComponent.dispatcherProviderOf(component),
                AppComponent.urlProviderOf(component),
                AppComponent.viewProviderOf(component),
                AppComponent.observerProviderOf(component)
        ));
        this.videoListener = Memoizer.memoize(new VideoListenerFactory(adapterModule, omidSession, 1));
        this.preferencesListener = Memoizer.memoize(new AdListenerFactory(preferences, executorSource, resumeListener, 1));
        this.queryListener = new QueryListenerFactory(eventListenerModule, alarmScheduler);
        this.failedListener = new AdFailedListenerFactory(renderingModule, 1);
        this.inspectorPreferences = new PreferencesFactory(inspectorReporting, executorSource, 3);
        this.nativeSignals = new NativeSignalsFactory(AppComponent.contextProviderOf(component), AppComponent.bitmapProviderOf(component));
        this.nativeSignalsScheduler = Memoizer.memoize(new AlarmSchedulerFactory(nativeSignals, executorSource, 3));
        // Sized for six single and two collection providers, matching the six add calls and the
        // two addAll calls for queryListener and failedListener.
        ProviderSetBuilder nativeBuilder = ProviderSetFactory.builder(6, 2);
        nativeBuilder.add(gestureLoadedListener);
        nativeBuilder.add(transactionPostback);
        nativeBuilder.add(videoListener);
        nativeBuilder.add(preferencesListener);
        nativeBuilder.addAll(queryListener);
        nativeBuilder.addAll(failedListener);
        nativeBuilder.add(inspectorPreferences);
        nativeBuilder.add(nativeSignalsScheduler);
        this.nativeListeners = nativeBuilder.build();
        // nativeListenerSet is shared by nativeAssetLoader and nativeRenderer, so both report to
        // the same listener set.
        this.nativeListenerSet = new NativeListenerSetFactory(nativeListeners);
        this.nativeAssetLoader = new NativeAssetLoaderFactory(nativeAssets, nativeListenerSet);
        this.nativeClick = new NativeClickFactory(AppComponent.contextProviderOf(component), AppComponent.activityProviderOf(component));
        // The click path runs nativeClick to nativeJs to nativeJsRenderer. nativeOverlay and
        // nativeImage separately form nativeAdView for nativeRenderer.
        this.nativeJs = new NativeJsFactory(nativeClick);
        this.nativeJsRenderer = new NativeJsRendererFactory(nativeJs, adListener);
        this.nativeOverlay = new NativeOverlayFactory(AppComponent.contextProviderOf(component), AppComponent.activityProviderOf(component));
        this.nativeImage = new NativeImageFactory(
                AppComponent.contextProviderOf(component),
                AppComponent.htmlProviderOf(component),
                AppComponent.gestureProviderOf(component),
                nativeVideo
        );
        this.nativeAdView = new NativeAdViewFactory(nativeOverlay, nativeImage);
        this.nativeRenderer = new NativeRendererFactory(
                nativeListenerSet, nativeAdView, adListener, adUnitId,
                AppComponent.dispatcherProviderOf(component),
                AppComponent.observerProviderOf(component),
                pinger,
                AppComponent.contextProviderOf(component)
        );
        // Root of adLoader(). It collects the adapter registry, listener, settings map, renderer
        // chain, gesture aggregator, absent value, native view, request, asset loader, metrics and
        // both native renderers, so every one of them must be assigned above.
        this.adLoaderCore = Memoizer.memoize(new AdLoaderCoreFactory(
                adapterRegistry, adUnitId,
                adListener,
                settingsMap,
                rendererChain,
                gestureAggregator,
                absentFactory,
                nativeView, adRequest, nativeAssetLoader,
                adUnitMetrics,
                nativeJsRenderer, nativeRenderer
        ));
        // From here the nodes come mostly from renderingModule, eventListenerModule or
        // gestureModule with combinedPrefetch. Several pairs use the same class with only a
        // different trailing int, such as leftApplicationListener and secondaryLeftListener.
        this.appEventListener = new AppEventListenerFactory(eventListenerModule, alarmScheduler);
        this.leftApplicationListener = new AdLeftListenerFactory(renderingModule, 0);
        this.gestureVideoListener = new VideoListenerFactory(gestureModule, combinedPrefetch, 0);
        this.eventOverlayListener = new OverlayListenerFactory(eventListenerModule, alarmScheduler);
        this.dismissListener = new AdDismissListenerFactory(renderingModule, 2);
        this.adUnitSettings = new AdUnitSettingsFactory(adUnitModule);
        this.openedListener = new AdOpenedListenerFactory(gestureModule, combinedPrefetch, 1);
        // The same TransactionListenerFactory class used for transactionListener here wraps
        // transactionListener itself with the executor.
        this.transactionEventListener = Memoizer.memoize(new TransactionListenerFactory(transactionListener, executorSource, 3));
        this.eventMetadataListener = new AdMetadataListenerFactory(eventListenerModule, alarmScheduler);
        this.rewardListener = new AdRewardListenerFactory(renderingModule, 0);
        this.gestureMetrics = new AdUnitMetricsFactory(gestureModule, combinedPrefetch, 0);
        this.transactionConfig = Memoizer.memoize(new ConfigSettingFactory(transactionListener, executorSource, 5));
        this.eventResumeListener = new ResumeListenerFactory(eventListenerModule, alarmScheduler);
        this.tapSignal = new TapSignalFactory(renderingModule, 0);
        this.secondaryLeftListener = new AdLeftListenerFactory(renderingModule, 1);
        this.secondaryLifecycleListener = new AdLifecycleFactory(renderingModule, 1);
        this.clickedListener = new AdClickedListenerFactory(renderingModule, 1);
        // gestureCookieManager is a second CookieManagerFactory built from gestureModule and
        // combinedPrefetch. It is separate from the cookieManager shared by the rest of the graph.
        this.gestureCookieManager = Memoizer.memoize(new CookieManagerFactory(gestureModule, combinedPrefetch, 0));
        this.sessionBrowserSetting = Memoizer.memoize(new BrowserSettingFactory(sessionTask, 1));
        this.transactionResponse = Memoizer.memoize(new AdResponseFactory(transactionListener, executorSource, 2));
        this.preferencesPrefetch = Memoizer.memoize(new PrefetchFactory(preferences, executorSource, resumeListener, 2));
        this.closedListener = new AdClosedListenerFactory(eventListenerModule, alarmScheduler, 1);
        this.refreshTimer = new RefreshTimerFactory(renderingModule, 1);
        this.secondaryFailedListener = new AdFailedListenerFactory(renderingModule, 0);
        this.responseEvent = Memoizer.memoize(new AdEventFactory(adResponse, executorSource, 3));
        this.eventClickHandler = new ClickHandlerFactory(eventListenerModule, alarmScheduler);
        this.impressionListener = new AdImpressionListenerFactory(renderingModule, 1);
        // Sized for no single providers and two collections, matching the two addAll calls.
        // impressionSetting wraps the finished set.
        ProviderSetBuilder impressionBuilder = ProviderSetFactory.builder(0, 2);
        impressionBuilder.addAll(eventClickHandler);
        impressionBuilder.addAll(impressionListener);
        this.impressionListeners = impressionBuilder.build();
        this.impressionSetting = Memoizer.memoize(new CookieSettingFactory(impressionListeners, 4));
        this.secondaryImpressionListener = new AdImpressionListenerFactory(renderingModule, 0);
        this.emptyListener = new EmptyListenerFactory();
        this.renderingDebugSetting = new DebugSettingFactory(renderingModule, 3);
        this.impressionPing = new ImpressionPingFactory(renderingModule);
        this.viewability = new ViewabilityFactory(renderingModule, 0);
        this.inspectorSignalAggregator = new SignalAggregatorFactory(inspectorReporting, executorSource, 6);
        this.secondaryRewardListener = new AdRewardListenerFactory(renderingModule, 1);
        this.renderingSetting = new SettingResolverFactory(renderingModule, 11);
        // Sized for no single providers and one collection, matching the single addAll of
        // renderingSetting. renderingCookieSetting wraps the finished set.
        ProviderSetBuilder renderingBuilder = ProviderSetFactory.builder(0, 1);
        renderingBuilder.addAll(renderingSetting);
        this.renderingSettings = renderingBuilder.build();
        this.renderingCookieSetting = Memoizer.memoize(new CookieSettingFactory(renderingSettings, 3));
    }

    @Override
    public final AdLoader adLoader() {
        // Reads the adLoaderCore wrapper on each call and casts the result. A value that is not an
        // AdLoader throws ClassCastException.
        return (AdLoader) adLoaderCore.get();
    }

    @Override
    public final RenderingListener renderingListener() {
        // Reads the same wrapper that rendererChain holds. The cast throws ClassCastException if
        // the value is not a RenderingListener.
        return (RenderingListener) renderingListenerProvider.get();
    }

    @Override
    public final RenderingSubcomponent bannerComponent(AdConfigInfo adConfigInfo, RequestParcel requestParcel, androidx.appcompat.widget.m_2 widgetHost) {
        // Each call creates a new child component that shares appComponent and this graph; the ad
        // config, request parcel and widget host are specific to that call.
        return new BannerRenderingComponent(appComponent, renderingComponent, adConfigInfo, requestParcel, widgetHost);
    }

    @Override
    public final RenderingSubcomponent nativeComponent(AdConfigInfo adConfigInfo, RequestParcel requestParcel, NativeRequestInfo nativeRequestInfo) {
        // Like bannerComponent, each call builds a new child, here with native request info
        // instead of a widget host.
        return new NativeRenderingComponent(appComponent, renderingComponent, adConfigInfo, requestParcel, nativeRequestInfo);
    }
}
