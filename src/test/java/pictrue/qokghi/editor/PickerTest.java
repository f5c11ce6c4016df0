/*
 * Tests TestFragment's picker buttons. pick() checks that each button starts ACTION_GET_CONTENT
 * with the expected MIME type and multiple-selection flag, then feeds a result back with
 * receiveResult. Each test reads the outcome from the newest dialog. several() builds a ClipData
 * holding a given number of file URIs, the way a multiple pick returns them.
 */
package pictrue.qokghi.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.real.time.camera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import pictrue.qokghi.editor.fragment.TestFragment;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    private final TestFragment fragment = new TestFragment();
    private final AppCompatActivity activity = Screens.host(fragment);

    /** Taps the button, checks the picker it opened, and answers it with this result. */
    private Intent pick(int button, String type, boolean multiple, int resultCode, Intent result) {
        Screens.click(fragment.getView().findViewById(button));
        // Fails with a null pointer if the button started nothing for a result.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
        assertEquals(type, started.intent.getType());
        assertEquals(multiple, started.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // The result is matched to the request by the started intent, and idling afterwards lets
        // the dialog the fragment shows appear.
        shadowOf(activity).receiveResult(started.intent, resultCode, result);
        ShadowLooper.idleMainLooper();
        return started.intent;
    }

    private static Intent several(int count) {
        Intent data = new Intent();
        // The first URI goes into the clip itself and count - 1 more are added, so several(3)
        // holds /sdcard/0, /sdcard/1 and /sdcard/2. A count of 1 or less gives a single item.
        ClipData clip = ClipData.newRawUri("", Uri.parse("file:///sdcard/0"));
        for (int i = 1; i < count; i++) {
            clip.addItem(new ClipData.Item(Uri.parse("file:///sdcard/" + i)));
        }
        data.setClipData(clip);
        return data;
    }

    @Test
    public void onePhotoShowsItsPath() {
        pick(R.id.btnPhoto, "image/*", false, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/a.png")));
        // A file URI is shown as its path without the scheme.
        assertTrue(Screens.dialogShows("/sdcard/a.png"));
    }

    @Test
    public void contentIsCopiedIntoAFile() throws Exception {
        Uri uri = Uri.parse("content://media/picked/1");
        // The registered stream gives three bytes for this content URI, and the fragment must copy
        // them into a cache file.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        pick(R.id.btnPhoto, "image/*", false, Activity.RESULT_OK, new Intent().setData(uri));
        // Takes the first cache file as the copy, so the cache folder must hold only that file.
        File copy = activity.getCacheDir().listFiles()[0];
        assertTrue(Screens.dialogShows(copy.getPath()));
        assertEquals(3, Files.readAllBytes(copy.toPath()).length);
    }

    @Test
    public void severalPhotosVideosAndAudioAreCounted() {
        pick(R.id.btnMultiPhoto, "image/*", true, Activity.RESULT_OK, several(3));
        assertTrue(Screens.dialogShows("选择了3张图片"));
        pick(R.id.btnVideo, "video/*", true, Activity.RESULT_OK, several(2));
        assertTrue(Screens.dialogShows("选择了2个视频"));
        pick(R.id.btnAudio, "audio/*", true, Activity.RESULT_OK, several(4));
        assertTrue(Screens.dialogShows("选择了4个音频"));
    }

    @Test
    public void cancelledPickShowsNothing() {
        pick(R.id.btnPhoto, "image/*", false, Activity.RESULT_CANCELED, null);
        // A cancelled pick must show no dialog at all, not even an empty one.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
