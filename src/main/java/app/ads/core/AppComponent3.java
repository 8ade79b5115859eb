/*
 * Builds the application-level object graph once, in the constructor, from the two modules, the
 * state store and the scope it is given, and then hands out objects by calling get() on the
 * providers it holds. Most providers are factories wrapped by CachedProviders.of. Several are
 * first grouped into a ProviderSet, made from a list of single providers and a list of collection
 * providers, which then feeds another factory. buildSnapshot, buildSnapshotFull and
 * createSessionComponent each read many providers at once, while each getter reads exactly one.
 * Every field is final, so the wiring cannot change after construction.
 */
package app.ads.core;

import audio.SoundPlayer;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class AppComponent3 extends ComponentBase {
    public final PreferencesFactory preferences;
    public final ResourceLoaderFactory resourceLoader;
    /**
     * Passed to every scoped factory below (loaders, rate limiter, flag resolver, bindings).
     * createSessionComponent also reads its handle, metadata and listeners directly.
     */
    public final Scope scope;
    public final AppComponent5 appModule;
    public final RenderComponent configModule;
    public final support.CacheHolder cacheHolder;
    public final events.ListenerRegistry listenerRegistry;
    /**
     * The bridge given to the constructor. ResourceLoaderFactory, SessionStoreFactory,
     * PreferencesFactory and JsonParserFactory wrap it, and createSessionComponent reads its root,
     * config, label and version.
     */
    public final StateStore stateStore;
    public final ThreadPool threadPool;
    public final common.Guard logger;
    public final ProviderSet providerSet;
    public final SessionStoreFactory sessionStore;
    public final Provider dataProvider;
    public final Provider requestCache;
    public final Provider clock;
    public final Provider timeSource;
    public final Provider converter;
    public final Provider networkClient;
    public final Provider retryPolicy;
    public final Provider dispatcher;
    public final Provider serializer;
    public final LoaderModule loaderFactory;
    public final PageLoaderFactory pageLoader;
    public final RequestCacheFactory mapper;
    public final Provider eventBus;
    public final Provider mainExecutor;
    public final Provider analytics;
    public final Provider cookieJar;
    public final Provider crashReporter;
    public final Provider oauthToken;
    public final Provider syncManager;
    public final ShutdownHookFactory shutdownHook;
    public final Provider webSocket;
    public final TokenRefresherFactory tokenRefresher;
    public final Provider reminderSet;
    public final FileStoreFactory fileStore;
    public final Provider imageLoader;
    public final Provider mediaPlayer;
    public final Provider compositeLoader;
    public final Provider httpClient;
    public final Provider retrofitClient;
    public final ProviderSet interceptorSet;
    public final Provider trackingSession;
    public final MessageStoreFactory outboxStore;
    public final MessageStoreFactory inboxStore;
    public final Provider backoffTimer;
    public final Provider throttler;
    public final RateLimiterFactory rateLimiter;
    public final ProviderSet routeTable;
    public final Provider settingsProvider;
    public final JsonParserFactory jsonParser;
    public final Provider loggingSink;
    public final FlagResolverFactory flagResolver;
    public final BundleLoaderFactory bundleLoader;
    public final LocaleFactory localeProvider;
    public final Provider tokenStore;
    public final TaskQueueFactory taskQueue;
    public final ProviderSet pluginRegistry;
    public final Provider authProvider;
    public final Provider wifiMonitor;
    public final Provider batteryMonitor;
    public final Provider locationSource;
    public final Provider geoFence;
    public final NotificationRouterFactory notificationRouter;
    public final ProviderSet channelSet;
    public final ProviderSet stickerSet;
    public final Provider updateChecker;
    public final Provider avatarLoader;
    public final ProviderSet cookieSet;
    public final Provider featureProvider;
    public final Provider alarmScheduler;
    public final Provider engineProvider;
    public final Provider responseHandler;
    public final AnalyticsFactory responseBinding;
    public final FileStoreFactory socketBinding;
    public final TokenRefresherFactory throttleBinding;
    public final ScopedLoaderFactory scopedLoader;
    public final ProviderSet tagSet;
    public final Provider tagStore;
    public final Provider cacheReader;
    public final CacheEntryFactory cacheBinding;
    public final Provider executorBinding;
    public final Provider dispatchBinding;
    public final ThrottleScopeFactory throttleScopeBinding;
    public final ProviderSet themeSet;
    public final Provider themeProvider;
    public final ProviderSet channelRegistrySet;
    public final Provider channelRegistry;
    public final Provider mediaBinding;
    public final SinkBindingFactory sinkBinding;
    public final ProviderSet badgeSet;
    public final Provider badgeCounter;
    public final Provider mainBinding;
    public final ProviderFactory socketListenerFactory;
    public final ScopeBindingFactory sinkScopeBinding;
    public final Provider locationCache;
    public final NetworkClientFactory locationBinding;
    public final ProviderSet exportSet;
    public final ExportSourceFactory exportSource;
    public final Provider loaderTimer;
    public final ProviderSet exportTimerSet;
    public final Provider exportWriter;
    public final Provider eventRelay;
    public final EventBusFactory eventRelayBinding;
    public final LocationBindingFactory locationScopeBinding;
    public final ProviderSet relaySet;
    public final Provider relayProvider;
    public final Provider historyStore;
    public final Provider dispatchTimer;
    public final CacheEntryFactory sinkListenerBinding;
    public final ProviderSet contextListenerSet;
    public final Provider contextListener;
    public final Provider contextState;
    public final Provider contextPool;
    public final ScopeBindingFactory executorScopeBinding;
    public final ProviderSet scopeSet;
    public final Provider scopeProvider;
    public final Provider sessionBundle;

    /**
     * Fields are assigned strictly in dependency order: each factory takes fields assigned on
     * earlier lines. Every line must therefore stay below all the fields it reads, and a new
     * provider must be added below its inputs and above its users.
     */
    public AppComponent3(AppComponent5 appModule, RenderComponent configModule, StateStore bridge, Scope scope) {
        this.appModule = appModule;
        this.configModule = configModule;
        // These four objects are created here rather than passed in. cacheHolder is shared by
        // requestCache, alarmScheduler and cacheBinding, listenerRegistry feeds mapper, threadPool
        // feeds contextPool, and logger feeds contextState.
        this.cacheHolder = new support.CacheHolder();
        this.listenerRegistry = new events.ListenerRegistry();
        this.stateStore = bridge;
        this.scope = scope;
        this.threadPool = new ThreadPool();
        this.logger = new common.Guard();
        // The resource loader over the bridge is one of the most widely shared inputs.
        // dataProvider, timeSource, syncManager, webSocket, imageLoader, mediaPlayer,
        // trackingSession, throttler, loggingSink, scopedLoader, responseHandler, contextListener
        // and contextState all take it.
        this.resourceLoader = new ResourceLoaderFactory(bridge);
        this.dataProvider = CachedProviders.of(new DataProviderFactory(configModule.adFormatSelector, this.resourceLoader,
                appModule.compressionHolder, 0));
        this.requestCache = CachedProviders.of(new RequestCacheFactory(this.cacheHolder, this.dataProvider, 2));
        // Network chain built bottom-up: clock and timeSource feed converter, converter feeds
        // networkClient, converter with clock feeds retryPolicy, and these four together with the
        // app module's executor and session providers feed dispatcher.
        this.clock = CachedProviders.of(new ClockFactory(appModule.taskProvider, 1));
        this.timeSource = CachedProviders.of(new TimeSourceFactory(this.resourceLoader, 0));
        this.converter = CachedProviders.of(new ConverterFactory(appModule.clockModule, this.timeSource,
                support.ExecutorFactories.backgroundFactory, 1));
        this.networkClient = CachedProviders.of(new NetworkClientFactory(appModule.networkModule, this.converter, 1));
        this.retryPolicy = CachedProviders.of(new RetryPolicyFactory(this.converter, this.clock,
                timekeeping.ClockFactories.systemClock, 0));
        // The dispatcher is shared by serializer, backoffTimer, dispatchBinding, dispatchTimer and
        // sessionBundle, so all of them must be built after this line.
        this.dispatcher = CachedProviders.of(new DispatcherFactory(this.clock, this.networkClient, appModule.executorProvider,
                this.retryPolicy, appModule.sessionProvider, 0));
        this.serializer = CachedProviders.of(new SerializerFactory(this.dispatcher, ThreadPool.executorFactory,
                this.timeSource, 0));
        // loaderFactory, pageLoader and mapper are kept as plain factory objects rather than
        // wrapped with CachedProviders.of. mapper combines the locally created listenerRegistry
        // with the page loader.
        this.loaderFactory = new LoaderModule(scope);
        this.pageLoader = new PageLoaderFactory(this.loaderFactory);
        this.mapper = new RequestCacheFactory(this.listenerRegistry, this.pageLoader, 3);
        int baseSize = ProviderSet.DEFAULT_SIZE;
        // The capacity given to each ArrayList equals the number of elements later added to it:
        // here two single providers and three collection providers. Keep the two in step when
        // entries change, although ArrayList still grows past its initial capacity if they drift.
        List sessionProviders = new ArrayList<>(2);
        List sessionCollections = new ArrayList<>(3);
        sessionCollections.add(configModule.sessionFactory);
        sessionCollections.add(configModule.sessionHelper);
        sessionProviders.add(this.requestCache);
        sessionCollections.add(this.serializer);
        sessionProviders.add(this.mapper);
        // The first list holds requestCache and mapper, and the second holds the two session
        // providers from the config module plus serializer. The resulting set feeds eventBus,
        // which getAccount and createSessionComponent read as an Account and which eventRelay
        // wraps further down.
        this.providerSet = new ProviderSet(sessionProviders, sessionCollections);
        this.eventBus = CachedProviders.of(new EventBusFactory(this.providerSet, 2));
        // The main executor provider feeds analytics, httpClient, retrofitClient, batteryMonitor,
        // avatarLoader, executorBinding and mainBinding. createSessionComponent also reads it as a
        // MainHandler.
        this.mainExecutor = CachedProviders.of(support.ExecutorFactories.mainFactory);
        this.analytics = CachedProviders.of(new AnalyticsFactory(this.mainExecutor, appModule.executorProvider, 1));
        this.sessionStore = new SessionStoreFactory(bridge);
        this.preferences = new PreferencesFactory(bridge);
        this.cookieJar = CachedProviders.of(new CookieJarFactory(appModule.networkModule, 6));
        this.crashReporter = CachedProviders.of(SoundPlayer.factory);
        // Built after cookieJar and crashReporter because it takes both. sessionBundle receives
        // oauthToken and crashReporter again directly.
        this.oauthToken = CachedProviders.of(new OauthTokenFactory(appModule.networkModule, appModule.tagProvider,
                this.cookieJar, this.crashReporter, ThreadPool.executorFactory, appModule.versionProvider,
                appModule.scheduledExecutorProvider, 0));
        this.syncManager = CachedProviders.of(new SyncManagerFactory(appModule.gateProvider, appModule.deviceProvider,
                this.resourceLoader, this.preferences, this.oauthToken, configModule.adFormatKey, 1));
        this.shutdownHook = new ShutdownHookFactory(scope, 1);
        // Takes fourteen inputs from both modules and from syncManager, shutdownHook and
        // loaderFactory, all assigned above. The socket provider is then shared by tokenRefresher,
        // inboxStore, notificationRouter, socketBinding and socketListenerFactory.
        this.webSocket = CachedProviders.of(new WebSocketFactory(appModule.networkModule, appModule.executorProvider,
                appModule.scheduledExecutorProvider, this.sessionStore, this.resourceLoader,
                configModule.bridgeCoordinator, this.syncManager, this.shutdownHook, this.loaderFactory,
                appModule.handlerProvider, configModule.contextProvider, appModule.eventHolder,
                configModule.adFormatKey, configModule.sessionPool));
        this.tokenRefresher = new TokenRefresherFactory(this.webSocket, ThreadPool.executorFactory, 0);
        this.reminderSet = CachedProviders.of(new ReminderSetFactory(this.resourceLoader, appModule.appInfoHolder, 0));
        this.fileStore = new FileStoreFactory(this.reminderSet, ThreadPool.executorFactory, 3);
        this.imageLoader = CachedProviders.of(new ImageLoaderFactory(appModule.networkModule, appModule.lockProvider,
                appModule.dataProvider, this.sessionStore, this.resourceLoader, appModule.gateProvider));
        this.mediaPlayer = CachedProviders.of(new MediaPlayerFactory(appModule.networkModule, appModule.lockProvider,
                this.sessionStore, this.resourceLoader, appModule.gateProvider, appModule.clientProvider,
                configModule.signalsProvider, 0));
        // Combines imageLoader and mediaPlayer, which are also paired again in wifiMonitor,
        // mediaBinding and loaderTimer.
        this.compositeLoader = CachedProviders.of(new CompositeLoaderFactory(this.imageLoader, this.mediaPlayer));
        // ProviderFactory kind 2: each get() builds a ListenerBinding from mainExecutor.get() cast
        // to MainHandler and the app module's executorProvider.get() cast to Executor.
        this.httpClient = CachedProviders.of(new ProviderFactory(this.mainExecutor, appModule.executorProvider, 2));
        this.retrofitClient = CachedProviders.of(new ClientFactory(this.mainExecutor, appModule.executorProvider, 0));
        // One single provider (retrofitClient) and one collection provider (the config module's
        // second ad format selector). The resulting set feeds trackingSession, and through it
        // outboxStore.
        List interceptorProviders = new ArrayList<>(1);
        List interceptorCollections = new ArrayList<>(1);
        interceptorCollections.add(this.configModule.adFormatSelector2);
        interceptorProviders.add(this.retrofitClient);
        this.interceptorSet = new ProviderSet(interceptorProviders, interceptorCollections);
        this.trackingSession = CachedProviders.of(new FileStoreFactory(this.interceptorSet, this.resourceLoader, 4));
        this.outboxStore = new MessageStoreFactory(this.trackingSession, ThreadPool.executorFactory, 0);
        this.inboxStore = new MessageStoreFactory(this.webSocket, ThreadPool.executorFactory, 1);
        this.backoffTimer = CachedProviders.of(new BackoffTimerFactory(this.dispatcher, this.timeSource, 0));
        this.throttler = CachedProviders.of(new ThrottlerFactory(this.appModule.networkModule, this.loaderFactory,
                this.resourceLoader, this.appModule.clockModule, Clocks.elapsedClock, 0));
        this.rateLimiter = new RateLimiterFactory(scope, this.throttler, 2);
        // The route table collects seven single providers and three collection providers. Session
        // entries come from the config module, and the rest are the loaders, clients, message
        // stores and rate limiter built above.
        List routeProviders = new ArrayList<>(7);
        List routeCollections = new ArrayList<>(3);
        routeProviders.add(this.configModule.sessionBuilder);
        routeProviders.add(this.configModule.sessionDispatcher);
        routeCollections.add(this.configModule.sessionHolder);
        routeCollections.add(this.configModule.sessionCodec);
        routeProviders.add(this.compositeLoader);
        routeProviders.add(this.httpClient);
        routeProviders.add(this.outboxStore);
        routeProviders.add(this.inboxStore);
        routeCollections.add(this.backoffTimer);
        routeProviders.add(this.rateLimiter);
        this.routeTable = new ProviderSet(routeProviders, routeCollections);
        // settingsProvider is what getNetworkStatus and both snapshot methods read as a
        // NetworkStatus. It also feeds loggingSink on the next lines.
        this.settingsProvider = CachedProviders.of(new SettingsFactory(this.routeTable, 0));
        this.jsonParser = new JsonParserFactory(bridge);
        // loggingSink depends on settingsProvider and jsonParser, so it must come after both.
        // flagResolver, sinkBinding, sinkScopeBinding and sinkListenerBinding all wrap it, and
        // createSessionComponent reads it to obtain the scope's listeners.
        this.loggingSink = CachedProviders.of(new LoggingSinkFactory(this.settingsProvider, this.resourceLoader,
                this.appModule.scheduledExecutorProvider, this.jsonParser));
        this.flagResolver = new FlagResolverFactory(scope, this.loggingSink, 2);
        this.bundleLoader = new BundleLoaderFactory(this.appModule.networkModule, this.configModule.requestConfig);
        this.localeProvider = new LocaleFactory(scope);
        this.tokenStore = CachedProviders.of(new TokenStoreFactory(this.bundleLoader, this.appModule.networkModule,
                this.appModule.statusProvider, this.localeProvider, Clocks.elapsedClock));
        this.taskQueue = new TaskQueueFactory(scope, this.tokenStore, 0);
        // Six single providers and three collection providers. flagResolver and taskQueue are
        // added here, so they must be built first. The registry feeds authProvider, which in turn
        // feeds cacheReader, sessionBundle and both snapshots.
        List pluginProviders = new ArrayList<>(6);
        List pluginCollections = new ArrayList<>(3);
        pluginProviders.add(this.configModule.sessionProvider2);
        pluginCollections.add(this.configModule.sessionHelper2);
        pluginCollections.add(this.configModule.sessionPolicy);
        pluginProviders.add(this.configModule.sessionFactory2);
        pluginProviders.add(this.analytics);
        pluginProviders.add(this.tokenRefresher);
        pluginProviders.add(this.fileStore);
        pluginCollections.add(this.flagResolver);
        pluginProviders.add(this.taskQueue);
        this.pluginRegistry = new ProviderSet(pluginProviders, pluginCollections);
        this.authProvider = CachedProviders.of(new CookieJarFactory(this.pluginRegistry, 2));
        this.wifiMonitor = CachedProviders.of(new WifiMonitorFactory(this.imageLoader, ThreadPool.executorFactory,
                this.mediaPlayer, 0));
        // batteryMonitor and avatarLoader are both built with binding.ProviderPairs.cached from
        // the same mainExecutor and executorProvider pair, differing only in the trailing integer.
        this.batteryMonitor = binding.ProviderPairs.cached(this.mainExecutor, this.appModule.executorProvider, 2);
        this.locationSource = CachedProviders.of(new LocationSourceFactory(this.appModule.positionProvider,
                this.configModule.requestConfig, 1));
        this.geoFence = CachedProviders.of(new GeoFenceFactory(this.locationSource, ThreadPool.executorFactory, 0));
        this.notificationRouter = new NotificationRouterFactory(this.webSocket, ThreadPool.executorFactory, 0);
        // Five single providers and three collection providers, combining config-module session
        // entries with the Wi-Fi, battery, geofence and notification providers. The set feeds
        // engineProvider, which getSettings and both snapshots read as Settings, and which
        // sessionBundle takes as its first input.
        List channelProviders = new ArrayList<>(5);
        List channelCollections = new ArrayList<>(3);
        channelProviders.add(this.configModule.sessionSource);
        channelProviders.add(this.configModule.sessionSink);
        channelCollections.add(this.configModule.sessionResolver);
        channelCollections.add(this.configModule.sessionMapper);
        channelProviders.add(this.wifiMonitor);
        channelProviders.add(this.batteryMonitor);
        channelCollections.add(this.geoFence);
        channelProviders.add(this.notificationRouter);
        this.channelSet = new ProviderSet(channelProviders, channelCollections);
        this.engineProvider = CachedProviders.of(new TimeSourceFactory(this.channelSet, 1));
        // ProviderFactory kind 3: each get() builds a ResponseHandler from
        // resourceLoader.provide() and the app module's deviceProvider.get() cast to
        // ResponseParser. responseBinding then wraps this provider for stickerSet.
        this.responseHandler = CachedProviders.of(new ProviderFactory(this.resourceLoader, this.appModule.deviceProvider, 3));
        this.responseBinding = new AnalyticsFactory(this.responseHandler, ThreadPool.executorFactory, 0);
        List stickerProviders = new ArrayList<>(1);
        List stickerCollections = new ArrayList<>(1);
        stickerCollections.add(this.configModule.sessionTracker);
        stickerProviders.add(this.responseBinding);
        this.stickerSet = new ProviderSet(stickerProviders, stickerCollections);
        // Reached only through stickerSet, whose one single provider is responseBinding and whose
        // one collection provider comes from the config module. getUpdateChecker reads the result.
        this.updateChecker = CachedProviders.of(new UpdateCheckerFactory(this.stickerSet, 2));
        this.avatarLoader = binding.ProviderPairs.cached(this.mainExecutor, this.appModule.executorProvider, 3);
        List cookieProviders = new ArrayList<>(1);
        List cookieCollections = new ArrayList<>(1);
        cookieCollections.add(this.configModule.sessionRecorder);
        cookieProviders.add(this.avatarLoader);
        this.cookieSet = new ProviderSet(cookieProviders, cookieCollections);
        // featureProvider is built over cookieSet, which holds avatarLoader plus one config-module
        // collection provider. Both snapshots and sessionBundle read it.
        this.featureProvider = CachedProviders.of(new FeatureFactory(this.cookieSet, 1));
        this.alarmScheduler = CachedProviders.of(new RateLimiterFactory(this.cacheHolder, this.dataProvider, 1));
        this.socketBinding = new FileStoreFactory(this.webSocket, ThreadPool.executorFactory, 1);
        this.throttleBinding = new TokenRefresherFactory(scope, this.throttler);
        this.scopedLoader = new ScopedLoaderFactory(scope, this.configModule.adFormatSelector, this.appModule.clockModule,
                this.resourceLoader, this.configModule.requestConfig);
        // The builder's arguments equal the eight addProvider calls and the four
        // addCollectionProvider calls below. The resulting tagSet feeds tagStore, which both
        // snapshots and createSessionComponent read.
        ProviderSetBuilder tagSetBuilder = new ProviderSetBuilder(8, 4);
        tagSetBuilder.addProvider(this.configModule.sessionListener);
        tagSetBuilder.addCollectionProvider(this.configModule.sessionListeners);
        tagSetBuilder.addProvider(this.configModule.sessionMonitor);
        tagSetBuilder.addProvider(this.configModule.sessionObserver);
        tagSetBuilder.addCollectionProvider(this.configModule.sessionObservers);
        tagSetBuilder.addCollectionProvider(this.configModule.sessionWatchers);
        tagSetBuilder.addCollectionProvider(this.configModule.sessionHandlers);
        tagSetBuilder.addProvider(this.configModule.sessionReporter);
        tagSetBuilder.addProvider(this.alarmScheduler);
        tagSetBuilder.addProvider(this.socketBinding);
        tagSetBuilder.addProvider(this.throttleBinding);
        tagSetBuilder.addProvider(this.scopedLoader);
        this.tagSet = tagSetBuilder.build();
        this.tagStore = CachedProviders.of(new TagStoreFactory(this.tagSet, 4));
        // cacheReader is derived from authProvider, so the plugin registry chain must already
        // exist here. cacheBinding wraps it together with cacheHolder, and createSessionComponent
        // reads it as a CacheReader.
        this.cacheReader = CachedProviders.of(new ClockFactory(this.authProvider, 2));
        this.cacheBinding = new CacheEntryFactory(this.cacheHolder, this.cacheReader, 1);
        this.executorBinding = CachedProviders.of(new FileStoreFactory(this.mainExecutor, this.appModule.executorProvider, 2));
        this.dispatchBinding = CachedProviders.of(new DispatchBindingFactory(this.dispatcher, ThreadPool.executorFactory,
                this.timeSource, 0));
        this.throttleScopeBinding = new ThrottleScopeFactory(scope, this.throttler, 2);
        // Three single providers and two collection providers. themeProvider, built from this set,
        // is read as FeatureFlags by getFeatureFlags and both snapshots, and it also feeds
        // historyStore and sessionBundle.
        List themeProviders = new ArrayList<>(3);
        List themeCollections = new ArrayList<>(2);
        themeCollections.add(this.configModule.sessionTimers);
        themeProviders.add(this.cacheBinding);
        themeProviders.add(this.executorBinding);
        themeCollections.add(this.dispatchBinding);
        themeProviders.add(this.throttleScopeBinding);
        this.themeSet = new ProviderSet(themeProviders, themeCollections);
        this.themeProvider = CachedProviders.of(new ClockFactory(this.themeSet, 3));
        // Collections.emptyList() is an immutable list with no elements, so this set holds no
        // single providers and only the config module's session channels.
        List registryProviders = Collections.emptyList();
        List registryCollections = new ArrayList<>(1);
        registryCollections.add(this.configModule.sessionChannels);
        this.channelRegistrySet = new ProviderSet(registryProviders, registryCollections);
        this.channelRegistry = CachedProviders.of(new ChannelRegistryFactory(this.channelRegistrySet));
        this.mediaBinding = CachedProviders.of(new MediaBindingFactory(this.imageLoader, ThreadPool.executorFactory,
                this.mediaPlayer, 1));
        this.sinkBinding = new SinkBindingFactory(scope, this.loggingSink, 3);
        // One single provider (mediaBinding) and one collection provider (sinkBinding).
        // badgeCounter, built from this set, is read by both snapshots.
        List badgeProviders = new ArrayList<>(1);
        List badgeCollections = new ArrayList<>(1);
        badgeProviders.add(this.mediaBinding);
        badgeCollections.add(this.sinkBinding);
        this.badgeSet = new ProviderSet(badgeProviders, badgeCollections);
        this.badgeCounter = CachedProviders.of(new TagStoreFactory(this.badgeSet, 5));
        this.mainBinding = CachedProviders.of(new TokenRefresherFactory(this.mainExecutor, this.appModule.executorProvider, 1));
        // ProviderFactory kind 1: each get() builds a ListenerBinding from webSocket.get() cast to
        // VisibilityListener, paired with TaskExecutors.background.
        this.socketListenerFactory = new ProviderFactory(this.webSocket, ThreadPool.executorFactory, 1);
        this.sinkScopeBinding = new ScopeBindingFactory(scope, this.loggingSink, 0);
        this.locationCache = CachedProviders.of(new LocationSourceFactory(this.appModule.networkModule,
                this.configModule.adFormatKey, 5));
        this.locationBinding = new NetworkClientFactory(scope, this.locationCache);
        // The export set holds mainBinding, socketListenerFactory and locationBinding as single
        // providers, and the config module's exporters and sinkScopeBinding as collection
        // providers. exportWriter combines its export source with a timer set holding only
        // loaderTimer.
        List exportProviders = new ArrayList<>(3);
        List exportCollections = new ArrayList<>(2);
        exportCollections.add(this.configModule.sessionExporters);
        exportProviders.add(this.mainBinding);
        exportProviders.add(this.socketListenerFactory);
        exportCollections.add(this.sinkScopeBinding);
        exportProviders.add(this.locationBinding);
        this.exportSet = new ProviderSet(exportProviders, exportCollections);
        this.exportSource = new ExportSourceFactory(this.exportSet);
        this.loaderTimer = CachedProviders.of(new BackoffTimerFactory(this.imageLoader, this.mediaPlayer, 1));
        List timerProviders = new ArrayList<>(1);
        List timerCollections = Collections.emptyList();
        timerProviders.add(this.loaderTimer);
        this.exportTimerSet = new ProviderSet(timerProviders, timerCollections);
        this.exportWriter = CachedProviders.of(new ExportWriterFactory(this.exportSource, this.exportTimerSet,
                ThreadPool.executorFactory, this.appModule.scheduledExecutorProvider, 0));
        // eventRelay wraps eventBus, and eventRelayBinding wraps eventRelay in turn. relaySet then
        // pairs that binding with the location scope binding to feed relayProvider.
        this.eventRelay = CachedProviders.of(new EventRelayFactory(this.eventBus, 3));
        this.eventRelayBinding = new EventBusFactory(this.eventRelay, 4);
        this.locationScopeBinding = new LocationBindingFactory(scope, this.locationCache, 1);
        List relayProviders = new ArrayList<>(1);
        List relayCollections = new ArrayList<>(1);
        relayCollections.add(this.eventRelayBinding);
        relayProviders.add(this.locationScopeBinding);
        this.relaySet = new ProviderSet(relayProviders, relayCollections);
        this.relayProvider = CachedProviders.of(new TagStoreFactory(this.relaySet, 6));
        // historyStore pairs themeProvider with relayProvider, so it must follow both chains.
        // getHistoryStore reads it.
        this.historyStore = binding.ProviderPairs.cached(this.themeProvider, this.relayProvider, 4);
        this.dispatchTimer = CachedProviders.of(new DispatchTimerFactory(this.dispatcher, ThreadPool.executorFactory,
                this.timeSource, 0));
        this.sinkListenerBinding = new CacheEntryFactory(scope, this.loggingSink, 3);
        // No single providers, and three collection providers: the config module's dispatchers,
        // dispatchTimer and sinkListenerBinding. The set feeds contextListener.
        List contextProviders = Collections.emptyList();
        List contextCollections = new ArrayList<>(3);
        contextCollections.add(this.configModule.sessionDispatchers);
        contextCollections.add(this.dispatchTimer);
        contextCollections.add(this.sinkListenerBinding);
        this.contextListenerSet = new ProviderSet(contextProviders, contextCollections);
        this.contextListener = CachedProviders.of(new RetryPolicyFactory(this.configModule.adFormatSelector,
                this.contextListenerSet, this.resourceLoader, 2));
        // contextState must precede contextPool, which takes it along with threadPool.
        // sessionBundle receives both.
        this.contextState = CachedProviders.of(new ContextStateFactory(this.logger, this.configModule.adFormatSelector,
                this.appModule.clockModule, this.resourceLoader, this.appModule.deviceInfoModule));
        this.contextPool = CachedProviders.of(new WifiMonitorFactory(this.threadPool, this.configModule.adFormatSelector,
                this.contextState));
        this.executorScopeBinding = new ScopeBindingFactory(scope, this.appModule.executorProvider, 1);
        List scopeProviders = new ArrayList<>(1);
        List scopeCollections = new ArrayList<>(1);
        scopeCollections.add(this.configModule.sessionScopes);
        scopeProviders.add(this.executorScopeBinding);
        this.scopeSet = new ProviderSet(scopeProviders, scopeCollections);
        this.scopeProvider = CachedProviders.of(new CookieJarFactory(this.scopeSet, 3));
        // Built last because it takes nineteen inputs spread across the whole graph and both
        // modules. getDownloadState reads it.
        this.sessionBundle = CachedProviders.of(new SessionBundleFactory(this.engineProvider, this.authProvider,
                this.configModule.sessionStats, this.themeProvider, this.configModule.sessionCache,
                this.appModule.executorProvider, this.contextListener, this.dispatcher, this.contextPool,
                this.contextState, this.appModule.handlerProvider, this.scopeProvider, this.appModule.gateProvider,
                this.appModule.deviceProvider, this.appModule.dataProvider, this.appModule.clientProvider,
                this.featureProvider, this.oauthToken, this.crashReporter));
    }

    /**
     * Calls get() on ten providers, nine from this class and sessionCache from the config module.
     * The casts fix which provider fills each constructor position, so reordering the arguments
     * here changes which value lands in which slot.
     */
    @Override
    public final Snapshot buildSnapshot() {
        Provider engine = this.engineProvider;
        return new Snapshot((Settings) engine.get(),
                (Feature) this.featureProvider.get(),
                (NetworkStatus) this.settingsProvider.get(),
                (AuthState) this.authProvider.get(),
                (TagStore) this.tagStore.get(),
                (SessionCache) this.configModule.sessionCache.get(),
                (FeatureFlags) this.themeProvider.get(),
                (ChannelRegistry) this.channelRegistry.get(),
                (BadgeCounter) this.badgeCounter.get(),
                (ExportWriter) this.exportWriter.get());
    }

    /**
     * Reads the same ten providers in the same order as buildSnapshot and differs only in the
     * result type, so a change to one of the two methods needs the same change in the other.
     */
    @Override
    public final FullSnapshot buildSnapshotFull() {
        Provider engine = this.engineProvider;
        return new FullSnapshot((Settings) engine.get(),
                (Feature) this.featureProvider.get(),
                (NetworkStatus) this.settingsProvider.get(),
                (AuthState) this.authProvider.get(),
                (TagStore) this.tagStore.get(),
                (SessionCache) this.configModule.sessionCache.get(),
                (FeatureFlags) this.themeProvider.get(),
                (ChannelRegistry) this.channelRegistry.get(),
                (BadgeCounter) this.badgeCounter.get(),
                (ExportWriter) this.exportWriter.get());
    }

    /**
     * Assembles a SessionComponent from three parts. The first is a SessionConfig built from the
     * state store and several providers. The second is the context, scope handle and a holder of
     * scope listeners. The third is the cache reader, wakeup handler, export writer and the app
     * module's log config.
     */
    @Override
    public final SessionComponent createSessionComponent() {
        // Root and config are read from the state store and passed to common.Guard.checkNotNull
        // before they are used in SessionConfig.
        StateRoot root = (StateRoot) this.stateStore.root;
        common.Guard.checkNotNull(root);
        StateConfig config = (StateConfig) this.stateStore.config;
        common.Guard.checkNotNull(config);
        Account account = (Account) this.eventBus.get();
        TagStore tags = (TagStore) this.tagStore.get();
        Tracker tracker = this.configModule.parentModule.tracker;
        // The config is read from the state store a second time and checked again. This copy goes
        // into the SessionDescriptor, together with the label, the registry, the store's version()
        // and the executor name.
        StateConfig descriptorConfig = (StateConfig) this.stateStore.config;
        common.Guard.checkNotNull(descriptorConfig);
        String label = (String) this.stateStore.label;
        Registry registry = (Registry) this.configModule.registryProvider.get();
        StateVersion version = this.stateStore.version();
        String executorName = (String) this.configModule.executorProvider.get();
        SessionDescriptor descriptor = new SessionDescriptor(descriptorConfig, label, registry, version, executorName);
        MainHandler handler = (MainHandler) this.mainExecutor.get();
        int sizeHint = ItemSet.DEFAULT_SIZE;
        // The listener group is the parent module's listener set plus one ListenerBinding that
        // pairs the renderer with TaskExecutors.background.
        ItemSetBuilder listenerBuilder = new ItemSetBuilder(2);
        listenerBuilder.addAll(this.configModule.parentModule.listenerSet);
        Renderer renderer = (Renderer) this.configModule.rendererProvider.get();
        TaskExecutor executor = TaskExecutors.background;
        common.Guard.checkNotNull(executor);
        listenerBuilder.add(new ListenerBinding(renderer, executor));
        ItemSet listeners = listenerBuilder.build();
        ListenerGroup group = new ListenerGroup(listeners);
        SessionConfig sessionConfig = new SessionConfig(root, config, account, tags, tracker, descriptor, handler, group);
        // The Context comes from the config module's adFormatSelector, the same provider that
        // dataProvider, scopedLoader, contextListener, contextState and contextPool were built
        // from.
        Context context = (Context) this.configModule.adFormatSelector.get();
        Provider sinkProvider = this.loggingSink;
        ScopeHandle handle = this.scope.handle;
        ItemSetBuilder scopeBuilder = new ItemSetBuilder(3);
        // The scope supplies its own listeners for the current log sink. A token listener and a
        // location listener, built from this class's tokenStore and locationCache, are then
        // appended to them.
        LogSink sink = (LogSink) sinkProvider.get();
        Set scopeListeners = this.scope.listeners(sink);
        common.Guard.checkNotNull(scopeListeners);
        scopeBuilder.addAll(scopeListeners);
        scopeBuilder.add(Scope.tokenListener((TokenStore) this.tokenStore.get()));
        scopeBuilder.add(Scope.locationListener((LocationCache) this.locationCache.get()));
        ItemSet scopeItems = scopeBuilder.build();
        ListenerSetHolder holder = new ListenerSetHolder(scopeItems);
        Provider readerProvider = this.cacheReader;
        ScopeMetadata metadata = this.scope.metadata;
        CacheReader reader = (CacheReader) readerProvider.get();
        WakeupHandler wakeup = (WakeupHandler) this.appModule.wakeupHandler.get();
        ExportWriter writer = (ExportWriter) this.exportWriter.get();
        // The log config comes from the app module's loggingSink provider, not from this class's
        // loggingSink field.
        LogConfig logConfig = ((LoggingSink) this.appModule.loggingSink.get()).config;
        return new SessionComponent(sessionConfig, context, handle, holder, metadata, reader, wakeup, writer, logConfig);
    }

    /**
     * Returns the same engineProvider value that fills the first slot of both snapshots.
     */
    @Override
    public final Settings getSettings() {
        return (Settings) this.engineProvider.get();
    }

    /**
     * The network status is produced by settingsProvider, which is built over the route table.
     */
    @Override
    public final NetworkStatus getNetworkStatus() {
        return (NetworkStatus) this.settingsProvider.get();
    }

    /**
     * The account is produced by eventBus, which is built over providerSet, the set of session
     * providers and collections.
     */
    @Override
    public final Account getAccount() {
        return (Account) this.eventBus.get();
    }

    /**
     * Reads updateChecker, which depends only on stickerSet.
     */
    @Override
    public final UpdateStatus getUpdateChecker() {
        return (UpdateStatus) this.updateChecker.get();
    }

    /**
     * Feature flags come from themeProvider, the same provider historyStore and sessionBundle are
     * built on.
     */
    @Override
    public final FeatureFlags getFeatureFlags() {
        return (FeatureFlags) this.themeProvider.get();
    }

    /**
     * Reads the provider pair combining themeProvider and relayProvider.
     */
    @Override
    public final HistoryStore getHistoryStore() {
        return (HistoryStore) this.historyStore.get();
    }

    /**
     * The download state is the sessionBundle value, which pulls in most of the graph.
     */
    @Override
    public final DownloadState getDownloadState() {
        return (DownloadState) this.sessionBundle.get();
    }
}
