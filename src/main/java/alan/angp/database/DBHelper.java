/*
 * Configures the ORM helper for the local database with a fixed file name, schema version 1, and
 * Favorites as the only mapped table class.
 */
package alan.angp.database;

import android.content.Context;

import com.ab.db.orm.AbDBHelper;

/**
 * 描述：数据库版本升级DBHelper类
 */
public class DBHelper extends AbDBHelper {

    // 数据库名称
    private static final String DBNAME = "angp.db";
    // 数据库版本
    private static final int DBVERSION = 1;
    // 要初始化的表集合
    private static final Class<?> clazz[] = {
            Favorites.class
    };

    public DBHelper(Context context) {
        super(context, DBNAME, null, DBVERSION, clazz);
    }
}
