/*
 * Runs one of several deferred actions chosen by kind, with each branch casting the same target to
 * a different type. A kind paired with the wrong target fails with ClassCastException when run.
 * Kind 11 and any kind above 13 fall to the default branch. Kind 7 repeats itself by passing this
 * same instance to k0_2.m until its stop condition clears s.
 */
package alan.angp.gtp;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.w1_2;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.lifecycle.f0_2;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.WeakHashMap;

import l0.d1_2;
import l0.k0_2;

public final class ScheduledTask implements Runnable
{
    public final int kind;
    public final Object target;

    public ScheduledTask(int kind, Object target)
    {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run()
    {
        switch(this.kind)
        {
            case 0:
                ((GTPMenuActivity) this.target).exitPending = false;
                break;
            case 1:
                try
                {
                    ComponentActivity.access$001((ComponentActivity) this.target);
                }
                catch (IllegalStateException e)
                {
                    // Only this exact message is swallowed. Any other IllegalStateException, or
                    // this one with different text, is rethrown.
                    if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState"))
                    {
                        throw e;
                    }
                    break;
                }
                break;
            case 2:
                g.h_2 drawable = (g.h_2) this.target;
                drawable.a(true);
                // invalidateSelf follows a(true) so the target is redrawn after that call.
                drawable.invalidateSelf();
                break;
            case 3:
                w1_2 listView = (w1_2) this.target;
                listView.p = null;
                listView.drawableStateChanged();
                break;
            case 4:
                ActionMenuView actionMenuView = ((Toolbar) this.target).e;
                // A null menu view or a null presenter makes this kind a no-op.
                if (actionMenuView != null)
                {
                    androidx.appcompat.widget.n_2 presenter = actionMenuView.x;
                    if (presenter != null) {
                        presenter.n();
                        break;
                    }
                }
                break;
            case 5:
                ((Carousel) this.target).s.setProgress(0f);
                throw null;
            case 6:
                ((MotionLayout) this.target).y0.a();
                break;
            case 7:
                p0.h_2 itemTouchHelper = (p0.h_2) this.target;
                if(itemTouchHelper.s)
                {
                    p0.a_2 scroller=itemTouchHelper.e;
                    // When q is set, this is the first run: e and f take the current time, g
                    // becomes -1 and h 0.5, and q is cleared so this happens once per start.
                    if(itemTouchHelper.q)
                    {
                        itemTouchHelper.q=false;
                        long startTime = scroller.e = AnimationUtils.currentAnimationTimeMillis();
                        scroller.g = -1L;
                        scroller.f = startTime;
                        scroller.h = 0.5f;
                    }
                    // g is -1 after the reset above, so finished stays false until g is positive
                    // and the clock has passed g plus i.
                    boolean finished = scroller.g > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.g + scroller.i;
                    if(!finished && itemTouchHelper.f())
                    {
                        // When r is set, one action-3 event at (0,0) is sent to g before scrolling
                        // and then recycled, and r is cleared.
                        if(itemTouchHelper.r)
                        {
                            itemTouchHelper.r=false;
                            long bl = SystemClock.uptimeMillis();
                            MotionEvent emptyEvent = MotionEvent.obtain(bl, bl, 3, 0.0f, 0.0f, 0);
                            itemTouchHelper.g.onTouchEvent(emptyEvent);
                            emptyEvent.recycle();
                        }
                        // f is zero only if the set-up above never ran, so no delta is computed
                        // from time zero.
                        if(scroller.f == 0L)
                        {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentTime = AnimationUtils.currentAnimationTimeMillis();
                        float value = scroller.a(currentTime);
                        long elapsed = currentTime - scroller.f;
                        scroller.f = currentTime;
                        // 4v - 4v² is 0 at v of 0 and 1 and peaks at 1 when v is 0.5. For example,
                        // v of 0.25 gives 0.75, so 16 ms elapsed gives 12 times d before
                        // truncating to int.
                        int delta = (int) (elapsed * (value * 4.0f + -4.0f * value * value) * scroller.d);
                        p0.i_2.b(itemTouchHelper.u, delta);
                        WeakHashMap viewMap = d1_2.a;
                        k0_2.m(itemTouchHelper.g, this);
                    }
                    else
                    {
                        // Clearing s ends the repetition. The outer check then skips all work
                        // until s is set again.
                        itemTouchHelper.s=false;
                    }
                }
                break;
            case 8:
                ((r0.f_2) this.target).p(0);
                break;
            case 9:
                s0.f_2 drawerLayoutCompatImpl = (s0.f_2) this.target;
                int edgeSize = drawerLayoutCompatImpl.e.o;
                int gravity = drawerLayoutCompatImpl.d;
                // For gravity 3 the d(3) view is aimed at edgeSize minus its width, so width 300
                // and edge 20 give -280. Otherwise the d(5) view is aimed at the container width
                // minus edgeSize.
                boolean leftEdge = gravity == 3;
                View view;
                int targetLeft;
                if(leftEdge) {
                    view = drawerLayoutCompatImpl.g.d(3);
                    targetLeft = (view != null ? -view.getWidth() : 0) + edgeSize;
                } else {
                    view = drawerLayoutCompatImpl.g.d(5);
                    targetLeft = drawerLayoutCompatImpl.g.getWidth() - edgeSize;
                }
                if(view!=null){
                    // Stops when the view already sits at or inside targetLeft. A left view at
                    // -300 against -280 does not stop.
                    if((!leftEdge||view.getLeft()>=targetLeft)
                    &&(leftEdge||view.getLeft()<=targetLeft)){
                        break;
                    }
                    if(drawerLayoutCompatImpl.g.g(view)!=0){
                        break;
                    }
                    s0.d_2 layoutParams=(s0.d_2) view.getLayoutParams();
                    // Moves the view to targetLeft through e.s, keeping its top, and marks c on
                    // its layout params.
                    drawerLayoutCompatImpl.e.s(view, targetLeft, view.getTop());
                    layoutParams.c=true;
                    drawerLayoutCompatImpl.g.invalidate();

                    // The view of the opposite gravity, if any, is then passed to b.
                    view=drawerLayoutCompatImpl.g.d(gravity == 3 ? 5 : 3);
                    if(view!=null){
                        drawerLayoutCompatImpl.g.b(view);
                    }
                    // The v flag lets the action-3 event reach every child only once, since v is
                    // set after the loop.
                    if(drawerLayoutCompatImpl.g.v){
                        break;
                    }
                    long eventTime=SystemClock.uptimeMillis();
                    MotionEvent emptyEvent = MotionEvent.obtain(eventTime, eventTime, 3, 0.0f, 0.0f, 0);
                    int childCount = drawerLayoutCompatImpl.g.getChildCount();
                    for (int i=0; i < childCount; i++) {
                        drawerLayoutCompatImpl.g.getChildAt(i).dispatchTouchEvent(emptyEvent);
                    }
                    emptyEvent.recycle();
                    drawerLayoutCompatImpl.g.v=true;
                }
                break;
            case 10:
                TargetChecks.check(this.target);
                SystemClock.uptimeMillis();
                throw null;
            case 12:
                f0_2 lifecycleOwner = (f0_2) this.target;
                int activeCount = lifecycleOwner.f;
                androidx.lifecycle.v_2 registry = lifecycleOwner.j;
                // ON_PAUSE is dispatched first and sets g, so the ON_STOP check can fire in the
                // same run. ON_STOP needs both e at zero and g set.
                if(activeCount==0){
                    lifecycleOwner.g=true;
                    registry.e(androidx.lifecycle.m_2.ON_PAUSE);
                }
                if(lifecycleOwner.e==0&&lifecycleOwner.g){
                    registry.e(androidx.lifecycle.m_2.ON_STOP);
                    lifecycleOwner.h=true;
                }
                break;
            case 13:
                ((ViewPager) this.target).setScrollState(0);
                ((ViewPager) this.target).populate();
                break;
            default:
                n1.d_2 settleTask = (n1.d_2) this.target;
                settleTask.c=false;
                // c is cleared first. If M is non-null and M.g() is true, a(b) is called.
                // Otherwise F(b) runs only when L equals 2.
                if(((BottomSheetBehavior)settleTask.e).M != null && ((BottomSheetBehavior)settleTask.e).M.g()){
                    settleTask.a(settleTask.b);
                }else if(((BottomSheetBehavior)settleTask.e).L==2){
                    ((BottomSheetBehavior)settleTask.e).F(settleTask.b);
                }
        }
    }

}
