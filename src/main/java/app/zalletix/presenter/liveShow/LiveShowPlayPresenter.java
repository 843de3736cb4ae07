/*
 * Talks to the live-show server for one live room: it fetches the show's details and its goods,
 * and tells the server when the customer leaves. Each call sends the session's customer id with
 * the live id and passes parsed results to the ILiveShowPlayPresenter given at construction. There
 * is no attach check, so the view is called whenever a response arrives. Every request drops
 * failures, so the room keeps whatever it last showed.
 */
package app.zalletix.presenter.liveShow;

import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.liveShow.LiveBean;
import app.zalletix.model.javabean.liveShow.LiveShowGoodsBean;

import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import java.util.List;

/**
 * 直播间：直播信息、直播商品和离开直播
 */
public class LiveShowPlayPresenter {

    /**
     * The live room the presenter reports to.
     */
    public interface ILiveShowPlayPresenter {

        /**
         * Gets the LiveBean parsed from the live info response.
         */
        void updateLiveInfo(LiveBean liveBean);

        void updateLiveShowGoodsList(List<LiveShowGoodsBean> goodsBeanList);

        /**
         * Called right after updateLiveShowGoodsList, with the recommended goods from the same
         * response.
         */
        void updateRecommondGoods(List<LiveShowGoodsBean> recommondGoodsList);
    }

    private Context context;
    private ILiveShowPlayPresenter view;

    public LiveShowPlayPresenter(Context context, ILiveShowPlayPresenter view) {
        this.context = context;
        this.view = view;
    }

    public void requestLiveInfo(String liveId) {
        EasySupportApi.getInstance().loadLiveInfo(String.valueOf(AppSession.getCustomerId()), liveId,
                new ApiRequest(context, true) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        // The whole result is parsed into one LiveBean and passed on unchanged.
                        LiveBean liveBean = GsonProvider.getInstance().fromJson(response.getResult(), LiveBean.class);
                        view.updateLiveInfo(liveBean);
                    }

                    @Override
                    public void onResult(int resultFlag) {
                    }
                });
    }

    /**
     * The show's goods and its recommended goods.
     */
    public void requestGoods(String liveId) {
        EasySupportApi.getInstance().queryLiveItemList(String.valueOf(AppSession.getCustomerId()), liveId,
                new ApiRequest(context, false, false) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        // One response holds two lists: itemList for the show's goods and
                        // recommItemList for the recommended goods.
                        List<LiveShowGoodsBean> itemList = GsonProvider.getInstance()
                                .listFromJson(response.getString("itemList"), LiveShowGoodsBean.class);
                        List<LiveShowGoodsBean> recommendList = GsonProvider.getInstance()
                                .listFromJson(response.getString("recommItemList"), LiveShowGoodsBean.class);
                        // The show's goods are delivered first, then the recommended list.
                        view.updateLiveShowGoodsList(itemList);
                        view.updateRecommondGoods(recommendList);
                    }

                    @Override
                    public void onResult(int resultFlag) {
                    }
                });
    }

    /**
     * Tells the live server the customer left the show.
     */
    public void exitLiveShow(String liveId) {
        // Neither the answer nor a failure reaches the view; the call only informs the server.
        EasySupportApi.getInstance().submitLeaveLiveChannel(String.valueOf(AppSession.getCustomerId()), liveId,
                new ApiRequest(context, false, false) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                    }

                    @Override
                    public void onResult(int resultFlag) {
                    }
                });
    }
}
