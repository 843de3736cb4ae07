/*
 * Defines the MVP contract for the live-show screen. View receives play URLs, goods, customer and
 * live info, along with window and navigation commands. Work returns each backend lookup as an rx
 * Observable for the caller to subscribe to.
 */
package app.zalletix.view.liveShow;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.customer.NewCustomerMineInfoBean;
import app.zalletix.model.javabean.liveShow.LiveBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.ApiResponse;

import java.util.List;

import rx.Observable;

public class LiveShowContract {

    public interface View extends MvpView {

        /**
         * Receives the live and on-demand addresses together, with the play type that goes with
         * them.
         */
        void getPlayUrlSuccess(String rtmpUrl, String vodUrl, int playType);

        void showLiveRanking();

        void showGoodsLayout(boolean isShow);

        void getRecommondGoodsSuccess(GoodsBean goodsBean);

        void getCustomerMineInfoResult(NewCustomerMineInfoBean newCustomerMineInfoBean);

        void getLiveInfoResult(LiveBean liveBean);

        void changeFullSurface();

        FragmentManager getSupportFragmentManager();

        void vodTransforming(String vodUrl);

        void getLiveShowGoodsListSuccess(List<GoodsBean> goodsBeanList);

        void finish();

        void reconnect(String chatRoomId, NewCustomerMineInfoBean newCustomerMineInfoBean);

        /**
         * Takes LiveShowManager's window listener, whose onShow reports whether the floating
         * window was shown or permission was missing.
         */
        void showWindow(LiveShowManager.OnShowWindowListener onShowWindowListener);
    }

    public interface Work {

        Observable<ApiResponse> getRTMPPlayURL(Context context, String streamKey);

        Observable<ApiResponse> getVODPlayURL(Context context, String streamKey);

        /**
         * Unlike the other lookups, the stream's status is emitted as a plain Integer rather than
         * an ApiResponse.
         */
        Observable<Integer> getLiveStatus(Context context, String streamKey);

        Observable<NewCustomerMineInfoBean> getCustomerMineInfo(Context context);

        Observable<ApiResponse> getLiveItemList(Context context, String storeId);

        /**
         * Reports through the returned Observable that the customer left the given chat room.
         */
        Observable<ApiResponse> submitCustomerLeaveLiveChannel(Context context, String chatRoomId);

        Observable<LiveBean> getLiveInfo(Context context, String streamKey);
    }

}
