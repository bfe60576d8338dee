// Stand-in for Play services' GoogleApiAvailability (shrunk name): looks the Play services package up in the
// PackageManager and explains a missing or disabled one in a dialog; see README.
package r5;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

public class e {
    public static final String PACKAGE = "com.google.android.gms";
    public static final e d = new e();

    /** 0 when Play services is installed and enabled, 3 when disabled, 1 when missing. */
    public int c(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(PACKAGE, 0);
            return info.enabled ? 0 : 3;
        } catch (PackageManager.NameNotFoundException ex) {
            return 1;
        }
    }

    public Dialog e(final Activity activity, int errorCode, final int requestCode, DialogInterface.OnCancelListener cancelListener) {
        String message;
        String button = null;
        final Intent fix;
        switch (errorCode) {
            case 1:
                message = "This app won't run without Google Play services, which are missing from your device.";
                button = "Install";
                fix = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE));
                break;
            case 2:
                message = "This app won't run unless you update Google Play services.";
                button = "Update";
                fix = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE));
                break;
            case 3:
                message = "This app won't work unless you enable Google Play services.";
                button = "Enable";
                fix = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + PACKAGE));
                break;
            default:
                message = "Google Play services is not available on this device (error " + errorCode + ").";
                fix = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("Google Play services")
                .setMessage(message)
                .setOnCancelListener(cancelListener);
        if (fix != null) {
            builder.setPositiveButton(button, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        activity.startActivityForResult(fix, requestCode);
                    } catch (android.content.ActivityNotFoundException ex) {
                        dialog.dismiss();
                    }
                }
            });
        }
        return builder.create();
    }
}
