/*
 * Builds a brand-filter drawer inside a given RelativeLayout: a three-column grid of brands shown
 * 21 at a time, plus buttons to clear the choice, confirm it, or pick all brands. setBrandList
 * resets the counters and shows the first page, and reaching the grid's end pulls in further pages
 * through loadPage. Taps toggle a brand and update checkedCount and noneSelected, which
 * resetSelection and getSelectedBrandInfo read. The all-brands and confirm buttons hand control
 * back through RightOutCallback, after which the host can ask getSelectedBrandInfo for a JSON
 * string of checked brand ids.
 */
package app.zalletix.view.customView;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.productList.GoodsAllBrandBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类页侧滑布局
 */
public class GoodsCategoryDrawerView implements View.OnClickListener {

    @LayoutRes
    private static final int LAYOUT_RES = R.layout.goods_category_drawer_layout;

    @LayoutRes
    private static final int ITEM_LAYOUT_RES = R.layout.item_goods_category_drawer;

    private static final int SPAN_COUNT = 3;

    private static final int ROWS_LIMIT = 7;

    /**
     * Page size is 3 columns times 7 rows, so 21 brands per page.
     */
    private static final int PAGE_SIZE = SPAN_COUNT * ROWS_LIMIT;

    private Context context;
    private RelativeLayout container;
    private RightOutCallback rightOutCallback;
    private List<GoodsAllBrandBean> brandList;
    private GoodsCategoryDrawerAdapter brandAdapter;

    /**
     * totalCount is the size of the last list given to setBrandList, and currentPage counts pages
     * already shown, starting at 1.
     */
    private int totalCount;
    private int checkedCount;
    private int pageCount;
    private int currentPage;

    /**
     * While true, resetSelection does nothing and getSelectedBrandInfo returns an empty string.
     */
    private boolean noneSelected = true;

    /**
     * Nothing shows until setBrandList is called, and the callback runs on the all-brands and
     * confirm buttons.
     */
    public GoodsCategoryDrawerView(Context context, RelativeLayout container, RightOutCallback callback){
        this.context = context;
        this.container = container;
        this.rightOutCallback = callback;
        initView();
        initData();
    }

    private void initView() {
        View layout = LayoutInflater.from(context).inflate(LAYOUT_RES, null);

        TextView allBrandsTv = (TextView) layout.findViewById(R.id.goods_category_drawer_all_brands_tv);
        TextView resetTv = (TextView) layout.findViewById(R.id.goods_category_drawer_reset_tv);
        TextView confirmTv = (TextView) layout.findViewById(R.id.goods_category_drawer_confirm_tv);
        allBrandsTv.setOnClickListener(this);
        resetTv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);

