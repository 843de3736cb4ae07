/*
 * Binds one service module into a row with an optional title above a vertical, non-scrolling list
 * of services, and opens the module's full list when the title is tapped. The constructor wires
 * the title click and the inner RecyclerView once. setData then stores the module and fills the
 * title and HomeServiceAdapter. The stored bean is the only state the click handler shares, so a
 * tap acts on the module bound last.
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
 * 服务模块 纵向列表：标题 + 竖排的服务。 点击标题进入该服务模块的更多列表。
 */
public class ServiceVerticalListViewHolder extends RecyclerView.ViewHolder {

    private TextView titleTv;
    private HomeServiceAdapter adapter;
    private HomeServiceModulesBean bean;

    public ServiceVerticalListViewHolder(View itemView) {
        super(itemView);
        titleTv = (TextView) itemView.findViewById(R.id.tv_title);
        titleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first bind, or after a null bind, the tap does nothing.
                if (bean != null) {
                    NavigationHelper.openServiceModelLookMore(v.getContext(), bean.getModularId(), bean.getModularTitle());
                }
            }
        });
        RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.recy);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        // The inner list doesn't take nested scrolling, so drags inside it move the outer home
        // list.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new HomeServiceAdapter(itemView.getContext());
        recyclerView.setAdapter(adapter);
    }

    public void setData(HomeServiceModulesBean data) {
        show(data);
    }

    private void show(HomeServiceModulesBean bean) {
        // The module is stored before the null check. A null module therefore disables the title
        // click but leaves the old title and items on screen.
        this.bean = bean;
        if (bean == null) {
            return;
        }
        // A null or empty title hides the header row instead of leaving a blank gap.
        titleTv.setVisibility(StringUtils2.isEmpty(bean.getModularTitle()) ? View.GONE : View.VISIBLE);
        titleTv.setText(bean.getModularTitle());
        adapter.setNewData(bean.getModularDataList());
    }
}
