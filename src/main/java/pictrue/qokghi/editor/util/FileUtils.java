package pictrue.qokghi.editor.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import pictrue.qokghi.editor.App;

public class FileUtils {
    /** The picture that the filter editor hands to PsAdjustActivity, and takes back from it. */
    public static Bitmap pictureBitmap;

    /** The text of a file shipped in assets, or null where it cannot be read. */
    public static String readText(String path) {
        try (InputStream in = App.getContext().getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            return null;
        }
    }
}
