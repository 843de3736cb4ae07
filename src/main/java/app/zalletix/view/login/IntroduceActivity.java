/*
 * Shows a swipeable guide of drawable pages whose count comes from the guide_image_num string
 * resource, with a row of dot indicators kept in step with the selected page. onCreate adds one
 * page view to datas and one indicator to indicatorLl for each page, so page positions match
 * indicator child indexes. The last page is the inflated item_guide layout, which holds the go
 * button. The go button, the skip icon, or a fast leftward fling on the last page each open
 * LoginBySMSActivity and finish this screen.
 */
package app.zalletix.view.login;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;

import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导
 */
public class IntroduceActivity extends LdyBaseActivity {

    private ViewPager viewPager;
    private Button goBtn;
    private LinearLayout indicatorLl;
    LayoutInflater inflater;
    /**
     * Page views in order; the adapter holds this same list, and the listeners read its size to
     * find the last index.
     */
    private List<View> datas = new ArrayList<>();
    /**
     * Index of the highlighted page; it starts at 0 to match the first indicator, which is drawn
     * selected.
     */
    private int currentPosition;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_guide;
    }

    @Override
    public void setImmersion() {
        getImmersion().init();
    }

    @Override
    protected void onCreate() {
        setImmersion();

        inflater = LayoutInflater.from(this);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        indicatorLl = (LinearLayout) findViewById(R.id.activity_guide_indicator_ll);

        // When the resource equals the literal text "guideImageNum", the default of 3 pages stays;
        // otherwise the text is parsed, so "4" gives four pages.
        String guideImageNum = getResources().getString(R.string.guide_image_num);
        int imageNum = 3;
        if (!"guideImageNum".equals(guideImageNum)) {
            imageNum = NumberUtil.toInt(guideImageNum);
        }

        // Inflated once, before the loop, because it becomes the last page: its iv shows the last
        // image and btn_go is the go button.
        View view = inflater.inflate(R.layout.item_guide, null);
        ImageView iv = (ImageView) view.findViewById(R.id.iv);
        goBtn = (Button) view.findViewById(R.id.btn_go);
        goBtn.setOnClickListener(onClickListener);
        // The skip icon and the go button share onClickListener, so both leave the guide the same
        // way.
        findViewById(R.id.activity_guide_skip_iv).setOnClickListener(onClickListener);
        for (int i = 1; i <= imageNum; i++) {
            ImageView imageView;
            // Pages 1 to imageNum-1 get a new ImageView, and page imageNum reuses iv inside the
            // inflated layout. With 3 pages, datas holds two ImageViews followed by the item_guide
            // view.
            if (i != imageNum) {
                imageView = new ImageView(this);
            } else {
                imageView = iv;
            }

            // Drawables are looked up by name, ic_guide_1 up to ic_guide_N, so resources with
            // those names must exist.
            final int resId = ResourceUtils.getDrawableId(this, "ic_guide_" + i);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            if(i != imageNum){
                datas.add(imageView);
            }else {
                datas.add(view);
            }
            final ImageView pageImage = imageView;
            // The image is set in each layout-change callback rather than here, so a page shows
            // its image once it has been laid out, and again on every later layout.
            imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    pageImage.setImageResource(resId);
                }
            });

            ImageView imageViewIndicator = new ImageView(this);
            // The first dot starts selected and has no margin; each later dot gets a 6dp left
            // margin as spacing.
            if (i == 1) {
                ResourceUtils.setBackground(imageViewIndicator, ResourceUtils.getDrawable(R.drawable.ic_guide_image_indicator_selected));
            } else {
                ResourceUtils.setBackground(imageViewIndicator, ResourceUtils.getDrawable(R.drawable.ic_guide_image_indicator));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(ScreenUtils.dp2px(this, 6.0F), 0, 0, 0);
                imageViewIndicator.setLayoutParams(params);
            }
            indicatorLl.addView(imageViewIndicator);
        }

        viewPager.setAdapter(new GuidePagerAdapter(datas));
        viewPager.addOnPageChangeListener(onPageChangeListener);
        viewPager.setOnTouchListener(onTouchListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(IntroduceActivity.this, LoginBySMSActivity.class));
            finish();
        }
    };

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The go button is made visible once the last page is scrolled to; nothing here hides
            // it again.
            if (position == datas.size() - 1) {
                if (goBtn.getVisibility() == View.GONE) {
                    goBtn.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Highlights the new dot and then dims the old one; the null checks skip positions
            // that have no indicator child.
            if (indicatorLl.getChildAt(position) != null) {
                ResourceUtils.setBackground(indicatorLl.getChildAt(position), ResourceUtils.getDrawable(R.drawable.ic_guide_image_indicator_selected));
            }
            if (indicatorLl.getChildAt(currentPosition) != null) {
                ResourceUtils.setBackground(indicatorLl.getChildAt(currentPosition), ResourceUtils.getDrawable(R.drawable.ic_guide_image_indicator));
            }
            currentPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Velocity is in pixels per second, from computeCurrentVelocity(1000). A leftward x velocity
     * beyond -600 counts as fast, so -900 leaves the guide and -400 does not.
     */
    public static final int SNAP_VELOCITY = 600;
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {

        // One tracker is reused across gestures: it is cleared on down, and recycled and set to
        // null on up or cancel.
        private VelocityTracker velocityTracker = null;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    } else {
                        velocityTracker.clear();
                    }
                    velocityTracker.addMovement(event);
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Creates a tracker when a move arrives without a preceding down.
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    }
                    velocityTracker.addMovement(event);
                    velocityTracker.computeCurrentVelocity(1000);
                    break;

                case MotionEvent.ACTION_UP: {
                    // The velocity is read before recycle, because a recycled VelocityTracker must
                    // not be used again.
                    final VelocityTracker tracker = this.velocityTracker;
                    if (this.velocityTracker != null) {
                        tracker.computeCurrentVelocity(1000);
                        int xVelocity = (int) tracker.getXVelocity();
                        this.velocityTracker.recycle();
                        this.velocityTracker = null;
                        // a fast swipe to the left on the last page leaves the guide
                        if (xVelocity < -SNAP_VELOCITY) {
                            // currentPosition comes from onPageSelected, so this checks the page
                            // that was shown when the finger lifted.
                            if (currentPosition == datas.size() - 1) {
                                startActivity(new Intent(IntroduceActivity.this, LoginBySMSActivity.class));
                                finish();
                            }
                        }
                    }
                    break;
                }

                case MotionEvent.ACTION_CANCEL:
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    break;

                default:
                    break;
            }
            // Returning false leaves every event to the ViewPager, so paging still works and this
            // listener only observes.
            return false;
        }
    };

    /**
     * Adapter over a fixed list of prebuilt views: each view is added on instantiate and removed
     * on destroy, and isViewFromObject compares by identity because the view is its own key.
     */
    private class GuidePagerAdapter extends PagerAdapter {

        private List<View> imageViews;

        public GuidePagerAdapter(List<View> imageViews) {
            this.imageViews = imageViews;
        }

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(imageViews.get(position), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageViews.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(imageViews.get(position));
        }
    }
}
