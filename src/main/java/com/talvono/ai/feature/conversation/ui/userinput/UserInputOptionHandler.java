/*
 * Reacts to a tapped input shortcut by logging an analytics event named after the option and then
 * branching on the option's ordinal. Ordinal 3 starts image capture through captureImageUri in a
 * coroutine. Ordinal 5 opens the system document picker on API 29 and later, or asks for a
 * permission on older versions. Every other option is stored in optionState.
 */
package com.talvono.ai.feature.conversation.ui.userinput;

import androidx.compose.runtime.MutableState;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.analytics.EventLogger;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UserInputOptionHandler implements Function1 {

    public final EventLogger analytics;

    public final androidx.activity.compose.ManagedActivityResultLauncher documentLauncher;

    public final com.google.accompanist.permissions.PermissionState permissionState;

    public final kotlinx.coroutines.CoroutineScope scope;

    public final Context context;

    public final androidx.activity.compose.ManagedActivityResultLauncher imageLauncher;

    public final MutableState pendingState;

    public final MutableState optionState;

    public UserInputOptionHandler(EventLogger analytics, androidx.activity.compose.ManagedActivityResultLauncher documentLauncher, com.google.accompanist.permissions.PermissionState permissionState, kotlinx.coroutines.CoroutineScope scope, Context context, androidx.activity.compose.ManagedActivityResultLauncher imageLauncher, MutableState pendingState, MutableState optionState) {
        this.analytics = analytics;
        this.documentLauncher = documentLauncher;
        this.permissionState = permissionState;
        this.scope = scope;
        this.context = context;
        this.imageLauncher = imageLauncher;
        this.pendingState = pendingState;
        this.optionState = optionState;
    }

    @Override
    public final Object invoke(Object obj) {
        OptionType optionType = (OptionType) obj;
        String name = optionType.name();
        Locale locale = Locale.US;
        String lowerCase = name.toLowerCase(locale);
        this.analytics.logEvent("click_shortcuts_".concat(lowerCase));
        // The branches depend on enum ordinals, so reordering the OptionType constants changes
        // which option opens the camera or the picker.
        int ordinal = optionType.ordinal();
        if (ordinal != 3) {
            MutableState mutableState = this.optionState;
            if (ordinal != 5) {
                mutableState.setValue(optionType);
            } else if (Build.VERSION.SDK_INT >= 29) {
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                // The broad type lets the MIME types extra narrow the choice to text, PDF, images
                // and Office Open XML documents, spreadsheets and presentations.
                intent.setType("*/*");
                intent.putExtra(
                        "android.intent.extra.MIME_TYPES",
                        new String[] {
                            "text/*",
                            "application/pdf",
                            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                            "image/*",
                            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                            "application/vnd.openxmlformats-officedocument.presentationml.presentation"
                        });
                // The openable category limits the picker to documents that can be opened as a
                // stream.
                intent.addCategory("android.intent.category.OPENABLE");
                // setFlags replaces any flags already on the Intent instead of adding to them.
                intent.setFlags(1);
                this.documentLauncher.launch(intent);
            } else {
                this.permissionState.launchPermissionRequest();
            }
        } else {
            kotlinx.coroutines.BuildersKt.launch(
                    this.scope,
                    kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    kotlinx.coroutines.CoroutineStart.DEFAULT,
                    (scope, continuation) -> CaptureImageUriKt.captureImageUri(
                            this.context, this.imageLauncher, this.pendingState, (kotlin.coroutines.Continuation) continuation));
        }
        return Unit.INSTANCE;
    }
}
