/*
 * Pages through the local viewer's images when one is tapped. A tap right of centre shows the next
 * image and a tap left of centre the previous one, and the ends produce a toast. Scale, focal
 * point, indices and animations are all shared fields on the activity. The focal point comes from
 * LocalViewerMatrixListener, and the lists must line up by index.
 */
package alan.angp.gtp;

import android.view.View;
import android.view.animation.TranslateAnimation;

import com.ab.util.AbToastUtil;

import uk.co.senab.photoview.PhotoViewAttacher;

public final class LocalViewerPhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener
{
    public final GTPMainViewerFromLocalActivity activity;

    public LocalViewerPhotoTapListener(GTPMainViewerFromLocalActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPhotoTap(final View img, final float x, final float y)
    {
        // The view id is the list index, so ids must be 0 to size-1 in list order.
        this.activity.curImageID = img.getId();
        this.activity.curScale = this.activity.mListAttacher.get(this.activity.curImageID).getScale();
        // The zoom passed on is capped: a scale of 3.5 becomes 2.0, while 1.2 stays 1.2.
        if (this.activity.curScale > 2.0F)
        {
            this.activity.curScale = 2.0F;
        }
        // A tap at exactly 0.5 fits no branch and reaches the final toast.
        if (x > 0.5 && this.activity.curImageID != this.activity.mListImageView.size() - 1)
        {
            this.activity.curImageID++;

            // The index was already advanced, so this zooms the incoming image around the stored
            // focal point.
            this.activity.mListAttacher.get(this.activity.curImageID).setScale(this.activity.curScale, this.activity.focalX, this.activity.focalY, true);

            // The start uses the old curIndex, so the update must come after. With distance 100,
            // going from 2 to 3 animates from 200 to positions[3].
            this.activity.indicatorAnim = new TranslateAnimation(this.activity.distance * this.activity.curIndex, this.activity.positions[this.activity.curImageID], 0f, 0f);
            this.activity.curIndex = this.activity.curImageID;

            // Fill-after leaves the line at its end position once the 200 ms animation finishes.
            this.activity.indicatorAnim.setFillAfter(true);
            this.activity.indicatorAnim.setDuration(200L);
            this.activity.ivBottomLine.startAnimation(this.activity.indicatorAnim);

            img.startAnimation(this.activity.leftOut);
            // The new view is shown before its animation starts, and the old one is hidden
            // afterwards.
            this.activity.mListImageView.get(this.activity.curImageID).setVisibility(View.VISIBLE);
            this.activity.mListImageView.get(this.activity.curImageID).startAnimation(this.activity.leftIn);

            img.setVisibility(View.GONE);
        }
        else
        {
            // Same steps as above toward the previous image, using rightOut and rightIn.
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
                // Reached at either end or at x of 0.5. A one-image list always ends here.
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
