/*
 * Shows a list of saved score images as a stack of zoomable pages, with only the first visible at
 * start, and a thin bar at the bottom that marks the current page. onCreate builds one ImageView
 * and PhotoViewAttacher per favorite from the shared IntentListFavorites list, so every list index
 * refers to the same page in every list. Taps, zoom changes, double taps and long presses go to
 * separate listener objects that get this activity. A long press can feed a bitmap into
 * decodeQrCode, which opens one QR result directly or lets the user pick from several. Key presses
 * from a matched Bluetooth pedal are turned into synthetic screen taps, so they take the same path
 * as a finger.
 */
package alan.angp.gtp;

import alan.angp.adapter.BitmapPrintDocumentAdapter;
import alan.angp.data.IntentListFavorites;
import alan.angp.database.Favorites;
import alan.angp.database.FavoritesDao;
import alan.angp.util.ActivityCollector;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.print.PrintManager;
import android.util.DisplayMetrics;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ab.util.AbDialogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import uk.co.senab.photoview.PhotoViewAttacher;

public class GTPMainViewerFromLocalActivity extends GTPActivity {
	
	/**
	 * Parallel lists filled in the same loop, so index i in mListAttacher, mListImageView and
	 * mListBitmap always refers to page i, and to the ImageView whose id is i.
	 */
	List<PhotoViewAttacher> mListAttacher;
	List<ImageView> mListImageView;
	
	List<Bitmap> mListBitmap;
	private Bitmap mBitmap;
	
	private Iterator<PhotoViewAttacher> iterator;
	private PhotoViewAttacher mAttacher;
	private List<Favorites> listFavs;
	private FavoritesDao favDao;
	private LocalViewerPhotoTapListener mPhotoTapListener;
	private LocalViewerMatrixListener mMatrixChangeListener;
	
	private LinearLayout ll_indicator;
	ImageView ivBottomLine;
	
	int imageCount;
	/**
	 * Left x offset of the indicator for each page: page i sits at distance * i pixels.
	 */
	int[] positions;
	int distance;
	int curIndex;
	int curImageID;
	float curScale;
	float focalX;
	float focalY;
	
    private final int HEIGHT_INDICATOR = 8;
	
	Animation leftOut, leftIn, rightOut, rightIn;
	Animation indicatorAnim;

    /**
     * Stays -1 unless initBluetoothInputDevice finds a matching device when the activity is
     * created, so a pedal paired later is not recognised until the activity is created again.
     */
    private int bluetoothDeviceId = -1;
    private static final int BUTTON_LEFT_CODE = KeyEvent.KEYCODE_DPAD_LEFT;
    private static final int BUTTON_RIGHT_CODE = KeyEvent.KEYCODE_DPAD_RIGHT;

