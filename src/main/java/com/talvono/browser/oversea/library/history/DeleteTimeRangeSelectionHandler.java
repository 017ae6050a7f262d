/*
 * Turns a chosen delete option into a history deletion. Invoke maps the option index to a time
 * frame and asks the history controller for the deletion block for that frame. It then launches
 * that block in the controller's scope. Nothing happens while the fragment is detached.
 */
package com.talvono.browser.oversea.library.history;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Deletes history for the time range picked by its option index.
 */
public final class DeleteTimeRangeSelectionHandler implements Function1 {

    public final HistoryFragment fragment;

    public DeleteTimeRangeSelectionHandler(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be an Integer from 0 to 2; any other value throws
        // IllegalStateException below.
        int radioButtonId = (Integer) o;
        HistoryFragment fragment = this.fragment;
        if (!fragment.isAdded()) {
            return Unit.INSTANCE;
        }

        // The third option carries no time frame.
        RemoveTimeFrame removeTimeFrame;
        switch (radioButtonId) {
            case 0:
                removeTimeFrame = RemoveTimeFrame.LastHour;
                break;
            case 1:
                removeTimeFrame = RemoveTimeFrame.TodayAndYesterday;
                break;
            case 2:
                // The null frame is passed unchanged to handleDeleteTimeRangeConfirmed.
                removeTimeFrame = null;
                break;
            default:
                throw new IllegalStateException("Unexpected radioButtonId");
        }

        HistoryInteractor historyInteractor = fragment.historyInteractor;
        // An unset historyInteractor throws Kotlin's uninitialized-property exception, so the
        // throw null after it is never reached.
        if (historyInteractor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("historyInteractor");
            throw null;
        }
        DefaultHistoryController controller = historyInteractor.controller;
        Function2 deleteBlock = controller.handleDeleteTimeRangeConfirmed(removeTimeFrame);
        // The block runs in the controller's own scope, not the fragment's, with no extra context
        // added.
        BuildersKt.launch(controller.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, deleteBlock);
        return Unit.INSTANCE;
    }
}
