/*
 * Hosts the shopping cart: the activity supplies its layout and, in onCreate, calls getImmersion
 * and then adds a new ShopCartFragment into the root container, tagged with the fragment's class
 * name.
 */
package app.zalletix.view.shopcart;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;

public class ShopCartActivity extends LdyBaseActivity {


    @Override
    protected int setLayoutResId() {
        return R.layout.activity_shop_cart;
    }

    @Override
    protected void onCreate() {
        getImmersion();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.add(R.id.root, ShopCartFragment.newInstance(),
                ShopCartFragment.class.getName());
        transaction.commit();
    }
}
