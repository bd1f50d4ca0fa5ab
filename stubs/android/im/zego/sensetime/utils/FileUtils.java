// Stand-in for the ZEGO/SenseTime demo helper im.zego.sensetime.utils.FileUtils: copies the effect
// files that ship in the app's assets (one folder each: stickers, makeups, styles, models) into the
// app's files folder, where the effect engine reads them by path.
package im.zego.sensetime.utils;

import android.content.Context;
import android.util.Log;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    private static final String TAG = "FileUtils";

    /** The face and body model that the human-action detector loads from the assets. */
    public static String getActionModelName() {
        return "models/M_SenseME_Face_Video.model";
    }

    /** Where the asset at relativePath ("folder/file") is copied to. */
    public static String getFilePath(Context context, String relativePath) {
        return new File(rootDir(context), relativePath).getAbsolutePath();
    }

    /** Copies assets/folder/fileName unless the copy is already there; true when the copy exists. */
    public static boolean copyFileIfNeed(Context context, String fileName, String folder) {
        File target = new File(getFilePath(context, folder + File.separator + fileName));
        if (target.exists() && target.length() > 0) return true;
        File parent = target.getParentFile();
        if (parent != null) parent.mkdirs();
        try (InputStream in = context.getAssets().open(folder + File.separator + fileName);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return true;
        } catch (IOException e) {
            Log.w(TAG, "copy " + folder + File.separator + fileName + ": " + e);
            target.delete();
            return false;
        }
    }

    public static void copyStickerFiles(Context context, String folder) {
        copyFolder(context, folder);
    }

    public static void copyModelsFiles(Context context, String folder) {
        copyFolder(context, folder);
    }

    private static void copyFolder(Context context, String folder) {
        String[] names;
        try {
            names = context.getAssets().list(folder);
        } catch (IOException e) {
            return;
        }
        if (names == null) return;
        for (String name : names) copyFileIfNeed(context, name, folder);
    }

    private static File rootDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }
}
