/*
 * Holds a ConstraintLayout row with one icon ImageView and one TextView, both stored by the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class IconTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  /**
   * iconImg is stored as iconImage, and the TextView argument, named subtitleTv, is stored as
   * titleText.
   */
  public IconTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImg,
      @NonNull TextView subtitleTv) {
    this.rootView = rootView;
    this.iconImage = iconImg;
    this.titleText = subtitleTv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
