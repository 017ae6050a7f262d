package initializers

import com.talvono.browser.oversea.base.AppGlobals
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * The value of one lazy slot, chosen by kind. Kind 1 is AppGlobals' HTTP client: the logging
 * interceptor of AppGlobals.userConfigRepo and a ten-second connect timeout. Kind 3
 * (AdConfigDataSource's crypto.SmUtil) waits for that class.
 */
class LazyInitializer(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> OkHttpClient.Builder()
            .addInterceptor(AppGlobals.userConfigRepo.value as Interceptor)
            .connectTimeout(10, TimeUnit.SECONDS)
            .build()
        3 -> crypto.SmUtil()
        else -> throw IllegalArgumentException("no lazy value of kind $kind")
    }
}
