/*
 * Runs a feedback form with a description, a phone field, a QQ field and an advice/question radio
 * choice. On submit it checks only the three text fields: if any has non-whitespace text it shows
 * a success toast and closes, otherwise it shows a toast saying nothing was entered. The radio
 * choice is not read at submit.
 */
package pictrue.qokghi.editor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.real.time.camera.R;

import pictrue.qokghi.editor.ad.BaseActivity;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.edit_des)
    EditText editDes;

    @BindView(R.id.edit_phone)
    EditText editPhone;

    @BindView(R.id.edit_qq)
    EditText editQq;

    @BindView(R.id.rg_advice)
    RadioGroup rgAdvice;

    @BindView(R.id.rb_advice_check)
    RadioButton rbAdviceCheck;

    @BindView(R.id.rb_question_check)
    RadioButton rbQuestionCheck;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    private void onBackClick(View view) {
        this.finish();
    }

    @Override
    protected void init() {
        topBar.setTitle("问题反馈");
        topBar.addLeftBackImageButton().setOnClickListener(v -> {
            onBackClick(v);
        });

        rgAdvice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Sets the button the group just checked to checked again; ids other than the two
                // buttons are ignored.
                switch (checkedId) {
                    case R.id.rb_advice_check:
                        rbAdviceCheck.setChecked(true);
                        break;
                    case R.id.rb_question_check:
                        rbQuestionCheck.setChecked(true);
                        break;
                }
            }
        });
    }

    /**
     * Wired to the submit button by FeedbackActivity_ViewBinding rather than in init.
     */
    @OnClick({R.id.btnSubmit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                String editDesS = editDes.getText().toString();
                String editQQ = editQq.getText().toString();
                String editPhonS = editPhone.getText().toString();
                // Trimming makes whitespace-only input count as empty; for example, an empty
                // description and QQ with phone "123" still passes.
                if (!editDesS.trim().isEmpty() || !editQQ.trim().isEmpty() || !editPhonS.trim().isEmpty()) {
                    Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(context, "未输入内容", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
