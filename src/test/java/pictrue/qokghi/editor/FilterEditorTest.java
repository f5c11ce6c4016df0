/*
 * Robolectric tests for the filter screen and the adjust screen it opens. Each test starts with
 * open(), which gives PsFilterActivity a new 40x30 picture file of one colour. The test then picks
 * a filter and saves, cancels, or reaches PsAdjustActivity through adjust(). adjust() taps the
 * adjust button and builds the activity from the intent the filter screen started for a result.
 * Both screens share the picture through the static FileUtils.pictureBitmap, so the tests compare
 * that object by identity before and after an adjustment. The adjust screen's result is handed
 * back to the filter screen by hand with receiveResult. Native graphics mode makes decoded files
 * and read pixels carry real colours.
 */
package pictrue.qokghi.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.real.time.camera.R;
import com.zero.magicshow.core.widget.MagicImageView;
import com.zero.magicshow.core.widget.TwoLineSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import pictrue.qokghi.editor.activity.PsAdjustActivity;
import pictrue.qokghi.editor.activity.PsFilterActivity;
import pictrue.qokghi.editor.util.FileUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterEditorTest {
    /**
     * Index i here pairs with index i of START, so the two arrays must keep the same order; index
     * 3 is hue, which the label check treats differently.
     */
    private static final int[] ADJUSTMENTS = {R.id.rb_adjust_brightness, R.id.rb_adjust_contrast, R.id.rb_adjust_exposure,
            R.id.rb_adjust_hue, R.id.rb_adjust_saturation, R.id.rb_adjust_sharpening};
    // Where each adjustment's bar starts: 0 on -100..100, contrast -50, hue 0 on 0..360.
    private static final int[] START = {100, 50, 100, 0, 100, 100};

    private PsFilterActivity open() throws Exception {
        // The picture's red channel is 0x33 by ARGB layout, which is the baseline the
        // adjusted-pixel check later compares against.
        Intent intent = new Intent().putExtra("path", Screens.picture(0xFF3366CC).getPath());
        PsFilterActivity activity = Robolectric.buildActivity(PsFilterActivity.class, intent).setup().get();
        // Lets the main thread run what setup posted before the test touches any view.
        Screens.idle(100);
        return activity;
    }

    private PsAdjustActivity adjust(PsFilterActivity filter) {
        Screens.click(filter.findViewById(R.id.btn_adjust));
        // The adjust screen is built from the very intent the filter screen started, so it gets
        // whatever extras that screen put in.
        Intent intent = shadowOf(filter).getNextStartedActivityForResult().intent;
        assertEquals(PsAdjustActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PsAdjustActivity.class, intent).setup().get();
    }

    /** Moves the bar as the user's finger does. */
    private static void move(TwoLineSeekBar bar, int progress) {
        bar.setProgress(progress);
        // setProgress alone does not report a user change; calling the listener with fromUser true
        // is what makes the screen react as it would to a drag.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    @Test
    public void chosenFilterIsSavedWithThePicture() throws Exception {
        PsFilterActivity activity = open();
        RecyclerView filters = activity.findViewById(R.id.recycler_filter);
        // Taps the fourth filter item; the checks below need a saved pixel whose red, green and
        // blue are equal.
        Screens.click(filters.getChildAt(3));
        // The right top-bar icon saves and closes; saved()[0] is then read as the only file in the
        // app's pictures folder.
        Screens.click(activity.findViewById(R.id.top_bar_right_image));
        assertTrue(activity.isFinishing());
        int pixel = BitmapFactory.decodeFile(Screens.saved()[0].getPath()).getPixel(10, 10);
        assertEquals(Color.red(pixel), Color.blue(pixel));
        assertEquals(Color.red(pixel), Color.green(pixel));
    }

    @Test
    public void cancelSavesNothing() throws Exception {
        PsFilterActivity activity = open();
        Screens.click(activity.findViewById(R.id.top_bar_left_image));
        assertTrue(activity.isFinishing());
        // saved() returns an empty array when the folder does not exist, so this also passes when
        // nothing was ever created.
        assertEquals(0, Screens.saved().length);
    }

    @Test
    public void eachAdjustmentKeepsItsOwnValue() throws Exception {
        PsAdjustActivity adjust = adjust(open());
        TwoLineSeekBar bar = adjust.findViewById(R.id.two_line_seek_bar);
        TextView label = adjust.findViewById(R.id.tv_adjust);
        // For each adjustment, the bar is checked at its start and then moved to START[i] + 10 +
        // i, so every value differs. The label shows progress minus 100, except hue, which shows
        // progress as is, each with ".0". For example, brightness goes to 110 and shows "10.0",
        // contrast goes to 61 and shows "-39.0", and hue goes to 13 and shows "13.0".
        for (int i = 0; i < ADJUSTMENTS.length; i++) {
            Screens.click(adjust.findViewById(ADJUSTMENTS[i]));
            assertEquals(START[i], bar.getProgress());
            move(bar, START[i] + 10 + i);
            assertEquals(bar.getProgress() + (i == 3 ? 0 : -100) + ".0", label.getText().toString());
        }
        // Reselecting each adjustment must bring back its own moved value, which proves that
        // switching does not overwrite or reset the others.
        for (int i = 0; i < ADJUSTMENTS.length; i++) {
            Screens.click(adjust.findViewById(ADJUSTMENTS[i]));
            assertEquals(START[i] + 10 + i, bar.getProgress());
        }
    }

    @Test
    public void sureAfterAChangeHandsTheAdjustedPictureBack() throws Exception {
        PsFilterActivity filter = open();
        PsAdjustActivity adjust = adjust(filter);
        // Kept so the test can check by identity whether the shared bitmap was replaced.
        Object before = FileUtils.pictureBitmap;
        // Moves the bar of whichever adjustment the screen starts on.
        move(adjust.findViewById(R.id.two_line_seek_bar), 160);
        Screens.click(adjust.findViewById(R.id.top_bar_right_image));
        // Waits in real time, which idling the main looper alone cannot do, and then idles so
        // anything posted back can run.
        Thread.sleep(1500);
        Screens.idle(100);
        assertTrue(adjust.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(adjust).getResultCode());
        assertNotSame(before, FileUtils.pictureBitmap);
        // The original red was 0x33, so a higher red at (5, 5) shows the returned bitmap's pixels
        // really changed.
        assertTrue(Color.red(FileUtils.pictureBitmap.getPixel(5, 5)) > 0x33);

        // Robolectric does not deliver the adjust screen's result by itself, so RESULT_OK is
        // passed in here; the filter view must then show the very bitmap now shared.
        shadowOf(filter).receiveResult(new Intent(filter, PsAdjustActivity.class), Activity.RESULT_OK, null);
        MagicImageView image = filter.findViewById(R.id.magic_image);
        assertSame(FileUtils.pictureBitmap, image.getBitmap());
    }

    @Test
    public void sureWithNothingChangedOrCancelJustCloses() throws Exception {
        PsFilterActivity filter = open();
        PsAdjustActivity adjust = adjust(filter);
        Object before = FileUtils.pictureBitmap;
        Screens.click(adjust.findViewById(R.id.top_bar_right_image));
        assertTrue(adjust.isFinishing());
        // With no change, the screen reports RESULT_CANCELED and leaves the shared bitmap object
        // untouched.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(adjust).getResultCode());
        assertSame(before, FileUtils.pictureBitmap);

        // A second adjust screen is opened from the same filter screen to check that the left icon
        // also just closes it.
        adjust = adjust(filter);
        Screens.click(adjust.findViewById(R.id.top_bar_left_image));
        assertTrue(adjust.isFinishing());
    }

    @Test
    public void adjustWithNoPictureClosesAtOnce() {
        // With no shared picture, the adjust screen finishes during setup itself.
        FileUtils.pictureBitmap = null;
        assertTrue(Robolectric.buildActivity(PsAdjustActivity.class).setup().get().isFinishing());
    }
}
