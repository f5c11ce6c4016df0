/*
 * Tests MainActivity's tab bar, pager and camera button, with a newly set-up activity for each
 * test. tabViews walks the tree depth-first and collects QMUITabView instances in layout order, so
 * index i is taken as tab i. drag sends a down, a move and an up event and then idles so page
 * changes settle.
 */
package pictrue.qokghi.editor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabView;
import com.real.time.camera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import pictrue.qokghi.editor.activity.CameraActivity;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    private final ViewPager pager = activity.findViewById(R.id.pager);

    /**
     * Depth-first, with a tab view's own children not searched, so nested matches are not counted
     * twice.
     */
    private static void tabViews(View view, List<View> found) {
        if (view instanceof QMUITabView) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tabViews(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** A finger's touch from one point to another of the view. */
    private static void drag(View view, float fromX, float toX) {
        // Events at y = 20 over 100 ms; with fromX equal to toX, the three events amount to a tap
        // at one point.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, toX, 20, 0));
        Screens.idle(500);
    }

    @Test
    public void startsOnTheHomePageAndTabsSwitchPages() {
        Screens.idle(100);
        QMUITabSegment tabs = activity.findViewById(R.id.tabs);
        // Five tabs are expected, and the third has no text.
        String[] names = {"首页", "滤镜相机", "", "编辑", "我的"};
        assertEquals(names.length, tabs.getTabCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], tabs.getTab(i).getText().toString());
        }
        assertEquals(0, pager.getCurrentItem());
        List<View> views = new ArrayList<>();
        tabViews(tabs, views);
        // Tapping tab 3 moves the pager to page 3, tapping the textless tab 2 leaves it there, and
        // a swipe from x 300 to x 10 on the pager does not change the page either.
        drag(views.get(3), 10, 10);
        assertEquals(3, pager.getCurrentItem());
        drag(views.get(2), 10, 10);
        assertEquals(3, pager.getCurrentItem());
        drag(pager, 300, 10);
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void cameraButtonOpensTheCamera() {
        Screens.click(activity.findViewById(R.id.qib_camera));
        Screens.idle(100);
        assertEquals(CameraActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
