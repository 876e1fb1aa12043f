/*
 * Single factory method that builds a SqliteDatabase from an OpenConfig.
 */
package sqlite;

public interface OpenHelperFactory {
    SqliteDatabase create(OpenConfig openConfig);
}
