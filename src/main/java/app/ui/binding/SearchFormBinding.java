/*
 * Holds typed references to a FrameLayout-rooted search form with two texts, an input container,
 * an icon and an AppCompatEditText, each set once by the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import androidx.viewbinding.ViewBinding;

public final class SearchFormBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final FrameLayout inputContainer;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final AppCompatEditText searchEditText;

  /**
   * Names shift between parameters and fields: engineNameText becomes titleText, privateSearchText
   * becomes subtitleText, searchInputLayout becomes inputContainer and searchIcon becomes
   * clearIcon. The two TextViews share a type, so their order is unchecked.
   */
  public SearchFormBinding(@NonNull FrameLayout rootView, @NonNull TextView engineNameText,
      @NonNull TextView privateSearchText, @NonNull FrameLayout searchInputLayout,
      @NonNull ImageView searchIcon, @NonNull AppCompatEditText searchEdit) {
    this.rootView = rootView;
    this.titleText = engineNameText;
    this.subtitleText = privateSearchText;
    this.inputContainer = searchInputLayout;
    this.clearIcon = searchIcon;
    this.searchEditText = searchEdit;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
