/*
 * Shows one product's detail page. initIntentData reads the product id, a rebate amount in cents
 * and an optional serialized detail from the intent. initDetailLayout sizes the fixed chrome from
 * baseSize and statusBarHeight and inflates the header with the banner, price, coupon, video and
 * shop blocks. initViews wires the two-column similar-items grid, then either binds the detail at
 * once or posts a detail request. bindGoodsDetail fills the header, removes placeholders, unlocks
 * scrolling, saves browse history and starts the paged similar-items request. initViews reads
 * previewHolder, headerView, recommendLayout, emptyView and bottomMargin, so the other two init
 * methods must run before it.
 */
package com.torrevio.tcmgbsh.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.oedfgse.tcmyrsh.R;
import com.torrevio.tcmgbsh.adapter.DetailDouYinAdapter;
import com.torrevio.tcmgbsh.adapter.DetailSameAdapter;
import com.torrevio.tcmgbsh.base.BaseActivity;
import com.torrevio.tcmgbsh.bean.DetailBean;
import com.torrevio.tcmgbsh.bean.DouYinVideoBean;
import com.torrevio.tcmgbsh.bean.SameBean;
import com.torrevio.tcmgbsh.db.GoodsStore;
import com.app.util.AppUtils;
import com.app.util.CommonUtils;
import com.app.util.PreviewHolder;
import com.torrevio.tcmgbsh.view.BannerImageLoaderBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailActivity extends BaseActivity
        implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, ViewPager.OnPageChangeListener,
        OnLoadMoreListener {
    /**
     * Header views found in the inflated detail_info layout; initDetailLayout assigns them, so
     * they are null before it runs.
     */
    private LinearLayout videoLayout;
    View phView;
    LinearLayout pLayout, spLayout;
    TextView btmBtmCop;
    private TextView titleText;
    private TextView expressText;
    private TextView addressText;
    private TextView salesText;
    private TextView priceText;
    private TextView fcodeText;
    private TextView couponText;
    private TextView couponTimeText;
    ImageView mBack, mBackb;
    TextView mCollect;
    TextView mShare;
    TextView mPHint;
    TextView mShHint;
    TextView mPrice;
    TextView mPriceWithoutCop;
    private TextView discountText;
    private TextView couponButton;
    private TextView videoMoreText;
    private TextView shopTitleText;
    private TextView shopLevelText;
    private TextView shopDescScoreText, sellerScoreText, logisticsScoreText;
    private LinearLayout couponLayout;
    private LinearLayout titleLayout;
    LinearLayout mHeadLayout, btmBtnLayout;
    private LinearLayout shopScoreLayout;
    FrameLayout mBottomLayout;
    private RelativeLayout fcodeLayout;
    private RelativeLayout recommendLayout;
    private RelativeLayout copLayout;
    private RelativeLayout shopLayout;
    private RelativeLayout loopLayout;
    private View emptyView;
    FrameLayout moveTop;
    RecyclerView mRecyclerView;
    private RecyclerView videoRecycler;
    RadioButton mTitlea, mTitleb, mTitlec;
    SmartRefreshLayout mRefreshLayout;
    private Banner loopBanner;
    FrameLayout mLoadingLayout;
    SpinKitView mLoadingView;
    private TextView indicatorText;
    private TextView reservePriceText;
    private TextView originalPriceText;
    private TextView specialText;
    private SimpleDraweeView shopLogo;

    View headerView;
    private DetailDouYinAdapter douyinAdapter;
    DetailSameAdapter sameAdapter;

    /**
     * Product id sent as "sid" in every request; starts empty, set from the "sid" extra or, if
     * present, from the deserialized "bean" extra.
     */
    private String goodsId = "";
    /**
     * Rebate amount in cents from the intent, 0 when absent; bindGoodsDetail converts it to yuan
     * and writes it back into the saved history record.
     */
    int fcode = 0;
    /**
     * Banner image urls; replaced by the detail's image list in bindGoodsDetail and read by
     * onPageScrolled for the "n/total" indicator.
     */
    private List<String> images = new ArrayList<>();

    private List<DouYinVideoBean> douyinList;
    List<SameBean> sameList;
    /**
     * Page counter for the similar-items request; onLoadMore raises it before each further
     * request, so the first load-more asks for page 2.
     */
    int pageNum = 1;
    int pageSize = 30;
    boolean loadingEnabled = true;
    DetailBean goodsDetail;
    int lastIndex;
    /**
     * Height of the bottom button bar, set in initDetailLayout as 1.1 × baseSize; initViews uses
     * it as the list's bottom margin so the last rows are not hidden under the bar.
     */
    private int bottomMargin;
    GoodsStore goodsStore;
    private PreviewHolder previewHolder;

    /**
     * Last alpha applied to the header by updateHeaderAlpha, 0 to 255; each new fade starts from
     * this value.
     */
    int headerAlpha = 0;

    @Override
    protected int getLayoutId() {
        // Layout holding the refresh list, the bottom bar, the loading overlay and the header
        // views found by the base class.
        return R.layout.activity_detail;
    }

    @Override
    protected View getMoveTopView() {
        // Tells the base class which view acts as the scroll-to-top button.
        return moveTop;
    }

    @Override
    protected void initViews() {
        // Placeholders were registered in initDetailLayout; showing them here covers the header
        // until bindGoodsDetail removes them.
        previewHolder.showPlaceholders();
        // Paging is driven by the refresh layout's load-more listener, but it starts disabled;
        // onLoadMore runs only once load-more is enabled.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnLoadMoreListener(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Leaves room under the list for the bottom bar sized in initDetailLayout; e.g. baseSize
        // 100 gives a 110 px margin.
        lp.bottomMargin = bottomMargin;
        mRefreshLayout.setLayoutParams(lp);

        // Two columns; this manager refuses vertical scrolling until bindGoodsDetail sets
        // scrollEnabled.
        mRecyclerView.setLayoutManager(new NoScrollGridLayoutManager(this, 2));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addOnScrollListener(scrollListener);
        sameAdapter = new DetailSameAdapter(R.layout.detail_same_item, sameList);
        sameAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        sameAdapter.isFirstOnly(true);
        sameAdapter.setEnableLoadMore(false);
        // Keeps the adapter's own load-more off when the first page does not fill the screen;
        // paging goes through the refresh layout instead.
        sameAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        sameAdapter.setOnItemChildClickListener(this);
        // Lets the two header views show even while the empty view is shown for an empty list.
        sameAdapter.setHeaderAndEmpty(true);
        sameAdapter.addHeaderView(headerView);
        sameAdapter.addHeaderView(recommendLayout);
        sameAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(sameAdapter);

        // A detail passed in the intent is shown at once with no request; with no id at all the
        // page shows a toast and hides the spinner; otherwise the detail is fetched by id.
        if (goodsDetail != null && !TextUtils.isEmpty(goodsDetail.getGoodsId())) {
            bindGoodsDetail();
        } else if (TextUtils.isEmpty(goodsId)) {
            AppUtils.showToast("数据加载失败");
            setLoadingVisible(false);
        } else {
            String sid = goodsId;
            // The response goes to GoodsDetailCallback, which receives this activity.
            GoodsDetailCallback callback = new GoodsDetailCallback(this);
            String uuid = AppUtils.getUuid();
            // The token is derived from the product id, the device uuid and today's date formatted
            // as yyyy-MM-dd, so it changes daily.
            String token = AppUtils.createToken("0", "0", sid, uuid, "0", AppUtils.formatNow("yyyy-MM-dd"));
            new PostFormBuilder().url("https://test.mallapi.example/cat/api/v1/mall/goods/detail")
                    .addParams("rtype", "0").addParams("uuid", uuid).addParams("sid", sid)
                    .addParams("token", token).build().execute(callback);
        }
    }

    @Override
    protected void initIntentData() {
        super.initIntentData();
        // Created here because bindGoodsDetail, onClicked and onDestroy all use the store.
        goodsStore = new GoodsStore();
        previewHolder = new PreviewHolder(this);
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 0, which bindGoodsDetail treats as no rebate.
            fcode = intent.getIntExtra("fcode", 0);
            if (intent.hasExtra("sid")) {
                goodsId = intent.getStringExtra("sid");
            }
            if (intent.hasExtra("bean")) {
                // InitStringFieldAsEmpty makes string fields missing from the JSON start as empty
                // strings; the parsed id then overrides any "sid" extra.
                goodsDetail = JSON.parseObject(intent.getStringExtra("bean"), DetailBean.class,
                        Feature.InitStringFieldAsEmpty);
                goodsId = goodsDetail.getGoodsId();
            }
        }
    }

    @Override
    protected void initDetailLayout() {
        // The loading overlay stays up until bindGoodsDetail or the no-id branch of initViews
        // hides it.
        setLoadingVisible(true);
        previewHolder.addPlaceholders(mBack, mCollect, spLayout, pLayout);

        // Back button is a square of 3/5 baseSize with margins derived from baseSize/6; e.g.
        // baseSize 100 gives 60 px with a left margin of 32 and a top margin of 16 plus the status
        // bar height.
        int size = baseSize * 3 / 5;
        int padding = baseSize / 6;
        RelativeLayout.LayoutParams lpa = new RelativeLayout.LayoutParams(size, size);
        lpa.setMargins(padding * 2, padding + statusBarHeight, 0, padding);
        mBack.setLayoutParams(lpa);

        // Spacer in the header as tall as the status bar, so the header content starts below it.
        LinearLayout.LayoutParams lpp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        phView.setLayoutParams(lpp);

        // Same size as mBack, but without the status bar offset, since the header already carries
        // the spacer.
        RelativeLayout.LayoutParams lpb = new RelativeLayout.LayoutParams(size, size);
        lpb.setMargins(padding * 2, padding, 0, padding);
        mBackb.setLayoutParams(lpb);

        initStatusBar();
        // Bottom bar height; also reused as the list margin, the corner radius of the buttons and
        // the collect icon size.
        bottomMargin = (int) (baseSize * 1.1);
        FrameLayout.LayoutParams blp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bottomMargin);
        blp.gravity = Gravity.BOTTOM;
        mBottomLayout.setLayoutParams(blp);

        mCollect.setText("收藏");
        // The tag holds the collect state, 0 or 1; onClicked reads it to toggle and
        // setCollectedState rewrites it.
        mCollect.setTag(0);
        GradientDrawable spgb = new GradientDrawable();
        spgb.setColor(getResources().getColor(R.color.yellow));
        // Radii come in pairs from top-left clockwise; this rounds only the left corners, and
        // pLayout below rounds only the right ones, so the two halves form one pill.
        spgb.setCornerRadii(new float[]{bottomMargin, bottomMargin, 0, 0, 0, 0, bottomMargin, bottomMargin});
        spLayout.setBackground(spgb);
        GradientDrawable ppgb = new GradientDrawable();
        ppgb.setColor(getResources().getColor(R.color.theme));
        ppgb.setCornerRadii(new float[]{0, 0, bottomMargin, bottomMargin, bottomMargin, bottomMargin, 0, 0});
        pLayout.setBackground(ppgb);
        GradientDrawable tmgb = new GradientDrawable();
        tmgb.setCornerRadius(bottomMargin);
        tmgb.setColors(new int[]{getResources().getColor(R.color.orange), getResources().getColor(R.color.red)});
        tmgb.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        // Single full-pill gradient button, shown instead of the two halves when there is no
        // rebate.
        btmBtnLayout.setBackground(tmgb);

        // Spinner is 0.8 × baseSize with half that as margin on each side; e.g. baseSize 100 gives
        // an 80 px spinner with 40 px margins.
        int dMg = (int) (0.8 * baseSize);
        int dpd = dMg / 2;
        FrameLayout.LayoutParams dlp = new FrameLayout.LayoutParams(dMg, dMg);
        dlp.gravity = Gravity.CENTER;
        dlp.setMargins(dpd, dpd, dpd, dpd);
        mLoadingView.setLayoutParams(dlp);
        GradientDrawable dgb = new GradientDrawable();
        dgb.setCornerRadius(15);
        dgb.setColor(getResources().getColor(R.color.dark_p70));
        mLoadingLayout.setBackground(dgb);

        // Inflated with mRefreshLayout as parent only for layout params; it is attached later as
        // the adapter's first header in initViews.
        headerView = getLayoutInflater().inflate(R.layout.detail_info, mRefreshLayout, false);
        loopLayout = (RelativeLayout) findView(headerView, R.id.detail_loop_layout);
        loopBanner = (Banner) findView(headerView, R.id.detail_loop_banner);
        indicatorText = (TextView) findView(headerView, R.id.detail_loop_inds);
        titleLayout = (LinearLayout) findView(headerView, R.id.detail_info_title_layout);
        originalPriceText = (TextView) findView(headerView, R.id.detail_info_original_price);
        specialText = (TextView) findView(headerView, R.id.detail_info_special_text);
        reservePriceText = (TextView) findView(headerView, R.id.detail_info_reserve_price);
        titleText = (TextView) findView(headerView, R.id.detail_info_title);
        expressText = (TextView) findView(headerView, R.id.detail_info_express);
        addressText = (TextView) findView(headerView, R.id.detail_info_address);
        couponLayout = (LinearLayout) findView(headerView, R.id.detail_info_coupon_layout);
        priceText = (TextView) findView(headerView, R.id.detail_info_price);
        discountText = (TextView) findView(headerView, R.id.detail_info_discount);
        salesText = (TextView) findView(headerView, R.id.detail_info_sales);
        fcodeLayout = (RelativeLayout) findView(headerView, R.id.detail_info_fcode_layout);
        fcodeText = (TextView) findView(headerView, R.id.detail_info_fcode);
        copLayout = (RelativeLayout) findView(headerView, R.id.detail_info_coplayout);
        couponText = (TextView) findView(headerView, R.id.detail_info_coupon);
        couponTimeText = (TextView) findView(headerView, R.id.detail_info_coupon_time);
        couponButton = (TextView) findView(headerView, R.id.detail_info_coupon_btn);
        videoLayout = (LinearLayout) findView(headerView, R.id.detail_info_video_layout);
        videoMoreText = (TextView) findView(headerView, R.id.detail_info_video_more);
        videoRecycler = (RecyclerView) findView(headerView, R.id.detail_info_video_recycler);
        shopLayout = (RelativeLayout) findView(headerView, R.id.detail_info_shop_layout);
        shopLogo = (SimpleDraweeView) findView(headerView, R.id.detail_info_shop_logo);
        shopTitleText = (TextView) findView(headerView, R.id.detail_info_shop_title);
        shopLevelText = (TextView) findView(headerView, R.id.detail_info_shop_level);
        shopScoreLayout = (LinearLayout) findView(headerView, R.id.detail_info_shop_score_layout);
        shopDescScoreText = (TextView) findView(headerView, R.id.detail_info_shop_score_desc);
        sellerScoreText = (TextView) findView(headerView, R.id.detail_info_shop_score_seller);
        logisticsScoreText = (TextView) findView(headerView, R.id.detail_info_shop_score_logistics);
        // Views registered here show as placeholders until bindGoodsDetail removes them.
        previewHolder.addPlaceholders(indicatorText, titleLayout, reservePriceText,
                expressText, salesText);
        previewHolder.addPlaceholders(couponLayout, priceText, discountText,
                fcodeLayout, fcodeText, copLayout, videoLayout, videoMoreText,
                videoRecycler, shopLayout, shopLogo, shopTitleText, shopLevelText,
                shopScoreLayout, shopDescScoreText, sellerScoreText, logisticsScoreText);

        // Banner height comes from bannerHeight so the image area keeps the same size on every
        // screen.
        loopLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight));
        loopBanner.setBannerStyle(0);
        loopBanner.setImageLoader(new BannerImageLoader());
        loopBanner.setBannerAnimation(Transformer.Default);
        loopBanner.setOnPageChangeListener(this);

        // Indicator pill of baseSize × baseSize/2 at the banner's bottom-right, rounded by half
        // its width; e.g. 100 × 50 px with a 50 px radius.
        RelativeLayout.LayoutParams mlpm = new RelativeLayout.LayoutParams(baseSize, baseSize / 2);
        mlpm.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mlpm.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mlpm.setMargins(0, 0, baseSize / 2, baseSize / 2);
        indicatorText.setLayoutParams(mlpm);
        GradientDrawable mgd = new GradientDrawable();
        mgd.setColor(Color.parseColor("#50000000"));
        mgd.setCornerRadius(baseSize / 2);
        indicatorText.setBackground(mgd);

        GradientDrawable tlgd = new GradientDrawable();
        tlgd.setColor(Color.WHITE);
        tlgd.setCornerRadius(15);
        titleLayout.setBackground(tlgd);

        GradientDrawable mgb = new GradientDrawable();
        mgb.setColor(Color.WHITE);
        mgb.setCornerRadius(15);
        couponLayout.setBackground(mgb);

        // Rebate box 2 × 1.5 baseSize with radius baseSize/2.5; e.g. 200 × 150 px with radius 40.
        LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams(baseSize * 2, (int) (baseSize * 1.5));
        fcodeLayout.setLayoutParams(clp);
        GradientDrawable fgb = new GradientDrawable();
        fgb.setColor(Color.parseColor("#FF7701"));
        fgb.setCornerRadius((float) (baseSize / 2.5));
        fcodeLayout.setBackground(fgb);

        GradientDrawable vgb = new GradientDrawable();
        vgb.setColor(Color.WHITE);
        vgb.setCornerRadius(15);
        videoLayout.setBackground(vgb);
        // Tapping the video block opens the full video list in onClick.
        videoLayout.setOnClickListener(this);
        // The "more" mark is a square of half baseSize at the right edge, centred vertically.
        int vgs = baseSize / 2;
        RelativeLayout.LayoutParams vlp = new RelativeLayout.LayoutParams(vgs, vgs);
        vlp.addRule(RelativeLayout.CENTER_VERTICAL);
        vlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        videoMoreText.setLayoutParams(vlp);

        GradientDrawable cbg = new GradientDrawable();
        cbg.setColor(Color.WHITE);
        cbg.setCornerRadius(15);
        shopLayout.setBackground(cbg);

        douyinAdapter = new DetailDouYinAdapter(R.layout.item_detail_douyin, douyinList);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // The manager is built vertical and then switched, so the video strip scrolls sideways.
        manager.setOrientation(RecyclerView.HORIZONTAL);
        videoRecycler.setLayoutManager(manager);
        videoRecycler.setAdapter(douyinAdapter);
        douyinAdapter.setOnItemChildClickListener(douyinItemClickListener);

        addRecommendHeader();
    }

    private void addRecommendHeader() {
        // The empty view and recommend header must exist before initViews adds them to the
        // adapter.
        emptyView = createEmptyView(mRefreshLayout);
        recommendLayout = new RelativeLayout(this);
        recommendLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.gray));
        textView.setTextSize(14);
        textView.setText("为您推荐");
        Drawable drawable = getResources().getDrawable(R.drawable.ic_tj);
        // Icon is sized to the status bar height, so it scales with the device.
        drawable.setBounds(0, 0, statusBarHeight, statusBarHeight);//必须要设置，否则看不见
        textView.setCompoundDrawablePadding(20);//设置图片和text之间的间距
        textView.setCompoundDrawables(drawable, null, null, null);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 30, 0, 30);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        recommendLayout.addView(textView, lp);
        // The label is covered until bindGoodsDetail removes the placeholders.
        previewHolder.addPlaceholder(textView);
    }

    /**
     * Posts a link conversion request for the current product; the spinner is shown first, and the
     * request is sent only when goodsId is non-empty.
     */
    final void convertGoodsLink() {
        setLoadingVisible(true);
        if (!TextUtils.isEmpty(goodsId)) {
            String sid = goodsId;
            ConvertLinkCallback callback = new ConvertLinkCallback(this);
            String uuid = AppUtils.getUuid();
            int vscode = AppUtils.getVersionCode();
            String currentDate = AppUtils.formatNow("yyyy-MM-dd");
            // This token uses the app version code, the product id, the uuid and today's date; the
            // version code is also sent as "vscode".
            String token = AppUtils.createToken("0", vscode, sid, uuid, currentDate);
            String url = "https://test.mallapi.example/cat/api/v1/mall/goods/temp/convert";
            new PostFormBuilder().url(url).addParams("rtype", "0").addParams("sid", sid)
                    .addParams("token", token).addParams("uuid", uuid).addParams("vscode", vscode + "")
                    .build().execute(callback);
        }
    }

    /**
     * Requests one page of similar items with pageNum and pageSize; the result is handled by
     * LikeShopsCallback, which receives this activity.
     */
    private void loadLikeShops() {
        String sid = this.goodsId;
        LikeShopsCallback callback = new LikeShopsCallback(this);
        String imei = AppUtils.getImei();
        String imsi = AppUtils.getImsi();
        String uuid = AppUtils.getUuid();
        // The uuid is passed twice here, in the first and fourth positions of the token inputs.
        String token = AppUtils.createToken(uuid, "0", "0", uuid, "0", AppUtils.formatNow("yyyy-MM-dd"));
        String url = "https://test.mallapi.example/cat/api/v1/mall/goods/like/shops";
        Map<String, String> map = new HashMap<>();
        map.put("imei", imei);
        map.put("imsi", imsi);
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        map.put("rtype", "0");
        map.put("token", token);
        map.put("uuid", uuid);
        // The product id is sent only when present, so the request still goes out for an empty id.
        if (!AppUtils.isEmpty(sid)) {
            map.put("sid", sid);
        }
        new PostFormBuilder().url(url).params(map).build().execute(callback);
    }

    /**
     * Fills the header from goodsDetail; it requires goodsDetail and all views from
     * initDetailLayout, since it dereferences them without checks.
     */
    final void bindGoodsDetail() {
        previewHolder.removePlaceholders();
        setLoadingVisible(false);

        // Scrolling stays locked while placeholders show; turning it on here lets the grid scroll
        // once real content is bound.
        mRecyclerView.setNestedScrollingEnabled(true);
        scrollEnabled = true;
        float orprice = goodsDetail.getOriginalPrice();
        float price = goodsDetail.getActualPrice();
        // The ratio of actual price to original price, to 10 decimals. The Float.toString round
        // trip keeps float noise out of BigDecimal. For example, 19.9 / 39.9 gives 0.4987468672.
        // A missing or zero original price gives 1, no discount.
        float discount = orprice <= 0 ? 1 : new BigDecimal(Float.toString(price))
                /*只保留10位小数*/
                .divide(new BigDecimal(Float.toString(orprice)), 10, RoundingMode.HALF_UP)
                .floatValue();
        // Coupon value; with the rebate it decides whether the coupon block is shown further down.
        float copdknum = goodsDetail.getCouponPrice();
        String stime = goodsDetail.getCouponStartTime();
        String etime = goodsDetail.getCouponEndTime();

        // Formats cents as yuan with the pattern "0.00". For example, 1250 becomes
        // "12.50", then 12.5. With 0 or less the pattern itself, "0.00", is parsed, giving 0.
        long fcodeCents = this.fcode;
        String format = "0.00";
        if (fcodeCents > 0) {
            DecimalFormat decimal = new DecimalFormat(format);
            format = decimal.format((fcodeCents * 1.0) / 100);
        }
        // This local float shadows the int field fcode; later this.fcode still means the cents
        // value.
        float fcode = Float.parseFloat(format);

        // With a rebate both bottom halves show the yuan amount, e.g. 12.5 gives "￥12.5"; without
        // one the halves are hidden and the single gradient button shows the after-coupon price,
        // with "0" for a price of 0 or less.
        if (fcode > 0) {
            mPHint.setText("￥".concat(fcode + ""));
            mShare.setText(R.string.dtl_btm_share1);
            mShHint.setText("￥".concat(fcode + ""));
            mPrice.setText(R.string.dtl_btm_order_return);
        } else {
            pLayout.setVisibility(View.GONE);
            spLayout.setVisibility(View.GONE);
            btmBtnLayout.setVisibility(View.VISIBLE);
            btmBtmCop.setText(R.string.dtl_btm_without_cop);
            mPriceWithoutCop.setText(new StringBuilder("券后价￥")
                    .append(price <= 0 ? "0" : CommonUtils.formatPrice(price)).toString());

        }

        // With no image list, or an empty one, the main picture alone fills the banner.
        images = goodsDetail.getImages();
        if (images == null) {
            images = new ArrayList<>();
        }
        if (images.size() <= 0) images.add(goodsDetail.getMainPic());
        loopBanner.setImages(images);
        loopBanner.start();

        SpannableString ss = new SpannableString(new StringBuilder("￥")
                .append(CommonUtils.formatPrice(orprice)).toString());
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(20, true);
        StyleSpan sls = new StyleSpan(Typeface.BOLD);
        // The size span starts at index 1, so the currency sign keeps the normal size and only the
        // number is enlarged.
        ss.setSpan(ass, 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        originalPriceText.setText(ss);

        // Only the first special text entry is shown; a null or empty list hides the label.
        if (goodsDetail.getSpecialText() != null && !goodsDetail.getSpecialText().isEmpty()) {
            specialText.setVisibility(View.VISIBLE);
            specialText.setText(goodsDetail.getSpecialText().get(0));
        } else {
            specialText.setVisibility(View.GONE);
        }

        SpannableString rss = new SpannableString(new StringBuilder("价格:￥")
                .append(goodsDetail.getReservePrice()).toString());
        StrikethroughSpan traw = new StrikethroughSpan();
        // Index 3 is the currency sign after the three-character prefix, so the strike covers the
        // sign and the number but not the label.
        rss.setSpan(traw, 3, rss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        reservePriceText.setText(rss);

        titleText.setText(CommonUtils.titleWithShopMark(this, goodsDetail.getShopType() + "", goodsDetail.getTitle()));
        expressText.setText(new StringBuilder("快递: ").append(goodsDetail.getFreeShipmentText())
                .toString());
        addressText.setText(goodsDetail.getProvcity());

        String salesStr = "月销量" + goodsDetail.getMonthSales() + "件";
        salesText.setText(salesStr);
        ss = new SpannableString(new StringBuilder("￥")
                .append(price <= 0 ? "0" : CommonUtils.formatPrice(price)).toString());
        ass = new AbsoluteSizeSpan(22, true);
        sls = new StyleSpan(Typeface.BOLD);
        ss.setSpan(ass, 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(sls, 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceText.setText(ss);
        // The 0-1 ratio times 10, rounded half up to one decimal; e.g. 0.4987468672 gives 4.987…
        // and then 5.0, formatted and followed by the discount suffix.
        discountText.setText(CommonUtils.formatPrice(new BigDecimal(discount * 10)
                /*只保留1位小数*/
                .setScale(1, RoundingMode.HALF_UP)
                .floatValue()) + "折");
        GradientDrawable dgb = new GradientDrawable();
        dgb.setColors(new int[]{
                getResources().getColor(R.color.theme_start),
                getResources().getColor(R.color.theme)});
        dgb.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        // Corner radius of a third of baseSize, e.g. 33 px for baseSize 100.
        dgb.setCornerRadius(baseSize / 3);
        discountText.setBackground(dgb);

        // The rebate box shows only for a positive amount; the number is appended as a bold
        // enlarged span after the plain two-line label.
        if (fcode > 0) {
            fcodeLayout.setVisibility(View.VISIBLE);
            ss = new SpannableString(CommonUtils.formatPrice(fcode));
            ass = new AbsoluteSizeSpan(20, true);
            sls = new StyleSpan(Typeface.BOLD);
            ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(sls, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            fcodeText.setText("下单后约返\n￥");
            fcodeText.append(ss);
        } else {
            fcodeLayout.setVisibility(View.GONE);
        }

        // The coupon block stays when there is a rebate or a coupon; only then does tapping it
        // start the link conversion.
        if (fcode > 0 || copdknum > 0) {
            copLayout.setOnClickListener(this);
            LinearLayout.LayoutParams lpc =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            couponText.setLayoutParams(lpc);
            String text = "￥".concat(CommonUtils.formatPrice(copdknum));
            // A start time longer than 11 characters is treated as a full date-time and cut to its
            // date, with dashes turned into dots; the end time is converted only in that case.
            // Shorter values are joined as they are, and a missing start shows dashes.
            if (stime != null) {
                if (stime.length() > 11) {
                    stime = AppUtils.convertDateFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", stime);
                    stime = stime.replace('-', '.');
                    etime = AppUtils.convertDateFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", etime);
                    etime = etime.replace('-', '.');
                }
                stime = new StringBuilder(stime).append("-").append(etime).toString();
            } else {
                stime = "---";
            }
            SpannableStringBuilder cssb = new SpannableStringBuilder(text);
            cssb.setSpan(new AbsoluteSizeSpan(30, true), 1, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            couponTimeText.setText(stime);
            couponText.setText(cssb);
            // A rebate without a coupon keeps the block, but the button changes and the period
            // shows dashes.
            if (copdknum <= 0) {
                couponButton.setText("返利购买");
                couponTimeText.setText("---");
            }
        } else {
            copLayout.setVisibility(View.GONE);
        }

        // Videos fill the horizontal strip; with none the whole video block is hidden and the
        // adapter is cleared.
        if (goodsDetail.getDouYinData() != null && goodsDetail.getDouYinData().size() > 0) {
            douyinList = goodsDetail.getDouYinData();
            douyinAdapter.setNewData(douyinList);
        } else {
            videoLayout.setVisibility(View.GONE);
            douyinAdapter.setNewData(null);
        }

        // The shop block is filled only when a shop name is present; otherwise it keeps its layout
        // defaults.
        if (!TextUtils.isEmpty(goodsDetail.getShopName())) {
            LinearLayout.LayoutParams lpl = new LinearLayout.LayoutParams(baseSize, baseSize);
            lpl.setMargins(5, 5, 10, 5);
            shopLogo.setLayoutParams(lpl);
            if (!TextUtils.isEmpty(goodsDetail.getShopLogo())) {
                String logoUrl = goodsDetail.getShopLogo();
                // rounded corners of radius 10 on the logo, then load it from the url
                RoundingParams roundingParams = RoundingParams.fromCornersRadius(10.0F);
                shopLogo.getHierarchy().setRoundingParams(roundingParams);
                AbstractDraweeControllerBuilder controllerBuilder =
                        Fresco.newDraweeControllerBuilder().setUri(Uri.parse(logoUrl));
                controllerBuilder.setAutoPlayAnimations(true);
                shopLogo.setController(controllerBuilder.build());
            } else {
                // With no logo url a local icon is picked by shop type: type 1 uses one icon, any
                // other value the second.
                shopLogo.setImageResource(goodsDetail.getShopType() == 1 ?
                        R.drawable.ic_tmall : R.drawable.ic_tb);
            }

            shopTitleText.setText(goodsDetail.getShopName());
            String level = "";
            level += "等级: ";
            // Level and scores that start with "-" are shown as dashes instead of the raw value.
            level += goodsDetail.getShopLevel().startsWith("-") ? "- - -    " :
                    goodsDetail.getShopLevel() + "    ";
            shopLevelText.setText(level);
            shopDescScoreText.setText(new StringBuilder("宝贝描述: ").append(goodsDetail.getDsrScore().startsWith("-") ?
                    "-" : goodsDetail.getDsrScore()).toString());
            sellerScoreText.setText(new StringBuilder("卖家服务: ").append(goodsDetail.getServiceScore().startsWith("-") ?
                    "-" : goodsDetail.getServiceScore()).toString());
            logisticsScoreText.setText(new StringBuilder("物流服务: ").append(goodsDetail.getShipScore().startsWith("-") ?
                    "-" : goodsDetail.getShipScore()).toString());
        }

        // The collect icon and tag follow the stored state for this product id.
        boolean collected = goodsStore.isCollected(goodsDetail.getGoodsId());
        setCollectedState(collected);

        notifyState("", 1);
        loadLikeShops();
        // Each bind writes a history record with the rebate cents and the current time as browse
        // time.
        if (goodsStore != null) {
            goodsDetail.setFcode(this.fcode);
            goodsDetail.setBrowsed(true);
            goodsDetail.setBrowseTime(AppUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
            goodsStore.saveHistory(goodsDetail);
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // The coupon block posts the link conversion; the video block opens the video list for
        // this product.
        if (vid == R.id.detail_info_coplayout) {
            convertGoodsLink();
        } else if (vid == R.id.detail_info_flsm) {
            // no action for this view
        } else if (vid == R.id.detail_info_video_layout) {
            Intent intent = new Intent(this, DouYinListActivity.class);
            intent.putExtra("sid", goodsDetail.getGoodsId());
            intent.putExtra("dtitle", goodsDetail.getDtitle());
            startActivity(intent);
        }
    }

    public void onClicked(View v) {
        // Any exception from a tap is only logged. For example, a collect tap before details have
        // loaded ends here, before the icon changes.
        try {
            int vid = v.getId();
            if (vid == R.id.detail_back || vid == R.id.detail_backb) {
                finish();
            } else if (vid == R.id.detail_move_top) {
                mRecyclerView.smoothScrollToPosition(0);
            } else if (vid == R.id.detail_share || vid == R.id.detail_btm_shlayout) {
                // sharing does nothing here
            } else if (vid == R.id.detail_collect) {
                // Tag 0 means not collected, so a tap stores the opposite state and redraws the
                // icon.
                int state = (int) mCollect.getTag();
                if (state == 0) {
                    goodsStore.setCollected(goodsDetail.getGoodsId(), true);
                    setCollectedState(true);
                } else {
                    goodsStore.setCollected(goodsDetail.getGoodsId(), false);
                    setCollectedState(false);
                }
            } else if (vid == R.id.detail_btm_playout || vid == R.id.detail_btm_btn_layout) {
                // The bottom buttons post the same link conversion as the coupon block.
                convertGoodsLink();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Placeholders are removed and the store closed when the page is destroyed.
        if (previewHolder != null) {
            previewHolder.removePlaceholders();
        }
        if (goodsStore != null) {
            goodsStore.close();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens a new detail page for the tapped item, passing it as a serialized bean so the new
        // page binds it without a request.
        SameBean bean = sameList.get(position);
        if (bean != null) {
            DetailBean detail = SameBean.parse(bean);
            Intent intent = new Intent(this, DetailActivity.class);
            intent.putExtra("bean", JSON.toJSONString(detail));
            intent.putExtra("fcode", detail.getFcode());
            startActivity(intent);
        }
    }

    BaseQuickAdapter.OnItemChildClickListener douyinItemClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Passes the whole video list as JSON together with the tapped index, so the player
            // can start there.
            Intent intent = new Intent(DetailActivity.this,DouYinVideoActivity.class);
            intent.putExtra("data", JSON.toJSONString(goodsDetail.getDouYinData()));
            intent.putExtra("position", position);
            startActivity(intent);
        }
    };

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageNum++;
        loadLikeShops();
    }

    /**
     * Swaps the icon above the collect text and records the state in the tag; the icon is a third
     * of bottomMargin, e.g. 36 px when it is 110.
     */
    private void setCollectedState(boolean collect) {
        Drawable pro = getResources().getDrawable(collect ?
                R.drawable.ic_collect_red : R.drawable.ic_collect_gray);
        pro.setBounds(0, 0, bottomMargin / 3, bottomMargin / 3);
        mCollect.setCompoundDrawables(null, pro, null, null);
        mCollect.setCompoundDrawablePadding(10);
        mCollect.setTag(collect ? 1 : 0);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        if (indicatorText != null) {
            // Shows the page number from 1 over the image count; e.g. page 0 of 3 images shows
            // "1/3".
            indicatorText.setText((i + 1) + "/" + (images == null ? 0 : images.size()));
        }
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    private class BannerImageLoader extends BannerImageLoaderBase {
        @Override
        public void displayImage(Context context, Object path, View imageView) {
            // Banner item views must be SimpleDraweeView, and each path is loaded through its
            // string form as a URI.
            SimpleDraweeView draweeView = (SimpleDraweeView) imageView;
            draweeView.setImageURI(path.toString());
        }
    }

    private class NoScrollGridLayoutManager extends GridLayoutManager {

        public NoScrollGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        @Override
        public boolean canScrollVertically() {
            // Vertical scrolling needs both the flag and the grid's own answer; the flag is false
            // until bindGoodsDetail sets it.
            return scrollEnabled && super.canScrollVertically();
        }
    }

    /**
     * Read by NoScrollGridLayoutManager; set to true in bindGoodsDetail.
     */
    private boolean scrollEnabled = false;

    /**
     * Created during construction, so it exists before initViews registers it on the list.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerScrollListener(this);
    /**
     * Null-checked because it can be called before the views are found.
     */
    void setLoadingVisible(boolean visible) {
        if (mLoadingLayout != null) {
            mLoadingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Opens the url in the external shopping app whose package is named below; if that package is
     * not installed, only a toast is shown.
     */
    void openTaobao(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                try {
                    String page = "com.taobao.browser.BrowserActivity";
                    boolean installed = false;
                    if (!TextUtils.isEmpty("com.taobao.taobao")) {
                        PackageManager pm = getPackageManager();
                        try {
                            // getApplicationInfo throws NameNotFoundException when the package is
                            // absent, and that decides the installed flag.
                            pm.getApplicationInfo("com.taobao.taobao", PackageManager.GET_UNINSTALLED_PACKAGES);
                            installed = true;
                        } catch (PackageManager.NameNotFoundException e) {
                            installed = false;
                        }
                    }

                    if (!installed) {
                        AppUtils.showToast("请先安装手机淘宝APP");
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setClassName("com.taobao.taobao", page);
                        // These flags start the target in a new task and clear the existing one,
                        // so it opens fresh.
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                                Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("is_refund_order_url", false);
                        intent.putExtra("alloweWebViewHistoryBack", true);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Cross-fades the back button and the header to the given alpha (0-255)
    void updateHeaderAlpha(int alpha) {
        // Values near the ends snap to them: 250 becomes 255, 5 becomes 0, and 128 stays. The back
        // button fades the opposite way, e.g. from 255 minus the previous value to 127 while the
        // header goes to 128.
        if (alpha >= 245) {
            alpha = 255;
        } else if (alpha <= 10) {
            alpha = 0;
        }
        if (alpha != 0 || alpha != 255) {
            mBack.startAnimation(createAlphaAnimation(255 - headerAlpha, 255 - alpha));
            mHeadLayout.startAnimation(createAlphaAnimation(headerAlpha, alpha));
        }
        headerAlpha = alpha;
    }

    /**
     * Zero duration with fill-after makes the change instant and keeps it after the animation
     * ends; alpha values are converted by AppUtils.alphaToFloat.
     */
    private AlphaAnimation createAlphaAnimation(int fromAlpha, int toAlpha) {
        AlphaAnimation animation = new AlphaAnimation(AppUtils.alphaToFloat(fromAlpha),
                AppUtils.alphaToFloat(toAlpha));
        animation.setDuration(0);
        animation.setFillAfter(true);
        return animation;
    }
}
