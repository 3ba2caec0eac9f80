/* Replacement for MVPArt (me.jessyan.art): only the members this project calls. */
package me.jessyan.art.mvp;

/** Hands out repositories, Retrofit services and cache providers, one instance per class. */
public interface IRepositoryManager {
    /** The repository class needs a public constructor taking an IRepositoryManager. */
    <T extends IModel> T createRepository(Class<T> repository);

    <T> T createRetrofitService(Class<T> service);

    <T> T createCacheService(Class<T> cache);
}
