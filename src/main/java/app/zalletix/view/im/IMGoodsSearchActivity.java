/*
 * Lets the user search goods by keyword and pick up to four of them, returning the choice through
 * EventBus. A sticky SelectGoodsEvent of type 2 supplies the current selection when the screen
 * starts. The search box starts a refresh that asks IMGoodsSelectPresenter for the first page,
 * scrolling to the end asks for the next page, and the results come back through
 * getGoodsListSuccess. Check taps toggle items in mSelectedList through onSelectChange. Leaving by
 * the back key, the back button or destruction posts a type 1 event with that list, and
 * mHadSendResult lets this happen once.
 */
package app.zalletix.view.im;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.NavigationHelper;
import app.zalletix.model.event.SelectGoodsEvent;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.IMGoodsListBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.ClearEditText;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IMGoodsSearchActivity extends LdyBaseActivity implements IGoodsSelectListener, IMGoodsSelectContract.View {

    @Bind(R.id.search_cet)
    ClearEditText mSearchCet;
    @Bind(R.id.top_ll)
    LinearLayout mTopLl;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private boolean mHadSendResult;//是否已经发送了结果的标识，防止重复发送
    private int mDataType;
    private String mKeyWord;
    /**
     * Running count of items expected from the server; it is reset on refresh and reduced by each
     * page's shortfall from the page size.
     */
    private int mTotal = 0;
    /**
     * Set only by the sticky type 2 event; onSelectChange and isSelected read it without a null
     * check, so that event must arrive before any check tap.
     */
    private ArrayList<GoodsBean> mSelectedList;
    private IMGoodsSelectAdapter mAdapter;
    private IMGoodsSelectPresenter mPresenter;

    @Override
    public void setImmersion() {
        getImmersion().titleBar(mTopLl).statusBarDarkFont(true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_im_goods_search;
    }

    @Override
    protected void onCreate() {
        // Registering first delivers any pending sticky SelectGoodsEvent before the views and
        // presenter are set up; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        setImmersion();
        initViews();
        mPresenter = new IMGoodsSelectPresenter(this);
        mPresenter.attachView(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SelectGoodsEvent data) {
        // Only type 2 carries the incoming selection; the sticky event is removed in every case so
        // that a later registration does not receive it again.
        if (data.getType() == 2) {
            mSelectedList = data.getGoodsList();
        }
        EventBus.getDefault().removeStickyEvent(data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0) is handled; held-key repeats and all other
        // keys return false without calling super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finishActivity();
            return true;
        }
        return false;
    }

    private void queryData(boolean isRefresh) {
        if (mPresenter != null) {
            mPresenter.getGoodsList(mKeyWord, mDataType, isRefresh);
        }
    }

    private void initViews() {
        mDataType = getIntent().getIntExtra("dataType", 0);
        mSearchCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Fires on the send IME action or on an Enter key event; event can be null for IME
                // actions, hence the null check before reading its key code.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Blank text does not start a search, but the keyboard is hidden either way;
                    // returning false lets the default editor handling continue.
                    if (!StringUtils2.isEmpty(mSearchCet.getText().toString())) {
                        mKeyWord = mSearchCet.getText().toString().trim();
                        // autoRefresh starts the refresh, whose listener calls queryData(true), so
                        // a search goes through the same path as pull-to-refresh.
                        mRefreshLayout.autoRefresh();
                    }
                    hideSoftKeyBoard();
                }
                return false;
            }
        });

        //下拉刷新、上拉加载
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        // Blocks taps on the current rows while a refresh is loading new data.
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                queryData(true);
            }
        });

        //初始化列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new IMGoodsSelectAdapter(null);
        mAdapter.setListener(this);
        mAdapter.openLoadAnimation();
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        ((TextView) emptyView.findViewById(R.id.empty_view_tv)).setText("暂无商品！");
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is turned off while a later page loads, so a refresh cannot
                // start at the same time; getGoodsListSuccess turns it back on.
                mRefreshLayout.setEnableRefresh(false);
                queryData(false);
            }
        }, mRecyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.check_iv: {
                        GoodsBean goodsBean = mAdapter.getItem(position);
                        // Only a changed selection redraws the row; a refused fifth item leaves
                        // the row as it is.
                        if (onSelectChange(goodsBean.getLocalItemId(), goodsBean)) {
                            mAdapter.notifyItemChanged(position);
                        }
                        break;
                    }
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean goodsBean = mAdapter.getItem(position);
                NavigationHelper.openProductDetail(mContext, goodsBean.getLocalItemId(), String.valueOf(goodsBean.getStoreId()));
            }
        });

    }

    //关闭当前页，返回结果
    private void finishActivity() {
        if (!mHadSendResult) {
            mHadSendResult = true;
            SelectGoodsEvent selectGoodsEvent = new SelectGoodsEvent();
            selectGoodsEvent.setType(1);
            selectGoodsEvent.setGoodsList(mSelectedList);
            EventBus.getDefault().post(selectGoodsEvent);
        }
        finishAnimation();
    }

    //点击返回键
    @OnClick(R.id.back_rl)
    public void onViewClicked() {
        finishActivity();
    }

    @Override
    public boolean onSelectChange(String productId, GoodsBean goodsBean) {
        // At four selected items a new one is refused with a toast, while an already selected item
        // can still be removed; for example, with 4 chosen, tapping a fifth returns false and
        // tapping one of the four removes it and returns true.
        if ((mSelectedList.size() == 4) && !isSelected(productId)) {
            showToast("最多选择4个商品");
            return false;
        }
        // Removal compares getLocalItemId and drops only the first match, so callers must pass the
        // item's local id, which isSelected also compares against.
        if (isSelected(productId)) {//已经被选中了，则取消
            for (int i = 0; i < mSelectedList.size(); i++) {
                if (mSelectedList.get(i).getLocalItemId().equals(productId)) {
                    mSelectedList.remove(i);
                    return true;
                }
            }
        } else {
            mSelectedList.add(goodsBean);//添加新的
        }
        return true;
    }

    @Override
    public boolean isSelected(String productId) {
        boolean isSelected = false;
        for (int i = 0; i < mSelectedList.size(); i++) {
            if (mSelectedList.get(i).getLocalItemId().equals(productId)) {
                isSelected = true;
                break;
            }
        }
        return isSelected;
    }

    @Override
    public void getGoodsListSuccess(IMGoodsListBean data, boolean isRefresh) {
        // Runs on every result: it re-enables the pull-to-refresh that load-more turned off and
        // ends any refresh animation.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        int pageSize = mPresenter.getPageSize();
        if (data != null && !CollectionUtil.isEmpty(data.getItemList())) {
            int size = data.getItemList().size();
            if (isRefresh) {
                // The server total is taken only on refresh; load-more pages keep updating the
                // running value.
                mTotal = data.getTotal();
                mAdapter.setNewData(data.getItemList());
            } else {
                mAdapter.addData(data.getItemList());
            }
            // Subtracts this page's shortfall: with a page size of 10, a page of 7 lowers mTotal
            // by 3 and a full page leaves it unchanged; the result goes to checkLoadMore together
            // with the page size.
            mTotal = mTotal - (pageSize - size);
            checkLoadMore(isRefresh, mAdapter, mTotal, mPresenter.getPageSize());
        } else {
            // An empty refresh clears the list to show the empty view. An empty later page leaves
            // the list as it is and ends load-more.
            if (isRefresh) {
                mTotal = 0;
                mAdapter.setNewData(null);
            } else {
                mAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The same once-only result post as finishActivity, so the selection is still returned
        // when the screen closes some other way; if finishActivity has already run, the flag stops
        // a second post.
        if (!mHadSendResult) {
            mHadSendResult = true;
            SelectGoodsEvent selectGoodsEvent = new SelectGoodsEvent();
            selectGoodsEvent.setType(1);
            selectGoodsEvent.setGoodsList(mSelectedList);
            EventBus.getDefault().post(selectGoodsEvent);
        }
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter.detachView();
        }
        // Balances the register in onCreate, so the destroyed activity receives no further events.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);

    }
}
