/*
 * Base activity whose final onCreate sets light status and navigation bar appearance through a
 * WindowInsetsControllerCompat, then calls onBeforeReady and then onReady. Subclasses customize
 * startup through those two hooks, since onCreate can't be overridden.
 */
package app.web

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat

abstract class EdgeToEdgeActivity : AppCompatActivity() {

  final override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val window = this.window
    val facade = window.facade(window.decorView)

    facade.isAppearanceLightStatusBars = true
    facade.isAppearanceLightNavigationBars = true

    onBeforeReady()
    onReady()
  }

  open fun onReady() {}
  open fun onBeforeReady() {}
}

/**
 * Builds a new insets controller each time it is called.
 */
fun Window.facade(decorView: View) = WindowInsetsControllerCompat(this, decorView)
