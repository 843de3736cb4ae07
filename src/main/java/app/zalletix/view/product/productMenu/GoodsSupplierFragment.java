/*
 * Shows the customer's suppliers as a grid of logo-and-name cells, and swaps in an empty-state
 * view when the list comes back empty. initView binds the views and attaches the adapter. initData
 * requests the suppliers for the current customer id, and the callback parses the JSON result into
 * the adapter. The cell at position 15 is drawn as a "more" tile that opens the full supplier list
 * instead of one supplier's zone.
 */
package app.zalletix.view.product.productMenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.BorderStyler;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.productList.GoodsSupplierBean;
import app.zalletix.view.productList.supplier.AllSupplierActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewFinder;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import java.util.List;

/**
 * 商品分类--供应商Fragment
 */
public class GoodsSupplierFragment extends com.sylarix.module.base.BaseFragment {

    /**
     * Filled by ButterKnife in initView and set back to null in onDestroyView, so it holds a view
     * only between those two calls.
     */
    @Bind(R.id.gv_goods_supplier)
    GridView mGridView;
    @Bind(R.id.custom_empty_view)
    View emptyView;

    /**
     * Taken from the inflated root in initView; the adapter uses it to load images, resolve image
     * URLs and start activities.
     */
    private Context mContext;

    /**
     * Created in initView; the request callback clears it and refills it on each non-empty result.
     */
    private SupplierAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation is left to the base fragment, which is given this fragment's layout id.
        return onCreateView(inflater, container, R.layout.fragment_goods_supplier, false, false);
    }

    @Override
    public void initView() {
        // Binding has to come before any use of mGridView or emptyView; the inherited view field
        // is the inflated root.
        ButterKnife.bind(this, view);
        mContext = view.getContext();

        adapter = new SupplierAdapter();
        mGridView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        // The customer id becomes a string by concatenation, and the second argument is the
        // literal "0"; the response arrives in callback.
        EasySupportApi.getInstance().loadSuppliers(AppSession.getCustomerId() + "", "0", callback);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views so the fragment stops holding them once its view hierarchy is
        // gone.
        ButterKnife.unbind(this);
    }

    /**
     * Both paths out of a request, parsed data and onResult, start by dismissing the loading
     * indicator.
     */
    ApiRequest callback = new ApiRequest((Activity) mContext) {

        @Override
        public void onDataParsed(ApiResponse response) throws Exception {
            GoodsSupplierFragment.this.dismissRequestLoading();
            GoodsSupplierBean goodsSupplierBean = GsonProvider.getInstance().fromJson(response.getResult(), GoodsSupplierBean.class);
            List<GoodsSupplierBean.GoodsSubSupplier> supplierList = goodsSupplierBean.getSupplierList();
            // An empty list shows the empty view and hides the grid, but leaves any entries
            // already in the adapter as they were.
            if (supplierList.size() > 0) {
                // Old entries are cleared first, so a repeated load replaces the grid contents
                // instead of appending to them.
                if (adapter.getCount() > 0) {
                    adapter.clear();
                }
                adapter.addData(supplierList);
                emptyView.setVisibility(View.GONE);
                mGridView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                mGridView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onResult(int flag) {
            GoodsSupplierFragment.this.dismissRequestLoading();
        }
    };

    private class SupplierAdapter extends U1CityAdapter {

        public SupplierAdapter() {
            super(GoodsSupplierFragment.this.mContext);
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            // The item is cast to GoodsSubSupplier, so the adapter must only ever hold the items
            // added in onDataParsed.
            final GoodsSupplierBean.GoodsSubSupplier subSupplier = (GoodsSupplierBean.GoodsSubSupplier) getItem(position);
            // Cells are recycled: a new one is inflated only when no convertView is offered, and
            // every child is rebound below either way.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_supplier, null);
            }
            View llEvent = ViewFinder.findView(convertView, R.id.item_goods_sub_evt_ll);
            ImageView ivLogo = ViewFinder.findView(convertView, R.id.item_goods_sub_logo_iv);
            TextView tvName = ViewFinder.findView(convertView, R.id.item_goods_sub_name_tv);

            StringUtils2.setText(tvName, subSupplier.getSupplierName());
            BorderStyler.getInstance().setOrdinaryBorder(ivLogo);
            // the 16th cell is the "more" entry leading to the full supplier list
            if (position == 15) {
                // The supplier at index 15 is still fetched, but its name is blanked and its logo
                // replaced by the "more" icon.
                ivLogo.setImageResource(R.drawable.goods_ic_more);
                StringUtils2.setText(tvName, "");
            } else {
                // The logo URL is resized to 400 through ImageUrlUtils, and a loading placeholder
                // shows until the image arrives.
                ImageLoader.getInstance().displayImage(ImageUrlUtils.getResizedUrl(mContext, subSupplier.getSupplierLogo(), 400), R.drawable.list_loading_goods2, ivLogo);
            }
            // The listener captures this bind's final position and supplier and is replaced on
            // every rebind, so a recycled cell does not open the supplier it showed before.
            llEvent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Index 15 opens the full supplier list; any other index opens that supplier's
                    // zone and passes the logged-in user's store id.
                    if (position == 15) {
                        Intent intent = new Intent(mContext, AllSupplierActivity.class);
                        mContext.startActivity(intent);
                    } else
                        NavigationHelper.openSupplierZone(mContext, subSupplier.getSupplierId(), AppSession.userInfo.getStoreId());
                }
            });

            return convertView;
        }
    }

}
