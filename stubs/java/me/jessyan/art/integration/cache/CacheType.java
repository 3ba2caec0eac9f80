/* Replacement for MVPArt (me.jessyan.art): only the members this project calls. */
package me.jessyan.art.integration.cache;

/** The kinds of cache, each with the number of entries it keeps. */
public enum CacheType {
    ACTIVITY_CACHE(80),
    EXTRAS(500);

    final int maxSize;

    CacheType(int maxSize) {
        this.maxSize = maxSize;
    }
}
