/*
 * Panel for live-show gifts that is half the screen tall and hidden when built. The constructor
 * inflates the gift layout and binds it, show switches between VISIBLE and GONE, and destroy
 * releases the Butter Knife bindings.
 */
package app.zalletix.view.liveShow.realtime;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.GiftsBean;
import app.zalletix.view.liveShow.LiveShowContract;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;

import java.util.List;

public class LiveShowGiftsView extends LinearLayout {

    private String mLiveId = "";
    private Context mContext;
    private LiveShowContract.View mView;
    private int mType = 0;

    public LiveShowGiftsView(Context context, LiveShowContract.View view, int type) {
        super(context);

        // Height is ScreenUtils.getScreenHeight()/2 and the top margin is its negative. Inside a
        // vertical LinearLayout the panel is pulled up over the space above it by its own height
        // instead of pushing siblings down.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 2);
        lp.topMargin = -ScreenUtils.getScreenHeight() / 2;
        setLayoutParams(lp);

        this.mContext = context;
        this.mView = view;
        this.mType = type;
        // Starts GONE so the panel takes no space and stays hidden until show(true) is called.
        setVisibility(GONE);

        inflate(context, R.layout.view_live_show_gifts, this);
        ButterKnife.bind(this);

        View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_goods_category_level_fragment, null);
        TextView emptyTv = (TextView) emptyView.findViewById(R.id.empty_tv);
        emptyTv.setText("即将上线，敬请期待~");
    }

    public void destroy() {
        ButterKnife.unbind(this);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden panel drops out of layout instead of keeping its
     * space.
     */
    public void show(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    public void setData(List<GiftsBean> datas) {
    }
}
