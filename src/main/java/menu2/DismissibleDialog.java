package menu2;

import popup.DialogContent;

/**
 * A dialog that can be shown, queried for its state and dismissed, and that exposes its content.
 */
public interface DismissibleDialog {
    boolean isShowing();

    void dismiss();

    DialogContent getContent();
    
    void show();
}
