package app.functions

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * TextStyle for Java code (MultiActionLambda's heading styles): TextStyle's constructors take value
 * classes (Color, TextUnit, FontStyle) and TextStyle.color and Color.copy have mangled names, so
 * Java cannot call them. A set bit of [mask] (bit 0 for the first argument) leaves that argument
 * at the constructor's default, as Kotlin's default arguments do.
 */
object HeadingTextStyles {

    @JvmStatic
    fun textStyle(color: Long, fontSizeSp: Float, fontWeight: FontWeight?, fontStyle: Int?, mask: Int): TextStyle {
        fun given(bit: Int) = mask and (1 shl bit) == 0
        return TextStyle(
            color = if (given(0)) Color(color.toULong()) else Color.Unspecified,
            fontSize = if (given(1)) fontSizeSp.sp else TextUnit.Unspecified,
            fontWeight = if (given(2)) fontWeight else null,
            fontStyle = if (given(3)) fontStyle?.let { FontStyle(it) } else null,
        )
    }

    /** The colour of [style] with its alpha set to [alpha], as a packed Color value. */
    @JvmStatic
    fun colorWithAlpha(style: TextStyle, alpha: Float): Long = style.color.copy(alpha = alpha).value.toLong()
}
