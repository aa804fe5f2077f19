/*
 * Shows the favorites stored in the local database as a drag-sortable list with a done button.
 * Building the view creates the DAO and binds the adapter to an empty items list. Every onResume
 * then calls loadFavorites, which reads all rows, groups them by song id and rebuilds items. The
 * drop, swipe-remove, click, long-click and load listeners all get this fragment and act on its
 * public fields.
 */
package alan.angp.fragment;

import app.listener.ActionClickListener;
import app.listener.DragDropListener;
import app.listener.ItemClickDispatcher;
import app.listener.LocalLoadListener;
import app.listener.LocalLongClickListener;
import app.listener.SwipeRemoveListener;

import alan.angp.adapter.ArticleListAdapterLocal;
import alan.angp.database.Favorites;
import alan.angp.database.FavoritesDao;
import alan.angp.gtp.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.ab.fragment.AbFragment;
import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Utilization: Fragment Of Loading Local Favorites
 */
public class FragmentLoadSongsFromLocal extends AbFragment{
	public FragmentActivity activity = null;
	public ArrayList items = null;
	//需要加载的数据和视图
	public DragSortListView dragListView = null;
	public Button doneButton = null;
	public ArticleListAdapterLocal localAdapter = null;
	/**
	 * Both listeners are created with the fragment itself, before any view exists, and are reused
	 * across view rebuilds.
	 */
	public final DragDropListener dropListener = new DragDropListener(this);
	public final SwipeRemoveListener removeListener = new SwipeRemoveListener(this);

	public FavoritesDao favoritesDao;

	public boolean listChanged = false;


	/**
	 * Android recreates fragments through a public no-argument constructor, so this must stay.
	 */
	public FragmentLoadSongsFromLocal() {
	}


	/**
	 * 描述：资源加载回调函数.
	 * 覆写此方法，设置每个View加载的时候显示的内容，和加载失败时显示的内容.
	 */
	@Override
	public void setResource() {
		//设置加载时候的资源
		setLoadDrawable(R.drawable.ic_load);
		setLoadMessage("正在查询,请稍候");

		//设置刷新时候的资源
		setRefreshDrawable(R.drawable.ic_refresh);
		setRefreshMessage("请求出错，请重试");
	}


	/**
	 * 描述：设置内容显示的View.
	 * @param inflater inflater
	 * @param container container
	 * @param savedInstanceState savedInstanceState
	 * @return View 返回类型
	 */
	@Override
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container,
									Bundle savedInstanceState) {
		activity = this.getActivity();
		favoritesDao=new FavoritesDao(activity);

		// 找到要显示的内容
		View view = inflater.inflate(R.layout.local_list, null);
		//获取View元素
		dragListView = (DragSortListView) view.findViewById(R.id.mDSListView);
		doneButton = (Button) view.findViewById(R.id.button_done);

		//初始化数据
		items = new ArrayList<>();

		localAdapter = new ArticleListAdapterLocal(activity, items);
		//加载数据
		dragListView.setAdapter(localAdapter);

		// Drag Drop & Swipe Remove Listener
		dragListView.setDropListener(dropListener);
		dragListView.setRemoveListener(removeListener);
		// Action Button
		doneButton.setOnClickListener(new ActionClickListener(this));
		//列表的点击监听
		dragListView.setOnItemClickListener(new ItemClickDispatcher(2, this));
		dragListView.setOnItemLongClickListener(new LocalLongClickListener(this));
		//设置加载的监听事件
		setAbFragmentOnLoadListener(new LocalLoadListener(this));
		return view;
	}


	/**
	 * Load The Whole Local DataBase
	 */
	public void loadFavorites() {
		// favoritesDao is set only in onCreateContentView, which the fragment lifecycle runs
		// before onResume. Calling loadFavorites before that would hit a null DAO.
		favoritesDao.startReadableDatabase();
		String[] cols = {"f_id", "song_id", "create_time",
				"picture", "song", "background", "singer", "current_picture_sn"};

		// No selection is given, so every row is read. The database is closed before items is
		// touched.
		List<Favorites> list = favoritesDao.queryList(cols, null, null, null
				, null, "song_id", null);
		favoritesDao.closeDatabase();

		items.clear();

		if (!list.isEmpty()) {
			// Group the favorites by song id, keeping query order
			Map<Long, List<Favorites>> map = new LinkedHashMap<>();
			for (Favorites f : list) {
				long sID = f.getsID();
				// For rows with song ids 5, 5 and 9, the map becomes 5 → [first, second] and 9 →
				// [third], and items ends as two lists in that first-seen order.
				if (map.containsKey(sID)) {
					map.get(sID).add(f);
				} else {
					List<Favorites> li = new ArrayList<>();
					li.add(f);
					map.put(sID, li);
				}
			}

			List<List<Favorites>> tempList = new ArrayList<>();
			Set<Map.Entry<Long, List<Favorites>>> vSet = map.entrySet();
			for (Map.Entry<Long, List<Favorites>> vS : vSet) {
				tempList.add(vS.getValue());
			}

			items.addAll(tempList);
		} else {
			// An empty table leaves items holding one null element, so items is never empty after
			// a load and readers must expect null.
			items.add(null);
		}

		showContentView();
	}


	@Override
	public void onResume() {
		super.onResume();

		loadFavorites();
	}
}
