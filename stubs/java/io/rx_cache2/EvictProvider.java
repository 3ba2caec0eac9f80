/* Replacement for RxCache (io.rx_cache2): only the members this project calls. */
package io.rx_cache2;

/** When evict is true, every entry of the provider method is dropped before the call. */
public class EvictProvider {
    private final boolean evict;

    public EvictProvider(boolean evict) {
        this.evict = evict;
    }

    public boolean evict() {
        return evict;
    }
}
