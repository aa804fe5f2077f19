/*
 * Shows the songs from the server, one row per Map (title, add_time), in the layout
 * item_list_songs.
 */
package alan.angp.adapter;

import alan.angp.gtp.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * Backs a list view with the List passed in, keeping that same object rather than a copy, so
 * changes to it show after notifyDataSetChanged.
 */
public class ArticleListAdapter extends BaseAdapter {
	final Context context;
	final List items;

	public ArticleListAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position, so ids shift when rows are removed or inserted.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a missing row is inflated; a recycled row keeps its layout, and both texts are
		// rewritten each time, so no stale text survives.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_list_songs, parent, false);
		}
		// The unchecked cast throws ClassCastException on a non-Map element; a missing key shows
		// as empty text.
		Map<String, String> item = (Map<String, String>) items.get(position);
		((TextView) convertView.findViewById(R.id.itemsTitle)).setText(item.get("title"));
		((TextView) convertView.findViewById(R.id.itemsText)).setText(item.get("add_time"));
		return convertView;
	}
}
