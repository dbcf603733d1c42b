/*
 * Title bar that inflates its own layout into this FrameLayout, binds the child views with
 * ButterKnife and sets them up once from XML attributes in initAttrs. After that, the setters let
 * a screen change the title, the right-hand text and icon, the banner and the download icon. A tap
 * on the left icon calls onBackPressed on the hosting context. A tap on the right icon or the
 * right text goes to the RightClickListener if one is set. The banner loads an ad through
 * refreshAd when the attribute turns it on, on setBannerVisible(true) and on refreshBanner.
 */
package com.sydetra.ll.ui.uiview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.free.music.player.musicfm.jp.music.R;
import com.sydetra.music.AppInfoUtils;
import com.sydetra.ll.mad.BannerView;

public class BaseTopBar extends FrameLayout {
    @BindView(R.id.nm)
    public ImageView mIvRightIcon;
    @BindView(R.id.nk)
    public ImageView mDownloadIcon;
    @BindView(R.id.aa6)
    public TextView mTvRight;
    @BindView(R.id.z4)
    public LinearLayout mRootView;
    @BindView(R.id.view_bar_status)
    public View mViewStatus;
    @BindView(R.id.nl)
    public ImageView mIvLeftIcon;
    @BindView(R.id.aa5)
    public TextView mTvMidTitle;

    @BindView(R.id.en)
    public BannerView mBanner;
    public Context context;
    public RightClickListener rightClickListener;
    public ThemeClickListener themeClickListener;

    public BaseTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttrs(attrs);
    }

    /**
     * Order matters: the layout must be inflated before ButterKnife.bind, or binding cannot find
     * the required child views.
     */
    public final void initAttrs(AttributeSet attrs) {
        inflateLayout();
        ButterKnife.bind(this);

        // Attributes are read by raw index, so each number below must match that attribute's
        // position in the BaseTopBar styleable array.
        TypedArray ta = getContext().obtainStyledAttributes(attrs,
                com.sydetra.ll.R.styleable.BaseTopBar);
        // A zero from these getters means the attribute is absent, and the checks below then keep
        // what the layout defines.
        int bgRes = ta.getResourceId(0, 0); // 背景颜色
        boolean showLeftBack = ta.getBoolean(2,
                true);// 显示左跳转返回按钮，默认显示
        boolean paddingStatusBar = ta.getBoolean(11,
                false);// 顶部留出状态条的高度，默认不留
        int rightIconRes = ta.getResourceId(5, 0);//右边图标
        int leftIconRes = ta.getResourceId(1, 0);//左边图标
        int midTextColor = ta.getColor(3, 0);//文字颜色
        boolean showBanner = ta.getBoolean(10, false);// 显示Banner广告，默认不显示
        // A missing title or right text becomes "", which the isEmpty checks below treat as not
        // set.
        String midTitle = ta.hasValue(4) ? ta.getString(4) : "";//中间文字
        String rightText = ta.hasValue(9) ? ta.getString(9) : "";//右边文字
        ta.recycle();

        if (bgRes != 0) {
            mRootView.setBackgroundResource(bgRes);
        }
        // GONE takes the icon out of the layout, unlike setLeftIconVisivle(false), which uses
        // INVISIBLE and keeps its space.
        if (!showLeftBack) {
            mIvLeftIcon.setVisibility(View.GONE);
        }
        if (leftIconRes != 0) {
            mIvLeftIcon.setImageResource(leftIconRes);
        }
        if (!TextUtils.isEmpty(midTitle)) {
            mTvMidTitle.setText(midTitle);
        }
        // A colour of 0 counts as unset, so a fully transparent text colour given in XML is
        // ignored.
        if (midTextColor != 0) {
            mTvMidTitle.setTextColor(midTextColor);
        }
        // These branches only ever make the right text and icon visible and never hide them.
        if(!TextUtils.isEmpty(rightText)){
            mTvRight.setVisibility(View.VISIBLE);
            mTvRight.setText(rightText);
        }
        if (rightIconRes != 0) {
            mIvRightIcon.setVisibility(View.VISIBLE);
            mIvRightIcon.setImageResource(rightIconRes);
        }
        // Off by default. Only when it is requested does AppInfoUtils adjust the status spacer
        // view.
        if (paddingStatusBar) {
            AppInfoUtils.fitStatusBar(context, mViewStatus);
        }

        if (showBanner) {
            mBanner.refreshAd();
        }
    }


    public void refreshBanner() {
        mBanner.refreshAd();
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        boolean isLivePage = true;
        if (!isLivePage) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @OnClick({R.id.nm, R.id.aa6, R.id.nl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Casts context to Activity, so a bar built with any other kind of context throws
            // ClassCastException on this tap.
            case R.id.nl: //左图标
                ((Activity) context).onBackPressed();
                break;
            case R.id.nm: //右图标
            case R.id.aa6: //右文字
                // The right icon and the right text share one callback, and a tap with no listener
                // set does nothing.
                if (rightClickListener != null) {
                    rightClickListener.onRightClick();
                }
                break;
        }
    }


    public void inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.dm, this);
    }

    /**
     * INVISIBLE rather than GONE, so hiding the banner keeps the bar's height. Each show loads a
     * fresh ad.
     */
    public void setBannerVisible(boolean visible) {
        mBanner.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (visible) {
            mBanner.refreshAd();
        }
    }

    public void setBarRightClickListener(RightClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    public void setBarThemeClickListener(ThemeClickListener themeClickListener) {
        this.themeClickListener = themeClickListener;
    }

    public void setLeftIconVisivle(boolean leftIconVisivle) {
        if (leftIconVisivle) {
            mIvLeftIcon.setVisibility(View.VISIBLE);
        } else {
            mIvLeftIcon.setVisibility(View.INVISIBLE);
        }
    }


    public void setMidTitleText(String text) {
        mTvMidTitle.setText(text);
    }

    public void setMidTitleTextVisible(boolean midTitleTextVisible) {
        mTvMidTitle.setVisibility(midTitleTextVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Null or empty text is ignored and does not clear the view. Use setRightTextVisible(false) to
     * hide it.
     */
    public void setRightText(String text) {
        if(!TextUtils.isEmpty(text)){
            mTvRight.setVisibility(View.VISIBLE);
            mTvRight.setText(text);
        }
    }

    /**
     * The right text and right icon are toggled together, which also reveals the icon even if no
     * image was set.
     */
    public void setRightTextVisible(boolean rightTextVisible) {
        mTvRight.setVisibility(rightTextVisible ? View.VISIBLE : View.INVISIBLE);
        mIvRightIcon.setVisibility(rightTextVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setmDownloadIcon(boolean show) {
        if (show) {
            // hg when show is true and hi otherwise. The icon is always visible and only its image
            // changes.
            mDownloadIcon.setImageResource(R.drawable.hg);
        } else {
            mDownloadIcon.setImageResource(R.drawable.hi);
        }
    }

    public interface RightClickListener {
        void onRightClick();
    }

    public interface ThemeClickListener {
        void onThemeClick(int position);
    }


}
