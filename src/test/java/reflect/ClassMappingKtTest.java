/*
 * Checks that a Java class survives the round trip to a Kotlin class and back, and that the
 * primitives int and void return as Integer and Void.
 */
package reflect;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ClassMappingKtTest {
    @Test
    public void kotlinClassMapsBackToJavaClassWithPrimitivesBoxed() {
        assertEquals(String.class, ClassMappingKt.getJavaClass(ClassMappingKt.getKotlinClass(String.class)));
        assertEquals(Integer.class, ClassMappingKt.getJavaClass(ClassMappingKt.getKotlinClass(int.class)));
        assertEquals(Void.class, ClassMappingKt.getJavaClass(ClassMappingKt.getKotlinClass(void.class)));
    }
}
