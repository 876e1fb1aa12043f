/*
 * Forwards the outcome of a finished job to a wrapped future when it is invoked as a completion
 * callback. invoke takes a Throwable: null means the job finished normally, a
 * CancellationException means it was cancelled, and anything else is a failure. On success it
 * reads the job's final state from WorkHandleImpl and stores it into the delegate future. After
 * any path that settles the delegate, it clears the listener's tag, future and cancelHook
 * references. Any throwable raised along the way leaves invoke unchecked through rethrow.
 */
package app.async;

import common.VoidResult;

import functions.EditFieldWatcher;

import lambdas.FunctionBase;

import work.FailedState;
import work.PendingState;
import work.PendingStateBox;
import work.WorkHandle;
import work.WorkHandleImpl;

import java.util.concurrent.CancellationException;

import futures.ButtonClickListener2;
import futures.DelegateFuture;
import futures.FutureBase;
import futures.WrappedFuture;

public final class CompletionHandler extends FunctionBase implements EditFieldWatcher {
    public final ButtonClickListener2 state;
    public final WorkHandle job;

    public CompletionHandler(ButtonClickListener2 buttonClickListener2, WorkHandle workHandle) {
        // The superclass receives 1, which matches invoke taking a single argument.
        super(1);
        this.state = buttonClickListener2;
        this.job = workHandle;
    }

    @Override
    public final Object invoke(Object th) {
        try {
            Throwable th2 = (Throwable) th;
            ButtonClickListener2 buttonClickListener2 = this.state;
            if (th2 == null) {
                // Reading the state here assumes the job has already finished, because a null
                // throwable signals normal completion.
                Object result = ((WorkHandleImpl) this.job).currentState();
                if (!(result instanceof PendingState)) {
                    if (result instanceof FailedState) {
                        // A job that ended in FailedState rethrows its stored cause instead of
                        // completing the future.
                        throw ((FailedState) result).cause;
                    } else {
                        PendingStateBox box;
                        if (result instanceof PendingStateBox) {
                            box = (PendingStateBox) result;
                        } else {
                            box = null;
                        }
                        if (box != null) {
                            // A boxed PendingState is unwrapped so the future receives the inner
                            // state; if the inner state is null, the box itself stays as the
                            // result.
                            PendingState unboxed = box.state;
                            if (unboxed != null) {
                                result = unboxed;
                            }
                        }
                        // attempted is set on every branch before the future is touched, so it
                        // records that an outcome was delivered whether or not the future took it.
                        buttonClickListener2.attempted = true;
                        WrappedFuture wrappedFuture = buttonClickListener2.future;
                        if (wrappedFuture != null) {
                            DelegateFuture delegate = wrappedFuture.delegate;
                            // a null result is stored as the sentinel value
                            Object value = result == null ? FutureBase.NULL_VALUE : result;
                            // The compare-and-set only succeeds while the delegate still holds
                            // null, so the first outcome wins and the fields are cleared only by
                            // the call that set it.
                            if (FutureBase.ATOMIC.compareAndSetValue(delegate, null, value)) {
                                FutureBase.complete(delegate);
                                buttonClickListener2.tag = null;
                                buttonClickListener2.future = null;
                                buttonClickListener2.cancelHook = null;
                            }
                        }
                    }
                } else {
                    // A PendingState here means the callback ran before the job finished, which
                    // this handler treats as an error.
                    throw new IllegalStateException("This job has not completed yet".toString());
                }
            } else if (th2 instanceof CancellationException) {
                buttonClickListener2.attempted = true;
                WrappedFuture wrappedFuture2 = buttonClickListener2.future;
                // cancel(true) returns false when the delegate is already settled, and then the
                // listener fields are left as they are.
                if (wrappedFuture2 != null && wrappedFuture2.delegate.cancel(true)) {
                    buttonClickListener2.tag = null;
                    buttonClickListener2.future = null;
                    buttonClickListener2.cancelHook = null;
                }
            } else {
                buttonClickListener2.attempted = true;
                WrappedFuture wrappedFuture3 = buttonClickListener2.future;
                // setFailure reports whether this call settled the delegate; only then are the
                // references dropped.
                if (wrappedFuture3 != null && wrappedFuture3.delegate.setFailure(th2)) {
                    buttonClickListener2.tag = null;
                    buttonClickListener2.future = null;
                    buttonClickListener2.cancelHook = null;
                }
            }
            // The same VoidResult instance is returned on every path that does not throw.
            return VoidResult.INSTANCE;
        } catch (Throwable th3) {
            throw rethrow(th3);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable, checked or not,
        // propagates unchanged, and the RuntimeException return type lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