	/**
	 * 识别二维码
	 * @param bitmap
	 */
	void decodeQrCode(Bitmap bitmap) {
		// Any ZXing failure lands in the catch and shows the same "not found" toast as an empty
		// result, including the NotFoundException that decodeMultiple throws when it finds no
		// code.
		try {
			// ZXing的MultiFormatReader支持多种码制识别
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			// One int per pixel, so a 1000 x 1400 image needs a 1,400,000-element array.
			int[] pixels = new int[width * height];
			bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
			RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
			BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
			Map<DecodeHintType, Object> hints = new HashMap<>();
			hints.put(DecodeHintType.CHARACTER_SET, "UTF-8"); // 设置中文编码，避免乱码
			hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE); // 加强识别
			// Restricting the formats to QR_CODE keeps the multi-format reader from trying other
			// symbologies. The same hints go to setHints and to decodeMultiple.
			hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
			MultiFormatReader multiFormatReader = new MultiFormatReader();
			multiFormatReader.setHints(hints);
			// 实例化多码读取器，开启多码识别
			GenericMultipleBarcodeReader multiBarcodeReader = new GenericMultipleBarcodeReader(multiFormatReader);
			// 识别所有二维码
			Result[] results = multiBarcodeReader.decodeMultiple(binaryBitmap, hints);
			if (results == null || results.length == 0) {
				AbToastUtil.showToast(GTPMainViewerFromLocalActivity.this, "未识别到二维码");
				return;
			}
			// 收集所有二维码内容
			List<String> qrContents = new ArrayList<>();
			// All results are kept, including duplicate texts, so the same code found twice still
			// opens the chooser dialog.
			for (Result result : results) {
				String content = result.getText();
				qrContents.add(content);
			}
			// 单二维码直接打开，多个则弹选择框
			if (qrContents.size() == 1) {
				openQrContent(qrContents.get(0));
			} else {
				showQrSelectDialog(qrContents);
			}
		} catch (Exception e) {
			AbToastUtil.showToast(GTPMainViewerFromLocalActivity.this, "未识别到二维码");
		}
	}
	
	private int getScreenWidth(Context context) {
	    DisplayMetrics dm = new DisplayMetrics();
	    ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
	    return dm.widthPixels;
	}

	// 查找已连接的蓝牙踏板，记录其设备ID
	private void initBluetoothInputDevice() {
		// Takes the first device whose name matches and stops, so with several matching devices
		// only the lowest listed id is used.
		for (int deviceId : InputDevice.getDeviceIds()) {
			InputDevice device = InputDevice.getDevice(deviceId);
			if (device != null && isOurBluetoothDevice(device)) {
				bluetoothDeviceId = deviceId;
				break;
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Closes every activity registered with ActivityCollector, not just this one.
		ActivityCollector.finishAll();
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.mainviewer);
		
		
		// Reads the list that the previous screen left in a static field. Every later step depends
		// on it, so it must be set before this activity starts.
		listFavs = IntentListFavorites.listFavs;
		imageCount = listFavs.size();
		mListBitmap = new ArrayList<>();
		mListImageView = new ArrayList<>();
		mListAttacher = new ArrayList<>();
		mMatrixChangeListener = new LocalViewerMatrixListener(this);
		mPhotoTapListener = new LocalViewerPhotoTapListener(this);
		leftOut = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
		leftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		rightOut = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
		rightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);

		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.main_FL);
		FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		for (int i=0; i<imageCount; i++){
			ImageView imageView = new ImageView(this);
			// Only page 0 starts visible; the other pages are added to the same FrameLayout but
			// stay GONE until a listener shows them.
			if (i != 0) {
				imageView.setVisibility(View.GONE);
			}
			// The view id equals the page index, so a listener given a view can find its page in
			// the lists.
			imageView.setId(i);
			mBitmap = listFavs.get(i).getBmpPic();
			mListBitmap.add(mBitmap);
			imageView.setImageBitmap(mBitmap);
			mListImageView.add(imageView);
			mAttacher = new PhotoViewAttacher(imageView);
			mAttacher.setOnMatrixChangeListener(mMatrixChangeListener);
			mAttacher.setOnPhotoTapListener(mPhotoTapListener);
			mAttacher.setOnDoubleTapListener(new LocalViewerDoubleTapListener(this, mAttacher));
			mAttacher.setOnLongClickListener(new QrCodeLongClickListener(this));
			mListAttacher.add(mAttacher);
			// Views are added in index order. The indicator is added after the loop, so it draws
			// on top of all pages.
			frameLayout.addView(imageView, frameLayoutParams);
		}
		
		ll_indicator = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.linearlayout_indicator, null);
		ivBottomLine = new ImageView(this);
		ivBottomLine.setImageResource(android.R.color.holo_blue_light);
		ivBottomLine.setAlpha(128);
	    ivBottomLine.setScaleType(ImageView.ScaleType.MATRIX);
	    // Bar width is screen width divided by page count. For example, 1080 px and 3 pages gives
	    // 360 px, and 7 pages gives 154 px because integer division drops the remainder.
	    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getScreenWidth(this)/imageCount, HEIGHT_INDICATOR);
	    ivBottomLine.setLayoutParams(layoutParams);
	    ll_indicator.addView(ivBottomLine);
		frameLayout.addView(ll_indicator);
		
		positions = new int[imageCount];
		// Same step as the bar width, so the bar fills one slot. With 1080 px and 3 pages,
		// positions becomes {0, 360, 720}.
		distance = getScreenWidth(this)/imageCount;
		for (int i = 0; i < imageCount; i++) {
			positions[i] = distance * i;
        }
		
		favDao = new FavoritesDao(this);

		initBluetoothInputDevice();

		ActivityCollector.addActivity(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_menu_local, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		iterator = mListAttacher.iterator();
		while (iterator.hasNext()) {
			mAttacher = iterator.next();
			// Releases each attacher's hold on its ImageView and listeners when the activity goes
			// away.
			mAttacher.cleanup();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			// The hardware menu key is swallowed here and does not open the options menu.
			return true;
		}  else if (event.getDeviceId() == bluetoothDeviceId) {
	        // 2. 映射左右按键
	        if (keyCode == BUTTON_LEFT_CODE) {
	            // 左按钮：翻前一页
	            simulateTap(300, 500);
	            // The pedal does not call paging code directly. It injects a tap at x 300 or 700,
	            // y 500, and the normal touch handlers decide what that position means.
	            return true;
	        } else if (keyCode == BUTTON_RIGHT_CODE) {
	            // 右按钮：翻后一页
	            simulateTap(700, 500);
	            return true;
	        }
	    }
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_background) {
			// Only the first favorite's background text is shown, even when several pages are
			// open.
			String description = listFavs.get(0).getBackgroundInfo();
			if (AbStrUtil.isEmpty(description))
				description = getResources().getString(R.string.no_background);
			AbDialogUtil.showAlertDialog(this, getResources().getString(R.string.background_introduce), description, new LocalViewerDialogClickListener(this));
			return true;
		} else if(item.getItemId() ==  R.id.menu_cancel_collected)
        {
        	favDao.startWritableDatabase(true);
        	// Deletes each favorite by id and stops at the first delete that returns -1. Deletes
        	// made before that point remain.
        	for (Favorites fav :listFavs) {
        		if(favDao.delete(fav.getfID())==-1)
                {
                	AbToastUtil.showToast(this,"取消失败！");
                	favDao.closeDatabase();
                	return false;
                }
			}
        	favDao.closeDatabase();
        	AbToastUtil.showToast(this,"已取消");
        	// Disabling the item is what makes onPrepareOptionsMenu hide it the next time the menu
        	// is built.
        	item.setEnabled(false);
            return true;  
        }
        else if(item.getItemId() ==  R.id.menu_print)
        {
			if (mListBitmap == null || mListBitmap.isEmpty()) {
				AbToastUtil.showToast(this, "没有可打印的曲谱");
				return false;
			}
			PrintManager printManager = (PrintManager) getSystemService(PRINT_SERVICE);
			String jobName = getString(R.string.app_name) + "曲谱打印";
			// Hands the whole page bitmap list to the print adapter, in display order, as one
			// print job.
			printManager.print(jobName, new BitmapPrintDocumentAdapter(this, mListBitmap), null);
        }
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem itemCancel = menu.findItem(R.id.menu_cancel_collected);
		// Hides the item only after a successful cancel has disabled it.
		if (!itemCancel.isEnabled()) {
			itemCancel.setVisible(false);
		}
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * 判断是否是“我们的”复刻蓝牙踏板
	 * @param device 输入设备
	 * @return true=匹配，false=不匹配
	 */
	private boolean isOurBluetoothDevice(android.view.InputDevice device) {
		String deviceName = device.getName();
		// Matches by a fixed substring of the device name. Any input device whose name contains it
		// counts as the pedal.
		return deviceName.contains("K24-01 Pedal");

	}

	static void onDialogButtonClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

	static void onItemsDialogClick(GTPMainViewerFromLocalActivity activity, final List<String> qrContents, DialogInterface dialog, int which) {
			// 点击选项：打开对应二维码内容
			String selectedContent = qrContents.get(which);
			activity.openQrContent(selectedContent);
			dialog.dismiss();
		}

	private void openQrContent(String content) {
		try {
			// 区分链接和普通文本
			if (content.startsWith("http://") || content.startsWith("https://") || content.startsWith("www.")) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(content.startsWith("www.") ? "http://" + content : content));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			} else {
				// 普通文本直接显示
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT, content);
				startActivity(Intent.createChooser(intent, "打开二维码内容"));
			}
			AbToastUtil.showToast(GTPMainViewerFromLocalActivity.this, "已识别到二维码，正在打开...");
		} catch (Exception e) {
			AbToastUtil.showToast(GTPMainViewerFromLocalActivity.this, "二维码内容无法打开");
		}
	}

	private void showQrSelectDialog(final List<String> qrContents) {
		// 封装二维码内容为选项
		String[] items = new String[qrContents.size()];
		for (int i = 0; i < qrContents.size(); i++) {
			String content = qrContents.get(i);
			// 截取过长内容（避免弹窗文字溢出）
			if (content.length() > 30) {
				// Shortens only the label. For example, 45 characters become the first 30 plus
				// "...", while the full text is still what gets opened.
				content = content.substring(0, 30) + "...";
			}
			// Labels are numbered from 1, while which in the click callback counts from 0.
			items[i] = "二维码" + (i + 1) + ": " + content;
		}
		// 弹出选择框
		new AlertDialog.Builder(this)
				.setTitle("识别到多个二维码，请选择")
				.setItems(items, new ItemDialogClickListener(this, qrContents, 1))
				.setNegativeButton("取消", new MainViewerDialogClickListener(1))
				.show();
	}

	// 核心：模拟点击事件
	private void simulateTap(float x, float y) {
		long downTime = SystemClock.uptimeMillis();
		// Both events share downTime so the system treats them as one gesture. The up event only
		// carries a time 100 ms later; it is dispatched right away, with no real wait.
		long eventTime = SystemClock.uptimeMillis();

		// 按下事件
		MotionEvent downEvent = MotionEvent.obtain(
				downTime, eventTime,
				MotionEvent.ACTION_DOWN,
				x, y,
				0
		);
		// Dispatched through the activity, so the event passes down the view hierarchy like a real
		// touch at these window pixel coordinates.
		dispatchTouchEvent(downEvent);
		downEvent.recycle();

		// 抬起事件（延迟100ms更像真实点击）
		MotionEvent upEvent = MotionEvent.obtain(
				downTime, eventTime + 100,
				MotionEvent.ACTION_UP,
				x, y,
				0
		);
		dispatchTouchEvent(upEvent);
		upEvent.recycle();
	}
}
