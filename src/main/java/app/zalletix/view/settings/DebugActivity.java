/*
 * Provides a debug screen for pointing the app at other servers: the user types host and port
 * pairs for three servers. save turns complete pairs into new base URLs, and reset restores the
 * configured API URL and clears the inputs. The typed values live in static fields, so they
 * outlive this activity and refill the inputs the next time it opens in the same process. Each
 * button result is shown as a toast, and on success the screen calls finishAnimation. The tip text
 * is drawn with a color gradient, and three GIFs play below it.
 */
package app.zalletix.view.settings;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.text.Layout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.core.App;
import app.zalletix.core.AppSession;
import app.zalletix.model.modelWork.ConstantsInfoModelWork;
import app.zalletix.utils.PrefsUtils;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * 调试页
 */
public class DebugActivity extends LdyBaseActivity {

    /**
     * Last saved inputs, shared by all instances; an empty string means nothing was saved for that
     * field since process start or the last reset.
     */
    private static String mLdyServerIp = "";
    private static String mLdyServerPort = "";
    private static String mServerIp = "";
    private static String mServerPort = "";
    private static String mH5Ip = "";
    private static String mH5Port = "";
    @Bind(R.id.et_ldy_server_ip)
    EditText etLdyServerIp;
    @Bind(R.id.et_ldy_server_port)
    EditText etLdyServerPort;
    @Bind(R.id.et_server_ip)
    EditText etServerIp;
    @Bind(R.id.et_server_port)
    EditText etServerPort;
    @Bind(R.id.et_h5_ip)
    EditText etH5Ip;
    @Bind(R.id.et_h5_port)
    EditText etH5Port;
    @Bind(R.id.btn_save)
    Button btnSave;
    @Bind(R.id.btn_reset)
    Button btnReset;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_ldy_server)
    TextView tvLdyServer;
    @Bind(R.id.tv_server)
    TextView tvServer;
    @Bind(R.id.tv_h5)
    TextView tvH5;
    @Bind(R.id.tips)
    TextView mTips;
    @Bind(R.id.image1)
    ImageView image1;
    @Bind(R.id.image2)
    ImageView image2;
    @Bind(R.id.image3)
    ImageView image3;


    @Override
    protected int setLayoutResId() {
        return R.layout.activity_debug;
    }

    @Override
    public void setImmersion() {
        getImmersion().titleBar(toolbar).statusBarDarkFont(true);
    }

    /**
     * Marked for Lollipop because Activity.getDrawable(int) is only available from API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(toolbar, "调试");
        toolbar.setBackground(getDrawable(R.drawable.bg_main_shape_color));
        String ldyServerUrl = AppSession.ldyServerUrl;
        String apiServerUrl = AppSession.apiUrl;
        String h5Url = AppSession.getH5BaseUrl();
        etLdyServerIp.setText(mLdyServerIp);
        etLdyServerPort.setText(mLdyServerPort);
        etServerIp.setText(mServerIp);
        etServerPort.setText(mServerPort);
        etH5Ip.setText(mH5Ip);
        etH5Port.setText(mH5Port);

        // The headings show the URLs currently held in AppSession. These can differ from the
        // static inputs when a host or port is missing from its pair.
        tvLdyServer.setText("主站服务器设置" + "(" + ldyServerUrl + ")");
        tvServer.setText("接口服务器设置" + "(" + apiServerUrl + ")");
        tvH5.setText("tv_h5" + "(" + h5Url + ")");

        int[] colors = {Color.parseColor("#458B00"), Color.parseColor("#FF00FF")};//对应梯度颜色，自定义
        float[] positions = {0.0f, 1.0f};//梯度一些区域坐标
        float textWidth = Layout.getDesiredWidth(mTips.getText(), mTips.getPaint());//获取文本宽度
        // The shader spans x from 0 to the text width, so the color runs from the first color at
        // the left edge to the second at the right; CLAMP holds the end colors outside that span.
        LinearGradient shader = new LinearGradient(0, 0, textWidth, 0, colors, positions, Shader.TileMode.CLAMP);//着色器
        mTips.getPaint().setShader(shader);
        mTips.invalidate();//重绘

        // DiskCacheStrategy.SOURCE caches the original GIF data rather than transformed frames.
        Glide.with(this).load(R.drawable.dance1)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(image1);

        Glide.with(this).load(R.drawable.dance2)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(image2);

        Glide.with(this).load(R.drawable.dance3)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(image3);
    }

    public boolean save() {
        boolean isAvailable = true;
        try {
            if (!StringUtils2.isEmpty(etLdyServerIp.getText().toString())) {
                mLdyServerIp = etLdyServerIp.getText().toString();
            }
            if (!StringUtils2.isEmpty(etLdyServerPort.getText().toString())) {
                mLdyServerPort = etLdyServerPort.getText().toString();
            }
            if (!StringUtils2.isEmpty(etServerIp.getText().toString())) {
                mServerIp = etServerIp.getText().toString();
            }
            if (!StringUtils2.isEmpty(etServerPort.getText().toString())) {
                mServerPort = etServerPort.getText().toString();
            }
            if (!StringUtils2.isEmpty(etH5Ip.getText().toString())) {
                mH5Ip = etH5Ip.getText().toString();
            }
            if (!StringUtils2.isEmpty(etH5Port.getText().toString())) {
                mH5Port = etH5Port.getText().toString();
            }

            if (!StringUtils2.isEmpty(mLdyServerIp) && !StringUtils2.isEmpty(mLdyServerPort)) {
                AppSession.ldyServerUrl = "http://" + mLdyServerIp + ":" + mLdyServerPort + "/ldyServer";
            }
            if (!StringUtils2.isEmpty(mServerIp) && !StringUtils2.isEmpty(mServerPort)) {
                AppSession.apiUrl = "http://" + mServerIp + ":" + mServerPort + "/appApi";
            }
            if (!StringUtils2.isEmpty(mH5Ip) && !StringUtils2.isEmpty(mH5Port)) {
                // The H5 URL is written while the changed flag is raised, and the flag is lowered
                // again after the write.
                PrefsUtils.setLdyH5UrlChanged(true);
                PrefsUtils.setLdyH5Url("http://" + mH5Ip + ":" + mH5Port);

                PrefsUtils.setLdyH5UrlChanged(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
            isAvailable = false;
        }

        return isAvailable;
    }

    /**
     * Raises the H5 changed flag, picks the API URL by the API_SETTING resource value 1, 2 or 3,
     * refetches app config, then clears all six static inputs. Any other API_SETTING value leaves
     * AppSession.apiUrl as it is, and ldyServerUrl is not touched. Returns false only if one of
     * these steps throws.
     */
    public boolean reset() {
        boolean isAvailable = true;
        try {
            PrefsUtils.setLdyH5UrlChanged(true);

            if ("1".equals(getResStrParamValue(R.string.API_SETTING))) {
                AppSession.apiUrl = getResStrParamValue(R.string.SHIYANG_API_URL);
            } else if ("2".equals(getResStrParamValue(R.string.API_SETTING))) {
                AppSession.apiUrl = getResStrParamValue(R.string.SHIYANG_API_URL_Pre);
            } else if ("3".equals(getResStrParamValue(R.string.API_SETTING))) {
                AppSession.apiUrl = getResStrParamValue(R.string.SHIYANG_API_URL_Test);
            }

            new ConstantsInfoModelWork().fetchAppConfig(this, null);

            // Clearing the statics makes the next opening of this screen start with empty inputs.
            mLdyServerIp = "";
            mLdyServerPort = "";
            mServerIp = "";
            mServerPort = "";
            mH5Ip = "";
            mH5Port = "";

        } catch (Exception e) {
            e.printStackTrace();
            isAvailable = false;
        }
        return isAvailable;
    }

    /**
     * Reads the string through the application context, so this static helper does not depend on
     * an activity instance.
     */
    private static String getResStrParamValue(int resId) {
        return App.getContext().getString(resId);
    }

    /**
     * Dispatches on view id: save and reset each show a success or failure toast and call
     * finishAnimation only on success, while the three images just show a toast.
     */
    @OnClick({R.id.btn_save, R.id.btn_reset, R.id.image1, R.id.image2, R.id.image3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                if (save()) {
                    ToastUtils.show(this, "保存成功");
                    finishAnimation();
                } else {
                    ToastUtils.show(this, "保存失败");
                }
                break;
            case R.id.btn_reset:
                if (reset()) {
                    ToastUtils.show(this, "重置成功");
                    finishAnimation();
                } else {
                    ToastUtils.show(this, "重置失败");
                }
                break;
            case R.id.image1:
                ToastUtils.show(this, "要跟我一起跳舞吗？");
                break;
            case R.id.image2:
                ToastUtils.show(this, "要跟我一起跳舞吗？");
                break;
            case R.id.image3:
                ToastUtils.show(this, "要跟我一起跳舞吗？");
                break;
            default:
                break;
        }
    }
}
