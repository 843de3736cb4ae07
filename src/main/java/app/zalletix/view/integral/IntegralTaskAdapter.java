/*
 * Binds one points-task row and routes taps on it. convert sets the title and highlights the
 * reward number inside the subtitle for open, ordinary tasks. It uses the task type and completion
 * flag to choose between showing the action button or the arrow, and to style the button. The
 * button handles task types 0 to 2, which lead to a sign-in screen, a profile screen and an invite
 * share. Row taps handle types 3 to 6 through NavigationHelper or the evaluation center. The
 * invite share builds its title, link and tip from session data and the download reward supplied
 * by IntegralTaskActivity.
 */
package app.zalletix.view.integral;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.integral.IntegralTaskListBean;
import app.zalletix.model.modelWork.agent.ShareUrlUtils;
import app.zalletix.utils.PrefsUtils;
import app.zalletix.utils.share.ShareHelper;
import app.zalletix.view.customer.MyInfoActivity;
import app.zalletix.view.evaluate.EvaluatsCenterActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils2;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareContent;
import moncity.umengcenter.share.engine.ShareImageContent;
import moncity.umengcenter.share.view.ShareDialog;

public class IntegralTaskAdapter extends BaseQuickAdapter<IntegralTaskListBean.PointNumTask, BaseViewHolder> {

    /**
     * Context passed in by the owning activity, used to start activities, read resources and build
     * the share dialog.
     */
    private Context mContext;
    /**
     * Reward shown in the invite-share tip; it stays 0 until setDownLoadPointNum is called.
     */
    private int downLoadPointNum;

