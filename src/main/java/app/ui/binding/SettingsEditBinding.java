/*
 * Gives typed access to a NestedScrollView form with two ClearableEditText fields, their labels, a
 * TextInputLayout and a ProgressBar. bind checks the required children one after another inside a
 * labeled block. It either builds the binding from them or, after the block, reports the first id
 * it could not find. The constructor only stores the views it is given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.talvono.browser.oversea.utils.ClearableEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsEditBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ClearableEditText primaryEditText;

  @NonNull
  public final TextView primaryLabel;

  @NonNull
  public final ClearableEditText secondaryEditText;

  @NonNull
  public final TextView secondaryLabel;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Arguments are stored by position under new names: usernameEdit becomes primaryEditText,
   * descriptionText becomes primaryLabel, passwordEdit becomes secondaryEditText and loginHeader
   * becomes secondaryLabel.
   */
  public SettingsEditBinding(@NonNull NestedScrollView rootView,
      @NonNull ClearableEditText usernameEdit, @NonNull TextView descriptionText, @NonNull ClearableEditText passwordEdit,
      @NonNull TextView loginHeader, @NonNull TextInputLayout inputLayout,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.primaryEditText = usernameEdit;
    this.primaryLabel = descriptionText;
    this.secondaryEditText = passwordEdit;
    this.secondaryLabel = loginHeader;
    this.inputLayout = inputLayout;
    this.progressBar = progressBar;
  }

  // Looks up every required child; a missing one ends in an exception naming its resource.
  @NonNull
  public static SettingsEditBinding bind(@NonNull View rootView) {
    // id is declared outside the block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    missingId: {
      // Each step sets id before its lookup, and that order is what lets the message after the
      // block name exactly the view that was missing.
      id = 2131296513;
      // This child is required to be present, though only the null check uses it; the same holds
      // for the check two steps below.
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131296507;
      ClearableEditText editUsername = (ClearableEditText) ViewBindings.findChildViewById(rootView, id);
      if (editUsername == null) {
        break missingId;
      }

      id = 2131296515;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131296508;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131296511;
      ClearableEditText editPassword = (ClearableEditText) ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = 2131296512;
      TextView labelSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelSubtitle == null) {
        break missingId;
      }

      id = 2131296878;
      TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = 2131297358;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast requires a NestedScrollView.
      return new SettingsEditBinding((NestedScrollView) rootView, editUsername, descriptionText,
          editPassword, labelSubtitle, inputLayout, progress);
    }
    // getResourceName maps the failing int id to its resource name. For example, a break at the
    // second check reports the name for the id set just before that check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
