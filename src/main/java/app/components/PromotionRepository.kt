package app.components

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.base.data.model.StartupConfigResponse

/**
 * The promotions of the startup config, as a list the home screen observes. Each config the app
 * view model saves (cached first, then the network copy) posts a new list; a config without
 * promotions gives an empty list.
 */
class PromotionRepository {
    val promotions: LiveData<List<StartupConfigResponse.Promotion>> by lazy {
        AppGlobals.baseAppViewModel.promotionLiveData.map {
            AppGlobals.baseAppViewModel.startupConfig?.promotions.orEmpty()
        }
    }
}
