package app.permissions;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system settings page of this app.
 */
public final class SettingsManager {

    public interface ResultCallback {
        void onResult(boolean granted);
    }

    // Answers true once the settings page was started, false if no activity can show it.
    public void openAppSettings(Context context, ResultCallback callback) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            callback.onResult(true);
        } catch (ActivityNotFoundException e) {
            callback.onResult(false);
        }
    }
}
