// Stand-in for l2serial's marker SerialField (dev.valvalia.l2serial.serialization.marker): the other layout of the serialized-field mark.
package dev.valvalia.l2serial.serialization.marker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SerialField {
    boolean toClient() default true;
}
