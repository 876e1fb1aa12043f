/*
 * Settings passed to OpenHelperFactory.create: name, no-backup flag, callback, context.
 */
package sqlite;

import android.content.Context;

import app.ui.DatabaseCallback;

public final class OpenConfig {
    public String name;
    public boolean useNoBackup;
    public DatabaseCallback callback;
    public Context context;
}
