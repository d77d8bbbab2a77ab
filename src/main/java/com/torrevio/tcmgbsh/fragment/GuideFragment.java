/*
 * Builds one screen whose content depends on an integer mode: 0 shows a date picker, 1 a picker
 * over 3 to 8, and 2 a picker over 26 to 35. loadData fills the two item lists, and setupViews
 * sizes the buttons and pickers and shows the ones for the mode. getSelectedValue reads back
 * whichever picker is visible. Button clicks are forwarded to the host GuideActivity.
 */
package com.torrevio.tcmgbsh.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.oedfgse.tcmyrsh.R;
import com.torrevio.tcmgbsh.activity.GuideActivity;
import com.torrevio.tcmgbsh.base.BaseFragment;
import com.torrevio.tcmgbsh.bean.IntegerPickerItem;

import java.util.ArrayList;
import java.util.List;

import top.defaults.view.DateTimePickerView;
import top.defaults.view.PickerView;

public class GuideFragment extends BaseFragment {

    TextView titleTV;
    ImageButton prevBtn;
    Button startBtn;
    ImageButton nextBtn;
    DateTimePickerView dateTimePickerView;
    PickerView pickerView1;
    PickerView pickerView2;

    private int mode;
    /**
     * Both lists are null until loadData runs; setupViews and getSelectedValue index into them.
     */
    private List<IntegerPickerItem> pickerItems1, pickerItems2;

    /**
     * The system recreates the fragment with this one; setupViews takes mode from the arguments.
     */
    public GuideFragment() {
    }

    /**
     * mode is fixed here, kept in the arguments for a recreated fragment, and only read in
     * setupViews.
     */
    public GuideFragment(int mode) {
        this.mode = mode;
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        setArguments(args);
    }

    @Override
    protected void loadData() {
        super.loadData();
        pickerItems1 = new ArrayList<>();
        pickerItems2 = new ArrayList<>();
        // Upper bounds are exclusive: six items 3 to 8 here and ten items 26 to 35 below, so
        // picker position p maps to value 3+p and 26+p.
        for (int i = 3; i < 9; i++) {
            pickerItems1.add(new IntegerPickerItem(i));
        }
        for (int i = 26; i < 36; i++) {
            pickerItems2.add(new IntegerPickerItem(i));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide;
    }

    @Override
    protected void setupViews() {
        // The side buttons get two thirds of buttonSize as width, e.g. buttonSize 90 gives 60;
        // buttonSize and screenWidth are inherited from the base class.
        RelativeLayout.LayoutParams btn1Params = new RelativeLayout.LayoutParams(buttonSize * 2 / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        btn1Params.addRule(RelativeLayout.CENTER_VERTICAL);
        btn1Params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        prevBtn.setLayoutParams(btn1Params);
        RelativeLayout.LayoutParams btn2Params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, buttonSize);
        btn2Params.addRule(RelativeLayout.CENTER_IN_PARENT);
        startBtn.setLayoutParams(btn2Params);
        RelativeLayout.LayoutParams btn3Params = new RelativeLayout.LayoutParams(buttonSize * 2 / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        btn3Params.addRule(RelativeLayout.CENTER_VERTICAL);
        btn3Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        nextBtn.setLayoutParams(btn3Params);

        // Passing the lists here requires loadData to have run first; otherwise setItems receives
        // null.
        pickerView1.setItems(pickerItems1, new GuideDaysPickerListener(this));
        pickerView2.setItems(pickerItems2, new GuideIntervalPickerListener(this));

        // mode is reread from the arguments so a fragment recreated through the empty constructor
        // gets its value; requireArguments throws IllegalStateException when no arguments were
        // set.
        mode = requireArguments().getInt("mode");
        switch (mode) {
            case 0://guide_date
                titleTV.setText(R.string.guide_date);
                nextBtn.setVisibility(View.VISIBLE);
                dateTimePickerView.setVisibility(View.VISIBLE);
                // The date picker width leaves room for two buttons: screenWidth 1080 with
                // buttonSize 90 gives 900.
                dateTimePickerView.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - buttonSize * 2), ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
            case 1://guide_days
                titleTV.setText(R.string.guide_days);
                prevBtn.setVisibility(View.VISIBLE);
                nextBtn.setVisibility(View.VISIBLE);
                pickerView1.setVisibility(View.VISIBLE);
                // A third of the width left after one button: (1080 - 90) / 3 = 330 with integer
                // division.
                pickerView1.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - buttonSize) / 3, ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
            case 2://guide_interval
                titleTV.setText(R.string.guide_interval);
                prevBtn.setVisibility(View.VISIBLE);
                startBtn.setVisibility(View.VISIBLE);
                pickerView2.setVisibility(View.VISIBLE);
                pickerView2.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - buttonSize) / 3, ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
            // Any other mode changes no title or visibility here.
            default:
                break;
        }
    }

    /**
     * Checks visibility in the order date, days, interval, and returns null when none is visible.
     * The selected item position is used as a position in the matching item list.
     */
    public Object getSelectedValue() {
        if (dateTimePickerView.getVisibility() == View.VISIBLE) {
            return dateTimePickerView.getSelectedDate();
        } else if (pickerView1.getVisibility() == View.VISIBLE) {
            // Position p is used directly as an index into pickerItems1, so picker positions must
            // match the list built in loadData.
            return pickerItems1.get(pickerView1.getSelectedItemPosition()).getDay();
        } else if (pickerView2.getVisibility() == View.VISIBLE) {
            return pickerItems2.get(pickerView2.getSelectedItemPosition()).getDay();
        }
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setupViews dereferences the bound view fields, so they must already be set by this
        // point.
        setupViews();
    }

    /**
     * Assumes the host activity is a GuideActivity; any other host makes the cast throw
     * ClassCastException.
     */
    public void onViewClicked(View view) {
        ((GuideActivity) getActivity()).onGuideButtonClick(view);
    }

}
