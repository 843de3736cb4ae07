/*
 * Loads paged home product data. getData resets to page 1 on refresh, then requests the current
 * page for the session's customer id on the io scheduler. On the main thread it hands the data to
 * the view and advances the page counter inherited from PageCounter. isRefresh tells the view
 * whether the latest request was a refresh.
 */
package app.zalletix.presenter.page;

import app.zalletix.core.AppSession;
import app.zalletix.view.homepage.customadapter.bean.PageDataBean;
import app.zalletix.view.homepage.custompage.PageContract;

import rx.functions.Action1;

/**
 * 首页获取商品列表
 */

public class HomePagePresenter extends PageCounter implements PageContract.Presenter {
    
    private PageContract.View view;
    private PageContract.Model model;
    /**
     * Set at the start of every getData call, so it reflects the most recent request even before
     * its response arrives.
     */
    private boolean refresh;
    public HomePagePresenter(PageContract.View view, PageContract.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void start() {
        
    }

    @Override
    public void getData(int storeId,double longitude,double latitude,int sort,int revert,boolean isRefresh) {

        refresh = isRefresh;
        if (isRefresh) {///如果判断是刷新就将页数设置为1，不是刷新就是加载更多
            setPageIndex(1);
        }
        // The page index is read after the possible reset, so a refresh always asks for page 1
        // with the counter's page size.
        model.getCustomerHome(view.getAct(),String.valueOf(storeId),longitude,latitude, String.valueOf(AppSession.getCustomerId()),getPageIndex(),getPageSize(),sort,revert)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<PageDataBean>() {
                    @Override
                    public void call(PageDataBean pageDataBean) {
                        handleData(pageDataBean);
                    }

                    public void handleData(PageDataBean pageDataBean) {
                        view.getDataSuccess(pageDataBean);
                        // The view gets the data before the index moves. On error the index stays,
                        // so the next load-more repeats the same page. For example, a refresh
                        // requests page 1 and success moves the index to 2.
                        nextPage();///加载成功后页数加一
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    // The view is told only that loading failed; the throwable carries no detail
                    // to it.
                    public void handleError(Throwable throwable) {
                        view.getDataError();

                    }
                });
    }


    @Override
    public boolean isRefresh() {
        return refresh;
    }
}
