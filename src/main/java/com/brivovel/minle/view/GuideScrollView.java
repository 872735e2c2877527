/*
 * A full-screen image pager built in code: a ViewPager fills the frame, and a row of dots sits
 * centered 30dp above the bottom. Callers add drawables with addImage and then call show. show
 * installs an adapter over the shared image list, rebuilds one dot per image and highlights the
 * current page. After that, a page-change listener keeps the highlight in step. Dots are rebuilt
 * only in show, so show should come after every addImage.
 */
package com.brivovel.minle.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页：整屏图片的 ViewPager，底部圆点指示当前页。
 * 点击最后一页交给宿主（Context 为 View.OnClickListener 时）的 onClick。
 */
public class GuideScrollView extends FrameLayout {

    private final ViewPager viewPager;
    private final LinearLayout pointLayout;
    /**
     * These same ImageView instances serve as the pager's page views, so each can sit in only one
     * container at a time.
     */
    private final List<ImageView> images = new ArrayList<>();

    public GuideScrollView(Context context) {
        super(context);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pointLayout = new LinearLayout(context);
        pointLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(30);
        addView(pointLayout, lp);
        // This listener fires only on page changes, so show sets the first highlight itself.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
            }
        });
    }

    public void hidePoint() {
        pointLayout.setVisibility(View.GONE);
    }

    public void addImage(@DrawableRes int resId) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(resId);
        images.add(imageView);
    }

    /**
     * 装入已添加的图片并显示
     */
    public void show() {
        if (!images.isEmpty() && getContext() instanceof OnClickListener) {
            // The listener is attached when show runs, so calling show again attaches it to
            // whichever image is last at that time.
            images.get(images.size() - 1).setOnClickListener((OnClickListener) getContext());
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = images.get(position);
                // The pager removes offscreen pages in destroyItem and adds them again here, so
                // each view must be removed before it is added a second time.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Clearing first stops dots from piling up when show is called more than once.
        pointLayout.removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(8), dp(8));
            // Each dot is 8dp square with 4dp on each side; for example, 3 images give a row 3 ×
            // 16dp = 48dp wide.
            lp.leftMargin = lp.rightMargin = dp(4);
            pointLayout.addView(point, lp);
        }
        selectPoint(viewPager.getCurrentItem());
    }

    private void selectPoint(int position) {
        for (int i = 0; i < pointLayout.getChildCount(); i++) {
            // Every dot is recolored on each change: the dot at position turns white and the rest
            // take the other color.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : Color.parseColor("#80888888"));
            pointLayout.getChildAt(i).setBackground(dot);
        }
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * 当前页下标
     */
    public int getPostion() {
        return viewPager.getCurrentItem();
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel; for example, 30dp at density 2.75 gives 82.5 + 0.5, which
        // is 83 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
