/*
 * Declares the operations a model must provide for NewMainPresenter: refreshing login time and
 * address, tab configuration JSON, customer info, the cart badge count and the customer code; View
 * adds nothing to MvpView.
 */
package app.zalletix.view.homepage.newmain;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.sylarix.androidframe.framework.v1.support.MvpView;

public interface NewMainContract {

    interface Model {
        void updateCustomerLatestInfo(Context context);

        void updateAddress(Context context);

        void updateCustomerLoginTime(Context context);

        String getTabItemInfo();

        void getCustomerMineInfo(Context context);

        void setShoppingCartNum(Activity activity, TextView textView);

        void getCustomerCode(Context context);
    }

    interface View extends MvpView {

    }
}
