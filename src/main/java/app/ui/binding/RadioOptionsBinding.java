/*
 * Holds three radio buttons inside a ScrollView root, exposed as first, second and third, each set
 * once by the constructor; getRoot returns the scroll view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class RadioOptionsBinding implements ViewBinding {
    @NonNull
    public final ScrollView root;

    @NonNull
    public final RadioButton firstRadio;

    @NonNull
    public final RadioButton secondRadio;

    @NonNull
    public final RadioButton thirdRadio;

    /**
     * All four RadioButton parameters share a type, so only their position decides which field
     * each argument lands in.
     */
    public RadioOptionsBinding(@NonNull ScrollView rootView, @NonNull RadioButton radioButton,
                               @NonNull RadioButton firstRadio, @NonNull RadioButton secondRadio,
                               @NonNull RadioButton thirdRadio) {
        this.root = rootView;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.thirdRadio = thirdRadio;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
