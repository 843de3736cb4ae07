/*
 * Shows the gifts of a live show in a four-column grid with the user's coin balance, lets the user
 * pick one gift and sends it through LiveShowGiftsPresenter. The bean arrives through newInstance
 * into a static field. onViewCreated creates the presenter, builds the grid and fills it from that
 * bean. Taps on a cell track the choice in mPosition and mCurrentReward, and the send button
 * checks the choice and the balance before submitting.
 */
package app.zalletix.view.liveShow.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.liveShow.LiveBean;
import app.zalletix.model.javabean.liveShow.Reward;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.base.LazyFragment;

import java.util.List;

public class LiveShowGiftsFragment extends LazyFragment implements LiveShowGiftsContract.View {

    @Bind(R.id.rv_live_show_gifts)
    RecyclerView rvLiveShowGifts;
    @Bind(R.id.tv_coin_num)
    TextView tvCoinNum;
    @Bind(R.id.tv_gift_send)
    TextView tvGiftSend;
    @Bind(R.id.ll_gift_and_ranking_bottom)
    LinearLayout llGiftAndRankingBottom;
    @Bind(R.id.devide_bottom)
    View devideBottom;
    @Bind(R.id.base_cl)
    LinearLayout baseCl;
    @LayoutRes
    private static final int EMPTY_VIEW_RES_ID = R.layout.empty_view_live_show_ranking;

    @LayoutRes
    private static final int ITEM_LAYOUT_RES_ID = R.layout.item_live_show_gifts;

    private LiveShowGiftsAdapter mAdapter;
    /**
     * Static, so it holds the bean from the latest newInstance call for every instance.
     */
    private static LiveBean mLiveBean;

    private LiveShowGiftsPresenter mPresenter;
    private List<Reward> mRewardList; //礼物列表
    /**
     * Selected gift; null until the user taps a cell, and null again after each list reload.
     */
    private Reward mCurrentReward;
    /**
     * Adapter index of the selected cell, used to clear its flag when another cell is chosen.
     */
    private int mPosition;

    /**
     * Set by newInstance; onViewCreated falls back to the activity when it is still null.
     */
    private Context mContext;

    public static LiveShowGiftsFragment newInstance(Context context, LiveBean liveBean) {
        mLiveBean = liveBean;

        Bundle args = new Bundle();
        LiveShowGiftsFragment fragment = new LiveShowGiftsFragment();
        fragment.mContext = context;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.view_live_show_gifts_recycle;
    }

    @Override
    protected boolean hastitle() {
        return false;
    }

    @Override
    protected boolean getAttachToRoot() {
        return false;
    }

    /**
     * Writes the reported balance into tvCoinNum, the text that onViewClicked later parses for its
     * balance check.
     */
    @Override
    public void loadDataSuccess(long coinNum) {
        tvCoinNum.setText(String.valueOf(coinNum));
    }

    @Override
    public void loadDataError() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mContext == null) {
            mContext = getActivity();
        }
        // These steps run in this order because setNewDate fills mAdapter, which initRv creates.
        // setNewDate also needs the static bean and its reward list to be non-null.
        mPresenter = new LiveShowGiftsPresenter(mContext, this);
        initRv();
        setNewDate(mLiveBean);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        super.initData();
    }


    public void initRv() {
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        rvLiveShowGifts.setLayoutManager(manager);
        mAdapter = new LiveShowGiftsAdapter(ITEM_LAYOUT_RES_ID);
        mAdapter.setEmptyView(getEmptyView());
        // The empty view stays hidden until data is assigned. setNewDate and setDate switch it on,
        // so an empty gift list then shows the empty layout.
        mAdapter.isUseEmpty(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Clears the flag on the previously chosen cell before marking the new one, so
                    // tapping 2 then 5 leaves only cell 5 selected. An index out of range throws,
                    // and the catch ends the handler with the remaining steps skipped.
                    if (mCurrentReward != null) {
                        mAdapter.getData().get(mPosition).setSelected(false);
                    }
                    mPosition = position;
                    mAdapter.getData().get(position).setSelected(true);
                    mAdapter.notifyDataSetChanged();
                    mCurrentReward = mRewardList.get(position);
                } catch (Exception e) {

                }
            }
        });
        rvLiveShowGifts.setAdapter(mAdapter);
    }


    /**
     * Resets the selection and every gift's flag, refreshes the coin text from
     * getEasyAgentIntegral and hands the list to the adapter. setDate does the same without
     * touching the coin count.
     */
    public void setNewDate(LiveBean liveBean) {
        mAdapter.isUseEmpty(true);
        mCurrentReward = null;
        mRewardList = null;
        mRewardList = liveBean.getRewardList();
        for(Reward reward : mRewardList){
            reward.setSelected(false);
        }
        tvCoinNum.setText(String.valueOf(liveBean.getEasyAgentIntegral()));
        mAdapter.setNewData(mRewardList);
    }

    public void setDate(LiveBean liveBean){
        mAdapter.isUseEmpty(true);
        mCurrentReward = null;
        mRewardList = null;
        mRewardList = liveBean.getRewardList();
        for(Reward reward : mRewardList){
            reward.setSelected(false);
        }
        mAdapter.setNewData(mRewardList);
    }

    private View getEmptyView() {
        return LayoutInflater.from(mContext).inflate(EMPTY_VIEW_RES_ID, null);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    /**
     * Stops with a toast when no gift is chosen or when the shown balance is below the gift's
     * integral, for example 50 coins against an 80-point gift. Otherwise it submits the live id,
     * the guider id and the gift's rule id. A non-numeric coin text throws, and the catch prints
     * it.
     */
    @OnClick(R.id.tv_gift_send)
    public void onViewClicked() {
        try {
            if (mCurrentReward == null) {
                ToastUtils.show(mContext,"请选择礼物！");
                return;
            }

            if (Long.parseLong(tvCoinNum.getText().toString()) < mCurrentReward.getIntegral()) {
                ToastUtils.show(mContext,"没有更多积分啦～");
                return;
            }

            mPresenter.submitLiveReward(mLiveBean.getLiveId(), String.valueOf(mLiveBean.getGuiderId()), String.valueOf(mCurrentReward.getRuleId()));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
