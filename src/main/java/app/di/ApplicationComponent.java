/*
 * Application-wide dependency graph: one Provider field per binding, covering OkHttp clients,
 * Moshi and its Retrofit converter, the settings DataStore, the Room database, repositories, use
 * cases and the image loader. Each field comes from SwitchingProviders.create with an id.
 * SwitchingProviderImpl.get maps that id to an object through a switch and fetches dependencies
 * via the other fields, so one build can walk a chain such as 14, 15, 16, 17. Because the cases
 * read those fields, all of them must be set before any get() runs. injectApplication sets only
 * the application's imageLoader, as a Lazy.
 */
package app.di;

import app.functions2.SettingsSerializer;

import android.os.Trace;

import androidx.datastore.core.DataStore;
import androidx.datastore.core.DataStoreFactory;
import androidx.datastore.core.FileStorage;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import coil3.ComponentRegistry;
import coil3.ImageLoader;
import coil3.network.NetworkFetcher;

import com.talvono.ai.core.data.repository.DefaultAiRepository;
import com.talvono.ai.core.data.repository.DefaultConversationRepository;
import com.talvono.ai.core.data.repository.DefaultMessageRepository;
import com.talvono.ai.core.database.AiDatabase;
import com.talvono.ai.core.database.dao.ConversationDao;
import com.talvono.ai.core.datastore.AiPreferencesDataSource;
import com.talvono.ai.core.network.datasource.AiDataSource;
import com.talvono.ai.core.network.utils.GAIDUtils;
import com.talvono.browser.oversea.BrowserOverseaApplication;
import com.squareup.moshi.Moshi;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Reflection;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import retrofit2.converter.moshi.MoshiConverterFactory;

