/* Replacement for MVPArt (me.jessyan.art): only the members this project calls. */
package me.jessyan.art.di.component;

import android.app.Application;

import me.jessyan.art.di.module.GlobalConfigModule;
import me.jessyan.art.integration.RepositoryManager;
import me.jessyan.art.integration.cache.Cache;
import me.jessyan.art.integration.cache.CacheType;
import me.jessyan.art.integration.cache.LruCache;
import me.jessyan.art.mvp.IRepositoryManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/** The app-wide objects, made once by BaseApplication from the ConfigModules' settings. */
public class AppComponent {
    private final IRepositoryManager repositoryManager;
    private final RxErrorHandler rxErrorHandler;
    private final Cache<String, Object> extras = LruCache.FACTORY.build(CacheType.EXTRAS);

    public AppComponent(Application application, GlobalConfigModule config) {
        repositoryManager = new RepositoryManager(application, config);
        rxErrorHandler = new RxErrorHandler(application, config.responseErrorListener());
    }

    public IRepositoryManager repositoryManager() {
        return repositoryManager;
    }

    public RxErrorHandler rxErrorHandler() {
        return rxErrorHandler;
    }

    /** Values shared across the app, such as the login token. */
    public Cache<String, Object> extras() {
        return extras;
    }

    public Cache.Factory cacheFactory() {
        return LruCache.FACTORY;
    }
}
