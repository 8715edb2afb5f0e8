package com.calvolor.netlibrary.api;

import android.content.Context;

import com.calvolor.netlibrary.base.BaseResult;
import com.calvolor.netlibrary.content.HeaderValues;
import com.calvolor.netlibrary.exception.ApiException;
import com.calvolor.netlibrary.exception.NoMessageException;
import com.calvolor.netlibrary.exception.ServerException;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services and turns their BaseResult answers into plain payloads.
 * <p>
 * The base URL is not written here: the Application passes it to {@link #init} (it comes from
 * the string resource base_url, overridden by the JVM system property cvs.baseUrl). Every request
 * carries the HeaderValues statics as headers (see HeaderValues for the names) plus platform=2.
 * A service may name an absolute URL instead (IShopCartService.shareCount does); the JVM system
 * property cvs.hosts ("host=http://addr:port/", comma-separated) sends the calls to such a host
 * to another address (the backend stand-in sets it for the hosts it stands in for).
 * <p>
 * A BaseResult with a code other than "0000" becomes ApiException(server message,
 * ServerException); an OK answer without data becomes ApiException("", NoMessageException); any
 * other failure (IO, HTTP status, parse) becomes an ApiException wrapping it.
 */
public class APIManager {

    private static String baseUrl;
    private static Context context;
    private static OkHttpClient client;
    private static final Map<String, Retrofit> retrofits = new HashMap<>();

    public interface onConvert<T, M> {
        Observable<BaseResult<M>> onRestService(T service);
    }

    /**
     * context (kept as the application context, may be null) is used for the default error toast
     * of OHObserver; baseUrl must end with "/".
     */
    public static void init(Context ctx, String url) {
        context = ctx == null ? null : ctx.getApplicationContext();
        baseUrl = url;
    }

    public static Context getContext() {
        return context;
    }

    public static <T, M> Observable<M> create(Class<T> clazz, onConvert<T, M> onConvert) {
        T service = getRetrofit(baseUrl).create(clazz);
        return onConvert.onRestService(service)
                .map(new Function<BaseResult<M>, M>() {
                    @Override
                    public M apply(BaseResult<M> result) {
                        if (!result.isOk()) {
                            throw new ApiException(result.message, new ServerException(result.message));
                        }
                        if (result.data == null) {
                            throw new ApiException("", new NoMessageException());
                        }
                        return result.data;
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<M>>() {
                    @Override
                    public ObservableSource<M> apply(Throwable e) {
                        if (e instanceof ApiException) {
                            return Observable.error(e);
                        }
                        return Observable.error(new ApiException(messageOf(e), e));
                    }
                });
    }

    private static String messageOf(Throwable e) {
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时";
        } else if (e instanceof IOException) {
            return "网络连接失败，请检查网络";
        } else if (e instanceof HttpException) {
            return "服务器错误(" + ((HttpException) e).code() + ")";
        } else if (e instanceof JsonParseException) {
            return "数据解析错误";
        }
        return e.getMessage() == null ? "未知错误" : e.getMessage();
    }

    private static synchronized Retrofit getRetrofit(String url) {
        Retrofit retrofit = retrofits.get(url);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(getClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofits.put(url, retrofit);
        }
        return retrofit;
    }

    private static OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request.Builder builder = chain.request().newBuilder();
                            HttpUrl url = chain.request().url();
                            HttpUrl to = redirect(url.host());
                            if (to != null) {
                                builder.url(url.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build());
                            }
                            header(builder, "token", HeaderValues.TOKEN);
                            header(builder, "uuid", HeaderValues.UUID);
                            header(builder, "devices", HeaderValues.DEVICES);
                            header(builder, "screen", HeaderValues.SCREEN);
                            header(builder, "version", HeaderValues.VERSION);
                            header(builder, "netWorkType", HeaderValues.NET_WORK_TYPE);
                            header(builder, "installTime", HeaderValues.INSTALL_TIME);
                            header(builder, "channelId", HeaderValues.CHANNEL_ID);
                            header(builder, "storeId", HeaderValues.SHOP_ID);
                            header(builder, "vendorId", HeaderValues.VENDORID);
                            header(builder, "userCode", HeaderValues.USER_CODE);
                            header(builder, "platform", "2");
                            return chain.proceed(builder.build());
                        }
                    })
                    .build();
        }
        return client;
    }

    /** Where the cvs.hosts setting sends the calls to host, or null. */
    private static HttpUrl redirect(String host) {
        for (String entry : System.getProperty("cvs.hosts", "").split(",")) {
            int eq = entry.indexOf('=');
            if (eq > 0 && entry.substring(0, eq).equalsIgnoreCase(host)) {
                return HttpUrl.parse(entry.substring(eq + 1));
            }
        }
        return null;
    }

    private static void header(Request.Builder builder, String name, String value) {
        if (value != null) {
            builder.header(name, value);
        }
    }
}
