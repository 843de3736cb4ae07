/*
 * Bottom-sheet input for posting either a new comment or a reply, chosen by isAddComment. The send
 * button checks the trimmed text, then hands it with the content id, type and contributor id to
 * AddCommentInfoPresenter, whose results go to the caller's AddCommentInfoContract.View. After
 * that it dismisses the sheet, hiding the keyboard first. A text watcher swaps typed text for its
 * StringUtils2.filterText form and puts the cursor back. The dialog registers on the default
 * EventBus when built, clears its input on each CommentAddedEvent and unregisters only in
 * finalize.
 */
package app.zalletix.view.homepage.shiyang.comment.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.event.CommentAddedEvent;
import app.zalletix.view.homepage.shiyang.comment.AddCommentInfoContract;
import app.zalletix.view.homepage.shiyang.comment.AddCommentInfoPresenter;

import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddNewCommentDialog extends BottomSheetDialog implements TextWatcher, View.OnClickListener {

    private Pattern    mPattern;
    /**
     * Offset where the latest edit starts, recorded in beforeTextChanged and used as the cursor
     * position after filtering.
     */
    private int        mCursor;
    private TextView   sendTv;
    private EditText   shiyangCommentInputEt;
    /**
     * Created on the first setmBottomSheetCallback call and reused afterwards; the slide callback
     * also uses it to reset the state.
     */
    BottomSheetBehavior bottomSheetBehavior;
    private boolean    isAddComment;//区分是新增评论（true）还是新增回复（false）

    private String                  contentId;
    private String                  contentType;
    private String                  contentContributorEasyId;
    private Context                 context;

    private AddCommentInfoPresenter addCommentInfoPresenter;
    private FastClickAvoider         fastClickAvoider;

    public AddNewCommentDialog(Context context, AddCommentInfoContract.View callback, String contentId, String contentType, String contentContributorEasyId, boolean isAddComment) {
        super(context, R.style.BottomSheetStyle);
        this.context = context;
        this.contentId = contentId;
        this.contentType = contentType;
        this.contentContributorEasyId = contentContributorEasyId;
        this.isAddComment = isAddComment;

        fastClickAvoider = new FastClickAvoider();
        addCommentInfoPresenter = new AddCommentInfoPresenter(context, callback);
        EventBus.getDefault().register(this);

        mPattern = Pattern.compile("^[A-Za-z\u4e00-\u9fa5]+$");
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_shiyang_input_comment, null);
        shiyangCommentInputEt = (EditText) view.findViewById(R.id.shiyang_comment_input_et);
        shiyangCommentInputEt.addTextChangedListener(this);
        sendTv = (TextView) view.findViewById(R.id.shiyang_comment_send_tv);
        sendTv.setOnClickListener(this);

        // setContentView must come first, because only after it has placed the view inside the
        // sheet does getParent return the FrameLayout the behavior is read from.
        setContentView(view);
        Object parent = view.getParent();
        setmBottomSheetCallback((FrameLayout) parent);
    }


    /**
     * 清空输入框内容
     */
    public void clearEditTextInput() {
        shiyangCommentInputEt.setText("");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shiyang_comment_send_tv:
                // Clicks that FastClickAvoider flags as too quick are ignored with no message.
                if (!fastClickAvoider.isFastClick()) {
                    if (TextUtils.isEmpty(shiyangCommentInputEt.getText().toString().trim())) {
                        ToastUtils.show(context, "请填写评论内容！");
                    } else if (shiyangCommentInputEt.getText().toString().trim().length() > 300) {
                        ToastUtils.show(context, "评论字数限制在300以内！");
                    } else {
                        if (isAddComment) {
                            addCommentInfoPresenter.addCommentInfo(contentId, contentType, shiyangCommentInputEt.getText().toString().trim(), contentContributorEasyId);
                        } else {
                            addCommentInfoPresenter.addReplyInfo(contentId, contentType, shiyangCommentInputEt.getText().toString().trim(), contentContributorEasyId);
                        }
                        // The sheet closes as soon as the request starts; the text stays in the
                        // field until a CommentAddedEvent clears it.
                        dismiss();
                    }
                }
                break;
            default:
                ToastUtils.show(context, "what did i clicked！");
        }
    }

    private boolean filterChineseLetter(String str) {
        // matches() needs the whole string to fit, so "abc" gives true, "ab1" false, and an empty
        // string false because of the +.
        Matcher m = mPattern.matcher(str);
        return m.matches();
    }

    @Override
    public void dismiss() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(shiyangCommentInputEt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        super.dismiss();
    }

    /**
     * 底部弹出窗口滑动事件监听
     */
    public void setmBottomSheetCallback(View rootView) {
        if (null == bottomSheetBehavior) {
            bottomSheetBehavior = BottomSheetBehavior.from(rootView);
        }
        bottomSheetBehavior.setBottomSheetCallback(mBottomSheetCallback);
    }

    /**
     * 底部弹出窗口滑动事件实现
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Any drag snaps the sheet back to expanded, so it cannot be swiped down to collapse
            // or close.
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentAddedEvent event) {
        // Runs on the main thread as the annotation asks, so the EditText can be changed directly.
        shiyangCommentInputEt.setText("");
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        mCursor = start;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String changeDate = s.toString();
        changeDate = StringUtils2.filterText(changeDate);
        // Only trimmed forms are compared, so a change filterText makes only at the ends is left
        // in place. If filtering removes a character typed at offset 4, the text is replaced and
        // the cursor returns to 4.
        if (!changeDate.trim().equals(s.toString().trim())) {
            // replace with the filtered text without re-triggering this watcher
            shiyangCommentInputEt.removeTextChangedListener(this);
            shiyangCommentInputEt.setText(changeDate);
            shiyangCommentInputEt.addTextChangedListener(this);
            shiyangCommentInputEt.setSelection(mCursor);
        }
    }
}
