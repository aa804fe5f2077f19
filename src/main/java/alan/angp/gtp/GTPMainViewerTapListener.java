/*
 * Turns a tap on one of the viewer's images into paging. A tap in the right half shows the next
 * image and a tap in the left half shows the previous one. At either end a toast is shown instead.
 * All the state lives on the activity and is read and rewritten here, so mListImageView,
 * mListAttacher and positions must share indices before taps arrive.
 */
package alan.angp.gtp;

import android.view.View;
import android.view.animation.TranslateAnimation;

import com.ab.util.AbToastUtil;

import uk.co.senab.photoview.PhotoViewAttacher;

public final class GTPMainViewerTapListener implements PhotoViewAttacher.OnPhotoTapListener
{
    public final GTPMainViewerActivity activity;

    public GTPMainViewerTapListener(GTPMainViewerActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onPhotoTap(final View img, final float x, final float y)
    {
        // The tapped view's id is used as its list index, so ids must run from 0 to size-1 in the
        // same order as mListImageView and mListAttacher.
        this.activity.curImageID = img.getId();
        this.activity.curScale = this.activity.mListAttacher.get(this.activity.curImageID).getScale();
        // The zoom carried to the neighbour is capped at 2.0. A tap at scale 3.5 opens the next
        // image at 2.0, while a tap at 1.2 keeps 1.2.
        if (this.activity.curScale > 2.0F)
        {
            this.activity.curScale = 2.0F;
        }
        // x is the tap's fraction across the image. Exactly 0.5 matches neither side and falls
        // through to the last toast.
        if (x > 0.5 && this.activity.curImageID != this.activity.mListImageView.size() - 1)
        {
            this.activity.curImageID++;

            // curImageID has already moved, so the scale and focal point go to the incoming image.
            this.activity.mListAttacher.get(this.activity.curImageID).setScale(this.activity.curScale, this.activity.focalX, this.activity.focalY, true);

            // The indicator starts from the old curIndex, which is why curIndex is updated only
            // afterwards. With distance 100, moving from 2 to 3 animates from 200 to positions[3].
            this.activity.indicatorAnim = new TranslateAnimation(this.activity.distance * this.activity.curIndex, this.activity.positions[this.activity.curImageID], 0f, 0f);
            this.activity.curIndex = this.activity.curImageID;

            // setFillAfter keeps the bottom line where the 200 ms animation ends.
            this.activity.indicatorAnim.setFillAfter(true);
            this.activity.indicatorAnim.setDuration(200L);
            this.activity.ivBottomLine.startAnimation(this.activity.indicatorAnim);

            img.startAnimation(this.activity.leftOut);
            // The incoming view is made visible before its animation starts, so the animation can
            // be seen.
            this.activity.mListImageView.get(this.activity.curImageID).setVisibility(View.VISIBLE);
            this.activity.mListImageView.get(this.activity.curImageID).startAnimation(this.activity.leftIn);

            img.setVisibility(View.GONE);
        }
        else
        {
            // Mirrors the branch above for the previous image, using the right-hand animations.
            if (x < 0.5 && this.activity.curImageID != 0)
            {
                this.activity.curImageID--;

                this.activity.mListAttacher.get(this.activity.curImageID).setScale(this.activity.curScale, this.activity.focalX, this.activity.focalY, true);

                this.activity.indicatorAnim = new TranslateAnimation(this.activity.distance * this.activity.curIndex, this.activity.positions[this.activity.curImageID], 0f, 0f);
                this.activity.curIndex = this.activity.curImageID;

                this.activity.indicatorAnim.setFillAfter(true);
                this.activity.indicatorAnim.setDuration(200L);
                this.activity.ivBottomLine.startAnimation(this.activity.indicatorAnim);

                img.startAnimation(this.activity.rightOut);
                this.activity.mListImageView.get(this.activity.curImageID).setVisibility(View.VISIBLE);
                this.activity.mListImageView.get(this.activity.curImageID).startAnimation(this.activity.rightIn);

                img.setVisibility(View.GONE);
            }
            else
            {
                // Reached at either end or at x of exactly 0.5. With a single image, taps on both
                // sides land here.
                if (x > 0.5 && this.activity.curImageID == this.activity.mListImageView.size() - 1)
                {
                    AbToastUtil.showToast(this.activity, "\u5df2\u7ecf\u6ca1\u6709\u66f4\u591a\u4e86\uff01");
                }
                else
                {
                    if (x < 0.5 && this.activity.curImageID == 0)
                    {
                        AbToastUtil.showToast(this.activity, "\u5df2\u7ecf\u662f\u7b2c\u4e00\u5f20\u4e86\uff01");
                    }
                    else
                    {
                        AbToastUtil.showToast(this.activity, "( ^_^ )\u4e0d\u9519\u561b\uff01\u4f60\u6233\u4e2d\u4e86\u6211\u7684\u5fc3");
                    }
                }
            }
        }
    }
}
