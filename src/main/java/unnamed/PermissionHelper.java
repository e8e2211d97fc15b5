/*
 * Checks write access to external storage and reports the outcome through a PermissionCallback.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

public class PermissionHelper {

    public static void requestPermission(Activity activity, PermissionCallback callback) {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (ActivityCompat.checkSelfPermission(activity, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted();
        } else {
            // When access is missing, the system request starts and onDenied runs at once without
            // waiting for the answer, which later reaches the activity's
            // onRequestPermissionsResult with request code 1.
            ActivityCompat.requestPermissions(activity, permissions, 1);
            callback.onDenied();
        }
    }
}
