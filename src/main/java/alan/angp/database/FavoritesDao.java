/*
 * Gives typed access to the favorites table through a DBHelper built from the supplied context.
 */
package alan.angp.database;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;

/**
 * Utilization: Data Access Object Of Local Database
 */
public class FavoritesDao extends AbDBDaoImpl<Favorites> {
	public FavoritesDao(Context context) {
		super(new DBHelper(context), Favorites.class);
	}
}
