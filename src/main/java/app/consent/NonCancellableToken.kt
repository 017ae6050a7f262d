/*
 * Play services token that never reports cancellation; a listener passed to onCanceledRequested is
 * not kept, and a fresh unrelated token is returned.
 */
package app.consent

import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener

    class NonCancellableToken : CancellationToken() {
        override fun onCanceledRequested(p0: OnTokenCanceledListener): CancellationToken {
            return CancellationTokenSource().token
        }

        override fun isCancellationRequested(): Boolean {
            return false
        }
    }
