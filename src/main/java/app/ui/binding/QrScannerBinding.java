/*
 * Binds fragment_qr_scanner, the camera scanning screen. Its ConstraintLayout root holds a
 * PreviewView for the camera feed, a CustomViewFinder, top and bottom panels, an icon, a hint text
 * and an action button. inflate builds the tree and passes its root to bind, which looks up all
 * seven children by id and hands them to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvono.browser.oversea.R;
import com.talvono.browser.oversea.search.qr.views.CustomViewFinder;

import androidx.viewbinding.ViewBinding;

public final class QrScannerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final LinearLayout bottomPanel;

    @NonNull
    public final LinearLayout topPanel;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final PreviewView previewView;

    @NonNull
    public final CustomViewFinder viewFinder;

    public QrScannerBinding(@NonNull ConstraintLayout rootView,
                            @NonNull LinearLayout bottomPanel, @NonNull Button actionButton, @NonNull TextView hintText,
                            @NonNull LinearLayout topPanel, @NonNull ImageView iconView,
                            @NonNull PreviewView previewView, @NonNull CustomViewFinder viewFinder) {
        this.root = rootView;
        this.bottomPanel = bottomPanel;
        this.actionButton = actionButton;
        this.hintText = hintText;
        this.topPanel = topPanel;
        this.iconView = iconView;
        this.previewView = previewView;
        this.viewFinder = viewFinder;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static QrScannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; the view is added to parent on the next lines when
        // attachToParent is set, which needs a non-null parent.
        View view = inflater.inflate(R.layout.fragment_qr_scanner, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static QrScannerBinding bind(@NonNull View view) {
        // The lookups follow the constructor's parameter order: bottom panel, button, hint, top
        // panel, icon, preview, view finder. Two LinearLayouts sit in that list, so swapping their
        // ids would still compile and bind the panels the wrong way round.
        return new QrScannerBinding((ConstraintLayout) view,
                view.findViewById(R.id.bottom_panel), view.findViewById(R.id.action_button),
                view.findViewById(R.id.hint_text), view.findViewById(R.id.top_panel),
                view.findViewById(R.id.icon_view), view.findViewById(R.id.preview_view),
                view.findViewById(R.id.view_finder));
    }
}
