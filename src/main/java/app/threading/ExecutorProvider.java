/*
 * Owns a fixed pool of four worker threads and a main-thread Handler that is created lazily under
 * lock. createHandler hands off to AsyncHandlerFactory on API 28 and above. Below that, it calls
 * Handler's three-argument constructor by reflection with the async flag true, and falls back to a
 * plain Handler if that fails.
 */
package app.threading;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import base.CurrencyFormatter;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorProvider extends CurrencyFormatter {
    public final Object lock = new Object();
    public final ExecutorService executor;
    /**
     * Volatile, so a handler published under lock is seen fully built by threads that read it
     * without the lock.
     */
    public volatile Handler mainHandler;

    public ExecutorProvider() {
        this.executor = Executors.newFixedThreadPool(4, new WorkerThreadFactory());
    }

    public static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) return AsyncHandlerFactory.createAsync(looper);

        try {
            Constructor<Handler> ctor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class);
            return ctor.newInstance(looper, null, true);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException unused) {
            // When reflection is blocked or the constructor is absent, the handler posts ordinary,
            // non-async messages.
            return new Handler(looper);
        } catch (InvocationTargetException unused) {
            return new Handler(looper);
        }
    }
}
