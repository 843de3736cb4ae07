/*
 * Shows a home-page advert image in a dialog that ignores taps outside it. The constructor binds
 * the views, loads the image with Glide and copies the advert's link into a BaseModel. Tapping the
 * image reports the record id to an optional listener, opens the link through NavigationHelper and
 * dismisses one second later. The close icon reports the id and dismisses at once.
 */
package app.zalletix.view.customView;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.center.NavigationHelper;
import app.zalletix.model.javabean.homepage.HomeAdvertBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.module.widget.BaseDialog;

public class HomeAdvertDialog extends BaseDialog {

    private Activity mContext;
    private HomeAdvertBean mBean;
    private OnViewClickListener onViewClickListener;
    private BaseModel baseModel;

    @Bind(R.id.iv_advert_bg)
    RoundedImageView mAdvertBg;
    @Bind(R.id.close_iv)
    ImageView mCloseIv;

    public HomeAdvertDialog(Activity context, HomeAdvertBean bean) {
        super(context, R.layout.dialog_home_advert, R.style.dialog_common);
        // Binding comes before the Glide call, which loads into mAdvertBg.
        ButterKnife.bind(this);
        this.mContext = context;
        this.mBean = bean;
        init();
        setCanceledOnTouchOutside(false);

        // Glide shows the same default drawable while loading, on failure and when the URL is
        // null, and center-crops without animation.
        Glide.with(mContext)
                .load(bean.getAdvertisementPicUrl())
                .placeholder(R.drawable.ic_img_default)
                .error(R.drawable.ic_img_default)
                .fallback(R.drawable.ic_img_default)
                .centerCrop()
                .dontAnimate()
                .into(mAdvertBg);

        if (baseModel==null)baseModel = new BaseModel();
        // The advert's link id fills both LinkId and LinkValue, and its type string is converted
        // to an int to pick the navigation target.
        baseModel.setLinkId(mBean.getLinkId());
        baseModel.setType(NumberUtil.toInt(mBean.getAdvertisementType()));
        baseModel.setLinkValue(mBean.getLinkId());
    }

    public HomeAdvertBean getmBean() {
        return mBean;
    }

    @Override
    public void setListener() {
        super.setListener();
        mCloseIv.setOnClickListener(this);
        mAdvertBg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.close_iv) {
            // The close icon reports to the listener only when both the listener and the bean are
            // set, then dismisses.
            if (onViewClickListener!=null && mBean!=null){
                onViewClickListener.onViewClick(v,mBean.getRecordId());
            }
            dismiss();

        }else if (i == R.id.iv_advert_bg) {
            if (onViewClickListener!=null){
                onViewClickListener.onViewClick(v,mBean.getRecordId());
            }
            NavigationHelper.openLinkByModel(mContext,baseModel);
            // Dismissal is posted on the tapped view 1000 ms after the link is opened.
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            },1000);
        }
    }

    /**
     * The listener is optional, and taps still close or navigate without it.
     */
    public void setOnViewClickListener(OnViewClickListener onViewClickListener){
        this.onViewClickListener  = onViewClickListener;
    }

    public interface OnViewClickListener{
        void onViewClick(View view,String recordId);
    }
}
