/*
 * Builds the poster from three kinds of state: the song chosen once in syncPlaybackState, the set
 * of chosen lyric positions held by LineAdapter, and the picture and text style that the panels
 * apply to mImgView and mPosterText. Presenter requests go out from setMusic, the picture tab and
 * savePoster; the StickerView callbacks fill the lyric list, the category pager and savedUri.
 * Sharing needs savedUri, so a poster has to be saved before it can be shared. showPanel always
 * hides the other panels and shows viewGai, and back closes these overlays before leaving.
 */
package com.sydetra.ll.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.tablayout.SlidingTabLayout;
import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.MusicEntity;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.sydetra.ll.ui.fragment.StickerPicFragment;
import com.sydetra.ll.ui.uiview.StickerSeekBar;
import com.sydetra.music.BasePlayerActivity;
import com.sydetra.music.LayoutStyle;
import com.sydetra.music.StickerGroup;
import com.sydetra.music.StickerItem;
import com.sydetra.music.StickerPack;
import com.sydetra.music.StickerPresenter;
import com.sydetra.music.StickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Lyric poster editor, opened from the song action sheet for the song now playing. The poster is
 * a picture with a shade and the chosen lyric lines on it. The bottom tabs open three panels: the
 * song's lyric lines (tap to add or remove a line), the picture categories from the server and
 * the text styles with the shade's strength. Save writes the poster as a picture, which can then
 * be shared.
 */
public class StickerActivity extends BasePlayerActivity<StickerPresenter> implements StickerView {
    /**
     * viewGai is visible exactly while a panel is open, and onBackPressed uses its visibility to
     * tell whether one is.
     */
    public View viewGai;
    public LinearLayout mAddLrcView;
    public LinearLayout mSelectPicView;
    public LinearLayout mSelectTView;
    public SlidingTabLayout mTabView;
    public ViewPager mPagerPic;
    public RecyclerView mRvLrc;
    public RecyclerView mRvText;
    public ConstraintLayout mSaveSuccess;
    public ImageView mSelectLrc;
    public ImageView mSelectPic;
    public ImageView mSelectTextType;
    public StickerSeekBar mSeekbar;
    public View mMengceng;
    public ImageView mImgView;
    public FrameLayout mSaveView;

    /** The song the poster is made for, and its lyric lines. */
    public MusicEntity music;
    public TextView mPosterText;
    public LineAdapter lineAdapter;
    public StyleAdapter styleAdapter;
    /**
     * groups stays null until a category list arrives; the picture tab uses that null to decide
     * whether to ask for one.
     */
    public List<StickerGroup> groups;
    /**
     * savedUri is set only by a successful save, and it is what sharePoster shares.
     */
    public Uri savedUri;

