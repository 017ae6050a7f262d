/*
 * Returns a product type string: either the caller's override or the system property
 * ro.build.mark.product_type, read through reflection on android.os.SystemProperties. Blank
 * results become null. Nothing read here is stored in productType, so each call without an
 * override reads the property again; only the reflected method is kept, and only on API 28 and
 * above.
 */
package app.ads2

import android.os.Build
import android.text.TextUtils
import java.lang.reflect.Method

/**
 * 产品类型工具类
 * 用于获取设备产品类型
 */
object ProductTypeUtils {
    @Volatile
    var productType: String? = null
    @Volatile
    var getMethod: Method? = null

    /**
     * 获取产品类型
     * @param typeOverride 覆盖类型
     * @return 产品类型
     */
    fun getProductType(typeOverride: String?): String? {
        return if (typeOverride != null) {
            // A non-null override wins even when blank, so "  " returns null without consulting
            // the property.
            if (typeOverride.isBlank()) null else typeOverride
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // A failed lookup leaves getMethod null, and it is retried on the next call.
                if (getMethod == null) {
                    try {
                        val systemProperties = Class.forName("android.os.SystemProperties")
                        getMethod = systemProperties.getMethod("get", String::class.java)
                    } catch (ignore: ClassNotFoundException) {
                    } catch (ignore: NoSuchMethodException) {
                    }
                }
                val method = getMethod
                if (method != null) {
                    try {
                        val value = method.invoke(null, "ro.build.mark.product_type") as String?
                        if (!TextUtils.isEmpty(value)) value else null
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    null
                }
            } else {
                try {
                    val systemProperties = Class.forName("android.os.SystemProperties")
                    val method = systemProperties.getMethod("get", String::class.java)
                    val value = method.invoke(null, "ro.build.mark.product_type") as String?
                    if (!TextUtils.isEmpty(value)) value else null
                } catch (e: Exception) {
                    null
                }
            }?.let {
                if (it.isBlank()) null else it
            }
        }
    }
}
