/*
 * Wraps one Bundle and adds string entries to it; the key may be null.
 */
package app.bundle

import android.os.Bundle

class BundleBuilder {
  val bundle = Bundle()
  fun putString(key: String?, value: String) {
    bundle.putString(key, value)
  }
}
