/*
 * Builds a fixed graph of factories and providers for one ad-loading scope in its constructor, and
 * exposes a few of its nodes through the AdSdkAdapter overrides. Each field is assigned once, and
 * any field that a later line passes in has already been assigned above it. Data flows from
 * appComponent and the module arguments, through request config, ad context, plugins, signal
 * collection, renderer selection and listener sets, up to the signal service. The getters read a
 * module field or call get() on a stored provider. createAdRenderer is the only one that
 * constructs an object itself: a new RenderScopeComponent on each call.
 */
package app.ads.core;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/**
 * Ad-runtime component that wires the providers for signals, renderers and ad listeners.
 */
public final class AdRuntimeComponents extends AdSdkAdapter {
    /**
     * Reads requestConfig straight from the RequestModule given to the constructor and passes it
     * through adutil.Checks.checkNotNull before returning it. It does not go through
     * requestConfigProvider, even though that source is built from the same module.
     */
    @Override public final RequestConfig getDefaultRequestConfig() {
        RequestConfig config = requestModule.requestConfig;
        adutil.Checks.checkNotNull(config);
        return config;
    }

    /**
     * Returns a new RenderScopeComponent on every call and keeps no reference to it, so two calls
     * with the same session give two distinct objects. The caller's session, options and callback
     * travel together with appComponent and self. Each render scope can therefore reach this
     * component's graph while holding its own per-render arguments.
     */
    @Override public final AdRendererComponent createAdRenderer(RenderSession session, RenderOptions options, RenderCallback callback) {
        return new RenderScopeComponent(this.appComponent, this.self, session, options, callback);
    }

    /**
     * Calls get() on rendererRegistryProvider, which the constructor built from an
     * AdLoadListenerFactory over measurementModule and adListenerSet. The cast throws
     * ClassCastException if that provider yields an object of another type.
     */
    @Override public final RendererRegistry getRendererRegistry() {
        return (RendererRegistry) this.rendererRegistryProvider.get();
    }

    /**
     * Backed by firstPartyProvider, built over appComponent.pingProvider. The same provider object
     * is also handed to loaderFactory, signalAggregatorFactory, webViewRendererProvider,
     * renderingFactory, networkAdapterFactory and readyDispatchFactory.
     */
    @Override public final FirstPartyService getFirstPartyProvider() {
        return (FirstPartyService) this.firstPartyProvider.get();
    }

    /**
     * Unlike getDefaultRequestConfig, returns the module field as it is, with no check call, so
     * whatever measurementConfig holds, null included, reaches the caller.
     */
    @Override public final MeasurementConfig getMeasurementConfig() {
        return measurementModule.measurementConfig;
    }

    /**
     * Entry point to the largest branch of the graph. signalServiceProvider wraps a
     * SignalServiceFactory that takes 13 inputs, among them loaderFactory, commandRegistryFactory,
     * renderingFactory, adRequestFactory, adapterRegistryFactory and readyDispatchFactory. A
     * change to any of those nodes reaches what this getter returns.
     */
    @Override public final SignalService getSignalProvider() {
        return (SignalService) this.signalServiceProvider.get();
    }

