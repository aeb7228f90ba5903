/*
 * A small stand-in written for this project for androidx.fragment.app.FragmentActivity.
 * It owns the FragmentManager of its fragments and passes its resume, pause and destroy on to
 * them.
 */
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    final FragmentManager mFragments = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    // As in the real class, the fragments resume after the whole onResume of the activity.
    @Override
    protected void onPostResume() {
        super.onPostResume();
        mFragments.dispatchResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFragments.dispatchPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFragments.dispatchDestroy();
    }
}
