/*
 * Builds a floating ad by inflating the ad_gifview layout, keeping its child views, then styling
 * and sizing them from an AdParams before adding the tree to itself. Sizes are given in dp for
 * scale 1 and multiplied by the AdParams scale. On every layout pass the ad frame moves to the
 * AdParams x and y and the whole view is rotated. Callers get the GIF view, can attach a click
 * listener to it and can set the game name.
 */
package com.zenrotra.cjmgamesdk.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrotra.cjmgamesdk.R;
import com.zenrotra.cjmgamesdk.device.AppUtils;
import com.zenrotra.cjmgamesdk.entity.AdParams;

import pl.droidsonroids.gif.GifImageView;

/**
 * 创建广告视图
 */
public class GifAdView extends FrameLayout {
    private LayoutInflater layoutInflater;
    private BaseRoundView bgView;
    private GifImageView gifImageView;
    private ImageView gameIconView;
    private LinearLayout parentLayout;
    private FrameLayout contentLayout;// 广告画框
    private FrameLayout gifFrameLayout;// 放置Gif的容器
    private TextView gameNameView;

    private AdParams adParams;

    public GifAdView(Context context,AdParams adParams) {
        super(context);
        this.adParams = adParams;
        initView(context);
    }

    private void setPosition(int x, int y) {
        // Keeps the size the frame got from measuring and changes only its position: at x=100,
        // y=50 a 300*350 frame is placed from 100,50 to 400,400.
        final int W = contentLayout.getWidth();
        final int H = contentLayout.getHeight();
        contentLayout.layout(x, y, x + W, y + H);
    }

    private void initView(Context ctx) {
        layoutInflater = LayoutInflater.from(getContext());
        View view = layoutInflater.inflate(R.layout.ad_gifview, null);

        contentLayout = view.findViewById(R.id.adGifView_content);
        gifFrameLayout = view.findViewById(R.id.adGifView_frameGiflayout);
        bgView = view.findViewById(R.id.adGifView_bg);
        gameNameView = view.findViewById(R.id.adGifView_tvGameName);
        gifImageView = view.findViewById(R.id.adGifView_ivGifAd);
        gameIconView = view.findViewById(R.id.adGifView_ivGameIcon);
        parentLayout = view.findViewById(R.id.adGifParentLayout);

        applyAdParams(ctx);

        addView(view);
    }

    private void applyAdParams(Context ctx) {
        setBg(adParams.getFloatColor());

        setTransparency(adParams.getAlpha());//设置透明度

        setTvGameNameColor(adParams.getGameNameTextColor());//设置文字颜色

        updateRadian();//设置圆角弧度

        // At scale 1 the frame is 260 by 300 dp; at scale 0.5 it is 130 by 150 dp.
        int w = AppUtils.dip2px(ctx, adParams.getScale() * 260);//广告画框宽
        int h = AppUtils.dip2px(ctx, adParams.getScale() * 300);//广告画框高

        if (contentLayout != null) {
            // These casts need each view's parent in the layout to be a LinearLayout (a
            // FrameLayout for parentLayout); any other parent type throws ClassCastException.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
            lp.width = w;
            lp.height = h;
            contentLayout.setLayoutParams(lp);
        }

        if (gifFrameLayout != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) gifFrameLayout.getLayoutParams();
            // Here the dp value is turned into pixels first and then multiplied by scale and
            // truncated, so rounding differs slightly from the frame size above.
            lp.width = (int) (AppUtils.dip2px(ctx, 250) * adParams.getScale());
            lp.height = (int) (AppUtils.dip2px(ctx, 250) * adParams.getScale());
            gifFrameLayout.setLayoutParams(lp);
        }

        if (gameNameView != null) {
            gameNameView.setTextSize(adParams.getScale() * 14);
        }

        if (gameIconView != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) gameIconView.getLayoutParams();
            lp.width = (int) (AppUtils.dip2px(ctx, 20) * adParams.getScale());
            lp.height = (int) (AppUtils.dip2px(ctx, 20) * adParams.getScale());
            gameIconView.setLayoutParams(lp);
        }

        if (parentLayout != null) {
            parentLayout.setOrientation(LinearLayout.VERTICAL);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) parentLayout.getLayoutParams();
            // Padding is 2 dp at scale 0.3 or below; above that 5*scale is rounded to the nearest
            // whole dp, so scale 0.5 gives 3 dp and scale 1 gives 5 dp. Bottom padding stays 0.
            int pp = AppUtils.dip2px(ctx, adParams.getScale() <= 0.3 ? 2 : (int) (5 * adParams.getScale() + 0.5));
            parentLayout.setPadding(pp, pp, pp, 0);
            parentLayout.setLayoutParams(lp);
        }
    }

    /**
     * 设置背景色
     */
    private void setBg(String color) {
        if (AppUtils.isNotEmpty(color)) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot read.
            int c = Color.parseColor(color);
            bgView.setBgColor(c);
        }
    }

    /**
     * 设置旋转角度
     */
    private void setRotate(int degree) {
        setRotation(degree);
    }

    /**
     * 设置背景透明度，0.0-1.0
     */
    private void setTransparency(float alpha) {
        // The alpha is set on the background view, not on this view as a whole.
        bgView.setAlpha(alpha);
    }

    /**
     * 设置文本颜色
     */
    private void setTvGameNameColor(String color) {
        if (AppUtils.isNotEmpty(color)) {
            int c = Color.parseColor(color);
            gameNameView.setTextColor(c);
        }
    }

    public void updateRadian() {
        // Each call multiplies the current radius by scale again, so with scale 2 the first call
        // turns 15 into 30 and a second turns it into 60.
        bgView.setRadian(adParams.getScale());
    }

    public GifImageView getIvGifAd() {
        return gifImageView;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // This runs after super.onLayout so the frame's position overrides where the parent placed
        // it; it is applied again on every layout pass.
        setPosition(adParams.getX(), adParams.getY());
        setRotate(adParams.getRotate());
    }

    public void setOnGifImageviewClick(View.OnClickListener listener) {
        getIvGifAd().setOnClickListener(listener);
    }

    public void setTvGameName(String name) {
        gameNameView.setText(name);
    }
}
