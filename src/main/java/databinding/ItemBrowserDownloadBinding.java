package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvono.browser.oversea.R;

/**
 * Binding of item_browser_download.xml: one row of the downloads list.
 */
public final class ItemBrowserDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView filename;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView status;

  private ItemBrowserDownloadBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkbox,
      @NonNull ImageView icon, @NonNull TextView filename, @NonNull TextView desc,
      @NonNull ProgressBar progress, @NonNull ImageView status) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.icon = icon;
    this.filename = filename;
    this.desc = desc;
    this.progress = progress;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrowserDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_browser_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrowserDownloadBinding bind(@NonNull View rootView) {
    int id = R.id.browser_download_row_checkbox;
    missingId: {
      ImageView checkbox = rootView.findViewById(id);
      if (checkbox == null) break missingId;
      id = R.id.browser_download_row_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) break missingId;
      id = R.id.browser_download_row_filename;
      TextView filename = rootView.findViewById(id);
      if (filename == null) break missingId;
      id = R.id.browser_download_row_desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) break missingId;
      id = R.id.browser_download_row_progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) break missingId;
      id = R.id.browser_download_row_status;
      ImageView status = rootView.findViewById(id);
      if (status == null) break missingId;
      return new ItemBrowserDownloadBinding((LinearLayout) rootView, checkbox, icon, filename, desc,
          progress, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
