package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvono.browser.oversea.R;

/**
 * Binding of privacy_dialog.xml and privacy_dialog2.xml, which share these ids.
 */
public final class PrivacyDialogBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView decline;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView extra;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView secondTitle;

  @NonNull
  public final TextView title;

  private PrivacyDialogBinding(@NonNull View rootView, @NonNull CheckBox checkBox,
      @NonNull TextView content, @NonNull TextView decline, @NonNull View divider,
      @NonNull TextView extra, @NonNull RecyclerView recyclerView,
      @NonNull ScrollView scrollView, @NonNull TextView secondTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.content = content;
    this.decline = decline;
    this.divider = divider;
    this.extra = extra;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.secondTitle = secondTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyDialogBinding bind(@NonNull View rootView) {
    int id = R.id.check_box;
    missingId: {
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) break missingId;
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) break missingId;
      id = R.id.decline;
      TextView decline = rootView.findViewById(id);
      if (decline == null) break missingId;
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) break missingId;
      id = R.id.extra;
      TextView extra = rootView.findViewById(id);
      if (extra == null) break missingId;
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) break missingId;
      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) break missingId;
      id = R.id.second_title;
      TextView secondTitle = rootView.findViewById(id);
      if (secondTitle == null) break missingId;
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) break missingId;
      return new PrivacyDialogBinding(rootView, checkBox, content, decline, divider, extra,
          recyclerView, scrollView, secondTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
