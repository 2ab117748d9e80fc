// Stand-in for l2library's ConfigCollect (dev.valvalia.l2library.serial.config): marks how a config field merges across files.
package dev.valvalia.l2library.serial.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ConfigCollect {
    CollectType value();
}
