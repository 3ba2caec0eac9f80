/* Replacement for RxCache (io.rx_cache2): only the members this project calls. */
package io.rx_cache2;

/** When evict is true, only the entry of the call's DynamicKey is dropped. */
public class EvictDynamicKey extends EvictProvider {
    public EvictDynamicKey(boolean evict) {
        super(evict);
    }
}
