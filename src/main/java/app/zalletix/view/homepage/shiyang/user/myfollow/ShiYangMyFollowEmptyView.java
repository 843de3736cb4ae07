/*
 * Placeholder shown when a follow list is empty: type 0 inflates the user layout and any other
 * value inflates the label layout. Tapping its no_follow_tv text opens MainActivity, sends an
 * ACTION_TO_FOUND_FRAGMENT broadcast and finishes the calling activity. The three-argument
 * constructor also sets that text's visibility.
 */
package app.zalletix.view.homepage.shiyang.user.myfollow;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.MainActivity;

public class ShiYangMyFollowEmptyView extends LinearLayout {


    private TextView findMore;

    public ShiYangMyFollowEmptyView(final Activity activity, int type) {
        super(activity);
        View view = type == 0 ? inflate(activity, R.layout.view_shiyang_my_follow_user_empty, this) :
                inflate(activity, R.layout.view_shiyang_my_follow_label_empty, this);
        findMore = (TextView) view.findViewById(R.id.no_follow_tv);
        findMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.sendBroadcast(new Intent("ACTION_TO_FOUND_FRAGMENT"));
                activity.finish();
            }
        });
    }

    /**
     * visible is a View visibility constant such as View.GONE, passed straight to setVisibility.
     */
    public ShiYangMyFollowEmptyView(final Activity activity, int type, int visible){
        this(activity,type);
        setFindMoreVisible(visible);
    }

    public void setFindMoreVisible(int visible) {
        findMore.setVisibility(visible);
    }


}
