/*
 * Keeps final, typed references to the views of a ConstraintLayout-rooted layout built around an
 * awesome bar and a toolbar, so callers reach them without repeated lookups. The constructor only
 * stores views the caller has already found. getRoot returns the ConstraintLayout so the whole
 * tree can be attached or shown as a unit.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvono.browser.oversea.library.bookmarks.awesomebar.AwesomeBarWrapper;

import mozilla.components.browser.toolbar.BrowserToolbar;

import androidx.viewbinding.ViewBinding;

public final class AwesomeBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AwesomeBarWrapper awesomeBar;

  @NonNull
  public final View dimOverlay;

  @NonNull
  public final View divider;

  /**
   * A ViewStub replaces itself in its parent when inflated, so this reference is useful only until
   * that first inflate; afterwards, use the view the inflate call returns.
   */
  @NonNull
  public final ViewStub stubContainer;

  @NonNull
  public final View contentOverlay;

  @NonNull
  public final ConstraintLayout suggestionContainer;

  @NonNull
  public final BrowserToolbar toolbar;

  /**
   * Arguments are matched by position. dimOverlay, divider and contentOverlay are all plain Views,
   * so swapping them still compiles but binds the wrong view.
   */
  public AwesomeBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AwesomeBarWrapper awesomeBar, @NonNull View dimOverlay, @NonNull View divider,
      @NonNull Barrier keyboardBarrier, @NonNull ViewStub stubContainer,
      @NonNull View contentOverlay, @NonNull ConstraintLayout suggestionContainer,
      @NonNull BrowserToolbar toolbar) {
    this.rootView = rootView;
    this.awesomeBar = awesomeBar;
    this.dimOverlay = dimOverlay;
    this.divider = divider;
    this.stubContainer = stubContainer;
    this.contentOverlay = contentOverlay;
    this.suggestionContainer = suggestionContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
