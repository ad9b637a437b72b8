// Stand-in for androidx.fragment's DialogFragment, which no registry here serves: the platform's
// own android.app.DialogFragment under the androidx name, so the app's dialogs build and run.
package androidx.fragment.app;

public class DialogFragment extends android.app.DialogFragment {
}
