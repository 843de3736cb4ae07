/*
 * Drives a web page's title bar from five views passed in a fixed order: title text, close text,
 * collect icon, share icon and divider. bindWebPage is the main entry. It sets the collect icon's
 * visibility and state from a WebPageBean, clears the title for listed page types, and then calls
 * updateShareButton. It returns false for page types 3 and 9 and for unlisted types. For page type
 * 1, updateShareButton also picks the share icon and queues a popup. That popup runs once, after
 * the next layout pass.
 */
package app.zalletix.view.H5;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.utils.PrefsUtils;
import app.zalletix.view.customView.ShareIntegralPopup;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.TitleFormatter;
import com.sylarix.module.base.BaseActivity;

import java.util.List;

public class WebTitleBar {
    private TextView titleTv;
    private TextView closeTv;
    private ImageView collectIv;
    private ImageView shareIv;
    private View dividerView;

    /**
     * The list must hold at least five views in the order title, close, collect, share, divider; a
     * shorter list throws IndexOutOfBoundsException, and a view of the wrong type throws
     * ClassCastException.
     */
    public WebTitleBar(@NonNull List<View> views) {
        this.titleTv = (TextView) views.get(0);
        this.closeTv = (TextView) views.get(1);
        this.collectIv = (ImageView) views.get(2);
        this.shareIv = (ImageView) views.get(3);
        this.dividerView = views.get(4);
    }

    public void setCloseListener(final BaseActivity activity) {
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finishAnimation();
            }
        });
    }

    public void setDividerVisibility(int visibility) {
        dividerView.setVisibility(visibility);
    }

    public void setTitle(String title) {
        // TitleFormatter is given the title's parent and id so it can format against the live
        // layout; an empty result per StringUtils2.isEmpty leaves the text already shown
        // unchanged.
        String realTitle = new TitleFormatter((ViewGroup) titleTv.getParent(), titleTv.getId()).format(title);
        if (!StringUtils2.isEmpty(realTitle)) {
            titleTv.setText(realTitle);
        }
    }

    public boolean bindWebPage(WebPageBean webPageBean) {
        // Starts true and is cleared only in the branches for type 3, type 9 and the final else.
        boolean setTitle = true;
        // Visibility always follows isStorePage, but the selected or normal icon is set only for
        // store pages, so a hidden icon keeps its old image.
        setCollectVisible(webPageBean.isStorePage());
        if (webPageBean.isStorePage()) {
            setCollectIcon(webPageBean.isStore());
        }
        // Example: type 9 clears the title yet returns false, type 3 returns false without
        // touching the title, and an unlisted type such as 7 falls to the else and also returns
        // false.
        if (webPageBean.getWebPageType() == 1) {
            setTitle("");
        } else if (webPageBean.getWebPageType() == 2) {
            setTitle("");
        } else if (webPageBean.getWebPageType() == 3) {
            setTitle = false;
        } else if (webPageBean.getWebPageType() == 5) {
            setTitle("");
        } else if (webPageBean.getWebPageType() == 16) {
            setTitle("");
        } else if (webPageBean.getWebPageType() == 17) {
            setTitle("");
        } else if (webPageBean.getWebPageType() == 18) {
            setTitle("");
        } else if (webPageBean.getWebPageType() == 4) {
            setTitle("");
        } else if (webPageBean.getWebPageType() == 6) {
            setTitle("");
        } else if (webPageBean.getWebPageType() == 8) {
            setTitle("");
        } else if (webPageBean.getWebPageType() == 9) {
            setTitle("");
            setTitle = false;
        } else if (webPageBean.getWebPageType() == 10) {
            setTitle("");
        } else if (webPageBean.getWebPageType() == 12) {
            setTitle("");
        } else if (webPageBean.getWebPageType() == 101) {
            setTitle("");
        } else {
            setTitle = false;
        }
        // Runs for every page type, so the share button is refreshed even when the title is left
        // alone.
        updateShareButton(webPageBean);
        return setTitle;
    }

    public void setCollectVisible(boolean visible) {
        if (visible) {
            collectIv.setVisibility(View.VISIBLE);
        } else {
            collectIv.setVisibility(View.GONE);
        }
    }

    /**
     * The share icon is visible only on share pages, and on type 38 only when the customer is
     * SVIP. Example: a share page of type 38 for a non-SVIP customer hides it.
     */
    public void updateShareButton(WebPageBean webPageBean) {
        boolean verySimpleMode = false;
        boolean shareLink = webPageBean.isSharePage();
        if (webPageBean.getWebPageType() == 1) {
            verySimpleMode = true;
        }

        if (shareLink) {
            if (webPageBean.getWebPageType() != 38
                    || PrefsUtils.isCustomerSvip()) {
                shareIv.setVisibility(View.VISIBLE);
            } else {
                shareIv.setVisibility(View.GONE);
            }
        } else {
            shareIv.setVisibility(View.GONE);
        }
        // For type 1 the tip and icon choice run even if the icon was just hidden; the icon image
        // tracks the share config's integral flag.
        if (verySimpleMode) {
            showShareIntegralTip();
            if (PrefsUtils.getShareConfig().isOpenShareArticleSendIntegral()) {
                shareIv.setImageResource(R.drawable.ic_share_get_integral_b);
            } else {
                shareIv.setImageResource(R.drawable.ic_title_share);
            }
        }
    }

    /**
     * Defers the popup until a global layout pass, so it is anchored to a share icon that has been
     * measured and placed.
     */
    private void showShareIntegralTip() {
        final ViewTreeObserver observer = shareIv.getViewTreeObserver();
        if (observer != null) {
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // the observer taken before the bar was attached is dead once it is attached
                    shareIv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // The config is read again when layout happens, so the popup follows the
                    // setting at that moment rather than when the listener was added.
                    if (PrefsUtils.getShareConfig().isOpenShareArticleSendIntegral()) {
                        new ShareIntegralPopup().show(shareIv);
                    }
                }
            });
        }
    }

    /**
     * Toggles the close text, not the title; the title may widen from 7 to 9 ems while the close
     * text is gone.
     */
    public void setTitleVisible(boolean isVisible) {
        if (isVisible) {
            closeTv.setVisibility(View.VISIBLE);
            titleTv.setMaxEms(7);
        } else {
            closeTv.setVisibility(View.GONE);
            titleTv.setMaxEms(9);
        }
    }

    public void setCollectIcon(boolean isCollect) {
        if (isCollect) {
            collectIv.setImageResource(R.drawable.ic_collect_sel);
        } else {
            collectIv.setImageResource(R.drawable.ic_collect_nor);
        }
    }

    public View getDividerView() {
        return dividerView;
    }
}
