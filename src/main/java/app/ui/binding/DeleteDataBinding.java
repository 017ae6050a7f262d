/*
 * Holds typed references to a ConstraintLayout screen made of several DeleteBrowsingDataItem rows
 * in a ScrollView, with a description text and a ProgressBar. Each view is passed in already found
 * and kept final, and getRoot returns the ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvono.browser.oversea.settings.deletebrowsingdata.DeleteBrowsingDataItem;

import androidx.viewbinding.ViewBinding;

public final class DeleteDataBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DeleteBrowsingDataItem cacheItem;

  @NonNull
  public final DeleteBrowsingDataItem cookiesItem;

  @NonNull
  public final DeleteBrowsingDataItem historyItem;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final DeleteBrowsingDataItem passwordsItem;

  @NonNull
  public final DeleteBrowsingDataItem formDataItem;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final DeleteBrowsingDataItem siteDataItem;

  /**
   * All six DeleteBrowsingDataItem parameters share one type, so their position is the only thing
   * tying each view to its field; a swap compiles unnoticed. The argument named downloadsItem is
   * the one stored in formDataItem.
   */
  public DeleteDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeleteBrowsingDataItem cacheItem,
      @NonNull DeleteBrowsingDataItem cookiesItem,
      @NonNull DeleteBrowsingDataItem historyItem,
      @NonNull ScrollView scrollView, @NonNull TextView descriptionText,
      @NonNull DeleteBrowsingDataItem passwordsItem,
      @NonNull DeleteBrowsingDataItem downloadsItem,
      @NonNull ProgressBar progressBar,
      @NonNull DeleteBrowsingDataItem siteDataItem) {
    this.rootView = rootView;
    this.cacheItem = cacheItem;
    this.cookiesItem = cookiesItem;
    this.historyItem = historyItem;
    this.scrollView = scrollView;
    this.descriptionText = descriptionText;
    this.passwordsItem = passwordsItem;
    this.formDataItem = downloadsItem;
    this.progressBar = progressBar;
    this.siteDataItem = siteDataItem;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
