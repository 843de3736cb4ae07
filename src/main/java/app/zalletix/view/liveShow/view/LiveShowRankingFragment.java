/*
 * Lazy-loading fragment that shows the gift contribution ranking of one live show in a vertical
 * list. The live bean reaches it through a static field that newInstance sets. Each time the
 * fragment becomes visible it asks its presenter for the list, and the presenter answers through
 * loadDataSuccess or loadDataError. The adapter's empty view is switched on only after the first
 * answer, so no empty placeholder shows while the first request is still running.
 */
package app.zalletix.view.liveShow.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.model.javabean.GiftContribution;
import app.zalletix.model.javabean.liveShow.LiveBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.module.base.LazyFragment;

import java.util.List;

/**
 * @function 礼物贡献排行榜
 */

public class LiveShowRankingFragment extends LazyFragment implements LiveShowRankingContract.View {

    /**
     * Static, so every instance shares the live bean passed to the most recent newInstance call.
     */
    private static LiveBean mLiveBean;
    @Bind(R.id.base_cl)
    LinearLayout baseCl;
    @Bind(R.id.rv_live_show_ranking)
    RecyclerView rvLiveShowRanking;
    @Bind(R.id.devide_bottom)
    View devideBottom;

    private LiveShowRankingPresenter mPresenter;
    private LiveShowRankingAdapter mAdapter;
    @LayoutRes
    private static final int ITEM_LAYOUT_RES_ID = R.layout.item_live_show_ranking;
    @LayoutRes
    private static final int EMPTY_VIEW_RES_ID = R.layout.empty_view_live_show_ranking;


    /**
     * The live bean travels through the static field, and the arguments bundle stays empty. Call
     * this before the view is created, because loadData reads that field.
     */
    public static LiveShowRankingFragment newInstance(Context context, LiveBean liveBean) {
        mLiveBean = liveBean;
        Bundle args = new Bundle();
        LiveShowRankingFragment fragment = new LiveShowRankingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.view_live_show_ranking_recycle;
    }

    @Override
    protected boolean hastitle() {
        return false;
    }

    @Override
    protected boolean getAttachToRoot() {
        return false;
    }


    @Override
    public void loadDataSuccess(List<GiftContribution> dataList) {
        // The empty view is enabled here rather than in initRv, so it appears only after a
        // response. A null list keeps the data already shown.
        mAdapter.isUseEmpty(true);
        if (dataList != null) {
            mAdapter.setNewData(dataList);
        }
    }

    @Override
    public void loadDataError() {
        mAdapter.isUseEmpty(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding uses the root view from the base class, so the bound fields exist from
        // onViewCreated on; onDestroyView undoes the binding.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The presenter is created here, and initRv builds the adapter next; loadData and both
        // result callbacks need the presenter and the adapter to exist.
        mPresenter = new LiveShowRankingPresenter(getActivity(),this);
        super.onViewCreated(view, savedInstanceState);
        initRv();
    }

    @Override
    public void initView() {
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Reloads each time the fragment turns visible, so coming back to it refreshes the
        // ranking.
        if (isVisible) {
            loadData();
        }
    }

    public void loadData(){
        // The guider id is converted to its string form for the presenter's String parameter.
        mPresenter.loadData(mLiveBean.getLiveId(),String.valueOf(mLiveBean.getGuiderId()));
    }

    public void initRv(){
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvLiveShowRanking.setLayoutManager(manager);
        mAdapter = new LiveShowRankingAdapter(ITEM_LAYOUT_RES_ID);
        mAdapter.setEmptyView(getEmptyView());
        // Kept off until a result arrives; loadDataSuccess and loadDataError turn it on.
        mAdapter.isUseEmpty(false);
        rvLiveShowRanking.setAdapter(mAdapter);
    }

    private View getEmptyView() {
        // Inflating with a null root drops the root element's XML layout parameters.
        return LayoutInflater.from(getActivity()).inflate(EMPTY_VIEW_RES_ID, null);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view hierarchy is gone.
        ButterKnife.unbind(this);
    }

}
