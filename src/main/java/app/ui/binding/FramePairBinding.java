/*
 * Pairs a FrameLayout root with one nested FrameLayout so both can be reached as typed fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class FramePairBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout secondaryFrame;

  /**
   * The parameter named itemsHolderCenter is the one that ends up in secondaryFrame.
   */
  public FramePairBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout itemsHolderCenter) {
    this.rootView = rootView;
    this.secondaryFrame = itemsHolderCenter;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
