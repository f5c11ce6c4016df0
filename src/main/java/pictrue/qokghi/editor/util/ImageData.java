package pictrue.qokghi.editor.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import pictrue.qokghi.editor.App;

public class ImageData {
    private static final int COUNT = 99;

    /** The addresses of the pictures that the 滤镜相机 page shows: drawables home_01 to home_99. */
    public static List<String> getImages() {
        List<String> images = new ArrayList<>();
        for (int i = 1; i <= COUNT; i++) {
            images.add(String.format(Locale.ROOT, "android.resource://%s/drawable/home_%02d", App.getContext().getPackageName(), i));
        }
        return images;
    }
}
