/*
 * Robolectric checks of the simpler screens: the feedback form, the about page and three tab
 * pages. Each activity is built with setupActivity and driven through clicks and text. Results are
 * read from the latest toast, the topbar title and isFinishing.
 */
package pictrue.qokghi.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.real.time.camera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pictrue.qokghi.editor.activity.AboutActivity;
import pictrue.qokghi.editor.activity.FeedbackActivity;
import pictrue.qokghi.editor.fragment.EmptyFrament;
import pictrue.qokghi.editor.fragment.Tab3Frament;
import pictrue.qokghi.editor.fragment.Tab4Fragment;

@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {

    @Test
    public void feedbackWithOneFieldIsSubmittedAndCloses() {
        // One filled field is enough to submit; here only the QQ field has text.
        FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
        ((EditText) activity.findViewById(R.id.edit_qq)).setText("12345");
        Screens.click(activity.findViewById(R.id.btnSubmit));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedbackWithBlankFieldsStays() {
        FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
        ((EditText) activity.findViewById(R.id.edit_des)).setText("   ");
        // Spaces alone count as no input, so the form refuses and stays open.
        Screens.click(activity.findViewById(R.id.btnSubmit));
        assertEquals("未输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Back still closes the form that refused to submit.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutShowsTitleAndVersionAndCloses() {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        assertEquals("关于我们", Screens.title(activity.getWindow().getDecorView(), R.id.topbar));
        assertTrue(Screens.shows(activity.getWindow().getDecorView(), "V1.1"));
        // The right button of the topbar closes the page.
        activity.findViewById(R.id.topbar_right_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tabPagesShowTheirTitles() {
        Tab3Frament tab3 = new Tab3Frament();
        // getView is read only after Screens.host has hosted the fragment.
        Screens.host(tab3);
        assertEquals("壁纸", Screens.title(tab3.getView(), R.id.topbar));
        Tab4Fragment tab4 = new Tab4Fragment();
        Screens.host(tab4);
        assertEquals("语录", Screens.title(tab4.getView(), R.id.topbar));
        EmptyFrament empty = new EmptyFrament();
        Screens.host(empty);
        // EmptyFrament has no title to check; reaching the resumed state shows that its page
        // builds without error.
        assertTrue(empty.isResumed());
    }
}
