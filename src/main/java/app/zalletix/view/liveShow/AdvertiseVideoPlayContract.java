/*
 * Declares the MVP contract for advertised video playback. It lists the callbacks the view must
 * provide for video state, info, play URL, goods list, goods-layout visibility and closing, and
 * the data calls behind them.
 */
package app.zalletix.view.liveShow;

import android.content.Context;

import app.zalletix.model.javabean.AdvertiseVideoGoodsBean;
import app.zalletix.model.javabean.advertisevideo.AdvertiseVideoBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.ApiResponse;

import java.util.List;

import rx.Observable;

public class AdvertiseVideoPlayContract {
    public interface View extends MvpView{
        void videoTransforming(String videoType);

        void getVideoInfoResult(AdvertiseVideoBean advertiseVideoBean);

        void getVideoUrlSuccess(String url, String videoId);

        void getVideoGoodsListSuccess(List<AdvertiseVideoGoodsBean> goods);

        void finish();

        void showGoodsLayout(boolean show);
    }

    /**
     * The URL and goods-list calls emit the raw ApiResponse and leave parsing to the caller, while
     * the info call emits a parsed AdvertiseVideoBean.
     */
    public interface Work {
        Observable<ApiResponse> getAdvertiseVideoURL(final Context context, String videoId);

        Observable<AdvertiseVideoBean> getAdvertiseVideoInfo(final Context context, String videoId);

        Observable<ApiResponse> getAdvertiseVideoGoodsList(final Context context, String videoId);


    }
}
