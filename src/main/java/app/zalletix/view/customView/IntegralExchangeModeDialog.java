/*
 * Bottom sheet that lets the user choose how an exchanged item is received. The constructor
 * anchors the window to the bottom at full display width, then init wires the close row and the
 * two option rows to onClick. A choice is reported to the registered listener as 0 or 1, while the
 * dialog stays open.
 */
package app.zalletix.view.customView;

import android.app.Activity;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.zalletix.R;

import com.sylarix.module.widget.BaseDialog;

/**
 * 积分兑换方式弹窗：快递配送、到店自提
 */

public class IntegralExchangeModeDialog extends BaseDialog {
  private iSelectExchangeModeListener listener;

  public IntegralExchangeModeDialog(Activity context) {
    super(context, R.layout.dialog_integral_exchange_mode, R.style.dialog_bottom);
    Window window = getWindow();
    window.setGravity(Gravity.BOTTOM);
    Display d = window.getWindowManager().getDefaultDisplay();
    WindowManager.LayoutParams p = window.getAttributes();
    // Takes the raw display width in pixels, so the sheet spans the whole screen width.
    p.width = (d.getWidth());

    window.setAttributes(p);
    this.context = context;
    init();
  }

  @Override
  public void init() {
    findViewById(R.id.ll_CloseExchangeModelDialog).setOnClickListener(this);
    findViewById(R.id.ll_ExpressDelivery).setOnClickListener(this);
    findViewById(R.id.ll_ToShop).setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ll_CloseExchangeModelDialog:
        dismiss();
        break;
        //快递配送
      case R.id.ll_ExpressDelivery:
        if(null!=listener){
          // Type 0 means express delivery. The dialog is not dismissed here, so the listener has
          // to call dismiss if it wants the sheet to close.
          listener.selectExchangeModeListener(0);
        }
        break;
        //到店自提
      case R.id.ll_ToShop:
        if(null!=listener){
          // Type 1 means pickup at the shop. If no listener was set, both option rows do nothing.
          listener.selectExchangeModeListener(1);
        }
        break;
    }
  }

  public void setSelectExchangeModeListener(iSelectExchangeModeListener l){
    this.listener=l;
  }
  public interface  iSelectExchangeModeListener{
    void selectExchangeModeListener(int type);
  }
}
