/*
 * Shows one home-screen recommendation card, built once and then re-bound to a new bean on each
 * call to initCardData. Construction stacks four child layouts in one framed container: more-feast
 * image, more-items grid, housekeeper image and single-item detail. It adds a shadow image below
 * the container. Each bind picks one child by the bean's inst type and the business type, shows
 * only that child, fills its views and replaces its click listeners. The view holders and the
 * index-ordered layoutList are the state shared between construction and binding.
 */
package com.teldevan.mobile.thirdpart.view.homecard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teldevan.R;
import com.teldevan.mobile.main.bean.type.BizType;
import com.teldevan.mobile.main.bean.type.RecInstType;
import com.teldevan.mobile.main.home.model.RecInstBean;
import com.teldevan.mobile.main.home.view.RecommendDetailActivity;
import com.teldevan.mobile.main.home.view.adapter.MoreGridViewAdapter;
import com.teldevan.mobile.main.webview.view.WebViewActivity;
import com.teldevan.mobile.thirdpart.view.gridview.MyGridView;
import com.teldevan.mobile.utils.CustomLog;
import com.teldevan.mobile.utils.DensityUtil;
import com.teldevan.mobile.utils.ImageLoaderUtils;
import com.teldevan.mobile.utils.StringUtils;
import com.teldevan.mobile.utils.XiaonengUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HomeCardLayout extends LinearLayout {

    /**
     * Visibility switches indexed by the card constants: entry i must belong to the child whose
     * constant is i, which holds only while the doInitial calls run in constant order.
     */
    private List<View> layoutList = new ArrayList<>();

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Taken once from CardLayoutUtils at construction. It sizes the container, the square images,
     * the description strip and the shadow, and it goes into the image URL queries.
     */
    private int cardWidth;
    private FrameLayout cardContainer;
    private MoreFeastViewHolder moreFeastViewHolder;
    private MoreInstViewHolder moreInstViewHolder;
    private GuanjiaViewHolder guanjiaViewHolder;
    private InstViewHolder instViewHolder;

    /**
     * Indexes into layoutList, not view ids; they must match the order the children are added in
     * doInitialCardLayout.
     */
    private final int MORE_FEAST = 0;
    private final int MORE_INST = 1;
    private final int GUANJIA = 2;
    private final int INST = 3;

    public HomeCardLayout(Context context) {
        super(context);
        initView(context);
    }

    public HomeCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor ends here, so the child views exist before any bind. The context is kept
     * for inflating views, creating label TextViews and starting activities from click handlers.
     */
    private void initView(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        cardWidth = CardLayoutUtils.getCardLayoutWidth(context);

        // A parent that adds this view with its own params replaces these.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        doInitialCardLayout();
        doInitialShadow();
    }

    /**
     * The container gets weight 1 with zero height, so in this vertical layout it takes whatever
     * height the shadow image leaves. The 10dp bottom margin sets the gap above the shadow.
     */
    private void doInitialCardLayout() {
        cardContainer = new FrameLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cardWidth, 0);
        params.weight = 1;
        params.setMargins(0, 0, 0, DensityUtil.dip2px(10));
        cardContainer.setLayoutParams(params);
        cardContainer.setBackgroundResource(R.drawable.recommend_item_bg);
        addView(cardContainer);
        // Call order fixes each child's index in layoutList: feast 0, grid 1, housekeeper 2, item
        // 3. Reordering these lines breaks the match with MORE_FEAST, MORE_INST, GUANJIA and INST.
        doInitialMoreFeastCardLayout();
        doInitialMoreInstCardLayout();
        doInitialGuanjiaLayout();
        doInitialInstCardLayout();
    }

    /**
     * Shows the child at the given index and hides every other. INVISIBLE rather than GONE keeps
     * the hidden siblings in the FrameLayout's measurement. An index outside 0..3 hides all four.
     */
    private void setCardChildLayoutVisible(int inst) {
        for (int i = 0; i < layoutList.size(); i++) {
            if (inst == i) {
                layoutList.get(i).setVisibility(VISIBLE);
            } else {
                layoutList.get(i).setVisibility(INVISIBLE);
            }
        }
    }

    private void doInitialMoreFeastCardLayout() {
        moreFeastViewHolder = new MoreFeastViewHolder();
        // Inflating with a null parent drops the root's layout_* attributes, so the FrameLayout
        // gives the root default params. The image is then forced square at cardWidth in code.
        View view = layoutInflater.inflate(R.layout.recommend_feast_more_item, null);
        moreFeastViewHolder.feastMoreLayout = (LinearLayout) view.findViewById(R.id.feastMoreLayout);
        moreFeastViewHolder.feastMoreImg = (SimpleDraweeView) view.findViewById(R.id.feastMoreImg);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cardWidth, cardWidth);
        moreFeastViewHolder.feastMoreImg.setLayoutParams(params);
        layoutList.add(moreFeastViewHolder.feastMoreLayout);
        cardContainer.addView(view);
    }

    /**
     * Holders keep the looked-up child views, so binds skip repeated findViewById calls.
     */
    private class MoreFeastViewHolder {
        LinearLayout feastMoreLayout;
        SimpleDraweeView feastMoreImg;
    }

    private class MoreInstViewHolder {
        LinearLayout moreLayout;
        MyGridView moreGridView;
    }

    private class GuanjiaViewHolder {
        RelativeLayout guanjiaLayout;
        SimpleDraweeView guanjiaImage;
    }

    private class InstViewHolder {
        LinearLayout instContainerLayout;
        LinearLayout desLayout;
        SimpleDraweeView recommendCoverImg;
        TextView imgNum;
        TextView name;
        TextView styleName;
        TextView sceneName;
        TextView dateName;
        LinearLayout styleLayout;
        LinearLayout sceneLayout;
        LinearLayout dateLayout;
    }

    /**
     * The grid's contents come only from the adapter set in initMoreInstData; nothing is bound
     * here.
     */
    private void doInitialMoreInstCardLayout() {
        moreInstViewHolder = new MoreInstViewHolder();
        View view = layoutInflater.inflate(R.layout.recommend_more_item, null);
        moreInstViewHolder.moreLayout = (LinearLayout) view.findViewById(R.id.moreLayout);
        moreInstViewHolder.moreGridView = (MyGridView) view.findViewById(R.id.moreGridView);

        layoutList.add(moreInstViewHolder.moreLayout);
        cardContainer.addView(view);
    }

    private void doInitialGuanjiaLayout() {
        guanjiaViewHolder = new GuanjiaViewHolder();
        View view = layoutInflater.inflate(R.layout.recommend_guanjia_item, null);
        guanjiaViewHolder.guanjiaLayout = (RelativeLayout) view.findViewById(R.id.guanjiaLayout);
        guanjiaViewHolder.guanjiaImage = (SimpleDraweeView) view.findViewById(R.id.guanjiaImage);
        layoutList.add(guanjiaViewHolder.guanjiaLayout);
        cardContainer.addView(view);
    }

    /**
     * The cover image is forced to cardWidth by cardWidth to match the square size requested in
     * the cover URL. The description strip gets the same width and wraps its height.
     */
    private void doInitialInstCardLayout() {
        instViewHolder = new InstViewHolder();
        View view = layoutInflater.inflate(R.layout.recommend_inst_item, null);
        instViewHolder.instContainerLayout = (LinearLayout) view.findViewById(R.id.instContainer);
        instViewHolder.recommendCoverImg = (SimpleDraweeView) view.findViewById(R.id.recommendImage);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cardWidth, cardWidth);
        instViewHolder.recommendCoverImg.setLayoutParams(params);

        instViewHolder.imgNum = (TextView) view.findViewById(R.id.imgNum);
        instViewHolder.desLayout = (LinearLayout) view.findViewById(R.id.desLayout);
        FrameLayout.LayoutParams desLayoutParams = new FrameLayout.LayoutParams(cardWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        instViewHolder.desLayout.setLayoutParams(desLayoutParams);
        instViewHolder.name = (TextView) view.findViewById(R.id.name);
        instViewHolder.styleName = (TextView) view.findViewById(R.id.styleName);
        instViewHolder.sceneName = (TextView) view.findViewById(R.id.sceneName);
        instViewHolder.dateName = (TextView) view.findViewById(R.id.dateName);
        instViewHolder.styleLayout = (LinearLayout) view.findViewById(R.id.styleLayout);
        instViewHolder.sceneLayout = (LinearLayout) view.findViewById(R.id.sceneLayout);
        instViewHolder.dateLayout = (LinearLayout) view.findViewById(R.id.dateLayout);

        layoutList.add(instViewHolder.instContainerLayout);
        cardContainer.addView(view);
    }

    /**
     * Added after the container, so it sits below the card, and it has no weight, so it keeps its
     * wrapped height.
     */
    private void doInitialShadow() {
        ImageView shadowImg = new ImageView(context);
        shadowImg.setLayoutParams(new ViewGroup.LayoutParams(cardWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        shadowImg.setBackgroundResource(R.drawable.shadow);
        addView(shadowImg);
    }

    /**
     * The bean must be non-null. Any inst type other than GENGDUO or GUANJIA, including null,
     * falls through to the single-item card. The position is used only by that branch, for the
     * detail screen.
     */
    public void initCardData(final RecInstBean bean, final BizType bizType, final int position) {
        if (RecInstType.GENGDUO.equals(bean.getInstType())) {
            initGengduoData(bean, bizType);
        } else if (RecInstType.GUANJIA.equals(bean.getInstType())) {
            initGuanjiaData(bean);
        } else {
            initInstData(bean, bizType, position);
        }
    }

    /**
     * Only the two listed business types get the grid. Every other value, null included, gets the
     * single feast image.
     */
    private void initGengduoData(RecInstBean bean, BizType bizType) {
        if (BizType.HUNSHASHEYING.equals(bizType) || BizType.HUNLICEHUA.equals(bizType)) {
            initMoreInstData(bean);
        } else {
            initMoreFeastData(bean);
        }
    }

    /**
     * Only element 0 of the more-card list is read, for both image and link, so the list must hold
     * at least one entry.
     */
    private void initMoreFeastData(RecInstBean bean) {
        setCardChildLayoutVisible(MORE_FEAST);
        String url = bean.getBasicGetMoreCardDto().getList().get(0).getImgUrl();
        CustomLog.i("feast more imgUrl = ", url);
        ImageLoaderUtils.loadImageByFresco(Uri.parse(url), moreFeastViewHolder.feastMoreImg);
        final String rmUrl = bean.getBasicGetMoreCardDto().getList().get(0).getRmUrl();

        // setOnClickListener replaces the previous listener, so a re-bound card opens only the
        // latest rmUrl.
        moreFeastViewHolder.feastMoreLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", rmUrl);
                context.startActivity(intent);
            }
        });
    }

    private void initMoreInstData(final RecInstBean bean) {
        setCardChildLayoutVisible(MORE_INST);
        // A fresh adapter is built on every bind from the more-card DTO and cardWidth, so the grid
        // holds no rows from a previous bean.
        MoreGridViewAdapter adapter = new MoreGridViewAdapter(context, bean.getBasicGetMoreCardDto(), cardWidth);
        moreInstViewHolder.moreGridView.setAdapter(adapter);
    }

    private void initGuanjiaData(final RecInstBean bean) {
        setCardChildLayoutVisible(GUANJIA);
        // Appends a query carrying cardWidth to the housekeeper image URL; with cardWidth 540 the
        // URL ends in ?imageView2/2/w/540. The base URL is expected to have no query of its own.
        String url = bean.getBasicHouseKeeperCardDto().getHouseKeeperImgUrl() + "?imageView2/2/w/" + cardWidth;
        CustomLog.i("guanjia img url = ", url);
        ImageLoaderUtils.loadImageByFresco(Uri.parse(url), guanjiaViewHolder.guanjiaImage);
        guanjiaViewHolder.guanjiaImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                XiaonengUtil.startXiaoneng(context);
            }
        });
    }

    private void initInstData(final RecInstBean bean, final BizType bizType, final int position) {
        setCardChildLayoutVisible(INST);
        // Without a cover image the view is cleared, so it keeps no image from an earlier bind.
        if (bean.getCoverImg() != null) {
            // Width and height both use cardWidth to match the square view. With cardWidth 540 the
            // suffix is ?imageView2/1/w/540/h/540.
            String coverImgUrl = bean.getCoverImg().getUrl() + "?imageView2/1/w/" + cardWidth + "/h/" + cardWidth;
            CustomLog.i("coverImgUrl = ", coverImgUrl);
            ImageLoaderUtils.loadImageByFresco(Uri.parse(coverImgUrl), instViewHolder.recommendCoverImg);
        } else {
            instViewHolder.recommendCoverImg.setImageURI(null);
        }
        // Shows the image count followed by the 张 character. For a list of 12 the text is 12张.
        // getImgList must not return null.
        instViewHolder.imgNum.setText(bean.getImgList().size() + "张");
        instViewHolder.name.setText(bean.getName());

        // A null bizType throws NullPointerException here, since a switch on an enum reads its
        // ordinal. A business type with no case leaves the labels and captions from the previous
        // bind in place.
        switch (bizType) {
            case HUNSHASHEYING:
                doInitialShootingLabels(bean);
                break;

            case HUNYANJIUDIAN:
                doInitialFeastLabels(bean);
                break;

            case HUNLICEHUA:
                doInitialWeddingLabels(bean);
                break;

        }

        // For HUNYANJIUDIAN the cover opens the branch URL in the web view; otherwise it opens the
        // detail screen with the list position. Either way the same analytics event is counted.
        instViewHolder.recommendCoverImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BizType.HUNYANJIUDIAN.equals(bizType)) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", bean.getBranchUrl());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, RecommendDetailActivity.class);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
                MobclickAgent.onEvent(context, "HwjRecommendCardClickNum");
            }
        });

        // Description taps always open the web view: the branch URL for HUNYANJIUDIAN, the
        // instance URL otherwise. This branch differs from the cover's, so the two listeners are
        // not interchangeable.
        instViewHolder.desLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BizType.HUNYANJIUDIAN.equals(bizType)) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", bean.getBranchUrl());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", bean.getInstanceUrl());
                    context.startActivity(intent);
                }
                MobclickAgent.onEvent(context, "HwjRecommendCardClickNum");
            }
        });
    }

    /**
     * The style row holds exactly one label, built from getType. The two list rows join their
     * entries with trailing spaces so initLabels can split them again. For a location list of A,
     * B, C, D the string is "A B C D ", the split drops the trailing empty part, and only A, B, C
     * are shown.
     */
    private void doInitialFeastLabels(final RecInstBean bean) {
        instViewHolder.styleName.setText(R.string.recFeastStyelLable);
        instViewHolder.sceneName.setText(R.string.recFeastLocLable);
        instViewHolder.dateName.setText(R.string.recFeastMenuLable);
        // Cleared first because the holder is reused; without this, each bind would append another
        // type label.
        instViewHolder.styleLayout.removeAllViews();
        instViewHolder.styleLayout.addView(getLableTextView(bean.getType()));

        String loc = "";
        for (int i = 0; i < bean.getLocList().size(); i++) {
            loc = loc + bean.getLocList().get(i) + " ";
        }
        initLabels(instViewHolder.sceneLayout, loc);

        String cooks = "";
        for (int i = 0; i < bean.getCookingStyleList().size(); i++) {
            cooks = cooks + bean.getCookingStyleList().get(i) + " ";
        }
        initLabels(instViewHolder.dateLayout, cooks);
    }

    /**
     * The style row is split into up to three labels. Site and time go in single text views, so
     * long text is not split into labels.
     */
    private void doInitialWeddingLabels(final RecInstBean bean) {
        instViewHolder.styleName.setText(R.string.recWeddingStyelLable);
        instViewHolder.sceneName.setText(R.string.recWeddingSiteLable);
        instViewHolder.dateName.setText(R.string.recWeddingDateLable);
        initLabels(instViewHolder.styleLayout, bean.getStyle());

        setLocation(instViewHolder.sceneLayout, bean.getSite());
        initDate(instViewHolder.dateLayout, bean.getTime());
    }

    /**
     * Removes old children and adds one black TextView with a one-line limit. The site is passed
     * through StringUtils.cut with a limit of 10. The 15 margin is raw pixels, not dp.
     */
    private void setLocation(LinearLayout locationLayout, String location) {
        locationLayout.removeAllViews();
        TextView locTextView = new TextView(context);
        locTextView.setText(StringUtils.cut(location, 10));
        locTextView.setTextColor(context.getResources().getColor(R.color.black));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(15, 0, 0, 0);
        locTextView.setLayoutParams(params);
        locTextView.setMaxLines(1);
        locationLayout.addView(locTextView);
    }

    private void doInitialShootingLabels(final RecInstBean bean) {
        instViewHolder.styleName.setText(R.string.recShootingStyelLable);
        instViewHolder.sceneName.setText(R.string.recShootingSceneLable);
        instViewHolder.dateName.setText(R.string.recShootingDateLable);
        initLabels(instViewHolder.styleLayout, bean.getStyle());
        initLabels(instViewHolder.sceneLayout, bean.getScene());
        initDate(instViewHolder.dateLayout, bean.getTime());
    }

    /**
     * Like setLocation but with no cut and no line limit, so the whole time string is shown.
     */
    private void initDate(LinearLayout dateLayout, String date) {
        dateLayout.removeAllViews();
        TextView dateTextView = new TextView(context);
        dateTextView.setText(date);
        dateTextView.setTextColor(context.getResources().getColor(R.color.black));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(15, 0, 0, 0);
        dateTextView.setLayoutParams(params);
        dateLayout.addView(dateTextView);
    }

    /**
     * Always clears the container first, so an empty or null string leaves the row blank rather
     * than stale. Splits on single spaces and adds labels for the first three parts only. For "a b
     * c d", parts a, b and c become labels and d is dropped.
     */
    private void initLabels(LinearLayout labelContainer, final String labels) {
        labelContainer.removeAllViews();
        if (StringUtils.isEmpty(labels)) {
            return;
        }
        String[] sceneArray = labels.split(" ");
        for (int i = 0; i < sceneArray.length; i++) {
            if (i < 3) {
                labelContainer.addView(getLableTextView(sceneArray[i]));
            }
        }
    }

    /**
     * Builds one white label on the card_lable_bg background with the text passed through
     * StringUtils.cutStr at 8. Padding and margins are given in raw pixels, and each call makes a
     * new view, so labels are never reused across binds.
     */
    private TextView getLableTextView(String lableTxt) {
        TextView textView = new TextView(context);
        textView.setBackgroundResource(R.drawable.card_lable_bg);
        textView.setTextColor(Color.WHITE);
        textView.setPadding(10, 0, 10, 0);
        textView.setText(StringUtils.cutStr(lableTxt, 8));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(15, 0, 0, 0);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

}
