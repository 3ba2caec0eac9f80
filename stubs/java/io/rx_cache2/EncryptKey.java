/* Replacement for RxCache (io.rx_cache2): only the members this project calls. */
package io.rx_cache2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Key for encrypting stored data; this cache keeps data in memory only, so it is not used. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EncryptKey {
    String value();
}
