/*
 * Wraps a RecyclerView that serves both as the root and as the list field exposed to callers.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerPairBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView primaryList;

  public RecyclerPairBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView pageTitleList) {
    this.rootView = rootView;
    this.primaryList = pageTitleList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Binds recycler_pair.xml, whose root is the list itself.
   */
  @NonNull
  public static RecyclerPairBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException when the given root is not a RecyclerView.
    RecyclerView list = (RecyclerView) rootView;
    // Both fields get the same object, so rootView and primaryList alias one list, and changes
    // made through either apply to both.
    return new RecyclerPairBinding(list, list);
  }
}
