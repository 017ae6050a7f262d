package base

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.ai.ActivityInjector
import com.talvono.ai.AiActivity
import compat.BaseActivity as AppBaseActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * AiActivity's Hilt activity base (what Hilt generates for an entry-point activity): the activity
 * component comes from the application's retained component, fills AiActivity's injected fields
 * once a context is available, and the default view model factory is Hilt's, so view models and
 * hiltViewModel() are built from the app's graph (app.di.ViewModelComponent).
 */
abstract class BaseActivity : AppBaseActivity(), GeneratedComponentManagerHolder {
    private val componentManager by lazy { ActivityComponentManager(this) }
    private var injected = false

    init {
        addOnContextAvailableListener { inject() }
    }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    protected open fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as ActivityInjector).injectAiActivity(this as AiActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        componentManager.initSavedStateHandleHolders()
    }

    override fun onDestroy() {
        super.onDestroy()
        componentManager.clearSavedStateHandleHolders()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
