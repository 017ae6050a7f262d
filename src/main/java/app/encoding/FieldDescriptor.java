package app.encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** A class that describes properties of an object field. */
public final class FieldDescriptor {

    /** Name of the field. */
    public final String name;

    /** Set of field properties. */
    public final Map<Class<?>, Object> properties;

    /** Creates a descriptor without properties. */
    @NonNull
    public static FieldDescriptor of(@NonNull String name) {
        // A descriptor built this way has no properties. getProperty always returns null for it.
        return new FieldDescriptor(name, Collections.<Class<?>, Object>emptyMap());
    }

    @NonNull public static Builder builder(@NonNull String name) {
        return new Builder(name);
    }

    /**
     * The map is stored as given. equals, hashCode and getProperty all read this same map.
     */
    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    /**
     * Returns a property attached to a field if any.
     */
    @Nullable
    public <T extends Annotation> T getProperty(@NonNull Class<T> propertyClass) {
        // Returns null when no property of that annotation type was added.
        return (T) properties.get(propertyClass);
    }

    @Override
    public int hashCode() {
        // Uses both name and properties, so descriptors with the same name but different
        // properties hash and compare as different.
        int result = name.hashCode() * 31;
        return properties.hashCode() + result;
    }

    @Override
    public boolean equals(Object another) {
        if (this == another) {
            return true;
        }
        if (!(another instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor other = (FieldDescriptor) another;
        return name.equals(other.name) && properties.equals(other.properties);
    }

    @NonNull
    @Override
    public String toString() {
        // Lists only the property values, not their keys.
        return "FieldDescriptor{" + "name=" + name + ", properties=" + properties.values() + "}";
    }

    /** Builder that creates immutable {@link FieldDescriptor}. */
    public static final class Builder {
        public final String name;
        /**
         * Stays null until the first property is added, so a builder with none never allocates a
         * map.
         */
        public HashMap<Class<?>, Object> properties = null;

        public Builder(String name) {
            this.name = name;
        }

        /**
         * Adds a property to the field.
         * If a property of the same annotationType was added it will be overridden.
         */
        @NonNull
        public void addProperty(@NonNull Annotation annotation) {
            if (properties == null) {
                properties = new HashMap<>();
            }

            // Keyed by annotation type, so a second annotation of the same type replaces the
            // first.
            this.properties.put(annotation.annotationType(), annotation);
        }

        /**
         * Constructs {@link FieldDescriptor} from the current builder.
         */
        @NonNull public FieldDescriptor build() {
            Map<Class<?>, Object> props;
            if (properties == null) {
                props = Collections.emptyMap();
            } else {
                // Copies the map, so properties added to the builder after build do not reach
                // descriptors already built.
                props = Collections.unmodifiableMap(new HashMap<>(properties));
            }
            return new FieldDescriptor(name, props);
        }
    }
}
