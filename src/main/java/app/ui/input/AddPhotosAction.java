/*
 * Handles a tap on the add-photos control by running checks in order and, if all pass, launching
 * the system image picker through the caller's launcher. A non-empty list whose last attachment is
 * not an image is rejected with a toast. So is an image last attachment once the counter state
 * reports two or more. Otherwise the picker opens only when some activity can answer it.
 */
package app.ui.input;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import app.analytics.EventLogger;
import androidx.compose.runtime.State;
import kotlin.jvm.internal.Intrinsics;

import com.talvono.ai.feature.conversation.model.FileType;

import com.talvono.ai.feature.conversation.model.AttachedFile;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import java.util.Collection;
import java.util.List;

public final class AddPhotosAction implements Function0 {
    public final Object attachments;
    public final Context context;
    public final EventLogger eventLogger;
    public final ActivityResultLauncher launcher;
    /**
     * Compose state read as a Number on each call, so the limit uses its value at tap time.
     */
    public final State countState;
    
    public AddPhotosAction(List<AttachedFile> list, Context context, EventLogger eventLogger,
            ActivityResultLauncher launcher,
            State countState) {
        this.attachments = list;
        this.context = context;
        this.eventLogger = eventLogger;
        this.launcher = launcher;
        this.countState = countState;
    }
    
    @Override
    public final Object invoke() {
        // lastOrNull yields null for an empty list, and both checks below rely on that null.
        AttachedFile lastAttachment = kotlin.collections.CollectionsKt.lastOrNull(((List<AttachedFile>) this.attachments));
        // Photos cannot be mixed with already attached non-image files
        if (!((Collection) ((List<AttachedFile>) this.attachments)).isEmpty()) {
            AttachedFile attachedFile = lastAttachment;
            FileType fileType = attachedFile != null ? attachedFile.fileType : null;
            if ((fileType != FileType.IMAGE)) {
                Toast.makeText(this.context, 2131952017, 0).show();
                return Unit.INSTANCE;
            }
        }
        
        // Worked case: with an image as the last attachment, a count of 2 shows the limit toast,
        // while a count of 1 continues to the picker.
        int imageFileCount = ((Number) this.countState.getValue()).intValue();
        AttachedFile lastAttachment2 = lastAttachment;
        FileType fileType2 = (lastAttachment2 != null) ? lastAttachment2.fileType : null;
        // With an empty list fileType2 is null, so this limit never blocks the first photo,
        // whatever the count.
        if ((imageFileCount >= 2) && (fileType2 == FileType.IMAGE)) {
            Toast.makeText(this.context, 2131952012, 0).show();
            return Unit.INSTANCE;
        }
        
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("image/*");
        Intrinsics.checkNotNullParameter(this.context, "<this>");
        List<ResolveInfo> allActivities =
                this.context.getPackageManager().queryIntentActivities(intent, 0x10000);
        Intrinsics.checkNotNullExpressionValue(allActivities, "queryIntentActivities(...)");
        // If no installed activity answers the PICK intent, nothing is logged or launched and no
        // message is shown.
        if (!((Collection) allActivities).isEmpty()) {
            this.eventLogger.logEvent("click_add_photos");
            this.launcher.launch(intent);
        }
        return Unit.INSTANCE;
    }
}