import app.analytics.EventLoggerImpl;
import app.chat.data.MessageDao;
import dagger.internal.Preconditions;
import app.config.ConfigPreferenceDataSource;
import app.context.LifecycleModule;
import app.json.BooleanAdapter;
import app.json.ByteArrayAdapter;
import app.json.UriAdapter;
import app.module.AppModule;
import app.network4.AppIdHeaderInterceptor;
import app.network4.ProgressInterceptor;
import app.network4.UuidProvider;
import kotlin.jvm.functions.Function0;
import app.repository.ConfigRepository;
import app.repository.PreferencesRepository;
import app.settings.SettingsProto;
import app.settings.SettingsProtoBuilder;
import app.support.SwitchingProviders;
import app.usecase.AdRepository;
import app.usecase.FeatureUseCase;
import app.usecase.FileUseCase;
import json.date.DateAdapter;
import ai.database.schema.AiDatabaseMigrations;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ApplicationComponent extends ApplicationComponentBase {
    /**
     * Self-reference, passed on by retainedComponentBuilder.
     */
    public final ApplicationComponent applicationComponent = this;
    public final AppModule appModule;
    public final LifecycleModule lifecycleModule;
    /**
     * Client behind the image loader (case 1); aiOkHttpClientProvider and the two Call.Factory
     * providers are separate clients with their own timeouts.
     */
    public final Provider<OkHttpClient> okHttpClientProvider;
    public final Provider<ImageLoader> imageLoaderProvider;
    public final Provider<EventLoggerImpl> eventLoggerProvider;
    public final Provider<AppIdHeaderInterceptor> aiInterceptorProvider;
    /**
     * Both Call.Factory bindings are OkHttpClient instances: case 5 with 20-second limits, and
     * case 7 with 200-second limits and header logging.
     */
    public final Provider<Call.Factory> callFactoryProvider;
    public final Provider<Call.Factory> uploadCallFactoryProvider;
    public final Provider<Moshi> moshiProvider;
    public final Provider<MoshiConverterFactory> converterFactoryProvider;
    public final Provider<OkHttpClient> aiOkHttpClientProvider;
    public final Provider<GAIDUtils> gaidUtilsProvider;
    public final Provider<ConfigPreferenceDataSource> configPreferenceDataSourceProvider;
    public final Provider<UuidProvider> uuidProviderProvider;
    public final Provider<AiDataSource> aiDataSourceProvider;
    public final Provider<DefaultAiRepository> aiRepositoryProvider;
    public final Provider<CoroutineScope> coroutineScopeProvider;
    public final Provider<DataStore<SettingsProto>> dataStoreProvider;
    public final Provider<AiPreferencesDataSource> aiPreferencesDataSourceProvider;
    public final Provider<PreferencesRepository> preferencesRepositoryProvider;
    public final Provider<ConfigRepository> configRepositoryProvider;
    public final Provider<FeatureUseCase> featureUseCaseProvider;
    public final Provider<AdRepository> adRepositoryProvider;
    public final Provider<FileUseCase> fileUseCaseProvider;
    public final Provider<AiDatabase> aiDatabaseProvider;
    public final Provider<DefaultMessageRepository> messageRepositoryProvider;
    public final Provider<DefaultConversationRepository> conversationRepositoryProvider;

    // Each id selects the binding that this provider builds.
    public static final class SwitchingProviderImpl<T> implements Provider<T> {
        public final ApplicationComponent component;
        /**
         * Valid ids are 0 to 24; any other value reaches the default branch.
         */
        public final int id;

        public SwitchingProviderImpl(ApplicationComponent applicationComponent, int i) {
            this.component = applicationComponent;
            this.id = i;
        }

        @Override
        public final T get() {
            // Nothing is cached in this method: each call builds a new object, so whether an
            // instance is shared depends on the provider field it is reached through.
            switch (this.id) {
                case 0: {
                    ApplicationComponent applicationComponent = this.component;
                    AppModule appModule = applicationComponent.appModule;
                    // The client is fetched from this Lazy straight away below, so building the
                    // image loader also builds the 120-second OkHttpClient of case 1.
                    Lazy<OkHttpClient> okHttpClientFactory = DoubleCheck.lazy(applicationComponent.okHttpClientProvider);
                    AiApplication application = (AiApplication) this.component.lifecycleModule.application;
                    // Trace sections mark each build in a system trace; the finally block closes
                    // the section even when a builder throws, keeping begin and end calls paired.
                    Trace.beginSection("AiImageLoader");
                    try {
                        ImageLoader.Builder imageLoaderBuilder = new ImageLoader.Builder(application);
                        ComponentRegistry.Builder builder = new ComponentRegistry.Builder();
                        Object client = okHttpClientFactory.get();
                        // OkHttpClient implements Call.Factory, so this cast holds for the client
                        // built by case 1.
                        Call.Factory callFactory = (Call.Factory) client;
                        // The lambda captures the already-built client, so every network client
                        // the fetcher asks for wraps the same OkHttpClient.
                        Function0<coil3.network.NetworkClient> networkClient = () -> coil3.network.okhttp.OkHttpNetworkFetcher.asNetworkClient(callFactory);
                        // The network fetcher is registered against the coil3.Uri class and uses this
                        // OkHttp client.
                        builder.add(new NetworkFetcher.Factory(networkClient, () -> coil3.network.CacheStrategy.DEFAULT, coil3.network.ConnectivityCheckerKt::ConnectivityChecker, () -> coil3.network.ConcurrentRequestStrategy.UNCOORDINATED), Reflection.getOrCreateKotlinClass(coil3.Uri.class));
                        imageLoaderBuilder.components(builder.build());
                        return (T) imageLoaderBuilder.build();
                    } finally {
                        Trace.endSection();
                    }
                }
                case 1: {
                    AppModule appModule2 = this.component.appModule;
                    Trace.beginSection("AiOkHttpClient");
                    try {
                        OkHttpClient.Builder builder2 = new OkHttpClient.Builder();
                        TimeUnit unit = TimeUnit.SECONDS;
                        // All four limits are 120 seconds, against 20 in case 5 and 60 in case 10.
                        builder2.callTimeout(120L, unit);
                        builder2.connectTimeout(120L, unit);
                        builder2.writeTimeout(120L, unit);
                        builder2.readTimeout(120L, unit);
                        // Application interceptor at HttpLoggingInterceptor's default level;
                        // unlike cases 5, 7 and 10, this client adds no AppIdHeaderInterceptor.
                        builder2.addInterceptor(new HttpLoggingInterceptor());
                        ProgressInterceptor progressInterceptor = new ProgressInterceptor();
                        // As a network interceptor, ProgressInterceptor is called for each network
                        // request OkHttp makes, including redirects and retries, rather than once
                        // per call.
                        builder2.addNetworkInterceptor(progressInterceptor);
                        return (T) builder2.build();
                    } finally {
                        Trace.endSection();
                    }
                }
                case 2:
                    // No dependencies; each call of this case makes a new logger.
                    return (T) new EventLoggerImpl();
                case 3: {
                    // Pulls AiDataSource through case 4, so building the repository also builds
                    // the data source.
                    AiDataSource aiDataSource = this.component.aiDataSourceProvider.get();
                    return (T) new DefaultAiRepository(aiDataSource);
                }
                case 4: {
                    ApplicationComponent applicationComponent = this.component;
                    AiApplication application = (AiApplication) applicationComponent.lifecycleModule.application;
                    // The three network clients and the converter factory are taken as DoubleCheck
                    // lazies, so cases 5, 7, 8 and 10 do not run until AiDataSource first asks for
                    // them; each Lazy then keeps its first result.
                    Lazy<Call.Factory> callFactory = DoubleCheck.lazy(applicationComponent.callFactoryProvider);
                    Lazy<Call.Factory> uploadCallFactory = DoubleCheck.lazy(this.component.uploadCallFactoryProvider);
                    Lazy converterFactory = DoubleCheck.lazy(this.component.converterFactoryProvider);
                    Lazy<OkHttpClient> aiOkHttpClient = DoubleCheck.lazy(this.component.aiOkHttpClientProvider);
                    // Moshi, GAIDUtils and UuidProvider are resolved now, so building AiDataSource
                    // also runs cases 9, 11 and 12, and case 13 through UuidProvider.
                    Moshi moshi = this.component.moshiProvider.get();
                    GAIDUtils gaidUtils = this.component.gaidUtilsProvider.get();
                    UuidProvider uuidProvider = this.component.uuidProviderProvider.get();
                    return (T) new AiDataSource(application, callFactory, uploadCallFactory, converterFactory, aiOkHttpClient, moshi, gaidUtils, uuidProvider);
                }
                case 5: {
                    ApplicationComponent applicationComponent = this.component;
                    AppModule appModule3 = applicationComponent.appModule;
                    // The header interceptor of case 6 is fetched before the trace section opens,
                    // so its build falls outside the AiOkHttpCall section.
                    AppIdHeaderInterceptor aiInterceptor = applicationComponent.aiInterceptorProvider.get();
                    Trace.beginSection("AiOkHttpCall");
                    try {
                        OkHttpClient.Builder builder3 = new OkHttpClient.Builder();
                        TimeUnit unit = TimeUnit.SECONDS;
                        builder3.callTimeout(20L, unit);
                        builder3.connectTimeout(20L, unit);
                        builder3.writeTimeout(20L, unit);
                        builder3.readTimeout(20L, unit);
                        // Application interceptors run in the order they are added, so
                        // AppIdHeaderInterceptor handles the request before HttpLoggingInterceptor
                        // sees it.
                        builder3.addInterceptor(aiInterceptor);
                        builder3.addInterceptor(new HttpLoggingInterceptor());
                        return (T) builder3.build();
                    } finally {
                        Trace.endSection();
                    }
                }
                case 6: {
                    AppModule appModule4 = this.component.appModule;
                    // Takes no arguments; cases 5, 7 and 10 each get their interceptor from
                    // aiInterceptorProvider.
                    return (T) new AppIdHeaderInterceptor();
                }
                case 7: {
                    ApplicationComponent applicationComponent = this.component;
                    AppModule appModule5 = applicationComponent.appModule;
                    AppIdHeaderInterceptor aiInterceptor = applicationComponent.aiInterceptorProvider.get();
                    Trace.beginSection("AiUploadFileOkHttpClient");
                    try {
                        OkHttpClient.Builder builder4 = new OkHttpClient.Builder();
                        TimeUnit unit = TimeUnit.SECONDS;
                        // 200 seconds on all four limits, the longest of the clients built here.
                        builder4.callTimeout(200L, unit);
                        builder4.connectTimeout(200L, unit);
                        builder4.writeTimeout(200L, unit);
                        builder4.readTimeout(200L, unit);
                        builder4.addInterceptor(aiInterceptor);
                        HttpLoggingInterceptor httpLoggingInterceptor3 = new HttpLoggingInterceptor();
                        // HEADERS logs request and response lines and headers but not bodies, so
                        // upload bodies stay out of the log.
                        httpLoggingInterceptor3.setLevel(HttpLoggingInterceptor.Level.HEADERS);
                        builder4.addInterceptor(httpLoggingInterceptor3);
                        return (T) builder4.build();
                    } finally {
                        Trace.endSection();
                    }
                }
                case 8: {
                    ApplicationComponent applicationComponent = this.component;
                    AppModule appModule6 = applicationComponent.appModule;
                    Moshi moshi = applicationComponent.moshiProvider.get();
                    // Uses the Moshi of case 9, so Retrofit conversion shares its custom adapters.
                    return (T) MoshiConverterFactory.create(moshi);
                }
                case 9: {
                    AppModule appModule7 = this.component.appModule;
                    Moshi.Builder builder5 = new Moshi.Builder();
                    // Moshi consults adapters and factories registered with add() before any
                    // registered with addLast(), so these adapters take precedence for the types
                    // they cover.
                    builder5.add(new ByteArrayAdapter());
                    builder5.add(new UriAdapter());
                    builder5.add(new BooleanAdapter());
                    DateAdapter dateAdapter = new DateAdapter();
                    // Moshi.BUILT_IN_FACTORIES is package-private, so it is not read here.
                    builder5.add(java.util.Date.class, dateAdapter);
                    com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory lastFactory = new com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory();
                    // Put last, so reflection-based adapters for Kotlin classes are used only when
                    // no earlier registration matched.
                    builder5.addLast(lastFactory);
                    return (T) builder5.build();
                }
                case 10: {
                    ApplicationComponent applicationComponent = this.component;
                    AppModule appModule8 = applicationComponent.appModule;
                    AppIdHeaderInterceptor aiInterceptor = applicationComponent.aiInterceptorProvider.get();
                    Trace.beginSection("AiOkHttpClient");
                    try {
                        OkHttpClient.Builder builder6 = new OkHttpClient.Builder();
                        TimeUnit unit = TimeUnit.SECONDS;
                        // 60 seconds on all four limits, with the header interceptor placed before
                        // logging; its trace label matches case 1's, so a trace shows both builds
                        // under one name.
                        builder6.callTimeout(60L, unit);
                        builder6.connectTimeout(60L, unit);
                        builder6.writeTimeout(60L, unit);
                        builder6.readTimeout(60L, unit);
                        builder6.addInterceptor(aiInterceptor);
                        builder6.addInterceptor(new HttpLoggingInterceptor());
                        return (T) builder6.build();
                    } finally {
                        Trace.endSection();
                    }
                }
                case 11: {
                    AiApplication application = (AiApplication) this.component.lifecycleModule.application;
                    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                    CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
                    // checkNotNullFromProvides throws a NullPointerException if the dispatcher is
                    // null, failing here rather than inside GAIDUtils.
                    Preconditions.checkNotNullFromProvides(ioDispatcher);
                    // GAIDUtils gets the same Dispatchers.getIO() dispatcher that the DataStore scope in case
                    // 16 uses.
                    return (T) new GAIDUtils(application, ioDispatcher);
                }
                case 12: {
                    // Reads the config data source of case 13, which the config repository of case
                    // 19 also reads.
                    ConfigPreferenceDataSource configPreferenceDataSource = this.component.configPreferenceDataSourceProvider.get();
                    return (T) new UuidProvider(configPreferenceDataSource);
                }
                case 13:
                    // Built with no arguments; it is the source read by cases 12 and 19.
                    return (T) new ConfigPreferenceDataSource();
                case 14: {
                    // This repository pulls case 15, which pulls the DataStore of case 16, which
                    // pulls the scope of case 17.
                    AiPreferencesDataSource aiPreferencesDataSource = this.component.aiPreferencesDataSourceProvider.get();
                    return (T) new PreferencesRepository(aiPreferencesDataSource);
                }
                case 15: {
                    DataStore<SettingsProto> dataStore = this.component.dataStoreProvider.get();
                    return (T) new AiPreferencesDataSource(dataStore);
                }
                case 16: {
                    AiApplication application = (AiApplication) this.component.lifecycleModule.application;
                    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                    CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
                    Preconditions.checkNotNullFromProvides(ioDispatcher);
                    // The application scope of case 17 supplies the job; the dispatcher comes from
                    // the IO value above.
                    CoroutineScope coroutineScope = this.component.coroutineScopeProvider.get();
                    SettingsProtoBuilder settingsProtoBuilder = new SettingsProtoBuilder();
                    SettingsProto settingsProtoE = SettingsProto.getDefaultInstance();
                    // The default SettingsProto is stored on the builder before the builder is
                    // handed to DataStoreFactory.create below.
                    settingsProtoBuilder.defaultInstance = settingsProtoE;
                    // plus() replaces the dispatcher element and keeps the rest, so
                    // [SupervisorJob, Default] from case 17 becomes [SupervisorJob, IO]: the store
                    // works on IO and is cancelled along with that same job.
                    CoroutineScope dataStoreScope = CoroutineScopeKt.CoroutineScope(coroutineScope.getCoroutineContext().plus(ioDispatcher));
                    SettingsSerializer settingsSerializer = new SettingsSerializer(application, 6);
                    EmptyList emptyList = EmptyList.INSTANCE;
                    // null means no corruption handler and the empty list means no data
                    // migrations; dataStoreScope is the scope the store runs its work in.
                    return (T) DataStoreFactory.INSTANCE.create(settingsProtoBuilder, null, emptyList, dataStoreScope, settingsSerializer);
                }
                case 17: {
                    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                    Preconditions.checkNotNullFromProvides(defaultDispatcher);
                    // A SupervisorJob with a null parent is a root job, and a failing child
                    // coroutine does not cancel its siblings or the scope itself.
                    return (T) CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(defaultDispatcher));
                }
                case 18:
                    // FeatureUseCase reads the config repository of case 19, which is itself built
                    // on case 13.
                    return (T) new FeatureUseCase(this.component.configRepositoryProvider.get());
                case 19: {
                    ConfigPreferenceDataSource configPreferenceDataSource = this.component.configPreferenceDataSourceProvider.get();
                    return (T) new ConfigRepository(configPreferenceDataSource);
                }
                case 20:
                    // Resolves four dependencies at once, from cases 18, 2, 11 and 12, which in
                    // turn build cases 19 and 13.
                    return (T) new AdRepository(this.component.featureUseCaseProvider.get(), this.component.eventLoggerProvider.get(), this.component.gaidUtilsProvider.get(), this.component.uuidProviderProvider.get());
                case 21: {
                    AiApplication application = (AiApplication) this.component.lifecycleModule.application;
                    return (T) new FileUseCase(application);
                }
                case 22: {
                    ApplicationComponent applicationComponent = this.component;
                    AiApplication application = (AiApplication) applicationComponent.lifecycleModule.application;
                    // The database is fetched twice through aiDatabaseProvider, once per DAO;
                    // whether both calls return the same AiDatabase depends on that provider.
                    AiDatabase aiDatabase = applicationComponent.aiDatabaseProvider.get();
                    MessageDao messageDao = aiDatabase.getMessageDao();
                    // Each DAO is null-checked right after it is read, so a null DAO fails here
                    // with a NullPointerException.
                    Preconditions.checkNotNullFromProvides(messageDao);
                    AiDatabase aiDatabase2 = this.component.aiDatabaseProvider.get();
                    ConversationDao conversationDaoY = aiDatabase2.getConversationDao();
                    Preconditions.checkNotNullFromProvides(conversationDaoY);
                    // The argument order here is message DAO, then conversation DAO, the reverse
                    // of case 24.
                    return (T) new DefaultMessageRepository(application, messageDao, conversationDaoY);
                }
                case 23: {
                    // The database file is named "ai-database"; under another name, Room would
                    // open a different, empty file.
                    RoomDatabase.Builder builderA = Room.databaseBuilder((AiApplication) this.component.lifecycleModule.application, AiDatabase.class, "ai-database");
                    // By their names, the migrations cover versions 2 to 3 and 3 to 4; no fallback
                    // is set on this builder, so opening a file at a version with no migration
                    // path to the current schema makes Room throw.
                    builderA.addMigrations(AiDatabaseMigrations.INSTANCE.getMIGRATION_2_3());
                    builderA.addMigrations(AiDatabaseMigrations.INSTANCE.getMIGRATION_3_4());
                    return (T) builderA.build();
                }
                case 24: {
                    AiDatabase aiDatabase3 = this.component.aiDatabaseProvider.get();
                    ConversationDao conversationDaoY2 = aiDatabase3.getConversationDao();
                    Preconditions.checkNotNullFromProvides(conversationDaoY2);
                    AiDatabase aiDatabase4 = this.component.aiDatabaseProvider.get();
                    MessageDao messageDao2 = aiDatabase4.getMessageDao();
                    Preconditions.checkNotNullFromProvides(messageDao2);
                    return (T) new DefaultConversationRepository(conversationDaoY2, messageDao2);
                }
                default:
                    // Reached only for an id outside 0 to 24, with the id as the error's message.
                    throw new AssertionError(this.id);
            }
        }
    }

    public ApplicationComponent(LifecycleModule lifecycleModule, AppModule appModule) {
        this.appModule = appModule;
        this.lifecycleModule = lifecycleModule;
        // Ids line up with the cases of SwitchingProviderImpl.get: for example, 23 builds the Room
        // AiDatabase, 9 builds Moshi and 1 builds the image loader's OkHttpClient.
        this.okHttpClientProvider = SwitchingProviders.create(this, 1);
        this.imageLoaderProvider = SwitchingProviders.create(this, 0);
        this.eventLoggerProvider = SwitchingProviders.create(this, 2);
        this.aiInterceptorProvider = SwitchingProviders.create(this, 6);
        this.callFactoryProvider = SwitchingProviders.create(this, 5);
        this.uploadCallFactoryProvider = SwitchingProviders.create(this, 7);
        this.moshiProvider = SwitchingProviders.create(this, 9);
        this.converterFactoryProvider = SwitchingProviders.create(this, 8);
        this.aiOkHttpClientProvider = SwitchingProviders.create(this, 10);
        this.gaidUtilsProvider = SwitchingProviders.create(this, 11);
        this.configPreferenceDataSourceProvider = SwitchingProviders.create(this, 13);
        this.uuidProviderProvider = SwitchingProviders.create(this, 12);
        this.aiDataSourceProvider = SwitchingProviders.create(this, 4);
        this.aiRepositoryProvider = SwitchingProviders.create(this, 3);
        this.coroutineScopeProvider = SwitchingProviders.create(this, 17);
        this.dataStoreProvider = SwitchingProviders.create(this, 16);
        this.aiPreferencesDataSourceProvider = SwitchingProviders.create(this, 15);
        this.preferencesRepositoryProvider = SwitchingProviders.create(this, 14);
        this.configRepositoryProvider = SwitchingProviders.create(this, 19);
        this.featureUseCaseProvider = SwitchingProviders.create(this, 18);
        this.adRepositoryProvider = SwitchingProviders.create(this, 20);
        this.fileUseCaseProvider = SwitchingProviders.create(this, 21);
        this.aiDatabaseProvider = SwitchingProviders.create(this, 23);
        this.messageRepositoryProvider = SwitchingProviders.create(this, 22);
        this.conversationRepositoryProvider = SwitchingProviders.create(this, 24);
    }

    @Override
    public final void injectApplication(BrowserOverseaApplication browserOverseaApplication) {
        // DoubleCheck.lazy defers the image loader, and with it the OkHttp client of case 1, until
        // the application first calls get() on imageLoader, and then keeps that first instance.
        browserOverseaApplication.imageLoader = DoubleCheck.lazy(this.imageLoaderProvider);
    }

    @Override
    public final LifecycleModule retainedComponentBuilder() {
        // Builds a new LifecycleModule around this component on every call.
        return new LifecycleModule(this.applicationComponent);
    }
}
