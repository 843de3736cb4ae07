package com.sylarix.androidframe.permission.builder;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.sylarix.androidframe.permission.base.ISettingDialogListener;
import com.sylarix.androidframe.permission.base.OnPermissionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: new PermissionBuilder(activity).setOnPermissionListener(l).build()
 * .request(permissions). Permissions already granted answer at once; the others are asked for
 * through a headless fragment that receives the result.
 */
public class PermissionBuilder {

    public static final int REQUEST_CODE = 0x2b1;
    private static final String FRAGMENT_TAG = "permission_request_fragment";

    private final Activity activity;
    private OnPermissionListener listener;
    private ISettingDialogListener settingDialogListener;
    private int requestCode = REQUEST_CODE;

    public PermissionBuilder(Activity activity) {
        this.activity = activity;
    }

    public PermissionBuilder setOnPermissionListener(OnPermissionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Called instead of onPermissionFailure when a refused permission can no longer be asked for.
     */
    public PermissionBuilder setSettingDialogListener(ISettingDialogListener settingDialogListener) {
        this.settingDialogListener = settingDialogListener;
        return this;
    }

    public PermissionBuilder setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionBuilder build() {
        return this;
    }

    /**
     * Asks for the permissions, given as one array or as groups of arrays. Empty names are skipped.
     */
    public void request(String[]... groups) {
        List<String> missing = new ArrayList<>();
        for (String[] group : groups) {
            if (group == null) {
                continue;
            }
            for (String permission : group) {
                if (permission == null || permission.length() == 0 || missing.contains(permission)) {
                    continue;
                }
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (listener != null) {
                listener.onPermissionSuccessful();
            }
            return;
        }
        FragmentManager manager = activity.getFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.builder = this;
        fragment.permissions = missing.toArray(new String[missing.size()]);
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * Reports the answer: success when all are granted, otherwise the setting dialog (if one was
     * given and a refusal is final) or onPermissionFailure.
     */
    void onResult(String[] permissions, int[] grantResults) {
        boolean allGranted = grantResults.length == permissions.length;
        boolean finalRefusal = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    finalRefusal = true;
                }
            }
        }
        if (allGranted) {
            if (listener != null) {
                listener.onPermissionSuccessful();
            }
        } else if (finalRefusal && settingDialogListener != null) {
            settingDialogListener.showSettingDialog(requestCode);
        } else if (listener != null) {
            listener.onPermissionFailure();
        }
    }

    /**
     * Asks once it is attached, hands the answer to the builder and removes itself.
     */
    public static class RequestFragment extends Fragment {

        PermissionBuilder builder;
        String[] permissions;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (builder == null) {
                // recreated by the system without its request: nothing to ask
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, builder.requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (builder != null && requestCode == builder.requestCode) {
                PermissionBuilder answered = builder;
                builder = null;
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                answered.onResult(permissions, grantResults);
            }
        }
    }
}
