/*
 * Shows the saved songs, one row per group of pages (List<Favorites>) with the song name, the
 * singer avatar and the saving time of its first page; a null item is the no_collection
 * placeholder. In reorder mode each row shows its drag handle and remove control.
 */
package alan.angp.adapter;

import alan.angp.database.Favorites;
import alan.angp.gtp.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.util.AbDateUtil;

import java.util.List;

public class ArticleListAdapterLocal extends ArticleListAdapter {
	private boolean reorder = false;

	public ArticleListAdapterLocal(Context context, List items) {
		super(context, items);
	}

	public void remove(int position) {
		items.remove(position);
	}

	public void insert(Object item, int position) {
		items.add(position, item);
	}

	public void onItemLongClicked() {
		reorder = true;
	}

	public void onDoneBtnClicked() {
		reorder = false;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_songs_local, parent, false);
		}
		TextView title = convertView.findViewById(R.id.itemsTitle);
		TextView text = convertView.findViewById(R.id.itemsText);
		ImageView avatar = convertView.findViewById(R.id.itemsImage);
		List<Favorites> group = (List<Favorites>) items.get(position);
		if (group == null) {
			title.setText(R.string.no_collection);
			text.setText("");
			avatar.setImageBitmap(null);
		} else {
			Favorites first = group.get(0);
			title.setText(first.getSongName());
			text.setText(AbDateUtil.getStringByFormat(first.getDateCreateTime(), "yyyy-MM-dd HH:mm:ss"));
			avatar.setImageBitmap(first.getBmpSinger());
		}
		int controls = reorder && group != null ? View.VISIBLE : View.GONE;
		convertView.findViewById(R.id.drag_handle).setVisibility(controls);
		convertView.findViewById(R.id.click_remove).setVisibility(controls);
		return convertView;
	}
}