    /**
     * Set by a field initializer, which runs before the constructor body. self is therefore
     * already assigned when selfInstance and createAdRenderer pass it on. It refers to this same
     * object.
     */
    public final AdRuntimeComponents self = this;
    public final AppComponent5 appComponent;
    public final RequestModule requestModule;
    public final MeasurementModule measurementModule;
    /**
     * The first object the constructor creates. More than twenty later nodes take it, among them
     * both loaders, the session, clock, key, gesture and topics signals, adRequestFactory and the
     * signal service.
     */
    public final RequestConfigSource requestConfigProvider;
    public final ObjectProvider firstPartyProvider;
    public final ObjectProvider requestScopeProvider;
    public final ObjectProvider adLoaderProvider;
    public final LoaderFactory loaderFactory;
    public final NetworkStateFactory networkStateFactory;
    public final ObjectProvider utilityProvider;
    public final ObjectProvider pipelineProvider;
    public final ObjectProvider signalsStageProvider;
    public final ObjectProvider rendererProvider;
    /**
     * Maps PipelineStage.SIGNALS and PipelineStage.RENDERER to their stage providers, in that
     * insertion order. pipelineFactory receives it together with pipelineProvider.
     */
    public final ProviderMap stageProviders;
    public final PipelineFactory pipelineFactory;
    public final ObjectProvider openSignalProvider;
    /**
     * Holds ReportDefaults.loadListener and LoadModule.listenerFactory in its first list, with an
     * empty second list. loadListenerProvider is its only consumer here.
     */
    public final ProviderSet loadListenerSet;
    public final ObjectProvider loadListenerProvider;
    public final ProviderSet thirdPartyListenerSet;
    public final ObjectProvider thirdPartyUtilityProvider;
    public final ObjectProvider thirdProvider;
    public final ObjectProvider eventDispatcherProvider;
    public final ObjectProvider displayConfigProvider;
    public final DisplayListenerFactory displayListenerFactory;
    public final ObjectProvider cacheStoreProvider;
    public final CacheFactory cacheFactory;
    public final CacheLoaderFactory cacheLoaderFactory;
    public final CacheResolverFactory cacheResolverFactory;
    public final CacheSourceFactory cacheSourceFactory;
    public final ObjectProvider cacheEventProvider;
    public final ProviderSet pluginSet;
    public final PluginSetFactory pluginSetFactory;
    public final ObjectProvider pluginProvider;
    public final SettingFactory npaSetterFactory;
    public final InspectorFactory inspectorServerDataFactory;
    /**
     * Two string-keyed handlers, setAppMeasurementNPA and setInspectorServerData.
     * commandRegistryFactory combines them with commandHandlers, and no key appears in both maps,
     * so the two maps hold 11 distinct names.
     */
    public final ProviderMap settingHandlers;
    public final ObjectProvider adContextProvider;
    public final CookieSetterFactory cookieSetterFactory;
    public final BrowserSettingFactory renderInBrowserFactory;
    public final ObjectProvider contentUrlOptOutProvider;
    public final CookieSetterFactory contentVerticalOptOutFactory;
    public final ConsentConfigFactory consentConfigFactory;
    public final InspectorGestureFactory inspectorGestureFactory;
    public final InspectorGestureFactory testModeFactory;
    public final ObjectProvider privacyApiConsentProvider;
    public final TopicsClientFactory topicsClientFactory;
    public final TopicsObservationFactory topicsObservationFactory;
    /**
     * Nine string-keyed handlers built through ProviderMapBuilder rather than a LinkedHashMap with
     * requireNonNull guards.
     */
    public final ProviderMap commandHandlers;
    public final CommandRegistryFactory commandRegistryFactory;
    public final RequestInfoFactory requestInfoFactory;
    public final ObjectProvider requestParamsProvider;
    public final ObjectProvider dataProvider;
    public final ObjectProvider backgroundTaskProvider;
    public final AdLoadListenerFactory adLoadListenerFactory;
    /**
     * Holds the requestParcel constructor argument through ofNullable. parcelLoaderProvider and
     * parcelSignalFactory reach the parcel only through this holder.
     */
    public final InstanceProvider requestParcelProvider;
    public final ObjectProvider parcelLoaderProvider;
    public final ObjectProvider parcelListenerProvider;
    public final ObjectProvider textProvider;
    public final ObjectProvider thirdPartyLoaderProvider;
    public final ObjectProvider textListenerProvider;
    public final DisplayEventFactory displayEventFactory;
    public final MeasurementListenerFactory measurementListenerFactory;
    public final ObjectProvider inspectorStateProvider;
    public final SessionListenerFactory inspectorListenerFactory;
    public final ContextStateFactory contextStateFactory;
    public final ObjectProvider contextStateProvider;
    public final ObjectProvider pluginContextProvider;
    public final InspectorFactory dispatcherSignalFactory;
    public final SignalSetFactory dispatcherSignalSetFactory;
    public final ObjectProvider sessionStateProvider;
    /**
     * Produced by adbind.SessionBindings.bind rather than CachingProvider.wrap. It is shared by
     * the session reader, the signal collector, the app event, click, impression, close and open
     * factories, and the app event binding ready listener.
     */
    public final ObjectProvider sessionBoundProvider;
    public final SessionReaderFactory sessionReaderFactory;
    public final SignalCollectorFactory signalCollectorFactory;
    public final ReporterSignalFactory reporterSignalFactory;
    public final SessionListenerFactory sessionSignalFactory;
    public final ProviderSet defaultStageSet;
    public final StageSignalFactory stageSignalFactory;
    public final UserAgentSignalFactory userAgentSignalFactory;
    public final ContextSignalFactory contextSignalFactory;
    public final PingFactory stageSetSignalFactory;
    public final RequestModuleSignalFactory requestModuleSignalFactory;
    public final RequestSignalFactory requestSignalFactory;
    public final NetworkSignalFactory networkSignalFactory;
    public final ContextStateSignalFactory contextStateSignalFactory;
    public final ConsentConfigFactory parcelSignalFactory;
    public final ClockSignalFactory clockSignalFactory;
    public final DeviceSignalFactory deviceSignalFactory;
    public final ObjectProvider workerSignalProvider;
    public final SignalSetFactory workerSignalFactory;
    public final ConsentSignalFactory consentSignalFactory;
    public final AppSignalFactory appSignalFactory;
    public final DispatcherStateSignalFactory dispatcherStateSignalFactory;
    public final StorageSignalFactory storageSignalFactory;
    public final ConsentConfigFactory dispatcherConfigSignalFactory;
    public final RequestSignalFactory bundleSignalFactory;
    public final AppInfoSignalFactory appInfoSignalFactory;
    public final ObjectProvider userAgentStateProvider;
    public final adrender.DisplaySignalFactory displaySignalFactory;
    public final DeviceSignalFactory locationSignalFactory;
    public final InstanceProvider extrasProvider;
    public final InspectorGestureFactory extrasSignalFactory;
    public final UtilitySignalFactory utilitySignalFactory;
    public final UserAgentSignalFactory keySignalFactory;
    public final AppSignalFactory inspectorSignalFactory;
    public final SettingsSignalFactory settingsSignalFactory;
    public final DeviceSignalFactory configSignalFactory;
    public final AppStateSignalFactory appStateSignalFactory;
    public final GestureSignalFactory gestureSignalFactory;
    public final CookieSetterFactory platformSignalFactory;
    public final ClockStateSignalFactory clockStateSignalFactory;
    public final ConsentConfigFactory dispatcherBoundSignalFactory;
    public final TopicsSignalFactory topicsSignalFactory;
    /**
     * The collection of signal sources that signalAggregatorFactory draws on. It is assembled once
     * by the ProviderSetBuilder in the constructor.
     */
    public final ProviderSet signalSet;
    public final SignalAggregatorFactory signalAggregatorFactory;
    public final ObjectProvider sessionConfigProvider;
    public final ObjectProvider sessionConfigListenerProvider;
    public final ProviderSet sessionConfigListenerSet;
    public final ObjectProvider sessionConfigListenersProvider;
    public final AdRequestFactory adRequestFactory;
    public final CachedRequestFactory cachedRequestFactory;
    public final ObjectProvider cachedRequestProvider;
    public final ObjectProvider cachedRequestListenerProvider;
    /**
     * Five single listeners and two listener collections. Apart from measurementModule and a
     * constant, this set is the only input to the object that getRendererRegistry returns.
     */
    public final ProviderSet adListenerSet;
    public final ObjectProvider rendererRegistryProvider;
    public final RequestSettingsFactory requestSettingsFactory;
    public final ObjectProvider staticConfigProvider;
    public final ObjectProvider responseParserProvider;
    /**
     * Holds this component through InstanceProvider.of, so that rendererContextFactory,
     * firstPartyRendererFactory and thirdPartyContextFactory can reach the graph they belong to.
     */
    public final InstanceProvider selfInstance;
    public final RendererContextFactory rendererContextFactory;
    public final UserAgentRendererFactory userAgentRendererFactory;
    public final ReporterSignalFactory rtbRendererFactory;
    public final ObjectProvider webViewRendererProvider;
    public final RequestScopeFactory versionFactory;
    public final ObjectProvider firstPartyLoaderProvider;
    public final FirstPartyRendererFactory firstPartyRendererFactory;
    public final RequestConfigReaderFactory requestConfigReaderFactory;
    public final MeasurementReaderFactory measurementReaderFactory;
    public final RecursiveRendererFactory recursiveRendererFactory;
    public final ContextStateSignalFactory thirdPartyContextFactory;
    public final ThirdPartyRendererFactory thirdPartyRendererFactory;
    /**
     * Four renderer factories keyed by name. It is read only through rendererSelectorProvider.
     */
    public final ProviderMap rendererMap;
    public final ObjectProvider rendererSelectorProvider;
    public final RendererChainFactory rendererChainFactory;
    public final RenderingFactory renderingFactory;
    public final AppEventListenerFactory appEventListenerFactory;
    public final ObjectProvider parcelEventListenerProvider;
    public final ProviderSet eventListenerSet;
    public final ObjectProvider eventListenersProvider;
    /**
     * Built with ofNullable(null) and passed to the signal service factory as one of its 13
     * inputs.
     */
    public final InstanceProvider optionalListenerProvider;
    public final NetworkStatusFactory networkStatusFactory;
    public final LocaleFactory localeFactory;
    public final NetworkInfoFactory networkInfoFactory;
    public final NetworkRequestFactory networkRequestFactory;
    public final ContextInfoFactory contextInfoFactory;
    public final ContextNetworkFactory contextNetworkFactory;
    public final NetworkAdapterFactory networkAdapterFactory;
    /**
     * A single Network adapter, held in a DirectProviderMap. It is the only map here not built as
     * a ProviderMap or through ProviderMapBuilder.
     */
    public final DirectProviderMap adapterMap;
    public final SessionListenerFactory appEventBindingFactory;
    public final ObjectProvider parcelReadyListenerProvider;
    public final ObjectProvider preferencesStateProvider;
    public final ObjectProvider eventModuleListenerProvider;
    public final ObjectProvider textReadyListenerProvider;
    public final adrender.DisplayReadyFactory displayReadyFactory;
    public final MeasurementReadyFactory measurementReadyFactory;
    public final ContextSignalFactory inspectorReadyFactory;
    public final StorageStateFactory storageStateFactory;
    public final ObjectProvider storageReadyListenerProvider;
    /**
     * Six single ready listeners, plus displayReadyFactory and measurementReadyFactory as
     * collections. adapterRegistryFactory and readyDispatchFactory both read it through the one
     * readyListenersFactory.
     */
    public final ProviderSet readyListenerSet;
    public final ReadyListenersFactory readyListenersFactory;
    public final AdapterRegistryFactory adapterRegistryFactory;
    public final ExecutorStateFactory executorStateFactory;
    public final ExecutorStateReaderFactory executorStateReaderFactory;
    public final PluginExecutorFactory pluginExecutorFactory;
    public final ExecutorTaskFactory executorTaskFactory;
    public final BidCookieFactory bidCookieFactory;
    public final ExecutorTaskAggregateFactory executorTaskAggregateFactory;
    public final ReadyDispatchFactory readyDispatchFactory;
    public final ObjectProvider signalServiceProvider;
    public final DisplayClickFactory displayClickFactory;
    public final MeasurementClickFactory measurementClickFactory;
    public final AppClickFactory appClickFactory;
    public final DisplayImpressionFactory displayImpressionFactory;
    public final MeasurementImpressionFactory measurementImpressionFactory;
    public final RequestImpressionFactory requestImpressionFactory;
    public final AppImpressionFactory appImpressionFactory;
    public final ObjectProvider parcelImpressionProvider;
    public final ContextStateSignalFactory displayCloseFactory;
    public final MeasurementCloseFactory measurementCloseFactory;
    public final MeasurementClickFactory measurementOpenFactory;
    public final AppCloseFactory appCloseFactory;
    public final ObjectProvider parcelCloseProvider;
    public final StageSignalFactory displayOpenFactory;
    public final MeasurementVideoFactory measurementVideoFactory;
    public final MeasurementListenerFactory measurementRewardFactory;
    public final MeasurementAppEventFactory measurementAppEventFactory;
    public final ObjectProvider appOpenProvider;
    public final ObjectProvider sessionConfigEventProvider;
    public final ObjectProvider parcelOpenProvider;
    public final ObjectProvider textEventProvider;
    public final DisplayFailureFactory displayFailureFactory;
    public final MeasurementFailureFactory measurementFailureFactory;
    public final MeasurementReadyFactory measurementLeaveFactory;
    public final ObjectProvider cachedRequestEventProvider;
    public final StorageSignalFactory displayLoadFactory;
    public final MeasurementLoadFactory measurementLoadFactory;
    /**
     * Only the display and measurement load factories, both placed in the collection list, with
     * the single list empty.
     */
    public final ProviderSet loadEventSet;
    public final ObjectProvider loadEventsProvider;
    public final MeasurementLoadFactory measurementPauseFactory;
    public final NoOpListenerFactory noOpListenerFactory;
    public final DispatcherStateSignalFactory measurementResumeFactory;
    public final RequestScopeFactory measurementStopFactory;
    /**
     * One collection entry, measurementStopFactory, and no single entries.
     */
    public final ProviderSet stopEventSet;
    public final ObjectProvider stopEventsProvider;
    public final MeasurementVideoFactory measurementStartFactory;
    public final MeasurementAppEventFactory measurementEndFactory;

