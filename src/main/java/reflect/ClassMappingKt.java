/*
 * Converts between Kotlin KClass and Java Class objects. The Java direction swaps primitive
 * classes for their boxed wrappers, so callers get a reference type.
 */
package reflect;

import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ClassMappingKt {

  /**
   * The KClass must be backed by ClassBasedDeclarationContainer, or the cast below throws
   * ClassCastException; a null argument throws from the check.
   */
  public static final <T> Class<T> getJavaClass(KClass<T> kotlinClass) {

    Intrinsics.checkNotNullParameter(kotlinClass, "<this>");
    Class clazz = ((ClassBasedDeclarationContainer) kotlinClass).getJClass();
    // For example, int maps to Integer.class and void maps to Void.class; non-primitive classes
    // are returned unchanged, and an unlisted primitive name falls through as is.
    if (clazz.isPrimitive()) {
      switch (clazz.getName()) {
        case "int":
          clazz = Integer.class;
          break;
        case "byte":
          clazz = Byte.class;
          break;
        case "float":
          clazz = Float.class;
          break;
        case "double":
          clazz = Double.class;
          break;
        case "char":
          clazz = Character.class;
          break;
        case "long":
          clazz = Long.class;
          break;
        case "short":
          clazz = Short.class;
          break;
        case "void":
          clazz = Void.class;
          break;
        case "boolean":
          clazz = Boolean.class;
          break;
        default:
          break;
      }
    }

    return clazz;
  }

  /**
   * A null argument throws; otherwise Reflection supplies the KClass for the given Java class.
   */
  public static final <T> KClass<T> getKotlinClass(Class<T> javaClass) {
    Intrinsics.checkNotNullParameter(javaClass, "<this>");
    return Reflection.getOrCreateKotlinClass(javaClass);
  }
}
