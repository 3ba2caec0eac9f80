/* Replacement for MVPArt (me.jessyan.art): only the members this project calls. */
package me.jessyan.art.integration;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import io.rx_cache2.RxCache;
import me.jessyan.art.di.module.GlobalConfigModule;
import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Keeps one repository, one Retrofit service and one cache provider per class. */
public class RepositoryManager implements IRepositoryManager {
    private interface Maker {
        Object make(Class<?> type) throws Exception;
    }

    private final Context context;
    private final GlobalConfigModule config;
    private final RxCache rxCache = new RxCache();
    /**
     * This stub keeps every instance in one unbounded map for the app's lifetime; MVPArt keeps
     * them in size-limited LRU caches, where an entry can be dropped and made again.
     */
    private final Map<Class<?>, Object> instances = new HashMap<>();
    private Retrofit retrofit;

    public RepositoryManager(Context context, GlobalConfigModule config) {
        this.context = context;
        this.config = config;
    }

    private synchronized <T> T obtain(Class<T> type, Maker maker) {
        Object found = instances.get(type);
        if (found == null) {
            try {
                found = maker.make(type);
            } catch (Exception e) {
                throw new IllegalArgumentException("cannot create " + type.getName(), e);
            }
            instances.put(type, found);
        }
        return type.cast(found);
    }

    @Override
    public <T extends IModel> T createRepository(Class<T> repository) {
        return obtain(repository, type -> type.getConstructor(IRepositoryManager.class).newInstance(this));
    }

    @Override
    public <T> T createRetrofitService(Class<T> service) {
        return obtain(service, type -> retrofit().create(type));
    }

    @Override
    public <T> T createCacheService(Class<T> cache) {
        return obtain(cache, rxCache::using);
    }

    private synchronized Retrofit retrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(config.baseUrl())
                    .client(config.okHttpClient(context))
                    .addConverterFactory(GsonConverterFactory.create(config.gson(context)))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
