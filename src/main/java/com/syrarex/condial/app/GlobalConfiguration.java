/*
 * Configures the framework's networking at start-up. applyOptions sets the base URL, lenient Gson
 * parsing and OkHttp timeouts. It also adds an error listener that prints the exception and shows
 * a snackbar message chosen by errorMessage. When the condial.api system property is set, the
 * LocalConfig websocket address, Glide string URLs (through glideOn) and OkHttp requests (through
 * an interceptor) are all pointed at that server. Both redirects keep the path and query and
 * replace only scheme, host and port, and only for hosts in APP_HOSTS; other hosts pass through
 * unchanged.
 */
package com.syrarex.condial.app;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;
import com.google.gson.JsonParseException;
import com.syrarex.condial.app.utils.LocalConfig;
import com.syrarex.condial.mvp.model.api.Api;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import me.jessyan.art.di.module.GlobalConfigModule;
import me.jessyan.art.integration.ConfigModule;
import me.jessyan.art.utils.ArtUtils;

import okhttp3.HttpUrl;
import okhttp3.Request;

import retrofit2.HttpException;

/**
 * The app's framework settings, named in the manifest's meta-data. Requests go to Api.APP_DOMAIN,
 * or, when the system property condial.api is set (e.g. "http://127.0.0.1:8765"), to that server:
 * then absolute URLs on the app's own hosts are sent there too, with the same path and query, and
 * the websocket to the PC client goes to this machine (condial.pc) instead of the fixed address.
 */
public final class GlobalConfiguration implements ConfigModule {
    /**
     * Hosts named in Api and UserService.
     */
    private static final Set<String> APP_HOSTS = new HashSet<>(Arrays.asList(
            Api.APP_WEB_DOMAIN, "www.app-server.example", "www.upload-server.example",
            "suo.im", "open.weixin.qq.com", "api.example", "www.app-host.example", "app.example", "203.0.113.10"));

    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {
        // Read once; the lambdas below capture it, so setting the property later does not change
        // this configuration.
        final String api = System.getProperty("condial.api");
        if (api != null) {
            // the PC client for call recording runs on this machine too (condial.pc names it)
            LocalConfig.SERVER_MESSAGE_CENTER = System.getProperty("condial.pc", "ws://127.0.0.1:8000/public/handle");
            // HttpUrl.get throws IllegalArgumentException for a value that is not an http or https
            // URL, so a malformed condial.api fails here at start-up.
            glideOn(context, HttpUrl.get(api));
        }
        // Without the property, requests go to Api.APP_DOMAIN and neither the interceptor nor the
        // Glide loader is added.
        builder.baseurl(api != null ? api : Api.APP_DOMAIN)
                .gsonConfiguration((c, gsonBuilder) -> gsonBuilder.setLenient())
                .okhttpConfiguration((c, okhttpBuilder) -> {
                    okhttpBuilder.connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS);
                    if (api != null) {
                        // Parsed once when the client is built, not on every request.
                        HttpUrl target = HttpUrl.get(api);
                        okhttpBuilder.addInterceptor(chain -> {
                            Request request = chain.request();
                            HttpUrl url = request.url();
                            // Relative calls already use the base URL; this test catches absolute
                            // URLs on the app hosts. For example, an https request on one of these
                            // hosts becomes a request with the scheme, host and port of
                            // condial.api and the same path and query.
                            if (APP_HOSTS.contains(url.host())) {
                                url = url.newBuilder().scheme(target.scheme()).host(target.host())
                                        .port(target.port()).build();
                                request = request.newBuilder().url(url).build();
                            }
                            return chain.proceed(request);
                        });
                    }
                })
                .responseErrorListener((c, t) -> {
                    // The stack trace goes to the log, and a short message from errorMessage goes
                    // to a snackbar.
                    t.printStackTrace();
                    ArtUtils.snackbarText(errorMessage(t));
                });
    }

    /** Pictures that screens load with Glide from the app's hosts come from the same server too. */
    private static void glideOn(Context context, HttpUrl target) {
        // prepend puts this loader ahead of Glide's built-in String loaders, so it is asked first.
        // When handles returns false, the string goes on to those built-in loaders.
        Glide.get(context).getRegistry().prepend(String.class, InputStream.class, new ModelLoaderFactory<String, InputStream>() {
            @Override
            public ModelLoader<String, InputStream> build(MultiModelLoaderFactory factory) {
                return new BaseGlideUrlLoader<String>(factory.build(GlideUrl.class, InputStream.class)) {
                    @Override
                    protected String getUrl(String model, int width, int height, Options options) {
                        return HttpUrl.get(model).newBuilder().scheme(target.scheme()).host(target.host())
                                .port(target.port()).build().toString();
                    }

                    @Override
                    public boolean handles(String model) {
                        // parse returns null for a string that is not an http or https URL, such
                        // as a file path. Those are left to the other loaders, which also keeps
                        // getUrl's HttpUrl.get from throwing on them.
                        HttpUrl url = HttpUrl.parse(model);
                        return url != null && APP_HOSTS.contains(url.host());
                    }
                };
            }

            @Override
            public void teardown() {
            }
        });
    }

    /**
     * The checks run from most specific to most general. The host, connect and timeout exceptions
     * are IOExceptions too, so the IOException test must stay after them. Anything unmatched gets
     * the last message.
     */
    private static String errorMessage(Throwable t) {
        if (t instanceof UnknownHostException || t instanceof ConnectException) {
            return "网络不可用";
        } else if (t instanceof SocketTimeoutException) {
            return "请求网络超时";
        } else if (t instanceof HttpException) {
            // The message includes the HTTP status code, for example 500.
            return "服务器错误(" + ((HttpException) t).code() + ")";
        } else if (t instanceof JsonParseException) {
            return "数据解析错误";
        } else if (t instanceof IOException) {
            return "网络错误";
        }
        return "未知错误";
    }
}
