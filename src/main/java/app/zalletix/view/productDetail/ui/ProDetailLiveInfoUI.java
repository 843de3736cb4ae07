package app.zalletix.view.productDetail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.model.javabean.liveShow.LiveInfoBean;
import app.zalletix.view.liveShow.LiveShowPresenter;

import com.sylarix.androidframe.common.collection.CollectionUtil;

import java.util.List;

/**
 * The lives that show the goods: the one the screen was opened from first, then the others,
 * each with its title and start time; a tap opens the live by its status. Hidden when there are none.
 */
public class ProDetailLiveInfoUI extends LinearLayout {

    public ProDetailLiveInfoUI(Context context) {
        this(context, null);
    }

    public ProDetailLiveInfoUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setVisibility(View.GONE);
    }

    /**
     * @param liveId the live the screen was opened from, or empty
     */
    public void setLiveInfo(String liveId, List<LiveInfoBean> liveInfoList) {
        removeAllViews();
        if (CollectionUtil.isEmpty(liveInfoList)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        for (final LiveInfoBean live : liveInfoList) {
            TextView tv = new TextView(getContext());
            tv.setText("直播：" + live.getLiveTitle() + "  " + live.getStartTime());
            // 按直播状态进入直播间、回放或预告
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new LiveShowPresenter(getContext()).fetchLiveInfo(live.getLiveId(), true);
                }
            });
            if (live.getLiveId() != null && live.getLiveId().equals(liveId)) {
                addView(tv, 0);
            } else {
                addView(tv);
            }
        }
    }
}
