/*
 * Shows the points task list and keeps it current. A load starts in onCreateMvp, on every resume
 * after the first, and on either of two broadcast actions. The presenter delivers each result to
 * getPointNumTaskListFinish. That method stores the download reward and reorders the tasks: open
 * ones first, completed ones next, and task types 3 to 6 last. It then hands the list and the
 * reward to IntegralTaskAdapter.
 */
package app.zalletix.view.integral;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.integral.IntegralTaskListBean;
import app.zalletix.presenter.integral.IntegralTaskContract;
import app.zalletix.presenter.integral.IntegralTaskPresenter;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class IntegralTaskActivity extends LdyBaseMvpActivity<IntegralTaskContract.View, IntegralTaskPresenter> implements
        IntegralTaskContract.View {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Built in initRecyclerView; receives the reordered task list and the download reward from
     * getPointNumTaskListFinish.
     */
    IntegralTaskAdapter mAdapter;
    /**
     * Points offered for an invite that leads to a download, taken from the latest result and
     * forwarded to the adapter for its share tip.
     */
    private int downLoadPointNum;

    private boolean isDrawDown = true;
    /**
     * Lets onResume skip a reload on the first resume, because onCreateMvp has already requested
     * the list.
     */
    private boolean mFirstVisite = true;

    @Override
    public boolean openImmersion() {
        return true;
    }

    @Override
    public void setImmersion() {
        getImmersion().titleBar(mToolbar).statusBarDarkFont(true);
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();

        this.initTitle();

        onDataPrepare();

        initRecyclerView();


        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_SIGNINSUCCESS_REFRESH");
        filter.addAction("ACTION_REFRESH_INTEGRAL_TASK");

        // Registers both actions, so a sign-in success or an explicit refresh request reaches
        // onReceiveBroadCast.
        setIntentFilter(filter);
    }

    private void initTitle() {
        mToolbarTitle.setText("积分任务");

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        final String action = intent.getAction();
        // Both actions trigger the same reload, which runs only for a logged-in user.
        if (action.equals("ACTION_SIGNINSUCCESS_REFRESH") || action.equals("ACTION_REFRESH_INTEGRAL_TASK")) {
            onDataPrepare();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "积分任务");

    	// Later resumes reload by calling the presenter directly, without the login check in
    	// onDataPrepare.
    	if (!mFirstVisite) {
    		getPresenter().loadTaskList();
		}
    	mFirstVisite = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "积分任务");

    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_simple_recycleview;
    }

    @Override
    public void getPointNumTaskListFinish(IntegralTaskListBean integralTaskListBean) {
        // The string test cannot fail for an int, so any non-null result overwrites the stored
        // reward.
        if (integralTaskListBean != null && !StringUtils2.isEmpty("" + integralTaskListBean.getDownLoadPointNum())) {
            downLoadPointNum = integralTaskListBean.getDownLoadPointNum();
        }

		// A null bean or a null task list leaves the adapter unchanged.
		if (integralTaskListBean != null && integralTaskListBean.getPointNumTaskList() != null) {
			List<IntegralTaskListBean.PointNumTask> ingTaskList = new ArrayList<>();
			List<IntegralTaskListBean.PointNumTask> pointList = new ArrayList<>();
			List<IntegralTaskListBean.PointNumTask> dailyPointList = new ArrayList<>();
			List<IntegralTaskListBean.PointNumTask> overPointList = new ArrayList<>();
			int taskListSize = integralTaskListBean.getPointNumTaskList().size();
			// Each group keeps server order. Example: [A type 0 completed, B type 1 open, C type
			// 4, D type 2 open] becomes B, D, A, C.
			for (int i = 0; i < taskListSize; i++) {
				//任务类型 3~6 排在最后
				if (integralTaskListBean.getPointNumTaskList().get(i).getTaskType() >= 3 && integralTaskListBean.getPointNumTaskList().get(i).getTaskType() <= 6) {
					dailyPointList.add(integralTaskListBean.getPointNumTaskList().get(i));
				} else {
					if (integralTaskListBean.getPointNumTaskList().get(i).getIsCompleted() == 1) {//任务已做完
						overPointList.add(integralTaskListBean.getPointNumTaskList().get(i));
					} else {//其它正常任务
						pointList.add(integralTaskListBean.getPointNumTaskList().get(i));
					}
				}
			}
			if (!CollectionUtil.isEmpty(overPointList)) {
				pointList.addAll(overPointList);
			}
			ingTaskList.addAll(pointList);
			ingTaskList.addAll(dailyPointList);
			// When the reordered list is empty, only the empty view is turned on; the adapter's
			// data is not replaced in this branch.
			if (!CollectionUtil.isNotEmpty(ingTaskList)) {
				mAdapter.isUseEmpty(true);
			} else {
				// The reward is stored in the adapter, whose share tip reads it when the invite
				// task's button is tapped.
				mAdapter.setDownLoadPointNum(downLoadPointNum);
				mAdapter.setNewData(ingTaskList);
			}
		}
	}

	@NonNull
	@Override
	public IntegralTaskPresenter createPresenter() {
		return new IntegralTaskPresenter(this);
	}

    private void initRecyclerView() {
        mAdapter = new IntegralTaskAdapter(R.layout.item_integral_task_list, this);
        mAdapter.openLoadAnimation();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        // Uses a dark one-pixel drawable as the divider between rows instead of the default
        // divider.
        itemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.bg_divider_1_dark));
        mRecyclerView.addItemDecoration(itemDecoration);

        mAdapter.bindToRecyclerView(mRecyclerView);

		// The empty view is attached but hidden until a result produces no tasks.
		mAdapter.setEmptyView(R.layout.layout_empty_view);
		mAdapter.isUseEmpty(false);

    }

    /**
     * Called from onCreateMvp and from the broadcasts; does nothing when no user is logged in.
     */
    protected void onDataPrepare() {
        if (AppSession.isLogin()) {
            getPresenter().loadTaskList();
        }
    }

}
