/*
 * Routes a view click to one of nine actions picked by kind, each casting target to the type it
 * needs. The actions submit the search view, open the bottom bar menu, clear a search bar, click a
 * suggestion, clear a rename field, toggle a delete-data checkbox, choose a site-permission option
 * or show a site menu. Kinds 0 to 7 have cases; every other value uses the site-menu default.
 */
package app.browser.callbacks;

import android.text.Editable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.talvono.browser.oversea.library.LibrarySiteItemView;
import com.talvono.browser.oversea.settings.deletebrowsingdata.DeleteBrowsingDataItem;
import com.talvono.browser.oversea.settings.sitepermissions.SitePermissionsManagePhoneFeatureFragment;
import com.talvono.browser.oversea.view.BrowserSearchView;
import com.talvono.browser.oversea.view.HomeBottomBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import mozilla.components.concept.awesomebar.AwesomeBar;
import mozilla.components.concept.menu.Orientation;

import app.download.dialog.RenameDialog;
import menus.SiteMenu;
import searchbar.SearchBarController;

/**
 * Click listener that runs the action selected by {@code kind} on {@code target}.
 */
public final class DispatchClickListener implements View.OnClickListener {

    /**
     * Receiver whose type must match kind; a mismatch throws ClassCastException at click time.
     */
    public final Object target;
    public final int kind;

    public DispatchClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                int i = BrowserSearchView.INITIAL_STATE;
                ((BrowserSearchView) this.target).submit();
                return;
            case 1:
                // Case 1 passes the clicked view to the bar's menu listener; with no listener set
                // the click is ignored.
                HomeBottomBar.HomeBottomBarListener homeBottomBarListener = ((HomeBottomBar) this.target).listener;
                if (homeBottomBarListener != null) {
                    Intrinsics.checkNotNull(view);
                    homeBottomBarListener.onMenuClick(view);
                    return;
                }
                return;
            case 2:
                SearchBarController searchBarController = (SearchBarController) this.target;
                EditText editText = searchBarController.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    // onTextCleared runs even when getText returned null, but not when the
                    // controller has no EditText.
                    searchBarController.onTextCleared();
                    return;
                }
                return;
            case 3:
                com.applovin.impl.mediation.debugger.ui.testmode.a_2.b((com.applovin.impl.mediation.debugger.ui.testmode.a_2) this.target, view);
                return;
            case 4:
                Function0<Unit> function0 = ((AwesomeBar.Suggestion) this.target).getOnSuggestionClicked();
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 5:
                RenameDialog renameDialog = (RenameDialog) this.target;
                // Case 5 empties the rename dialog's input field.
                renameDialog.binding.inputEditText.setText("");
                return;
            case 6:
                DeleteBrowsingDataItem deleteBrowsingDataItem = (DeleteBrowsingDataItem) this.target;
                CompoundButton compoundButton = deleteBrowsingDataItem.binding.checkBox;
                // Case 6 inverts the checkbox, so each click toggles it; a change listener on the
                // box, if any, fires as well.
                compoundButton.setChecked(!compoundButton.isChecked());
                return;
            // Case 7 selects option code 2; TipsClickListener case 5 selects 3 on the same
            // fragment type.
            case 7:
                ((SitePermissionsManagePhoneFeatureFragment) this.target).updateOption(2);
                return;
            default:
                int i2 = LibrarySiteItemView.DEFAULT_FLAG;
                // The view must be non-null here because the menu is anchored on it and opens
                // upward.
                Intrinsics.checkNotNull(view);
                Orientation orientation = Orientation.UP;
                ((SiteMenu) this.target).show(view, orientation);
                return;
        }
    }
}
