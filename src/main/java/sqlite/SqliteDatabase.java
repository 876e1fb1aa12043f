/*
 * Closeable database handle exposing its name, a helper and a write-ahead logging switch.
 */
package sqlite;

import java.io.Closeable;

public interface SqliteDatabase extends Closeable {
    String getDatabaseName();

    ButtonClickListener getHelper();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
