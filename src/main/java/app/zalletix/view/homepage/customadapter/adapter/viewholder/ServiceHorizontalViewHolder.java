/*
 * Shows a service module as a title over a freely scrolling horizontal row of services bound by
 * HomeServiceAdapter. The constructor wires the title tap and creates the row once. bindData
 * passes the bean to show, which stores it for the title tap and swaps the title and the list.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.NavigationHelper;
import app.zalletix.model.javabean.homepage.HomeServiceModulesBean;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * 服务模块 水平列表：标题 + 横向滑动的服务。 点击标题进入该服务模块的更多列表。
 */
public class ServiceHorizontalViewHolder extends RecyclerView.ViewHolder {

    private TextView titleTv;
    private HomeServiceAdapter adapter;
    private HomeServiceModulesBean bean;

    public ServiceHorizontalViewHolder(View itemView) {
        super(itemView);
        titleTv = (TextView) itemView.findViewById(R.id.tv_title);
        titleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean != null) {
                    NavigationHelper.openServiceModelLookMore(v.getContext(), bean.getModularId(), bean.getModularTitle());
                }
            }
        });
        RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.recy);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Nested scrolling is off, so scrolling this row does not feed the page's nested
        // scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new HomeServiceAdapter(itemView.getContext());
        recyclerView.setAdapter(adapter);
    }

    public void bindData(BaseDataBean<HomeServiceModulesBean> data) {
        show(data.getData());
    }

    private void show(HomeServiceModulesBean bean) {
        // The bean is stored even when null, so the title tap stays inactive until the next bind
        // with data; the title visibility and items are left as they were.
        this.bean = bean;
        if (bean == null) {
            return;
        }
        titleTv.setVisibility(StringUtils2.isEmpty(bean.getModularTitle()) ? View.GONE : View.VISIBLE);
        titleTv.setText(bean.getModularTitle());
        adapter.setNewData(bean.getModularDataList());
    }
}
