/*
 * Base for home-page card modules. It fills a nested card list from the module data, caps the list
 * with a trailing "more" cell, and routes taps either to a card's detail or to the card area.
 * setData is the entry point and runs the subclass hooks in a fixed order: layout manager, then
 * decorations once the old ones are cleared, then adapter and data, then initView. The card bean
 * and an advert bean built from it stay in fields for subclasses to read in initView.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;
import app.zalletix.center.NavigationHelper;
import app.zalletix.model.javabean.customizedView.OnceCardBean;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页卡片模块的公共部分：卡片列表、超出显示上限时的“更多”格、卡片和更多的点击。
 * 子类决定列表的排布、间距和卡片列表以外的视图。
 */
public abstract class AbsOnceCardViewHolder extends RecyclerView.ViewHolder {

    protected Context mContext;
    protected RecyclerView mRvCards;
    protected OnceCardBean mOnceCardBean;
    /**
     * The module's advert, built from the card bean's advert fields.
     */
    protected BannerAdBean mBannerAdBean;
    /**
     * Cells in the list, the "more" cell included.
     */
    protected int mItemTotal;
    /**
     * Set when the module holds more cards than maxShow; the click handler then treats the last
     * cell as the "more" cell.
     */
    protected boolean isShowMore;
    /**
     * The holder type passed to the constructor, kept for subclasses.
     */
    protected int mHolderType;
    private MyCardAdapter mAdapter;

    public AbsOnceCardViewHolder(View itemView, int holderType) {
        super(itemView);
        mContext = itemView.getContext();
        mHolderType = holderType;
        // Binds the holder's annotated view fields from the row view.
        ButterKnife.bind(this, itemView);
        mRvCards = (RecyclerView) itemView.findViewById(R.id.mycard_rv);
        // With nested scrolling off, the card list moves with the outer home list. Not focusable,
        // it does not take focus when bound.
        mRvCards.setNestedScrollingEnabled(false);
        mRvCards.setFocusable(false);
        mAdapter = new MyCardAdapter(R.layout.item_mycard_card);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The last cell counts as "more" only while isShowMore is set. For example, 5
                // cards with maxShow 3 give 4 cells, and a tap at position 3 opens the card area.
                if (isShowMore && position == mItemTotal - 1) {
                    jump2CardMore();
                } else {
                    OnceCardBean.ModularDataListBean card = mAdapter.getItem(position);
                    // getItem may give null for the position, and then the tap does nothing.
                    if (card != null) {
                        NavigationHelper.openCardDetail(mContext, card.getCardId());
                    }
                }
            }
        });
    }

    /**
     * Shows at most maxShow cards. When the module holds more, a last "more" cell leads to the
     * card area.
     */
    public void setData(BaseDataBean<OnceCardBean> data, int maxShow) {
        mOnceCardBean = data.getData();
        // A module without data leaves the list as it was last bound.
        if (mOnceCardBean == null) {
            return;
        }
        mBannerAdBean = new BannerAdBean();
        mBannerAdBean.setAdvertisementType(mOnceCardBean.getAdvertisementType());
        mBannerAdBean.setLinkId(mOnceCardBean.getLinkId());
        mBannerAdBean.setLinkValue(mOnceCardBean.getLinkValue());
        mBannerAdBean.setBannerUrl(mOnceCardBean.getAdvertisementPicUrl());

        // The cards are copied, so the bean's own list is never trimmed and never gets the "more"
        // cell. A null list gives no cards.
        List<OnceCardBean.ModularDataListBean> cards = new ArrayList<>();
        if (mOnceCardBean.getModularDataList() != null) {
            cards.addAll(mOnceCardBean.getModularDataList());
        }
        isShowMore = cards.size() > maxShow;
        if (isShowMore) {
            // Keeps the first maxShow cards in a fresh list and adds a cell titled "查看更多" that has
            // no card id. With maxShow 0, that cell is the only one.
            cards = new ArrayList<>(cards.subList(0, maxShow));
            OnceCardBean.ModularDataListBean more = new OnceCardBean.ModularDataListBean();
            more.setTitle("查看更多");
            cards.add(more);
        }
        mItemTotal = cards.size();

        RecyclerView.LayoutManager layoutManager = setRvLayoutManager();
        mRvCards.setLayoutManager(layoutManager);
        // setData can run again on a reused holder, and clearing every earlier decoration keeps
        // the spacing from stacking up on each bind.
        while (mRvCards.getItemDecorationCount() > 0) {
            mRvCards.removeItemDecorationAt(0);
        }
        addCustomItemDecoration();
        // The adapter is attached only once the layout manager and decorations are in place.
        mRvCards.setAdapter(mAdapter);
        mAdapter.setNewData(cards);
        // initView runs last, after mOnceCardBean, mBannerAdBean, isShowMore and mItemTotal are
        // set.
        initView();
    }

    /**
     * 卡片专区（更多卡片）。
     */
    protected void jump2CardMore() {
        NavigationHelper.openServiceCardArea(mContext);
    }

    /**
     * Called on every setData to give the card list its arrangement.
     */
    abstract RecyclerView.LayoutManager setRvLayoutManager();

    /**
     * Called on every setData, after every earlier decoration has been removed.
     */
    abstract void addCustomItemDecoration();

    protected abstract void initView();
}
