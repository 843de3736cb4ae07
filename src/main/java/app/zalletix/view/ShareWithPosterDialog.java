/*
 * Fills a bottom-sheet poster with a goods' picture, title, price, an optional promotion tag and a
 * QR code of the share link. From there the link can be shared to WeChat friends or moments, or
 * the poster view can be saved as a PNG. showDialog must run first: it stores the title, picture
 * URL and link that share() reads. The poster must also be laid out, or saveToAlbum has no size to
 * draw. Both paths report to one optional Save2AlbumCallback.
 */
package app.zalletix.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.utils.share.ShareHelper;
import app.zalletix.view.bargain.BargainDetailActivity;

import com.sylarix.androidframe.Component.ZXingScanner.CodeImageCreator;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.widget.BaseDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareCallback;
import moncity.umengcenter.share.ShareContent;

/**
 * A share poster: the goods' picture, title, price and a QR code of its link. It can be shared
 * to WeChat or saved to the album; the callback hears how either ended.
 */
public class ShareWithPosterDialog extends BaseDialog {

    /**
     * Drops trailing zeros and keeps at most two decimals: 12.0 shows as 12, 12.5 as 12.5 and
     * 12.30 as 12.3.
     */
    private static final DecimalFormat PRICE_FORMAT = new DecimalFormat("0.##");

    /**
     * The layout that saveToAlbum draws into the bitmap. Its laid-out width and height become the
     * image size.
     */
    private View posterView;
    private ImageView ivPic;
    private ImageView ivQr;
    private TextView tvTitle;
    private TextView tvTag;
    private TextView tvPrice;
    private TextView tvOriPrice;

    /**
     * Optional. Every save and share outcome checks it for null before calling it.
     */
    private BargainDetailActivity.Save2AlbumCallback save2AlbumCallback;
    /**
     * Set by showDialog for share(). Null until showDialog has run.
     */
    private String shareUrl;
    private String title;
    private String picUrl;

    public ShareWithPosterDialog(Activity context) {
        super(context, R.layout.dialog_share_with_poster, R.style.dialog_full_bottom);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        init();
    }

    @Override
    public void initView() {
        posterView = findViewById(R.id.share_poster_ll);
        ivPic = (ImageView) findViewById(R.id.share_poster_pic_iv);
        ivQr = (ImageView) findViewById(R.id.share_poster_qr_iv);
        tvTitle = (TextView) findViewById(R.id.share_poster_title_tv);
        tvTag = (TextView) findViewById(R.id.share_poster_tag_tv);
        tvPrice = (TextView) findViewById(R.id.share_poster_price_tv);
        tvOriPrice = (TextView) findViewById(R.id.share_poster_ori_price_tv);
        // setFlags replaces all of the paint's flags rather than adding one, so anti-aliasing is
        // set again alongside the strike-through.
        tvOriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void setListener() {
        // All four buttons go to this dialog's onClick, which tells them apart by view id.
        findViewById(R.id.share_poster_wechat_tv).setOnClickListener(this);
        findViewById(R.id.share_poster_circle_tv).setOnClickListener(this);
        findViewById(R.id.share_poster_save_tv).setOnClickListener(this);
        findViewById(R.id.share_poster_cancel_tv).setOnClickListener(this);
    }

    public void setSave2AlbumCallback(BargainDetailActivity.Save2AlbumCallback save2AlbumCallback) {
        this.save2AlbumCallback = save2AlbumCallback;
    }

    /**
     * @param type          what is shared (3: a goods)
     * @param bestPrice     the price shown
     * @param topOri        the original price, struck through when above the price
     * @param promotionType 0 without a promotion; otherwise the tag names the promotion
     */
    public void showDialog(int type, String picUrl, String title, double bestPrice, double topOri, String shareUrl,
                           int promotionType, String promotionTag) {
        // Kept in fields because share() builds its content from them only when a button is
        // tapped.
        this.picUrl = picUrl;
        this.title = title;
        this.shareUrl = shareUrl;
        ImageLoader.getInstance().displayImage(picUrl, R.drawable.list_loading_goods2, ivPic);
        StringUtils2.setText(tvTitle, title);
        // The tag shows only when there is a promotion and a non-empty tag. Otherwise it is hidden
        // and its text cleared.
        boolean promoted = promotionType != 0 && !StringUtils2.isEmpty(promotionTag);
        tvTag.setVisibility(promoted ? View.VISIBLE : View.GONE);
        tvTag.setText(promoted ? promotionTag : "");
        tvPrice.setText("¥" + PRICE_FORMAT.format(bestPrice));
        // The original price shows only when it is above the shown price. bestPrice 59 with topOri
        // 99 shows ¥99 struck through, while topOri 59 hides it. The text is set either way.
        tvOriPrice.setVisibility(topOri > bestPrice ? View.VISIBLE : View.GONE);
        tvOriPrice.setText("¥" + PRICE_FORMAT.format(topOri));
        // With an empty link no QR code is drawn, and ivQr keeps whatever image it already had.
        if (!StringUtils2.isEmpty(shareUrl)) {
            new CodeImageCreator().createQrCode(shareUrl, ivQr);
        }
        show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.share_poster_wechat_tv) {
            share(Platform.WEIXIN);
        } else if (id == R.id.share_poster_circle_tv) {
            share(Platform.WEIXIN_CIRCLE);
        } else if (id == R.id.share_poster_save_tv) {
            saveToAlbum();
        } else if (id == R.id.share_poster_cancel_tv) {
            dismiss();
        }
    }

