/*
 * Reads a debug system property through reflection and reports whether its value equals the app's
 * package name. The first non-empty value read is kept in a volatile field, so later calls skip
 * the reflective lookup. The reflected get method is cached separately on Android P and above. Any
 * failure or empty value leaves the cache null, so the next call tries again.
 */
package app.network4

import android.content.Context
import android.os.Build

import java.lang.reflect.Method

object AdmobDebugChecker {
    @Volatile
    var cachedDebugProperty: String? = null

    // 缓存 SystemProperties.get 的反射方法
    @Volatile
    var cachedGetMethod: Method? = null

    /**
     * 读取系统属性 debug.ddu.admob，判断其值是否为当前应用包名。
     */
    fun isAdmobDebugBuild(context: Context): Boolean {
        var property = cachedDebugProperty
        // Reading happens only while nothing is cached. An empty or failed read leaves property
        // null.
        if (property == null) {
            var val_str: String? = null
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    if (cachedGetMethod == null) {
                        try {
                            // The lookup runs once and its result is stored for later calls. If
                            // either exception is swallowed here, cachedGetMethod stays null and
                            // the safe call below yields null.
                            cachedGetMethod = Class.forName("android.os.SystemProperties")
                                .getMethod("get", String::class.java)
                        } catch (ignored: ClassNotFoundException) {
                        } catch (ignored: NoSuchMethodException) {
                        }
                    }
                    // The receiver is null because SystemProperties.get is static. The as? cast
                    // turns a non-String result into null instead of throwing.
                    val_str = cachedGetMethod?.invoke(null, "debug.ddu.admob") as? String
                } else {
                    // P 以下版本同样通过静态方法调用
                    val clazz = Class.forName("android.os.SystemProperties")
                    val get = clazz.getMethod("get", String::class.java)
                    val_str = get.invoke(
                        null, "debug.ddu.admob"
                    ) as? String
                }
            } catch (e: Exception) {
                // 读取失败时视为未设置
            }

            // An empty string counts the same as unset, so it is never cached.
            if (!val_str.isNullOrEmpty()) {
                property = val_str
            }
        }
        cachedDebugProperty = property
        // Returns true only when the stored value matches the package name exactly.
        return cachedDebugProperty == context.packageName
    }
}
