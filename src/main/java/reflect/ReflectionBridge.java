/*
 * Converts between Kotlin KClass objects and Java Class objects. toJavaClass swaps a primitive
 * class for its wrapper type. toKotlinClass hands off to Kotlin's Reflection.
 */
package reflect;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ReflectionBridge {
    public static final <T> Class<T> toJavaClass(KClass<T> kClass) {
        // The cast requires a ClassReference, and any other KClass implementation throws
        // ClassCastException.
        Class jClass = ((ClassReference) kClass).getJClass();
        // Primitive classes are mapped to their boxed counterparts
        Class boxedClass = jClass.isPrimitive() ? (Intrinsics.areEqual(jClass.getName(), "boolean") ? Boolean.class : (Intrinsics.areEqual(jClass.getName(), "char") ? Character.class : (Intrinsics.areEqual(jClass.getName(), "byte") ? Byte.class : (Intrinsics.areEqual(jClass.getName(), "short") ? Short.class : (Intrinsics.areEqual(jClass.getName(), "int") ? Integer.class : (Intrinsics.areEqual(jClass.getName(), "float") ? Float.class : (Intrinsics.areEqual(jClass.getName(), "long") ? Long.class : (Intrinsics.areEqual(jClass.getName(), "double") ? Double.class : (Intrinsics.areEqual(jClass.getName(), "void") ? Void.class : jClass))))))))) : jClass;
        return boxedClass;
    }

    public static final <T> KClass<T> toKotlinClass(Class<T> jClass) {
        // The result is cast without a check to the generic type of the input class.
        return (KClass<T>) Reflection.getOrCreateKotlinClass(jClass);
    }
}
