package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Root and firstList are both RecyclerViews; firstList is filled from solnoLioList, so keep
 * the argument order.
 */
public final class DualRecyclerBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView firstList;

  public DualRecyclerBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView solnoLioList) {
    this.rootView = rootView;
    this.firstList = solnoLioList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
