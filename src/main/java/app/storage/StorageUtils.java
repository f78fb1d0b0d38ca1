/*
 * Chooses a folder for downloads by trying candidates in order and returning the first that passes
 * a write test: Vskit_Downlaoder under the external storage root, Vskit_Downlaoder inside the
 * public Downloads folder, then the public Downloads folder itself. Each attempt has its own
 * catch, so an exception just moves on to the next candidate. canWriteTo judges a folder by
 * creating a hidden marker file .testW.tst in it, making the folder first when needed, and leaves
 * the marker in place.
 */
package app.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;

public class StorageUtils {
    public static File getDownloadDir(Context context) {
        // 1
        try {
            Method[] volumeMethods = Environment.class.getDeclaredMethods();
            for (Method method : volumeMethods) {
                if ("getExternalStorageDirectory".equals(method.getName())) {
                }
            }
            String externalStorageState = Environment
                    .getExternalStorageState();
            File targetDir = null;
            if (Environment.MEDIA_MOUNTED.equals(externalStorageState)) {
                targetDir = new File(Environment.getExternalStorageDirectory(),
                        "Vskit_Downlaoder");
            } else {
                targetDir = new File(Environment.getExternalStorageDirectory(),
                        "Vskit_Downlaoder");
            }
            // With cleanup true, canWriteTo may delete a plain file that occupies this path so the
            // folder can be created.
            if (canWriteTo(targetDir,true)) {
                String path = targetDir.getAbsolutePath();
                return targetDir;
            }
        } catch (Exception e) {
        }
// 2
        try {
            File targetDir = new File(
                    Environment
                            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    "Vskit_Downlaoder");
            if (canWriteTo(targetDir,true)) {
                return targetDir;
            }
        } catch (Exception skip) {
        }
// 3
        try {
            File targetDir = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // With cleanup false, a non-folder at the shared Downloads path is never deleted.
            if (canWriteTo(targetDir,false)) {
                String path = targetDir.getAbsolutePath();
                return targetDir;
            }
        } catch (Exception e) {
        }
// 4
        File targetDir = context.getExternalFilesDir(null);
        // Last resort is the app-specific external folder, used without a write test; it is null
        // while external storage is unavailable, and then the app's internal folder is used.
        if (targetDir == null) {
            targetDir = context.getFilesDir();
        }
        String path = targetDir.getAbsolutePath();
        return targetDir;
    }
    public static boolean canWriteTo(File dir, boolean cleanup) {
// kann man in ein existierendes File schreiben
        File testing = new File(dir, ".testW.tst");
        // Once the marker exists, later calls return true at once without writing again.
        if (testing.exists()) {
            return true;
        }

        // An existing folder passes only if the marker can be created now; an IOException fails
        // it.
        if (dir.exists()) {
            if (dir.isDirectory()) {
                try {
// also los, testen
                    if (testing.createNewFile()) {
// jepp, man kann
                        return true;
                    }
                } catch (IOException expected) {
                    return false;
                }
            } else {
// das File ist kein Directory, jetzt wird es ernst
                if (cleanup) {
                    // With the file gone the path is free, so the mkdir below can create the
                    // folder.
                    dir.delete();
                }
            }
        }

        // mkdir creates only the last level, so the parent must already exist. An existing folder
        // whose marker could not be created also ends here and returns false.
        if (!dir.exists() && dir.mkdir()) {

            try {
                boolean result = testing.createNewFile();
                return result;
            } catch (IOException e) {
                e.printStackTrace();
// immerhin hatten wir mit mkdir Erfolg
                return false;
            }
        }
        return false;
    }
}
