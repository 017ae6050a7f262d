/*
 * Reports whether the system property debug.ddu.admob is set to this app's package name, reading
 * it through reflection on android.os.SystemProperties. A non-empty value is kept in debugValue
 * and reused. An empty or unreadable value leaves debugValue null, so the next call reads the
 * property again. On API 28 and above the reflected get method is also kept, in getMethod.
 */
package app.ads2

import android.os.Build
import android.text.TextUtils
import java.lang.reflect.Method

/**
 * 调试属性检查器
 * 用于检查是否启用 Admob 调试模式
 */
object DebugPropertyChecker {
    @Volatile
    var debugValue: String? = null
    @Volatile
    var getMethod: Method? = null

    /**
     * 检查是否启用 Admob 调试模式
     */
    fun isAdmobDebugEnabled(): Boolean {
        var result = debugValue
        if (result == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // A failed lookup leaves getMethod null, so the lookup is retried on every later
                // call.
                if (getMethod == null) {
                    try {
                        val systemProperties = Class.forName("android.os.SystemProperties")
                        getMethod = systemProperties.getMethod("get", String::class.java)
                    } catch (ignore: ClassNotFoundException) {
                    } catch (ignore: NoSuchMethodException) {
                    }
                }
                val method = getMethod
                result = try {
                    if (method != null) {
                        val value = method.invoke(null, "debug.ddu.admob") as String?
                        if (!TextUtils.isEmpty(value)) {
                            value
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    null
                }
            } else {
                result = try {
                    val systemProperties = Class.forName("android.os.SystemProperties")
                    // Below API 28 nothing is cached; SystemProperties.get is static, so the
                    // receiver is null.
                    val method = systemProperties.getMethod("get", String::class.java)
                    val value = method.invoke(null, "debug.ddu.admob") as String?
                    if (!TextUtils.isEmpty(value)) {
                        value
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    null
                }
            }
        }
        // Null is stored too, which leaves the cache empty instead of recording that the property
        // is absent.
        debugValue = result
        // Any other value, including null, gives false; a value naming a different package, for
        // example, returns false.
        return result == com.talvono.browser.oversea.base.AppGlobals.getApplicationContext().packageName
    }
}
