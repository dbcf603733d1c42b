/*
 * Inflates the search layout or wraps an inflated one, then looks up eighteen required views in a
 * fixed order and builds the binding only if every one is found. Both inflate overloads end in
 * bind, so any absent view fails at inflation. The binding keeps only the root; the lookups serve
 * as a presence check on the layout.
 */
package com.sydetra.music;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.free.music.player.musicfm.jp.music.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sydetra.ll.mad.BannerView;
import com.sydetra.ll.ui.uiview.PlayerView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds R.layout.activity_search: the search screen of SousuoActivity.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Only rootView is kept; the other views are checked in bind but not stored.
   */
  public ActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull View statusBar,
      @NonNull ImageView back,
      @NonNull EditText input,
      @NonNull ImageView clearInput,
      @NonNull TextView searchButton,
      @NonNull LinearLayout tagsPanel,
      @NonNull TextView clearHistory,
      @NonNull TagFlowLayout historyFlow,
      @NonNull TagFlowLayout hotFlow,
      @NonNull SmartRefreshLayout musicRefresh,
      @NonNull RecyclerView musicList,
      @NonNull ConstraintLayout pagerGroup,
      @NonNull CommonTabLayout tabLayout,
      @NonNull ViewPager pager,
      @NonNull RecyclerView suggestList,
      @NonNull BannerView banner,
      @NonNull BannerView extraBanner,
      @NonNull PlayerView playerView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the inflater cannot build layout params for the root, so its layout_ attributes
    // are not applied here.
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null or addView throws.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root rather than parent, which is
    // what bind casts; attaching is done below.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view that is missing.
   */
  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // After a break, id holds the id of the view that was not found.
    int id;
    missingId: {
      // The same R.id.view_bar_status the main binding checks; any View type is accepted.
      id = R.id.view_bar_status;
      View statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.ee;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.j2;
      EditText input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = R.id.ns;
      ImageView clearInput = rootView.findViewById(id);
      if (clearInput == null) {
        break missingId;
      }

      id = R.id.p3;
      TextView searchButton = rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.z5;
      LinearLayout tagsPanel = rootView.findViewById(id);
      if (tagsPanel == null) {
        break missingId;
      }

      id = R.id.aac;
      TextView clearHistory = rootView.findViewById(id);
      if (clearHistory == null) {
        break missingId;
      }

      // First of two TagFlowLayout lookups in a row; if both are missing, only R.id.lh is
      // reported.
      id = R.id.lh;
      TagFlowLayout historyFlow = rootView.findViewById(id);
      if (historyFlow == null) {
        break missingId;
      }

      id = R.id.li;
      TagFlowLayout hotFlow = rootView.findViewById(id);
      if (hotFlow == null) {
        break missingId;
      }

      // R.id.a0p here, not the R.id.a0r the other bindings use for their SmartRefreshLayout.
      id = R.id.a0p;
      SmartRefreshLayout musicRefresh = rootView.findViewById(id);
      if (musicRefresh == null) {
        break missingId;
      }

      id = R.id.zd;
      RecyclerView musicList = rootView.findViewById(id);
      if (musicList == null) {
        break missingId;
      }

      id = R.id.gc;
      ConstraintLayout pagerGroup = rootView.findViewById(id);
      if (pagerGroup == null) {
        break missingId;
      }

      // R.id.a1u is read as a CommonTabLayout here, while the genres binding reads it as a
      // SlidingTabLayout; the assignment throws ClassCastException if the widget in this layout is
      // of another type.
      id = R.id.a1u;
      CommonTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.ac3;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      // A second RecyclerView, separate from the one under R.id.zd.
      id = R.id.zi;
      RecyclerView suggestList = rootView.findViewById(id);
      if (suggestList == null) {
        break missingId;
      }

      id = R.id.en;
      BannerView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.eo;
      BannerView extraBanner = rootView.findViewById(id);
      if (extraBanner == null) {
        break missingId;
      }

      id = R.id.wz;
      PlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; the cast needs the root to be a
      // LinearLayout.
      return new ActivitySearchBinding((LinearLayout) rootView, statusBar, back, input, clearInput, searchButton, tagsPanel, clearHistory, historyFlow, hotFlow, musicRefresh, musicList, pagerGroup, tabLayout, pager, suggestList, banner, extraBanner, playerView);
    }
    // E.g. if every id through R.id.ac3 resolves and R.id.zi does not, id is R.id.zi and
    // getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
