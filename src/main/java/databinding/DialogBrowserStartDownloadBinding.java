package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding of dialog_browser_start_download.xml, built by BrowserStartDownloadDialogFragment from
 * the views it looks up.
 */
public final class DialogBrowserStartDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView dataNetworkTips;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView editFilename;

  @NonNull
  public final ShapeableImageView fileIcon;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final TextView filename;

  @NonNull
  public final TextView positive;

  public DialogBrowserStartDownloadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIcon,
      @NonNull TextView dataNetworkTips, @NonNull View divider, @NonNull ImageView editFilename,
      @NonNull ShapeableImageView fileIcon, @NonNull TextView fileSize, @NonNull TextView filename,
      @NonNull TextView positive) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.dataNetworkTips = dataNetworkTips;
    this.divider = divider;
    this.editFilename = editFilename;
    this.fileIcon = fileIcon;
    this.fileSize = fileSize;
    this.filename = filename;
    this.positive = positive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
