/* Replacement for RxCache (io.rx_cache2): only the members this project calls. */
package io.rx_cache2;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Makes providers for an interface whose methods take (Observable loader, DynamicKey,
 * EvictProvider) and return Observable<Reply<T>>. Entries live in memory per method and key for
 * the method's @LifeCache time (no @LifeCache: for ever); the loader is subscribed only when no
 * live entry exists or eviction is asked.
 */
public final class RxCache {
    private static final class Entry {
        final Object data;
        final long expiresAt;

        Entry(Object data, long expiresAt) {
            this.data = data;
            this.expiresAt = expiresAt;
        }
    }

    private final Map<String, Entry> entries = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T using(Class<T> providers) {
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers},
                (proxy, method, args) -> provide(method, args));
    }

    @SuppressWarnings("unchecked")
    private Observable<Reply<Object>> provide(Method method, Object[] args) {
        Observable<Object> loader = null;
        Object key = "";
        EvictProvider evict = null;
        for (Object arg : args) {
            if (arg instanceof Observable) {
                loader = (Observable<Object>) arg;
            } else if (arg instanceof DynamicKey) {
                key = ((DynamicKey) arg).getDynamicKey();
            } else if (arg instanceof EvictProvider) {
                evict = (EvictProvider) arg;
            }
        }
        final String prefix = method.getName() + "\u0000";
        final String entryKey = prefix + key;
        final boolean evictAll = evict != null && evict.evict() && !(evict instanceof EvictDynamicKey);
        final boolean evictOne = evict != null && evict.evict();
        final LifeCache life = method.getAnnotation(LifeCache.class);
        final Observable<Object> source = loader;
        return Observable.defer(() -> {
            synchronized (entries) {
                if (evictAll) {
                    for (Iterator<String> it = entries.keySet().iterator(); it.hasNext(); ) {
                        if (it.next().startsWith(prefix)) {
                            it.remove();
                        }
                    }
                } else if (evictOne) {
                    entries.remove(entryKey);
                }
                Entry entry = entries.get(entryKey);
                if (entry != null && entry.expiresAt > System.currentTimeMillis()) {
                    return Observable.just(new Reply<>(entry.data));
                }
            }
            return source.map(data -> {
                long expiresAt = life == null ? Long.MAX_VALUE
                        : System.currentTimeMillis() + life.timeUnit().toMillis(life.duration());
                synchronized (entries) {
                    entries.put(entryKey, new Entry(data, expiresAt));
                }
                return new Reply<>(data);
            });
        });
    }
}
