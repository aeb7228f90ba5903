/*
 * A small stand-in written for this project for androidx.viewpager.widget.PagerAdapter.
 * ViewPager asks it for the number of pages, makes each page once into that page's container
 * with instantiateItem, and tells it which page is shown with setPrimaryItem. TabLayout takes
 * the tab titles from getPageTitle.
 */
package androidx.viewpager.widget;

import android.view.ViewGroup;

public abstract class PagerAdapter {

    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup container, int position);

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }
}
