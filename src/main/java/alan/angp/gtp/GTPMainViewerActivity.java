/*
 * Shows a song's score pages as zoomable images in one frame. The pages come from a '|'-separated
 * list of paths passed in the launch intent and are requested through a cached image loader. Page
 * bitmaps, image views and zoom attachers are kept in three parallel lists indexed by page, and a
 * thin bar along the bottom marks the current page. The options menu shows the song's background
 * text, adds the song to favorites, or prints the pages. Arrow keys from one paired foot pedal
 * become synthetic taps, and a page bitmap can be scanned for QR codes whose content is then
 * opened.
 */
package alan.angp.gtp;

import alan.angp.adapter.BitmapPrintDocumentAdapter;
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
import android.view.Display;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ab.global.AbAppConfig;
import com.ab.image.AbImageCache;
import com.ab.image.toolbox.ImageLoader;
import com.ab.network.toolbox.RequestQueue;
import com.ab.network.toolbox.Volley;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import uk.co.senab.photoview.PhotoViewAttacher;

public class GTPMainViewerActivity extends GTPActivity {
    /**
     * Height in pixels of the page indicator bar.
     */
    private static final int HEIGHT_INDICATOR = 8;
    private int expiresTime;
    private RequestQueue mQueue = null;
    private ImageLoader mImageLoader = null;
    /**
     * Starts true and is cleared in onCreate as soon as any page URL is missing from the cache; it
     * decides whether the loading dialog is shown.
     */
    private boolean isAllCached = true;
    ImageView ivBottomLine;
    private String singerAvatarURL;

    /**
     * Relative page paths split from the "urlArray" extra; each one is appended to the fixed
     * server prefix to form the URL that is checked and loaded.
     */
    private String[] gtpURL;

    List<PhotoViewAttacher> mListAttacher;
    PhotoViewAttacher mAttacher;
    List<Bitmap> mListBitmap;
    Bitmap mBitmap;
    List<ImageView> mListImageView;
    MatrixChangeListener mMatrixChangeListener;
    GTPMainViewerTapListener mPhotoTapListener;
    Animation leftOut,leftIn,rightOut,rightIn,indicatorAnim;
    float curScale;
    float focalX;
    float focalY;
    int curIndex;
    int curImageID;
    int snNum;
    int imageCount;
    int distance;
    /**
     * Left offset of the indicator bar for each page index, filled in onCreate as distance *
     * index.
     */
    int[] positions;
    String backgroundInfo;
    long songID,sqlID;
    FavoritesDao favoritesDao;

    private LinearLayout ll_indicator;

    private String SongNameForCollection;

    private Iterator<PhotoViewAttacher> iterator;
    Bitmap avatarBitmap;
    
    /**
     * Packs everything the viewer reads back from its intent; gtp must hold the page paths joined
     * by '|', in page order.
     */
    public static void actionStart(Context context, String gtp, String singerAvatar, String songName, String songIntroduction, Integer songID) {
        Intent intent = new Intent(context, GTPMainViewerActivity.class);
        intent.putExtra("urlArray", gtp);
        intent.putExtra("avatarURI", singerAvatar);
        intent.putExtra("songName", songName);
        intent.putExtra("songBackground", songIntroduction);
        intent.putExtra("songID", songID);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while the score is open, so it doesn't dim during play.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.mainviewer);
        expiresTime = AbAppConfig.IMAGE_CACHE_EXPIRES_TIME;
        mQueue = Volley.newRequestQueue(this);
        mImageLoader = new ImageLoader(mQueue, AbImageCache.getInstance());
        mImageLoader.setExpiresTime(expiresTime);

        Intent intent = getIntent();
		String urlArray = intent.getStringExtra("urlArray");
		// The pipe is escaped because split takes a regex; "a.png|b.png" yields two pages, and
		// imageCount follows the array length.
		gtpURL = urlArray.split("\\|");
        imageCount = gtpURL.length;

        mListImageView = new ArrayList<ImageView>();
        mListBitmap = new ArrayList<Bitmap>();
        mListAttacher = new ArrayList<PhotoViewAttacher>();

        String currentURL;
        // Puts one null slot per page in each parallel list so later code can set entries by page
        // index, and checks the cache under the same URL and 0x0 size that the load below uses.
        for (int index = 0; index < imageCount; index ++) {
            mListBitmap.add(null);
            mListImageView.add(null);
            mListAttacher.add(null);
            currentURL = "http://www.scores.example/serv/manage/" + gtpURL[index];
            if (mImageLoader.isCached(currentURL, 0, 0) == false)
                isAllCached = false;
        }

        if (isAllCached == false)
            AbDialogUtil.showProgressDialog(this, 0, "正在加载，请稍后......");

        mMatrixChangeListener = new MatrixChangeListener(GTPMainViewerActivity.this);

        mPhotoTapListener = new GTPMainViewerTapListener(this);

        leftOut = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
        leftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
        rightOut = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
        rightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);

