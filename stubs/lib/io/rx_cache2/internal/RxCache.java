// Stand-in for RxCache (not served by any registry): using(Providers.class) gives a provider whose
// methods answer with their Observable argument, so each call fetches; nothing is cached. The app
// builds one provider (HomeModel) and calls none of its methods.
package io.rx_cache2.internal;

import io.reactivex.Observable;
import io.victoralbertos.jolyglot.JolyglotGenerics;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class RxCache {

    @SuppressWarnings("unchecked")
    public <T> T using(Class<T> providers) {
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        for (Object arg : args) {
                            if (arg instanceof Observable) {
                                return arg;
                            }
                        }
                        return null;
                    }
                });
    }

    public static final class Builder {

        public RxCache persistence(File cacheDirectory, JolyglotGenerics jolyglot) {
            return new RxCache();
        }
    }
}
