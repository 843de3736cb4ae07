/*
 * Lists upcoming live shows with a reminder button for each and moves the show passed in the
 * intent to the top. onCreateMvp builds the adapter and asks LiveShowTrailerPresenter for the
 * list. A row's button asks for the opposite reminder state, and only when the presenter reports
 * success does liveAdvanceNoticePushFinish flip that trailer's stored flag and redraw. The rows'
 * isOpenTips values are thus the state shared between the click handler and the success callback.
 */
package app.zalletix.view.liveShow;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.model.javabean.liveShow.LiveBean;
import app.zalletix.model.javabean.liveShow.LiveShowTrailerResponse;
import app.zalletix.model.javabean.liveShow.LiveTrailerBean;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 直播预告：未开播的直播（传入的那场在前），每场标题、主播和开播时间，可开启或取消开播提醒
 */
public class LiveTrailerActivity extends LdyBaseMvpActivity<NewLiveShowTrailerContract.View, LiveShowTrailerPresenter> implements NewLiveShowTrailerContract.View {

    /**
     * Reminder flag values as stored in LiveTrailerBean.isOpenTips.
     */
    private static final int TIPS_ON = 1;
    private static final int TIPS_OFF = 0;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_page_info)
    TextView tvInfo;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    private LiveBean liveBean;
    private BaseQuickAdapter<LiveTrailerBean, BaseViewHolder> adapter;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_live_trailer;
    }

    @Override
    public LiveShowTrailerPresenter createPresenter() {
        return new LiveShowTrailerPresenter(this);
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        setU1cityBaseToolBar(toolbar, "直播预告");
        // The show this screen was opened from. It is null when the extra is missing, which skips
        // the reordering.
        liveBean = (LiveBean) getIntent().getSerializableExtra("LiveBean");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<LiveTrailerBean, BaseViewHolder>(R.layout.item_live_trailer) {
            @Override
            protected void convert(BaseViewHolder helper, LiveTrailerBean item) {
                helper.setText(R.id.tv_page_info, item.getLiveTitle() + "\n主播：" + item.getAnchorNick() + "\n开播时间：" + item.getStartTime());
                helper.setText(R.id.bt_page_action, item.getIsOpenTips() == TIPS_ON ? "取消提醒" : "开播提醒我");
                // Registers the button with the adapter, so taps on it reach the child click
                // listener below.
                helper.addOnClickListener(R.id.bt_page_action);
            }
        };
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                LiveTrailerBean trailer = adapter.getItem(position);
                // Asks for the opposite of the current flag. The row isn't changed here, so a
                // failed request leaves its label as it was.
                getPresenter().pushLiveAdvanceNotice(trailer, trailer.getIsOpenTips() == TIPS_ON ? TIPS_OFF : TIPS_ON);
            }
        });
        recyclerView.setAdapter(adapter);
        getPresenter().loadLiveAdvanceNoticeList(true);
    }

    @Override
    public void getLiveAdvanceNoticeListFinish(boolean isShowLoading, LiveShowTrailerResponse response) {
        List<LiveTrailerBean> list = response.getLiveList();
        // The loop stops at once if liveBean or the list is null. A matching trailer is moved to
        // index 0; for example, ids A, B, C with liveBean B become B, A, C.
        for (int i = 0; liveBean != null && list != null && i < list.size(); i++) {
            if (list.get(i).getLiveId().equals(liveBean.getLiveId())) {
                list.add(0, list.remove(i));
            }
        }
        adapter.setNewData(list);
        // Counts the adapter's data after setNewData. The header shows the server's total rather
        // than the number of rows.
        tvInfo.setText(adapter.getData().isEmpty() ? "暂无直播预告" : "共" + response.getTotal() + "场直播预告");
    }

    @Override
    public void getLiveAdvanceNoticeListError(boolean isShowLoading) {
        // On error the existing rows stay and only the header changes.
        tvInfo.setText("暂无直播预告");
    }

    @Override
    public void liveAdvanceNoticePushFinish(LiveTrailerBean trailer) {
        // Flips the flag locally after the server succeeds, then redraws so the button label
        // follows. For example, 0 becomes 1 and the button shows "取消提醒".
        trailer.setIsOpenTips(trailer.getIsOpenTips() == TIPS_ON ? TIPS_OFF : TIPS_ON);
        adapter.notifyDataSetChanged();
        showToast(trailer.getIsOpenTips() == TIPS_ON ? "开播前将提醒您" : "已取消提醒");
    }

    @Override
    public void liveAdvanceNoticePushError() {
    }
}
