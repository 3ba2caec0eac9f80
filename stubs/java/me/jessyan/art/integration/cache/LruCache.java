/* Replacement for MVPArt (me.jessyan.art): only the members this project calls. */
package me.jessyan.art.integration.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/** A cache that drops the least recently used entry once it holds more than its size. */
public class LruCache<K, V> implements Cache<K, V> {
    private final Map<K, V> map;

    public LruCache(final int maxSize) {
        map = new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                return size() > maxSize;
            }
        };
    }

    /** The factory that sizes each cache by its type. */
    public static final Cache.Factory FACTORY = type -> new LruCache<>(type.maxSize);

    @Override
    public synchronized V get(K key) {
        return map.get(key);
    }

    @Override
    public synchronized V put(K key, V value) {
        return map.put(key, value);
    }
}
