/*
 * Shows one LogModel on its own screen. showDetail puts the model into the intent as a
 * serializable extra under "model". init reads it back under that same key and fills the top bar
 * title and the content text.
 */
package com.torravia.camera.photo.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.torravia.camera.photo.R;
import com.torravia.camera.photo.entity.LogModel;

import pictrue.qokghi.editor.ad.BaseActivity;

/** One diary entry: its title and content. */
public class LogActivity extends BaseActivity {
    public static void showDetail(Context context, LogModel model) {
        context.startActivity(new Intent(context, LogActivity.class).putExtra("model", model));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_log;
    }

    @Override
    protected void init() {
        // The intent must carry a LogModel under "model", which showDetail provides; the cast
        // relies on it.
        LogModel model = (LogModel) getIntent().getSerializableExtra("model");
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle(model.getTitle());
        // The added back button closes this screen.
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.content)).setText(model.getContent());
    }
}
