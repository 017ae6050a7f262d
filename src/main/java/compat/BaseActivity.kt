package compat

import androidx.appcompat.app.AppCompatActivity

/**
 * The app's activity base. Its subclasses (SplashActivity, AiActivity) use only what
 * AppCompatActivity gives: lifecycleScope, view models, layoutInflater, edge-to-edge.
 */
open class BaseActivity : AppCompatActivity()
