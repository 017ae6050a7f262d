package app.rendering

import app.names.QualifiedName

internal object RendererAnnotationNames {
    /**
     * Fixed two-name set; setOf keeps insertion order for iteration.
     */
    val ANNOTATIONS = setOf(
        QualifiedName("kotlin.internal.NoInfer"),
        QualifiedName("kotlin.internal.Exact")
    )
}
