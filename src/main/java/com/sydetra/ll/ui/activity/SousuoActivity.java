/*
 * Runs a search screen in which typing in the box asks the presenter for live suggestions. A
 * confirmed keyword, whether typed, picked from a suggestion, tapped as a hot or history tag, or
 * passed in the launching intent, goes through performSearch. That method records the keyword in
 * history and starts it on both result pages of a two-page pager. The presenter answers through
 * the SearchView callbacks, which fill the suggestion list, the two tag flows and the music list.
 * The tab strip and pager keep the same selection through paired listeners. The activity registers
 * with the event bus in initViews and unregisters in onDestroy.
 */
package com.sydetra.ll.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.HistoryEntity;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sydetra.music.AccountManager;
import com.sydetra.music.ActivitySearchBinding;
import com.sydetra.music.BaseFragment;
import com.sydetra.music.BasePlayerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetra.music.EmptyHolder;
import com.sydetra.music.ErrorEvent;
import com.sydetra.music.EventBusManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.sydetra.music.FragmentListPagerAdapter;
import com.sydetra.music.ListResult;
import com.sydetra.music.LoadErrorEvent;
import com.sydetra.music.MusicAdapter;
import com.sydetra.music.MusicChangeEvent;
import com.sydetra.music.MusicPresenter;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.sydetra.music.SearchView;
import com.sydetra.music.SignTimeEvent;
import com.sydetra.music.SongItem;
import com.sydetra.music.AppInfoUtils;
import org.greenrobot.eventbus.Subscribe;
import com.sydetra.music.SuggestAdapter;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.zhy.view.flowlayout.TagAdapter;
import com.sydetra.ll.mad.BannerView;
import com.sydetra.ll.ui.fragment.YtSearchResultFragment;
import com.sydetra.ll.ui.popup.EditPopup;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen logic is split between this class and its injected MusicPresenter; the presenter's
 * results come back only through the overridden SearchView methods below.
 */
public class SousuoActivity extends BasePlayerActivity< MusicPresenter> implements SearchView {


