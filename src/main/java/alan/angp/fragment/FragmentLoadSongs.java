/*
 * Lists songs for the host activity's search in a fragment backed by ArticleListAdapter. Intent
 * extras decide whether a keyword is read. SongsLoadListener and ItemClickDispatcher receive this
 * fragment to fill and react to its public list state.
 */
package alan.angp.fragment;

import app.listener.ItemClickDispatcher;
import app.listener.SongsLoadListener;

import alan.angp.adapter.ArticleListAdapter;
import alan.angp.gtp.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.ab.fragment.AbFragment;

import java.util.ArrayList;

/**
 * Utilization: Fragment Of Loading Songs
 */
public class FragmentLoadSongs extends AbFragment{
	public static String sharedKey;
	public FragmentActivity activity=null;
	/**
	 * items is a raw ArrayList created fresh in each onCreateContentView, so earlier contents are
	 * dropped whenever the view is rebuilt.
	 */
	public ArrayList items = null;
	//需要加载的数据和视图
	public ListView listView = null;
	public ArticleListAdapter adapter = null;

	/**
	 * 关键字
	 */
	public String keyword = null;
	public boolean typeFlag;


	/**
	 * 描述：资源加载回调函数.
	 * 覆写此方法，设置每个View加载的时候显示的内容，和加载失败时显示的内容.
	 */
	@Override
	public void setResource() {
		//设置加载时候的资源
		setLoadDrawable(R.drawable.ic_load);
		setLoadMessage("正在查询，请稍候");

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
		// typePos defaults to true when the extra is missing, so only an explicit false skips
		// reading keyName and leaves keyword null.
		typeFlag = activity.getIntent().getBooleanExtra("typePos",true);
		if (typeFlag) {
			keyword = activity.getIntent().getStringExtra("keyName");
		}

		// 找到要显示的内容
		View view = inflater.inflate(R.layout.common_list, null);
		//获取View元素
		listView = (ListView) view.findViewById(R.id.mListView);
		//初始化数据
		items = new ArrayList<>();

		adapter = new ArticleListAdapter(activity, items);
		//加载数据
		listView.setAdapter(adapter);
		//列表的点击监听
		listView.setOnItemClickListener(new ItemClickDispatcher(1, this));
		//设置加载的监听事件
		setAbFragmentOnLoadListener(new SongsLoadListener(this));
		return view;
	}
}
