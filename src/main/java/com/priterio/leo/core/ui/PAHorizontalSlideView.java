/*
 * Horizontal scroll view that slides a menu into view beside a full-width content view. initViews
 * must run first. It fills the single child container with the content at index 0, sized to the
 * display width, and the menu at index 1, 44 dp narrower. showMenu scrolls right by the menu's
 * measured width and hideMenu scrolls back to 0, and both track menuShown. setContentSideView
 * swaps the content at index 0 and hides the menu.
 */
package com.priterio.leo.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import com.priterio.leo.core.Logger;
import com.priterio.leo.core.PAMainActivity;

import java.util.ArrayList;
import java.util.List;

public class PAHorizontalSlideView extends HorizontalScrollView
{

    public boolean slideEnabled = false;
    View menuView;
    float touchStartX = -1f;

    /**
     * Set by onInterceptTouchEvent when it claims a touch while the view is scrolled.
     */
    boolean edgeTouched = false;

    boolean menuShown = false;

    /**
     * Decides interception for touches that the scrolled-edge rule does not claim.
     */
    private GestureDetector gestureDetector = new GestureDetector(new HorizontalSlideGestureListener(this));

    public PAHorizontalSlideView(Context context)
    {
        super(context);
        init(context);
    }

    public PAHorizontalSlideView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public PAHorizontalSlideView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    private List leftViews = new ArrayList();
    private List rightViews = new ArrayList();

    public void destroy()
    {
        this.rightViews.clear();
        this.leftViews.clear();
    }

    public void hideMenu()
    {

        this.menuShown = false;
        this.smoothScrollTo(0, 0);
    }

    void init(Context context)
    {
        this.setHorizontalFadingEdgeEnabled(false);
        this.setVerticalFadingEdgeEnabled(false);
        this.setOnTouchListener(new SlideTouchListener(this));
    }

    public void initViews(View[] views)
    {
        Logger.print("PAHorizontalSlideView.initViews()");
        // Assumes the scroll view's only child is a ViewGroup that holds the content and the menu.
        ViewGroup container = (ViewGroup) getChildAt(0);

        // views needs at least two entries: index 0 is the content and index 1 the menu.
        this.menuView = views[1];
        Display display = PAMainActivity.getInstance().getWindowManager().getDefaultDisplay();

        // Clearing first lets initViews run again without stacking duplicate children.
        if(container.getChildCount()>0)
        {
        	container.removeAllViews();	
        }

        views[0].setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), FrameLayout.LayoutParams.FILL_PARENT));
        // Example: on a 1080 px display with dpToPx(44) = 132, the content is 1080 px wide and the
        // menu 948 px.
        menuView.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth() - PAMainActivity.getInstance().dpToPx(44), FrameLayout.LayoutParams.FILL_PARENT));

        // remove the view if exist in other group
        if (views[0].getParent() != null && views[0].getParent() instanceof ViewGroup)
        {
            ((ViewGroup) views[0].getParent()).removeView(views[0]);
        }
        
        // The content was detached from any earlier parent above, because addView throws if a view
        // already has a parent.
        container.addView(views[0], 0);
        container.addView(menuView, 1);

    }

    public boolean isShowMenu()
    {
        return menuShown;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        // The base call still runs so the scroll view keeps its drag tracking, but its return
        // value is discarded.
        super.onInterceptTouchEvent(event);

        // while scrolled, take over touches up to 20px past the content width
        if (event.getX() <= PAMainActivity.getInstance().getContentSize().x + 20 && this.getScrollX() > 0)
        {
            edgeTouched = true;
            return true;
        }

        return gestureDetector.onTouchEvent(event);
    }

    public void setContentSideView(View newView)
    {
        Logger.print("PAHorizontalSlideView.setContentSideView()");
        ViewGroup container = (ViewGroup) getChildAt(0);

        Display display = PAMainActivity.getInstance().getWindowManager().getDefaultDisplay();

        // Relies on initViews having filled the container; removing index 0 and re-adding there
        // keeps the menu at index 1.
        container.removeViewAt(0);
        
        newView.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), FrameLayout.LayoutParams.FILL_PARENT));
        
        // remove the view if exist in other group
        if (newView.getParent() != null && newView.getParent() instanceof ViewGroup)
        {
            ((ViewGroup) newView.getParent()).removeView(newView);
        }
        
        container.addView(newView, 0);

        // Scrolling back to 0 brings the new content into view.
        this.hideMenu();
    }

    public void showMenu()
    {
        // Uses the measured width, so the menu must have been measured; before that the width is 0
        // and nothing moves.
        this.smoothScrollTo(this.menuView.getMeasuredWidth(), 0);
        this.menuShown = true;
    }
}
