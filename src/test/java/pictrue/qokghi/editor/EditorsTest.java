package pictrue.qokghi.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.widget.EditText;

import com.real.time.camera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import pictrue.qokghi.editor.activity.PsGraffitiActivity;
import pictrue.qokghi.editor.activity.PsMosaicActivity;
import pictrue.qokghi.editor.activity.PsTxtActivity;
import pictrue.qokghi.editor.view.PictureView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorsTest {
    private Bitmap original;

    private <T extends Activity> T open(Class<T> editor, File picture) {
        original = BitmapFactory.decodeFile(picture.getPath());
        T activity = Robolectric.buildActivity(editor, new Intent().putExtra("path", picture.getPath())).setup().get();
        Screens.idle(100);
        return activity;
    }

    /** A touch on the picture at this pixel of it. */
    static void touch(Activity activity, int action, float x, float y) {
        PictureView view = activity.findViewById(R.id.picture);
        float[] point = {x, y};
        view.getImageMatrix().mapPoints(point);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, point[0], point[1], 0));
    }

    static void stroke(Activity activity, float fromX, float toX, float y) {
        touch(activity, MotionEvent.ACTION_DOWN, fromX, y);
        touch(activity, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y);
        touch(activity, MotionEvent.ACTION_UP, toX, y);
    }

    /** Saves with the sure button; answers the box of the pixels that changed (null for none). */
    private Rect saveAndCompare(Activity activity) {
        Screens.click(activity.findViewById(R.id.top_bar_right_image));
        assertTrue(activity.isFinishing());
        Bitmap saved = BitmapFactory.decodeFile(Screens.saved()[0].getPath());
        Rect changed = null;
        for (int x = 0; x < saved.getWidth(); x++) {
            for (int y = 0; y < saved.getHeight(); y++) {
                if (saved.getPixel(x, y) != original.getPixel(x, y)) {
                    changed = changed == null ? new Rect(x, y, x + 1, y + 1) : changed;
                    changed.union(x, y);
                }
            }
        }
        return changed;
    }

    @Test
    public void graffitiDrawsWhereTheFingerWent() throws Exception {
        Activity activity = open(PsGraffitiActivity.class, Screens.picture(Color.GREEN));
        stroke(activity, 5, 15, 15);
        Rect changed = saveAndCompare(activity);
        assertTrue(changed.contains(10, 15));
        assertTrue(new Rect(2, 12, 19, 19).contains(changed));
    }

    @Test
    public void mosaicCoversOnlyWhereTheFingerWent() throws Exception {
        Activity activity = open(PsMosaicActivity.class, Screens.picture(Color.GREEN, Color.BLUE));
        stroke(activity, 10, 20, 15);
        Rect changed = saveAndCompare(activity);
        assertTrue(changed.contains(15, 15));
        assertTrue(new Rect(3, 8, 28, 23).contains(changed));
    }

    @Test
    public void textGoesWhereTappedAndEmptyTextAddsNothing() throws Exception {
        Activity activity = open(PsTxtActivity.class, Screens.picture(Color.BLUE));
        touch(activity, MotionEvent.ACTION_UP, 5, 25);
        ((EditText) activity.findViewById(R.id.edit_text)).setText("Hi");
        touch(activity, MotionEvent.ACTION_UP, 20, 25);
        Rect changed = saveAndCompare(activity);
        assertTrue(new Rect(19, 18, 32, 27).contains(changed));
        assertEquals(Screens.saved().length, 1);

        Activity empty = open(PsTxtActivity.class, Screens.picture(Color.BLUE));
        touch(empty, MotionEvent.ACTION_UP, 20, 25);
        Screens.saved()[0].delete();
        assertNull(saveAndCompare(empty));
    }
}
