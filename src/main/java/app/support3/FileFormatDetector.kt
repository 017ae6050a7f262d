/*
 * Maps a file name or format string to a FormatEnum by its text after the last dot, and returns
 * UNKNOWN when there is no extension or no constant lists it.
 */
package app.support3

import android.text.TextUtils
import com.talvono.browser.oversea.utils.FormatEnum
import java.util.Locale

object FileFormatDetector {
    /**
     * 根据文本相关元数据中的格式来检测文件格式的类型。
     *
     * @param key 文本相关元数据中的格式
     * @return 检测到的文件格式类型，如果未检测到则返回 FormatEnum.UNKNOWN
     */
    fun detectFormat(key: String?): FormatEnum {
        // 检查输入的key是否为空或空白，如果是则返回未知格式
        if (key == null || key.isBlank()) {
            return FormatEnum.UNKNOWN
        }
        // 去除key两端的空白字符
        val trimmedKey = key.trim { it <= ' ' }

        // 根据点号（.）分割key，获取文件扩展名
        val split =
            trimmedKey.split(("\\.").toRegex()).toTypedArray()
        // 获取扩展名，如果分割后的数组长度大于等于2，则取最后一个元素作为扩展名，否则为空字符串
        val extension = if (split.size >= 2) split[split.size - 1] else ""

        // 将扩展名转换为小写
        val extensionLower = extension.lowercase(Locale.ROOT)

        // 如果扩展名为空，则返回未知格式
        if (TextUtils.isEmpty(extensionLower)) {
            return FormatEnum.UNKNOWN
        }

        // 遍历所有文件格式枚举值
        for (formatEnum in FormatEnum.values()) {
            // 遍历当前格式枚举值的所有扩展名
            for (ext in formatEnum.extensions) {
                // 比较扩展名，忽略大小写
                if (ext.equals(extensionLower, ignoreCase = true)) {
                    return formatEnum
                }
            }
        }

        // 如果未找到匹配的扩展名，则返回未知格式
        return FormatEnum.UNKNOWN
    }
}
