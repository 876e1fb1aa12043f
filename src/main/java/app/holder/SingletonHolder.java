/*
 * Creates one shared holder at class load, with a new Base64GzipDecoder whose creation runs that
 * class's static decoding.
 */
package app.holder;

public final class SingletonHolder {
    public static final SingletonHolder instance;
    public Base64GzipDecoder decoder;

    static {
        SingletonHolder singletonHolder = new SingletonHolder();
        singletonHolder.decoder = new Base64GzipDecoder();
        instance = singletonHolder;
    }
}
