// Stands in for androidx.profileinstaller.DeviceProfileWriter (profileinstaller is not served here):
// only the static result hook that androidx.profileinstaller.a_2 runs.
package androidx.profileinstaller;

import android.util.Log;

public class DeviceProfileWriter {
    /** Reports a result code and its data, as the library's logging diagnostics callback does. */
    public static void a(DeviceProfileWriter writer, int code, Object data) {
        Log.d("ProfileInstaller", "result " + code + ": " + data);
    }
}
