/*
 * Robolectric tests of CameraActivity: the permission gate, the filter panel and the filter kept
 * in settings, a filter handed in by intent, the countdown, flash and switch buttons, back
 * handling, the shutter and the album pick. NATIVE graphics mode lets saved files decode to real
 * pixels, which shoot reads back to tell filters apart. Settings are checked straight from the
 * sp_camear preferences file. Each picture taken or picked must open the editor with that file's
 * path and finish the camera.
 */
package pictrue.qokghi.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.real.time.camera.R;
import com.zero.magicshow.core.filter.utils.MagicFilterType;
import com.zero.magicshow.core.widget.MagicCameraView2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import pictrue.qokghi.editor.activity.CameraActivity;
import pictrue.qokghi.editor.activity.PsFilterActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraTest {
    /**
     * The store that the tests read camera_filter, camera_count_down and camera_is_back from.
     */
    private final SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences("sp_camear", Context.MODE_PRIVATE);

    private static void grant() {
        // CAMERA is granted on the application's shadow, where later permission checks look.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    private static void allFilesAccess(int mode) {
        Context app = RuntimeEnvironment.getApplication();
        // Sets the all-files-access app-op for this app's uid and package, so a test can deny or
        // allow it.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    private static CameraActivity open(Intent intent) {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        Screens.idle(400);
        return activity;
    }

    /** Takes a picture; answers the pixel of the saved file and checks the editor opened on it. */
    private static int shoot(CameraActivity activity, long wait) {
        Screens.click(activity.findViewById(R.id.qib_take_photo));
        Screens.idle(wait);
        // The newest file is the last entry of Screens.saved(), and the editor must have been
        // started with exactly that path.
        File[] saved = Screens.saved();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(PsFilterActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(saved[saved.length - 1].getPath(), editor.getStringExtra("path"));
        assertTrue(activity.isFinishing());
        // Pixel (1, 1) is the sample compared between filters; an unfiltered shot gives 0xFF4A7FB5
        // in these tests.
        return BitmapFactory.decodeFile(saved[saved.length - 1].getPath()).getPixel(1, 1);
    }

    private static View filterItem(CameraActivity activity, int position) {
        // The filter button toggles the panel, so a second call on the same activity closes it
        // again; the row's holder is still looked up after 100 ms.
        Screens.click(activity.findViewById(R.id.qib_filter));
        Screens.idle(100);
        return ((RecyclerView) activity.findViewById(R.id.recycler_camera_filter)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void withoutPermissionsAsksForThemAndStartsOnceGranted() {
        // With no camera permission and all-files access ignored, the activity must show
        // empty_view and add no camera view.
        allFilesAccess(AppOpsManager.MODE_IGNORED);
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class).setup();
        CameraActivity activity = controller.get();
        Screens.idle(400);
        View empty = activity.findViewById(R.id.empty_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
        Screens.click(Screens.withText(empty, "去授权"));
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The first started activity is dropped; the one after it must be the all-files-access
        // settings screen.
        shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.fl_camera)).getChildCount());

        grant();
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        // After both grants, running the lifecycle back to resume must add MagicCameraView2 as the
        // first child of fl_camera and hide empty_view.
        controller.pause().stop().restart().start().resume();
        Screens.idle(100);
        assertTrue(((ViewGroup) activity.findViewById(R.id.fl_camera)).getChildAt(0) instanceof MagicCameraView2);
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void filterListOpensClosesAndItsFilterIsKept() {
        grant();
        CameraActivity activity = open(null);
        View panel = activity.findViewById(R.id.cl_filter);
        // Position 2 is SKINWHITEN in FilterAdapter's order; choosing it keeps the panel open,
        // hides the 原图 check and stores 2.
        Screens.click(filterItem(activity, 2));
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.qiv2_filter_original_check).getVisibility());
        // Each getInt default here differs from the expected value, so a key that was never
        // written fails the assertion.
        assertEquals(2, settings.getInt("camera_filter", -1));
        // A second click on the filter button closes the panel. The next camera, opened without
        // extras, takes the stored filter, and its shot's red channel must pass the unfiltered
        // 0x4A.
        Screens.click(activity.findViewById(R.id.qib_filter));
        assertEquals(View.GONE, panel.getVisibility());

        // The next camera starts with the whitening filter.
        assertTrue(Color.red(shoot(open(null), 100)) > 0x4A);

        // 原图 clears it.
        CameraActivity third = open(null);
        // filterItem is called here only to open the panel so 原图 can be clicked; clearing stores
        // -1, and the shot then matches the unfiltered pixel exactly.
        filterItem(third, 0);
        Screens.click(third.findViewById(R.id.qiv2_filter_original));
        assertEquals(View.VISIBLE, third.findViewById(R.id.qiv2_filter_original_check).getVisibility());
        assertEquals(-1, settings.getInt("camera_filter", 0));
        assertEquals(0xFF4A7FB5, shoot(third, 100));
    }

    @Test
    public void filterHandedInIsSelected() {
        grant();
        // NOSTALGIA, position 1, must be the only checked row, and unchecked rows are INVISIBLE
        // rather than GONE, as BaseViewHolder.setVisible hides them.
        CameraActivity activity = open(new Intent().putExtra("filterType", MagicFilterType.NOSTALGIA));
        assertEquals(View.VISIBLE, filterItem(activity, 1).findViewById(R.id.iv_filter_check).getVisibility());
        assertEquals(View.INVISIBLE, filterItem(activity, 2).findViewById(R.id.iv_filter_check).getVisibility());
        int pixel = shoot(activity, 100);
        // The handed-in filter must tint the shot so that red exceeds green and green exceeds
        // blue.
        assertTrue(Color.red(pixel) > Color.green(pixel) && Color.green(pixel) > Color.blue(pixel));
    }

    @Test
    public void countdownFlashSwitchAndBack() {
        grant();
        CameraActivity activity = open(null);
        TextView countdown = activity.findViewById(R.id.countdown_view);
        Screens.click(activity.findViewById(R.id.qib_count_down));
        // One click sets a countdown of 3, shown and stored; a second click clears the label and
        // stores 0.
        assertEquals("3", countdown.getText().toString());
        assertEquals(3, settings.getInt("camera_count_down", 0));
        Screens.click(activity.findViewById(R.id.qib_count_down));
        assertEquals("", countdown.getText().toString());
        assertEquals(0, settings.getInt("camera_count_down", 3));

        View flash = activity.findViewById(R.id.qib_flash);
        Screens.click(flash);
        // Flash is checked only through its selected state, which each click toggles.
        assertTrue(flash.isSelected());
        Screens.click(flash);
        assertFalse(flash.isSelected());

        Screens.click(activity.findViewById(R.id.qib_switch_camera));
        assertFalse(settings.getBoolean("camera_is_back", true));
        Screens.click(activity.findViewById(R.id.qib_switch_camera));
        assertTrue(settings.getBoolean("camera_is_back", false));

        Screens.click(activity.findViewById(R.id.qib_filter));
        // Back first closes an open filter panel without leaving; only the second back finishes
        // the activity.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.cl_filter).getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shutterSavesAndOpensTheEditor() {
        grant();
        assertEquals(0xFF4A7FB5, shoot(open(null), 100));

        CameraActivity counting = open(null);
        Screens.click(counting.findViewById(R.id.qib_count_down));
        Screens.click(counting.findViewById(R.id.qib_take_photo));
        // After 1.5 s the label reads 2, and no file exists beyond the first shot's. shoot then
        // presses again and waits 2 s for the saved picture and the editor.
        Screens.idle(1500);
        assertEquals("2", ((TextView) counting.findViewById(R.id.countdown_view)).getText().toString());
        assertEquals(1, Screens.saved().length);
        assertEquals(0xFF4A7FB5, shoot(counting, 2000));
    }

    @Test
    public void albumPickOpensTheEditorAndCancelKeepsTheCamera() throws Exception {
        grant();
        CameraActivity activity = open(null);
        Screens.click(activity.findViewById(R.id.qib_album));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // A cancelled pick must neither finish the camera nor start anything.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        File picture = Screens.picture(Color.RED);
        Screens.click(activity.findViewById(R.id.qib_album));
        pick = shadowOf(activity).getNextStartedActivity();
        // A picked file URI must reach the editor as a plain file path, and the camera then
        // finishes.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertNotNull(editor);
        assertEquals(picture.getPath(), editor.getStringExtra("path"));
        assertTrue(activity.isFinishing());
    }
}
