// Stand-in for RxCache (not served by any registry): using(Providers.class) returns a proxy whose
// provider methods cache, per method, the value emitted by their Observable argument as JSON in a
// file of the cache directory (first line: expiry time from @LifeCache, 0 for none; second line:
// the JSON). While the file is fresh the call answers from it; when it is stale, missing, or an
// EvictProvider argument says evict, the call subscribes to the Observable argument and stores its
// value.
package io.rx_cache2.internal;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.LifeCache;
import io.victoralbertos.jolyglot.JolyglotGenerics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.security.InvalidParameterException;
import java.util.concurrent.Callable;

public final class RxCache {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final File cacheDirectory;
    private final JolyglotGenerics jolyglot;

    private RxCache(File cacheDirectory, JolyglotGenerics jolyglot) {
        this.cacheDirectory = cacheDirectory;
        this.jolyglot = jolyglot;
    }

    @SuppressWarnings("unchecked")
    public <T> T using(Class<T> providers) {
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(this, args);
                        }
                        return provide(method, args);
                    }
                });
    }

    @SuppressWarnings("unchecked")
    private Observable<Object> provide(Method method, Object[] args) {
        Observable<Object> loader = null;
        boolean evict = false;
        for (Object arg : args) {
            if (arg instanceof Observable) {
                loader = (Observable<Object>) arg;
            } else if (arg instanceof EvictProvider) {
                evict = ((EvictProvider) arg).evict();
            }
        }
        LifeCache lifeCache = method.getAnnotation(LifeCache.class);
        final long lifeMillis = lifeCache == null ? 0 : lifeCache.timeUnit().toMillis(lifeCache.duration());
        final Type type = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
        final File file = new File(cacheDirectory, method.getName());
        final boolean evictNow = evict;
        final Observable<Object> source = loader;
        return Observable.defer(new Callable<ObservableSource<Object>>() {
            @Override
            public ObservableSource<Object> call() throws Exception {
                if (evictNow) {
                    file.delete();
                } else {
                    Object cached = read(file, type);
                    if (cached != null) {
                        return Observable.just(cached);
                    }
                }
                return source.doOnNext(new Consumer<Object>() {
                    @Override
                    public void accept(Object value) throws Exception {
                        write(file, value, lifeMillis);
                    }
                });
            }
        });
    }

    /** The stored value, or null when there is none or it has expired. */
    private Object read(File file, Type type) throws IOException {
        if (!file.exists()) {
            return null;
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), UTF_8));
        try {
            long expiry = Long.parseLong(reader.readLine());
            if (expiry != 0 && System.currentTimeMillis() > expiry) {
                return null;
            }
            return jolyglot.fromJson(reader.readLine(), type);
        } finally {
            reader.close();
        }
    }

    private void write(File file, Object value, long lifeMillis) throws IOException {
        long expiry = lifeMillis == 0 ? 0 : System.currentTimeMillis() + lifeMillis;
        Writer writer = new OutputStreamWriter(new FileOutputStream(file), UTF_8);
        try {
            writer.write(expiry + "\n" + jolyglot.toJson(value) + "\n");
        } finally {
            writer.close();
        }
    }

    public static final class Builder {

        /** The directory must exist and be writable. */
        public RxCache persistence(File cacheDirectory, JolyglotGenerics jolyglot) {
            if (cacheDirectory == null) {
                throw new InvalidParameterException("File cache directory can not be null");
            }
            if (!cacheDirectory.exists()) {
                throw new InvalidParameterException("File cache directory does not exist");
            }
            if (!cacheDirectory.canWrite()) {
                throw new InvalidParameterException("File cache directory is not writable");
            }
            return new RxCache(cacheDirectory, jolyglot);
        }
    }
}
