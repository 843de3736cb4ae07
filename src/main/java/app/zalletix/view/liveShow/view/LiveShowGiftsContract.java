package app.zalletix.view.liveShow.view;

/**
 * loadDataSuccess carries the new coin balance, which the gift page writes into its coin counter.
 */
public interface LiveShowGiftsContract {
    interface View {
        void loadDataSuccess(long coinNum);
        void loadDataError();
    }

    interface Presenter {

        /**
         * 发送礼物
         * @param liveId         直播id
         * @param rewardUserId   奖励人的userid（主播ID）
         * @param rewardRuleId   奖励规则ID
         */
        void submitLiveReward(String liveId, String rewardUserId, String rewardRuleId);
    }
}
