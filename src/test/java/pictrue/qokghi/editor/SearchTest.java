/*
 * Tests SearchActivity against diary entries stored with LitePal. search() saves three entries,
 * lets SearchActivity.showDetail start the screen from a plain activity with a search word, and
 * builds the screen from that intent. The tests check title matching and the empty state, opening
 * an entry in LogActivity, and the long-press delete confirmation with both of its answers.
 */
package pictrue.qokghi.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.real.time.camera.R;
import com.torravia.camera.photo.activity.LogActivity;
import com.torravia.camera.photo.activity.SearchActivity;
import com.torravia.camera.photo.entity.LogModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private SearchActivity search(String title) {
        // Each call saves the three entries again, so a test that searches twice stores them
        // twice; the second search in the first test looks for a word no title holds.
        new LogModel("春游", "去公园放风筝").save();
        new LogModel("春天的花", "桃花开了").save();
        new LogModel("秋天", "落叶").save();
        AppCompatActivity from = Robolectric.setupActivity(AppCompatActivity.class);
        SearchActivity.showDetail(from, title);
        Intent intent = shadowOf(from).getNextStartedActivity();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        Screens.idle(100);
        return activity;
    }

    private static RecyclerView list(SearchActivity activity) {
        return activity.findViewById(R.id.list1);
    }

    private static View row(SearchActivity activity, int position) {
        Screens.idle(100);
        // Each row's item view is itself the title TextView, as the casts in the tests assume.
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void findsTheEntriesWhoseTitlesHoldTheWord() {
        SearchActivity activity = search("春");
        // Two of the three titles hold the word, and they are listed in the order they were saved.
        assertEquals(2, list(activity).getAdapter().getItemCount());
        assertEquals("春游", ((TextView) row(activity, 0)).getText().toString());
        assertEquals("春天的花", ((TextView) row(activity, 1)).getText().toString());
        SearchActivity none = search("冬");
        // With no match, the list shows a text message in place of rows.
        assertTrue(Screens.shows(list(none), "没有找到相关日记"));
    }

    @Test
    public void tapOpensTheEntry() {
        SearchActivity activity = search("秋");
        Screens.click(row(activity, 0));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        LogActivity log = Robolectric.buildActivity(LogActivity.class, intent).setup().get();
        // The tapped entry opens with its title in the top bar and its content on screen.
        assertEquals("秋天", Screens.title(log.getWindow().getDecorView(), R.id.topbar));
        assertTrue(Screens.shows(log.getWindow().getDecorView(), "落叶"));
    }

    @Test
    public void longPressAsksAndDeletesOrKeeps() {
        SearchActivity activity = search("春");
        // A long press must ask for confirmation first; cancelling keeps both rows.
        row(activity, 0).performLongClick();
        assertTrue(Screens.dialogShows("确定要删除该条日记吗？"));
        Screens.click(Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消"));
        assertEquals(2, list(activity).getAdapter().getItemCount());

        row(activity, 0).performLongClick();
        Screens.click(Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
        // Deleting shows a toast and removes the row from both the list and the database.
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list(activity).getAdapter().getItemCount());
        // The database is queried directly with the same title match, so one of the two matching
        // entries must remain stored.
        assertEquals(1, LitePal.where("title like?", "%春%").find(LogModel.class).size());
    }
}
