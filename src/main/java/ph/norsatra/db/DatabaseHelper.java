/*
 * SQLiteOpenHelper for a database file named temp.db at version 1; on first creation it makes a
 * records table with an autoincrement id and a name column declared varchar(200).
 */
package ph.norsatra.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    
    private static String databaseName = "temp.db";
    private static Integer databaseVersion = 1;
    
    public DatabaseHelper(Context context) {
        super(context, databaseName, null, databaseVersion );
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sqlCreateTablePeopleName = "create table records(" +
                "id integer primary key autoincrement," +
                "name varchar(200))";
        
        // SQLiteOpenHelper runs onCreate only when the file is first created, so edits here don't
        // reach existing databases.
        db.execSQL(sqlCreateTablePeopleName);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
