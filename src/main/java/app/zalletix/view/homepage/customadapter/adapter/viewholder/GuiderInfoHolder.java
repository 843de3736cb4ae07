/*
 * Fills the home header views: store background picture, round store logo, store name, and a
 * notice line that collapses when empty. It is a plain helper over views found once in the
 * constructor, not a list holder, and it keeps the last bound header for callers to read.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.HomeHeadBean;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * 首页头部：门店背景图、门店 logo、店名和门店公告。
 */
public class GuiderInfoHolder {

    private Context context;
    private ImageView backgroundIv;
    private ImageView logoIv;
    private TextView nameTv;
    private TextView noticeTv;
    private HomeHeadBean headBean;

    public GuiderInfoHolder(View itemView, Context context) {
        this.context = context;
        backgroundIv = (ImageView) itemView.findViewById(R.id.iv_header_pic);
        logoIv = (ImageView) itemView.findViewById(R.id.iv_header);
        nameTv = (TextView) itemView.findViewById(R.id.tv_name);
        noticeTv = (TextView) itemView.findViewById(R.id.tv_info);
    }

    public void setData(BaseDataBean<HomeHeadBean> data) {
        // The bean is stored before the null check, so binding empty data makes getHeadBean return
        // null while the views keep the earlier store.
        headBean = data.getData();
        if (headBean == null) {
            return;
        }
        // The background shows the banner placeholder until the picture loads.
        ImageLoader.getInstance().displayImage(headBean.getBackgroundPicUrl(), R.drawable.list_loading_banner, backgroundIv);
        // The logo is drawn as a circle, with a goods placeholder until it loads.
        ImageLoader.getInstance().displayCircleImage(headBean.getStoreLogo(), R.drawable.list_loading_goods2, logoIv);
        nameTv.setText(headBean.getStoreName());
        // Visibility is set on every bind, so a reused header hides an old notice when the new one
        // is empty.
        noticeTv.setVisibility(StringUtils2.isEmpty(headBean.getNotice()) ? View.GONE : View.VISIBLE);
        noticeTv.setText(headBean.getNotice());
    }

    /**
     * The header shown last, null before the first bind.
     */
    public HomeHeadBean getHeadBean() {
        return headBean;
    }
}
