/*
 * Builds and holds the object graph for the ads client. The constructor wires the fields from its
 * arguments, wraps most bindings in CachedProvider.of and passes earlier fields into later
 * bindings, so the order of construction follows the dependencies. Instance accessors either call
 * get() on a provider and cast the value, or build a new component object around self on each
 * call. The static Of methods hand out the provider fields themselves, unresolved, so outside code
 * can wire against them.
 */
package app.ads.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class AppComponent5 extends BaseAppComponent {
    /**
     * Always this component; create methods, componentRef and receiverHolder all pass this one
     * reference.
     */
    public final AppComponent5 self;
    public final Provider scheduledExecutorProvider;
    public final TimeoutHolder timeoutHolder;
    public final Provider gateProvider;
    public final Provider scheduleProvider;
    public final DualBinding uriBuilder;
    public final Provider fieldProvider;
    public final WeakReferenceHolder componentRef;
    public final Provider clientProvider;
    public final DispatchHolder dispatchHolder;
    public final Provider randomProvider;
    public final Provider executorProvider;
    public final Provider sessionProvider;
    public final Provider configProvider;
    /**
     * Built from the ClientModule argument with 2 and held directly, while contextSupplier wraps a
     * ModuleProvider over the AppModule with 1.
     */
    public final query.ModuleProvider compressionHolder;
    public final Provider adLoaderProvider;
    public final AppModule appContext;
    public final Provider measureProvider;
    public final Provider contextProvider;
    public final Provider cacheProvider;
    public final BundleHolder bundleHolder;
    public final Provider alarmProvider;
    public final RewardHolder rewardHolder;
    public final Provider rewardProvider;
    public final Provider requestProvider;
    public final Provider settingsProvider;
    public final Provider adCacheProvider;
    public final StorageFactory storageModule;
    public final CacheModule cacheModule;
    public final Provider pingHelper;
    public final Provider serviceProvider;
    public final PathBinding pathProvider;
    public final Provider timerProvider;
    public final Provider auProvider;
    public final Provider taskProvider;
    public final Provider httpProvider;
    public final Provider handlerProvider;
    public final EventHolder eventHolder;
    public final Provider ioProvider;
    public final ReporterHolder reporterHolder;
    public final Provider tokenProvider;
    public final Provider pingProvider;
    public final FileHelper fileHelper;
    public final Provider engineProvider;
    public final Provider builderProvider;
    public final Provider textProvider;
    public final PathHolder pathHolder;
    public final Provider lockProvider;
    public final Provider loggerProvider;
    public final Provider adLoaderHolder;
    public final Provider keyProvider;
    public final Provider reporterProvider;
    public final SharedPrefsBinding sharedPrefsProvider;
    public final ClockModule clockModule;
    public final AdsHelper adsHelper;
    public final Provider flagsProvider;
    public final Provider managerProvider;
    public final CallbackHolder callbackHolder;
    public final AppInfoHolder appInfoHolder;
    public final NetworkModule networkModule;
    public final Provider contextSupplier;
    /**
     * The InstanceProvider made from this component; serviceProvider's binding and pathHolder
     * receive the same object.
     */
    public final InstanceProvider factoryHolder;
    public final Provider adapterListProvider;
    public final Provider dataProvider;
    public final Provider mediaProvider;
    public final Provider logProvider;
    /**
     * Holds an empty first list, then adLoaderHolder and adapterListProvider in that order;
     * listFacade wraps it and feeds webViewProvider.
     */
    public final ListProvider listFactory;
    public final Provider dateProvider;
    public final Provider deviceProvider;
    public final Provider dimensionProvider;
    public final Provider versionProvider;
    public final Provider signalProvider;
    public final ListFacade listFacade;
    public final Provider bundleProvider;
    public final Provider idProvider;
    public final Provider storeProvider;
    public final Provider reporterFactoryProvider;
    public final Provider tagProvider;
    public final Provider adapterProvider;
    public final Provider outputProvider;
    public final ReceiverHolder receiverHolder;
    public final Provider appInfoProvider;
    public final RequestFactory requestFactory;
    public final Provider storageProvider;
    public final ThreadModule threadModule;
    public final Provider uiProvider;
    public final Provider webViewProvider;
    public final Provider loaderProvider;
    public final Provider fileProvider;

    // --- Client Accessors ---
    @Override
    public final Executor getExecutor() { return (Executor) this.executorProvider.get(); }
    /**
     * The cast applies to whatever the provider yields, so a binding that gives another type
     * throws ClassCastException here; getExecutor works the same way.
     */
    @Override
    public final ScheduledExecutorService getScheduledExecutorService() { return (ScheduledExecutorService) this.scheduledExecutorProvider.get(); }
    /**
     * Each create call builds a new object around self with nothing cached, so two calls give two
     * distinct handlers that share this component's providers.
     */
    @Override
    public final RequestHandler createRequestHandler() { return new RequestHandler(this.self); }
    @Override
    public final AdSessionHandler createAdSessionHandler() { return new AdSessionHandler(this.self); }
    /**
     * Both dependencies are resolved at call time, and the sessionProvider value must be a
     * timing.TimeSource or the cast fails.
     */
    @Override
    public final ScheduledTaskRunner createScheduledTaskRunner() { return new ScheduledTaskRunner((ScheduledExecutorService) this.scheduledExecutorProvider.get(), (timing.TimeSource) this.sessionProvider.get()); }
    @Override
    public final SignalCollector createSignalCollector() { return new SignalCollector(this.self); }
    @Override
    public final DeviceInfoProvider createDeviceInfoProvider() { return new DeviceInfoProvider(this.self); }
    @Override
    public final EventLogger createLogger() { return new EventLogger(this.self); }
    /**
     * Reads auProvider, the StateBinding built from the signal, token, key, engine and builder
     * providers.
     */
    @Override
    public final StateHolder getStateHolder() { return (StateHolder) this.auProvider.get(); }
    /**
     * Reads adCacheProvider, whose binding wraps loaderProvider.
     */
    @Override
    public final query.SessionHolder getSessionHolder() { return (query.SessionHolder) this.adCacheProvider.get(); }
    @Override
    public final PreferenceStore createPreferenceStore() { return new PreferenceStore(this.self); }
    /**
     * Unlike the other factories, this one also takes the request and passes it on unchanged
     * alongside self.
     */
    @Override
    public final AdLoaderComponent createAdLoader(adrequest.AdRequest request) { return new AdLoaderComponent(this.self, request); }
    @Override
    public final TaskRunner createTaskRunner() { return new TaskRunner(this.self); }
    @Override
    public final HttpClientComponent createHttpClient() { return new HttpClientComponent(this.self); }
    @Override
    public final TextSource getTextProvider() { return (TextSource) this.textProvider.get(); }
    @Override
    public final MeasureStore getMeasureStore() { return (MeasureStore) this.measureProvider.get(); }
    /**
     * Resolves clientProvider, whose ClientBinding was built from requestProvider, uriBuilder and
     * the scheduled executor provider.
     */
    @Override
    public final ClientStore getClientStore() { return (ClientStore) this.clientProvider.get(); }
    @Override
    public final PingStore getPingStore() { return (PingStore) this.pingProvider.get(); }

    /**
     * Every field is assigned in the order of its dependencies. Each binding takes fields set on
     * earlier lines, and Java rejects reading a final field through this before it is assigned, so
     * a line can move only below the lines it reads. sessionHandler feeds only uiProvider,
     * cacheInstance feeds only sessionProvider, and component feeds timeoutHolder, eventHolder,
     * compressionHolder and dispatchHolder.
     */
    public AppComponent5(AppModule appContext2, ClientModule component, storage.StorageConfig storageConfig2, SessionModule sessionHandler, DefaultsModule cacheInstance) {
        // Set first so that later bindings and the create methods all receive this same reference.
        this.self = this;
        this.appContext = appContext2;
        // contextProvider wraps this supplier again with LazyProvider, and several later bindings,
        // among them storageModule, loaderProvider and deviceProvider, take that contextProvider.
        this.contextSupplier = CachedProvider.of(new query.ModuleProvider(appContext2, 1));
        this.contextProvider = LazyProvider.of(new ContextFactory(this.contextSupplier, 0));
        // storageModule stays unwrapped as a field, while storageProvider wraps the same object;
        // requestProvider reads the wrapped one.
        this.storageModule = new StorageFactory(DefaultsModule.SHARED_SOURCE, this.contextProvider, 7);
        this.storageProvider = CachedProvider.of(this.storageModule);
        this.networkModule = new NetworkModule(appContext2);
        this.clockModule = new ClockModule(appContext2);
        // networkModule and clockModule are plain objects over appContext2, and requestFactory and
        // many later bindings share them.
        this.requestFactory = new RequestFactory(this.networkModule, this.clockModule);
        // One BUILDER_FACTORY reference feeds both requestProvider and uriBuilder; loaderProvider
        // later reads the same static field directly.
        BuilderFactory builderFactory = BuilderModule.BUILDER_FACTORY;
        this.requestProvider = CachedProvider.of(new RequestBinding(this.storageProvider, builderFactory, this.requestFactory, 3));
        this.uriBuilder = new DualBinding(builderFactory, this.requestFactory, 8);
        this.settingsProvider = CachedProvider.of(common.SettingsFactories.SETTINGS);
        this.scheduledExecutorProvider = CachedProvider.of(new ExecutorBinding(this.settingsProvider, 6));
        // ClientBinding needs requestProvider, uriBuilder and scheduledExecutorProvider, so all
        // three are assigned above it, and settingsProvider comes before the executor binding.
        this.clientProvider = CachedProvider.of(new ClientBinding(this.requestProvider, this.uriBuilder, this.scheduledExecutorProvider, 3));
        this.executorProvider = CachedProvider.of(common.ExecutorFactories.EXECUTOR);
        this.randomProvider = CachedProvider.of(storage.StorageConfig.RANDOM);
        // The session binding is built from the DefaultsModule argument; alarmProvider,
        // reporterProvider, rewardProvider, bundleProvider and sharedPrefsProvider later read it
        // through sessionProvider3.
        this.sessionProvider = CachedProvider.of(new SessionBinding(cacheInstance, 5));
        this.cacheModule = new CacheModule(this.networkModule);
        ValueFactory copyFactory = SharedFactories.FIELD;
        this.fieldProvider = CachedProvider.of(copyFactory);
        // cacheProvider pairs cacheModule with fieldProvider; httpProvider and fileProvider both
        // read it, so it comes before them.
        this.cacheProvider = CachedProvider.of(new PairBinding(this.cacheModule, this.fieldProvider, 3));
        this.httpProvider = CachedProvider.of(new HttpBinding(appContext2, this.cacheProvider, 0));
        this.configProvider = CachedProvider.of(new ConfigBinding(DefaultsModule.SHARED_SOURCE, 7));
        this.threadModule = new ThreadModule(appContext2);
        this.timerProvider = CachedProvider.of(new EventHolder(appContext2, 0));
        // These locals alias fields that are already assigned and are passed later in place of the
        // fields; they hold the same references.
        CacheModule cacheModule2 = this.cacheModule;
        Provider cacheProvider2 = this.cacheProvider;
        Provider configProvider2 = this.configProvider;
        Provider sessionProvider3 = this.sessionProvider;
        Provider httpProvider3 = this.httpProvider;
        this.loaderProvider = CachedProvider.of(new LoaderBinding(DefaultsModule.SHARED_SOURCE, this.contextProvider, this.requestFactory, BuilderModule.BUILDER_FACTORY, this.networkModule, 0));
        // loggerProvider and adLoaderProvider both take timerProvider, the EventHolder over
        // appContext2, not the eventHolder field built later from the ClientModule.
        this.loggerProvider = CachedProvider.of(new LoggerBinding(this.timerProvider, this.loaderProvider, 1));
        this.adLoaderProvider = CachedProvider.of(new AdLoaderBinding(this.timerProvider, this.clientProvider, 3));
        this.adLoaderHolder = CachedProvider.of(new HolderBinding(this.adLoaderProvider, DefaultsModule.SHARED_SOURCE, 0));
        this.adapterProvider = CachedProvider.of(SharedFactories.ADAPTER);
        this.adapterListProvider = CachedProvider.of(new StorageFactory(this.adapterProvider, DefaultsModule.SHARED_SOURCE, 0));
        int count = ListProvider.DEFAULT_SIZE;
        // ListProvider gets an empty first list and a second list of two elements; capacity 2
        // matches the two adds, adLoaderHolder then adapterListProvider.
        List listA = Collections.emptyList();
        ArrayList arrayList = new ArrayList(2);
        arrayList.add(this.adLoaderHolder);
        arrayList.add(this.adapterListProvider);
        this.listFactory = new ListProvider(listA, arrayList);
        this.listFacade = new ListFacade(this.listFactory);
        // pingProvider must come before webViewProvider, which takes it as its last argument, and
        // before outputProvider, deviceProvider, pathProvider and taskProvider.
        this.pingProvider = CachedProvider.of(new PingBinding(this.networkModule, this.clockModule, this.fieldProvider, storage.StorageConfig.PING_SOURCE, support.DefaultFactories.SIMPLE, 1));
        // webViewProvider takes nine bindings, listFacade and loggerProvider among them;
        // engineProvider and outputProvider use it afterwards.
        this.webViewProvider = CachedProvider.of(new WebViewBinding(this.executorProvider, this.networkModule, this.threadModule, this.cacheProvider, this.scheduledExecutorProvider, this.loggerProvider, this.clockModule, this.listFacade, this.pingProvider));
        this.uiProvider = CachedProvider.of(new AppInfoBinding(sessionHandler, 1));
        this.storeProvider = CachedProvider.of(new StoreBinding(DefaultsModule.SHARED_SOURCE, 0));
        this.signalProvider = CachedProvider.of(new PairBinding(this.networkModule, this.clockModule, 5));
        this.tokenProvider = CachedProvider.of(new TokenBinding(this.networkModule, 1));
        this.keyProvider = CachedProvider.of(new KeyBinding(this.networkModule, 2));
        this.engineProvider = CachedProvider.of(new EngineBinding(this.webViewProvider, this.fieldProvider, 3));
        this.builderProvider = CachedProvider.of(new SignalBuilderBinding(this.networkModule, this.threadModule, this.signalProvider, bridge.SignalFactories.BUILDER_VALUE, 0));
        this.fileHelper = new FileHelper(this.networkModule);
        // auProvider waits for the signal, token, key, engine and builder providers plus
        // fileHelper; outputProvider and getStateHolder read it.
        this.auProvider = CachedProvider.of(new StateBinding(this.signalProvider, this.tokenProvider, this.keyProvider, this.networkModule, this.clockModule, this.engineProvider, this.builderProvider, this.fileHelper, 0));
        this.adsHelper = new AdsHelper(appContext2);
        this.flagsProvider = CachedProvider.of(common.ExecutorFactories.FLAGS);
        // outputProvider takes thirteen arguments, several of them through the aliases made
        // earlier, so it comes after auProvider, adsHelper and flagsProvider.
        this.outputProvider = CachedProvider.of(new OutputBinding(this.networkModule, this.clockModule, cacheProvider2, httpProvider3, configProvider2, this.webViewProvider, this.uiProvider, this.storeProvider, this.auProvider, this.adsHelper, this.pingProvider, cacheModule2, this.flagsProvider));
        // factory wraps this while later fields are still unassigned; it is cast to
        // InstanceProvider for factoryHolder and also passed to serviceProvider and pathHolder.
        InstanceFactory factory = InstanceProvider.of(this);
        this.factoryHolder = (InstanceProvider) factory;
        this.handlerProvider = CachedProvider.of(new HandlerBinding(appContext2, 0));
        this.timeoutHolder = new TimeoutHolder(component, 2);
        // gateProvider, deviceProvider and dataProvider must come before scheduleProvider, and all
        // four come before managerProvider, which takes ten arguments.
        this.gateProvider = CachedProvider.of(new DualBinding(this.networkModule, DefaultsModule.SHARED_SOURCE, 7));
        this.deviceProvider = CachedProvider.of(new DeviceBinding(this.networkModule, DefaultsModule.SHARED_SOURCE, this.contextProvider, this.pingProvider, 4));
        this.dataProvider = CachedProvider.of(new DataBinding(this.loaderProvider, DefaultsModule.SHARED_SOURCE, 7));
        this.scheduleProvider = CachedProvider.of(new ScheduleBinding(this.networkModule, this.gateProvider, this.contextProvider, this.dataProvider, this.clientProvider));
        this.managerProvider = CachedProvider.of(new ManagerBinding(this.networkModule, this.executorProvider, this.handlerProvider, this.clockModule, this.timeoutHolder, this.gateProvider, this.deviceProvider, this.dataProvider, this.clientProvider, this.scheduleProvider));
        // measureProvider reuses DataBinding over managerProvider with 0, while dataProvider uses
        // it over loaderProvider with 7; serviceProvider then takes measureProvider.
        this.measureProvider = CachedProvider.of(new DataBinding(this.managerProvider, DefaultsModule.SHARED_SOURCE, 0));
        this.serviceProvider = CachedProvider.of(new query.ServiceBinding(factory, this.networkModule, this.handlerProvider, this.measureProvider, DefaultsModule.SHARED_SOURCE, this.scheduledExecutorProvider, this.loaderProvider, this.deviceProvider, this.clockModule, 0));
        this.adCacheProvider = CachedProvider.of(new query.CacheBinding(this.loaderProvider));
        this.textProvider = CachedProvider.of(common.TextFactories.TEXT);
        this.pingHelper = CachedProvider.of(new client.PingHelperBinding(this.networkModule, 0));
        this.appInfoProvider = CachedProvider.of(new AppInfoBinding(appContext2, 0));
        // appInfoHolder and callbackHolder both wrap the same appInfoProvider.
        this.appInfoHolder = new AppInfoHolder(this.appInfoProvider);
        this.alarmProvider = CachedProvider.of(new ConfigBinding(sessionProvider3, 5));
        this.callbackHolder = new CallbackHolder(this.appInfoProvider);
        this.versionProvider = CachedProvider.of(SessionModule.VERSION);
        this.logProvider = CachedProvider.of(common.SettingsFactories.LOG);
        this.reporterHolder = new ReporterHolder(this.networkModule);
        // reporterHolder is kept as a field and also passed into reporterProvider's binding;
        // rewardHolder and rewardProvider follow the same pairing.
        this.reporterProvider = CachedProvider.of(new HolderBinding(this.reporterHolder, sessionProvider3, 7));
        this.reporterFactoryProvider = CachedProvider.of(common.ExecutorFactories.REPORTER);
        this.rewardHolder = new RewardHolder(this.networkModule);
        this.rewardProvider = CachedProvider.of(new RewardBinding(this.rewardHolder, sessionProvider3, 2));
        this.bundleProvider = CachedProvider.of(new BundleBinding(sessionProvider3, 9));
        this.bundleHolder = new BundleHolder(this.networkModule);
        this.lockProvider = CachedProvider.of(common.SettingsFactories.LOCK);
        // A second EventHolder, built from the ClientModule with 1, separate from the one inside
        // timerProvider.
        this.eventHolder = new EventHolder(component, 1);
        this.fileProvider = CachedProvider.of(new FileBinding(appContext2, cacheProvider2, 0));
        this.pathHolder = new PathHolder(factory);
        this.pathProvider = new PathBinding(this.networkModule, this.pingProvider);
        this.mediaProvider = CachedProvider.of(common.ExecutorFactories.MEDIA);
        // componentRef and receiverHolder receive self before the constructor returns.
        this.componentRef = new WeakReferenceHolder(this.self);
        this.receiverHolder = new ReceiverHolder(this.self);
        this.compressionHolder = new query.ModuleProvider(component, 2);
        this.taskProvider = CachedProvider.of(new TaskBinding(this.networkModule, this.clockModule, this.pingProvider));
        this.dispatchHolder = new DispatchHolder(component, 0);
        // Held as the binding itself rather than through CachedProvider.of, like uriBuilder and
        // pathProvider.
        this.sharedPrefsProvider = new SharedPrefsBinding(this.scheduledExecutorProvider, sessionProvider3);
        this.dateProvider = CachedProvider.of(base.DateFactories.DATE);
        this.ioProvider = CachedProvider.of(SharedFactories.IO);
        // BundleBinding and KeyBinding each appear twice with different arguments:
        // dimensionProvider is over networkModule with 0 and bundleProvider over sessionProvider3
        // with 9, while tagProvider uses 3 and keyProvider uses 2.
        this.dimensionProvider = CachedProvider.of(new BundleBinding(this.networkModule, 0));
        this.idProvider = CachedProvider.of(sdk.IdFactories.ID);
        this.tagProvider = CachedProvider.of(new KeyBinding(this.networkModule, 3));
    }

    /**
     * Returns the provider field itself, unresolved, so the caller decides when to call get(); a
     * null component throws NullPointerException.
     */
    public static Provider scheduledExecutorProviderOf(AppComponent5 component) {
        return component.scheduledExecutorProvider;
    }

    public static Provider uiProviderOf(AppComponent5 component) {
        return component.uiProvider;
    }

    /**
     * pathHolder, clockModule, timeoutHolder, networkModule and the other holder fields returned
     * here must be assignable to Provider for these methods to compile.
     */
    public static Provider pathHolderOf(AppComponent5 component) {
        return component.pathHolder;
    }

    public static Provider clockModuleOf(AppComponent5 component) {
        return component.clockModule;
    }

    public static Provider measureProviderOf(AppComponent5 component) {
        return component.measureProvider;
    }

    public static Provider deviceProviderOf(AppComponent5 component) {
        return component.deviceProvider;
    }

    public static Provider receiverHolderOf(AppComponent5 component) {
        return component.receiverHolder;
    }

    public static Provider componentRefOf(AppComponent5 component) {
        return component.componentRef;
    }

    public static Provider gateProviderOf(AppComponent5 component) {
        return component.gateProvider;
    }

    public static Provider scheduleProviderOf(AppComponent5 component) {
        return component.scheduleProvider;
    }

    public static Provider timeoutHolderOf(AppComponent5 component) {
        return component.timeoutHolder;
    }

    public static Provider mediaProviderOf(AppComponent5 component) {
        return component.mediaProvider;
    }

    public static Provider sessionProviderOf(AppComponent5 component) {
        return component.sessionProvider;
    }

    public static Provider networkModuleOf(AppComponent5 component) {
        return component.networkModule;
    }

    public static Provider pingProviderOf(AppComponent5 component) {
        return component.pingProvider;
    }

    public static Provider eventHolderOf(AppComponent5 component) {
        return component.eventHolder;
    }

    public static Provider handlerProviderOf(AppComponent5 component) {
        return component.handlerProvider;
    }

    public static Provider pathProviderOf(AppComponent5 component) {
        return component.pathProvider;
    }

    public static Provider versionProviderOf(AppComponent5 component) {
        return component.versionProvider;
    }

    public static Provider clientProviderOf(AppComponent5 component) {
        return component.clientProvider;
    }

    public static Provider fileProviderOf(AppComponent5 component) {
        return component.fileProvider;
    }

    /**
     * Returns the raw SharedPrefsBinding, the same object the field holds, not a CachedProvider
     * wrapper.
     */
    public static Provider sharedPrefsProviderOf(AppComponent5 component) {
        return component.sharedPrefsProvider;
    }

    public static Provider callbackHolderOf(AppComponent5 component) {
        return component.callbackHolder;
    }

    public static Provider webViewProviderOf(AppComponent5 component) {
        return component.webViewProvider;
    }

    public static Provider factoryHolderOf(AppComponent5 component) {
        return component.factoryHolder;
    }

    public static Provider executorProviderOf(AppComponent5 component) {
        return component.executorProvider;
    }

    public static Provider dataProviderOf(AppComponent5 component) {
        return component.dataProvider;
    }

    /**
     * The same cacheProvider wrapper that the httpProvider and fileProvider bindings read.
     */
    public static Provider cacheProviderOf(AppComponent5 component) {
        return component.cacheProvider;
    }
}
