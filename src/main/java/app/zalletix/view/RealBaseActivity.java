package app.zalletix.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sylarix.module.base.BaseActivity;

/**
 * A screen set up in two steps: initView() then initData(), once onCreate has finished. The
 * content comes from onCreate(Bundle, layoutRes, titleLayoutRes) or from the screen itself.
 */
public class RealBaseActivity extends BaseActivity {

    /**
     * Sets the content from layoutRes, under the title layout when titleLayoutRes is not 0.
     */
    protected void onCreate(Bundle savedInstanceState, int layoutRes, int titleLayoutRes) {
        super.onCreate(savedInstanceState);
        if (titleLayoutRes != 0) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            LayoutInflater inflater = LayoutInflater.from(this);
            inflater.inflate(titleLayoutRes, root, true);
            View content = inflater.inflate(layoutRes, root, false);
            root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            setContentView(root);
        } else {
            setContentView(layoutRes);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initView();
        initData();
    }

    /**
     * Looks up and sets up the views.
     */
    public void initView() {
    }

    /**
     * Starts loading the screen's data (after initView).
     */
    public void initData() {
    }
}
