/*
 * Gives BrowserSearchView and its callers typed fields for the search bar's eleven child views,
 * from the back arrow and engine icon to the DDUEditText field and the barcode scan button.
 * inflate builds browser_search_view detached, adds it to parent only when asked and passes the
 * view to bind. bind can also wrap a view that is already inflated, and the constructor looks up
 * every child once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvono.browser.oversea.R;
import com.talvono.browser.oversea.view.DDUEditText;

/**
 * Views of BrowserSearchView (layout browser_search_view), the ids its code and callers read.
 */
public final class SearchBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View inputBgView;

  @NonNull
  public final ImageView searchBack;

  @NonNull
  public final ImageView engineIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final DDUEditText searchEditText;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final ImageView actionButton;

  @NonNull
  public final ImageView barcodeScan;

  /**
   * The root must be the ConstraintLayout from browser_search_view. A missing id leaves its field
   * null.
   */
  private SearchBarBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.inputBgView = rootView.findViewById(R.id.input_bg_view);
    this.searchBack = rootView.findViewById(R.id.search_back);
    this.engineIcon = rootView.findViewById(R.id.engine_icon);
    this.searchIcon = rootView.findViewById(R.id.search_icon);
    this.tvHint = rootView.findViewById(R.id.tv_hint);
    this.searchText = rootView.findViewById(R.id.search_text);
    this.searchEditText = rootView.findViewById(R.id.search_edit_text);
    this.clearIcon = rootView.findViewById(R.id.clear_icon);
    this.ivSearchIcon = rootView.findViewById(R.id.iv_search_icon);
    this.actionButton = rootView.findViewById(R.id.action_button);
    this.barcodeScan = rootView.findViewById(R.id.barcode_scan);
  }

  /**
   * Overrides with ConstraintLayout, so callers can use methods specific to that layout without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's root rather than parent, so bind casts the
    // right view.
    View root = inflater.inflate(R.layout.browser_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    // A root of another class throws ClassCastException.
    return new SearchBarBinding((ConstraintLayout) rootView);
  }
}
