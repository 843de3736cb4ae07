/*
 * Shows a store's name and address with a paged list of its promotion items. The store comes from
 * the "subbranchInfo" extra, or from the saved store id when that extra is absent. The presenter
 * fetches each page and calls back showSubbranchInfoData or onError, which fill the adapter or
 * close its load-more.
 */
package app.zalletix.view.found;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.model.javabean.found.NewSubbranchInfoBean;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.utils.PrefsUtils;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 门店详情：门店名称、地址和门店的促销资讯列表。从资讯商品进入时（没有 subbranchInfo）看当前门店
 */
public class NewSubbranchInfoActivity extends LdyBaseMvpActivity<SubbranchInfoContract.View, SubbranchInfoPresenter> implements SubbranchInfoContract.View {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_page_info)
    TextView tvInfo;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    private SubbranchInfoBean subbranchInfo;
    private String storeId;
    private SubbranchInfoAdapter adapter;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_new_subbranch_info;
    }

    @Override
    public SubbranchInfoPresenter createPresenter() {
        return new SubbranchInfoPresenter(this);
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        // Without this extra, storeId falls back to the saved preference, and only the toolbar
        // gets a fixed title; the info line keeps its layout text.
        subbranchInfo = (SubbranchInfoBean) getIntent().getSerializableExtra("subbranchInfo");
        if (subbranchInfo != null) {
            storeId = subbranchInfo.getStoreId();
            setU1cityBaseToolBar(toolbar, subbranchInfo.getStoreName());
            tvInfo.setText(subbranchInfo.getStoreName() + "\n" + subbranchInfo.getAddress());
        } else {
            storeId = PrefsUtils.getStoreId(this);
            setU1cityBaseToolBar(toolbar, "门店详情");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SubbranchInfoAdapter();
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
        // The first load passes true, so its result replaces the list instead of appending to it.
        loadData(true);
    }

    private void loadData(boolean isRefresh) {
        // The three trailing arguments are always the fixed values "0", "0" and ""; only the
        // refresh flag and storeId vary between calls.
        getPresenter().loadSubbranchInfo(isRefresh, storeId, "0", "0", "");
    }

    @Override
    public void showSubbranchInfoData(boolean b, NewSubbranchInfoBean mSubbranchInfoBean) {
        // A null bean or a null list ends load-more with true, so no further page is requested;
        // rows already shown stay as they are.
        if (mSubbranchInfoBean == null || mSubbranchInfoBean.getItemWikipediaList() == null) {
            adapter.loadMoreEnd(true);
            return;
        }
        if (b) {
            // b true replaces the rows with this page; false appends it after the rows already
            // held.
            adapter.setNewData(mSubbranchInfoBean.getItemWikipediaList());
        } else {
            adapter.addData(mSubbranchInfoBean.getItemWikipediaList());
        }
        // The refresh flag, the server total and the presenter's page size go to checkLoadMore, so
        // the page size used here comes from the presenter, not from this screen.
        checkLoadMore(b, adapter, mSubbranchInfoBean.getTotal(), getPresenter().getPageSize());
    }

    @Override
    public void onError() {
        adapter.loadMoreEnd(true);
    }
}
