/*
 * Process-wide singleton that posts Runnables to the main thread through a Handler created on
 * first use.
 */
package app.threading;

import android.os.Looper;

import base.CurrencyFormatter;

public final class MainThreadExecutor extends CurrencyFormatter {
    public static final SharedExecutor sharedExecutor = new SharedExecutor(1);
    /**
     * Volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    public static volatile MainThreadExecutor instance = null;
    public final ExecutorProvider handlerHolder = new ExecutorProvider();

    public static MainThreadExecutor getInstance() {
        // The fast path skips the lock once the instance is set. The second null check inside the
        // lock stops two racing threads from each creating an instance.
        if (instance != null) return instance;

        synchronized (MainThreadExecutor.class) {
            if (instance == null) {
                instance = new MainThreadExecutor();
            }
        }

        return instance;
    }

    public final void postToMainThread(Runnable runnable) {
        ExecutorProvider provider = this.handlerHolder;
        Object lock = provider.lock;

        if (provider.mainHandler == null) {
            synchronized (lock) {
                if (provider.mainHandler == null) {
                    provider.mainHandler = ExecutorProvider.createHandler(Looper.getMainLooper());
                }
            }
        }

        // post only queues the runnable, which runs later on the main looper, even when called
        // from the main thread.
        provider.mainHandler.post(runnable);
    }
}
