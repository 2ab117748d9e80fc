// Stand-in for l2serial's SerialClass (dev.valvalia.l2serial.serialization): marks a class whose @SerialField fields TagCodec saves and loads.
package dev.valvalia.l2serial.serialization;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SerialClass {

    /** A field TagCodec saves and loads; toClient false leaves it out of what is sent to clients. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    @interface SerialField {
        boolean toClient() default true;
    }

    /** A no-argument method TagCodec calls after it has loaded the fields. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface OnInject {
    }

}
