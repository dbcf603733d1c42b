/*
 * Shows eight timer options, one of them chosen through a popup, and remembers the last choice
 * between visits. A tap reaches clickView, which resets every option icon, sends the service a
 * second count and stores the option's index. initData reads that index back to mark the same row
 * again. The custom row instead opens a TimePopup whose callback hands a minute count to setTimer.
 * onSeekTo mirrors each position the base player reports into the mTime label.
 */
package com.sydetra.ll.ui.activity;

import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.music.player.musicfm.jp.music.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.sydetra.music.ActivityOffBinding;
import com.sydetra.music.BasePlayerActivity;
import com.sydetra.music.DurationUtils;
import com.sydetra.music.SpUtils;
import com.sydetra.ll.ui.popup.TimePopup;

/**
 * Screen for choosing a playback timer. Each choice passes seconds to
 * musicService.setSeekPosition and saves its index under "TIMEING_TYPE", so the same option is
 * marked when the screen opens again.
 */
public class OffActivity extends BasePlayerActivity {

    /**
     * Row icons, one per option: the chosen row gets drawable re and every other row gets rf, both
     * in initData and in clickView.
     */
    @BindView(R.id.nc)
    public ImageView mIv5;

    @BindView(R.id.n8)
    public ImageView mIv10;

    @BindView(R.id.n9)
    public ImageView mIv15;

    @BindView(R.id.na)
    public ImageView mIv30;

    /**
     * Shows the formatted position from onSeekTo; it is hidden when that position is zero or
     * negative.
     */
    @BindView(R.id.abc)
    public TextView mTime;

    @BindView(R.id.oo)
    public ImageView mIvOff;

    @BindView(R.id.nb)
    public ImageView mIv45;

    @BindView(R.id.nd)
    public ImageView mIv60;

    @BindView(R.id.ny)
    public ImageView mIvCustom;

    /**
     * Built on the first tap of the custom row and reused after that, so only one popup instance
     * exists per activity.
     */
    public TimePopup timePopup;
    @Override
    public void syncPlaybackState() {
        super.syncPlaybackState();
    }

    @Override
    public void initData() {
        super.initData();
        // The default of 0 makes a first visit mark the off row; an index outside 0 to 7 matches
        // no case and leaves every icon as the layout set it.
        switch (SpUtils.getInt(this, "TIMEING_TYPE", 0)) {
            case 0:
                mIvOff.setImageResource(R.drawable.re);
                break;
            case 1:
                mIv5.setImageResource(R.drawable.re);
                break;
            case 2:
                mIv10.setImageResource(R.drawable.re);
                break;
            case 3:
                mIv15.setImageResource(R.drawable.re);
                break;
            case 4:
                mIv30.setImageResource(R.drawable.re);
                break;
            case 5:
                mIv45.setImageResource(R.drawable.re);
                break;
            case 6:
                mIv60.setImageResource(R.drawable.re);
                break;
            case 7:
                mIvCustom.setImageResource(R.drawable.re);
                break;
        }
    }

    @Override
    public View createContentView() {

        // The binding object is not kept, because the @BindView fields are filled by
        // OffActivity_ViewBinding from this same view tree.
        return ActivityOffBinding.inflate(getLayoutInflater()).getRoot();
    }

    /**
     * This screen needs no presenter, no extra view setup and no ads, so these hooks stay empty.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initAds() {
    }

    @Override
    public void onSeekTo(long position) {
        super.onSeekTo(position);
        // mTime is set to null when the bindings are cleared, so a position that arrives after
        // that is ignored.
        if (mTime != null) {
            if (position > 0) {
                mTime.setText(DurationUtils.formatDuration(position));
                mTime.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the label's space in the layout, so the rows
                // around it do not shift.
                mTime.setVisibility(View.INVISIBLE);
            }
        }
    }

    @OnClick({R.id.ll, R.id.l8, R.id.l4, R.id.l5, R.id.l6, R.id.l7, R.id.l9, R.id.ld})
    public void clickView(View view) {
        // Every icon is reset first, so at most one row shows re once the switch runs; for the
        // custom row none does until setTimer is called.
        mIvOff.setImageResource(R.drawable.rf);
        mIv5.setImageResource(R.drawable.rf);
        mIv10.setImageResource(R.drawable.rf);
        mIv15.setImageResource(R.drawable.rf);
        mIv30.setImageResource(R.drawable.rf);
        mIv45.setImageResource(R.drawable.rf);
        mIv60.setImageResource(R.drawable.rf);
        mIvCustom.setImageResource(R.drawable.rf);
        switch (view.getId()) {
            case R.id.ll:
                try {
                    // The off row sends -1 instead of a second count, unlike every other row.
                    musicService.setSeekPosition(-1);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // This runs even when the service call threw, so the marked row and the saved
                // index change whatever the service did.
                mIvOff.setImageResource(R.drawable.re);
                SpUtils.putInt(this, "TIMEING_TYPE", 0);
                break;
            case R.id.l4:
                try {
                    musicService.setSeekPosition(10 * 60);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                mIv10.setImageResource(R.drawable.re);
                SpUtils.putInt(this, "TIMEING_TYPE", 2);
                break;
            case R.id.l5:
                try {
                    musicService.setSeekPosition(15 * 60);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                mIv15.setImageResource(R.drawable.re);
                SpUtils.putInt(this, "TIMEING_TYPE", 3);
                break;
            case R.id.l6:
                try {
                    musicService.setSeekPosition(30 * 60);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                mIv30.setImageResource(R.drawable.re);
                SpUtils.putInt(this, "TIMEING_TYPE", 4);
                break;
            case R.id.l7:
                try {
                    musicService.setSeekPosition(45 * 60);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                mIv45.setImageResource(R.drawable.re);
                SpUtils.putInt(this, "TIMEING_TYPE", 5);
                break;
            // The ids do not follow the option order: l8 is the 5-minute row and maps to index 1,
            // for example 5 * 60 = 300 seconds.
            case R.id.l8:
                try {
                    musicService.setSeekPosition(5 * 60);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                mIv5.setImageResource(R.drawable.re);
                SpUtils.putInt(this, "TIMEING_TYPE", 1);
                break;
            case R.id.l9:
                try {
                    musicService.setSeekPosition(60 * 60);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                mIv60.setImageResource(R.drawable.re);
                SpUtils.putInt(this, "TIMEING_TYPE", 6);
                break;
            case R.id.ld:

                if (this.timePopup == null) this.timePopup = new TimePopup(this);
                // The callback is set again on each tap; it captures this activity and forwards
                // the chosen minutes to setTimer.
                this.timePopup.setCallback(minutes -> this.setTimer(minutes));
                this.timePopup.showPopup();
                break;
        }
    }

    private void setTimer(int minute) {
        // A zero minute count returns at once, so the service is not called and the saved index
        // stays as it was.
        if (minute == 0) return;
        try {
            // Minutes become seconds here, as in the preset rows: a choice of 20 sends 20 * 60 =
            // 1200.
            musicService.setSeekPosition(minute * 60);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        mIvCustom.setImageResource(R.drawable.re);
        SpUtils.putInt(this, "TIMEING_TYPE", 7);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each touch is passed to DetectTouchUtils with the tag "butterknife" before normal
        // dispatch, and the superclass result is returned unchanged.
        DetectTouchUtils.activityOnTouch("butterknife", event);
        return super.dispatchTouchEvent(event);
    }
}
