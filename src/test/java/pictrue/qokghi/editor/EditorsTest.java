/*
 * Robolectric tests that drive each picture editor with touches given in picture pixels, press the
 * sure button and compare the saved file with the original pixel by pixel. open decodes the
 * original before the editor starts, and touch maps a picture pixel onto the screen through the
 * PictureView's image matrix. saveAndCompare returns the bounding box of the changed pixels, so
 * each test can bound where its edit landed. The last tests cover the jigsaw of two picked
 * pictures and the edit page that opens every tool.
 */
package pictrue.qokghi.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.real.time.camera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import pictrue.qokghi.editor.activity.JigsawModelActivity;
import pictrue.qokghi.editor.activity.PsCropActivity;
import pictrue.qokghi.editor.activity.PsFilterActivity;
import pictrue.qokghi.editor.activity.PsGraffitiActivity;
import pictrue.qokghi.editor.activity.PsMosaicActivity;
import pictrue.qokghi.editor.activity.PsStickerActivity;
import pictrue.qokghi.editor.activity.PsTxtActivity;
import pictrue.qokghi.editor.fragment.EditFrament;
import pictrue.qokghi.editor.view.PictureView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorsTest {
    /**
     * The picture as it was before editing, set by open and read by saveAndCompare.
     */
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
        // Applies imageMatrix forward, the inverse of PictureView's mapping, so onTouch receives x
        // and y back in picture pixels.
        view.getImageMatrix().mapPoints(point);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, point[0], point[1], 0));
    }

    static void stroke(Activity activity, float fromX, float toX, float y) {
        touch(activity, MotionEvent.ACTION_DOWN, fromX, y);
        // A stroke is a down, one move at the midpoint and an up: for 5 to 15 at y 15, the move
        // lands at (10, 15).
        touch(activity, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y);
        touch(activity, MotionEvent.ACTION_UP, toX, y);
    }

    /** Saves with the sure button; answers the box of the pixels that changed (null for none). */
    private Rect saveAndCompare(Activity activity) {
        Screens.click(activity.findViewById(R.id.top_bar_right_image));
        assertTrue(activity.isFinishing());
        // Reads the first saved file, so a test that saves twice must delete the earlier file
        // first, as the text test does.
        Bitmap saved = BitmapFactory.decodeFile(Screens.saved()[0].getPath());
        Rect changed = null;
        // Both bitmaps must be the same size, since the saved one's bounds index the original.
        for (int x = 0; x < saved.getWidth(); x++) {
            for (int y = 0; y < saved.getHeight(); y++) {
                if (saved.getPixel(x, y) != original.getPixel(x, y)) {
                    Rect pixel = new Rect(x, y, x + 1, y + 1);
                    changed = changed == null ? pixel : changed;
                    // The box grows to cover each differing pixel: changes at (10, 15) and (12,
                    // 16) give Rect(10, 15, 13, 17).
                    changed.union(pixel);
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
        // The midpoint must change, and the brush may spread at most 3 pixels around the line from
        // (5, 15) to (15, 15).
        assertTrue(changed.contains(10, 15));
        assertTrue(new Rect(2, 12, 19, 19).contains(changed));
    }

    @Test
    public void mosaicCoversOnlyWhereTheFingerWent() throws Exception {
        Activity activity = open(PsMosaicActivity.class, Screens.picture(Color.GREEN, Color.BLUE));
        stroke(activity, 10, 20, 15);
        Rect changed = saveAndCompare(activity);
        assertTrue(changed.contains(15, 15));
        // The mosaic may reach past the stroke only within the box from (3, 8) to (28, 23), so
        // blocks away from the path stay untouched.
        assertTrue(new Rect(3, 8, 28, 23).contains(changed));
    }

    @Test
    public void textGoesWhereTappedAndEmptyTextAddsNothing() throws Exception {
        Activity activity = open(PsTxtActivity.class, Screens.picture(Color.BLUE));
        // A tap while the text is empty must add nothing; the only text drawn is at the second
        // tap.
        touch(activity, MotionEvent.ACTION_UP, 5, 25);
        ((EditText) activity.findViewById(R.id.edit_text)).setText("Hi");
        touch(activity, MotionEvent.ACTION_UP, 20, 25);
        Rect changed = saveAndCompare(activity);
        // The drawn "Hi" must lie inside (19, 18)-(32, 27), next to the tap at (20, 25).
        assertTrue(new Rect(19, 18, 32, 27).contains(changed));
        assertEquals(Screens.saved().length, 1);

        Activity empty = open(PsTxtActivity.class, Screens.picture(Color.BLUE));
        touch(empty, MotionEvent.ACTION_UP, 20, 25);
        // The first part's file is deleted so that saveAndCompare reads the new one; null means
        // that no pixel changed.
        Screens.saved()[0].delete();
        assertNull(saveAndCompare(empty));
    }

    @Test
    public void stickerKindSwitchesTheListAndTheStickerIsSaved() throws Exception {
        Activity activity = open(PsStickerActivity.class, Screens.picture(Color.WHITE));
        RecyclerView kinds = activity.findViewById(R.id.list_kinds);
        RecyclerView stickers = activity.findViewById(R.id.list_stickers);
        // The first kind lists 39 stickers and the third kind lists 23.
        assertEquals(39, stickers.getAdapter().getItemCount());
        Screens.click(kinds.getChildAt(2));
        Screens.idle(100);
        assertEquals(23, stickers.getAdapter().getItemCount());
        Screens.click(stickers.getChildAt(0));
        // A move alone places the chosen sticker; the saved change is exactly the 10 by 10 box
        // centred on (30, 20).
        touch(activity, MotionEvent.ACTION_MOVE, 30, 20);
        Rect changed = saveAndCompare(activity);
        assertEquals(new Rect(25, 15, 35, 25), changed);
    }

    @Test
    public void cropKeepsTheFrame() throws Exception {
        Activity activity = open(PsCropActivity.class, Screens.picture(Color.RED, Color.GREEN, Color.BLUE));
        touch(activity, MotionEvent.ACTION_DOWN, 10, 5);
        // Dragging from (10, 5) to (30, 20) frames a 20 by 15 region, and the saved picture must
        // have that size.
        touch(activity, MotionEvent.ACTION_MOVE, 30, 20);
        Screens.click(activity.findViewById(R.id.top_bar_right_image));
        Bitmap saved = BitmapFactory.decodeFile(Screens.saved()[0].getPath());
        assertEquals(20, saved.getWidth());
        assertEquals(15, saved.getHeight());
        for (int x = 0; x < 20; x++) {
            // Each column of the kept row must match the original column 10 further right, the
            // frame's left edge.
            assertEquals(original.getPixel(10 + x, 5), saved.getPixel(x, 7));
        }
    }

    @Test
    public void jigsawJoinsTwoPictures() throws Exception {
        Activity activity = Robolectric.setupActivity(JigsawModelActivity.class);
        Screens.click(activity.findViewById(R.id.jigsaw2));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertTrue(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // The two picked pictures come back as ClipData, the way a multiple pick returns them.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(Screens.picture(Color.RED)));
        clip.addItem(new ClipData.Item(Uri.fromFile(Screens.picture(Color.BLUE))));
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, data);
        Screens.click(activity.findViewById(R.id.top_bar_right_image));
        Bitmap saved = BitmapFactory.decodeFile(Screens.saved()[0].getPath());
        // The red picture must fill a point on the left of the joined result and the blue one a
        // point on the right.
        assertEquals(Color.RED, saved.getPixel(200, 400));
        assertEquals(Color.BLUE, saved.getPixel(600, 400));
    }

    @Test
    public void editPageOpensEachTool() throws Exception {
        EditFrament page = new EditFrament();
        AppCompatActivity host = Screens.host(page);
        Screens.click(page.getView().findViewById(R.id.puzzle));
        assertEquals(JigsawModelActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // tools and editors are parallel arrays: the i-th button must open the i-th editor.
        int[] tools = {R.id.tuya, R.id.tiezhi, R.id.lvjing, R.id.wenzi, R.id.masaike};
        Class<?>[] editors = {PsGraffitiActivity.class, PsStickerActivity.class, PsFilterActivity.class, PsTxtActivity.class, PsMosaicActivity.class};
        File picture = Screens.picture(Color.RED);
        for (int i = 0; i < tools.length; i++) {
            Screens.click(page.getView().findViewById(tools[i]));
            // Each tool first starts a pick, and the picked file's path is then handed to the
            // editor.
            shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            Intent editor = shadowOf(host).getNextStartedActivity();
            assertEquals(editors[i].getName(), editor.getComponent().getClassName());
            assertEquals(picture.getPath(), editor.getStringExtra("path"));
        }
        Screens.click(page.getView().findViewById(R.id.tuya));
        // A cancelled pick opens no editor.
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
