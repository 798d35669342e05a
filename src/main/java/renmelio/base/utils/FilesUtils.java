package renmelio.base.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Paths for the conference logs and files.
 */
public class FilesUtils
{
    public static boolean isExternalStorageWritable()
    {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** A folder under the app's private external files of the given type, made if missing. */
    public static String getPrivateAlbumStorageFilesDir(Context context, String type, String name)
    {
        File dir = new File(context.getExternalFilesDir(type), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** A folder under the app's internal files, made if missing. */
    public static String getInternalFilesDir(Context context, String sub)
    {
        File dir = new File(context.getFilesDir(), sub);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
