/*
 * Binds VisitedStoreBean rows to item_visited_store views: logo, name, address, a star flag shown
 * only when hasStar is 2, and a hidden distance label. Each bind also records the row's star-flag
 * view in a map keyed by position. VisitedStoreActivity reads that map to decide whether a swipe
 * turns the star on or off.
 */
package app.zalletix.view.found;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.model.javabean.visitedStore.VisitedStoreBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.module.base.U1CityAdapter;

import java.util.HashMap;
import java.util.Map;

public class VisitedStoreAdapter extends U1CityAdapter {

    class ViewHolder2{
        ImageView storeFlag;
    }
    private Context context;
    /**
     * Keyed by list position and overwritten on each bind. An entry holds the flag view last drawn
     * for that position, and positions never drawn have no entry.
     */
    private Map<Integer, ViewHolder2> holders  = new HashMap<>();
    public VisitedStoreAdapter(Context context){
        this.context = context;
    }

    public Map<Integer, ViewHolder2> getHolders() {
        return holders;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        VisitedStoreBean item = (VisitedStoreBean) getItem(position);
        // A recycled view is reused as it is; each field bound below is set again on every call.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_visited_store, null);
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.store_logo);
        ImageLoader.getInstance().displayImage(item.getLogoUrl(), imageView);

        TextView textView = (TextView) view.findViewById(R.id.store_title);
        textView.setText(item.getStoreName());

        textView = (TextView) view.findViewById(R.id.store_address);
        textView.setText(item.getAddress());

        imageView = (ImageView) view.findViewById(R.id.store_flag);

        imageView.setVisibility(item.getHasStar() == 2 ? View.VISIBLE : View.GONE);

        textView = (TextView)view.findViewById(R.id.item_distance);
        textView.setVisibility(View.GONE);

        ViewHolder2 holder = new ViewHolder2();
        holder.storeFlag = (ImageView) view.findViewById(R.id.store_flag);
        holders.put(position,holder);

        SubbranchInfoBean subbranchInfoBean = new SubbranchInfoBean();
        subbranchInfoBean.setStoreId(item.getStoreId());
        subbranchInfoBean.setCity("");

        return view ;
    }
}
