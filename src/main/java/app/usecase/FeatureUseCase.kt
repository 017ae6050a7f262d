package app.usecase

import app.repository.ConfigRepository

class FeatureUseCase(
    val configRepository: ConfigRepository
)
