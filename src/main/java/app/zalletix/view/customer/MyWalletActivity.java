/*
 * Runs the wallet screen: a balance line, a paged list of account entries, a second tab that hosts
 * a recharge-history fragment, and an online recharge button. The balance is stored in the balance
 * field by loadWallet, and loadData reads it whenever it rewrites tvInfo, so the last reply to
 * arrive decides the header text. Refresh and load-more share pageIndex. A successful payment from
 * the pay SDK reloads both the balance and the first page of entries.
 */
package app.zalletix.view.customer;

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
import app.zalletix.sdk.pay.IPayCallBack;
import app.zalletix.sdk.pay.PaySdkLauncher;
import app.zalletix.view.member.recharge.AccountDetailRechargeFragment;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的钱包：余额、在线充值（微信），收支明细和充值记录两页
 */
public class MyWalletActivity extends LdyBaseActivity {

    /**
     * Number of entries asked for per request; checkLoadMore also compares against it to decide
     * whether more pages follow.
     */
    private static final int PAGE_SIZE = 20;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_page_info)
    TextView tvInfo;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.et_recharge_amount)
    EditText etAmount;
    @Bind(R.id.bt_page_action)
    Button btRecharge;
    @Bind(R.id.tv_wallet_records)
    TextView tvRecords;
    @Bind(R.id.tv_wallet_recharges)
    TextView tvRecharges;
    @Bind(R.id.fl_wallet_recharges)
    View flRecharges;

    /**
     * One-based page number for the next request; a refresh resets it to 1, and each parsed reply
     * moves it on by one.
     */
    private int pageIndex = 1;
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(toolbar, "我的钱包");
        // The balance request starts before the adapter exists; this is fine because its callback
        // touches only balance and tvInfo.
        loadWallet();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with null data and holds raw JSON rows, shown as "title amount" on
        // the first line and the creation time on the second.
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(android.R.layout.simple_list_item_2, null) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                helper.setText(android.R.id.text1, item.optString("title") + "   " + item.optString("amount"));
                helper.setText(android.R.id.text2, item.optString("created"));
            }
        };
        // Scrolling to the end of the list asks loadData for a non-refresh load, which appends the
        // next page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                JSONObject item = adapter.getItem(position);
                // A tapped entry's title, amount and remark replace the balance line until the
                // next load writes tvInfo again.
                tvInfo.setText(item.optString("title") + "  " + item.optString("amount") + "  " + item.optString("remark"));
            }
        });
        recyclerView.setAdapter(adapter);
        // The first page is requested as soon as the list is set up, and the records tab starts
        // selected to match the visible list.
        loadData(true);
        tvRecords.setSelected(true);
        View.OnClickListener tabClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves both tabs; the clicked view decides which pane is shown.
                showRecharges(v == tvRecharges);
            }
        };
        tvRecords.setOnClickListener(tabClick);
        tvRecharges.setOnClickListener(tabClick);
        btRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recharge();
            }
        });
    }

    /**
     * 充值记录页（AccountDetailRechargeFragment）在第一次打开时加入
     */
    private void showRecharges(boolean recharges) {
        tvRecords.setSelected(!recharges);
        tvRecharges.setSelected(recharges);
        // Only one pane is visible at a time; the records list is hidden, not cleared, so its
        // loaded pages survive tab switches.
        recyclerView.setVisibility(recharges ? View.GONE : View.VISIBLE);
        flRecharges.setVisibility(recharges ? View.VISIBLE : View.GONE);
        // The fragment is added only while the container has none, so repeated taps never stack
        // fragments; after that, switching tabs just toggles the container's visibility.
        if (recharges && getSupportFragmentManager().findFragmentById(R.id.fl_wallet_recharges) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_wallet_recharges, new AccountDetailRechargeFragment()).commit();
        }
    }

    /**
     * 在线充值：服务端下单后交给支付 SDK，支付成功才刷新余额
     */
    private void recharge() {
        // Only emptiness is checked here; the trimmed text is sent as entered.
        String amount = etAmount.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            showToast("请输入充值金额");
            return;
        }
        EasySupportApi.getInstance().submitOnlineRecharge(String.valueOf(AppSession.getCustomerId()), amount, "1", new ApiRequest(this, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                // The server's order reply goes straight to the pay SDK launcher, which reports
                // the outcome through payCallBack.
                PaySdkLauncher.launch(MyWalletActivity.this, response, new IPayCallBack() {
                    @Override
                    public void payCallBack(int result) {
                        // Only PAY_SUCCESS refreshes the screen; any other result code leaves
                        // balance and list as they were.
                        if (result == PaySdkLauncher.PAY_SUCCESS) {
                            loadWallet();
                            // A refresh load resets the page to 1 and replaces the list, so the
                            // new entry appears at whatever position the server returns it.
                            loadData(true);
                        }
                    }
                });
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }

    private void loadData(final boolean refresh) {
        if (refresh) {
            pageIndex = 1;
        }
        EasySupportApi.getInstance().getAccountConsumptionList(AppSession.getCustomerId(), pageIndex, PAGE_SIZE, new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                // A reply with no consumptionList array yields an empty page, because the loop
                // guard checks for null first.
                JSONObject result = new JSONObject(response.getResult());
                JSONArray array = result.optJSONArray("consumptionList");
                List<JSONObject> items = new ArrayList<>();
                for (int i = 0; array != null && i < array.length(); i++) {
                    items.add(array.getJSONObject(i));
                }
                // A refresh replaces the rows; a load-more appends them.
                if (refresh) {
                    adapter.setNewData(items);
                } else {
                    adapter.addData(items);
                }
                // The page number advances even when the reply held no rows.
                pageIndex++;
                // If the server omits total, the number of rows loaded so far stands in; for
                // example, 20 rows after one page with no total gives total 20, which is passed
                // with the page size of 20 to checkLoadMore.
                int total = result.optInt("total", adapter.getData().size());
                checkLoadMore(refresh, adapter, total, PAGE_SIZE);
                // Uses the balance from the latest wallet reply, or "0.00" if it has not arrived
                // yet, and adds an empty-list note when there are no rows.
                tvInfo.setText("余额：¥" + balance + (adapter.getData().isEmpty() ? "   暂无明细" : ""));
            }

            @Override
            public void onResult(int resultFlag) {
            }

            @Override
            public void onDataReceived(ApiResponse response) {
                // When this callback fires, load-more is ended without the end view, and the
                // response message takes over the info text.
                adapter.loadMoreEnd(true);
                tvInfo.setText(response.getMessage());
            }
        });
    }

    /**
     * Holds the balance as display text; it starts at "0.00" and is overwritten by each wallet
     * reply.
     */
    private String balance = "0.00";

    private void loadWallet() {
        EasySupportApi.getInstance().getCustomerWallet(String.valueOf(AppSession.getCustomerId()), new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                // A reply without a balance key shows "0.00" instead of failing.
                balance = new JSONObject(response.getResult()).optString("balance", "0.00");
                tvInfo.setText("余额：¥" + balance);
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }
}
