/*
 * Sets up the title bar and fills a horizontal list with ShareTicketDetailItemAdapter. onCreate
 * runs initTitle and then initView, which only sets up that list. The adapter never reads the item
 * strings, so only their count shapes the layout.
 */
package app.zalletix.view.integral.shareticket;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.view.customView.ShareTicketDialog;

import butterknife.Bind;

import com.sylarix.androidframe.common.click.FastClickAvoider;

import java.util.ArrayList;
import java.util.List;

public class ShareTicketDetailActivity extends LdyBaseActivity {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_share_head)
    ImageView ivShareHead;
    @Bind(R.id.rv_share_ticket)
    RecyclerView rvShareTicket;
    @Bind(R.id.rv_share_ticket_friend)
    RecyclerView rvShareTicketFriend;
    private ShareTicketDetailItemAdapter mItemAdapter;
    private ShareTicketDialog mDialog;
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_share_ticket_detail;
    }

    @Override
    protected void onCreate() {
        initTitle();
        initView();
    }

    private void initView() {
        initRv();
    }

    private void initRv() {
        LinearLayoutManager manager=new LinearLayoutManager(this);
        // Horizontal, so the adapter's left margins space the items along one row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvShareTicket.setLayoutManager(manager);
        // The activity is passed as the context the adapter uses to convert dp to pixels.
        mItemAdapter=new ShareTicketDetailItemAdapter(this,R.layout.item_share_ticket_header);
        rvShareTicket.setAdapter(mItemAdapter);
        List<String> list=new ArrayList<>();
        list.add("1");
        list.add("1");
        // With two entries, the adapter leaves the first at its layout margin and gives the second
        // a left margin of (190 - 2*50) / 1 = 90dp.
        mItemAdapter.setNewData(list);
    }

    private void initTitle() {
        toolbarTitle.setText("分享给好友");
        toolbarRightTv.setText("我的任务");
        toolbarRightTv.setVisibility(View.VISIBLE);
        getImmersion().titleBar(toolbar).statusBarDarkFont(true);
    }
}
