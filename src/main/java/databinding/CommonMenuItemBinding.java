package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvono.browser.oversea.R;

/**
 * Binding of common_menu_item.xml: title, optional message, the list of choices and the
 * negative and positive buttons.
 */
public final class CommonMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView content;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView negative;

  @NonNull
  public final TextView positive;

  private CommonMenuItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.title = rootView.findViewById(R.id.title);
    this.content = rootView.findViewById(R.id.content);
    this.recyclerView = rootView.findViewById(R.id.recyclerView);
    this.negative = rootView.findViewById(R.id.negative);
    this.positive = rootView.findViewById(R.id.positive);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new CommonMenuItemBinding((LinearLayout) root);
  }
}
