/*
 * A one-method callback that returns an untyped value each time it is asked.
 */
package app.callback;

public interface ValueProvider {
    Object get();
}
