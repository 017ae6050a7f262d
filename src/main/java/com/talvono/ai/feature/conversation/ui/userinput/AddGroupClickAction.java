/*
 * Handles a click on the add control of the conversation input by checking the current attachments
 * and then either showing a short toast or starting the camera flow. The last attachment decides
 * the outcome. If it is not an image, one message is shown. If it is an image and the image count
 * is two or more, a different message is shown. Otherwise launchCamera runs in a coroutine on the
 * given scope and receives the source state, the logger and the result launcher.
 */
package com.talvono.ai.feature.conversation.ui.userinput;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

import android.content.Context;
import android.widget.Toast;

import app.analytics.EventLogger;

import com.talvono.ai.feature.conversation.model.AttachedFile;

import com.talvono.ai.feature.conversation.model.FileType;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AddGroupClickAction implements Function0 {

    /**
     * This field is typed as Object, but the only assignment stores the List passed to the
     * constructor, which invoke casts back.
     */
    public final Object attachments;

    public final Context context;

    public final kotlinx.coroutines.CoroutineScope scope;

    public final State imageCountState;

    public final MutableState sourceState;

    public final EventLogger onAttach;

    public final androidx.activity.compose.ManagedActivityResultLauncher launcher;

    public AddGroupClickAction(List attachments, Context context, kotlinx.coroutines.CoroutineScope scope, State imageCountState, MutableState sourceState, EventLogger onAttach, androidx.activity.compose.ManagedActivityResultLauncher launcher) {
        this.attachments = attachments;
        this.context = context;
        this.scope = scope;
        this.imageCountState = imageCountState;
        this.sourceState = sourceState;
        this.onAttach = onAttach;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        List list = (List) this.attachments;
        AttachedFile attachedFile = (AttachedFile) kotlin.collections.CollectionsKt.lastOrNull(list);
        Context context = this.context;
        // A new image cannot be added next to attachments that are not images
        if ((!((Collection) list).isEmpty() && (attachedFile != null ? attachedFile.fileType : null) != FileType.IMAGE)) {
            Toast.makeText(context, 2131952017, 0).show();
        } else {
            // This check only applies when the last attachment is an image. An empty list with an
            // image count of 2 still reaches the camera, and a count of 1 with an image last also
            // passes.
            if (((Number) this.imageCountState.getValue()).intValue() >= 2
                    && (attachedFile != null ? attachedFile.fileType : null) == FileType.IMAGE) {
                Toast.makeText(context, 2131952012, 0).show();
            } else {
                // The launch returns at once and its Job is not kept. The camera work runs inside
                // the coroutine after invoke has already returned Unit.
                kotlinx.coroutines.BuildersKt.launch(
                        this.scope,
                        kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                        kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (scope, continuation) -> LaunchCameraKt.launchCamera(
                                context,
                                this.sourceState,
                                this.onAttach,
                                this.launcher,
                                (kotlin.coroutines.Continuation) continuation));
            }
        }
        return Unit.INSTANCE;
    }

}