    /**
     * Assigns every field in dependency order. A line may pass in only fields that are set above
     * it. Moving a line above one of its inputs would hand over a field that is not yet assigned.
     * The requireNonNull calls reject a null factory at the point where it is put into a map.
     */
    public AdRuntimeComponents(
            AppComponent5 appComponent,
            adload.LoadModule loadModule, adconfig.ConfigModule configModule, adevents.EventModule eventModule,
            adconfig.ConfigModule displayModule,
            MeasurementModule measurementModule, RequestModule requestModule, ResponseModule responseModule,
            RequestParcel requestParcel, RequestExtras requestExtras
    ) {
        // These three arguments are kept as fields: the getters read requestModule.requestConfig
        // and measurementModule.measurementConfig directly, and createAdRenderer passes
        // appComponent on.
        this.appComponent = appComponent;
        this.requestModule = requestModule;
        this.measurementModule = measurementModule;
        // Must come before requestScopeProvider, adLoaderProvider and loaderFactory on the next
        // lines, which all take it.
        this.requestConfigProvider = new RequestConfigSource(requestModule);
        // The trailing integer is passed to each factory as it stands. Several classes are built
        // more than once with different integers. RequestScopeFactory, for example, appears with
        // 7, 1, 2, 3 and 11, and those instances feed unrelated fields. The class name alone does
        // not tell which node a line builds; the field it is assigned to and its arguments do.
        this.firstPartyProvider = CachingProvider.wrap(new PingFactory(appComponent.pingProvider, 4));
        this.requestScopeProvider = CachingProvider.wrap(new RequestScopeFactory(this.requestConfigProvider, 7));
        // Needs both requestConfigProvider and requestScopeProvider, so it follows them. The
        // resulting provider then feeds loaderFactory, loadListenerProvider, textProvider and
        // signalCollectorFactory.
        this.adLoaderProvider = CachingProvider.wrap(new AdLoaderFactory(appComponent.loaderProvider, appComponent.executorModule,
                this.requestConfigProvider, this.requestScopeProvider, Defaults.defaultStage));
        // Kept as a plain factory rather than wrapped in a provider. It is one of the 13 inputs of
        // the signal service factory and needs firstPartyProvider and adLoaderProvider, both set
        // above.
        this.loaderFactory = new LoaderFactory(appComponent.factoryHolder, appComponent.networkModule, appComponent.clockModule,
                this.requestConfigProvider, Defaults.defaultStage, this.firstPartyProvider, this.adLoaderProvider);
        // Used twice: as an input of pipelineProvider and of adRequestFactory.
        this.networkStateFactory = new NetworkStateFactory(appComponent.networkModule);
        // Wraps a static factory taken from adutil.Checks. The same wrapped utilityProvider goes
        // to pipelineProvider, thirdPartyUtilityProvider, utilitySignalFactory and
        // adRequestFactory.
        this.utilityProvider = CachingProvider.wrap(adutil.Checks.utilityFactory);
        this.pipelineProvider = CachingProvider.wrap(new PipelineStageFactory(appComponent.networkModule, this.networkStateFactory,
                appComponent.clockModule, adconfig.ConfigModule.utilityHandle, this.utilityProvider));
        // The signals and renderer stage providers come from static defaults. They must be set
        // before the stage map below, whose requireNonNull calls read them.
        this.signalsStageProvider = CachingProvider.wrap(adconfig.SignalsDefaults.signalsFactory);
        this.rendererProvider = CachingProvider.wrap(adsignal.RendererDefaults.rendererFactory);
        // The static field is read only for its side effect; the value is unused.
        int providerMapMarker = ProviderMap.marker;
        // LinkedHashMap keeps SIGNALS ahead of RENDERER in the order inserted. It also accepts
        // null values, so the requireNonNull checks are what stop a null provider from entering
        // the map. They throw NullPointerException with the message provider.
        AbstractMap stageMap = new LinkedHashMap<>(adcollect.Maps.capacity(2));
        Objects.requireNonNull(this.signalsStageProvider, "provider");
        stageMap.put(PipelineStage.SIGNALS, this.signalsStageProvider);
        Objects.requireNonNull(this.rendererProvider, "provider");
        stageMap.put(PipelineStage.RENDERER, this.rendererProvider);
        this.stageProviders = new ProviderMap(stageMap);
        // pipelineFactory needs the finished stageProviders map, which is why the map is built
        // first. openSignalProvider on the next line then takes pipelineFactory.
        this.pipelineFactory = new PipelineFactory(this.pipelineProvider, this.stageProviders);
        this.openSignalProvider = CachingProvider.wrap(new OpenSignalFactory(SharedProviders.eventDispatcher, this.pipelineFactory, 5));
        // The static field is read only for its side effect; the value is unused.
        int providerSetMarker = ProviderSet.marker;
        // The capacity 2 matches the two adds that follow. The second list is
        // Collections.emptyList(), which is immutable, so nothing can be added to it through this
        // reference.
        List loadListeners = new ArrayList<>(2);
        List loadListenerCollections = Collections.emptyList();
        loadListeners.add(adreport.ReportDefaults.loadListener);
        loadListeners.add(adload.LoadModule.listenerFactory);
        this.loadListenerSet = new ProviderSet(loadListeners, loadListenerCollections);
        // Combines the ad loader with the two load listeners and the app session provider. Its
        // result is then one of the three inputs of eventDispatcherProvider.
        this.loadListenerProvider = CachingProvider.wrap(new StorageSignalFactory(this.adLoaderProvider, this.loadListenerSet,
                appComponent.sessionProvider, 2));
        // Same shape as the load listener set, with one default listener in the first list and an
        // empty second list.
        List thirdPartyListeners = new ArrayList<>(1);
        List thirdPartyListenerCollections = Collections.emptyList();
        thirdPartyListeners.add(Defaults.defaultListener);
        this.thirdPartyListenerSet = new ProviderSet(thirdPartyListeners, thirdPartyListenerCollections);
        this.thirdPartyUtilityProvider = CachingProvider.wrap(new ThirdPartyUtilityFactory(this.utilityProvider, 2));
        // Needs thirdPartyListenerSet and thirdPartyUtilityProvider from the two lines above.
        this.thirdProvider = CachingProvider.wrap(new ThirdPartyListenerFactory(this.thirdPartyListenerSet, this.thirdPartyUtilityProvider, 1));
        // Built from GestureSignalFactory over the load listener, the shared event dispatcher and
        // thirdProvider. It becomes a single entry of the plugin set. The same class is used again
        // later, with other inputs, for gestureSignalFactory.
        this.eventDispatcherProvider = CachingProvider.wrap(new GestureSignalFactory(this.loadListenerProvider,
                SharedProviders.eventDispatcher, this.thirdProvider, 2));
        // This one displayConfigProvider is shared by every factory built over displayModule: the
        // listener, event, ready, click, impression, close, open, failure and load factories.
        this.displayConfigProvider = CachingProvider.wrap(new DisplayConfigFactory(appComponent.settingsProvider, appComponent.factoryHolder, 2));
        this.displayListenerFactory = new DisplayListenerFactory(displayModule, this.displayConfigProvider, 1);
        this.cacheStoreProvider = CachingProvider.wrap(adload.LoadModule.cacheStoreFactory);
        // The cache nodes are built bottom-up. First CacheFactory over the network module, then a
        // loader over it and the random provider, a resolver over the loader and preferences, and
        // a source over the store and resolver. cacheEventProvider sits on top and joins the
        // plugin set. The loader and store are also reused later by cachedRequestFactory.
        this.cacheFactory = new CacheFactory(appComponent.networkModule);
        this.cacheLoaderFactory = new CacheLoaderFactory(this.cacheFactory, appComponent.randomProvider);
        this.cacheResolverFactory = new CacheResolverFactory(this.cacheLoaderFactory, appComponent.preferencesModule);
        this.cacheSourceFactory = new CacheSourceFactory(this.cacheStoreProvider, this.cacheResolverFactory);
        this.cacheEventProvider = CachingProvider.wrap(new SignalSetFactory(this.cacheSourceFactory, SharedProviders.eventDispatcher, 7));
        // The adds below alternate between the two lists, but each list keeps only its own order.
        // As a result, pluginProviders holds eventDispatcherProvider then cacheEventProvider, and
        // pluginCollections holds openSignalProvider then displayListenerFactory. All four must be
        // assigned before this point.
        List pluginProviders = new ArrayList<>(2);
        List pluginCollections = new ArrayList<>(2);
        pluginCollections.add(this.openSignalProvider);
        pluginProviders.add(this.eventDispatcherProvider);
        pluginCollections.add(this.displayListenerFactory);
        pluginProviders.add(this.cacheEventProvider);
        this.pluginSet = new ProviderSet(pluginProviders, pluginCollections);
        this.pluginSetFactory = new PluginSetFactory(this.pluginSet);
        // pluginProvider is among the most widely shared nodes. It goes to pluginContextProvider,
        // adRequestFactory, the RTB and third-party renderer factories, renderingFactory,
        // pluginExecutorFactory, readyDispatchFactory and the signal service.
        this.pluginProvider = CachingProvider.wrap(new PluginFactory(SharedProviders.eventDispatcher,
                appComponent.scheduledExecutorProvider, this.pluginSetFactory, 2));
        this.npaSetterFactory = new SettingFactory(appComponent.npaSettings, 1);
        this.inspectorServerDataFactory = new InspectorFactory(appComponent.inspectorProvider, 0);
        // Same null-guarded LinkedHashMap pattern as the stage map, with two entries inserted in
        // the order shown.
        AbstractMap settingMap = new LinkedHashMap<>(adcollect.Maps.capacity(2));
        Objects.requireNonNull(this.npaSetterFactory, "provider");
        settingMap.put("setAppMeasurementNPA", this.npaSetterFactory);
        Objects.requireNonNull(this.inspectorServerDataFactory, "provider");
        settingMap.put("setInspectorServerData", this.inspectorServerDataFactory);
        this.settingHandlers = new ProviderMap(settingMap);
        // Ad context built from requestModule and the network module. It reaches the cookie
        // setter, context state, plugin context, context, display and settings signals, the
        // response parser, every renderer factory except the recursive one, and the network
        // adapter's context info.
        this.adContextProvider = CachingProvider.wrap(new AdContextFactory(requestModule, appComponent.networkModule, 2));
        this.cookieSetterFactory = new CookieSetterFactory(this.adContextProvider, 2);
        this.renderInBrowserFactory = new BrowserSettingFactory(appComponent.bundleProvider, 0);
        // Another RequestScopeFactory, here over preferencesModule with 1. It is unrelated to
        // requestScopeProvider despite the shared class.
        this.contentUrlOptOutProvider = CachingProvider.wrap(new RequestScopeFactory(appComponent.preferencesModule, 1));
        this.contentVerticalOptOutFactory = new CookieSetterFactory(appComponent.preferencesModule, 1);
        this.consentConfigFactory = new ConsentConfigFactory(appComponent.networkModule, 0);
        this.inspectorGestureFactory = new InspectorGestureFactory(appComponent.inspectorProvider, 0);
        this.testModeFactory = new InspectorGestureFactory(appComponent.inspectorProvider, 1);
        // Wrapped with OnceProvider.wrap, the only use of that wrapper in the constructor. Every
        // other provider-typed field here comes from CachingProvider.wrap, apart from
        // sessionBoundProvider.
        this.privacyApiConsentProvider = OnceProvider.wrap(Defaults.privacyConsentFactory);
        this.topicsClientFactory = new TopicsClientFactory(appComponent.networkModule);
        // topicsClientFactory is shared between this observation command and topicsSignalFactory,
        // so both use the same client factory instance.
        this.topicsObservationFactory = new TopicsObservationFactory(this.topicsClientFactory, 0);
        // The expected size 9 equals the nine put calls below. Keys are exact strings, so renaming
        // one changes which name the command map holds.
        ProviderMapBuilder commandBuilder = new ProviderMapBuilder(9);
        commandBuilder.put("setCookie", this.cookieSetterFactory);
        commandBuilder.put("setRenderInBrowser", this.renderInBrowserFactory);
        commandBuilder.put("contentUrlOptedOutSetting", this.contentUrlOptOutProvider);
        commandBuilder.put("contentVerticalOptedOutSetting", this.contentVerticalOptOutFactory);
        commandBuilder.put("setAppMeasurementConsentConfig", this.consentConfigFactory);
        commandBuilder.put("setInspectorGesture", this.inspectorGestureFactory);
        commandBuilder.put("setTestMode", this.testModeFactory);
        commandBuilder.put("setPrivacyPreservingApiConsent", this.privacyApiConsentProvider);
        commandBuilder.put("invokeGetTopicsApiWithRecordObservation", this.topicsObservationFactory);
        this.commandHandlers = commandBuilder.build();
        // Combines the 2 setting handlers with the 9 commands, 11 distinct names in all. The
        // registry factory is one of the signal service's inputs.
        this.commandRegistryFactory = new CommandRegistryFactory(this.settingHandlers, this.commandHandlers);
        // Feeds only dataProvider on the lines below.
        this.requestInfoFactory = new RequestInfoFactory(appComponent.lockProvider, appComponent.fieldProvider,
                appComponent.dataProvider, appComponent.clientProvider);
        // requestParamsProvider is reused by dataProvider, recursiveRendererFactory,
        // renderingFactory and the signal service.
        this.requestParamsProvider = CachingProvider.wrap(new AppImpressionFactory(requestModule, this.requestScopeProvider, 1));
        // Response data node over responseModule. responseParserProvider,
        // recursiveRendererFactory, rendererChainFactory and renderingFactory all take it.
        this.dataProvider = CachingProvider.wrap(new ResponseDataFactory(responseModule, appComponent.sessionProvider,
                this.requestInfoFactory, this.requestParamsProvider, appComponent.deviceProvider));
        // Feeds adLoadListenerFactory on the next line and, later, signalCollectorFactory.
        this.backgroundTaskProvider = CachingProvider.wrap(new AppInfoSignalFactory(appComponent.networkModule, appComponent.executorModule, 5));
        this.adLoadListenerFactory = new AdLoadListenerFactory(configModule, this.backgroundTaskProvider, 5);
        // Uses ofNullable, unlike selfInstance, which uses of for this component.
        this.requestParcelProvider = (InstanceProvider) InstanceProvider.ofNullable(requestParcel);
        // Needs pipelineProvider and the parcel holder. It then feeds the parcel listener, event
        // listener, ready listener, impression, close and open providers.
        this.parcelLoaderProvider = CachingProvider.wrap(new ParcelLoaderFactory(this.pipelineProvider, this.requestParcelProvider, 4));
        this.parcelListenerProvider = CachingProvider.wrap(new DeviceSignalFactory(this.parcelLoaderProvider, SharedProviders.eventDispatcher, 2));
        // textProvider and thirdPartyLoaderProvider are the two shared inputs of
        // textListenerProvider, textReadyListenerProvider and textEventProvider.
        this.textProvider = CachingProvider.wrap(new ContextSignalFactory(this.adLoaderProvider, appComponent.loaderProvider, 2));
        this.thirdPartyLoaderProvider = CachingProvider.wrap(new ContextStateSignalFactory(this.thirdPartyUtilityProvider,
                appComponent.clientProvider, appComponent.executorModule, 3));
        this.textListenerProvider = CachingProvider.wrap(new TextListenerFactory(this.textProvider, SharedProviders.eventDispatcher,
                this.thirdPartyLoaderProvider, 0));
        this.displayEventFactory = new DisplayEventFactory(displayModule, this.displayConfigProvider);
        this.measurementListenerFactory = new MeasurementListenerFactory(measurementModule, 0);
        // Uses TextListenerFactory like textListenerProvider, but this instance takes the
        // inspector provider with the request config and scope. It feeds the inspector ad listener
        // and inspector ready listener.
        this.inspectorStateProvider = CachingProvider.wrap(new TextListenerFactory(appComponent.inspectorProvider,
                this.requestConfigProvider, this.requestScopeProvider, 1));
        this.inspectorListenerFactory = new SessionListenerFactory(this.inspectorStateProvider, SharedProviders.eventDispatcher, 1);
        // contextStateFactory is read by contextStateProvider, contextStateSignalFactory and
        // adRequestFactory.
        this.contextStateFactory = new ContextStateFactory(this.adContextProvider);
        this.contextStateProvider = CachingProvider.wrap(new SignalSetFactory(this.adContextProvider, this.contextStateFactory, 6));
        this.pluginContextProvider = CachingProvider.wrap(new SessionListenerFactory(this.pluginProvider, this.adContextProvider, 2));
        this.dispatcherSignalFactory = new InspectorFactory(SharedProviders.eventDispatcher, 4);
        // This set factory is the one entry added to the signal set through addAll rather than
        // add.
        this.dispatcherSignalSetFactory = new SignalSetFactory(this.dispatcherSignalFactory, appComponent.scheduledExecutorProvider, 9);
        // sessionStateProvider must exist before sessionBoundProvider, which binds it to the app
        // session provider on the next line.
        this.sessionStateProvider = CachingProvider.wrap(new SessionStateFactory(appComponent.sessionProvider,
                appComponent.executorModule, this.requestConfigProvider, 0));
        this.sessionBoundProvider = adbind.SessionBindings.bind(appComponent.sessionProvider, this.sessionStateProvider, 1);
        this.sessionReaderFactory = new SessionReaderFactory(this.sessionBoundProvider);
        // Takes eight inputs, among them both the session reader and the session-bound provider,
        // the background task provider and the ad loader. It is the first single entry of the
        // signal set.
        this.signalCollectorFactory = new SignalCollectorFactory(appComponent.networkModule, this.sessionReaderFactory,
                appComponent.timerProvider, this.sessionBoundProvider, this.backgroundTaskProvider, this.requestConfigProvider,
                this.adLoaderProvider, appComponent.logProvider);
        this.reporterSignalFactory = new ReporterSignalFactory(appComponent.reporterProvider, this.requestConfigProvider,
                appComponent.networkModule, appComponent.appInfoProvider, 3);
        this.sessionSignalFactory = new SessionListenerFactory(appComponent.sessionProvider, this.requestConfigProvider, 4);
        // Holds Defaults.defaultStage alone. stageSignalFactory and stageSetSignalFactory both
        // read this one set.
        List defaultStages = new ArrayList<>(1);
        List defaultStageCollections = Collections.emptyList();
        defaultStages.add(Defaults.defaultStage);
        this.defaultStageSet = new ProviderSet(defaultStages, defaultStageCollections);
        this.stageSignalFactory = new StageSignalFactory(SharedProviders.eventDispatcher, appComponent.networkModule, this.defaultStageSet, 4);
        this.userAgentSignalFactory = new UserAgentSignalFactory(SharedProviders.eventDispatcher, appComponent.userAgentProvider,
                appComponent.cacheProvider, appComponent.queueProvider, 2);
        this.contextSignalFactory = new ContextSignalFactory(this.adContextProvider, SharedProviders.eventDispatcher, 4);
        this.stageSetSignalFactory = new PingFactory(this.defaultStageSet, 2);
        // Feeds only requestSignalFactory on the next line.
        this.requestModuleSignalFactory = new RequestModuleSignalFactory(requestModule);
        this.requestSignalFactory = new RequestSignalFactory(this.requestModuleSignalFactory, 4);
        this.networkSignalFactory = new NetworkSignalFactory(appComponent.networkModule, SharedProviders.eventDispatcher, 8);
        this.contextStateSignalFactory = new ContextStateSignalFactory(this.contextStateFactory, this.contextStateProvider,
                appComponent.networkModule, 5);
        // Reads the nullable parcel holder. It is a signal set entry, placed after the request and
        // network signals.
        this.parcelSignalFactory = new ConsentConfigFactory(this.requestParcelProvider, 8);
        this.clockSignalFactory = new ClockSignalFactory(SharedProviders.eventDispatcher, this.requestConfigProvider,
                appComponent.clockModule, appComponent.executorModule, 2);
        this.deviceSignalFactory = new DeviceSignalFactory(SharedProviders.eventDispatcher, appComponent.networkModule, 4);
        // The worker signal is first wrapped as a provider, then given to a SignalSetFactory on
        // the next line. Only that set factory enters the signal set.
        this.workerSignalProvider = CachingProvider.wrap(new ContextStateSignalFactory(appComponent.workerProvider,
                appComponent.networkModule, SharedProviders.eventDispatcher, 2));
        this.workerSignalFactory = new SignalSetFactory(this.workerSignalProvider, SharedProviders.eventDispatcher, 8);
        this.consentSignalFactory = new ConsentSignalFactory(SharedProviders.eventDispatcher, appComponent.networkModule,
                appComponent.clockModule, appComponent.consentModule, 2);
        this.appSignalFactory = new AppSignalFactory(SharedProviders.eventDispatcher, appComponent.networkModule, 4);
        this.dispatcherStateSignalFactory = new DispatcherStateSignalFactory(SharedProviders.eventDispatcher, 1);
        this.storageSignalFactory = new StorageSignalFactory(appComponent.storageProvider, SharedProviders.eventDispatcher,
                appComponent.networkModule, 3);
        this.dispatcherConfigSignalFactory = new ConsentConfigFactory(SharedProviders.eventDispatcher, 7);
        this.bundleSignalFactory = new RequestSignalFactory(appComponent.bundleProvider, 3);
        this.appInfoSignalFactory = new AppInfoSignalFactory(SharedProviders.eventDispatcher, appComponent.appInfoProvider, 4);
        // userAgentStateProvider is shared by displaySignalFactory and userAgentRendererFactory.
        this.userAgentStateProvider = CachingProvider.wrap(new UserAgentStateFactory(appComponent.userAgentProvider, 2));
        this.displaySignalFactory = new adrender.DisplaySignalFactory(SharedProviders.eventDispatcher,
                appComponent.scheduledExecutorProvider, Defaults.defaultStage, appComponent.windowProvider,
                this.adContextProvider, this.requestConfigProvider, this.userAgentStateProvider,
                appComponent.userAgentProvider, appComponent.displayProvider, 1);
        this.locationSignalFactory = new DeviceSignalFactory(SharedProviders.eventDispatcher, appComponent.networkModule, 6);
        // Wraps the requestExtras argument with ofNullable. extrasSignalFactory on the next line
        // is its only reader.
        this.extrasProvider = (InstanceProvider) InstanceProvider.ofNullable(requestExtras);
        this.extrasSignalFactory = new InspectorGestureFactory(this.extrasProvider, 4);
        this.utilitySignalFactory = new UtilitySignalFactory(this.utilityProvider, this.requestScopeProvider, 6);
        this.keySignalFactory = new UserAgentSignalFactory(SharedProviders.eventDispatcher, appComponent.keyProvider,
                this.requestConfigProvider, Defaults.defaultStage, 3);
        this.inspectorSignalFactory = new AppSignalFactory(SharedProviders.eventDispatcher, appComponent.inspectorProvider, 3);
        this.settingsSignalFactory = new SettingsSignalFactory(SharedProviders.eventDispatcher, appComponent.scheduledExecutorProvider,
                Defaults.defaultStage, this.adContextProvider, this.requestConfigProvider, appComponent.factoryHolder, 0);
        this.configSignalFactory = new DeviceSignalFactory(SharedProviders.eventDispatcher, this.requestConfigProvider, 5);
        this.appStateSignalFactory = new AppStateSignalFactory(appComponent.networkModule, appComponent.appInfoProvider,
                appComponent.scheduledExecutorProvider);
        this.gestureSignalFactory = new GestureSignalFactory(SharedProviders.eventDispatcher, this.requestConfigProvider,
                appComponent.gestureProvider, 4);
        this.platformSignalFactory = new CookieSetterFactory(appComponent.networkModule, 7);
        this.clockStateSignalFactory = new ClockStateSignalFactory(appComponent.networkModule, SharedProviders.eventDispatcher,
                this.requestConfigProvider, appComponent.clockModule, 3);
        this.dispatcherBoundSignalFactory = new ConsentConfigFactory(SharedProviders.eventDispatcher, 6);
        this.topicsSignalFactory = new TopicsSignalFactory(appComponent.preferencesModule, appComponent.networkModule,
                SharedProviders.eventDispatcher, appComponent.scheduledExecutorProvider, this.topicsClientFactory,
                this.requestConfigProvider, 0);
        // The two numbers match the calls that follow: 37 add calls and 1 addAll call. Adding or
        // removing an entry means keeping these counts in step.
        ProviderSetBuilder signalSetBuilder = new ProviderSetBuilder(37, 1);
        signalSetBuilder.addAll(this.dispatcherSignalSetFactory);
        signalSetBuilder.add(this.signalCollectorFactory);
        signalSetBuilder.add(this.reporterSignalFactory);
        signalSetBuilder.add(this.sessionSignalFactory);
        signalSetBuilder.add(this.stageSignalFactory);
        signalSetBuilder.add(this.userAgentSignalFactory);
        signalSetBuilder.add(this.contextSignalFactory);
        signalSetBuilder.add(this.stageSetSignalFactory);
        signalSetBuilder.add(this.requestSignalFactory);
        signalSetBuilder.add(this.networkSignalFactory);
        signalSetBuilder.add(this.contextStateSignalFactory);
        signalSetBuilder.add(this.parcelSignalFactory);
        signalSetBuilder.add(this.clockSignalFactory);
        signalSetBuilder.add(this.deviceSignalFactory);
        signalSetBuilder.add(this.workerSignalFactory);
        signalSetBuilder.add(this.consentSignalFactory);
        // This entry and sdkCoreProvider below come straight from appComponent rather than from
        // nodes built in this constructor.
        signalSetBuilder.add(this.appComponent.reporterProvider);
        signalSetBuilder.add(this.appSignalFactory);
        signalSetBuilder.add(this.appComponent.sdkCoreProvider);
        signalSetBuilder.add(this.dispatcherStateSignalFactory);
        signalSetBuilder.add(this.storageSignalFactory);
        signalSetBuilder.add(this.dispatcherConfigSignalFactory);
        signalSetBuilder.add(this.bundleSignalFactory);
        signalSetBuilder.add(this.appInfoSignalFactory);
        signalSetBuilder.add(this.displaySignalFactory);
        signalSetBuilder.add(this.locationSignalFactory);
        signalSetBuilder.add(this.extrasSignalFactory);
        signalSetBuilder.add(this.utilitySignalFactory);
        signalSetBuilder.add(this.keySignalFactory);
        signalSetBuilder.add(this.inspectorSignalFactory);
        signalSetBuilder.add(this.settingsSignalFactory);
        signalSetBuilder.add(this.configSignalFactory);
        signalSetBuilder.add(this.appStateSignalFactory);
        signalSetBuilder.add(this.gestureSignalFactory);
        signalSetBuilder.add(this.platformSignalFactory);
        signalSetBuilder.add(this.clockStateSignalFactory);
        signalSetBuilder.add(this.dispatcherBoundSignalFactory);
        signalSetBuilder.add(this.topicsSignalFactory);
        // The finished set is frozen into signalSet, which signalAggregatorFactory then reads.
        this.signalSet = signalSetBuilder.build();
        // Pairs the signal set with firstPartyProvider and the app data provider. adRequestFactory
        // is its only consumer here.
        this.signalAggregatorFactory = new SignalAggregatorFactory(appComponent.networkModule, this.signalSet,
                this.firstPartyProvider, appComponent.dataProvider);
        // Session config chain: this provider is wrapped by sessionConfigListenerProvider, placed
        // as a collection in sessionConfigListenerSet, and wrapped again by
        // sessionConfigListenersProvider, which adRequestFactory takes. sessionConfigProvider
        // itself also feeds sessionConfigEventProvider.
        this.sessionConfigProvider = CachingProvider.wrap(new ConsentSignalFactory(appComponent.sessionProvider,
                appComponent.logProvider, this.requestConfigProvider, this.requestScopeProvider, 1));
        this.sessionConfigListenerProvider = CachingProvider.wrap(new RequestScopeFactory(this.sessionConfigProvider, 2));
        List sessionConfigListeners = Collections.emptyList();
        List sessionConfigCollections = new ArrayList<>(1);
        sessionConfigCollections.add(this.sessionConfigListenerProvider);
        this.sessionConfigListenerSet = new ProviderSet(sessionConfigListeners, sessionConfigCollections);
        this.sessionConfigListenersProvider = CachingProvider.wrap(new ConsentConfigFactory(this.sessionConfigListenerSet, 3));
        // Takes 11 inputs and is where signals, context state, plugins, preferences and session
        // config meet. cachedRequestFactory and the signal service both take it, so it must come
        // before both.
        this.adRequestFactory = new AdRequestFactory(this.pluginProvider, appComponent.clockModule, this.contextStateFactory,
                this.networkStateFactory, this.contextStateProvider, this.pluginContextProvider, appComponent.preferencesModule,
                this.utilityProvider, this.signalAggregatorFactory, this.requestConfigProvider, this.sessionConfigListenersProvider);
        // Reuses cacheStoreProvider and cacheLoaderFactory from the cache chain above, on top of
        // adRequestFactory.
        this.cachedRequestFactory = new CachedRequestFactory(appComponent.networkModule, this.adRequestFactory,
                this.cacheStoreProvider, this.cacheLoaderFactory, appComponent.preferencesModule);
        this.cachedRequestProvider = CachingProvider.wrap(new CachedRequestStoreFactory(this.cachedRequestFactory,
                appComponent.preferencesModule, 3));
        // cachedRequestProvider feeds this ad listener and, later, cachedRequestEventProvider.
        this.cachedRequestListenerProvider = CachingProvider.wrap(new ParcelLoaderFactory(this.cachedRequestProvider,
                SharedProviders.eventDispatcher, 6));
        // The capacities 5 and 2 match the adds below. Single entries end up as
        // adLoadListenerFactory, parcelListenerProvider, textListenerProvider,
        // inspectorListenerFactory and cachedRequestListenerProvider. Collections end up as
        // displayEventFactory then measurementListenerFactory.
        List adListeners = new ArrayList<>(5);
        List adListenerCollections = new ArrayList<>(2);
        adListeners.add(this.adLoadListenerFactory);
        adListeners.add(this.parcelListenerProvider);
        adListeners.add(this.textListenerProvider);
        adListenerCollections.add(this.displayEventFactory);
        adListenerCollections.add(this.measurementListenerFactory);
        adListeners.add(this.inspectorListenerFactory);
        adListeners.add(this.cachedRequestListenerProvider);
        this.adListenerSet = new ProviderSet(adListeners, adListenerCollections);
        // This is the node that getRendererRegistry reads.
        this.rendererRegistryProvider = CachingProvider.wrap(new AdLoadListenerFactory(measurementModule, this.adListenerSet, 2));
        this.requestSettingsFactory = new RequestSettingsFactory(requestModule);
        // Wraps a static instance rather than a newly built factory.
        this.staticConfigProvider = CachingProvider.wrap(StaticConfigFactory.instance);
        // Takes nine nodes plus a constant, from response data and session reader to static config
        // and workers. rendererChainFactory and renderingFactory both take the result.
        this.responseParserProvider = CachingProvider.wrap(new ResponseParserFactory(this.dataProvider, appComponent.clockModule,
                this.sessionReaderFactory, appComponent.timerProvider, this.adContextProvider, this.requestSettingsFactory,
                this.staticConfigProvider, appComponent.sessionProvider, appComponent.workerProvider, 1));
        // Needs self, which the field initializer has already set.
        this.selfInstance = (InstanceProvider) InstanceProvider.of(this.self);
        this.rendererContextFactory = new RendererContextFactory(this.adContextProvider, this.selfInstance);
        this.userAgentRendererFactory = new UserAgentRendererFactory(this.userAgentStateProvider, appComponent.userAgentProvider);
        // The RTB renderer is built from ReporterSignalFactory over pluginProvider, the mediation
        // provider, the renderer context and the user-agent renderer. It becomes the first entry
        // in the renderer map.
        this.rtbRendererFactory = new ReporterSignalFactory(this.pluginProvider, appComponent.mediationProvider,
                this.rendererContextFactory, this.userAgentRendererFactory, 0);
        // webViewRendererProvider feeds only firstPartyLoaderProvider below.
        this.webViewRendererProvider = CachingProvider.wrap(new ConsentSignalFactory(appComponent.networkModule,
                appComponent.scheduledExecutorProvider, appComponent.webViewModule, this.firstPartyProvider, 0));
        this.versionFactory = new RequestScopeFactory(appComponent.versionModule, 3);
        // Built from ResponseParserFactory, like responseParserProvider, but with
        // SharedProviders.keyStage and a different set of ten inputs, including versionFactory and
        // the web view renderer.
        this.firstPartyLoaderProvider = CachingProvider.wrap(new ResponseParserFactory(SharedProviders.keyStage,
                this.adContextProvider, appComponent.workerProvider, this.webViewRendererProvider, appComponent.clockModule,
                appComponent.adapterModule, this.pipelineProvider, this.versionFactory, appComponent.backgroundProvider, 0));
        // Needs selfInstance and firstPartyLoaderProvider, both assigned above.
        this.firstPartyRendererFactory = new FirstPartyRendererFactory(this.selfInstance, this.adContextProvider,
                appComponent.packageProvider, this.firstPartyLoaderProvider, this.requestConfigProvider, appComponent.clockModule,
                Defaults.loadHandler, appComponent.backgroundProvider, 0);
        this.requestConfigReaderFactory = new RequestConfigReaderFactory(requestModule);
        this.measurementReaderFactory = new MeasurementReaderFactory(measurementModule);
        // Reads request and measurement config through the two reader factories built just above,
        // plus response data and request params.
        this.recursiveRendererFactory = new RecursiveRendererFactory(appComponent.factoryHolder, this.requestConfigReaderFactory,
                this.measurementReaderFactory, this.dataProvider, this.requestParamsProvider, 2);
        this.thirdPartyContextFactory = new ContextStateSignalFactory(this.adContextProvider, this.selfInstance,
                SharedProviders.eventDispatcher, 4);
        this.thirdPartyRendererFactory = new ThirdPartyRendererFactory(this.pluginProvider, appComponent.mediationProvider,
                appComponent.exceptionProvider, this.thirdPartyContextFactory);
        // All four renderer factories must be assigned before this map. Each is null-checked as it
        // is inserted, in the order RTB, first party, recursive, third party.
        AbstractMap rendererEntries = new LinkedHashMap<>(adcollect.Maps.capacity(4));
        Objects.requireNonNull(this.rtbRendererFactory, "provider");
        rendererEntries.put("RtbRendererAppOpenInterstitial", this.rtbRendererFactory);
        Objects.requireNonNull(this.firstPartyRendererFactory, "provider");
        rendererEntries.put("FirstPartyRendererAppOpenInterstitial", this.firstPartyRendererFactory);
        Objects.requireNonNull(this.recursiveRendererFactory, "provider");
        rendererEntries.put("RecursiveRendererAppOpenInterstitial", this.recursiveRendererFactory);
        Objects.requireNonNull(this.thirdPartyRendererFactory, "provider");
        rendererEntries.put("ThirdPartyRendererAppOpenInterstitial", this.thirdPartyRendererFactory);
        this.rendererMap = new ProviderMap(rendererEntries);
        // rendererSelectorProvider is shared by rendererChainFactory and renderingFactory.
        this.rendererSelectorProvider = CachingProvider.wrap(new ConsentConfigFactory(this.rendererMap, 1));
        this.rendererChainFactory = new RendererChainFactory(appComponent.scheduledExecutorProvider,
                this.rendererSelectorProvider, this.dataProvider, this.responseParserProvider);
        // Brings together response data, the renderer registry, the parser, the selector, request
        // params and the renderer chain. It is one of the signal service's inputs.
        this.renderingFactory = new RenderingFactory(appComponent.networkModule, this.pluginProvider, this.dataProvider,
                this.rendererRegistryProvider, this.responseParserProvider, appComponent.deviceProvider,
                this.rendererSelectorProvider, appComponent.scheduledExecutorProvider, this.requestParamsProvider,
                this.firstPartyProvider, this.rendererChainFactory);
        // The event listener set holds this app event listener and the parcel event listener, with
        // an empty second list.
        this.appEventListenerFactory = new AppEventListenerFactory(loadModule, this.sessionBoundProvider, 0);
        this.parcelEventListenerProvider = CachingProvider.wrap(new AppInfoSignalFactory(this.parcelLoaderProvider,
                SharedProviders.eventDispatcher, 2));
        List eventListeners = new ArrayList<>(2);
        List eventListenerCollections = Collections.emptyList();
        eventListeners.add(this.appEventListenerFactory);
        eventListeners.add(this.parcelEventListenerProvider);
        this.eventListenerSet = new ProviderSet(eventListeners, eventListenerCollections);
        // Built from UserAgentStateFactory over the event listener set, not over user-agent inputs
        // as userAgentStateProvider is.
        this.eventListenersProvider = CachingProvider.wrap(new UserAgentStateFactory(this.eventListenerSet, 0));
        this.optionalListenerProvider = (InstanceProvider) InstanceProvider.ofNullable(null);
        this.networkStatusFactory = new NetworkStatusFactory(appComponent.networkModule);
        this.localeFactory = new LocaleFactory(appComponent.localeModule);
        // networkInfoFactory is read both by networkRequestFactory and, through
        // contextNetworkFactory, by networkAdapterFactory.
        this.networkInfoFactory = new NetworkInfoFactory(appComponent.networkModule, SharedProviders.eventDispatcher,
                adevents.EventModule.networkHandle, appComponent.connectivityModule, this.localeFactory,
                appComponent.adIdProvider, adutil.Checks.statusHandle, appComponent.pingProvider, 0);
        this.networkRequestFactory = new NetworkRequestFactory(this.networkStatusFactory, this.networkInfoFactory,
                appComponent.pingProvider, appComponent.networkModule, appComponent.clockModule);
        this.contextInfoFactory = new ContextInfoFactory(this.adContextProvider);
        this.contextNetworkFactory = new ContextNetworkFactory(this.contextInfoFactory, this.networkInfoFactory);
        // The adapter combines request config, context network info, the scheduled executor, the
        // cache store and firstPartyProvider.
        this.networkAdapterFactory = new NetworkAdapterFactory(appComponent.networkModule, this.requestConfigProvider,
                this.contextNetworkFactory, appComponent.scheduledExecutorProvider, this.cacheStoreProvider, this.firstPartyProvider);
        // Unlike the other maps, the single entry is put without a requireNonNull call.
        AbstractMap adapterEntries = new LinkedHashMap<>(adcollect.Maps.capacity(1));
        adapterEntries.put("Network", this.networkAdapterFactory);
        this.adapterMap = new DirectProviderMap(adapterEntries);
        // Built with two arguments, where the other SessionListenerFactory instances here take
        // three.
        this.appEventBindingFactory = new SessionListenerFactory(loadModule, this.sessionBoundProvider);
        this.parcelReadyListenerProvider = CachingProvider.wrap(new UtilitySignalFactory(this.parcelLoaderProvider,
                SharedProviders.eventDispatcher, 4));
        // preferencesStateProvider feeds only eventModuleListenerProvider on the following line.
        this.preferencesStateProvider = CachingProvider.wrap(new PreferencesStateFactory(appComponent.networkModule,
                this.requestConfigProvider, appComponent.clockModule, appComponent.preferencesModule,
                appComponent.cacheProvider, appComponent.pingProvider));
        this.eventModuleListenerProvider = CachingProvider.wrap(new AppClickFactory(eventModule, this.preferencesStateProvider, 1));
        this.textReadyListenerProvider = CachingProvider.wrap(new PluginFactory(this.textProvider,
                SharedProviders.eventDispatcher, this.thirdPartyLoaderProvider, 1));
        this.displayReadyFactory = new adrender.DisplayReadyFactory(displayModule, this.displayConfigProvider);
        this.measurementReadyFactory = new MeasurementReadyFactory(measurementModule, 1);
        this.inspectorReadyFactory = new ContextSignalFactory(this.inspectorStateProvider, SharedProviders.eventDispatcher, 3);
        this.storageStateFactory = new StorageStateFactory(appComponent.networkModule, appComponent.storageProvider);
        this.storageReadyListenerProvider = CachingProvider.wrap(new DisplayConfigFactory(this.storageStateFactory,
                SharedProviders.eventDispatcher, 3));
        // The capacities 6 and 2 match the adds below. The two display and measurement ready
        // factories go to the collection list; the other six are single entries.
        List readyListeners = new ArrayList<>(6);
        List readyListenerCollections = new ArrayList<>(2);
        readyListeners.add(this.appEventBindingFactory);
        readyListeners.add(this.parcelReadyListenerProvider);
        readyListeners.add(this.eventModuleListenerProvider);
        readyListeners.add(this.textReadyListenerProvider);
        readyListenerCollections.add(this.displayReadyFactory);
        readyListenerCollections.add(this.measurementReadyFactory);
        readyListeners.add(this.inspectorReadyFactory);
        readyListeners.add(this.storageReadyListenerProvider);
        this.readyListenerSet = new ProviderSet(readyListeners, readyListenerCollections);
        this.readyListenersFactory = new ReadyListenersFactory(this.readyListenerSet);
        // Pairs the Network adapter map with the ready listeners.
        this.adapterRegistryFactory = new AdapterRegistryFactory(this.adapterMap, this.readyListenersFactory);
        this.executorStateFactory = new ExecutorStateFactory(appComponent.networkModule, appComponent.scheduledExecutorProvider);
        this.executorStateReaderFactory = new ExecutorStateReaderFactory(this.executorStateFactory);
        // Reads executor state through the reader built over ExecutorStateFactory, together with
        // pluginProvider.
        this.pluginExecutorFactory = new PluginExecutorFactory(this.executorStateReaderFactory, this.pluginProvider);
        this.executorTaskFactory = new ExecutorTaskFactory(appComponent.networkModule, appComponent.scheduledExecutorProvider);
        this.bidCookieFactory = new BidCookieFactory(appComponent.networkModule, appComponent.bidModule,
                appComponent.cookieModule, this.localeFactory);
        // Combines the executor task factory with bidCookieFactory. readyDispatchFactory is its
        // only reader.
        this.executorTaskAggregateFactory = new ExecutorTaskAggregateFactory(this.executorTaskFactory, this.bidCookieFactory);
        // Uses the same readyListenersFactory instance that adapterRegistryFactory received.
        this.readyDispatchFactory = new ReadyDispatchFactory(this.readyListenersFactory, this.executorTaskAggregateFactory,
                this.pluginProvider, this.requestConfigProvider, appComponent.clockModule, appComponent.pingProvider,
                this.firstPartyProvider, appComponent.networkModule);
        // Every input here must already be assigned, which is why this line comes after the whole
        // request, render, network, adapter and ready-dispatch chain.
        this.signalServiceProvider = CachingProvider.wrap(new SignalServiceFactory(this.loaderFactory, this.requestConfigProvider,
                this.pluginProvider, this.commandRegistryFactory, this.renderingFactory, this.eventListenersProvider,
                this.optionalListenerProvider, this.networkRequestFactory, this.adRequestFactory, this.adapterRegistryFactory,
                this.requestParamsProvider, this.pluginExecutorFactory, this.readyDispatchFactory));
        // From here to the end, the constructor builds per-event factories over displayModule,
        // measurementModule, requestModule, loadModule with sessionBoundProvider, or the parcel,
        // text, session config and cached request providers. These fields are assigned after
        // signalServiceProvider, so none of them is among its inputs.
        this.displayClickFactory = new DisplayClickFactory(displayModule, this.displayConfigProvider);
        // measurementClickFactory with 0 and measurementOpenFactory with 1 are two separate
        // MeasurementClickFactory instances over the same measurementModule.
        this.measurementClickFactory = new MeasurementClickFactory(measurementModule, 0);
        this.appClickFactory = new AppClickFactory(loadModule, this.sessionBoundProvider, 0);
        this.displayImpressionFactory = new DisplayImpressionFactory(displayModule, this.displayConfigProvider);
        this.measurementImpressionFactory = new MeasurementImpressionFactory(measurementModule, 2);
        // Takes only requestModule, unlike the other impression factories, which also take a
        // display config or session-bound provider.
        this.requestImpressionFactory = new RequestImpressionFactory(requestModule);
        this.appImpressionFactory = new AppImpressionFactory(loadModule, this.sessionBoundProvider, 0);
        this.parcelImpressionProvider = CachingProvider.wrap(new SignalSetFactory(this.parcelLoaderProvider,
                SharedProviders.eventDispatcher, 5));
        // Built from ContextStateSignalFactory with two arguments, a different input shape from
        // its other uses with four.
        this.displayCloseFactory = new ContextStateSignalFactory(displayModule, this.displayConfigProvider);
        this.measurementCloseFactory = new MeasurementCloseFactory(measurementModule, 0);
        this.measurementOpenFactory = new MeasurementClickFactory(measurementModule, 1);
        this.appCloseFactory = new AppCloseFactory(loadModule, this.sessionBoundProvider, 1);
        this.parcelCloseProvider = CachingProvider.wrap(new ParcelLoaderFactory(this.parcelLoaderProvider,
                SharedProviders.eventDispatcher, 3));
        // Built from StageSignalFactory over displayModule and the shared display config, unlike
        // stageSignalFactory above, which takes the dispatcher.
        this.displayOpenFactory = new StageSignalFactory(displayModule, this.displayConfigProvider);
        this.measurementVideoFactory = new MeasurementVideoFactory(measurementModule, 0);
        this.measurementRewardFactory = new MeasurementListenerFactory(measurementModule, 1);
        this.measurementAppEventFactory = new MeasurementAppEventFactory(measurementModule, 1);
        // appOpenProvider is built from AdContextFactory, the same class as adContextProvider, but
        // over loadModule and sessionBoundProvider.
        this.appOpenProvider = CachingProvider.wrap(new AdContextFactory(loadModule, this.sessionBoundProvider, 0));
        // Shares sessionConfigProvider with the session config listener chain that feeds
        // adRequestFactory.
        this.sessionConfigEventProvider = CachingProvider.wrap(new BrowserSettingFactory(this.sessionConfigProvider, 1));
        this.parcelOpenProvider = CachingProvider.wrap(new CachedRequestStoreFactory(this.parcelLoaderProvider,
                SharedProviders.eventDispatcher, 2));
        this.textEventProvider = CachingProvider.wrap(new SessionStateFactory(this.textProvider,
                SharedProviders.eventDispatcher, this.thirdPartyLoaderProvider, 2));
        // Last of the display-module factories that take a trailing integer.
        this.displayFailureFactory = new DisplayFailureFactory(displayModule, this.displayConfigProvider, 1);
        this.measurementFailureFactory = new MeasurementFailureFactory(measurementModule, 1);
        this.measurementLeaveFactory = new MeasurementReadyFactory(measurementModule, 0);
        // Second consumer of cachedRequestProvider, after cachedRequestListenerProvider.
        this.cachedRequestEventProvider = CachingProvider.wrap(new DeviceSignalFactory(this.cachedRequestProvider,
                SharedProviders.eventDispatcher, 3));
        this.displayLoadFactory = new StorageSignalFactory(displayModule, this.displayConfigProvider);
        this.measurementLoadFactory = new MeasurementLoadFactory(measurementModule, 1);
        // The capacity 2 of the second list matches its two adds. The first list is the immutable
        // empty list.
        List loadEvents = Collections.emptyList();
        List loadEventCollections = new ArrayList<>(2);
        loadEventCollections.add(this.displayLoadFactory);
        loadEventCollections.add(this.measurementLoadFactory);
        this.loadEventSet = new ProviderSet(loadEvents, loadEventCollections);
        // Wraps the load event set through CookieSetterFactory with 4. The class is also used for
        // cookieSetterFactory and platformSignalFactory with other inputs.
        this.loadEventsProvider = CachingProvider.wrap(new CookieSetterFactory(this.loadEventSet, 4));
        this.measurementPauseFactory = new MeasurementLoadFactory(measurementModule, 0);
        // The only factory in the constructor built with no arguments.
        this.noOpListenerFactory = new NoOpListenerFactory();
        this.measurementResumeFactory = new DispatcherStateSignalFactory(measurementModule, 3);
        // The fifth RequestScopeFactory instance, here over measurementModule with 11. It is the
        // single collection entry of the stop event set.
        this.measurementStopFactory = new RequestScopeFactory(measurementModule, 11);
        List stopEvents = Collections.emptyList();
        List stopEventCollections = new ArrayList<>(1);
        stopEventCollections.add(this.measurementStopFactory);
        this.stopEventSet = new ProviderSet(stopEvents, stopEventCollections);
        // Same wrapping as loadEventsProvider but with 3, over the one-entry stop set.
        this.stopEventsProvider = CachingProvider.wrap(new CookieSetterFactory(this.stopEventSet, 3));
        // The last two fields reuse MeasurementVideoFactory and MeasurementAppEventFactory with
        // integers that differ from those of measurementVideoFactory (0) and
        // measurementAppEventFactory (1). Each pair therefore gives two separate instances over
        // the same measurementModule.
        this.measurementStartFactory = new MeasurementVideoFactory(measurementModule, 1);
        this.measurementEndFactory = new MeasurementAppEventFactory(measurementModule, 0);
    }
}
