/*
 * Per-view-model dependency graph: it carries the application component and one view model's
 * SavedStateHandle, and exposes five view model providers to Hilt. Each provider is a
 * ViewModelProvider with an id from 0 to 4. Its get() switches on the id and builds a new view
 * model from application-wide bindings, adding the SavedStateHandle for the conversation and
 * image-preview models. getHiltViewModelMap keys these providers by class name, and the assisted
 * map is empty.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.talvono.ai.AiActivityViewModel;
import com.talvono.ai.core.domain.GetBalanceUseCase;
import com.talvono.ai.feature.conversation.ConversationViewModel;
import com.talvono.ai.feature.conversation.PreviewImageViewModel;
import com.talvono.ai.third.ad.AdViewModel;
import com.google.common.collect.ImmutableMap;

import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;

import java.util.Map;

public final class ViewModelComponent extends ViewModelComponentBase {
    public final ApplicationComponent applicationComponent;
    public final SavedStateHandle savedStateHandle;
    /**
     * One provider per view model, created once per ViewModelComponent; each still builds a new
     * view model on every get().
     */
    public final ViewModelProvider adViewModelProvider;
    public final ViewModelProvider aiActivityViewModelProvider;
    public final ViewModelProvider conversationViewModelProvider;
    public final ViewModelProvider historyViewModelProvider;
    public final ViewModelProvider previewImageViewModelProvider;

    public static final class ViewModelProvider<T> implements Provider<T> {
        public final ApplicationComponent applicationComponent;
        public final ViewModelComponent viewModelComponent;
        /**
         * Selects the case in get(); set once by the ViewModelComponent constructor.
         */
        public final int id;

        public ViewModelProvider(ApplicationComponent applicationComponent, ViewModelComponent viewModelComponent, int i) {
            this.applicationComponent = applicationComponent;
            this.viewModelComponent = viewModelComponent;
            this.id = i;
        }

        @Override
        public final T get() {
            // Every call builds a new view model; the application-level dependencies are whatever
            // ApplicationComponent's provider fields return.
            ApplicationComponent applicationComponent = this.applicationComponent;
            switch (this.id) {
                case 0:
                    return (T) new AdViewModel(applicationComponent.aiRepositoryProvider.get(), applicationComponent.preferencesRepositoryProvider.get(), applicationComponent.featureUseCaseProvider.get(), applicationComponent.adRepositoryProvider.get(), applicationComponent.fileUseCaseProvider.get());
                case 1:
                    return (T) new AiActivityViewModel(applicationComponent.preferencesRepositoryProvider.get());
                case 2:
                    ViewModelComponent viewModelComponent = this.viewModelComponent;
                    // applicationComponent2 and applicationComponent are the same object, because
                    // the ViewModelComponent constructor hands its own applicationComponent
                    // argument to every provider.
                    ApplicationComponent applicationComponent2 = viewModelComponent.applicationComponent;
                    // A new GetBalanceUseCase is created for each ConversationViewModel from the
                    // AI and preferences repositories.
                    return (T) new ConversationViewModel(viewModelComponent.savedStateHandle, (AiApplication) applicationComponent.lifecycleModule.application, applicationComponent.aiRepositoryProvider.get(), applicationComponent.moshiProvider.get(), applicationComponent.messageRepositoryProvider.get(), applicationComponent.conversationRepositoryProvider.get(), new GetBalanceUseCase(applicationComponent2.aiRepositoryProvider.get(), applicationComponent2.preferencesRepositoryProvider.get()), applicationComponent.eventLoggerProvider.get());
                case 3:
                    // Takes no SavedStateHandle; only cases 2 and 4 use it.
                    return (T) new history.HistoryState((AiApplication) applicationComponent.lifecycleModule.application, applicationComponent.aiRepositoryProvider.get(), applicationComponent.conversationRepositoryProvider.get());
                case 4:
                    return (T) new PreviewImageViewModel(this.viewModelComponent.savedStateHandle, applicationComponent.messageRepositoryProvider.get());
                default:
                    // Any id outside 0 to 4 throws, with the id as the message.
                    throw new AssertionError(this.id);
            }
        }
    }

    /**
     * The SavedStateHandle is stored on this component, and each provider reads it back only when
     * its get() runs.
     */
    public ViewModelComponent(ApplicationComponent applicationComponent, ActivityRetainedComponent activityRetainedComponent, SavedStateHandle savedStateHandle) {
        this.applicationComponent = applicationComponent;
        this.savedStateHandle = savedStateHandle;
        // Each id must match the case that builds the view model. For example, id 3 builds q5.e_2,
        // which is registered under the key "history.HistoryState".
        this.adViewModelProvider = new ViewModelProvider<>(applicationComponent, this, 0);
        this.aiActivityViewModelProvider = new ViewModelProvider<>(applicationComponent, this, 1);
        this.conversationViewModelProvider = new ViewModelProvider<>(applicationComponent, this, 2);
        this.historyViewModelProvider = new ViewModelProvider<>(applicationComponent, this, 3);
        this.previewImageViewModelProvider = new ViewModelProvider<>(applicationComponent, this, 4);
    }

    /**
     * The values are the providers themselves, so a lookup returns a Provider and the view model
     * is built only when its get() is called.
     */
    @Override
    public final Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        // These keys must be the same strings as in ActivityComponent.getViewModelKeys(). A key listed in only
        // one of the two maps puts the maps out of step.
        return LazyClassKeyMap.of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>of("com.talvono.ai.third.ad.AdViewModel", this.adViewModelProvider, "com.talvono.ai.AiActivityViewModel", this.aiActivityViewModelProvider, "com.talvono.ai.feature.conversation.ConversationViewModel", this.conversationViewModelProvider, "history.HistoryState", this.historyViewModelProvider, "com.talvono.ai.feature.conversation.PreviewImageViewModel", this.previewImageViewModelProvider));
    }

    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // An empty map, so no lookup in it finds an entry.
        return ImmutableMap.of();
    }
}
