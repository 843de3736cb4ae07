package app.zalletix.view.product.productMenu;

import android.content.Intent;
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
import app.zalletix.view.product.productList.goodsCategoryLevel.NewGoodsCategoryLevelActivity;

import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类 tab: the search entry and the goods categories (a category opens its goods), the suppliers
 * below them.
 */
public class GoodsClassFragment extends LdyBaseFragment {

    private ArrayAdapter<String> mAdapter;
    private final List<JSONObject> mClasses = new ArrayList<>();

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_goods_class_plain;
    }

    @Override
    protected void onViewCreated() {
        ListView listView = (ListView) findViewById(R.id.plain_list_lv);
        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JSONObject goodsClass = mClasses.get(position);
                Intent intent = new Intent(getActivity(), NewGoodsCategoryLevelActivity.class);
                intent.putExtra("firstLevelId", JsonRowUtil.first(goodsClass, "typeId", "firstLevelId", "id"));
                intent.putExtra("secondLevelId", "");
                intent.putExtra("firstLevelName", JsonRowUtil.first(goodsClass, "typeName", "firstLevelName", "title"));
                startActivity(intent);
            }
        });
        findViewById(R.id.plain_first_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.openProductSearch(getActivity(), "");
            }
        });
        getChildFragmentManager().beginTransaction().replace(R.id.goods_class_supplier_fl, new GoodsSupplierFragment()).commit();
    }

    @Override
    protected void lazyLoadData() {
        EasySupportApi.getInstance().getCustomerProTypeList(AppSession.getCustomerId() + "", AppSession.getBusinessId(), new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                mClasses.clear();
                mClasses.addAll(JsonRowUtil.rows(response, null));
                mAdapter.clear();
                mAdapter.addAll(JsonRowUtil.lines(mClasses, "typeName", "firstLevelName", "title"));
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }
}
