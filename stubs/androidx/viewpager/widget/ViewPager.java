/*
 * A small stand-in written for this project for androidx.viewpager.widget.ViewPager.
 * A view (inflatable from a layout) that shows one page of its adapter at a time, without
 * swiping: setAdapter shows page 0, setCurrentItem shows another. Each page is made the first
 * time it is shown, in a frame of its own; the frames of the other pages are hidden.
 */
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    private PagerAdapter mAdapter;
    private FrameLayout[] mPages;
    private Object[] mItems;
    private int mCurItem;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        removeAllViews();
        mAdapter = adapter;
        mPages = new FrameLayout[adapter.getCount()];
        mItems = new Object[adapter.getCount()];
        setCurrentItem(0);
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public void setCurrentItem(int item) {
        // An out-of-range index throws here; the real ViewPager clamps it to the first or last
        // page.
        if (mPages[item] == null) {
            mPages[item] = new FrameLayout(getContext());
            addView(mPages[item], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mItems[item] = mAdapter.instantiateItem(mPages[item], item);
        }
        mCurItem = item;
        for (int i = 0; i < mPages.length; i++) {
            if (mPages[i] != null) {
                mPages[i].setVisibility(i == item ? View.VISIBLE : View.GONE);
            }
        }
        mAdapter.setPrimaryItem(this, item, mItems[item]);
    }

    public int getCurrentItem() {
        return mCurItem;
    }
}
