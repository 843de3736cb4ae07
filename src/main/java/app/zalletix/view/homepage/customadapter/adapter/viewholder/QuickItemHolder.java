/*
 * Binds the simple page header: a circular store logo, the store name and a contact entry that
 * opens a chat with the store's guide. setData keeps the bean in a field, and the click listener
 * reads that field at tap time, so a tap uses the latest bound header.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.NavigationHelper;
import app.zalletix.model.javabean.homepage.HomeHeadBean;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * 简洁头部：门店 logo、店名和“联系导购”快捷入口。
 */
public class QuickItemHolder {

    private ImageView logoIv;
    private TextView nameTv;
    private TextView contactTv;
    private HomeHeadBean headBean;

    public QuickItemHolder(View itemView) {
        logoIv = (ImageView) itemView.findViewById(R.id.iv_header);
        nameTv = (TextView) itemView.findViewById(R.id.tv_name);
        contactTv = (TextView) itemView.findViewById(R.id.tv_togo);
        contactTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is null until a header is bound and is reset to null by a bind without
                // data; a tap then does nothing.
                if (headBean != null) {
                    NavigationHelper.openNewGuiderTalking(v.getContext(), headBean.getGuiderId(), headBean.getStoreId(),
                            headBean.getGuiderNick(), headBean.getGuiderAlias(), headBean.getStoreName(), false);
                }
            }
        });
    }

    public void setData(BaseDataBean<HomeHeadBean> data) {
        headBean = data.getData();
        if (headBean == null) {
            return;
        }
        ImageLoader.getInstance().displayCircleImage(headBean.getStoreLogo(), R.drawable.list_loading_goods2, logoIv);
        nameTv.setText(headBean.getStoreName());
        // The entry is hidden when the guide id is empty, so it cannot be tapped for a header
        // without a guide.
        contactTv.setVisibility(StringUtils2.isEmpty(headBean.getGuiderId()) ? View.GONE : View.VISIBLE);
    }
}
