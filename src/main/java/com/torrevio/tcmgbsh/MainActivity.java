/*
 * Hosts four tab fragments in one container and shows one at a time. onCreate adds all four at
 * once, then select shows the requested tab, hides the rest and recolors the tab labels. Tab child
 * i is tied to fragments[i], so the layout's tab order must match the array. The activity also
 * owns the MenstrualRepository that the fragments can reach through its getters.
 */
package com.torrevio.tcmgbsh;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.oedfgse.tcmyrsh.R;
import com.torrevio.tcmgbsh.bean.UserMenstrualBean;
import com.torrevio.tcmgbsh.db.MenstrualRepository;
import com.torrevio.tcmgbsh.fragment.CalendarFragment;
import com.torrevio.tcmgbsh.fragment.H5Fragment;
import com.torrevio.tcmgbsh.fragment.HomeFragment;
import com.torrevio.tcmgbsh.fragment.MyFragment;

/**
 * 主页：首页、日历、发现（网页）、我的四个标签，"index" 选择打开的标签
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    // 网页标签的首页，即“我的”里反馈页面的根地址
    private static final String WEB_HOME = "https://game.example/mmn/";

    private Fragment[] fragments;
    private ViewGroup tabs;
    private MenstrualRepository menstrualRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null); // 不恢复旧的标签页：每次都新建四个
        setContentView(R.layout.activity_main);
        menstrualRepository = new MenstrualRepository();
        fragments = new Fragment[]{new HomeFragment(), new CalendarFragment(), new H5Fragment(WEB_HOME), new MyFragment()};
        tabs = findViewById(R.id.main_tabs);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            ft.add(R.id.main_content, fragments[i]);
            tabs.getChildAt(i).setOnClickListener(this);
        }
        // commitNow attaches the fragments before select runs its own transaction on them.
        ft.commitNow();
        // An index outside 0..3 matches no tab and leaves every fragment hidden.
        select(getIntent().getIntExtra("index", 0));
    }

    @Override
    public void onClick(View v) {
        // indexOfChild maps the tapped label back to its fragment index.
        select(tabs.indexOfChild(v));
    }

    // 只隐藏其它标签：选中的标签若从未隐藏过，show 不会在它的视图建好前触发 onHiddenChanged
    private void select(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) ft.show(fragments[i]); else ft.hide(fragments[i]);
            ((TextView) tabs.getChildAt(i)).setTextColor(i == index ? 0xFFFF5C8A : 0xFF888888);
        }
        ft.commitNow();
    }

    public UserMenstrualBean getUserMenstrual() {
        // Asks the repository on each call; the user is not cached here.
        return menstrualRepository.getUser();
    }

    public MenstrualRepository getMenstrualRepository() {
        return menstrualRepository;
    }
}
