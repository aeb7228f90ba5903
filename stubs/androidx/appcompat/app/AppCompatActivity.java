/*
 * A small stand-in written for this project for androidx.appcompat.app.AppCompatActivity.
 * The app uses none of AppCompat's own features (action bar, delegate, themes); this class only
 * keeps the real hierarchy, AppCompatActivity -> FragmentActivity -> android.app.Activity.
 */
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
