/*
 * Maps service error code strings to Android string resource ids, so a code received at runtime
 * can be shown as a localized message. Keys are grouped by prefix: system, parameter validation,
 * AI, search, weather, account and local errors.
 */
package app.intent

import com.talvono.browser.oversea.R
object ErrorCodes {
    /**
     * Lookups are exact string matches, and an unknown code gives null from get. LOCAL_E0003 maps
     * to 0 rather than a string resource, so callers must not pass every value straight to
     * getString. LOCAL_E0004 reuses the no-contact prompt instead of an error string.
     */
    val errorResIds = mapOf(
        // 系统级错误
        "SYS_E0001" to R.string.error_sys_e0001,
        "SYS_E0002" to R.string.error_sys_e0002,
        "SYS_E0003" to R.string.error_sys_e0003,
        "SYS_E0004" to R.string.error_sys_e0004,
        "SYS_E0005" to R.string.error_sys_e0005,
        "SYS_E0006" to R.string.error_sys_e0006,
        "SYS_E0007" to R.string.error_sys_e0007,
        "SYS_E0008" to R.string.error_sys_e0008,
        "SYS_E0009" to R.string.error_sys_e0009,
        "SYS_E00010" to R.string.error_sys_e00010,
        "SYS_E00011" to R.string.error_sys_e00011,
        // 参数校验错误
        "PARAM_E0001" to R.string.error_param_e0001,
        "PARAM_E0002" to R.string.error_param_e0002,
        "PARAM_E0003" to R.string.error_param_e0003,
        "PARAM_E0004" to R.string.error_param_e0004,
        "PARAM_E0005" to R.string.error_param_e0005,
        "PARAM_E0006" to R.string.error_param_e0006,
        "PARAM_E0007" to R.string.error_param_e0007,
        // AI 服务错误
        "AI_E0001" to R.string.error_ai_e0001,
        "AI_E0002" to R.string.error_ai_e0002,
        "AI_E0003" to R.string.error_ai_e0003,
        "AI_E0004" to R.string.error_ai_e0004,
        "AI_E0005" to R.string.error_ai_e0005,
        "AI_E0006" to R.string.error_ai_e0006,
        // 搜索服务错误
        "SEARCH_E0001" to R.string.error_search_e0001,
        "SEARCH_E0002" to R.string.error_search_e0002,
        "SEARCH_E0003" to R.string.error_search_e0003,
        "SEARCH_E0004" to R.string.error_search_e0004,
        // 天气服务错误
        "WEATHER_E0001" to R.string.error_weather_e0001,
        "WEATHER_E0002" to R.string.error_weather_e0002,
        "WEATHER_E0003" to R.string.error_weather_e0003,
        "WEATHER_E0004" to R.string.error_weather_e0004,
        // 账户服务错误
        "ACCOUNT_E0001" to R.string.error_account_e0001,
        // 本地服务错误
        "LOCAL_E0001" to R.string.error_local_e0001,
        "LOCAL_E0002" to R.string.error_local_e0002,
        "LOCAL_E0003" to 0,
        "LOCAL_E0004" to R.string.prompt_no_contact,
    )
}
