package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.talvono.browser.oversea.R;
import com.talvono.browser.oversea.settings.deletebrowsingdata.DeleteBrowsingDataItem;

/** View binding of layout fragment_delete_browsing_data. */
public final class FragmentDeleteBrowsingDataBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final DeleteBrowsingDataItem browsingDataItem;

    @NonNull
    public final DeleteBrowsingDataItem cachedFilesItem;

    @NonNull
    public final DeleteBrowsingDataItem cookiesItem;

    @NonNull
    public final LinearLayout deleteBrowsingDataWrapper;

    @NonNull
    public final Button deleteData;

    @NonNull
    public final DeleteBrowsingDataItem downloadsItem;

    @NonNull
    public final DeleteBrowsingDataItem openTabsItem;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final DeleteBrowsingDataItem sitePermissionsItem;

    private FragmentDeleteBrowsingDataBinding(@NonNull View rootView, @NonNull DeleteBrowsingDataItem browsingDataItem,
            @NonNull DeleteBrowsingDataItem cachedFilesItem, @NonNull DeleteBrowsingDataItem cookiesItem,
            @NonNull LinearLayout deleteBrowsingDataWrapper, @NonNull Button deleteData,
            @NonNull DeleteBrowsingDataItem downloadsItem, @NonNull DeleteBrowsingDataItem openTabsItem,
            @NonNull ProgressBar progressBar, @NonNull DeleteBrowsingDataItem sitePermissionsItem) {
        this.rootView = rootView;
        this.browsingDataItem = browsingDataItem;
        this.cachedFilesItem = cachedFilesItem;
        this.cookiesItem = cookiesItem;
        this.deleteBrowsingDataWrapper = deleteBrowsingDataWrapper;
        this.deleteData = deleteData;
        this.downloadsItem = downloadsItem;
        this.openTabsItem = openTabsItem;
        this.progressBar = progressBar;
        this.sitePermissionsItem = sitePermissionsItem;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeleteBrowsingDataBinding bind(@NonNull View rootView) {
        return new FragmentDeleteBrowsingDataBinding(rootView,
                rootView.findViewById(R.id.browsing_data_item), rootView.findViewById(R.id.cached_files_item),
                rootView.findViewById(R.id.cookies_item), rootView.findViewById(R.id.delete_browsing_data_wrapper),
                rootView.findViewById(R.id.delete_data), rootView.findViewById(R.id.downloads_item),
                rootView.findViewById(R.id.open_tabs_item), rootView.findViewById(R.id.progress_bar),
                rootView.findViewById(R.id.site_permissions_item));
    }
}
