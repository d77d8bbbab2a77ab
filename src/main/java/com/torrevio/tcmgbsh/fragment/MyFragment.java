/*
 * Builds a menu screen: an outer layout holds a ParentRecyclerView whose only item is a separately
 * inflated content view, sized at runtime from the inherited screenWidth, unit and spacing values.
 * onCreateView binds the content view's fields through Butter Knife, then calls initViews,
 * initLayout and loadAdv in that order, because initLayout reads the bound fields and viewList.
 * Tapping one of the four rows starts either AboutUsActivity or an H5Activity with url, title and
 * fullScreen extras.
 */
package com.torrevio.tcmgbsh.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.aev.wdoh.core.view.adsortbent.ParentRecyclerView;
import com.oedfgse.tcmyrsh.R;
import com.torrevio.tcmgbsh.activity.AboutUsActivity;
import com.torrevio.tcmgbsh.activity.H5Activity;
import com.torrevio.tcmgbsh.advert.AdLoader;
import com.torrevio.tcmgbsh.base.BaseFragment;
import com.app.util.AppUtils;
import com.torrevio.tcmgbsh.view.adsortbent.BaseRecyclerAdapter;
import com.uis.groupadapter.GroupAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyFragment extends BaseFragment {
    RelativeLayout actionBar;
    View actionBg;
    CardView actionCard;
    ImageView actionImg;
    RelativeLayout advContent;
    LinearLayout content;
    /**
     * The generated binding fills icons, arrows and lls with four views each, and unbind sets them
     * back to null.
     */
    List<ImageView> icons;
    List<ImageView> arrows;
    List<LinearLayout> lls;

    @Override
    protected void loadAdv() {
        // The ad is requested only when AppUtils.getAdvState returns 1; any other value leaves the
        // ad area untouched.
        if (AppUtils.getAdvState(getContext()) == 1)
            AdLoader.getInstance(getActivity()).loadAd(0, 1, screenWidth, new MyFragmentAdvListener(this));
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initLayout() {
        // Sizes are integer multiples of unit plus spacing. For example, with unit 60 and spacing
        // 12 the bar is 3 * 60 + 12 = 192 high with margins 12, 18, 12, 12 (spacing * 3 / 2 = 18),
        // and the background below is 60 * 5 / 2 + 12 = 162 high.
        RelativeLayout.LayoutParams actionBarParams = new RelativeLayout.LayoutParams(screenWidth, unit * 3 + spacing);
        actionBarParams.setMargins(spacing, spacing * 3 / 2, spacing, spacing);
        actionBar.setLayoutParams(actionBarParams);
        RelativeLayout.LayoutParams actionBgParams = new RelativeLayout.LayoutParams(screenWidth, unit * 5 / 2 + spacing);
        actionBg.setLayoutParams(actionBgParams);
        RelativeLayout.LayoutParams actionCardParams = new RelativeLayout.LayoutParams(screenWidth, unit * 3);
        // Side margins of unit / 3 (20 for unit 60) inset the card, and CENTER_IN_PARENT centers
        // it in its parent.
        actionCardParams.setMargins(unit / 3, 0, unit / 3, spacing);
        actionCardParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        actionCard.setLayoutParams(actionCardParams);
        LinearLayout.LayoutParams actionImgParams = new LinearLayout.LayoutParams(unit * 5 / 4, unit * 5 / 4);
        actionImg.setLayoutParams(actionImgParams);

        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.setMargins(spacing / 3, 0, spacing / 3, 0);
        content.setLayoutParams(contentParams);

        // All four rows share one params object, so changing it later changes every row. The width
        // leaves spacing / 2 of room, for example 6 for spacing 12.
        LinearLayout.LayoutParams llsParams = new LinearLayout.LayoutParams(screenWidth - spacing / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        llsParams.setMargins(0, spacing / 2, 0, spacing / 2);
        for (LinearLayout ll : lls) {
            ll.setLayoutParams(llsParams);
        }

        // Icons and arrows likewise share one square params with sides of unit / 2, for example 30
        // for unit 60.
        LinearLayout.LayoutParams paramsIcon = new LinearLayout.LayoutParams(unit / 2, unit / 2);
        applyParams(icons, paramsIcon);
        applyParams(arrows, paramsIcon);

        // viewList holds only the bound content view, so the recycler shows the whole menu as a
        // single adapter item; the list must be filled before this runs.
        GroupAdapter adapter = new BaseRecyclerAdapter(viewList);
        adapter.initGroup(10);
        parentRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        parentRecycler.setAdapter(adapter);
        parentRecycler.setNestedScrollingEnabled(true);
        parentRecycler.setHasFixedSize(false);
        parentRecycler.setEnableConflict(true);
    }


    /**
     * Picks the destination from the tapped view's id. The third and fourth rows pass their base
     * address to AppUtils.buildUrl together with name/value pairs made from the app name and the
     * cname, caddress, ctime and ctel resource strings.
     */
    public void linearLayoutOnClick(View view) {
        Intent intent = new Intent();
        int id = view.getId();
        if (id == R.id.fg_my_ll1) {
            intent.setClass(getActivity(), AboutUsActivity.class);
        } else if (id == R.id.fg_my_ll2) {
            String url = "https://game.example/mmn/#/pages/Feedback";
            intent.setClass(getActivity(), H5Activity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", "意见反馈");
            intent.putExtra("fullScreen", false);
        } else if (id == R.id.fg_my_ll3) {
            String url = "https://kdocs.cn/l/skuEOFI1Zk8S";
            String[][] args = {
                    {"aname", getResources().getString(com.qq.e.R.string.app_name)},
                    {"cname", getResources().getString(R.string.cname)},
                    {"caddress", getResources().getString(R.string.caddress)},
                    {"ctime", getResources().getString(R.string.ctime)},
                    {"ctel", getResources().getString(R.string.ctel)}
            };
            intent.setClass(getActivity(), H5Activity.class);
            intent.putExtra("url", AppUtils.buildUrl(url, args));
            intent.putExtra("title", "隐私政策");
            intent.putExtra("fullScreen", false);
        } else if (id == R.id.fg_my_ll4) {
            String url = "https://kdocs.cn/l/spMaSP4dd8hw";
            String[][] args = {
                    {"aname", getResources().getString(com.qq.e.R.string.app_name)},
                    {"cname", getResources().getString(R.string.cname)},
                    {"caddress", getResources().getString(R.string.caddress)},
                    {"ctime", getResources().getString(R.string.ctime)},
                    {"ctel", getResources().getString(R.string.ctel)}
            };
            intent.setClass(getActivity(), H5Activity.class);
            intent.putExtra("url", AppUtils.buildUrl(url, args));
            intent.putExtra("title", "用户协议");
            intent.putExtra("fullScreen", false);
        }
        startActivity(intent);
    }


    private void applyParams(List<ImageView> list, LinearLayout.LayoutParams params) {
        for (ImageView imageView : list) {
            imageView.setLayoutParams(params);
        }
    }


    private List<View> viewList;
    ParentRecyclerView parentRecycler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The outer layout supplies only the recycler. The visible menu comes from getLayoutId and
        // is inflated with a null parent so it can be handed to the adapter as an item.
        View view = inflater.inflate(R.layout.fg_my, container, false);
        parentRecycler = (ParentRecyclerView) findView(view, R.id.my_parent_recycler);

        View contentView = inflater.inflate(getLayoutId(), null);
        // Binding targets contentView, not the outer view, because the menu views live there; the
        // returned unbinder is stored for later release.
        this.unbinder = ButterKnife.bind(this, contentView);
        viewList = new ArrayList<>();
        viewList.add(contentView);
        // initLayout dereferences the bound fields and builds the adapter from viewList, so it
        // must come after the binding and the list setup.
        initViews();
        initLayout();

        loadAdv();

        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }
}
