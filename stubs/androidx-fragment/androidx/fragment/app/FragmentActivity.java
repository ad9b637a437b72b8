// Stand-in for androidx.fragment's FragmentActivity, which no registry here serves: a platform
// Activity whose "support" fragment manager is the platform FragmentManager, the one that the
// stand-in DialogFragment shows itself through.
package androidx.fragment.app;

import android.app.Activity;
import android.app.FragmentManager;

public class FragmentActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
