/*
 * Robolectric tests of the articles page and what it opens: the video list and its player, the
 * article list and the cleaned-up article page, the error tip for an article that cannot be read,
 * and the camera shortcut. Each test starts from its own ArticleFrament hosted through
 * Screens.host. It follows each screen change by taking the started intent and building that
 * activity by hand.
 */
package pictrue.qokghi.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.real.time.camera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pictrue.qokghi.editor.activity.ArticleDetailActivity;
import pictrue.qokghi.editor.activity.CameraActivity;
import pictrue.qokghi.editor.activity.MoreArticleActivity;
import pictrue.qokghi.editor.activity.SimplePlayer;
import pictrue.qokghi.editor.entity.ArticleModel;
import pictrue.qokghi.editor.fragment.ArticleFrament;

@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {
    private final ArticleFrament page = new ArticleFrament();
    /**
     * JUnit makes a new instance for each test, so each test gets a freshly hosted page.
     */
    private final AppCompatActivity host = Screens.host(page);

    private static View row(RecyclerView list, int position) {
        // Lets the list lay out first; findViewHolderForAdapterPosition returns null for a row
        // that is not laid out yet.
        Screens.idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the activity that the last step started, as the system would. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started activity is read
        // only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static ArticleDetailActivity read(ArticleDetailActivity article) throws InterruptedException {
        // Half a second of real time plus Screens.idle(100) passes before the page is inspected.
        Thread.sleep(500);
        Screens.idle(100);
        return article;
    }

    @Test
    public void listsThirtyVideosLastFirstAndPlaysOne() {
        RecyclerView list = page.getView().findViewById(R.id.list1);
        assertEquals(30, list.getAdapter().getItemCount());
        // Row 0 is the same entry that the player then shows with tip30.mp4, which is how the test
        // checks that the thirty videos run last first.
        assertEquals("拼图做成长图", ((TextView) row(list, 0)).getText().toString());
        Screens.click(row(list, 0));
        SimplePlayer player = next(host, SimplePlayer.class);
        assertEquals("拼图做成长图", Screens.title(player.getWindow().getDecorView(), R.id.topbar));
        // The player's video_player container holds the VideoView as its first child.
        VideoView video = (VideoView) ((ViewGroup) player.findViewById(R.id.video_player)).getChildAt(0);
        assertEquals("https://example.com/videos/tip30.mp4", shadowOf(video).getVideoURIString());
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void articlesOpenCleanedUp() throws Exception {
        Screens.click(page.getView().findViewById(R.id.qib1));
        MoreArticleActivity more = next(host, MoreArticleActivity.class);
        RecyclerView list = more.findViewById(R.id.list1);
        assertEquals(3, list.getAdapter().getItemCount());
        Screens.click(row(list, 0));
        ArticleDetailActivity article = read(next(more, ArticleDetailActivity.class));
        assertEquals("光线的运用", Screens.title(article.getWindow().getDecorView(), R.id.topbar));
        // The page text is taken from the last loadDataWithBaseURL call on the WebView.
        String html = shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        // Images must be stretched to the page width, and inline styles, links and the 阅读原文 line
        // must be removed, while the article's own text such as 光线专题 stays.
        assertTrue(html.contains("width=\"100%\" height=\"auto\""));
        assertFalse(html.contains("style="));
        assertFalse(html.contains("href"));
        assertFalse(html.contains("阅读原文"));
        assertTrue(html.contains("光线专题"));
    }

    @Test
    public void unreadableArticleShowsTheErrorTip() throws Exception {
        // An ArticleModel whose path has no asset behind it, handed in under the model extra.
        Intent intent = new Intent(host, ArticleDetailActivity.class).putExtra("model", new ArticleModel("无", "articles/none.html"));
        read(Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get());
        assertTrue(Screens.dialogShows("加载失败，请重试！"));
    }

    @Test
    public void cameraButtonOpensTheCamera() {
        Screens.click(page.getView().findViewById(R.id.qib2));
        assertEquals(CameraActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
