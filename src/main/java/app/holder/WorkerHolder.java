/*
 * Keeps one shared o_2, built with the arguments 29 and null at class initialization, and hands it
 * out through getWorker.
 */
package app.holder;

import androidx.work.o_2;

import java.util.Objects;

public final class WorkerHolder {

    public static final WorkerHolder instance;
    public o_2 worker;

    static {
        WorkerHolder workerHolder = new WorkerHolder();
        workerHolder.worker = new o_2(29, null);
        instance = workerHolder;
    }

    public static o_2 getWorker() {
        o_2 worker = instance.worker;
        // The worker field is public and mutable; if it has been set to null, getWorker throws
        // NullPointerException instead of returning null.
        Objects.requireNonNull(worker);
        return worker;
    }
}