    @Override
    public View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_sticker, null);
    }

    @Override
    public void initPresenter() {
        // appComponent is built by BasePlayerActivity.initCallbacks, which runs before this hook.
        appComponent.inject(this);
    }

    @Override
    public void initViews() {
        mPosterText = findViewById(R.id.poster_text);

        lineAdapter = new LineAdapter();
        mRvLrc.setLayoutManager(new LinearLayoutManager(this));
        mRvLrc.setAdapter(lineAdapter);
        // A tap flips that line in or out of the chosen set, then the poster text is rebuilt from
        // the whole set.
        lineAdapter.setOnItemClickListener((adapter, view, position) -> {
            lineAdapter.toggle(position);
            showPosterText();
        });

        styleAdapter = new StyleAdapter(posterStyles());
        mRvText.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvText.setAdapter(styleAdapter);
        // Tapping a sample applies that style's colour, gravity and size to the poster text.
        styleAdapter.setOnItemClickListener((adapter, view, position) -> applyStyle(styleAdapter.getItem(position)));

        // The shade's strength follows the bar, 0 to 100 percent black.
        mSeekbar.setProgressListener((seekBar, progress, progressFloat, fromUser) -> mMengceng.setAlpha(progress / 100f));
        // The shade is set once here from the bar's current progress so it matches before the bar
        // is moved; a progress of 40 gives alpha 0.4.
        mMengceng.setAlpha(mSeekbar.progress / 100f);
    }

    @Override
    public void initAds() {
    }

    @Override
    public void syncPlaybackState() {
        super.syncPlaybackState();
        // The poster is for the song playing when the editor opened; later track changes keep it.
        if (music != null) {
            return;
        }
        // getCurrentMusic is a remote call and can throw RemoteException; the error is only logged
        // and music stays null, so the next sync tries again.
        try {
            setMusic(musicService.getCurrentMusic());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setMusic(MusicEntity entity) {
        // A null song changes nothing and leaves music null, so syncPlaybackState asks again next
        // time.
        if (entity == null) {
            return;
        }
        music = entity;
        // Without a picture URL, mImgView keeps whatever it already shows.
        if (!TextUtils.isEmpty(entity.getPic())) {
            Glide.with(this).load(entity.getPic()).placeholder(R.drawable.poster_default).centerCrop().into(mImgView);
        }
        // The lyric lines are asked of the presenter; onStringListResult is where a list of lines
        // is handled.
        presenter.loadLyricLines(entity);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nt:
                finish();
                break;
            case R.id.ab5:
                savePoster();
                break;
            case R.id.p4:
                showPanel(mAddLrcView, mSelectLrc);
                break;
            case R.id.p5:
                showPanel(mSelectPicView, mSelectPic);
                // Categories are requested only while groups is null, so reopening this tab after
                // they arrive does not reload them; if no answer has come, the next tap asks
                // again.
                if (groups == null) {
                    presenter.loadGroups();
                }
                break;
            case R.id.p6:
                showPanel(mSelectTView, mSelectTextType);
                break;
            case R.id.aby:
            case R.id.of:
            case R.id.o7:
            case R.id.oe:
                hidePanels();
                break;
            case R.id.pc:
                mSaveSuccess.setVisibility(View.GONE);
                break;
            case R.id.aaz:
                sharePoster();
                break;
        }
    }

    /** A picture was picked in a category page. */
    public void onStickerChosen(String id, String path) {
        // Using the current drawable as the placeholder keeps the old picture on screen until the
        // chosen one loads, instead of blanking it.
        Glide.with(this).load(path).placeholder(mImgView.getDrawable()).centerCrop().into(mImgView);
    }

    public final void showPanel(View panel, ImageView tab) {
        // Hiding all panels first keeps at most one panel open and one tab selected.
        hidePanels();
        panel.setVisibility(View.VISIBLE);
        tab.setSelected(true);
        // The cover over the poster takes a tap outside the panel to close it.
        viewGai.setVisibility(View.VISIBLE);
    }

    public final void hidePanels() {
        mAddLrcView.setVisibility(View.GONE);
        mSelectPicView.setVisibility(View.GONE);
        mSelectTView.setVisibility(View.GONE);
        mSelectLrc.setSelected(false);
        mSelectPic.setSelected(false);
        mSelectTextType.setSelected(false);
        viewGai.setVisibility(View.GONE);
    }

    public final void showPosterText() {
        mPosterText.setText(TextUtils.join("\n", lineAdapter.chosenLines()));
    }

    public final void applyStyle(LayoutStyle style) {
        // setTextSize with a plain number uses sp units, so 18 means 18sp.
        mPosterText.setTextColor(style.color);
        mPosterText.setGravity(style.gravity);
        mPosterText.setTextSize(style.textSize);
    }

    /** The text styles offered: colour, alignment and size of the poster's lyric. */
    public static List<LayoutStyle> posterStyles() {
        // Each row is colour, gravity and text size, read below as index 0, 1 and 2; the row order
        // is the order of the samples in the style panel.
        int[][] specs = {
                {Color.WHITE, Gravity.CENTER, 18},
                {Color.WHITE, Gravity.START | Gravity.CENTER_VERTICAL, 18},
                {0xFFFFEB3B, Gravity.CENTER, 18},
                {0xFFFF8A80, Gravity.CENTER, 20},
                {Color.BLACK, Gravity.CENTER, 18},
                {0xFF80DEEA, Gravity.END | Gravity.BOTTOM, 16},
        };
        List<LayoutStyle> styles = new ArrayList<>();
        for (int[] spec : specs) {
            LayoutStyle style = new LayoutStyle();
            style.color = spec[0];
            style.gravity = spec[1];
            style.textSize = spec[2];
            styles.add(style);
        }
        return styles;
    }

    public final void savePoster() {
        hidePanels();
        // A view that has not been laid out has zero size, and Bitmap.createBitmap rejects a zero
        // width or height, so that case reports failure instead.
        if (mSaveView.getWidth() == 0 || mSaveView.getHeight() == 0) {
            showMessage(getString(R.string.poster_failed));
            return;
        }
        // ARGB_8888 uses four bytes per pixel, so a 1080 by 1920 poster takes about 8.3 MB; the
        // bitmap has the view's current on-screen size.
        Bitmap bitmap = Bitmap.createBitmap(mSaveView.getWidth(), mSaveView.getHeight(), Bitmap.Config.ARGB_8888);
        mSaveView.draw(new Canvas(bitmap));
        // onUriResult is where a saved Uri, or null, is handled.
        presenter.savePoster(bitmap);
    }

    public final void sharePoster() {
        // Nothing has been saved on this screen yet.
        if (savedUri == null) {
            return;
        }
        // savedUri is treated as a file path, and getPath gives the file to copy.
        File file = new File(savedUri.getPath());
        Uri shared = null;
        try {
            // Other apps can read the picture through the media store, not through the file.
            String inserted = MediaStore.Images.Media.insertImage(getContentResolver(), file.getPath(), file.getName(), null);
            // insertImage returns the new entry's URI as a string, or null when it could not store
            // the image; both null and any exception end in the failure message.
            if (inserted != null) {
                shared = Uri.parse(inserted);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (shared == null) {
            showMessage(getString(R.string.poster_failed));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, shared);
        // The chooser lets the user pick the receiving app, and the read grant lets that app open
        // the media store URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        safeStartActivity(this, Intent.createChooser(intent, getString(R.string.poster_share)));
    }

    @Override
    public void onStringResult(String string) {
    }

    @Override
    public void onStringListResult(List<String> list) {
        // setLines clears the chosen positions before showing the new list, so positions from an
        // earlier lyric cannot select lines of this one.
        lineAdapter.setLines(list);
        if (list.isEmpty()) {
            showMessage(getString(R.string.poster_no_lyric));
            return;
        }
        // The poster starts with the lyric's first line.
        lineAdapter.toggle(0);
        showPosterText();
    }

    @Override
    public void onItemsResult(List<StickerGroup> list) {
        // The pager adapter reads groups on every call, so the field has to hold the list before
        // the pager asks for pages.
        groups = list;
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible category page is resumed,
        // and the others are held short of resumed.
        mPagerPic.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // The first category picks its first picture as soon as it loads.
                return StickerPicFragment.newInstance(groups.get(position).getId(), position == 0);
            }

            @Override
            public int getCount() {
                return groups.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return groups.get(position).getName();
            }
        });
        // The tab strip takes its count and titles from the pager's adapter, so it is attached
        // after setAdapter.
        mTabView.setViewPager(mPagerPic);
    }

    @Override
    public void onUriResult(Uri uri) {
        if (uri == null) {
            showMessage(getString(R.string.poster_failed));
            return;
        }
        savedUri = uri;
        // Showing mSaveSuccess offers sharing; hiding it by tap or by back leaves savedUri set.
        mSaveSuccess.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPackListResult(List<StickerPack> list) {
    }

    @Override
    public void onListLoaded(List<StickerItem> list) {
    }

    @Override
    public void onBackPressed() {
        // Back closes the save result first, then any open panel, and only then leaves the screen.
        if (mSaveSuccess.getVisibility() == View.VISIBLE) {
            mSaveSuccess.setVisibility(View.GONE);
            return;
        }
        if (viewGai.getVisibility() == View.VISIBLE) {
            hidePanels();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each touch is passed to DetectTouchUtils before the normal dispatch, whose result is
        // returned unchanged.
        DetectTouchUtils.activityOnTouch("butterknife", event);
        return super.dispatchTouchEvent(event);
    }

    /** The lyric lines; tapping a line adds it to the poster or takes it off. */
    public static class LineAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * Positions rather than strings are stored, so two identical lyric lines can be chosen
         * separately; the TreeSet keeps them in ascending order.
         */
        public final TreeSet<Integer> chosen = new TreeSet<>();

        public LineAdapter() {
            super(R.layout.poster_line_item);
        }

        public void setLines(List<String> lines) {
            chosen.clear();
            setList(lines);
        }

        public void toggle(int position) {
            // remove returns false when the position was not chosen, and only then is it added, so
            // one call flips the state.
            if (!chosen.remove(position)) {
                chosen.add(position);
            }
            // Rebinding that row lets convert recolour it.
            notifyItemChanged(position);
        }

        /** The chosen lines in lyric order. */
        public List<String> chosenLines() {
            List<String> lines = new ArrayList<>();
            for (int position : chosen) {
                lines.add(getItem(position));
            }
            return lines;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, String line) {
            TextView text = holder.getView(R.id.poster_line);
            text.setText(line);
            // A chosen row is shown selected and in white, and the others use the dimmer colour.
            boolean isChosen = chosen.contains(holder.getLayoutPosition());
            text.setSelected(isChosen);
            text.setTextColor(isChosen ? Color.WHITE : 0x99FFFFFF);
        }
    }

    /** The text styles, each shown as a sample. */
    public static class StyleAdapter extends BaseQuickAdapter<LayoutStyle, BaseViewHolder> {
        public StyleAdapter(List<LayoutStyle> styles) {
            super(R.layout.poster_style_item, styles);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, LayoutStyle style) {
            TextView sample = holder.getView(R.id.poster_style);
            // Samples show colour and alignment only; their size comes from the item layout.
            sample.setTextColor(style.color);
            sample.setGravity(style.gravity);
        }
    }
}
