package app.usecase

import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

class FileUseCase(
    val context: Context
) {
    // The consent state that decides whether ads may be requested.
    val consentInformation: ConsentInformation
        get() = UserMessagingPlatform.getConsentInformation(context)
}
