/*
 * Shows one recommended case as a swipeable gallery of its images, with its name, price and a
 * favourite toggle. The case is taken from the shared RecommendAdapter.list using the "position"
 * intent extra. Favourite add and delete go through RecDetailPresenterImpl, which reports back
 * through the RecommendDetailView callbacks. Between a click and its callback, the favourite
 * layout's tag holds the current status, and each callback updates the icon, the tag and the
 * shared list entry. Overscrolling past the last image opens the case's instance URL in
 * WebViewActivity, and overscrolling back past the first image closes the screen.
 */
package com.teldevan.mobile.main.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teldevan.R;
import com.teldevan.mobile.main.BaseActivity;
import com.teldevan.mobile.main.common.model.FavoritesStatus;
import com.teldevan.mobile.main.home.model.RecInstBean;
import com.teldevan.mobile.main.home.presenter.RecDetailPresenterImpl;
import com.teldevan.mobile.main.home.view.adapter.RecommendAdapter;
import com.teldevan.mobile.main.user.login.view.LoginActivity;
import com.teldevan.mobile.main.webview.view.WebViewActivity;
import com.teldevan.mobile.thirdpart.view.toast.FavoritesToast;
import com.teldevan.mobile.thirdpart.view.zoomimage.MyPhotoView;
import com.teldevan.mobile.thirdpart.view.zoomimage.ZoomImageViewPager;
import com.teldevan.mobile.utils.AccountUtils;
import com.teldevan.mobile.utils.CustomLog;
import com.teldevan.mobile.utils.DeviceInfo;
import com.teldevan.mobile.utils.StringUtils;
import com.teldevan.mobile.utils.XiaonengUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 案例详情
 */
public class RecommendDetailActivity extends BaseActivity implements RecommendDetailView, View.OnClickListener {

    private ImageButton back;

    private TextView title;

    private TextView price;

    private ImageView imgFavBtn;

    private RelativeLayout favLayout;

    private RelativeLayout guanjiaLayout;

    private RelativeLayout branchLayout;

    private RelativeLayout detailLayout;

    public ZoomImageViewPager detailPager;

    private TextView curPage;

    /**
     * The case on screen. It is the entry read from RecommendAdapter.list at position, and the
     * favourite callbacks write its new status back into that list.
     */
    private RecInstBean detailBean;

    private RecDetailPresenterImpl recDetailPresneter;

