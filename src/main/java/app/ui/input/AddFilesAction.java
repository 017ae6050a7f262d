/*
 * Handles a tap on the add-files control. When nothing is attached yet, it opens the system
 * document picker through the caller's launcher, or asks for permission on older releases. The
 * picker is limited to text, PDF, image, and Office Open XML word-processing, spreadsheet and
 * presentation documents. When files are already attached, it shows a toast and opens nothing.
 * Every path returns Unit.
 */
package app.ui.input;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import app.analytics.EventLogger;

import com.talvono.ai.feature.conversation.model.FileType;

import com.talvono.ai.feature.conversation.model.AttachedFile;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import java.util.List;

public final class AddFilesAction implements Function0 {
    /**
     * Held as Object but only ever read as a List of AttachedFile. The constructor accepts only
     * that type, and anything else would throw ClassCastException in invoke.
     */
    public final Object attachments;
    public final EventLogger eventLogger;
    public final ActivityResultLauncher launcher;
    public final com.google.accompanist.permissions.PermissionState permissionState;
    public final Context context;
    
    public AddFilesAction(List<AttachedFile> attachments, EventLogger eventLogger,
            ActivityResultLauncher launcher,
            com.google.accompanist.permissions.PermissionState permissionState, Context context) {
        this.attachments = attachments;
        this.eventLogger = eventLogger;
        this.launcher = launcher;
        this.permissionState = permissionState;
        this.context = context;
    }
    
    @Override
    public final Object invoke() {
        // An empty list is the only case that opens anything; one or more attachments always ends
        // in a toast.
        if (((List<AttachedFile>) this.attachments).isEmpty()) {
            // On API 29 and above the picker is launched directly. Below 29, launchPermissionRequest() is called on the
            // permission state instead, and no click event is logged.
            if (Build.VERSION.SDK_INT >= 29) {
                this.eventLogger.logEvent("click_add_files");
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                // The wildcard type lets the picker start from any type, while the MIME_TYPES
                // extra narrows the offered documents to the listed ones.
                intent.setType("*/*");
                intent.putExtra("android.intent.extra.MIME_TYPES",
                        new String[]{"text/*", "application/pdf",
                                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                                "image/*",
                                "application" + "/vnd.openxmlformats-officedocument.spreadsheetml" +
                                        ".sheet", "application/vnd.openxmlformats-officedocument" +
                                ".presentationml.presentation"
                        });
                // The OPENABLE category limits results to documents that can be opened as a
                // stream.
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setFlags(1);
                this.launcher.launch(intent);
            }
            else {
                this.permissionState.launchPermissionRequest();
            }
        }
        else {
            // Kotlin's first() picks the earliest attachment, so with [image, pdf] the IMAGE toast
            // is shown. It cannot throw here because the list was just found to be non-empty.
            AttachedFile lastAttachment =
                    (AttachedFile) kotlin.collections.CollectionsKt.first(((List<AttachedFile>) this.attachments));
            if (lastAttachment.fileType == FileType.IMAGE) {
                Toast.makeText(this.context, 2131952017, 0).show();
            }
            else {
                Toast.makeText(this.context, 2131952004, 0).show();
            }
        }
        return Unit.INSTANCE;
    }
}
