/*
 * Contract for a showable, dismissible popup whose content is a ListView.
 */
package menu2;

import android.widget.ListView;

public interface DismissibleDialog {
    boolean isShowing();

    void dismiss();

    ListView getContent();
    
    void show();
}
