/*
 * Per-activity dependency graph: it holds the activity along with the application-wide and
 * retained components it was built from, injects AiActivity, and gives Hilt what it needs to
 * create view models. Injection gives the activity a lazy WindowStateHolder built from the
 * activity's window, plus an event logger taken from the application component. For view models it
 * pairs a map of five class-name keys with a fresh ViewModelComponentBuilderImpl.
 */
package app.di;

import app.ui.frame.CrashReportingUtils;
import app.viewmodel.ViewModelComponentBuilderImpl;
import app.window.WindowStateHolder;

import android.app.Activity;
import android.view.Window;

import com.talvono.ai.AiActivity;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;

public final class ActivityComponent extends AppComponentBase {
    public final Activity activity;
    public final ApplicationComponent applicationComponent;
    public final ActivityRetainedComponent activityRetainedComponent;
    public final WindowProvider windowProvider;

    public ActivityComponent(ApplicationComponent applicationComponent, ActivityRetainedComponent activityRetainedComponent, Activity activityModule) {
        this.applicationComponent = applicationComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activity = activityModule;
        // The provider keeps a reference to this component rather than to the window, so the
        // window is read only when get() runs.
        this.windowProvider = new WindowProvider<>(this);
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        Map<Class<?>, Boolean> mapFactoryC = getViewModelKeys();
        ViewModelComponentBuilderImpl viewModelComponentBuilderImplD = getViewModelComponentBuilder();
        // The key map and the builder are both rebuilt on every call, then wrapped in Hilt's
        // factory helper.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(mapFactoryC, viewModelComponentBuilderImplD);
    }

    @Override
    public final void injectAiActivity(AiActivity aiActivity) {
        // DoubleCheck.lazy memoizes, so the WindowStateHolder is built on the first get() of this
        // Lazy and reused after that; each injection creates a new Lazy and so its own holder.
        aiActivity.dataRepositoryProvider = DoubleCheck.lazy(this.windowProvider);
        // Resolved at injection time, unlike the window holder above.
        aiActivity.analyticsHelper = this.applicationComponent.eventLoggerProvider.get();
    }

    @Override
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        // Each of the five entries maps to Boolean.TRUE.
        Boolean bool = Boolean.TRUE;
        // These keys must be the same strings as the provider map in ViewModelComponent.getHiltViewModelMap(),
        // including "history.HistoryState".
        return LazyClassKeyMap.of(ImmutableMap.of("com.talvono.ai.third.ad.AdViewModel", bool, "com.talvono.ai.AiActivityViewModel", bool, "com.talvono.ai.feature.conversation.ConversationViewModel", bool, "history.HistoryState", bool, "com.talvono.ai.feature.conversation.PreviewImageViewModel", bool));
    }

    @Override
    public final ViewModelComponentBuilderImpl getViewModelComponentBuilder() {
        // A new builder on each call, carrying the application and retained components.
        return new ViewModelComponentBuilderImpl(this.applicationComponent, this.activityRetainedComponent);
    }

    public static final class WindowProvider<T> implements Provider<T> {
        public final ActivityComponent component;

        public WindowProvider(ActivityComponent activityComponent) {
            this.component = activityComponent;
        }

        @Override
        public final T get() {
            // Each call builds a new holder and a new CrashReportingUtils; the cast to T is
            // unchecked, so a wrong target type fails only where the result is used.
            Activity activity = this.component.activity;
            Window window = activity.getWindow();
            CrashReportingUtils crashReportingUtils = new CrashReportingUtils();
            return (T) new WindowStateHolder(window, crashReportingUtils);
        }
    }
}
