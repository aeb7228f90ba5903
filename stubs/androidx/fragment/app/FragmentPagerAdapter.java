/*
 * A small stand-in written for this project for androidx.fragment.app.FragmentPagerAdapter.
 * Each page is the fragment getItem returns, added through the FragmentManager into the page's
 * container the first time the pager shows that page. The fragment of the shown page gets
 * setUserVisibleHint(true) and the one it replaces setUserVisibleHint(false).
 */
package androidx.fragment.app;

import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager mFragmentManager;
    private Fragment mCurrentPrimaryItem;

    public FragmentPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // This always calls getItem; the real adapter reuses a fragment already added for the
        // page.
        Fragment fragment = getItem(position);
        mFragmentManager.addFragment(fragment, container);
        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setUserVisibleHint(true);
            mCurrentPrimaryItem = fragment;
        }
    }
}
