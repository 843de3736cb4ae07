/*
 * Edits one profile value chosen by the EditType extra, starting from the MyInfo extra.
 * getTitleText supplies both the toolbar title and the hint for that type. save validates the
 * trimmed value, returns it and closes the screen.
 */
package app.zalletix.view.customer;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;

import butterknife.Bind;

/**
 * 编辑个人资料的一项（昵称、姓名、生日、性别）。结果码就是 EditType，
 * 新值按 MyInfoActivity.onActivityResult 读取的键返回。
 */
public class MyInfoEditActivity extends LdyBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_my_info_edit)
    EditText etValue;
    @Bind(R.id.bt_page_action)
    Button btSave;

    private int editType;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_my_info_edit;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        // Without the extra, EDIT_NAME is used.
        editType = getIntent().getIntExtra("EditType", MyInfoActivity.EDIT_NAME);
        setU1cityBaseToolBar(toolbar, getTitleText());
        String value = getIntent().getStringExtra("MyInfo");
        etValue.setHint(getTitleText());
        etValue.setText(value == null ? "" : value);
        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private String getTitleText() {
        switch (editType) {
            case MyInfoActivity.EDIT_REALNAME:
                return "修改姓名";
            case MyInfoActivity.EDIT_BIRTH:
                return "修改生日（yyyy-MM-dd）";
            case MyInfoActivity.EDIT_SEX:
                return "修改性别（男/女）";
            // Any other type edits the nickname.
            default:
                return "修改昵称";
        }
    }

    /**
     * 校验后把新值交回 MyInfoActivity 保存
     */
    private void save() {
        String value = etValue.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            showToast("请输入内容");
            return;
        }
        Intent data = new Intent();
        switch (editType) {
            case MyInfoActivity.EDIT_REALNAME:
                data.putExtra("realname", value);
                break;
            case MyInfoActivity.EDIT_BIRTH:
                // Checks the shape only: 1990-01-05 passes and 1990-1-5 fails. Digits are not
                // checked as a real date.
                if (!value.matches("\\d{4}-\\d{2}-\\d{2}")) {
                    showToast("生日格式为 yyyy-MM-dd");
                    return;
                }
                data.putExtra("birth", value);
                break;
            case MyInfoActivity.EDIT_SEX:
                // Must match exactly, so 男士 or a Latin M is rejected.
                if (!"男".equals(value) && !"女".equals(value)) {
                    showToast("请输入男或女");
                    return;
                }
                data.putExtra("sex", value);
                break;
            // Any other type returns the value under name.
            default:
                data.putExtra("name", value);
                break;
        }
        // The caller tells which field changed from the result code.
        setResult(editType, data);
        finishAnimation();
    }
}
