/*
 * Presents a SubMenuDelegate as a platform SubMenu by passing each call to the delegate. The same
 * delegate is also handed to MenuWrapper, which supplies the remaining menu behaviour.
 */
package menu2;

import support.SubMenuDelegate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public final class SubMenuWrapper extends MenuWrapper implements SubMenu {
    /**
     * Kept with its SubMenuDelegate type so header, icon and item calls can be made on it
     * directly.
     */
    public final SubMenuDelegate delegate;
    
    public SubMenuWrapper(Context context, SubMenuDelegate delegate) {
        super(context, delegate);
        this.delegate = delegate;
    }
    
    @Override
    public final void clearHeader() {
        delegate.clearHeader();
    }
    
    @Override
    public final MenuItem getItem() {
        // The delegate's item goes through the inherited wrapMenuItem rather than being returned
        // raw.
        return wrapMenuItem(delegate.getItem());
    }
    
    @Override
    public final SubMenu setHeaderIcon(int iconRes) {
        delegate.setHeaderIcon(iconRes);
        // Each setter returns this wrapper rather than the delegate, so chained calls keep going
        // through the wrapper.
        return this;
    }
    
    @Override
    public final SubMenu setHeaderTitle(int titleRes) {
        delegate.setHeaderTitle(titleRes);
        return this;
    }
    
    @Override
    public final SubMenu setHeaderView(View view) {
        delegate.setHeaderView(view);
        return this;
    }
    
    @Override
    public final SubMenu setIcon(int iconRes) {
        delegate.setIcon(iconRes);
        return this;
    }
    
    @Override
    public final SubMenu setHeaderIcon(Drawable icon) {
        delegate.setHeaderIcon(icon);
        return this;
    }
    
    @Override
    public final SubMenu setHeaderTitle(CharSequence title) {
        delegate.setHeaderTitle(title);
        return this;
    }
    
    @Override
    public final SubMenu setIcon(Drawable icon) {
        delegate.setIcon(icon);
        return this;
    }
}
