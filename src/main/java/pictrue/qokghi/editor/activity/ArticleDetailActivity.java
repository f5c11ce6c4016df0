/*
 * Shows one article in a web view. start2 puts an ArticleModel into the intent, and init reads it
 * back and loads the HTML text from the model's file path. loadArticle parses that HTML on a
 * background thread, makes images full-width, strips link targets and deletes "reply-read"
 * elements. The result, or a failure tip, is handed back to the UI thread through topBar.post.
 */
package pictrue.qokghi.editor.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.real.time.camera.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import pictrue.qokghi.editor.ad.BaseActivity;
import pictrue.qokghi.editor.entity.ArticleModel;
import pictrue.qokghi.editor.util.FileUtils;
import pictrue.qokghi.editor.view.ProgressWebView;

public class ArticleDetailActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;//广告

    public static void start2(Context context, ArticleModel data) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("model", data);
        context.startActivity(intent);
    }


    private void loadArticle(final String content) {
        showLoading("加载中...");

        // The parsing runs off the UI thread, so every view call, including hideLoading, is posted
        // back to the UI thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Document doc = Jsoup.parse(content);
                    Elements elements = doc.getElementsByTag("img");
                    // Removing the inline style before setting width 100% and height auto keeps
                    // the old style sizes from overriding them, so images scale to the web view's
                    // width.
                    for (int i = 0; i < elements.size(); i++) {
                        Element image = elements.get(i);
                        image.removeAttr("style");
                        image.attr("width", "100%").attr("height", "auto");
                    }

                    elements = doc.getElementsByTag("a");
                    for (Element element : elements) {
                        // Without href the link text stays visible but tapping it goes nowhere.
                        element.removeAttr("href");
                    }

                    elements = doc.getElementsByClass("reply-read");
                    if (elements != null) {
                        // Detaches every element with the class "reply-read" from the document
                        // before it is serialized.
                        elements.remove();
                    }

                    final String html = doc.html();

                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();

                            //加载在webview上
                            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                        }
                    });
                } catch (Exception e) {
                    // Any exception from parsing or rewriting ends the loading state and shows a
                    // retry tip instead of content.
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            showErrorTip(topBar, "加载失败，请重试！");
                        }
                    });
                }
            }
        }.start();
    }

    private void onBackClick(View view) {
        ArticleDetailActivity.this.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_ui;
    }

    @Override
    protected void init() {
        topBar.addLeftBackImageButton().setOnClickListener(v -> {
            onBackClick(v);
        });

        // Relies on start2 having set "model"; if it is absent, data is null and the next line
        // throws.
        ArticleModel data = (ArticleModel) getIntent().getSerializableExtra("model");

        topBar.setTitle(data.title);

        loadArticle(FileUtils.readText(data.filePath));

        // The second banner container is not a bound field, so it is looked up here by id.
        showDoubleBanner(bannerView, (ViewGroup) findViewById(R.id.bannerView2));
    }
}
