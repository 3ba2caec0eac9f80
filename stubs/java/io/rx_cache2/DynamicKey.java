/* Replacement for RxCache (io.rx_cache2): only the members this project calls. */
package io.rx_cache2;

/** Tells apart the entries that one provider method keeps. */
public class DynamicKey {
    private final Object dynamicKey;

    public DynamicKey(Object dynamicKey) {
        this.dynamicKey = dynamicKey;
    }

    public Object getDynamicKey() {
        return dynamicKey;
    }
}
