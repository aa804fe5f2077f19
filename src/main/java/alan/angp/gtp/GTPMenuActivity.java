/*
 * Shows the main menu list after making sure storage write permission is held, and requires two
 * back presses within a short window to quit. The first back press sets exitPending and posts
 * exitTimer after 2000 ms; a second press while it is still set kills the process. On Android 6.0
 * and later, the list is built either right away or only once the permission request returns
 * granted.
 */
package alan.angp.gtp;

import app.listener.ItemClickDispatcher;
import compat.PermissionHelper;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ab.util.AbToastUtil;

public class GTPMenuActivity extends GTPActivity {

    /**
     * The shown code only ever sets this to true; clearing it is left to exitTimer.
     */
    public boolean exitPending = false;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ScheduledTask exitTimer = new ScheduledTask(0, this);

    @Override
    public void onBackPressed() {
        if (exitPending) {
            super.onBackPressed();
            // Ends the whole process, not just this activity, so any other open activities go with
            // it.
            Process.killProcess(Process.myPid());
        } else {
            exitPending = true;
            AbToastUtil.showToast(this, R.string.double_back_press);
            handler.postDelayed(exitTimer, 2000);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu);

        // Android 6.0+ 需动态请求运行时权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检查存储权限
            int writeStoragePerm = PermissionHelper.checkPermission(
                    this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Until the permission result comes back, the list is not built and the screen shows
            // an empty ListView.
            if (writeStoragePerm != PackageManager.PERMISSION_GRANTED) {
                // 请求权限
                PermissionHelper.requestPermission(
                        this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                // 权限已授予，直接初始化业务
                initMenuList();
            }
        } else {
            // 6.0以下直接初始化
            initMenuList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending exitTimer so it does not run after the activity is gone.
        handler.removeCallbacks(exitTimer);
    }


    // 处理权限请求结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches the one passed to requestPermission in onCreate; other codes are
        // ignored here.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限被授予，初始化业务
                initMenuList();
            } else {
                // 权限被拒绝，提示用户并关闭页面
                AbToastUtil.showToast(this, "存储权限被拒绝，部分功能可能无法使用");
                finish();
            }
        }
    }

    public final void initMenuList() {
        ListView listView = (ListView) findViewById(R.id.ListView_Menu);
        // Row order matters: ItemClickDispatcher receives the clicked position, and the rows are
        // search, favorites, help in that order.
        String[] listData = new String[]{getResources().getString(R.string.menu_item_search), getResources().getString(R.string.menu_item_favorite), getResources().getString(R.string.menu_item_help)};
        ArrayAdapter<CharSequence> arrayAdapter = new ArrayAdapter<>(this, R.layout.menu_item, listData);
        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(new ItemClickDispatcher(3, this));
    }
}
