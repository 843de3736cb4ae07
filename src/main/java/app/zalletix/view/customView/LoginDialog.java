/*
 * Loading dialog that shows a rotating image above a text line. The constructor sets the layout
 * and looks up both views, so setLoadingText works anytime after construction. Each call to show
 * starts the rotation again.
 */
package app.zalletix.view.customView;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import com.sylarix.module.widget.BaseDialog;

public class LoginDialog extends BaseDialog {
  private ImageView loadingIv;
  private TextView loadingTv;

  public LoginDialog(Activity act, String hintText) {
    super(act, hintText);
    this.setContentView(R.layout.loading_dialog);
    setCancelable(true);
    // The back key can cancel the dialog, but taps outside it cannot.
    setCanceledOnTouchOutside(false);
    loadingIv = (ImageView) findViewById(R.id.img_loadingdialog);
    loadingTv = (TextView) findViewById(R.id.tv_loading_dialog);
  }

  public void setLoadingText(String loadingText) {
    loadingTv.setText(loadingText);
  }

  @Override
  public void onClick(View v) {
  }

  @Override
  public void show() {
    super.show();
    Animation rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_dialog);
    // A linear interpolator keeps the spin at a constant speed, so repeated turns show no easing
    // pause.
    LinearInterpolator lin = new LinearInterpolator();
    rotateAnimation.setInterpolator(lin);
    loadingIv.startAnimation(rotateAnimation);
  }
}
