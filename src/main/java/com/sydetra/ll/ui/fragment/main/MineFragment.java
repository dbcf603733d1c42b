package com.sydetra.ll.ui.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.music.player.musicfm.jp.music.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.sydetra.music.AccountManager;
import com.sydetra.music.AppInfoUtils;
import com.sydetra.music.BaseFragment;
import com.sydetra.music.CachePresenter;
import com.sydetra.music.DurationUtils;
import com.sydetra.music.EventBusManager;
import com.sydetra.music.FragmentMineBinding;
import com.sydetra.music.MarketUtils;
import com.sydetra.music.MineView;
import com.sydetra.music.BasePlayerActivity;
import com.sydetra.music.SignTimeEvent;
import com.sydetra.music.SpUtils;
import org.greenrobot.eventbus.Subscribe;
import com.sydetra.ll.ui.activity.FankuiActivity;
import com.sydetra.ll.ui.activity.OffActivity;
import com.sydetra.ll.ui.activity.UrlWebActivity;

import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment<CachePresenter> implements MineView {
    @BindView(R.id.gj) public TextView mOffTime;
    @BindView(R.id.g3) public TextView mCacheSize;
    @BindView(R.id.mine_lock) public SwitchButton mSwitchLock;
    @BindView(R.id.mine_version) public TextView mVersion;//版本号

    /**
     * Stores pageType under "type" in the arguments, where onCreate looks for it.
     */
    public static MineFragment newInstance(int pageType) {
        MineFragment fragment = new MineFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick({R.id.g3,
            R.id.gj,
            R.id.lp,
            R.id.lq,
            R.id.ln,
            R.id.ls,
            R.id.lb,
            R.id.gl,
            R.id.lf
    })
    public void clickView(View view) {
        // Nine ids share this handler, which dispatches on the clicked view's id.
        switch (view.getId()) {

            case R.id.g3:
                presenter.clearCache();
                break;
            case R.id.gj:
                startActivityFromFragment(this, new Intent(requireContext(), OffActivity.class));
                break;
            case R.id.lp:
                // Opens the store page for this app's own package name.
                MarketUtils.openMarket(AccountManager.getInstance(), requireActivity().getPackageName());
                break;

            case R.id.lq:
                ((BasePlayerActivity) requireActivity()).shareText(null);
                break;

            case R.id.ln:
                startActivityFromFragment(this, new Intent(requireContext(), UrlWebActivity.class)
                        .putExtra("INTENT_KEY", getString(R.string.mine_policy))
                        .putExtra("INTENT_KEY2", "http://publisher.example")
                );
                break;
            case R.id.ls:
                //条款说明
                startActivityFromFragment(this, new Intent(requireContext(), UrlWebActivity.class)
                        .putExtra("INTENT_KEY", getString(R.string.mine_terms))
                        .putExtra("INTENT_KEY2", "http://publisher.example/terms.html")
                );
                break;
            case R.id.lb:
                //版权
                startActivityFromFragment(this, new Intent(requireContext(), UrlWebActivity.class)
                        .putExtra("INTENT_KEY", getString(R.string.mine_banquan))
                        .putExtra("INTENT_KEY2", "http://publisher.example/copyright.html")
                );
                break;
            case R.id.gl:
                //检查更新
                if (AccountManager.getInstance().getAppConfig().getLatestVersionCode() > AppInfoUtils.getVersionCode(requireActivity())) {
                    MarketUtils.openMarket(AccountManager.getInstance(), requireActivity().getPackageName());
                } else {
                    showMessage(getString(R.string.latest_version));
                }
                break;
            case R.id.lf:
                startActivityFromFragment(this, new Intent(requireContext(), FankuiActivity.class));
                break;
            default:
                break;
        }

    }


    @Override
    public void showCacheSize(String cacheSize) {
        mCacheSize.setText(cacheSize);
    }

    /**
     * 初始化数据
     */
    @Override
    public void refreshData() {
        // Prefixes "V" to the version name, so a name of 1.2.0 shows as V1.2.0.
        mVersion.setText("V" + AppInfoUtils.getVersionName(requireActivity()));
        // Reads false when the key was never written.
        mSwitchLock.setChecked(SpUtils.getBoolean(AccountManager.getInstance(), "LOCK_SCREEN", false));
        // The result arrives through showCacheSize.
        presenter.loadCacheSize();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return FragmentMineBinding.inflate(inflater, container, false).getRoot();
    }

    @Override
    public void initViews(View view) {
        // Registers on the event bus. onDestroyView unregisters after super.
        EventBusManager.getDefault().register(this);
        setListeners();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.getInt("type");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusManager.getDefault().unregister(this);
    }


    public final void setListeners() {
        // Each toggle is written at once under LOCK_SCREEN, the key that refreshData reads back.
        mSwitchLock.setOnCheckedChangeListener((view, isChecked) ->
                SpUtils.putBoolean(AccountManager.getInstance(), "LOCK_SCREEN", isChecked));
    }

    @Override
    public void initPresenter() {
        fragmentComponent.injectMineFragmentEntry(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Starts the activity after reporting the intent to SafeDK brand safety.
     */
    public static void startActivityFromFragment(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns after the log line. Otherwise the intent is reported through
        // detectAdClick and then started from the fragment.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        fragment.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSignTime(SignTimeEvent signTimeEvent) {

    }

    public void showOffTime(long offtime){
        // With no bound label the call does nothing.
        if(mOffTime!=null){
            // Times above zero are formatted and shown. Zero or negative times hide the label with
            // INVISIBLE, which keeps its layout space.
            if(offtime>0){
                mOffTime.setText(DurationUtils.formatDuration(offtime));
                mOffTime.setVisibility(View.VISIBLE);
            }else {
                mOffTime.setVisibility(View.INVISIBLE);
            }

        }
    }
}
