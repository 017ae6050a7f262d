package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvono.browser.oversea.R;

/**
 * Binding of common_bottom_tips.xml: a title, one or two description lines, a setting button and
 * a close button.
 */
public final class CommonBottomTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView subTitleMoreTv;

  @NonNull
  public final TextView tipsSetting;

  @NonNull
  public final ImageView hideTipsBtn;

  private CommonBottomTipsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.titleTv = rootView.findViewById(R.id.title_tv);
    this.subTitleTv = rootView.findViewById(R.id.sub_title_tv);
    this.subTitleMoreTv = rootView.findViewById(R.id.sub_title_more_tv);
    this.tipsSetting = rootView.findViewById(R.id.tips_setting);
    this.hideTipsBtn = rootView.findViewById(R.id.hide_tips_btn);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonBottomTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_bottom_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new CommonBottomTipsBinding((LinearLayout) root);
  }
}
