package app.usecase

import android.content.Context

class FileUseCase(
    val context: Context
)
