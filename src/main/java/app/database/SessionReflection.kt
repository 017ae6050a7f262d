package app.database

import android.database.sqlite.SQLiteDatabase
import java.lang.reflect.Method

/** SQLiteDatabase's hidden getThreadSession(), looked up once; null where the platform has none. */
object SessionReflection {
    @JvmField
    val threadSessionMethod: Lazy<Method?> = lazy(LazyThreadSafetyMode.NONE) {
        try {
            SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession").also { it.isAccessible = true }
        } catch (t: Throwable) {
            null
        }
    }
}
