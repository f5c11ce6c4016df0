/*
 * Lists diary entries (LogModel rows) whose title contains the search term from the launching
 * intent, and reloads them from LitePal on every resume. Tapping a row remembers it and shows an
 * interstitial ad; when the ad closes, onAdClosed opens LogActivity for that row. Long-pressing a
 * row asks for confirmation, then deletes it from both the database and the adapter.
 */
package com.torravia.camera.photo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torravia.camera.photo.R;
import com.torravia.camera.photo.adapter.LogAdapter;
import com.torravia.camera.photo.entity.LogModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.List;

import org.litepal.LitePal;

import pictrue.qokghi.editor.ad.BaseActivity;

public class SearchActivity extends BaseActivity {
    private LogAdapter logAdapter;
    public List<LogModel> models;
    private String title;
    private LogModel clickItem;
    @BindView(com.real.time.camera.R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list1)
    RecyclerView list1;

    /**
     * Starts this screen; the title extra becomes the search term that init reads.
     */
    public static void showDetail(Context context, String title) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        topBar.setTitle("搜索结果");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        title = getIntent().getStringExtra("title");
        list1.setLayoutManager(new LinearLayoutManager(activity));
        logAdapter = new LogAdapter();
        list1.setAdapter(logAdapter);
        logAdapter.setOnItemClickListener((adapter1, view, position) -> {
            // The row is stored rather than opened here, because the detail screen is opened only
            // from onAdClosed.
            clickItem = logAdapter.getItem(position);
            // 观看视频广告
            showInterstitialAd();
        });
        logAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            new QMUIDialog.MessageDialogBuilder(activity)
                    .setTitle("提示：")
                    .setMessage("确定要删除该条日记吗？")
                    .addAction("取消", ((dialog, index) -> dialog.dismiss()))
                    .addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, ((dialog, index) -> {
                        // The row is deleted by its id before removeAt runs, while position still
                        // points at the same adapter item.
                        LitePal.delete(LogModel.class, logAdapter.getItem(position).getId());
                        logAdapter.removeAt(position);
                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    })).show();
            // Returning true consumes the long press, so it does not also fire the item click.
            return true;
        });
        initView();
        // 初始化一个默认的空缺图
        logAdapter.setEmptyView(R.layout.empty_view2);
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        // Posting to the list defers navigation until the ad-close callback has returned. Clearing
        // clickItem means a later ad close with no new tap opens nothing.
        list1.post(() -> {
            if (clickItem != null) {
                LogActivity.showDetail(context, clickItem);
            }
            clickItem = null;
        });
    }

    private void initView() {
        // This is a substring match: a term of "trip" becomes "%trip%" and matches a title such as
        // "Weekend trip notes".
        models = LitePal.where("title like?", "%" + title + "%").find(LogModel.class);
        logAdapter.setNewInstance(models);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The re-query makes the list reflect rows that were changed or deleted while this screen
        // was hidden.
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }
}
