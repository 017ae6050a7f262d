/*
 * Lists the Class objects for value types a Bundle can store, so a value's class can be tested for
 * membership.
 */
package app.state

import android.os.Binder
import android.os.Bundle
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import android.util.SparseArray
import java.io.Serializable

/**
 * Primitive entries come from javaPrimitiveType, which is nullable, hence the Class<out Any?>?
 * element type. These entries are primitive classes such as int, not java.lang.Integer, so an
 * exact-class match misses boxed values. Interface and base entries such as Parcelable,
 * Serializable and CharSequence need an isInstance-style check to match concrete classes. The
 * ArrayList wrapper leaves the list mutable.
 */
object SupportedBundleTypes {
    // Value types that can be written into a Bundle.
    val supportedTypes: ArrayList<Class<out Any?>?> = ArrayList<Class<out Any?>?>(
        listOf<Class<out Any?>?>(
            Boolean::class.javaPrimitiveType,
            BooleanArray::class.java,
            Double::class.javaPrimitiveType,
            DoubleArray::class.java,
            Int::class.javaPrimitiveType,
            IntArray::class.java,
            Long::class.javaPrimitiveType,
            LongArray::class.java,
            String::class.java,
            Array<String>::class.java,
            Binder::class.java,
            Bundle::class.java,
            Byte::class.javaPrimitiveType,
            ByteArray::class.java,
            Char::class.javaPrimitiveType,
            CharArray::class.java,
            CharSequence::class.java,
            Array<CharSequence>::class.java,
            ArrayList::class.java,
            Float::class.javaPrimitiveType,
            FloatArray::class.java,
            Parcelable::class.java,
            Array<Parcelable>::class.java,
            Serializable::class.java,
            Short::class.javaPrimitiveType,
            ShortArray::class.java,
            SparseArray::class.java,
            Size::class.java,
            SizeF::class.java
        )
    )
}
