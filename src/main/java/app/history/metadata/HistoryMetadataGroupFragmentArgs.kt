/*
 * Carries the navigation arguments for a history metadata group screen: a title and an array of
 * History items. fromBundle requires each key to be present with a non-null value and throws
 * IllegalArgumentException otherwise, checking the title first. equals and hashCode treat the
 * array by content, so two instances with equal titles and element-wise equal arrays are equal and
 * hash alike.
 */
package app.history.metadata

import android.os.Bundle
import androidx.navigation.NavArgs
import com.talvono.browser.oversea.library.history.History

data class HistoryMetadataGroupFragmentArgs(
  val title: String,
  val historyMetadataItems: Array<History>
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): HistoryMetadataGroupFragmentArgs {
      // The class loader is set before reading so the parcelables in the bundle can be
      // unmarshalled as History.
      bundle.classLoader = HistoryMetadataGroupFragmentArgs::class.java.classLoader
      if (bundle.containsKey("title")) {
        val title: String?
        title = bundle.getString("title")
        if (title == null) {
          throw IllegalArgumentException(
              "Argument \"title\" is marked as non-null but was passed a null value.")
        }
        if (bundle.containsKey("historyMetadataItems")) {
          val historyMetadataItems: Array<History>?
          val __historyMetadataItems = bundle.getParcelableArray("historyMetadataItems")
          if (__historyMetadataItems != null) {
            // Each element of the parcelable array is cast to History, so an element of any other
            // type throws ClassCastException.
            historyMetadataItems =
                Array<History>(__historyMetadataItems.size) {
                      __historyMetadataItems[it] as History
                    }
          } else {
            throw IllegalArgumentException(
                "Argument \"historyMetadataItems\" is marked as non-null but was passed a null value.")
          }
          return HistoryMetadataGroupFragmentArgs(title, historyMetadataItems)
        } else {
          throw IllegalArgumentException(
              "Required argument \"historyMetadataItems\" is missing and does not have an android:defaultValue")
        }
      } else {
        throw IllegalArgumentException(
            "Required argument \"title\" is missing and does not have an android:defaultValue")
      }
    }
  }
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as HistoryMetadataGroupFragmentArgs

    if (title != other.title) return false
    // contentEquals compares elements, because plain array equality compares references.
    if (!historyMetadataItems.contentEquals(other.historyMetadataItems)) return false

    return true
  }
  override fun hashCode(): Int {
    var result = title.hashCode()
    result = 31 * result + historyMetadataItems.contentHashCode()
    return result
  }
}
