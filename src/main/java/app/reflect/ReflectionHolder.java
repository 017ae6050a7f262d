/*
 * Holds one shared Kotlin reflection factory, preferring the full kotlin-reflect implementation
 * and otherwise using the basic ReflectionFactory. It also keeps a shared empty KClass array.
 * getKotlinClass builds a non-nullable KType without type arguments for a given Java class.
 */
package app.reflect;

import kotlin.reflect.KClass;
import kotlin.reflect.KType;

import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.jvm.internal.ReflectionFactoryImpl;

import java.util.Collections;

public final class ReflectionHolder {
    public static final ReflectionFactory reflectionFactory;
    public static final KClass[] emptyArray;

    public static KType getKotlinClass(Class jClass) {
        ReflectionFactory factory = ReflectionHolder.reflectionFactory;
        return factory.typeOf(factory.getOrCreateKotlinClass(jClass), Collections.EMPTY_LIST, false);
    }

    static {
        ReflectionFactory factory = null;
        try {
            factory = (ReflectionFactory) ReflectionFactoryImpl.class.newInstance();
        } catch (ClassCastException | InstantiationException | IllegalAccessException unused) {
        }
        reflectionFactory = factory == null ? new ReflectionFactory() : factory;
        emptyArray = new KClass[0];
    }
}
