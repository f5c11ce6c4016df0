/*
 * Builds one launch intent, drives its activity through Robolectric's setup lifecycle, runs the
 * work queued on the main thread, then lays out and draws the decor view into a bitmap that is
 * saved as PNG. The 720×1280 pixel frame matches the 360×640dp screen at xhdpi, which scales dp by
 * 2.
 */
package pictrue.qokghi.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): opens the manifest's launcher activity, or the activity named by
 * -Dstart (with the string extras of -Dextras=key=value,...), under Robolectric with the
 * stand-ins, and writes a picture of its window to target/start.png. Not a test: surefire runs
 * it only when asked for by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String name = System.getProperty("start", "");
        // Without -Dstart the manifest's launcher entry is used; a name that is given must be a
        // fully qualified class name that Class.forName can load.
        Intent intent = name.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent(context, Class.forName(name));
        // Entries are split on commas, then each on its first '=' only, so -Dextras=a=1,b=x=y
        // gives a="1" and b="x=y"; an entry with no '=' is skipped, and every value is put as a
        // String.
        for (String extra : System.getProperty("extras", "").split(",")) {
            String[] pair = extra.split("=", 2);
            if (pair.length == 2) {
                intent.putExtra(pair[0], pair[1]);
            }
        }
        // Reading the class back from the intent's component lets the launcher path and the
        // -Dstart path share one route to buildActivity.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs tasks that the activity posted during setup, so that their effects appear in the
        // drawn window.
        ShadowLooper.idleMainLooper();
        View window = activity.getWindow().getDecorView();
        // Measure and then layout must come before draw, so that every view has a size and
        // position within the 720×1280 frame.
        window.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 720, 1280);
        Bitmap picture = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The relative path resolves against the working directory, so target must already exist
        // there, or FileOutputStream throws FileNotFoundException.
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect here.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + type.getName() + "; its window is in " + file.getAbsolutePath());
    }
}
