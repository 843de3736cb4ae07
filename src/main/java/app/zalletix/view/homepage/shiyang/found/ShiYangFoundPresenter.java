/*
 * Drives the paged "found" feed. loadData asks ShiYangFoundRequest for one page of ten items and
 * parses the JSON result into a ShiYangFoundBean with the shared Gson instance. It then hands the
 * bean to ShiYangFoundFragment together with the caller's refresh flag. The page position is state
 * inherited from PageCounter: a false flag resets it before the request, and it advances only
 * after a page has been parsed and delivered. buildLocalData builds a fixed ShiYangFoundBean of
 * the same shape and delivers it through the same fragment callback, without touching the page
 * position.
 */
package app.zalletix.view.homepage.shiyang.found;

import app.zalletix.model.javabean.shiyang.DailyMealsBannerBean;
import app.zalletix.model.javabean.shiyang.FoodTopicBean;
import app.zalletix.model.javabean.shiyang.FoundBannerBean;
import app.zalletix.model.javabean.shiyang.FoundHomeData;
import app.zalletix.model.javabean.shiyang.LabelBean;
import app.zalletix.model.javabean.shiyang.ShiYangFoundBean;

import app.zalletix.presenter.page.PageCounter;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Page index and page size live in PageCounter; this presenter only resets, reads and advances
 * them.
 */
public class ShiYangFoundPresenter extends PageCounter implements ShiYangFoundContract.Presenter {
    /**
     * The view that receives every result, and also the host handed to each ApiRequest.
     */
    private ShiYangFoundFragment fragment;
    /**
     * Performs the network call; one instance is created per presenter, so every page goes through
     * it.
     */
    private ShiYangFoundRequest model;

    public ShiYangFoundPresenter(ShiYangFoundFragment fragment) {
        this.fragment = fragment;
        model = new ShiYangFoundRequest();
        // Every request asks for ten items per page.
        setPageSize(10);
    }

