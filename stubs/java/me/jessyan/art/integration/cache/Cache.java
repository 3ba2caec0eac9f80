/* Replacement for MVPArt (me.jessyan.art): only the members this project calls. */
package me.jessyan.art.integration.cache;

public interface Cache<K, V> {
    V get(K key);

    V put(K key, V value);

    /** Makes the cache of a given type, e.g. the one an activity keeps. */
    interface Factory {
        Cache<String, Object> build(CacheType type);
    }
}
