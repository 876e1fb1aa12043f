/*
 * Contract for a named object that accepts a ConnectorCallback.
 */
package sqlite;

import binding.ConnectorCallback;

public interface SqliteConnector {
    String getName();

    void setCallback(ConnectorCallback callback);
}
