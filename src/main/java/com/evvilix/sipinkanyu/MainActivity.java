/*
 * Main screen with three fragment pages in a ViewPager2 and a bottom row of three clickable tab
 * layouts, each with an icon. Tab clicks and page changes both go through changeTab, which clears
 * the icon held in ivCurrent and selects the matching one. onCreate builds the pager, wires the
 * tabs, moves to the middle page, then starts a background thread that fills the static contact
 * list.
 */
package com.evvilix.sipinkanyu;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.evvilix.sipinkanyu.fragments.Fragment_1;
import com.evvilix.sipinkanyu.fragments.Fragment_2;
import com.evvilix.sipinkanyu.fragments.Fragment_3;
import com.evvilix.sipinkanyu.utils.DataUtils;
import com.evvilix.sipinkanyu.viewpager.MyFragmentPagerAdaper;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {


    private ImageView ivAbout, ivHome, ivFound, ivCurrent;

    private LinearLayout llAbout, llHome, llFound;

    private ViewPager2 viewPager2;
    /**
     * Stays null until the thread in initData finishes. It is assigned from that worker thread
     * with no notice to the UI, so readers must allow for null.
     */
    public static List<Contact> contact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();

        // The pager is built before the tabs, and the jump to page 1 comes after both, so any
        // changeTab it triggers finds viewPager2 and ivCurrent set.
        initPager();
        initTabView();
        viewPager2.setCurrentItem(1);
        initData();


    }

    private void initData(){
        // The fetch and parse run off the main thread. Their result only lands in the static
        // field.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String jsonString = DataUtils.getURLContent("http://www.app-host.example/contact.json");
                contact = DataUtils.getContact(jsonString);
            }
        }).start();
    }

    /**
     * 以下覆盖方法防止app改变系统字体大小
     */
    @Override
    public Resources getResources() {
        // Resetting the configuration on every lookup pins the font scale to its default for this
        // screen.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * 功能：控制按钮选择
     */
    public void initTabView() {
        llAbout = findViewById(R.id.table_about);
        llHome = findViewById(R.id.table_home);
        llFound = findViewById(R.id.table_found);

        // Each layout's click reaches onClick, which passes the view id to changeTab.
        llAbout.setOnClickListener(this);
        llHome.setOnClickListener(this);
        llFound.setOnClickListener(this);

        ivAbout = findViewById(R.id.table_iv_about);
        // Starting with one icon selected and ivCurrent pointing at it gives the first changeTab
        // call an icon to clear.
        ivAbout.setSelected(true);
        ivHome = findViewById(R.id.table_iv_home);
        ivFound = findViewById(R.id.table_iv_found);
        ivCurrent = ivAbout;
    }

    /**
     * 功能：初始化fragment页
     */
    private void initPager() {
        viewPager2 = findViewById(R.id.viewpager2);

        List<Fragment> fragmentList = new ArrayList<>();

        // List order fixes the page indexes 0, 1 and 2 that changeTab's numeric cases and
        // setCurrentItem calls rely on.
        fragmentList.add(Fragment_1.newInstance(null));
        fragmentList.add(Fragment_2.newInstance());
        fragmentList.add(Fragment_3.newInstance());

        MyFragmentPagerAdaper myFragmentPagerAdaper = new MyFragmentPagerAdaper(getSupportFragmentManager(), getLifecycle(), fragmentList);
        viewPager2.setAdapter(myFragmentPagerAdaper);
        //监听器：监听页面的滑动，让按钮跟着改变颜色
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Swipes and setCurrentItem calls both arrive here with the page index.
                changeTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

        });
    }

    /**
     * 功能：按钮点击动效
     * position 可以是页码（0-2），也可以是按钮的 id
     */
    private void changeTab(int position) {
        // Accepts two kinds of value: a tab view id from a click, or a page index 0 to 2 from the
        // pager. Java rejects duplicate case labels, so these ids can never equal 0, 1 or 2.
        ivCurrent.setSelected(false);
        switch (position) {
            case R.id.table_about:
                // Id cases also move the pager. If the page changes, onPageSelected calls
                // changeTab again with the index, which only reselects the same icon.
                viewPager2.setCurrentItem(0);
                ivAbout.setSelected(true);
                ivCurrent = ivAbout;
                break;
            case R.id.table_home:
                viewPager2.setCurrentItem(1);
                ivHome.setSelected(true);
                ivCurrent = ivHome;
                break;
            case R.id.table_found:
                viewPager2.setCurrentItem(2);
                ivFound.setSelected(true);
                ivCurrent = ivFound;
                break;
            // Index cases only update icons, because the pager is already on that page.
            case 0:
                ivAbout.setSelected(true);
                ivCurrent = ivAbout;
                break;
            case 1:
                ivHome.setSelected(true);
                ivCurrent = ivHome;
                break;
            case 2:
                ivFound.setSelected(true);
                ivCurrent = ivFound;
                break;
            // Any other value leaves every icon unselected, because ivCurrent was cleared above
            // and is not reassigned.
            default:
                break;
        }
    }

    /**
     * 功能：按钮监听
     */
    @Override
    public void onClick(View v) {
        changeTab(v.getId());
    }
}
