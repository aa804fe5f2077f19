/*
 * Receives each downloaded score page image and builds its zoomable view inside the viewer's frame
 * layout. For every response it derives the page index from the request URL and stores the bitmap,
 * the ImageView and a PhotoViewAttacher at that index in the activity's parallel lists. It also
 * wires zoom, tap, double-tap and long-press handlers. Only page 0 stays visible. The loading
 * dialog is removed once no list slot is empty, and any failed page closes the activity.
 */
package alan.angp.gtp;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ab.image.toolbox.ImageLoader;
import com.ab.network.toolbox.VolleyError;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbToastUtil;

import uk.co.senab.photoview.PhotoViewAttacher;

public final class PageImageListener implements ImageLoader.ImageListener {
    public final GTPMainViewerActivity activity;
    public final FrameLayout layout;
    public final FrameLayout.LayoutParams params;

    public PageImageListener(final GTPMainViewerActivity activity, final FrameLayout layout, final FrameLayout.LayoutParams params) {
        super();

        this.activity = activity;
        this.layout = layout;
        this.params = params;
    }

    @Override
    public final void onResponse(final ImageLoader.ImageContainer response, final boolean isImmediate) {
        // An immediate answer without a bitmap means the page is still loading.
        if (response.getBitmap() == null) {
            return;
        }
        final ImageView imgView = new ImageView(activity);
        final String name = response.getRequestUrl();
        // snNum, mBitmap and mAttacher are activity-wide fields that each response overwrites, so
        // after several responses they describe the page that arrived last, not page 0.
        activity.snNum = activity.getLastNumber(name);
        activity.mBitmap = response.getBitmap();
        // List.set replaces an existing slot, so mListBitmap, mListImageView and mListAttacher
        // must already be sized to the page count, usually with null placeholders. An index past
        // the end throws IndexOutOfBoundsException.
        activity.mListBitmap.set(activity.snNum, activity.mBitmap);
        imgView.setImageBitmap(activity.mBitmap);
        // The page index doubles as the view id, which QrImageLongClickListener uses to find this
        // page's bitmap.
        imgView.setId(activity.snNum); // set number

        activity.mListImageView.set(activity.snNum, imgView);
        //下面代码设置指定imageView提供Attacher对象，图片才能进行缩放
        activity.mAttacher = new PhotoViewAttacher(imgView);
        activity.mAttacher.setOnMatrixChangeListener(activity.mMatrixChangeListener);
        activity.mAttacher.setOnPhotoTapListener(activity.mPhotoTapListener);
        activity.mAttacher.setOnDoubleTapListener(new DoubleTapMenuCallback(PageImageListener.this));
        activity.mAttacher.setOnLongClickListener(new QrImageLongClickListener(PageImageListener.this));
        activity.mListAttacher.set(activity.snNum, activity.mAttacher);
        // Visibility depends on the index, not the order of arrival. If page 2 arrives first it is
        // added hidden, and page 0 is shown whenever it lands.
        if (activity.snNum != 0) {
            imgView.setVisibility(View.GONE);
        } // set other image hide

        layout.addView(imgView, params);
        // The dialog closes only after every page has filled its slot. With three pages and the
        // view list [view, null, view], it stays open until the middle page arrives.
        if (!activity.mListImageView.contains(null)) {
            AbDialogUtil.removeDialog(activity);
        }
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        // A failure on any single page shows a toast and finishes the whole activity, even if
        // other pages have already loaded.
        AbToastUtil.showToast(activity, "获取曲谱图片失败！");
        activity.finish();
    }
}