    public IntegralTaskAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.mContext = context;
    }

    public void setDownLoadPointNum(int downLoadPointNum) {
        this.downLoadPointNum = downLoadPointNum;
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralTaskListBean.PointNumTask item) {

        ImageView iv_integral_task_icon = helper.getView(R.id.icon);
        TextView tv_integral_goto_get = helper.getView(R.id.get_integral_btn);
        TextView tv_integral_library = helper.getView(R.id.line);
        ImageView iv_integral_right_arrow = helper.getView(R.id.arrow_right);
        LinearLayout ll_integral_task_main = helper.getView(R.id.root_view);
        TextView tv_today_integral_num = helper.getView(R.id.today_get_num_tv);

        if (!StringUtils2.isEmpty(item.getTitle()))
            helper.setText(R.id.title, item.getTitle());
        else
            helper.setText(R.id.title, "");
        // The reward test concatenates an int with an empty string, which is never empty, so in
        // practice only the subtitle check decides this branch.
        if (!StringUtils2.isEmpty(item.getSubTitle()) && !StringUtils2.isEmpty(item.getSendPointNum() + "")) {
            if ((item.getTaskType() < 3 || item.getTaskType() > 6) && item.getIsCompleted() != 1) {
                // Splits the subtitle on the reward number as text, with limit -1 so empty
                // trailing pieces are kept. Example: "Share to get 20" with reward 20 becomes
                // "Share to get " plus an orange "+20". Only the first two pieces are used, so any
                // text after a second occurrence of the number is dropped.
                String[] str = item.getSubTitle().split(item.getSendPointNum() + "", -1);

                if (str.length > 1) {
                    // The subtitle pieces are inserted into HTML, so any markup characters in them
                    // are interpreted by Html.fromHtml.
                    helper.setText(R.id.subtitle, Html.fromHtml(str[0] + "<font color='#fe8900'>+" + item.getSendPointNum() + "</font>" + str[1]));
                } else {
                    helper.setText(R.id.subtitle, item.getSubTitle());
                }
            } else {
                helper.setText(R.id.subtitle, item.getSubTitle());
            }
        } else {
            helper.setText(R.id.subtitle, item.getSubTitle());
        }

        if (!StringUtils2.isEmpty(item.getPicUrl())) {
            ImageLoader.getInstance().displayImage(item.getPicUrl(), R.drawable.list_loading_goods2, iv_integral_task_icon);
        }

        // Only task type 3 shows this line view.
        if (!StringUtils2.isEmpty(item.getTaskType() + "") && item.getTaskType() == 3) {
            tv_integral_library.setVisibility(View.VISIBLE);
        } else {
            tv_integral_library.setVisibility(View.GONE);
        }

        // 今日获得积分--显示
        if (item.getSendPointNum() > 0 && !StringUtils2.isEmpty(item.getTaskType() + "") && (item.getTaskType() == 5 || item.getTaskType() == 6)) {
            // Shown only for types 5 and 6 with a positive reward, as the reward after a "today +"
            // label.
            tv_today_integral_num.setVisibility(View.VISIBLE);
            tv_today_integral_num.setText("今日+" + item.getSendPointNum());
        } else {
            tv_today_integral_num.setVisibility(View.GONE);
        }

        if (!StringUtils2.isEmpty(item.getTaskType() + "")) {
            // Types 3 to 6 are opened by tapping the whole row, so they show the arrow and hide
            // the button; every other type shows the button.
            if (item.getTaskType() == 3 || item.getTaskType() == 4) {
                iv_integral_right_arrow.setVisibility(View.VISIBLE);
                tv_integral_goto_get.setVisibility(View.GONE);
            } else if (item.getTaskType() == 5 || item.getTaskType() == 6) {
                tv_integral_goto_get.setVisibility(View.GONE);
                iv_integral_right_arrow.setVisibility(View.VISIBLE);
            } else {
                tv_integral_goto_get.setVisibility(View.VISIBLE);
                iv_integral_right_arrow.setVisibility(View.GONE);
            }

        } else {
            iv_integral_right_arrow.setVisibility(View.GONE);
            tv_integral_goto_get.setVisibility(View.VISIBLE);
        }

        // A completed task gets a disabled button with a white border and dark text. An open task
        // (0) gets an enabled button in the main color with the earn label.
        if (!StringUtils2.isEmpty(item.getIsCompleted() + "") && item.getIsCompleted() == 1) {
            tv_integral_goto_get.setText("已完成");
            tv_integral_goto_get.setBackgroundResource(R.drawable.bg_border_ffffff);
            tv_integral_goto_get.setTextColor(mContext.getResources().getColor(R.color.dark_text_color));
            tv_integral_goto_get.setEnabled(false);
        } else if (!StringUtils2.isEmpty(item.getIsCompleted() + "") && item.getIsCompleted() == 0) {
            tv_integral_goto_get.setBackgroundResource(R.drawable.bg_frame_main_color);
            tv_integral_goto_get.setText("赚积分");
            tv_integral_goto_get.setTextColor(mContext.getResources().getColor(R.color.main_color));
            tv_integral_goto_get.setEnabled(true);
        }

        // The listener is replaced on every bind, so a recycled holder acts on its current item.
        tv_integral_goto_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 0 opens the sign-in screen, 1 opens the profile screen and 2 starts the
                // invite share; other types do nothing here.
                switch (item.getTaskType()) {
                    case 0:
                        mContext.startActivity(new Intent(mContext, SignInActivity.class));
                        break;
                    case 1:
                        mContext.startActivity(new Intent(mContext, MyInfoActivity.class));
                        break;
                    case 2:
                        share();
                        break;
                    default:
                        break;
                }

            }
        });

        // Types 3 and 5 open the main screen on its goods tab, 4 opens the evaluation center, and
        // 6 opens a link from a model of type 17; other types do nothing.
        ll_integral_task_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StringUtils2.isEmpty(item.getTaskType() + "")) {
                    switch (item.getTaskType()) {
						case 3:
						case 5:
							NavigationHelper.openMainAndGoodsTab(mContext);
							break;
						case 4:
                            Intent intent = new Intent();
                            intent.setClass(mContext, EvaluatsCenterActivity.class);
                            mContext.startActivity(intent);
                            break;
						case 6:
							BaseModel model = new BaseModel();
							model.setType(17);
							NavigationHelper.openLinkByModel(mContext, model);
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Builds the invite-share content from session data and this adapter's reward, then opens the
     * share dialog.
     */
    private void share() {
        String baseUrl = AppSession.getShareUrl();
        // Requests customer info when the session has none, because the title below reads the
        // business name from it.
        if (AppSession.userInfo == null) {
            AppSession.loadCustomerInfo();
        }
        String title = "重要的事只说一遍！“" + AppSession.userInfo.getBusinessName() + "”会员身份限量领取啦！";
        // The invite link carries share=1 and the session's easy-agent id.
        String url = AppSession.getH5BaseUrl() + "/downShare?share=1&easyAgentId=" + AppSession.getEasyAgentId();
        String contentText = "领特殊身份，享会员特权，还能召唤暖暖的专属" + PrefsUtils.getGuiderAlias(mContext) + "哦！";
        // 初始化分享内容，设置分享描述和跳转链接
        ShareContent shareText = new ShareContent();
        shareText.setTitle(title);
        shareText.setContent(contentText);
        shareText.setUrl(baseUrl);
        // This second setUrl replaces the base URL set above, so the shared link is the invite URL
        // with the common share parameters appended.
        shareText.setUrl(ShareUrlUtils.appendShareParams(url));
        ShareImageContent imageContent = new ShareImageContent();
        imageContent.setScanHint("扫码限量领取会员身份");
        shareText.setImageContent(imageContent);
        // Example: a reward of 50 puts 50 into the tip; before the activity supplies a reward, it
        // reads 0.
        String showText = "成功邀请好友并下载即可获得 " + downLoadPointNum + " 积分哦~";
        // Fully qualified because the imported ShareHelper is a different class; this one chooses
        // the platforms from the share content.
        Platform[] platforms = app.zalletix.center.ShareHelper.getPlatformsByUrl(shareText);

        ShareDialog shareView = new ShareDialog(mContext);
        shareView.setTips(Html.fromHtml(showText));

        // Passes the content, the chosen platforms and the prepared dialog with its tip to the
        // imported ShareHelper.
        ShareHelper.shareWithCustomEngines(mContext, shareText, platforms,
                shareView, null);

    }
}
