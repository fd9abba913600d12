/*
 * Shows a single shared progress dialog fragment. showDialog creates the fragment on first use,
 * removes it from whatever manager holds it, and then shows it on the given manager. dismiss hides
 * it, and the showMessage variants show it on the top activity taken from ActivityStack.
 */
package app.util;

import android.support.v4.app.FragmentManager;

import com.gartarex.ksbk.baseprojectlib.UI.NetProgressFragment;

public class LoadingDialog {
    private static NetProgressFragment dialog;

    public static void dismiss() {
        if (dialog == null) {
            return;
        }
        dialog.dismiss();
    }

    public static void showDialog(FragmentManager manager, String message, boolean canBack) {
        if (dialog == null) {
            dialog = new NetProgressFragment();
        }
        // For a dialog that is already added, its old manager is read before dismiss() is called,
        // then executePendingTransactions() runs on that manager.
        if (dialog.isAdded()) {
            FragmentManager oldManager = dialog.getFragmentManager();
            dialog.dismiss();
            // Flushing the removal now lets the same instance be added again by the show call just
            // below.
            oldManager.executePendingTransactions();
        }
        dialog.show(manager, "net_dialog_fragment", message);
        // The show is executed at once so the fragment is added before setCancelable is applied.
        manager.executePendingTransactions();
        dialog.setCancelable(canBack);
    }

    public static void showMessage(String message) {
        // Requires a non-empty ActivityStack, since getTopActivity returns null otherwise.
        showDialog(ActivityStack.getInstance().getTopActivity().getSupportFragmentManager(), message, true);
    }

    public static void showMessage(String message, boolean canBack) {
        showDialog(ActivityStack.getInstance().getTopActivity().getSupportFragmentManager(), message, canBack);
    }
}
