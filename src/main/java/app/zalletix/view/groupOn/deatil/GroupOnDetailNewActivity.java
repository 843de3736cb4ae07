/*
 * Shows one group buy's detail as text: item, price, status, group size, places left, end time and
 * members. Intent extras decide the buttons: "isMyself" shows the share-invite button, and after
 * the detail loads, the join button shows only for someone else's group whose status is "1".
 * Joining submits a one-item buy, marks the group as the customer's own and reloads the detail.
 */
package app.zalletix.view.groupOn.deatil;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.core.AppSession;

import butterknife.Bind;

import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 拼团详情：商品、成团人数和参团成员；本人的团可邀请好友，别人进行中的团可参团
 */
public class GroupOnDetailNewActivity extends LdyBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_page_info)
    TextView tvInfo;
    @Bind(R.id.bt_page_action)
    Button btInvite;
    @Bind(R.id.bt_page_action2)
    Button btJoin;

    private String groupOnItemId;
    private boolean isInvitation;
    /**
     * Starts from the "isMyself" extra and is set true after a successful join, which hides the
     * join button on the next reload.
     */
    private boolean isMyself;
    private boolean isFromPaySuccess;
    private String shareText;
    /**
     * Keeps the automatic invite to once per screen, since loadDetail runs again after joining.
     */
    private boolean shown;
    /**
     * The last parsed detail; joinGroup reads the activity id and the item id from it.
     */
    private JSONObject detail;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_group_on_detail_new;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(toolbar, "拼团详情");
        groupOnItemId = getIntent().getStringExtra("groupOnItemId");
        isInvitation = getIntent().getBooleanExtra("isInvitation", false);
        isMyself = getIntent().getBooleanExtra("isMyself", false);
        isFromPaySuccess = getIntent().getBooleanExtra("isFromPaySuccess", false);
        // Only the invite button's visibility is set here; the join button's visibility waits for
        // the detail.
        btInvite.setVisibility(isMyself ? View.VISIBLE : View.GONE);
        btInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inviteFriends();
            }
        });
        btJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinGroup();
            }
        });
        loadDetail();
    }

    private void loadDetail() {
        EasySupportApi.getInstance().getNewCustomerGroupDetail(groupOnItemId, "", new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                detail = new JSONObject(response.getResult());
                // Recomputed on every load, so after a join (isMyself now true) the join button
                // hides.
                btJoin.setVisibility(!isMyself && "1".equals(detail.optString("groupStatus")) ? View.VISIBLE : View.GONE);
                // Kept for inviteFriends; until the first load it is null, and an empty text is
                // shared instead.
                shareText = detail.optString("title") + " " + detail.optString("shareUrl");
                StringBuilder sb = new StringBuilder();
                sb.append("").append(detail.optString("title"));
                sb.append("\n拼团价：¥").append(detail.optString("groupPrice"));
                sb.append("\n").append(detail.optString("groupStatusName"));
                sb.append("\n成团人数：").append(detail.optString("groupNum"));
                sb.append("\n还差人数：").append(detail.optString("lackNum"));
                sb.append("\n结束时间：").append(detail.optString("endTime"));
                JSONArray customers = detail.optJSONArray("customerList");
                for (int i = 0; customers != null && i < customers.length(); i++) {
                    // Members are joined after a header; e.g. nicks A and B give "\n\n参团成员：\nA、B".
                    sb.append(i == 0 ? "\n\n参团成员：\n" : "、").append(customers.getJSONObject(i).optString("customerNick"));
                }
                if (isFromPaySuccess) {
                    // Inserted at the front after the text is built, so "支付成功" heads the page.
                    sb.insert(0, "支付成功\n");
                }
                // Needs the "isInvitation" extra plus isMyself, whether from the extra or from a
                // join; it runs after shareText is set, so the share carries the loaded title and
                // link.
                if (isInvitation && isMyself && !shown) {
                    shown = true;
                    inviteFriends();
                }
                tvInfo.setText(sb.toString());
            }

            @Override
            public void onResult(int resultFlag) {
            }

            @Override
            public void onDataReceived(ApiResponse response) {
                // The response message replaces the detail text here.
                tvInfo.setText(response.getMessage());
            }
        });
    }

    /**
     * 参团：以拼团价买一件，参团后成为本人的团
     */
    private void joinGroup() {
        Map<String, String> map = new HashMap<>();
        map.put("CustomerId", String.valueOf(AppSession.getCustomerId()));
        map.put("GroupActivityId", detail.optString("groupActivityId"));
        map.put("GroupId", groupOnItemId);
        // The group fields come from the loaded detail and groupOnItemId, and the count is fixed
        // at one with SkuId "0"; the customer and store ids come from the session.
        map.put("JoinGroupFlag", "1");
        map.put("ItemCount", "1");
        map.put("ItemId", detail.optString("localItemId"));
        map.put("ItemType", "1");
        map.put("SkuId", "0");
        map.put("StoreId", String.valueOf(AppSession.getStoreId()));
        EasySupportApi.getInstance().submitBuyItem(map, new ApiRequest(this, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                showToast("参团成功");
                isMyself = true;
                btInvite.setVisibility(View.VISIBLE);
                // Reloading rebuilds the text and buttons with isMyself already true.
                loadDetail();
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }

    /**
     * 用系统分享邀请好友参团
     */
    private void inviteFriends() {
        // A plain-text ACTION_SEND is offered through a chooser, so the user picks the sharing app
        // each time.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareText == null ? "" : shareText);
        startActivity(Intent.createChooser(intent, "邀请好友参团"));
    }
}
