/*
 * Builds a three-page pager entirely in code, with no page layouts. WelcomePagerAdapter makes one
 * centred TextView per page, and a page listener shows the enter button only on the last page.
 * Until the first page change, the button's visibility is whatever the layout sets. The button
 * forwards this screen's extras to MainActivity and closes the guide.
 */
package com.calvolor.cvs.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.calvolor.cvs.R;
import com.calvolor.cvs.base.BaseActivity;

/**
 * First-run guide, opened by the splash screen once. The last page's button opens MainActivity
 * and closes the guide.
 */
public class WelcomeActivity extends BaseActivity {

    /**
     * These two arrays are index-aligned. getCount uses the texts' length while instantiateItem
     * indexes the colours by the same position, so both arrays must stay the same length.
     */
    private static final String[] PAGE_TEXTS = {"欢迎使用", "附近门店 快速送达", "扫码购 自助结算"};
    private static final int[] PAGE_COLORS = {0xFFFFF3EC, 0xFFFFE7D9, 0xFFFFDCC6};

    private Button enterButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_welcome);
        enterButton = (Button) findViewById(R.id.bt_welcome_enter);
        viewPager.setAdapter(new WelcomePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three pages, only position 2 shows the button.
                enterButton.setVisibility(position == PAGE_TEXTS.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                // The splash screen's newcomer extras travel on unchanged.
                intent.putExtras(getIntent());
                startActivity(intent);
                // Finishing keeps Back on MainActivity from returning to the guide.
                finish();
            }
        });
    }

    private class WelcomePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return PAGE_TEXTS.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page view is its own key object, so identity decides whether a view matches.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView page = new TextView(container.getContext());
            page.setGravity(Gravity.CENTER);
            page.setTextSize(24);
            page.setTextColor(Color.parseColor("#222222"));
            page.setBackgroundColor(PAGE_COLORS[position]);
            page.setText(PAGE_TEXTS[position]);
            // Added full size, then returned as the key that destroyItem receives.
            container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