        FrameLayout mainLayout = (FrameLayout) findViewById(R.id.main_FL);
        FrameLayout.LayoutParams imageLP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        // Requests every page at once; each request gets its own listener that shares the frame
        // and its full-size layout params.
        for (int index = 0; index < imageCount; index++) {
            currentURL = "http://www.scores.example/serv/manage/" + gtpURL[index];
            mImageLoader.get(currentURL, new PageImageListener(GTPMainViewerActivity.this, mainLayout, imageLP));
        }

        ll_indicator = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.linearlayout_indicator, null);
        ivBottomLine = new ImageView(this);
        ivBottomLine.setImageResource(android.R.color.holo_blue_light);
        ivBottomLine.setAlpha(128);
        ivBottomLine.setScaleType(ImageView.ScaleType.MATRIX);
        // The bar is one page wide: on a 1080 px screen with 3 pages it is 360 px wide and 8 px
        // high.
        LinearLayout.LayoutParams linearLP = new LinearLayout.LayoutParams(getScreenWidth(this) / imageCount, HEIGHT_INDICATOR);
        ivBottomLine.setLayoutParams(linearLP);
        ll_indicator.addView(ivBottomLine);
        mainLayout.addView(ll_indicator);

        positions = new int[imageCount];
        // Integer division, so with 7 pages on 1080 px each step is 154 px, the offsets run 0 to
        // 924, and 2 px on the right are never covered.
        distance = getScreenWidth(this) / imageCount;
        for (int index = 0; index < imageCount; index ++)
            positions[index] = distance * index;

        favoritesDao = new FavoritesDao(this);
        // Looks for the pedal only once, at creation; an input device connected later is not
        // picked up.
        initBluetoothInputDevice();
        ActivityCollector.addActivity(this);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_background) {
            // The background text is reread from the intent in onPrepareOptionsMenu, so an empty
            // value is replaced by the stock string just before the dialog shows.
            if (AbStrUtil.isEmpty(backgroundInfo)) {
                backgroundInfo = getResources().getString(R.string.no_background);
            }
            AbDialogUtil.showAlertDialog(this, getResources().getString(R.string.background_introduce), backgroundInfo, new FinishDialogListener(this));
            return true;
        } else if (item.getItemId() == R.id.menu_collect) {
            AbDialogUtil.showProgressDialog(this, 0, getResources().getString(R.string.progress_dialog_message));
            // The avatar is fetched first; the listener takes the menu item so the favorite can be
            // saved with the avatar once loading ends.
            singerAvatarURL = "http://www.scores.example/serv/manage/"+getIntent().getStringExtra("avatarURI");   //get the singer avatar's full path
            mImageLoader.get(singerAvatarURL, new AvatarLoadListener(this, item));
            return true;
        } else if (item.getItemId() == R.id.menu_print) {
            // onCreate gives the list one slot per page, so it is only empty when there are no
            // pages; the slots are passed to the print adapter as they stand.
            if (mListBitmap == null || mListBitmap.isEmpty()) {
                AbToastUtil.showToast(this, "没有可打印的曲谱");
                return false;
            }
            PrintManager printManager = (PrintManager) this.getSystemService(Context.PRINT_SERVICE);
            // Unlike the other two items, this branch falls through to the superclass call instead
            // of returning true.
            printManager.print(getString(R.string.app_name) + "曲谱打印", new BitmapPrintDocumentAdapter(this, mListBitmap), null);
        }
        return super.onOptionsItemSelected(item);
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        backgroundInfo = this.getIntent().getStringExtra("songBackground");
        MenuItem menuItemCollect = menu.findItem(R.id.menu_collect);
        favoritesDao.startReadableDatabase();
        SongNameForCollection = getIntent().getStringExtra("songName");
        // Hides the collect item when a favorites row already has this song name, or when the item
        // has been disabled; the database is opened just for this count and closed right after.
        if ((favoritesDao.queryCount("song = ?", new String[] {SongNameForCollection}) != 0) || (!menuItemCollect.isEnabled()))
            menuItemCollect.setVisible(false);
        favoritesDao.closeDatabase();
        return super.onPrepareOptionsMenu(menu);
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Swallowing the hardware menu key means the options menu opens only by other means.
    	if (keyCode == KeyEvent.KEYCODE_MENU) {
    		return true;
    	}
        // Keys count as pedal presses only when they come from the device id found at creation;
        // other keyboards fall through to normal handling.
        if (event.getDeviceId() == bluetoothDeviceId) {
            // 根据按键映射进行翻页（左/右方向键）
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                // The left key taps at (300, 500) and the right key at (700, 500), in window
                // pixels; what the tap does is left to the touch listeners on the page views.
                simulateTap(300, 500);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                simulateTap(700, 500);
                return true;
            }
        }
    	return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After this activity finishes, every other activity registered with ActivityCollector is
        // finished too, so Back leaves the whole stack.
        ActivityCollector.finishAll();
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	AbDialogUtil.removeDialog(this);
        mQueue.stop();
        // Every page's attacher is cleaned up; a page whose slot is still null is skipped.
        iterator = mListAttacher.iterator();
        while (iterator.hasNext()) {
            mAttacher = iterator.next();
            if (mAttacher != null) {
                mAttacher.cleanup();
            }
        }
    }

    private int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = ((Activity) context).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Scans a page bitmap for QR codes only, with the UTF-8 and try-harder hints, and can find
     * several codes in one image. One result is opened directly; more are offered in a chooser.
     * Any exception, including the reader finding nothing, ends in the same "not recognized"
     * toast.
     */
    final void decodeQrCode(final Bitmap bitmap) {
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Needs width * height ints at once: a 1000 x 1400 page takes 1.4 million ints, about
            // 5.6 MB.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

            RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));

            Map<DecodeHintType, Object> hints = new HashMap<>();
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));

            MultiFormatReader multiFormatReader = new MultiFormatReader();
            multiFormatReader.setHints(hints);

            GenericMultipleBarcodeReader reader = new GenericMultipleBarcodeReader(multiFormatReader);
            Result[] results = reader.decodeMultiple(binaryBitmap, hints);

            if (results == null || results.length == 0) {
                AbToastUtil.showToast(this, "未识别到二维码");
                return;
            }

            final List<String> qrContents = new ArrayList<>();
            for (Result r : results) {
                qrContents.add(r.getText());
            }

            if (qrContents.size() == 1) {
                openQrContent(qrContents.get(0));
            } else {
                showQrSelectDialog(qrContents);
            }
        } catch (Exception e) {
            AbToastUtil.showToast(this, "未识别到二维码");
        }
    }

    private void openQrContent(String content) {
        try {
            if (content.startsWith("http://") || content.startsWith("https://") || content.startsWith("www.")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(content.startsWith("www.") ? "http://" + content : content));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, content);
                startActivity(Intent.createChooser(intent, "打开二维码内容"));
            }
            AbToastUtil.showToast(this, "已识别到二维码，正在打开...");
        } catch (Exception e) {
            AbToastUtil.showToast(this, "二维码内容无法打开");
        }
    }

    /**
     * Labels are numbered from 1 and cut to 30 characters plus "..." (a 45-character text shows
     * its first 30). The tapped index maps back into contents, so the full text is what gets
     * opened.
     */
    private void showQrSelectDialog(final List<String> contents) {
        String[] items = new String[contents.size()];
        for (int i = 0; i < contents.size(); i++) {
            String content = contents.get(i);
            if (content.length() > 30) {
                content = content.substring(0, 30) + "...";
            }
            items[i] = "二维码" + (i + 1) + ": " + content;
        }

        new AlertDialog.Builder(this)
                .setTitle("识别到多个二维码，请选择")
                .setItems(items, new ItemDialogClickListener(this, contents, 0))
                .setNegativeButton("取消", new MainViewerDialogClickListener(0))
                .show();
    }

    static void onItemsDialogClick(GTPMainViewerActivity activity, List<String> contents, DialogInterface dialog, int which) {
        activity.openQrContent(contents.get(which));
        dialog.dismiss();
    }

    static void onDialogButtonClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    
    private static final int BUTTON_LEFT_CODE = KeyEvent.KEYCODE_DPAD_LEFT;
    private static final int BUTTON_RIGHT_CODE = KeyEvent.KEYCODE_DPAD_RIGHT;
    /**
     * Stays -1 until initBluetoothInputDevice finds a device whose name matches.
     */
    private int bluetoothDeviceId = -1;

    /**
     * Strips every non-digit and parses the last digit left, so "page12" gives 2. A string with no
     * digits leaves an empty array, and indexing it throws.
     */
    final int getLastNumber(String string) {
        Pattern pattern = Pattern.compile("[^0-9]");
        Matcher matcher = pattern.matcher(string);
        char[] value = matcher.replaceAll("").trim().toCharArray();
        return Integer.parseInt("" + value[value.length - 1]);
    }

    private void initBluetoothInputDevice() {
        int[] deviceIds = InputDevice.getDeviceIds();
        // The first device whose name matches wins; getDevice can return null for an id that has
        // gone away, so null is skipped.
        for (int deviceId : deviceIds) {
            InputDevice device = InputDevice.getDevice(deviceId);
            if (device != null && isOurBluetoothDevice(device)) {
                bluetoothDeviceId = deviceId;
                break;
            }
        }
    }

    private boolean isOurBluetoothDevice(InputDevice device) {
        // 通过设备名称识别蓝牙手控板
        return device.getName().contains("K24-01 Pedal");
    }

    private void simulateTap(float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and up share the same down time, and the up event is stamped 100 ms later, so the
        // pair is delivered through dispatchTouchEvent as one short tap at a single point.
        long eventTime = SystemClock.uptimeMillis();
        MotionEvent downEvent = MotionEvent.obtain(now, eventTime, MotionEvent.ACTION_DOWN, x, y, 0);
        dispatchTouchEvent(downEvent);
        downEvent.recycle();

        MotionEvent upEvent = MotionEvent.obtain(now, eventTime + 100, MotionEvent.ACTION_UP, x, y, 0);
        dispatchTouchEvent(upEvent);
        upEvent.recycle();
    }

}
