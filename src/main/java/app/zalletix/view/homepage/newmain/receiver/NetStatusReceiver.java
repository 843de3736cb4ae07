/*
 * On each broadcast it reads the current network type from NetworkUtils, maps it to a small
 * integer and passes that integer to the listener, if one has been set through
 * setNetStatusListener.
 */
package app.zalletix.view.homepage.newmain.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.NetworkUtils;

public class NetStatusReceiver extends BroadcastReceiver {

    private INetStatusListener listener;
    /**
     * Starts at 0. It keeps its last value between broadcasts.
     */
    private int netState=0;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The type comes from NetworkUtils, not from the intent. WIFI maps to 1, none to 0, 2G to
        // 2 and 4G to 3. Any other type leaves netState unchanged, so the listener receives the
        // previous value again.
        switch (NetworkUtils.getNetworkType()){
            case NETWORK_WIFI:
                netState=1;
                break;
            case NETWORK_NO:
                netState=0;
                break;
            case NETWORK_2G:
                netState=2;
                break;
            case NETWORK_4G:
                netState=3;
                break;
        }
        if (listener!=null){
            listener.getNetState(netState);
        }
    }

    public interface INetStatusListener{
        void getNetState(int netState);
    }

    public void setNetStatusListener(INetStatusListener listener){
        this.listener=listener;
    }
}
