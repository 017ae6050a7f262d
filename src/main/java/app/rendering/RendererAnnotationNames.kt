/*
 * Fixed set of the qualified names of the NoInfer and Exact annotations in kotlin.internal.
 */
package app.rendering

import kotlin.reflect.jvm.internal.impl.name.FqName

internal object RendererAnnotationNames {
    val ANNOTATIONS = setOf(
        FqName("kotlin.internal.NoInfer"),
        FqName("kotlin.internal.Exact")
    )
}
