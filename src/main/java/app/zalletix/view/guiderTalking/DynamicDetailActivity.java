/*
 * Shows one guide post with its praise and comment counts and a paged comment list, and lets the
 * customer comment, praise or unpraise, and delete their own comments by long press. The post
 * detail and the comment list load as separate requests. Every successful write sets RESULT_OK for
 * the caller and reloads the detail, and comment writes also reload the list from the first page.
 * An "isComment" extra of 1 focuses the comment box on open.
 */
package app.zalletix.view.guiderTalking;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.core.AppSession;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 导购动态详情：内容、点赞和评论列表；可评论，长按删除自己的评论。isComment 为 1 时直接进入评论
 */
public class DynamicDetailActivity extends LdyBaseActivity {

    private static final int PAGE_SIZE = 20;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_page_info)
    TextView tvInfo;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.et_dynamic_comment)
    EditText etComment;
    @Bind(R.id.bt_page_action)
    Button btSend;
    @Bind(R.id.bt_page_action2)
    Button btPraise;

    private String dynamicId;
    /**
     * 1 means the page was opened to comment; any other value, including the default 0, does not
     * focus the box.
     */
    private int isComment;
    /**
     * Mirrors the server's "isPraise" field from the last detail load; praise() sends the opposite
     * of it.
     */
    private boolean isPraised;
    /**
     * Next comment page to request, 1-based; it is reset on refresh and advanced after each parsed
     * page.
     */
    private int pageIndex = 1;
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(toolbar, "动态详情");
        dynamicId = getIntent().getStringExtra("dynamicId");
        isComment = getIntent().getIntExtra("isComment", 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(android.R.layout.simple_list_item_2, null) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                helper.setText(android.R.id.text1, item.optString("customerNick") + "  " + item.optString("created"));
                helper.setText(android.R.id.text2, item.optString("commentContent"));
            }
        };
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadComments(false);
            }
        }, recyclerView);
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                JSONObject item = adapter.getItem(position);
                // optInt gives 0 when "customerId" is missing, so such rows count as someone
                // else's; returning false leaves the long press unconsumed for them.
                if (item.optInt("customerId") != AppSession.getCustomerId()) {
                    return false;
                }
                deleteComment(item.optString("commentId"));
                return true;
            }
        });
        recyclerView.setAdapter(adapter);
        btSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });
        btPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                praise();
            }
        });
        // This only sets focus; the detail and comments load the same way in either case.
        if (isComment == 1) {
            etComment.requestFocus();
        }
        loadDetail();
        // The detail and the comments are separate requests; neither waits for the other.
        loadComments(true);
    }

    private void loadDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("CustomerId", String.valueOf(AppSession.getCustomerId()));
        map.put("DynamicId", dynamicId);
        EasySupportApi.getInstance().getDynamicDetail(map, new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                JSONObject detail = new JSONObject(response.getResult());
                // Only 1 counts as praised; a missing field or any other value reads as not
                // praised.
                isPraised = detail.optInt("isPraise") == 1;
                btPraise.setText(isPraised ? "取消点赞" : "点赞");
                // Example of the last line: praiseNum "5" and commentNum "2" give "赞 5   评论 2".
                tvInfo.setText(detail.optString("guiderNick") + "  " + detail.optString("created") + "\n" + detail.optString("content")
                        + "\n赞 " + detail.optString("praiseNum") + "   评论 " + detail.optString("commentNum"));
            }

            @Override
            public void onResult(int resultFlag) {
            }

            @Override
            public void onDataReceived(ApiResponse response) {
                tvInfo.setText(response.getMessage());
            }
        });
    }

    private void loadComments(final boolean refresh) {
        if (refresh) {
            pageIndex = 1;
        }
        // In this call's arguments, the page size comes before the page index.
        EasySupportApi.getInstance().getDynamicCommentList(String.valueOf(AppSession.getCustomerId()), PAGE_SIZE, pageIndex, dynamicId, new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                JSONObject result = new JSONObject(response.getResult());
                JSONArray array = result.optJSONArray("commentList");
                List<JSONObject> items = new ArrayList<>();
                // A missing "commentList" gives an empty page instead of an exception.
                for (int i = 0; array != null && i < array.length(); i++) {
                    items.add(array.getJSONObject(i));
                }
                if (refresh) {
                    adapter.setNewData(items);
                } else {
                    adapter.addData(items);
                }
                pageIndex++;
                // Without "total", the rows held so far are used as the total; e.g. after two full
                // pages of 20, the total is 40.
                checkLoadMore(refresh, adapter, result.optInt("total", adapter.getData().size()), PAGE_SIZE);
            }

            @Override
            public void onResult(int resultFlag) {
            }

            @Override
            public void onDataReceived(ApiResponse response) {
                // Load-more is ended here; the comments already listed stay.
                adapter.loadMoreEnd(true);
            }
        });
    }

    private void sendComment() {
        // The text is trimmed first, so a comment of only spaces is refused with a toast and
        // nothing is sent.
        String content = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入评论内容");
            return;
        }
        EasySupportApi.getInstance().submitDynamicComment(String.valueOf(AppSession.getCustomerId()), dynamicId, content, new ApiRequest(this, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                etComment.setText("");
                // RESULT_OK tells the opening screen that the post changed; it is set on each
                // successful write, not just the first.
                setResult(RESULT_OK);
                // The detail reload refreshes the comment count, and the list restarts from page
                // 1, so it shows the server's current comments.
                loadDetail();
                loadComments(true);
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }

    private void deleteComment(String commentId) {
        EasySupportApi.getInstance().deleteDynamicComment(String.valueOf(AppSession.getCustomerId()), commentId, new ApiRequest(this, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                // This is the same reload as after sending, so the list and the counts come back
                // from the server without the deleted comment.
                showToast("已删除");
                setResult(RESULT_OK);
                loadDetail();
                loadComments(true);
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }

    /**
     * 点赞/取消点赞：1 点赞，0 取消
     */
    private void praise() {
        // Sends 0 when praised and 1 when not. isPraised is not flipped locally; loadDetail
        // refreshes it after success, so the button label follows the server's answer.
        EasySupportApi.getInstance().submitDynamicPraise(String.valueOf(AppSession.getCustomerId()), dynamicId, isPraised ? 0 : 1, new ApiRequest(this, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                setResult(RESULT_OK);
                loadDetail();
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }
}
