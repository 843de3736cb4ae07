/*
 * Receives the parser's output: a module list, optionally with a boolean flag, or an error notice.
 */
package app.zalletix.view.homepage.customadapter.presenter;

import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import java.util.List;

public interface CustomDataCallback {

    //首页定制化数据请求成功
    public void requestSuccess(List<BaseDataBean> dataBeans);

    //请求网络访问异常
    public void requestError();

    public void requestSuccess(boolean isLoadMore, List<BaseDataBean> dataBeans);
}
