package app.network3

import app.work.WorkRequest

interface ConstraintsListener {
    /**
     * Receives the affected work request together with its constraints info.
     */
    fun onConstraintsChanged(
        workRequest: WorkRequest,
        constraintsInfo: androidx.work.impl.constraints.a_2
    )
}
