/*
 * Recompose lambda for FilePreviewKt.FileList. It keeps the modifier, the snapshot-backed item
 * list, the click handler and the caller's changed flags, and on invoke it calls FileList again
 * with the composer that Compose supplies.
 */
package app.ui.input;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SnapshotListLambda implements Function2 {
    public final Modifier modifier;
    public final SnapshotStateList itemList;
    public final Function1 onItemClick;
    public final int changedFlags;

    public SnapshotListLambda(Modifier modifier, SnapshotStateList itemList, Function1 onItemClick, int changedFlags) {
        this.modifier = modifier;
        this.itemList = itemList;
        this.onItemClick = onItemClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 0 is set on the stored flags before updateChangedFlags. The Integer argument is only
        // unboxed above, which throws on null.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        SnapshotStateList itemList = this.itemList;
        Function1 onItemClick = this.onItemClick;
        FilePreviewKt.FileList(this.modifier, itemList, onItemClick, composer, changed);
        return Unit.INSTANCE;
    }
}
