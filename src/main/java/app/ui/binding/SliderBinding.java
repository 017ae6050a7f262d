/*
 * Holds typed references to a ConstraintLayout panel with an InputEnhanceSliderView inside a
 * FrameLayout, three TextViews, an ImageView and a constraint Group, all stored by the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.talvono.browser.oversea.view.InputEnhanceSliderView;

import androidx.viewbinding.ViewBinding;

public final class SliderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Filled from the Group parameter named framelayout. It sets visibility on the views it
   * references together.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final FrameLayout sliderContainer;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final InputEnhanceSliderView sliderView;

  @NonNull
  public final TextView actionText;

  /**
   * mainNumberText, rangeText and doneText become titleText, subtitleText and actionText;
   * cancelIcon becomes iconImage and circularSlider becomes sliderView. The three TextViews share
   * a type, so the compiler does not check their order.
   */
  public SliderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView mainNumberText,
      @NonNull TextView rangeText, @NonNull Group framelayout,
      @NonNull FrameLayout sliderLayout, @NonNull ImageView cancelIcon,
      @NonNull InputEnhanceSliderView circularSlider, @NonNull TextView doneText) {
    this.rootView = rootView;
    this.titleText = mainNumberText;
    this.subtitleText = rangeText;
    this.group = framelayout;
    this.sliderContainer = sliderLayout;
    this.iconImage = cancelIcon;
    this.sliderView = circularSlider;
    this.actionText = doneText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
