/*
 * Tests the home page fragment, hosted in a bare activity through Screens.host on a 360x1000dp
 * screen. Its filter buttons must start CameraActivity with the matching filter extra. Its banner
 * and three-column grid must show slices of ImageData.getImages(), and tapping a picture must open
 * a preview dialog whose indicator reads "position/count". The helpers idle before looking up
 * views, because list items exist only after layout runs.
 */
package pictrue.qokghi.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.real.time.camera.R;
import com.youth.banner.Banner;
import com.zero.magicshow.core.filter.utils.MagicFilterType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import pictrue.qokghi.editor.activity.CameraActivity;
import pictrue.qokghi.editor.fragment.HomeFrament;
import pictrue.qokghi.editor.util.ImageData;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class HomeTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets a fresh fragment, host and
     * image list.
     */
    private final HomeFrament page = new HomeFrament();
    private final AppCompatActivity host = Screens.host(page);
    private final List<String> images = ImageData.getImages();

    private static View item(RecyclerView list, int position) {
        Screens.idle(100);
        // findViewHolderForAdapterPosition returns null for an item not laid out yet, which is why
        // idling comes first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The preview that shows now: its pager, after checking what its indicator says. */
    private static ViewPager2 preview(String indicator) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(Screens.shows(dialog.getWindow().getDecorView(), indicator));
        // The pager is taken as the first child of the indicator's parent, so the preview layout
        // must keep the pager first beside its indicator.
        return (ViewPager2) ((ViewGroup) Screens.withText(dialog.getWindow().getDecorView(), indicator).getParent()).getChildAt(0);
    }

    @Test
    public void filterButtonsOpenTheCameraWithTheirFilter() {
        RecyclerView buttons = page.getView().findViewById(R.id.btnList);
        // The filters expected from the first three buttons, in order.
        MagicFilterType[] filters = {MagicFilterType.TENDER, MagicFilterType.NOSTALGIA, MagicFilterType.SKINWHITEN};
        for (int i = 0; i < filters.length; i++) {
            Screens.click(item(buttons, i));
            Intent camera = shadowOf(host).getNextStartedActivity();
            assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
            assertEquals(filters[i], camera.getSerializableExtra("filterType"));
        }
    }

    @Test
    public void bannerShowsItsPicturesAndPreviewsTheTappedOne() {
        Banner banner = page.getView().findViewById(R.id.banner);
        // The banner holds 15 pictures, images 20 to 34: data 0 is image 20 and data 14 is image
        // 34.
        assertEquals(15, banner.getRealCount());
        assertEquals(images.get(20), banner.getAdapter().getData(0));
        assertEquals(images.get(34), banner.getAdapter().getData(14));
        ViewPager2 pager = banner.getViewPager2();
        // A ViewPager2's first child is its RecyclerView; this taps the page now showing, which
        // must open the preview at 1/15 and item 0.
        Screens.click(item((RecyclerView) pager.getChildAt(0), pager.getCurrentItem()));
        ViewPager2 preview = preview("1/15");
        assertEquals(0, preview.getCurrentItem());
        // Tapping the dialog's close text must dismiss the preview.
        Screens.click(Screens.withText(preview.getRootView(), "关闭"));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void gridShowsItsPicturesInThreeColumnsAndPreviewsTheTappedOne() {
        RecyclerView grid = page.getView().findViewById(R.id.list1);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Tapping position 4 shows "5/60", because the indicator counts from 1 while the pager
        // item stays 0-based.
        assertEquals(60, grid.getAdapter().getItemCount());
        Screens.click(item(grid, 4));
        assertEquals(4, preview("5/60").getCurrentItem());
    }
}