        RecyclerView brandRv = (RecyclerView) layout.findViewById(R.id.goods_category_drawer_brands_rv);
        brandAdapter = new GoodsCategoryDrawerAdapter(ITEM_LAYOUT_RES);
        // The load-more listener asks for the next page when the grid scrolls to its end.
        brandAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadPage(false);
            }
        }, brandRv);
        brandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toggleItem(position);
            }
        });
        brandRv.setLayoutManager(new GridLayoutManager(context, SPAN_COUNT, GridLayoutManager.VERTICAL, false));
        brandRv.setAdapter(brandAdapter);
        brandRv.setHasFixedSize(true);
        brandRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = 0;
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
        // The layout is inflated without a root and then attached to the supplied container.
        container.addView(layout);
    }

    private void initData() {
        brandList = new ArrayList<>();
    }

    private void loadPage(boolean firstPage){
        if(firstPage) {
            if(brandList.size() > PAGE_SIZE) {
                // Copying the sublist keeps the adapter's list apart from brandList, since a
                // subList view writes changes back to its backing list.
                brandAdapter.setNewData(new ArrayList<>(brandList.subList(0, PAGE_SIZE)));
                brandAdapter.loadMoreComplete();
            }else{
                brandAdapter.setNewData(brandList);
                brandAdapter.loadMoreEnd(true);
            }
        }else{
            // With 50 brands, pageCount is 3 and currentPage starts at 1. The first call adds
            // items 21 to 41 and moves currentPage to 2. The next call finds 2 + 1 == 3, so it
            // replaces the data with all 50 brands and ends loading.
            if(currentPage < pageCount){
                if(isLastPage()) {
                    brandAdapter.setNewData(brandList);
                    brandAdapter.loadMoreEnd(true);
                }else {
                    // Java evaluates the start index before the increment: with currentPage 1 the
                    // range is 21 to 42 (end exclusive), and currentPage becomes 2.
                    brandAdapter.addData(brandList.subList(currentPage * PAGE_SIZE, ++currentPage * PAGE_SIZE));
                    brandAdapter.loadMoreComplete();
                }
            }
        }
    }

    private boolean isLastPage(){
        return currentPage + 1 == pageCount;
    }

    /**
     * Toggles the adapter's item at the tapped position, redraws only that cell, and moves
     * checkedCount up or down by one.
     */
    private void toggleItem(int index){
        brandAdapter.getItem(index).toggle();
        brandAdapter.notifyItemChanged(index);
        if(brandAdapter.getItem(index).isChecked()){
            checkedCount++;
        }else{
            checkedCount--;
        }

        // noneSelected is true only when checkedCount equals totalCount. With 3 brands, checking
        // one gives 1 ≠ 3, so it becomes false.
        noneSelected = checkedCount == totalCount;
    }

    /**
     * A null list is ignored and leaves the current data and counters as they were.
     */
    public void setBrandList(List<GoodsAllBrandBean> brandList) {
        if(brandList != null){
            this.totalCount = brandList.size();
            this.checkedCount = 0;
            this.noneSelected = true;
            this.currentPage = 1;
            // The count rounds up: 50 brands give 3 pages, 21 give 1, and an empty list gives 0.
            this.pageCount = (int) Math.ceil(brandList.size() / (double) PAGE_SIZE);
            this.brandList.clear();
            this.brandList.addAll(brandList);
            loadPage(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // All brands clears the selection before calling back, reset only clears it, and
            // confirm calls back with the selection kept.
            case R.id.goods_category_drawer_all_brands_tv:
                resetSelection();
                rightOutCallback.rightOut();
                break;
            case R.id.goods_category_drawer_reset_tv:
                resetSelection();
                break;
            case R.id.goods_category_drawer_confirm_tv:
                rightOutCallback.rightOut();
                break;
        }
    }

    /**
     * Only items in the adapter's data are unchecked, and a single notifyDataSetChanged redraws
     * them.
     */
    private void resetSelection(){
        if(!noneSelected){
            noneSelected = true;
            checkedCount = 0;
            List<GoodsAllBrandBean> dataList = brandAdapter.getData();
            for(int i = 0, size = dataList.size(); i < size; i++){
                dataList.get(i).setChecked(false);
            }
            brandAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 已经选中品牌信息
     */
    public String getSelectedBrandInfo(){
        // Checked items in the adapter's data are written as {"BrandInfo":
        // [{"BrandId":"a"},{"BrandId":"b"}]}.
        if(!noneSelected){
            StringBuilder builder = new StringBuilder();
            List<GoodsAllBrandBean> dataList = brandAdapter.getData();
            for(int i = 0, size = dataList.size(); i < size; i++){
                if(dataList.get(i).isChecked()){
                    builder.append("{\"BrandId\":\"").append(dataList.get(i).getBrandId()).append("\"},");
                }
            }

            // The trailing comma after the last entry becomes "]}" to close the array and object.
            // If no comma exists, nothing was checked and the method returns an empty string.
            int last = builder.lastIndexOf(",");
            if(-1 != last) {
                builder.replace(last, last + 1, "]}");
                return "{\"BrandInfo\": [" + builder.toString();
            }
        }
        return "";
    }


    public interface RightOutCallback{
        void rightOut();
    }
}
