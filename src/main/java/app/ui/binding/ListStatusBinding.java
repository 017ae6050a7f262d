/*
 * Holds the views of a list layout: a RecyclerView, title, count and message texts, a HintView,
 * two Groups and two ProgressBars. inflate creates list_status detached, optionally adds it to the
 * parent, then delegates to bind, so both entry points build the binding the same way. bind finds
 * every child by id and passes it to the constructor, which only stores it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.talvono.browser.oversea.R;
import com.talvono.browser.oversea.base.view.HintView;

import androidx.viewbinding.ViewBinding;

public final class ListStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final HintView hintView;

  /**
   * emptyGroup and contentGroup are ConstraintLayout Groups, so each set of referenced views can
   * be shown or hidden with one visibility call.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final ProgressBar emptyProgress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * Parameter names differ from the fields: statusGroup becomes contentGroup, subtitleText becomes
   * countText and progressBar becomes loadingProgress. The two Groups and the two ProgressBars
   * each share a type, so the compiler does not check their order.
   */
  public ListStatusBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull HintView hintView, @NonNull Group emptyGroup,
      @NonNull ProgressBar emptyProgress, @NonNull RecyclerView recyclerView,
      @NonNull TextView messageText, @NonNull Group statusGroup, @NonNull TextView subtitleText,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.hintView = hintView;
    this.emptyGroup = emptyGroup;
    this.emptyProgress = emptyProgress;
    this.recyclerView = recyclerView;
    this.messageText = messageText;
    this.contentGroup = statusGroup;
    this.countText = subtitleText;
    this.loadingProgress = progressBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the root detached while parent supplies layout params. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.list_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegating keeps the id lookups in one place, so a layout change needs an edit only in bind.
    return bind(root);
  }

  @NonNull
  public static ListStatusBinding bind(@NonNull View rootView) {
    // The root must be a ConstraintLayout. list_status_status_group fills contentGroup and
    // list_status_subtitle fills countText, and an id missing under root is passed on as null.
    return new ListStatusBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.list_status_title), rootView.findViewById(R.id.list_status_hint),
        rootView.findViewById(R.id.list_status_empty_group),
        rootView.findViewById(R.id.list_status_empty_progress),
        rootView.findViewById(R.id.list_status_recycler),
        rootView.findViewById(R.id.list_status_message),
        rootView.findViewById(R.id.list_status_status_group),
        rootView.findViewById(R.id.list_status_subtitle),
        rootView.findViewById(R.id.list_status_progress));
  }
}
