/*
 * Listener handed a WorkManager WorkSpec together with the ConstraintsState reported for it.
 */
package app.network3

import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.model.WorkSpec

interface ConstraintsListener {
    fun onConstraintsChanged(
        workRequest: WorkSpec,
        constraintsInfo: ConstraintsState
    )
}
