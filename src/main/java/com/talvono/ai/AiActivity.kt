/*
 * Hosts the AI screens in Compose. start launches the activity with an optional route, and
 * onCreate picks the start route. While the activity is started, onCreate mirrors the view model's
 * UiState into Compose state, derives dark mode from it and restyles the system bars to match. The
 * content hosts navigation with the analytics logger provided to composables. It reuses a
 * ComposeView already in the content frame, or installs a new one after attaching view-tree
 * owners.
 */
package com.talvono.ai

import com.talvono.browser.oversea.R

import app.analytics.ClientHolder
import app.analytics.EventLogger
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.compose.rememberNavController
import base.BaseActivity
import com.talvono.ai.core.model.data.DarkThemeConfig
import dagger.Lazy as ValueProvider
import kotlinx.coroutines.launch
import ui.nav.NavControllerHolder
import ui.nav.NavHost
import app.window.WindowStateHolder as DataRepository
import app.ads2.OrientationUtils
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

class AiActivity : BaseActivity() {

    companion object {
        const val placeholderId = 0

        fun start(context: Context, startDestination: String?) {
            val intent = Intent(context, AiActivity::class.java)
            if (startDestination != null) {
                // The extra is only set when non-null, and onCreate treats a blank value as absent
                // too.
                intent.putExtra("start_destination", startDestination)
            }
            context.startActivity(intent)
        }
    }

    lateinit var dataRepositoryProvider: ValueProvider<DataRepository>

    /**
     * Read when the content composes, so it must be assigned before then or lateinit access
     * throws.
     */
    lateinit var analyticsHelper: EventLogger

    private val viewModel: AiActivityViewModel by viewModels()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Falls back to the conversation route when no destination was passed
        val extraDestination = intent.getStringExtra("start_destination")
        // A blank extra counts as missing, the same as null.
        val startDestination = if (extraDestination.isNullOrBlank()) {
            "conversation_route?conversation_id={conversation_id}&conversation_input={conversation_input}"
        } else {
            extraDestination
        }

        // Update the uiState
        val uiState: MutableState<UiState> = mutableStateOf(
            value = UiState.Loading,
            policy = structuralEqualityPolicy()
        )
        lifecycleScope.launch {
            // Collection is cancelled when the activity falls below STARTED and restarts on
            // return, so updates flow only while it is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect {
                    // Writing this state recomposes the content that reads it. With structural
                    // equality, an equal state causes no recomposition.
                    uiState.value = it
                }
            }
        }

        // Applies default edge-to-edge styling before any content exists. The DisposableEffect
        // below reapplies it with theme-specific styles.
        enableEdgeToEdge()
        OrientationUtils.applyOrientation(this)

        val content: @Composable () -> Unit = {
            // Update the dark theme variable based on the above states
            val darkTheme = when (uiState.value) {
                // Until user data loads, the system setting decides, so the first frames match the
                // device theme.
                UiState.Loading -> isSystemInDarkTheme()
                is UiState.Success -> when ((uiState.value as UiState.Success).userData.darkThemeConfig) {
                    DarkThemeConfig.FOLLOW_SYSTEM -> isSystemInDarkTheme()
                    DarkThemeConfig.LIGHT -> false
                    DarkThemeConfig.DARK -> true
                }
            }
            // Update the edge to edge configuration to match the theme.
            DisposableEffect(darkTheme) {
                // True only on API 29 and above, where the contrast-enforcement window flags
                // exist.
                val color = Build.VERSION.SDK_INT > 28
                enableEdgeToEdge(
                    statusBarStyle = SystemBarStyle.auto(
                        lightScrim = Color.TRANSPARENT,
                        darkScrim = Color.TRANSPARENT,
                        detectDarkMode = { resources -> darkTheme }
                    ),

                    navigationBarStyle = SystemBarStyle.auto(
                        lightScrim = ContextCompat.getColor(
                            this@AiActivity,
                            R.color.system_nav_bar_bg_light
                        ),
                        darkScrim = ContextCompat.getColor(this@AiActivity, R.color.system_nav_bar_bg_night),
                        detectDarkMode = { resources -> darkTheme }
                    )
                )
                if (color) {
                    // Stops the system from adding its own contrast scrim, so the transparent and
                    // custom scrims stay as configured.
                    window.isStatusBarContrastEnforced = false
                    window.isNavigationBarContrastEnforced = false
                }
                // There is nothing to undo, since each rerun simply reapplies the styles.
                onDispose { }
            }
            val navController = rememberNavController()
            NavHost(navController)
            val navControllerHolder = remember(navController) { NavControllerHolder(navController) }
            CompositionLocalProvider(ClientHolder.client provides analyticsHelper) {
                AiSurfaceContent(
                    darkTheme = darkTheme,
                    navControllerHolder = navControllerHolder,
                    startDestination = startDestination,
                )
            }
        }

        // getChildAt(0) returns null on an empty content frame, and the safe cast then yields
        // null, so a new view is created.
        val existingComposeView = window.decorView
            .findViewById<ViewGroup>(android.R.id.content)
            .getChildAt(0) as? ComposeView
        if (existingComposeView != null) {
            with(existingComposeView) {
                // Clearing the parent context makes this composition a root with no parent
                // composition.
                setParentCompositionContext(null)
                setContent(content)
            }
        } else {
            ComposeView(this).apply {
                setParentCompositionContext(null)
                setContent(content)
            }.run {
                // A ComposeView needs lifecycle, view model store and saved-state owners in its
                // view tree. Each owner is set on the decor view only when none is found, so an
                // existing owner is kept.
                val win: View = window.decorView

                win.apply {
                    if (findViewTreeViewModelStoreOwner() == null) {
                        setViewTreeViewModelStoreOwner(this@AiActivity)
                    }
                    if (findViewTreeLifecycleOwner() == null) {
                        setViewTreeLifecycleOwner(this@AiActivity)
                    }
                    if (findViewTreeSavedStateRegistryOwner() == null) {
                        setViewTreeSavedStateRegistryOwner(this@AiActivity)
                    }
                }
                // WRAP_CONTENT makes the view size itself to its content rather than fill the
                // window.
                setContentView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }
    }
}
