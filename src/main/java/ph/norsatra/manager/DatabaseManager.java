package ph.norsatra.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Bundled read-only databases such as position.db (the region tree of the address screens). Each
 * is built on first use from the SQL asset of the same name (position.sql, one statement a line)
 * and stays open for the life of the process.
 */
public class DatabaseManager {
	private static DatabaseManager instance;
	private final Context context;
	private final Map<String, SQLiteDatabase> databases = new HashMap<String, SQLiteDatabase>();

	private DatabaseManager(Context context) {
		this.context = context;
	}

	/**
	 * Only the first call has effect. The application context is kept so that no activity is held.
	 */
	public static synchronized void init(Context context) {
		if (instance == null) {
			instance = new DatabaseManager(context.getApplicationContext());
		}
	}

	/**
	 * Returns null until init has run.
	 */
	public static DatabaseManager getInstance() {
		return instance;
	}

	public synchronized SQLiteDatabase openDatabase(String name) {
		SQLiteDatabase db = databases.get(name);
		if (db == null) {
			// Cached once opened and never closed.
			db = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
			// Version 0 means the tables have not been loaded yet.
			if (db.getVersion() == 0) {
				// position.db loads position.sql. replace changes every ".db" in the name, not
				// only the suffix.
				load(db, name.replace(".db", ".sql"));
			}
			databases.put(name, db);
		}
		return db;
	}

	private void load(SQLiteDatabase db, String asset) {
		db.beginTransaction();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getAssets().open(asset), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// Skips blank lines and lines starting with "--". Each statement must fit on one
				// line, because execSQL gets one line at a time.
				if (line.trim().length() > 0 && !line.startsWith("--")) {
					db.execSQL(line);
				}
			}
			reader.close();
			// The version is set inside the transaction, so a failed load rolls back to version 0
			// and the load runs again on the next open.
			db.setVersion(1);
			db.setTransactionSuccessful();
		} catch (IOException e) {
			throw new IllegalStateException("cannot read asset " + asset, e);
		} finally {
			db.endTransaction();
		}
	}
}
