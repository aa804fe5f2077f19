/*
 * Holds one static list of Favorites entries, shared across classes.
 */
package alan.angp.data;

import alan.angp.database.Favorites;

import java.util.List;

/**
 * Utilization: Data Interaction
 */
public class IntentListFavorites {
	public static List<Favorites> listFavs;
}
