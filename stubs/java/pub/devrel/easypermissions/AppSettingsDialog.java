// Stand-in for EasyPermissions' AppSettingsDialog (pub.devrel.easypermissions.AppSettingsDialog): a dialog
// that explains a denied permission and opens this app's page in the system settings.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AppSettingsDialog {
    private final Activity activity;
    private final String title;
    private final String rationale;

    private AppSettingsDialog(Activity activity, String title, String rationale) {
        this.activity = activity;
        this.title = title;
        this.rationale = rationale;
    }

    public void a() {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(rationale)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static class a {
        private final Activity activity;
        private String title;
        private String rationale;

        public a(Activity activity) {
            this.activity = activity;
        }

        public a b(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public a a(String title) {
            this.title = title;
            return this;
        }

        public AppSettingsDialog a() {
            return new AppSettingsDialog(activity, title, rationale);
        }
    }
}