    /**
     * The view fields below are assigned by SousuoActivity_ViewBinding from the layout ids and set
     * back to null by its unbind.
     */
    @BindView(R.id.j2)
    public EditText mEtView;
    @BindView(R.id.lh)
    public TagFlowLayout mHistoryFlow;
    @BindView(R.id.li)
    public TagFlowLayout mHotFlow;
    @BindView(R.id.zd)
    public RecyclerView mRecMusic;
    @BindView(R.id.zi)
    public RecyclerView mRvSuggest;
    @BindView(R.id.a1u)
    public CommonTabLayout mTablayout;
    @BindView(R.id.view_bar_status)
    public View mViewStatus;
    @BindView(R.id.gc)
    public ConstraintLayout mClPager;
    @BindView(R.id.a0p)
    public SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.ac3)
    public ViewPager mPager;
    @BindView(R.id.ns)
    public ImageView mIvClearInput;
    /**
     * Pager positions follow the order of this list, which matches the tab order: position 0 is
     * freeFragment and position 1 is youtubeFragment.
     */
    public ArrayList<BaseFragment> fragments;
    public SuggestAdapter suggestAdapter;
    public  YtSearchResultFragment freeFragment;
    public MusicAdapter musicAdapter;
    /**
     * Holds the list last passed to showHistory, so a history tag's position indexes the same
     * entries its flow shows; it stays null until the first showHistory call.
     */
    public List<HistoryEntity> mHistoryList;
    /**
     * Holds the list last passed to showHotSearch and is read by position on a hot tag click; it
     * stays null until that first call.
     */
    public List<String> hotList;

    public  YtSearchResultFragment youtubeFragment;
    /**
     * Page that the screen opens on and that every search jumps to; it is 0 by default and is set
     * to 1 in initViews when the free tab is disabled.
     */
    public int index =0;
    /**
     * Created on the first more-button click in the music list and reused after that.
     */
    public EditPopup editPopup;
    /**
     * Read once in initViews and used only to choose the argument for the second result fragment.
     */
    public boolean apiSearchEnabled;

    @Override
    public void initViews() {
        AppInfoUtils.fitStatusBar(this, mViewStatus);
        EventBusManager.getInstance().register(this);

        // Both adapters start with null data and stay empty until the presenter calls
        // showSearchResult or showMusicList.
        mRvSuggest.setLayoutManager(new LinearLayoutManager(this));
        suggestAdapter = new SuggestAdapter(R.layout.dk,null);
        mRvSuggest.setAdapter(suggestAdapter);




        mRecMusic.setLayoutManager(new LinearLayoutManager(this));
        musicAdapter = new MusicAdapter(R.layout.d8,null);
        mRecMusic.setAdapter(musicAdapter);

        ArrayList<CustomTabEntity> tabs = new ArrayList<>();

        // The first tab's title depends on the configured free-tab version: a version below 4,
        // such as 3, gives search_free, and 4 or above gives search_free4.
        tabs.add(new SignTimeEvent(getString(AccountManager.getInstance().getConfig().getFreeTabVersion()<4 ? R.string.search_free : R.string.search_free4)));
        tabs.add(new SignTimeEvent(getString(R.string.search_youtube)));

        mTablayout.setTabData(tabs);



        fragments = new ArrayList<BaseFragment>();



        apiSearchEnabled = AccountManager.getInstance().isApiSearchEnabled();
        freeFragment = YtSearchResultFragment.newInstance(0);
        // The second page gets argument 1 when API search is enabled and 3 otherwise, while the
        // first page always gets 0.
        youtubeFragment = YtSearchResultFragment.newInstance(apiSearchEnabled ?1: 3);


        fragments.add(freeFragment);
        fragments.add(youtubeFragment);
        mPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(),fragments));

        // A limit of 3 is larger than the two pages, so neither fragment is destroyed when the
        // user swipes between them.
        mPager.setOffscreenPageLimit(3);

        // With the free tab off, the screen opens on page 1 and every later search jumps there,
        // although the free page is still created and searched.
        if (!AccountManager.getInstance().isFreeTabEnabled()){
            index =1;
        }
        // Pager and tab strip are set to the same page before bindListeners runs, so these two
        // calls do not go through the sync listeners.
        mPager.setCurrentItem(index);
        mTablayout.setCurrentTab(index);

        bindListeners();




    }



    /**
     * Connects tab and pager sync, list clicks, editor and text-change handling, focus handling
     * and tag clicks, all delegating to the private handlers below.
     */
    public final void bindListeners() {
        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab moves the pager, and the pager's onPageSelected then finds the
                // tab already current, so the two listeners do not loop.
                mPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This guard is what stops a swipe from calling setCurrentTab and then re-entering
                // the tab listener.
                if (mTablayout.getCurrentTab()!=position) {
                    mTablayout.setCurrentTab(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        musicAdapter.setOnItemClickListener((adapter, view, position) -> {
            onMusicItemClick(adapter,view,position);

        });
        musicAdapter.setOnItemChildClickListener((adapter, view, position) -> {
              onMusicChildClick(adapter,view,position);
        });
        mEtView.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v,actionId,event));
        mEtView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE hides the clear icon but keeps its space in the layout, so the box
                // does not shift when text appears or disappears.
                if (s.length()==0){
                    mIvClearInput.setVisibility(View.INVISIBLE);
                }else{
                    mIvClearInput.setVisibility(View.VISIBLE);
                }
                // Every change asks for suggestions, including a change to an empty string. The
                // setText calls in the tag, suggestion and intent handlers also reach this line
                // before their performSearch runs presenter.cancelSearch.
                presenter.search(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtView.setOnFocusChangeListener((view,hasFocus)->{
              onSearchFocusChanged(view,hasFocus);
        });
        suggestAdapter.setOnItemClickListener((adapter, view, position) -> {
            onSuggestItemClick(adapter,view,position);
        });

        mHotFlow.setOnTagClickListener((view, position, parent) -> {

            return onHotTagClick(view,position,parent);
        });
        mHistoryFlow.setOnTagClickListener((view, position, parent) -> {


            return onHistoryTagClick(view,position,parent);
        });
    }

    /**
     * The position comes from mHistoryFlow, whose adapter was built from the same list stored in
     * mHistoryList, so the index lines up. The handler returns false in every case.
     */
    private boolean onHistoryTagClick(View view, int position, FlowLayout parent) {
        if (mHistoryList!=null){
            mEtView.setText(mHistoryList.get(position).getData());
            performSearch(mHistoryList.get(position).getData(), null);
        }
        return false;
    }

    /**
     * Same as the history handler, but indexes hotList, which showHotSearch fills from the same
     * list as mHotFlow's adapter.
     */
    private boolean onHotTagClick(View view, int position, FlowLayout parent) {
        if (hotList!=null){
            mEtView.setText(hotList.get(position));
            performSearch(hotList.get(position), null);
        }
        return false;
    }

    /**
     * Handles clicks from the five views that SousuoActivity_ViewBinding routes here; ids outside
     * these cases do nothing.
     */
    @OnClick({R.id.ee, R.id.p3, R.id.z5, R.id.ns,R.id.aac})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ee:
                onBackPressed();
                break;
            case R.id.ns:
                // Clearing the box fires the text watcher, which hides the clear icon and asks for
                // suggestions for an empty string; the keyboard is then shown again.
                mEtView.setText("");
                mEtView.requestFocus();
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(mEtView, 0);
                break;
            case R.id.aac:
                presenter.clearHistoryList();
                break;
            case R.id.p3:
                // Only this path trims the keyword, so "  abc " searches "abc" here, while the
                // editor action and a suggestion click pass the text untrimmed.
                String keyword = mEtView.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)){
                    showMessage(getString(R.string.search_hint));
                }else {
                    performSearch(keyword, null);

                }
                break;
            case R.id.z5:
                mEtView.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Shows with SHOW_FORCED, then hides with flags 0, which hides regardless of how the
                // keyboard was shown.
                imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);//显示输入法
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;
        }
    }

    @Override
    public void initAds() {

        // Ad type 1 always uses extraHelper. For type 2, Math.random()*2 lies in [0,2), so the int
        // cast gives 0 or 1, about half the time each, choosing the banner or extraHelper; any
        // other ad type loads nothing.
        if (AccountManager.getInstance().getConfig().getAdType() == 1) {
            if (extraHelper != null) {
                extraHelper.loadAd();
            }
        } else if (AccountManager.getInstance().getConfig().getAdType() == 2) {

            if ((int)(Math.random() * 2) == 0) {
                ( (BannerView) findViewById(R.id.en)).loadAd();
            } else {
                if (extraHelper != null) {
                    extraHelper.loadAd();
                }
            }
        }
    }





    /**
     * Clearing focus first makes onSearchFocusChanged hide the keyboard; then the suggestions are
     * hidden, any pending suggestion request is cancelled and the keyword is recorded in history.
     * Both fragments then search, the pager jumps to index without animation, and the results
     * container is shown.
     */
    public final void performSearch(String keyword, String source) {
        mEtView.clearFocus();
        mRvSuggest.setVisibility(View.INVISIBLE);
        presenter.cancelSearch();
        presenter.searchHistory(keyword);

        freeFragment.startSearch(keyword);
        youtubeFragment.startSearch(keyword);
        mPager.setCurrentItem(index,false);
        mClPager.setVisibility(View.VISIBLE);

    }


    @Override
    public void showSongLists(List<SongListEntity> songListEntityList) {

    }

    @Override
    public void showSearchResult(List<ListResult<SongItem>> sections) {
        // The suggestions are the names of the hits, section after section.
        List<String> res = new ArrayList<>();
        // A null result, or sections that all have null or empty items, gives an empty list, which
        // hides the suggestion view. For example, sections holding 2 and 3 songs give 5 names in
        // that order.
        if (sections != null) {
            for (ListResult<SongItem> section : sections) {
                if (section.getItems() == null) continue;
                for (SongItem item : section.getItems()) {
                    res.add(item.getName());
                }
            }
        }
        suggestAdapter.setNewData(res);
        if (res.size()>0){
            mRvSuggest.setVisibility(View.VISIBLE);
        }else{
            mRvSuggest.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void showHistory(List<HistoryEntity> historyEntityList) {
        // The list is stored before the adapter is replaced, so a tag click after this always
        // indexes the list now on screen.
        mHistoryList =historyEntityList;
        mHistoryFlow.setAdapter(new TagAdapter<HistoryEntity>(historyEntityList) {
            @Override
            public View getView(FlowLayout parent, int position, HistoryEntity historyEntity) {
                TextView textView = (TextView) LayoutInflater.from(SousuoActivity.this).inflate(R.layout.d0, parent, false);
                textView.setText(historyEntity.getData());
                return textView;
            }
        });
    }

    /**
     * res must not be null because size() is called on it; the empty layout is attached only when
     * the list has no items.
     */
    @Override
    public void showMusicList(List<MusicEntity> res) {
        musicAdapter.setNewData(res);
        if (res.size()==0){
            musicAdapter.setEmptyView(R.layout.c4);
        }
        mClPager.setVisibility(View.VISIBLE);
        mSmartRefresh.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHotSearch(List<String> res) {
        hotList = res;
        mHotFlow.setAdapter(new TagAdapter<String>(res) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView textView = (TextView) LayoutInflater.from(SousuoActivity.this).inflate(R.layout.d0, parent, false);
                textView.setText(s);
                return textView;
            }
        });
    }

    @Override
    public void initPresenter() {
        // appComponent is built by BasePlayerActivity.initCallbacks, which runs before this hook.
        appComponent.inject(this);
    }

    /**
     * Plays the adapter's whole current list starting at the tapped row.
     */
    private void onMusicItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

        playList(musicAdapter.getData(), position);


    }
    private void onSuggestItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

        // setText fires the text watcher, and the keyword is read back from the box, so an empty
        // suggestion shows the hint instead of searching.
        mEtView.setText(suggestAdapter.getItem(position));

        String keyword = mEtView.getText().toString();
        if (TextUtils.isEmpty(keyword)){
            showMessage(getString(R.string.search_hint));
        }else {
            performSearch(keyword, null);

        }
    }
    private void onMusicChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

        // Only a tap on the child with id o5 opens the popup; taps on other children are ignored.
        if (view.getId()==R.id.o5){
            if (editPopup ==null){
                editPopup = new EditPopup(this);
            }
            editPopup.showMusic(musicAdapter.getItem(position), 0, null);



        }

    }

    /**
     * Returns true only after a search action with non-empty text has started a search. Empty text
     * shows the hint and returns false, as does any other action.
     */
    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (mEtView.getText()==null){
                return false;
            }
            String keyword = mEtView.getText().toString();
            if (TextUtils.isEmpty(keyword)){
                showMessage(getString(R.string.search_hint));
                return false;
            }
            performSearch(keyword, null);

            handled = true;
        }
        return handled;
    }

    @Override
    public void updatePlayButton(boolean isPlaying) {
        // The extra helper is shown only while playing, and every call with isPlaying true
        // triggers another loadAd.
        if (extraHelper != null) {
            extraHelper.setVisibility(isPlaying?View.VISIBLE:View.INVISIBLE);
        }
        if (isPlaying && extraHelper != null){
            extraHelper.loadAd();
        }
    }
    @Override
    public void onPlayUrlResult(ErrorEvent errorEvent) {

    }

    @Override
    public void onTrackResult(LoadErrorEvent loadingEvent) {

    }

    @Override
    public View createContentView() {
        return ActivitySearchBinding.inflate(getLayoutInflater()).getRoot();
    }

    @Override
    public void onDestroy() {
        // The adapter is released and the event bus subscription removed before super.onDestroy
        // runs.
        if (musicAdapter!=null){
            musicAdapter.release();
        }
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Each EmptyHolder event on the bus reloads the history list, which comes back through
     * showHistory.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(EmptyHolder event){
        this.presenter.loadHistoryList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(MusicChangeEvent event){

        // Marks the row matching the event's id with the event's playing state.
        musicAdapter.setPlayingMusic(event.getId(), event.isPlaying());


    }


    @Override
    public void onNewIntent(Intent intent) {
        Logger.d("ButterKnife|SafeDK: Execution> Lcom/sydetra/ll/ui/activity/SousuoActivity;->onNewIntent(Landroid/content/Intent;)V");
        // Logs a fixed message, then delegates the whole intent handling to handleNewIntent.
        handleNewIntent(intent);
    }
    public void handleNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this intent instead of the one that created
        // the activity. The same "INTENT_KEY" extra is read here and in handleIntentKeyword.
        setIntent(intent);
        String keyword = intent.getStringExtra("INTENT_KEY");
        if (!TextUtils.isEmpty(keyword)) {
            this.mEtView.setText(keyword);
            performSearch(keyword, null);
        }
    }
    @Override
    public void initData() {
        // Hot searches and history are requested before the intent keyword is handled;
        // performSearch depends on the fragments and index that initViews creates.
        super.initData();
        presenter.loadHotSearch();
        presenter.loadHistoryList();
        handleIntentKeyword();
    }

    public void handleIntentKeyword() {
        String keyword = getIntent().getStringExtra("INTENT_KEY");
        if (!TextUtils.isEmpty(keyword)) {
            this.mEtView.setText(keyword);
            performSearch(keyword, null);
        } else {
            //显示键盘
            mEtView.postDelayed(this::showKeyboard, 100L);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.activityOnTouch("butterknife", ev);
        return super.dispatchTouchEvent(ev);
    }

    private void showKeyboard() {


        // Any exception while focusing or showing the keyboard is swallowed, which leaves the
        // keyboard hidden and the screen still usable.
        try {

            mEtView.setFocusable(true);
            mEtView.setFocusableInTouchMode(true);
            mEtView.requestFocus();

            // Also asks the window to keep the soft input visible, on top of the direct
            // showSoftInput request.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            //显示输入法
            imm.showSoftInput(mEtView, 0);
        } catch (Exception unused) {
        }
    }

    @Override
    public void onStop() {


        // The keyboard is hidden for the box's window as the activity stops; failures are ignored,
        // and super.onStop runs afterwards in every case.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_FORCED);//显示输入法
            imm.hideSoftInputFromWindow(mEtView.getWindowToken(), 0);
        } catch (Exception unused) {
        }
        super.onStop();
    }

    /**
     * Losing focus, as in performSearch, hides the keyboard. Gaining focus asks for suggestions
     * for the current text again, so going back to the box after a search brings them back.
     */
    private void onSearchFocusChanged(View view, boolean hasFocus) {

        if (!hasFocus) {
            try {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_FORCED);//显示输入法
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } catch (Exception unused) {
            }
        } else {
            //处理搜索聚焦事件
            if (presenter!=null && mEtView.getText()!=null) {
                presenter.search(mEtView.getText().toString());
            }
        }
    }
}