    /**
     * Shares to the tapped platform only, with the title used as both title and body text.
     */
    private void share(Platform platform) {
        ShareContent content = new ShareContent();
        content.setTitle(title);
        content.setContent(title);
        content.setImageUrl(picUrl);
        content.setUrl(shareUrl);
        ShareHelper.shareWithCustomEngines(context, content, new Platform[]{platform}, null, new ShareCallback() {
            @Override
            public void onShareComplete(int code, Platform platform) {
                if (save2AlbumCallback != null) {
                    // The share's result code is passed through unchanged.
                    save2AlbumCallback.shareCompleted(code);
                }
            }
        });
    }

    /**
     * Draws the poster into a PNG in the app's pictures folder.
     */
    private void saveToAlbum() {
        // A view that hasn't been laid out has size 0, and Bitmap.createBitmap throws for that
        // size. So this path reports saveFail and returns instead.
        int width = posterView.getWidth();
        int height = posterView.getHeight();
        if (width <= 0 || height <= 0) {
            if (save2AlbumCallback != null) {
                save2AlbumCallback.saveFail();
            }
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Draws the view as it is now, so the picture and QR code appear in the file only if they
        // are already showing.
        posterView.draw(new Canvas(bitmap));
        // getExternalFilesDir returns null when shared storage is unavailable. In that case the
        // file goes to the app's internal files folder.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // The millisecond timestamp gives each save its own file name.
        File file = new File(dir, "poster_" + System.currentTimeMillis() + ".png");
        OutputStream out = null;
        try {
            // The result of mkdirs is not checked. If the folder is missing, FileOutputStream
            // throws IOException and the catch reports saveFail.
            dir.mkdirs();
            out = new FileOutputStream(file);
            // A false result from compress is turned into an IOException, so both kinds of failure
            // end in the same single saveFail call.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("Poster image not written");
            }
            if (save2AlbumCallback != null) {
                save2AlbumCallback.saveSuccess(file.getAbsolutePath());
            }
        } catch (IOException e) {
            if (save2AlbumCallback != null) {
                save2AlbumCallback.saveFail();
            }
        } finally {
            // Closed in finally on both outcomes. An error while closing is ignored because the
            // result has already been reported.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
