/*
 * Holds typed references to a ConstraintLayout row with a constraint Group, an icon image and a
 * divider, all supplied by the caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class GroupListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so toggling it
   * shows or hides those views together.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View divider;

  /**
   * The ImageView argument, named imageView, is stored as iconImage; all arguments are matched by
   * position.
   */
  public GroupListBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull TextView labelTitle, @NonNull TextView counTitle,
      @NonNull ImageView imageView, @NonNull View divider,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.group = group;
    this.iconImage = imageView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
