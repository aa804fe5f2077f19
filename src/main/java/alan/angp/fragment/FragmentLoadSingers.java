/*
 * Shows singer search results in a list fragment. The host activity must implement
 * ArticleSelectedListener. The search keyword comes from the host's intent, and an empty items
 * list is bound to a SimpleAdapter. SingersLoadListener and ItemClickDispatcher both receive this
 * fragment and work on its public fields, so those fields are the shared state.
 */
package alan.angp.fragment;

import app.listener.ArticleSelectedListener;
import app.listener.ItemClickDispatcher;
import app.listener.SingersLoadListener;

import alan.angp.gtp.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.fragment.app.FragmentActivity;

import com.ab.fragment.AbFragment;

import java.util.ArrayList;

/**
 * Utilization: Fragment Of Loading Singers
 */
@SuppressLint({"InflateParams"})
public class FragmentLoadSingers extends AbFragment {
	public FragmentActivity activity = null;
	public ArrayList items = null;
	//需要加载的数据和视图
	public ListView listView = null;
	public SimpleAdapter adapter = null;
	public ArticleSelectedListener articleListener;

	/**
	 * 关键字
	 */
	public String keyword = null;


	/**
	 * 获取fragment传过来的Activity 并确保其已实现OnArticleSelectedListener接口
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The cast fails at attach time, before any view is built, so a host without the
			// interface is rejected early.
			articleListener = (ArticleSelectedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()+" must implement OnArticleSelectedListener");
		}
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
		// keyName may be absent from the intent, in which case keyword stays null.
		keyword = activity.getIntent().getStringExtra("keyName");
		//导入一个View
		View view = inflater.inflate(R.layout.common_list, null);
		//获取View元素
		listView = (ListView) view.findViewById(R.id.mListView);
		//初始化数据
		items = new ArrayList<>();

		// 数据项如下
		String[] arrays={"singer_name","add_time"};
		// 本地界面的对应控件如下
		int[] views = {R.id.itemsTitle,R.id.itemsText};
		// SimpleAdapter keeps the items list it is given. Each element must be a Map whose
		// singer_name and add_time values fill itemsTitle and itemsText. Change items, then notify
		// the adapter.
		adapter = new SimpleAdapter(activity, items,R.layout.item_list,arrays,views);
		//加载数据
		listView.setAdapter(adapter);
		//列表的点击监听
		listView.setOnItemClickListener(new ItemClickDispatcher(0, this));
		//设置加载的监听事件
		setAbFragmentOnLoadListener(new SingersLoadListener(this));
		return view;
	}
}
