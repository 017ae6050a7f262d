package app.web

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import i2.S_2
import i2.w_2

abstract class EdgeToEdgeActivity : j.d_2() {

  /**
   * Final: subclasses extend through onBeforeReady and then onReady, both called after the window
   * facade is set.
   */
  final override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val window = this.window
    val facade = window.facade(window.decorView)

    facade.d(true)
    facade.c(true)

    onBeforeReady()
    onReady()
  }

  open fun onReady() {}
  open fun onBeforeReady() {}
}

fun Window.facade(decorView: View) = when {
    Build.VERSION.SDK_INT >= 35 -> S_2.f_2(this, w_2(decorView))
    Build.VERSION.SDK_INT >= 30 -> S_2.d_2(this, w_2(decorView))
    else -> S_2.c_2(this, w_2(decorView))
}