    /**
     * A false flag resets the index first. True continues from wherever the last successful load
     * left the index, so repeated true calls walk forward page by page.
     */
    @Override
    public void loadData(final boolean refresh) {
        if (refresh == false) {
            resetPageIndex();
        }

        // getPageIndex() is read when the request is built, so the index sent is the one before
        // nextPage runs for this response.
        model.loadFoundPage(getPageIndex(), getPageSize(), new ApiRequest(fragment, true, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                // If parsing throws, the exception leaves onDataParsed before the fragment or
                // nextPage are reached.
                ShiYangFoundBean result = GsonProvider.getInstance().fromJson(response.getResult(), ShiYangFoundBean.class);
                fragment.loadDataSuccess(refresh, result);
                // Advancing only after delivery means an unparsable response leaves the index
                // where it was, so the next call asks for the same page again.
                nextPage();
            }

            @Override
            public void onResult(int statusCode) {
                // The page index is not changed here.
                fragment.loadDataError();
            }
        });

    }

    /**
     * Builds fixed sample data and delivers it like a network result, with the same refresh flag;
     * the page index is neither read nor changed.
     */
    private void buildLocalData(boolean refresh) {


        ShiYangFoundBean bean = new ShiYangFoundBean();
        // A false flag yields a full home page with banners, daily meals, labels and selected
        // topics; true yields a single selected topic.
        if (!refresh) {
            FoundHomeData dataBean = new FoundHomeData();

            List<FoundBannerBean> bannerList = new ArrayList<>();
            // Five identical banners.
            for (int i = 0; i < 5; i++) {
                FoundBannerBean bannerBean = new FoundBannerBean();
                bannerBean.setPicUrl("https://img.example/banner/sample-banner.jpg");
                bannerList.add(bannerBean);
            }
            dataBean.setBanner(bannerList);

            // Three daily-meal entries; the second and third carry the same date text.
            List<DailyMealsBannerBean> dailyMealsBannerBeanList = new ArrayList<>();
            DailyMealsBannerBean dailyMealsBannerBean1 = new DailyMealsBannerBean();
            dailyMealsBannerBean1.setDaysLessuNum("二O一九年十月二十八日");
            dailyMealsBannerBean1.setPicUrl("https://img.example/avatar/sample-avatar.jpg");
            DailyMealsBannerBean dailyMealsBannerBean2 = new DailyMealsBannerBean();
            dailyMealsBannerBean2.setDaysLessuNum("二O一九年十月二十九日");
            dailyMealsBannerBean2.setPicUrl("https://img.example/avatar/sample-avatar.jpg");
            DailyMealsBannerBean dailyMealsBannerBean3 = new DailyMealsBannerBean();
            dailyMealsBannerBean3.setDaysLessuNum("二O一九年十月二十九日");
            dailyMealsBannerBean3.setPicUrl("https://img.example/avatar/sample-avatar.jpg");
            dailyMealsBannerBeanList.add(dailyMealsBannerBean1);
            dailyMealsBannerBeanList.add(dailyMealsBannerBean2);
            dailyMealsBannerBeanList.add(dailyMealsBannerBean3);
            dataBean.setDaysContent(dailyMealsBannerBeanList);

            // Seven labels; only the first and third set an effect status ("1"), and the rest
            // leave it unset.
            List<LabelBean> labelList = new ArrayList<>();
            LabelBean labelBean1 = new LabelBean();
            labelBean1.setEffectStatus("1");
            labelBean1.setLabelTitle("早餐/点心");
            LabelBean labelBean2 = new LabelBean();
            labelBean2.setLabelTitle("宝宝喜欢");
            LabelBean labelBean3 = new LabelBean();
            labelBean3.setEffectStatus("1");
            labelBean3.setLabelTitle("乐乐也喜欢");
            LabelBean labelBean4 = new LabelBean();
            labelBean4.setLabelTitle("秋季养生");
            LabelBean labelBean5 = new LabelBean();
            labelBean5.setLabelTitle("减肥");
            LabelBean labelBean6 = new LabelBean();
            labelBean6.setLabelTitle("烘培");
            LabelBean labelBean7 = new LabelBean();
            labelBean7.setLabelTitle("下午茶");
            labelList.add(labelBean1);
            labelList.add(labelBean2);
            labelList.add(labelBean3);
            labelList.add(labelBean4);
            labelList.add(labelBean5);
            labelList.add(labelBean6);
            labelList.add(labelBean7);
            dataBean.setLabelContent(labelList);

            List<FoodTopicBean> foodTopicBeanList = new ArrayList<>();
            // Ten topics that differ only in collection state.
            for (int i = 0; i < 10; i++) {
                FoodTopicBean foodTopicBean = new FoodTopicBean();
                foodTopicBean.setPicUrl("http://img4.imgtn.bdimg.com/it/u=1030302125,1745648303&fm=26&gp=0.jpg");
                foodTopicBean.setBrowseVolume("1326");
                foodTopicBean.setCollectionVolume("900");
                foodTopicBean.setSelectedTitle("最初的梦想 绝对会到达");
                foodTopicBean.setContributorPic("https://img.example/avatar/sample-avatar.jpg");
                foodTopicBean.setContributorName("foodie");
                // Odd indexes get "0" and even ones "1", so i = 0 gives "1" and i = 1 gives "0",
                // alternating down the list.
                if (i % 2 == 1) {
                    foodTopicBean.setIsCollection("0");
                } else {
                    foodTopicBean.setIsCollection("1");
                }
                // Each topic gets its own new list of three labels, with status "0" set on the
                // first and third only.
                List<LabelBean> labelBeanList = new LinkedList<>();
                LabelBean labelBean_1 = new LabelBean();
                labelBean_1.setEffectStatus("0");
                labelBean_1.setLabelTitle("早餐/点心");
                LabelBean labelBean_2 = new LabelBean();
                labelBean_2.setLabelTitle("宝宝喜欢");
                LabelBean labelBean_3 = new LabelBean();
                labelBean_3.setEffectStatus("0");
                labelBean_3.setLabelTitle("乐乐也喜欢");
                labelBeanList.add(labelBean_1);
                labelBeanList.add(labelBean_2);
                labelBeanList.add(labelBean_3);
                foodTopicBean.setLabelList(labelBeanList);
                foodTopicBeanList.add(foodTopicBean);
            }
            dataBean.setSelectedContent(foodTopicBeanList);

            bean.setHomeDatas(dataBean);

        } else {

            // The single topic here has collection state "0" and two labels, status "1" on the
            // first and "0" on the second.
            FoodTopicBean foodTopicBean = new FoodTopicBean();
            foodTopicBean.setPicUrl("http://img4.imgtn.bdimg.com/it/u=1030302125,1745648303&fm=26&gp=0.jpg");
            foodTopicBean.setBrowseVolume("1326");
            foodTopicBean.setCollectionVolume("900");
            foodTopicBean.setSelectedTitle("八百里分麾下炙，五十弦翻塞外声");
            foodTopicBean.setContributorPic("https://img.example/avatar/sample-avatar.jpg");
            foodTopicBean.setContributorName("沙场点秋兵");
            foodTopicBean.setIsCollection("0");
            List<LabelBean> labelBeanList = new LinkedList<>();
            LabelBean labelBean_1 = new LabelBean();
            labelBean_1.setEffectStatus("1");
            labelBean_1.setLabelTitle("早餐/点心");
            LabelBean labelBean_2 = new LabelBean();
            labelBean_2.setEffectStatus("0");
            labelBean_2.setLabelTitle("乐乐也喜欢");
            labelBeanList.add(labelBean_1);
            labelBeanList.add(labelBean_2);
            foodTopicBean.setLabelList(labelBeanList);

            List<FoodTopicBean> foodTopicBeanList = new ArrayList<>();
            foodTopicBeanList.add(foodTopicBean);

            // Only selected content is set on this FoundHomeData; banners, daily meals and labels
            // stay unset.
            FoundHomeData dataBean = new FoundHomeData();
            dataBean.setSelectedContent(foodTopicBeanList);

            bean.setHomeDatas(dataBean);

        }

        // Both branches end here, delivering the bean to the fragment within this call.
        fragment.loadDataSuccess(refresh, bean);
    }
}
