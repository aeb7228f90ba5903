/*
 * A small stand-in written for this project for androidx.fragment.app.FragmentManager.
 * It has no transactions: FragmentPagerAdapter adds a fragment to it, which attaches the
 * fragment to the host, creates it and its view inside the given container, and resumes it at
 * once when the host is already resumed. It then follows the host's resume, pause and destroy.
 */
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManager {
    private final FragmentActivity mHost;
    private final ArrayList<Fragment> mAdded = new ArrayList<>();
    private boolean mResumed;

    FragmentManager(FragmentActivity host) {
        mHost = host;
    }

    /**
     * This does nothing here; the real method turns on the library's debug logging.
     */
    public static void enableDebugLogging(boolean enabled) {
    }

    void addFragment(Fragment fragment, ViewGroup container) {
        fragment.mHost = mHost;
        fragment.onAttach(mHost);
        fragment.onCreate(null);
        View view = fragment.onCreateView(mHost.getLayoutInflater(), container, null);
        if (view != null) {
            container.addView(view);
            fragment.onViewCreated(view, null);
        }
        mAdded.add(fragment);
        if (mResumed) {
            fragment.onResume();
        }
    }

    void dispatchResume() {
        mResumed = true;
        for (Fragment fragment : new ArrayList<>(mAdded)) {
            fragment.onResume();
        }
    }

    void dispatchPause() {
        mResumed = false;
        for (Fragment fragment : new ArrayList<>(mAdded)) {
            fragment.onPause();
        }
    }

    void dispatchDestroy() {
        for (Fragment fragment : new ArrayList<>(mAdded)) {
            fragment.onDestroy();
            fragment.onDetach();
            fragment.mHost = null;
        }
        mAdded.clear();
    }
}
