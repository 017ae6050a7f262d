/*
 * Handles a tap on a wallpaper item by making it the only selected entry in the adapter. It then
 * hands that item's wallpaper to the dialog so the dialog can update its buttons.
 */
package app.settings;

import android.view.View;

import com.talvono.browser.oversea.settings.ChooseBean;
import com.talvono.browser.oversea.settings.WallpaperEntity;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class WallpaperChooseListener  implements Function3 {

    public final WallpaperAdapter adapter;

    public final WallpaperDialogFragment wallpaperCallback;

    public WallpaperChooseListener(WallpaperAdapter adapter, WallpaperDialogFragment wallpaperCallback) {
        this.adapter = adapter;
        this.wallpaperCallback = wallpaperCallback;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {

        View view = (View) o;
        int i = (Integer) o1;
        ChooseBean chooseBean = (ChooseBean) o2;
        Intrinsics.checkNotNullParameter(view, "<unused var>");
        Intrinsics.checkNotNullParameter(chooseBean, "chooseBean");

        WallpaperAdapter adapter = this.adapter;
        int i2 = 0;
        // Clears every previously chosen item and notifies only the positions that changed, using
        // the update_selected payload.
        for (Object obj2 : adapter.items) {
            int i3 = i2 + 1;
            // Stops iteration if the running index overflows int, as Kotlin's indexed loops do.
            if (i2 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ChooseBean chooseBean2 = (ChooseBean) obj2;
            if (chooseBean2.isChoose()) {
                chooseBean2.setChoose(false);
                adapter.notifyItemChanged(i2, "update_selected");
            }
            i2 = i3;
        }
        // The tapped item is marked after the loop, so it ends up selected even if the loop
        // cleared it. Its position comes from the caller's index.
        chooseBean.setChoose(true);
        adapter.notifyItemChanged(i, "update_selected");

        // The bean's data must be a WallpaperEntity, or this cast throws.
        WallpaperEntity entity = (WallpaperEntity) chooseBean.getData();

        wallpaperCallback.updateButtons(entity);

        return Unit.INSTANCE;
    }
}
