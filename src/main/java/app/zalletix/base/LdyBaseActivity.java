package app.zalletix.base;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.permission.base.ISettingDialogListener;
import com.sylarix.androidframe.permission.base.OnPermissionListener;
import com.sylarix.androidframe.permission.builder.PermissionBuilder;
import com.sylarix.module.base.BaseActivity;

/**
 * Base of the app's screens: the layout from setLayoutResId(), bound with ButterKnife, then the
 * onCreate() hook. The status bar is applied after the hook when the screen used getImmersion()
 * or openImmersion() says so.
 */
public abstract class LdyBaseActivity extends BaseActivity {

    private boolean mHideLoadMoreEnd = false;

    protected abstract int setLayoutResId();

    /**
     * Sets up the screen; the views are bound.
     */
    protected abstract void onCreate();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutResId());
        ButterKnife.bind(this);
        onCreate();
        if (openImmersion() || hasImmersion()) {
            getImmersion().init();
        }
    }

    /**
     * True: the status bar helper is applied even if the screen did not set it up.
     */
    public boolean openImmersion() {
        return false;
    }

    /**
     * Sets up the status bar through getImmersion(); screens call it from their hook.
     */
    public void setImmersion() {
        getImmersion().statusBarDarkFont(true);
    }

    /**
     * Shows title in the toolbar (in its toolbar_title text when it has one); the navigation
     * button (a back arrow unless the layout gives another) closes the screen.
     */
    public void setU1cityBaseToolBar(Toolbar toolbar, String title) {
        if (toolbar == null) {
            return;
        }
        View titleView = toolbar.findViewById(R.id.toolbar_title);
        if (titleView instanceof TextView) {
            toolbar.setTitle("");
            ((TextView) titleView).setText(title);
        } else {
            toolbar.setTitle(title);
        }
        if (toolbar.getNavigationIcon() == null) {
            toolbar.setNavigationIcon(R.drawable.ic_back);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
    }

    public void requestPermission(OnPermissionListener listener, String[]... permissions) {
        requestPermission(listener, null, permissions);
    }

    /**
     * Runtime permissions, given as one array or as groups; a final refusal goes to
     * settingDialogListener when there is one.
     */
    public void requestPermission(OnPermissionListener listener, ISettingDialogListener settingDialogListener, String[]... permissions) {
        new PermissionBuilder(this)
                .setOnPermissionListener(listener)
                .setSettingDialogListener(settingDialogListener)
                .build()
                .request(permissions);
    }

    /**
     * Whether loadMoreEnd hides the "no more" footer.
     */
    public void setHideLoadMoreEnd(boolean hide) {
        mHideLoadMoreEnd = hide;
    }

    /**
     * After a page arrived: load-more ends once the adapter holds total items, otherwise the
     * adapter is ready for the next page.
     */
    protected void checkLoadMore(boolean isRefresh, BaseQuickAdapter adapter, int total, int pageSize) {
        if (adapter == null) {
            throw new IllegalArgumentException("adapter can no be null");
        }
        if (adapter.getData().size() >= total || (isRefresh && total <= pageSize)) {
            adapter.loadMoreEnd(mHideLoadMoreEnd);
        } else {
            adapter.loadMoreComplete();
        }
    }
}
