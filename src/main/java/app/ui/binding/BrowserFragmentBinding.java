/*
 * Holds typed references to the views of a ConstraintLayout-rooted browser screen, from the engine
 * view and its swipe-refresh wrapper to the bottom bars. It also keeps a nested binding for an
 * included hint layout. Every view is passed in already found and kept in a final field, and
 * getRoot returns the ConstraintLayout for attaching the tree.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.talvono.browser.oversea.view.BottomBar;
import com.talvono.browser.oversea.view.ExternalAppBrowserBottomBar;

import mozilla.components.concept.engine.EngineView;
import mozilla.components.ui.widgets.VerticalSwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class BrowserFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomBar bottomBar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout engineContainer;

  /**
   * Typed by the EngineView interface rather than a concrete view, so any engine implementation
   * the layout supplies fits here.
   */
  @NonNull
  public final EngineView engineView;

  @NonNull
  public final ExternalAppBrowserBottomBar externalAppBottomBar;

  @NonNull
  public final FrameLayout toolbarContainer;

  /**
   * A ViewStub leaves the hierarchy once inflated, so this reference serves only that first
   * inflate call.
   */
  @NonNull
  public final ViewStub stubContainer;

  @NonNull
  public final VerticalSwipeRefreshLayout swipeRefresh;

  /**
   * Kept as a binding object rather than a view, so the views of that included layout are reached
   * through hintBinding's own fields.
   */
  @NonNull
  public final HintBinding hintBinding;

  /**
   * Each argument goes into the field of the same name. engineContainer and toolbarContainer are
   * both FrameLayouts, so passing them in swapped order would still compile.
   */
  public BrowserFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomBar bottomBar, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FrameLayout engineContainer, @NonNull EngineView engineView,
      @NonNull ExternalAppBrowserBottomBar externalAppBottomBar,
      @NonNull FrameLayout toolbarContainer, @NonNull ViewStub stubContainer,
      @NonNull VerticalSwipeRefreshLayout swipeRefresh, @NonNull HintBinding hintBinding) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.coordinatorLayout = coordinatorLayout;
    this.engineContainer = engineContainer;
    this.engineView = engineView;
    this.externalAppBottomBar = externalAppBottomBar;
    this.toolbarContainer = toolbarContainer;
    this.stubContainer = stubContainer;
    this.swipeRefresh = swipeRefresh;
    this.hintBinding = hintBinding;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