    /**
     * Index into RecommendAdapter.list, kept so the favourite callbacks can store the updated bean
     * back in the same slot.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_detail);
        // Defaults to 0 when the extra is absent, so the first list entry is shown.
        position = getIntent().getIntExtra("position",0);
        // detailBean must be set before initView, which reads it for the title, the price, the
        // favourite state and the image count.
        detailBean = RecommendAdapter.list.get(position);
        initView();
        // Only favourite clicks use the presenter, and those arrive after onCreate returns, so
        // creating it after the views is enough.
        recDetailPresneter = new RecDetailPresenterImpl(this);
    }

    private void initView() {
        back = (ImageButton) findViewById(R.id.back);
        back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText(StringUtils.cut(detailBean.getName(), 6));
        price = (TextView) findViewById(R.id.price);
        // For a fee of 3000 this shows (￥3000/套).
        price.setText("(￥"+ detailBean.getFee()+ "/套)");
        favLayout = (RelativeLayout) findViewById(R.id.favLayout);
        favLayout.setOnClickListener(this);
        imgFavBtn = (ImageView) findViewById(R.id.imgFavBtn);
        // Needs favLayout and imgFavBtn found first, because it sets the icon and stores the
        // status as favLayout's tag.
        initFavButton();
        guanjiaLayout = (RelativeLayout) findViewById(R.id.guanjiaLayout);
        guanjiaLayout.setOnClickListener(this);
        branchLayout = (RelativeLayout) findViewById(R.id.branchLayout);
        branchLayout.setOnClickListener(this);
        detailLayout = (RelativeLayout) findViewById(R.id.detailLayout);
        detailLayout.setOnClickListener(this);
        curPage = (TextView) findViewById(R.id.curPage);
        // The counter starts on the first page and onPageSelected keeps it in step; for example,
        // moving to index 2 of 8 images shows 3/8.
        curPage.setText("1/" + detailBean.getImgList().size());
        detailPager = (ZoomImageViewPager)findViewById(R.id.detailPager);
        DetailAdapter adapter = new DetailAdapter();

        detailPager.setAdapter(adapter);
        // Returning false leaves every touch to the pager's own handling, so this listener only
        // observes.
        detailPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Together these callbacks turn an overscroll at either end into an action. A drag that
        // starts on the last image opens the instance page, and one that starts on the first image
        // closes the activity.
        detailPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // True only during a drag that began on the last page. It is cleared on any other
            // scroll state or right after the jump, so each drag opens at most one web page.
            boolean canJump = false;
            boolean canfinish = false;
            int currentPosition = 0;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Records the page so onPageScrollStateChanged can tell whether a new drag starts
                // at an edge.
                currentPosition = position;
                // An offset and a pixel offset both at zero mean the pager rests exactly on the
                // last image. For example, with 5 images a drag begun on index 4 sets canJump, and
                // the next onPageScrolled(4, 0, 0) opens the web page.
                if (position == detailBean.getImgList().size()-1 && positionOffset == 0.0f && positionOffsetPixels == 0) {
                    if (canJump){
                        Intent intent = new Intent(RecommendDetailActivity.this, WebViewActivity.class);
                        intent.putExtra("url", detailBean.getInstanceUrl());
                        startActivity(intent);
                        canJump=false;
                    }
                    // This event is sent each time the pager reports resting on the last image,
                    // whether or not the web page was opened.
                    MobclickAgent.onEvent(RecommendDetailActivity.this,"HwjRecommendDetailFromRightEdge");
                }
                // Same check at the first image. Finishing only when canfinish is set keeps a rest
                // at index 0 without a drag from closing the screen.
                if (position == 0 && positionOffset == 0.0f && positionOffsetPixels == 0) {
                    if(canfinish){
                        finish();
                        canfinish=false;
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                curPage.setText((position + 1) + "/" + detailBean.getImgList().size());
                MobclickAgent.onEvent(RecommendDetailActivity.this,"HwjRecommendDetailSlidingNum");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Both flags are recomputed on every state change. They are true only in the
                // DRAGGING state that began on an end page; SETTLING or IDLE clears them.
                if (state==ViewPager.SCROLL_STATE_DRAGGING && currentPosition==detailBean.getImgList().size()-1) {
                    canJump = true;
                } else {
                    canJump = false;
                }
                if (state==ViewPager.SCROLL_STATE_DRAGGING && currentPosition==0) {
                    canfinish = true;
                } else {
                    canfinish = false;
                }
            }
        });
    }

    /**
     * Only "1" counts as favourited, and any other value, including null, shows the empty icon.
     * The raw status is kept as the tag, and addOrDeleteFavorites reads it.
     */
    private void initFavButton() {
        String favStatus = detailBean.getFavoritesStatus();
        if ("1".equals(favStatus)) {
            imgFavBtn.setImageResource(R.drawable.favorites_suc);
        } else {
            imgFavBtn.setImageResource(R.drawable.favorites);
        }
        favLayout.setTag(favStatus);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.branchLayout: {
                Intent intent = new Intent(RecommendDetailActivity.this, WebViewActivity.class);
                intent.putExtra("url", detailBean.getBranchUrl());
                startActivity(intent);
                MobclickAgent.onEvent(this, "HwjRecommendBranchClickNum");
                break;
            }
            case R.id.favLayout:
                addOrDeleteFavorites();
                break;
            case R.id.guanjiaLayout: {
                // Any non-zero code from startXiaoneng is handled as a failure: a toast is shown
                // and the code is logged.
                int xnCode = XiaonengUtil.startXiaoneng(RecommendDetailActivity.this);
                if (0 != xnCode) {
                    Toast.makeText(RecommendDetailActivity.this, "打开聊窗失败", Toast.LENGTH_SHORT).show();
                    CustomLog.e("错误码：", ""+xnCode);
                }
                break;
            } case R.id.detailLayout: {
                Intent temp = new Intent(this, WebViewActivity.class);
                temp.putExtra("url", detailBean.getInstanceUrl());
                startActivity(temp);
                MobclickAgent.onEvent(this, "HwjRecommendDetailClickNum");
                break;
            }
        }
    }

    private void addOrDeleteFavorites() {

        // A missing or empty token sends the user to login without touching the favourite state,
        // so the button stays enabled.
        if (StringUtils.isEmpty(AccountUtils.getToken())) {
            // 没有token,进入登录页
            Intent intent = new Intent(RecommendDetailActivity.this, LoginActivity.class);
            startActivity(intent);
        } else {
            // 请求期间禁用收藏按钮
            favLayout.setEnabled(false);
            String bizType = detailBean.getBizType();
            String favoritesType = detailBean.getFavoritesType();
            String favoritesId = detailBean.getFavoritesId();
            // The tag set by initFavButton or by the last success callback decides the action: "1"
            // deletes and anything else adds.
            String status = (String) favLayout.getTag();
            if ("1".equals(status)) {
                recDetailPresneter.deleteFavorites(favoritesId);
            } else {
                recDetailPresneter.addFavorites(favoritesId, bizType, favoritesType);
            }
            // Logged once for each click that reaches a request, whether it adds or deletes.
            MobclickAgent.onEvent(this, "HwjRecommendFavoritesClickNum");
        }
    }

    @Override
    public void showMsg(String msg) {
        // A failed favourite request ends here, so the button is enabled again for a retry.
        favLayout.setEnabled(true);
        showToast(msg);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    /**
     * Both dialog callbacks are empty, so no loading dialog appears during favourite requests.
     */
    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void cancelLoadingDialog() {
    }

    @Override
    public void addFavoritesSuccess(FavoritesStatus fav) {
        favLayout.setEnabled(true);
        FavoritesToast toast = new FavoritesToast(this);
        toast.show();
        // The tag takes the status from the response, while the bean is set to "1" directly. Only
        // the tag decides what the next click does.
        favLayout.setTag(fav.getFavoritesStatus());
        imgFavBtn.setImageResource(R.drawable.favorites_suc);
        detailBean.setFavoritesStatus("1");
        // Writing the bean back keeps the shared list in step, so a later open of this position
        // reads the new status.
        RecommendAdapter.list.set(position,detailBean);
    }

    @Override
    public void deleteFavoritesSuccess(FavoritesStatus fav) {
        favLayout.setEnabled(true);
        imgFavBtn.setImageResource(R.drawable.favorites);
        favLayout.setTag(fav.getFavoritesStatus());
        showToast("取消收藏成功！");
        detailBean.setFavoritesStatus("0");
        RecommendAdapter.list.set(position,detailBean);
    }

    /**
     * Provides one page per image of the case. Each page is a MyPhotoView created on demand and
     * removed again in destroyItem.
     */
    public class DetailAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return detailBean.getImgList().size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            DeviceInfo device = DeviceInfo.createInstance(RecommendDetailActivity.this);
            // The screen width is appended to each image URL as a query; for example, a width of
            // 1080 gives ...?imageView2/2/w/1080.
            String url = detailBean.getImgList().get(position).getUrl() + "?imageView2/2/w/" + device.getScreenWidth();
            CustomLog.i("detail url=", url);
            MyPhotoView photoView = new MyPhotoView(RecommendDetailActivity.this);
            photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            photoView.setImageUri(url, null);
            container.addView(photoView);
            // The view itself is returned as the page key. That is why isViewFromObject compares
            // by identity and destroyItem can cast the object back to View.
            return photoView;
        }
    }
}
