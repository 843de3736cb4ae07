/*
 * Lets the customer pick which goods of an order to return. The returnable items for the order id
 * are fetched and listed, and a tap toggles that row's position in the selected set. next() turns
 * the chosen rows into a JSON array of item id and quantity. It hands that array and the order id
 * to the next page in a RefundGoodsSelectionBean, reports RESULT_OK and finishes. The selection is
 * kept by adapter position, so it is cleared whenever a new list arrives.
 */
package app.zalletix.view.order.refundAction;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.RefundGoodsSelectionBean;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择要退货的商品：点击选中/取消，下一步进入退货申请
 */
public class RefundGoodsSelectionActivity extends LdyBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_page_info)
    TextView tvInfo;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.bt_page_action)
    Button btNext;

    private String orderId;
    /**
     * Positions of the chosen rows in the adapter's data. They are valid only for the list
     * currently loaded.
     */
    private final Set<Integer> selected = new HashSet<>();
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_refund_goods_selection;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(toolbar, "选择退货商品");
        orderId = getIntent().getStringExtra("order_id");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(android.R.layout.simple_list_item_2, null) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                // The checked state is looked up by the holder's current adapter position, the
                // same kind of position the click handler stores.
                boolean checked = selected.contains(helper.getAdapterPosition());
                helper.setText(android.R.id.text1, (checked ? "[✓] " : "[  ] ") + item.optString("title"));
                helper.setText(android.R.id.text2, item.optString("skuName") + "   可退 " + item.optString("num") + " 件   ¥" + item.optString("price"));
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // remove returns false when the position was not chosen, so one call both
                // unselects and detects the add case. Tapping row 2 twice, for example, leaves the
                // set empty.
                if (!selected.remove(position)) {
                    selected.add(position);
                }
                adapter.notifyItemChanged(position);
                // The count is of rows, not units, so a row that can return three pieces still
                // counts once.
                tvInfo.setText("已选 " + selected.size() + " 件商品");
            }
        });
        recyclerView.setAdapter(adapter);
        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
        loadGoods();
    }

    private void loadGoods() {
        EasySupportApi.getInstance().loadReturnGoodsByOrderId(AppSession.getCustomerId(), orderId, new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                JSONObject result = new JSONObject(response.getResult());
                JSONArray array = result.optJSONArray("itemList");
                List<JSONObject> items = new ArrayList<>();
                for (int i = 0; array != null && i < array.length(); i++) {
                    items.add(array.getJSONObject(i));
                }
                // Cleared before the new data goes in, because old positions would point at
                // different goods.
                selected.clear();
                adapter.setNewData(items);
                tvInfo.setText(items.isEmpty() ? "该订单暂无可退货的商品" : "请选择要退货的商品");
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

    /**
     * 选中的商品按 JsonItemInfo 传给退货申请页
     */
    private void next() {
        if (selected.isEmpty()) {
            showToast("请选择要退货的商品");
            return;
        }
        JSONArray itemInfo = new JSONArray();
        try {
            // Walking the data in order keeps the array in list order, whatever order the rows
            // were tapped in.
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (selected.contains(i)) {
                    JSONObject item = adapter.getData().get(i);
                    JSONObject info = new JSONObject();
                    info.put("OrderItemId", item.optString("orderItemId"));
                    // Each chosen row sends its full returnable num; no partial quantity is picked
                    // on this page. A row showing 可退 2 件, for example, sends Num 2.
                    info.put("Num", item.optInt("num"));
                    itemInfo.put(info);
                }
            }
        } catch (Exception e) {
            // On a JSON error, the items already added stay in the array and the navigation still
            // goes ahead.
            e.printStackTrace();
        }
        RefundGoodsSelectionBean selection = new RefundGoodsSelectionBean();
        selection.setOrderId(orderId);
        selection.setJsonItemInfo(itemInfo.toString());
        // The next page gets an OrderBean whose only field set here is the tid.
        OrderBean orderBean = new OrderBean();
        orderBean.setTid(orderId);
        NavigationHelper.openRefundGoodsSelection(this, selection, orderBean);
        // The starter receives RESULT_OK, and the order detail page reloads on any such result.
        setResult(RESULT_OK);
        finishAnimation();
    }
}
