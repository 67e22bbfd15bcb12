package reflect;

import d6.d_2;
import d6.k_2;
import d6.n_2;

import h6.c_2;

public final class ClassMappingKt {

  public static final <T> Class<T> getJavaClass(c_2<T> $this$java) {

    k_2.d($this$java, "<this>");
    Class clazz = ((d_2) $this$java).b();
    // Primitive classes are swapped for their wrapper types, so int gives Integer.class and void
    // gives Void.class; non-primitive classes are returned unchanged.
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

  public static final <T> c_2<T> getKotlinClass(Class<T> $this$kotlin) {
    k_2.d($this$kotlin, "<this>");
    return n_2.b($this$kotlin);
  }
}
