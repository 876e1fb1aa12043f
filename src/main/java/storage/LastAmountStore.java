package storage;

/** The last whole amount typed into an amount field. */
public final class LastAmountStore {
    /**
     * Static, so every caller shares one value, and it lasts only as long as the process.
     */
    public static long last;

    private LastAmountStore() {
    }

    public static void store(long amount) {
        last = amount;
    }

    public static void save(long amount) {
        store(amount);
    }

    public static void saveAmount(long amount) {
        store(amount);
    }
}
