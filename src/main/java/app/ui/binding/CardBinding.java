/*
 * Holds typed references to the views of a MaterialCardView card, a title, a subtitle and an icon,
 * each set once in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView iconImage;

  /**
   * Arguments are placed by position, not by name: nameText becomes titleText and arrowImage
   * becomes iconImage, so a caller must follow the parameter order shown here.
   */
  public CardBinding(@NonNull MaterialCardView rootView, @NonNull ImageView avatarImage,
      @NonNull TextView nameText, @NonNull TextView subtitleText,
      @NonNull ImageView arrowImage) {
    this.rootView = rootView;
    this.titleText = nameText;
    this.subtitleText = subtitleText;
    this.iconImage = arrowImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
