/*
 * Runtime-retained marker annotation applicable only to other annotation types.
 */
package app.reflect;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
@java.lang.annotation.Target({
        java.lang.annotation.ElementType.ANNOTATION_TYPE
})
public @interface AnnotationMarker {
}
