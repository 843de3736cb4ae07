/*
 * Lets a user write a product review for one order item, attach up to six photos, and submit it.
 * The photo selection lives in the static ImageCache lists and in the static bmpList that backs
 * the grid adapter. A background thread decodes the selected paths and passes the result to the
 * main-thread handler, which refills bmpList. Submitting uploads each selected bitmap through the
 * presenter, collects the returned URLs, and, once all have arrived, sends one evaluation with the
 * URLs joined by commas. Both submission outcomes post a RefreshEvent and close the screen, and
 * the back key, the toolbar back button and submission each clear the shared image state.
 */
package app.zalletix.view.evaluate;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.evaluate.OrderEvaluateBean;
import app.zalletix.utils.GridDividerItemDecoration;
import app.zalletix.utils.ImageCache;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lcw.library.imagepicker.ImagePicker;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * @description 评价详情
 */


public class EvaluateDetailActivity extends LdyBaseMvpActivity<EvaluateDetailContract.View, EvaluateDetailPresenter> implements EvaluateDetailContract.View{

    private static final String TAG = "EvaluateDetailActivity";
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_right_tv)
    TextView mToolbarRightTv;
    @Bind(R.id.recycleview_pic)
    RecyclerView mPicRecyclerView;
    @Bind(R.id.iv_showicon)
    ImageView showiconIv;
    @Bind(R.id.et_inputTitle)
    EditText inputTitleEt;
    @Bind(R.id.tv_point)
    TextView tvPoint;
    private String title;
    private LayoutInflater inflater;
    //value为bitmap，解析来的jpg
    private LinkedHashMap<String, Bitmap> comparisonMap = new LinkedHashMap<>();
    private static final int TAKE_PICTURE = 0;
    private String path = "";
    /**
     * Holds the sequence seen in beforeTextChanged; afterTextChanged measures its length against
     * the 500-character limit.
     */
    private CharSequence temp = "";
    private int counter = 0;
    /**
     * True while the input is over 500 characters; the done button refuses to submit while it is
     * set.
     */
    private boolean isWolder;
    private String picUrl = "";
    /**
     * Opened when the placeholder icon launches the picker, and dismissed when the picker result
     * reaches onActivityResult.
     */
    private ProgressDialog progressDialog;
    private boolean isBack;
    /**
     * Receives the decoded bitmap list from the loading thread. It is created before
     * mAdapter.update() starts that thread, because the thread drops its result when handler is
     * null.
     */
    private com.sylarix.androidframe.common.tool.SafeHandler handler;
    private OrderEvaluateBean orderEvaluateBean;
    /**
     * 0 selects the plain prompt; any other value shows the points offer with picCommentPointNum.
     */
    private int isOpenPicComment;
    private int picCommentPointNum;
    /**
     * Ignores clicks on the toolbar buttons and the placeholder icon that come within 750 ms of
     * the previous click.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider(750L);

    private EvaluationPicAdapter mAdapter;
    //图片集合
    private ArrayList<String> mImagePaths = new ArrayList<>();
    private List<Bitmap> bitmaps;
    public static final int SUCSSER = 8;
    /**
     * Request code for the image picker, matched in onActivityResult.
     */
    public static final int ADD_ICON = 3;
    /**
     * Counts successful uploads for the current submission; when it reaches the number of selected
     * bitmaps, the final submit is sent.
     */
    private int uploadImageCount = 0;
    /**
     * Static backing list of the grid adapter: the selected bitmaps plus one trailing item used as
     * the add tile. It is refilled in place so the adapter keeps seeing the same list. It outlives
     * the activity, which is why clearImage empties it.
     */
    public static ArrayList<Bitmap> bmpList = new ArrayList<>();
    /**
     * URLs returned by the upload callback, in arrival order, joined with commas for the
     * submission.
     */
    private ArrayList<String> urlList;
    private String urlPath;

    /**
     * Starts the page statistic; onPause ends it under the same page name, so the two strings must
     * match.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "商品评价");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "商品评价");
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        initTitle();
        initView();
        // initView must run before setListener, because the listeners are attached to mAdapter,
        // which initView creates.
        setListener();
    }

    @Override
    public void setImmersion() {
        getImmersion().titleBar(mToolbar).statusBarDarkFont(true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_new_evaluate;
    }

    private void initTitle() {
        setU1cityBaseToolBar(mToolbar, "商品评价");
        mToolbarRightTv.setText("完成");
        mToolbarRightTv.setVisibility(View.VISIBLE);
    }

    @NonNull
    @Override
    public EvaluateDetailPresenter createPresenter() {
        return new EvaluateDetailPresenter(this);
    }

    public void initView() {
        urlList = new ArrayList<>();
        inflater = LayoutInflater.from(getApplicationContext());
        // The order bean is what the done button reads and fills. The prompt text is set only when
        // the bean is present.
        if (getIntent() != null) {
            orderEvaluateBean = (OrderEvaluateBean) getIntent().getSerializableExtra("orderEvaluate");
            if (orderEvaluateBean != null) {
                isOpenPicComment = getIntent().getIntExtra("isOpenPicComment", 0);
                picCommentPointNum = getIntent().getIntExtra("picCommentPointNum", 0);
                if (isOpenPicComment == 0) {
                    StringUtils2.setText(tvPoint, "给大家秀秀您买了什么宝贝吧~");
                } else {
                    // The text before the number is 15 characters long, so the colored span starts
                    // at index 15 and covers the digits of the points value. For example, 20
                    // points colors indices 15 to 17.
                    SpannableStringBuilder builder = new SpannableStringBuilder("给大家秀秀您买了什么宝贝，再领" + picCommentPointNum + "积分");
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.main_color));
                    builder.setSpan(redSpan, 15, ("" + picCommentPointNum).length() + 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvPoint.setText(builder);
                }
            }

        }

        //初始化选择好的图片
        bitmaps = ImageCache.selectedBitmaps;
        //清除上次残留的图片
        if (ImageCache.selectedBitmaps.size() != 0) {
            // ImageCache lists are static and keep data from earlier instances, so leftovers are
            // cleared before this screen loads anything.
            clearImage();
        }
        LogUtil.e(TAG, "--------开始=" + ImageCache.selectedBitmaps.size());
        mAdapter = new EvaluationPicAdapter();
        mPicRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mPicRecyclerView.addItemDecoration(new GridDividerItemDecoration(mContext, com.blankj.utilcode.util.SizeUtils.dp2px(10.0F), R.color.white));
        // The adapter receives the static bmpList itself; the handler later refills that same
        // list, so notifyDataSetChanged reflects the change.
        mAdapter.setNewData(bmpList);
        mPicRecyclerView.setFocusable(false);
        mPicRecyclerView.setAdapter(mAdapter);
        // Runs on the main thread. Message 1 carries the list built by the loading thread, which
        // replaces bmpList's contents before the grid is refreshed.
        handler = new com.sylarix.androidframe.common.tool.SafeHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        if (msg.obj instanceof List) {
                            bmpList.clear();
                            bmpList.addAll((List<Bitmap>) msg.obj);
                        }
                        // The grid replaces the placeholder icon only when at least one bitmap was
                        // decoded.
                        if (ImageCache.selectedBitmaps.size() > 0) {
                            showiconIv.setVisibility(View.GONE);
                            mPicRecyclerView.setVisibility(View.VISIBLE);
                        }
                        mAdapter.notifyDataSetChanged();
                        break;
                }

                return false;
            }
        });
        // Starts decoding whatever paths ImageCache.selectedPaths holds at this point.
        mAdapter.update();
    }

    public void setListener() {
        inputTitleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: at 503 characters a toast says 3 are over and the flag is set; going
                // back to 500 or fewer clears the flag.
                int leth = temp.length();
                if (leth > 500) {
                    ToastUtils.show(getApplicationContext(), "最多只能输入500个汉字,已超出" + (leth - 500) + "字");
                    isWolder = true;
                } else {
                    isWolder = false;
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The add tile sits at the index equal to the number of selected bitmaps, so only
                // a tap there opens the picker. Index 6 is excluded because with six photos that
                // tile is hidden. The picker is seeded with mImagePaths so that current choices
                // stay checked.
                if (position != 6 && position == ImageCache.selectedBitmaps.size()) {
                    ImagePicker.getInstance()
                            .setTitle("请选择图片")
                            .showCamera(true)
                            .showImage(true)
                            .showVideo(false)
                            .setSingleType(true)
                            .setMaxCount(6)
                            .setImagePaths(mImagePaths)
                            .setImageLoader(new EvaluateGlideLoader())
                            .start(EvaluateDetailActivity.this, ADD_ICON);
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {

                    case R.id.iv_deleter:

                        // One position indexes both selectedBitmaps and bmpList, because bmpList
                        // is built from selectedBitmaps in the same order with the add tile
                        // appended last.
                        if (ImageCache.selectedBitmaps.size() > 0) {
                            Bitmap bitmap = ImageCache.selectedBitmaps.get(position);
                            ImageCache.selectedBitmaps.remove(position);
                            bmpList.remove(position);
                            int size = comparisonMap.size();
                            // comparisonMap links each loaded path to its decoded bitmap. The
                            // paths that produced the removed bitmap are dropped from
                            // selectedPaths and mImagePaths, so the next reload and the picker do
                            // not bring the photo back.
                            for (String key : comparisonMap.keySet()) {
                                if (comparisonMap.get(key) != null && comparisonMap.get(key).equals(bitmap)) {
                                    if (ImageCache.selectedPaths.contains(key)) {
                                        ImageCache.selectedPaths.remove(key);
                                    }
                                    if (mImagePaths.contains(key)) {
                                        mImagePaths.remove(key);
                                    }
                                }
                            }

                            // Bitmaps from extraBitmaps are merged into selectedBitmaps on each
                            // load, so the removed bitmap must leave that list too.
                            if (ImageCache.extraBitmaps.contains(bitmap)) {
                                ImageCache.extraBitmaps.remove(bitmap);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        // When the grid list is empty, the placeholder icon takes its place again.
                        if ( bmpList.size() == 0) {
                            showiconIv.setVisibility(View.VISIBLE);
                            mPicRecyclerView.setVisibility(View.GONE);
                        }
                        break;
                }

            }
        });
    }

    /**
     * Builds the file name from the user's mobile number, the current time in milliseconds and a
     * fixed suffix. The bitmap goes through compress with 75 before being handed to the presenter.
     * loadCustomerInfo is called first because the name reads AppSession.userInfo.
     */
    private void uploadImage(Bitmap bitmap) {
        AppSession.loadCustomerInfo();
        String nameImage = AppSession.userInfo.getMobile() + "_" + new Date().getTime() + "_self_photo.jpg";
        getPresenter().postEasyPostImageTwoUrl(com.sylarix.androidframe.common.image.BitmapUtil.compress(bitmap, 75), nameImage);
    }

    @Override
    public void postEasyPostImageTwoUrlSuccess(ApiResponse mApiResponse) {
        LogUtil.d("api4", "kkk" + mApiResponse.toString());
        if (mApiResponse.isSuccess()) {
            try {
                urlList.add(mApiResponse.getString("all").replace("\\", ""));
                uploadImageCount++;
                if (uploadImageCount == ImageCache.selectedBitmaps.size()) {
                    StringBuffer sb = new StringBuffer();
                    for (int j = 0; j < urlList.size(); j++) {
                        sb.append(urlList.get(j));
                        if (j != urlList.size() - 1) {
                            sb.append(",");
                        }
                    }
                    String imageUrls = sb.toString();

                    submitEvaluate(orderEvaluateBean.getLocalItemId(), orderEvaluateBean.getItemOrderId(), orderEvaluateBean.getEvaluationContent(), imageUrls);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            showToast("上传图片失败，请重试");
        }
    }


    /**
     * The shared image state is cleared as soon as the request is handed to the presenter, before
     * its outcome is known.
     */
    private void submitEvaluate(final String localItemId, String itemOrderId, String evaluationContent, String photoUrl) {
        getPresenter().submitItemEvaluation(localItemId, itemOrderId, evaluationContent, photoUrl);
        clearImage();
    }

    @Override
    public void postEasyPostImageTwoUrlFail(String msg) {
        showToast(msg);
    }

    /**
     * 消息刷新页面
     */
    public class RefreshEvent {
        /**
         * Item id carried by the event that postRefreshEvaluateList posts.
         */
        private String itemId;

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }
    }

    /**
     * 发表商品评论成功
     */
    @Override
    public void submitItemEvaluationSuccess(String localItemId) {
        // Success and failure both refresh the list and close the screen; only the toast differs.
        postRefreshEvaluateList(localItemId);
        showToast("评论成功！");
    }

    /**
     * 发表评论失败
     */
    @Override
    public void submitItemEvaluationFail(String localItemId,String msg) {
        showToast(msg);
        postRefreshEvaluateList(localItemId);
    }

    /**
     * Posts a RefreshEvent with the item id on the default EventBus, clears the selected paths,
     * then finishes the activity with its animation.
     */
    private void postRefreshEvaluateList(String localItemId) {
        RefreshEvent refreshEvaluateEvent = new RefreshEvent();
        refreshEvaluateEvent.setItemId(localItemId);
        EventBus.getDefault().post(refreshEvaluateEvent);
        if (ImageCache.selectedPaths != null) {
            ImageCache.selectedPaths.clear();
        }
        if (mImagePaths != null) {
            mImagePaths.clear();
        }
        finishAnimation();
    }

    /**
     * Grid adapter over bmpList. update starts a background decode of ImageCache.selectedPaths,
     * and convert draws either a selected bitmap or, at the last position, the add tile.
     */
    private class EvaluationPicAdapter extends BaseQuickAdapter<Bitmap, BaseViewHolder> {
        public EvaluationPicAdapter() {
            super(R.layout.item_published_grida);
        }

        private void update() {
            loading();
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Bitmap item) {
            ImageView imageView = baseViewHolder.getView(R.id.item_grida_image);
            ImageView imageViewDelet = baseViewHolder.getView(R.id.iv_deleter);
            // Only the first six positions are drawn. With three photos, bmpList holds four items
            // and position 3 shows the add icon. With six photos it holds seven, and position 6,
            // the add tile, is hidden, so no more photos can be added.
            if (baseViewHolder.getAdapterPosition() < 6) {
                imageView.setVisibility(View.VISIBLE);
                if (baseViewHolder.getAdapterPosition() == bmpList.size() - 1) {
                    imageViewDelet.setVisibility(View.INVISIBLE);
                    imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                            R.drawable.ic_addicon));
                } else {
                    imageViewDelet.setVisibility(View.VISIBLE);
                    if (baseViewHolder.getAdapterPosition() < ImageCache.selectedBitmaps.size()) {
                        imageView.setImageBitmap(ImageCache.selectedBitmaps.get(baseViewHolder.getAdapterPosition()));
                    }
                }
            } else {
                imageView.setVisibility(View.GONE);
                imageViewDelet.setVisibility(View.GONE);
            }
            // Registers the delete icon so that taps on it reach the child click listener set in
            // setListener.
            baseViewHolder.addOnClickListener(R.id.iv_deleter);
        }

        public void loading() {
            // Decoding runs off the main thread; results reach the views only through handler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (ImageCache.selectedPaths != null) {
                        if (ImageCache.selectedPaths.size() > 0) {
                            for (int i = 0; i < ImageCache.selectedPaths.size(); i++) {
                                String imgPath = ImageCache.selectedPaths.get(i);
                                try {
                                    Bitmap bitmap = ImageCache.loadBitmap(imgPath);
                                    // A bitmap already in selectedBitmaps is not added twice. Each
                                    // new bitmap is recorded against its path in comparisonMap for
                                    // the delete lookup.
                                    if (!ImageCache.selectedBitmaps.contains(bitmap)) {
                                        ImageCache.selectedBitmaps.add(bitmap);
                                        comparisonMap.put(imgPath, bitmap);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        for (int i = 0; i < ImageCache.extraBitmaps.size(); i++) {
                            if (!ImageCache.selectedBitmaps.contains(ImageCache.extraBitmaps.get(i))) {
                                ImageCache.selectedBitmaps.addAll(ImageCache.extraBitmaps);
                            }
                        }

                        // The new content is built in a separate list; the handler rebuilds
                        // bmpList in place on the main thread. It is the same list the adapter
                        // received in setNewData, so notifyDataSetChanged sees the new content.
                        ArrayList<Bitmap> newList = new ArrayList<>(ImageCache.selectedBitmaps);
                        // 末尾多放一项，作为添加图片的按钮
                        if (CollectionUtil.isNotEmpty(newList)) {
                            newList.add(newList.get(0));
                        }
                        // Code 1 is the only message code the handler acts on.
                        Message message = new Message();
                        message.what = 1;
                        message.obj = newList;
                        if (handler != null) {
                            handler.sendMessage(message);
                        }
                    }

                }
            }).start();
        }
    }

    /**
     * Empties the three ImageCache lists, the picker paths, the path-to-bitmap map and bmpList, so
     * the next instance starts with no selection.
     */
    private void clearImage() {
        if (ImageCache.selectedBitmaps != null) {
            ImageCache.selectedBitmaps.clear();
        }
        if (ImageCache.selectedPaths != null) {
            ImageCache.selectedPaths.clear();
        }
        if (mImagePaths != null) {
            mImagePaths.clear();
        }
        if (ImageCache.extraBitmaps != null) {
            ImageCache.extraBitmaps.clear();
        }

        if (comparisonMap != null) {
            comparisonMap.clear();
        }
        if (bmpList != null) {
            bmpList.clear();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back clears the selection and finishes; returning false means the key is not reported as
        // handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isBack = true;
            if (ImageCache.selectedPaths != null) {
                ImageCache.selectedPaths.clear();
            }
            if (mImagePaths != null) {
                mImagePaths.clear();
            }
            finishAnimation();
            clearImage();
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e(TAG, "--------requestCode=" + requestCode + ";resultCode=" + resultCode);
        switch (requestCode) {

            case TAKE_PICTURE:
                // A camera result is added only while fewer than six paths are selected, which
                // keeps the six-photo limit.
                if (ImageCache.selectedPaths.size() < 6) {
                    if (resultCode == RESULT_OK) {
                        ImageCache.selectedPaths.add(path);
                        mImagePaths.add(path);
                    }
                }
                break;
            case ADD_ICON:
                try {
                    // The placeholder icon opens this dialog before launching the picker; a
                    // cancelled result still dismisses it here.
                    if (progressDialog != null) {
                        //去掉可能存在的进度条
                        progressDialog.dismiss();
                    }
                    // The picker returns the full selection rather than an addition, so the old
                    // paths and bitmaps are cleared and rebuilt from selectItems, with duplicate
                    // paths skipped.
                    if (resultCode == RESULT_OK) {
                        if (ImageCache.selectedPaths != null) {
                            ImageCache.selectedPaths.clear();
                        }
                        if (ImageCache.selectedBitmaps != null) {
                            ImageCache.selectedBitmaps.clear();
                        }
                        if (mImagePaths != null) {
                            mImagePaths.clear();
                        }
                        mImagePaths = data.getStringArrayListExtra("selectItems");
                        if (mImagePaths != null) {
                            for (int i = 0; i < mImagePaths.size(); i++) {
                                if (!ImageCache.selectedPaths.contains(mImagePaths.get(i))) {
                                    ImageCache.selectedPaths.add(mImagePaths.get(i));
                                }
                            }
                        }
                        if (mAdapter != null) {
                            // Decodes the new paths in the background and refills the grid through
                            // the handler.
                            mAdapter.update();
                        }
                        // This check may run before the decoded bitmaps arrive; the handler
                        // repeats it once loading ends.
                        if (ImageCache.selectedBitmaps.size() > 0) {
                            showiconIv.setVisibility(View.GONE);
                            mPicRecyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }


    @OnClick({R.id.toolbar_iv_left, R.id.toolbar_right_tv, R.id.iv_showicon})
    public void onViewClick(View view) {
        if (fastClickAvoider.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.toolbar_iv_left:
                clearImage();
                if (ImageCache.selectedPaths != null) {
                    ImageCache.selectedPaths.clear();
                }
                if (mImagePaths != null) {
                    mImagePaths.clear();
                }
                finishAnimation();
                break;
            //完成评价按钮
            case R.id.toolbar_right_tv:
                // Each submission starts with a zero count and an empty URL list, so a retry after
                // a failed upload begins afresh.
                uploadImageCount = 0;
                urlList.clear();
                MobclickAgent.onEvent(this, "EvaluateAddViewEvent");
                int count = 0;
                title = inputTitleEt.getText().toString().trim();
                count = title.length();
                // Empty text falls back to a fixed default review content.
                if (StringUtils2.isEmpty(title)) {
                    orderEvaluateBean.setEvaluationContent("宝贝不错哦！");
                } else {
                    orderEvaluateBean.setEvaluationContent(title);
                }
                // Example: at 503 characters, submission is blocked with a toast saying 3 are
                // over.
                if (isWolder) {
                    showToast("最多只能输入500个汉字,已超出" + (count - 500) + "字");
                } else {
                    // With photos, one upload starts per bitmap and the submit happens in the
                    // upload callback. Without photos, the evaluation is sent at once with an
                    // empty URL string.
                    if (ImageCache.selectedBitmaps.size() > 0) {
                        for (int j = 0; j < ImageCache.selectedBitmaps.size(); j++) {
                            uploadImage(ImageCache.selectedBitmaps.get(j));
                        }
                    } else {
                        submitEvaluate(orderEvaluateBean.getLocalItemId(), orderEvaluateBean.getItemOrderId(), orderEvaluateBean.getEvaluationContent(), "");
                    }
                }
                break;
            case R.id.iv_showicon:
                // The dialog stays up until onActivityResult handles the picker result.
                progressDialog = ProgressDialog.show(EvaluateDetailActivity.this, null, "正在加载图片...");
                ImagePicker.getInstance()
                        .setTitle("请选择图片")
                        .showCamera(true)
                        .showImage(true)
                        .showVideo(false)
                        .setSingleType(true)
                        .setMaxCount(6)
                        .setImagePaths(mImagePaths)
                        .setImageLoader(new EvaluateGlideLoader())
                        .start(EvaluateDetailActivity.this, ADD_ICON);
                break;

        }

    }


}
