package app.zalletix.view.product.productMenu;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseFragment;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.AppSession;
import app.zalletix.utils.JsonRowUtil;

import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类 tab (list style): the goods categories above, the chosen category's goods below (all goods
 * before a choice); a goods row opens the goods.
 */
public class GoodsFragment extends LdyBaseFragment {

    private ArrayAdapter<String> mClassAdapter;
    private ArrayAdapter<String> mGoodsAdapter;
    private final List<JSONObject> mClasses = new ArrayList<>();
    private final List<JSONObject> mGoods = new ArrayList<>();
    private int mGoodsSeq;

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_goods_plain;
    }

    @Override
    protected void onViewCreated() {
        ListView classList = (ListView) findViewById(R.id.plain_list_lv);
        mClassAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        classList.setAdapter(mClassAdapter);
        classList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                loadGoods(JsonRowUtil.first(mClasses.get(position), "typeId", "firstLevelId", "id"));
            }
        });
        ListView goodsList = (ListView) findViewById(R.id.plain_second_lv);
        mGoodsAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        goodsList.setAdapter(mGoodsAdapter);
        goodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NavigationHelper.openProductDetail(getActivity(),
                        JsonRowUtil.first(mGoods.get(position), "localItemId", "itemId"), String.valueOf(AppSession.getStoreId()));
            }
        });
        findViewById(R.id.plain_first_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.openProductSearch(getActivity(), "");
            }
        });
    }

    @Override
    protected void lazyLoadData() {
        EasySupportApi.getInstance().getCustomerProTypeList(AppSession.getCustomerId() + "", AppSession.getBusinessId(), new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                mClasses.clear();
                mClasses.addAll(JsonRowUtil.rows(response, null));
                mClassAdapter.clear();
                mClassAdapter.addAll(JsonRowUtil.lines(mClasses, "typeName", "firstLevelName", "title"));
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
        loadGoods("");
    }

    private void loadGoods(String typeId) {
        final int seq = ++mGoodsSeq;
        EasySupportApi.getInstance().getNewCustomerProductList(AppSession.getCustomerId() + "", 1, "", typeId, AppSession.getBusinessId(), 0, new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                if (seq != mGoodsSeq) {
                    return;
                }
                mGoods.clear();
                mGoods.addAll(JsonRowUtil.rows(response, null));
                mGoodsAdapter.clear();
                mGoodsAdapter.addAll(JsonRowUtil.lines(mGoods, "title", "memberPrice", "salesPrice"));
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }
}
