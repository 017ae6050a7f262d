package app.usecase

import app.analytics.EventLoggerImpl
import app.network4.UuidProvider
import com.talvono.ai.core.network.utils.GAIDUtils

class AdRepository(
    val featureUseCase: FeatureUseCase,
    val eventLogger: EventLoggerImpl,
    val gaidUtils: GAIDUtils,
    val uuidProvider: UuidProvider
)
