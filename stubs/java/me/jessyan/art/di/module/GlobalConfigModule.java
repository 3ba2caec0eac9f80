/* Replacement for MVPArt (me.jessyan.art): only the members this project calls. */
package me.jessyan.art.di.module;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.OkHttpClient;

/** What a ConfigModule sets: the base URL, the Gson and OkHttp set-up and the error listener. */
public final class GlobalConfigModule {
    public interface GsonConfiguration {
        void configGson(Context context, GsonBuilder builder);
    }

    public interface OkhttpConfiguration {
        void configOkhttp(Context context, OkHttpClient.Builder builder);
    }

    private final Builder b;

    private GlobalConfigModule(Builder builder) {
        this.b = builder;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String baseUrl() {
        return b.baseUrl;
    }

    public ResponseErrorListener responseErrorListener() {
        return b.errorListener != null ? b.errorListener : (context, t) -> t.printStackTrace();
    }

    public Gson gson(Context context) {
        GsonBuilder builder = new GsonBuilder();
        if (b.gsonConfiguration != null) {
            b.gsonConfiguration.configGson(context, builder);
        }
        return builder.create();
    }

    public OkHttpClient okHttpClient(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (b.okhttpConfiguration != null) {
            b.okhttpConfiguration.configOkhttp(context, builder);
        }
        return builder.build();
    }

    public static final class Builder {
        private String baseUrl;
        private ResponseErrorListener errorListener;
        private GsonConfiguration gsonConfiguration;
        private OkhttpConfiguration okhttpConfiguration;

        private Builder() {
        }

        /**
         * This stub stores any value, even null or empty, as the base URL; MVPArt's builder throws
         * NullPointerException on an empty base URL and parses it into an HttpUrl.
         */
        public Builder baseurl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public Builder gsonConfiguration(GsonConfiguration configuration) {
            this.gsonConfiguration = configuration;
            return this;
        }

        public Builder okhttpConfiguration(OkhttpConfiguration configuration) {
            this.okhttpConfiguration = configuration;
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
