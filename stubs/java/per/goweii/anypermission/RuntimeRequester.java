// Stand-in for AnyPermission (per.goweii.anypermission.RuntimeRequester); written from this app's callers.
package per.goweii.anypermission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Asks for runtime permissions and reports to a RequestListener: at once when all are already
 * granted, otherwise after the system answer (through a headless fragment of a FragmentActivity),
 * or when the screen forwards onActivityResult after a trip to the settings.
 */
public class RuntimeRequester {

    private static final String TAG = "per.goweii.anypermission.RuntimeRequester";

    private final RequestListener mListener;
    private final Context mContext;
    private final int mRequestCode;
    private final String[] mPermissions;

    public RuntimeRequester(RequestListener listener, Context context, int requestCode, String... permissions) {
        mListener = listener;
        mContext = context;
        mRequestCode = requestCode;
        mPermissions = permissions;
    }

    public RuntimeRequester request() {
        if (isGranted()) {
            mListener.onSuccess();
        } else if (mContext instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
            RequestFragment fragment = new RequestFragment();
            fragment.mRequester = this;
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
            fragment.requestPermissions(mPermissions, mRequestCode);
        } else {
            if (mContext instanceof Activity) {
                ((Activity) mContext).requestPermissions(mPermissions, mRequestCode);
            }
            mListener.onFailed();
        }
        return this;
    }

    /** Checks again after the screen comes back with this request code. */
    public void onActivityResult(int requestCode) {
        if (requestCode == mRequestCode) {
            report();
        }
    }

    private void report() {
        if (isGranted()) {
            mListener.onSuccess();
        } else {
            mListener.onFailed();
        }
    }

    private boolean isGranted() {
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Receives the system answer for one request, then removes itself. */
    public static class RequestFragment extends Fragment {

        RuntimeRequester mRequester;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            RuntimeRequester requester = mRequester;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (requester != null && requestCode == requester.mRequestCode) {
                requester.report();
            }
        }
    }
}
