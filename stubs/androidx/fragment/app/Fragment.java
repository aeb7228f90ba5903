/*
 * A small stand-in written for this project for androidx.fragment.app.Fragment.
 * FragmentManager drives it: onAttach, onCreate, onCreateView into its container, onViewCreated,
 * then onResume/onPause with the host, and onDestroy, onDetach when the host is destroyed.
 * getActivity() and getContext() give the host from onAttach until onDetach.
 */
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentActivity mHost;
    private Bundle mArguments;

    public Fragment() {
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    public final FragmentActivity getActivity() {
        return mHost;
    }

    public Context getContext() {
        return mHost;
    }

    public void startActivity(Intent intent) {
        // When detached, mHost is null and this throws NullPointerException; the real class throws
        // IllegalStateException.
        mHost.startActivity(intent);
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }
}
