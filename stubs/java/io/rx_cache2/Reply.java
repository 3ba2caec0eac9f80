/* Replacement for RxCache (io.rx_cache2): only the members this project calls. */
package io.rx_cache2;

/** What a provider method emits: the data, from the cache or from the loader. */
public final class Reply<T> {
    private final T data;

    public Reply(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
