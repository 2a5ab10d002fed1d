/*
 * Gives typed access to the views of the dashboard layout and builds that access in one pass.
 * inflate turns R.layout.fragment_sixteen_dashboard into a view tree, can attach it to a parent,
 * and hands the root to bind. bind looks up each required child by ID below that root and, only
 * when every lookup succeeds, passes them all to the constructor, which stores them in final
 * fields. Callers then use getRoot as the screen's view and reach children through the fields
 * instead of repeated findViewById calls. A missing child stops binding with an exception that
 * names the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.HorizontalGridView;

import com.brstore.purple16.R;
import com.libsdk.utils.SkyRoundCornerLayout;
import com.ixsalin.iptv.android.views.MarqueeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each field is final and assigned exactly once in the constructor, so a binding stays tied to the
 * single view tree it was built from; a fresh tree needs a new inflate or bind call.
 */
public final class FragmentSixteenDashboardBinding implements ViewBinding {
  /**
   * Top of the bound tree; bind casts the view it is given to ConstraintLayout before storing it
   * here, and getRoot hands back this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * First view that bind looks up, so a layout without R.id.app_logo fails before any other lookup
   * runs.
   */
  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final ConstraintLayout clBottomLayout;

  @NonNull
  public final ConstraintLayout clNavigation;

  @NonNull
  public final ConstraintLayout clVod;

  @NonNull
  public final FrameLayout flMenulayout;

  @NonNull
  public final ImageView ivAppList;

  @NonNull
  public final ImageView ivBackgroundmanager;

  @NonNull
  public final ImageView ivLockAppList;

  @NonNull
  public final ImageView ivLogout;

  @NonNull
  public final ImageView ivRadio;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivReminderList;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSwitchAccount;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final LinearLayout llCatchUp;

  @NonNull
  public final LinearLayout llEpg;

  @NonNull
  public final LinearLayout llFavourite;

  @NonNull
  public final LinearLayout llLivetv;

  @NonNull
  public final LinearLayout llMovies;

  @NonNull
  public final LinearLayout llMultiScreen;

  @NonNull
  public final LinearLayout llRecent;

  @NonNull
  public final LinearLayout llRecording;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * Bound from R.id.ll_series, while llSeries2 is bound from R.id.llSeries, so these two fields
   * refer to two different IDs and two different views.
   */
  @NonNull
  public final LinearLayout llSeries;

  /**
   * Comes from R.id.llSeries, not R.id.ll_series; renaming either ID in the layout must be matched
   * in bind so the two fields keep pointing at separate views.
   */
  @NonNull
  public final LinearLayout llSeries2;

  @NonNull
  public final LinearLayout llSettings;

  /**
   * Separate from rlTickerinfo: this one is a LinearLayout found by R.id.ll_tickerinfo, the other
   * a RelativeLayout found by R.id.rl_tickerinfo, and both must exist.
   */
  @NonNull
  public final LinearLayout llTickerinfo;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llUpgradeToPremium;

  @NonNull
  public final LinearLayout llVpn;

  @NonNull
  public final LinearLayout llvod;

  /**
   * Looked up by R.id.progressLoadingSeries, separately from progressLoadingVodSeries below; each
   * is required, so the layout must contain both.
   */
  @NonNull
  public final ProgressBar progressLoadingSeries;

  @NonNull
  public final ProgressBar progressLoadingVodSeries;

  /**
   * One of three HorizontalGridView fields, with seriesHG and vodserieshg; each is found by its
   * own ID, so they are distinct views even though they share a type.
   */
  @NonNull
  public final HorizontalGridView recyclerConnections;

  @NonNull
  public final RelativeLayout rlTickerinfo;

  @NonNull
  public final HorizontalGridView seriesHG;

  /**
   * Typed as SkyRoundCornerLayout from com.libsdk.utils; the view at R.id.skyRoundCorner must be
   * that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SkyRoundCornerLayout skyRoundCorner;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvExpireDate;

  /**
   * Typed ImageView: bind stores the result of the R.id.txtFav lookup in an ImageView variable, so
   * the view there must be an ImageView or subclass.
   */
  @NonNull
  public final ImageView txtFav;

  @NonNull
  public final TextView txtImdb;

  @NonNull
  public final TextView txtLableCatchup;

  @NonNull
  public final TextView txtLableEpg;

  @NonNull
  public final TextView txtLableFav;

  @NonNull
  public final TextView txtLableHis;

  @NonNull
  public final TextView txtLableLivetv;

  @NonNull
  public final TextView txtLableMultiscreen;

  @NonNull
  public final TextView txtLableRecording;

  @NonNull
  public final TextView txtLableSearch;

  @NonNull
  public final TextView txtLableSeries;

  @NonNull
  public final TextView txtLableSetting;

  @NonNull
  public final TextView txtLableVod;

  @NonNull
  public final TextView txtLableVpn;

  @NonNull
  public final TextView txtName;

  /**
   * Also typed ImageView, like txtFav and txtTrailer, so the view at R.id.txtPlay must be an
   * ImageView or the cast during binding fails.
   */
  @NonNull
  public final ImageView txtPlay;

  @NonNull
  public final TextView txtRating;

  @NonNull
  public final TextView txtRecentlyMovies;

  @NonNull
  public final TextView txtRecentlySeries;

  @NonNull
  public final TextView txtSeriesNoData;

  @NonNull
  public final TextView txtTickertitle;

  /**
   * Same type rule as txtPlay: the view at R.id.txtTrailer must be an ImageView or subclass.
   */
  @NonNull
  public final ImageView txtTrailer;

  @NonNull
  public final TextView txtVodNoData;

  /**
   * Typed as the project's MarqueeView; the view at R.id.txttickertext must be that class or a
   * subclass for the cast in bind to succeed.
   */
  @NonNull
  public final MarqueeView txttickertext;

  @NonNull
  public final HorizontalGridView vodserieshg;

  public FragmentSixteenDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appLogo, @NonNull ConstraintLayout clBottomLayout,
      @NonNull ConstraintLayout clNavigation, @NonNull ConstraintLayout clVod,
      @NonNull FrameLayout flMenulayout, @NonNull ImageView ivAppList,
      @NonNull ImageView ivBackgroundmanager, @NonNull ImageView ivLockAppList,
      @NonNull ImageView ivLogout, @NonNull ImageView ivRadio, @NonNull ImageView ivRefresh,
      @NonNull ImageView ivReminderList, @NonNull ImageView ivSearch, @NonNull ImageView ivSetting,
      @NonNull ImageView ivSwitchAccount, @NonNull ImageView ivWifi, @NonNull LinearLayout llCatchUp,
      @NonNull LinearLayout llEpg, @NonNull LinearLayout llFavourite,
      @NonNull LinearLayout llLivetv, @NonNull LinearLayout llMovies,
      @NonNull LinearLayout llMultiScreen, @NonNull LinearLayout llRecent,
      @NonNull LinearLayout llRecording, @NonNull LinearLayout llSearch,
      @NonNull LinearLayout llSeries, @NonNull LinearLayout llSeries2,
      @NonNull LinearLayout llSettings, @NonNull LinearLayout llTickerinfo,
      @NonNull LinearLayout llTime, @NonNull LinearLayout llUpgradeToPremium,
      @NonNull LinearLayout llVpn, @NonNull LinearLayout llvod,
      @NonNull ProgressBar progressLoadingSeries, @NonNull ProgressBar progressLoadingVodSeries,
      @NonNull HorizontalGridView recyclerConnections, @NonNull RelativeLayout rlTickerinfo,
      @NonNull HorizontalGridView seriesHG, @NonNull SkyRoundCornerLayout skyRoundCorner,
      @NonNull TextView tvAccountName, @NonNull TextView tvExpireDate, @NonNull ImageView txtFav,
      @NonNull TextView txtImdb, @NonNull TextView txtLableCatchup, @NonNull TextView txtLableEpg,
      @NonNull TextView txtLableFav, @NonNull TextView txtLableHis, @NonNull TextView txtLableLivetv,
      @NonNull TextView txtLableMultiscreen, @NonNull TextView txtLableRecording,
      @NonNull TextView txtLableSearch, @NonNull TextView txtLableSeries,
      @NonNull TextView txtLableSetting, @NonNull TextView txtLableVod,
      @NonNull TextView txtLableVpn, @NonNull TextView txtName, @NonNull ImageView txtPlay,
      @NonNull TextView txtRating, @NonNull TextView txtRecentlyMovies,
      @NonNull TextView txtRecentlySeries, @NonNull TextView txtSeriesNoData,
      @NonNull TextView txtTickertitle, @NonNull ImageView txtTrailer,
      @NonNull TextView txtVodNoData, @NonNull MarqueeView txttickertext,
      @NonNull HorizontalGridView vodserieshg) {
    // The assignments follow the parameter list one to one. Adding a view means adding a field, a
    // parameter, an assignment here, and a lookup plus an argument in bind, all in matching order.
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.clBottomLayout = clBottomLayout;
    this.clNavigation = clNavigation;
    this.clVod = clVod;
    this.flMenulayout = flMenulayout;
    this.ivAppList = ivAppList;
    this.ivBackgroundmanager = ivBackgroundmanager;
    this.ivLockAppList = ivLockAppList;
    this.ivLogout = ivLogout;
    this.ivRadio = ivRadio;
    this.ivRefresh = ivRefresh;
    this.ivReminderList = ivReminderList;
    this.ivSearch = ivSearch;
    this.ivSetting = ivSetting;
    this.ivSwitchAccount = ivSwitchAccount;
    this.ivWifi = ivWifi;
    this.llCatchUp = llCatchUp;
    this.llEpg = llEpg;
    this.llFavourite = llFavourite;
    this.llLivetv = llLivetv;
    this.llMovies = llMovies;
    this.llMultiScreen = llMultiScreen;
    this.llRecent = llRecent;
    this.llRecording = llRecording;
    this.llSearch = llSearch;
    this.llSeries = llSeries;
    this.llSeries2 = llSeries2;
    this.llSettings = llSettings;
    this.llTickerinfo = llTickerinfo;
    this.llTime = llTime;
    this.llUpgradeToPremium = llUpgradeToPremium;
    this.llVpn = llVpn;
    this.llvod = llvod;
    this.progressLoadingSeries = progressLoadingSeries;
    this.progressLoadingVodSeries = progressLoadingVodSeries;
    this.recyclerConnections = recyclerConnections;
    this.rlTickerinfo = rlTickerinfo;
    this.seriesHG = seriesHG;
    this.skyRoundCorner = skyRoundCorner;
    this.tvAccountName = tvAccountName;
    this.tvExpireDate = tvExpireDate;
    this.txtFav = txtFav;
    this.txtImdb = txtImdb;
    this.txtLableCatchup = txtLableCatchup;
    this.txtLableEpg = txtLableEpg;
    this.txtLableFav = txtLableFav;
    this.txtLableHis = txtLableHis;
    this.txtLableLivetv = txtLableLivetv;
    this.txtLableMultiscreen = txtLableMultiscreen;
    this.txtLableRecording = txtLableRecording;
    this.txtLableSearch = txtLableSearch;
    this.txtLableSeries = txtLableSeries;
    this.txtLableSetting = txtLableSetting;
    this.txtLableVod = txtLableVod;
    this.txtLableVpn = txtLableVpn;
    this.txtName = txtName;
    this.txtPlay = txtPlay;
    this.txtRating = txtRating;
    this.txtRecentlyMovies = txtRecentlyMovies;
    this.txtRecentlySeries = txtRecentlySeries;
    this.txtSeriesNoData = txtSeriesNoData;
    this.txtTickertitle = txtTickertitle;
    this.txtTrailer = txtTrailer;
    this.txtVodNoData = txtVodNoData;
    this.txttickertext = txttickertext;
    this.vodserieshg = vodserieshg;
  }

  /**
   * Meets the ViewBinding contract by returning the stored root instead of doing a new lookup; the
   * ConstraintLayout return type spares callers a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no container: it passes a null parent and false, so the root's
   * layout params are not resolved against any parent and nothing is attached.
   */
  @NonNull
  public static FragmentSixteenDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * new root.
   */
  @NonNull
  public static FragmentSixteenDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. Passing parent
    // still lets LayoutInflater build the root's layout params. Attaching is done separately
    // below, so root stays the layout's own root rather than the parent, which LayoutInflater
    // returns when it attaches itself.
    View root = inflater.inflate(R.layout.fragment_sixteen_dashboard, parent, false);
    // Attaching is done by hand here so the same root object goes both into the parent and to
    // bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required child is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Works on any root view, including one inflated elsewhere, as long as it is a ConstraintLayout
   * that contains every listed ID somewhere below it. Lookups run in a fixed order and stop at the
   * first failure, so each call reports only one missing ID.
   */
  @NonNull
  public static FragmentSixteenDashboardBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The labeled block is a shared exit for every failure: each null check breaks out to the
    // error code after the block, while success returns from inside it, so the code after the
    // block runs only when a view is missing.
    missingId: {
      id = R.id.app_logo;
      // ViewBindings.findChildViewById searches the root's children and their subtrees rather than
      // the root itself, and returns null when nothing matches; its generic result is cast to the
      // declared variable type on assignment.
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        // Leaves id holding R.id.app_logo, which the code after the block turns into a readable
        // name.
        break missingId;
      }

      id = R.id.clBottomLayout;
      ConstraintLayout clBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (clBottomLayout == null) {
        break missingId;
      }

      id = R.id.clNavigation;
      ConstraintLayout clNavigation = ViewBindings.findChildViewById(rootView, id);
      if (clNavigation == null) {
        break missingId;
      }

      id = R.id.clVod;
      ConstraintLayout clVod = ViewBindings.findChildViewById(rootView, id);
      if (clVod == null) {
        break missingId;
      }

      id = R.id.fl_menulayout;
      FrameLayout flMenulayout = ViewBindings.findChildViewById(rootView, id);
      if (flMenulayout == null) {
        break missingId;
      }

      id = R.id.iv_app_list;
      ImageView ivAppList = ViewBindings.findChildViewById(rootView, id);
      if (ivAppList == null) {
        break missingId;
      }

      id = R.id.iv_backgroundmanager;
      ImageView ivBackgroundmanager = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundmanager == null) {
        break missingId;
      }

      id = R.id.iv_lock_app_list;
      ImageView ivLockAppList = ViewBindings.findChildViewById(rootView, id);
      if (ivLockAppList == null) {
        break missingId;
      }

      id = R.id.iv_logout;
      ImageView ivLogout = ViewBindings.findChildViewById(rootView, id);
      // Example: if the layout has app_logo through iv_lock_app_list but no iv_logout, eight
      // lookups succeed, this check breaks with id set to R.id.iv_logout, and the thrown message
      // ends in id/iv_logout; iv_radio and every later view are never looked up.
      if (ivLogout == null) {
        break missingId;
      }

      id = R.id.iv_radio;
      ImageView ivRadio = ViewBindings.findChildViewById(rootView, id);
      if (ivRadio == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_reminder_list;
      ImageView ivReminderList = ViewBindings.findChildViewById(rootView, id);
      if (ivReminderList == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_switch_account;
      ImageView ivSwitchAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchAccount == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.ll_catch_up;
      LinearLayout llCatchUp = ViewBindings.findChildViewById(rootView, id);
      if (llCatchUp == null) {
        break missingId;
      }

      id = R.id.ll_epg;
      LinearLayout llEpg = ViewBindings.findChildViewById(rootView, id);
      if (llEpg == null) {
        break missingId;
      }

      id = R.id.ll_favourite;
      LinearLayout llFavourite = ViewBindings.findChildViewById(rootView, id);
      if (llFavourite == null) {
        break missingId;
      }

      id = R.id.ll_livetv;
      LinearLayout llLivetv = ViewBindings.findChildViewById(rootView, id);
      if (llLivetv == null) {
        break missingId;
      }

      id = R.id.ll_movies;
      LinearLayout llMovies = ViewBindings.findChildViewById(rootView, id);
      if (llMovies == null) {
        break missingId;
      }

      id = R.id.ll_multi_screen;
      LinearLayout llMultiScreen = ViewBindings.findChildViewById(rootView, id);
      if (llMultiScreen == null) {
        break missingId;
      }

      id = R.id.ll_recent;
      LinearLayout llRecent = ViewBindings.findChildViewById(rootView, id);
      if (llRecent == null) {
        break missingId;
      }

      id = R.id.ll_recording;
      LinearLayout llRecording = ViewBindings.findChildViewById(rootView, id);
      if (llRecording == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_series;
      LinearLayout llSeries = ViewBindings.findChildViewById(rootView, id);
      if (llSeries == null) {
        break missingId;
      }

      // The ID here is R.id.llSeries, while the lookup just above used R.id.ll_series; both must
      // resolve to separate views for binding to succeed.
      id = R.id.llSeries;
      LinearLayout llSeries2 = ViewBindings.findChildViewById(rootView, id);
      if (llSeries2 == null) {
        break missingId;
      }

      id = R.id.ll_settings;
      LinearLayout llSettings = ViewBindings.findChildViewById(rootView, id);
      if (llSettings == null) {
        break missingId;
      }

      id = R.id.ll_tickerinfo;
      LinearLayout llTickerinfo = ViewBindings.findChildViewById(rootView, id);
      if (llTickerinfo == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.ll_upgrade_to_premium;
      LinearLayout llUpgradeToPremium = ViewBindings.findChildViewById(rootView, id);
      if (llUpgradeToPremium == null) {
        break missingId;
      }

      id = R.id.ll_vpn;
      LinearLayout llVpn = ViewBindings.findChildViewById(rootView, id);
      if (llVpn == null) {
        break missingId;
      }

      id = R.id.llvod;
      LinearLayout llvod = ViewBindings.findChildViewById(rootView, id);
      if (llvod == null) {
        break missingId;
      }

      id = R.id.progressLoadingSeries;
      ProgressBar progressLoadingSeries = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadingSeries == null) {
        break missingId;
      }

      id = R.id.progressLoadingVodSeries;
      ProgressBar progressLoadingVodSeries = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadingVodSeries == null) {
        break missingId;
      }

      id = R.id.recycler_connections;
      HorizontalGridView recyclerConnections = ViewBindings.findChildViewById(rootView, id);
      if (recyclerConnections == null) {
        break missingId;
      }

      id = R.id.rl_tickerinfo;
      RelativeLayout rlTickerinfo = ViewBindings.findChildViewById(rootView, id);
      if (rlTickerinfo == null) {
        break missingId;
      }

      id = R.id.seriesHG;
      HorizontalGridView seriesHG = ViewBindings.findChildViewById(rootView, id);
      if (seriesHG == null) {
        break missingId;
      }

      id = R.id.skyRoundCorner;
      SkyRoundCornerLayout skyRoundCorner = ViewBindings.findChildViewById(rootView, id);
      if (skyRoundCorner == null) {
        break missingId;
      }

      id = R.id.tv_account_name;
      TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tv_expire_date;
      TextView tvExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireDate == null) {
        break missingId;
      }

      // The variable type decides the cast. If R.id.txtFav exists but is not an ImageView, this
      // assignment throws ClassCastException instead of taking the missing-view path.
      id = R.id.txtFav;
      ImageView txtFav = ViewBindings.findChildViewById(rootView, id);
      if (txtFav == null) {
        break missingId;
      }

      id = R.id.txtImdb;
      TextView txtImdb = ViewBindings.findChildViewById(rootView, id);
      if (txtImdb == null) {
        break missingId;
      }

      id = R.id.txt_lable_catchup;
      TextView txtLableCatchup = ViewBindings.findChildViewById(rootView, id);
      if (txtLableCatchup == null) {
        break missingId;
      }

      id = R.id.txt_lable_epg;
      TextView txtLableEpg = ViewBindings.findChildViewById(rootView, id);
      if (txtLableEpg == null) {
        break missingId;
      }

      id = R.id.txt_lable_fav;
      TextView txtLableFav = ViewBindings.findChildViewById(rootView, id);
      if (txtLableFav == null) {
        break missingId;
      }

      id = R.id.txt_lable_his;
      TextView txtLableHis = ViewBindings.findChildViewById(rootView, id);
      if (txtLableHis == null) {
        break missingId;
      }

      id = R.id.txt_lable_livetv;
      TextView txtLableLivetv = ViewBindings.findChildViewById(rootView, id);
      if (txtLableLivetv == null) {
        break missingId;
      }

      id = R.id.txt_lable_multiscreen;
      TextView txtLableMultiscreen = ViewBindings.findChildViewById(rootView, id);
      if (txtLableMultiscreen == null) {
        break missingId;
      }

      id = R.id.txt_lable_recording;
      TextView txtLableRecording = ViewBindings.findChildViewById(rootView, id);
      if (txtLableRecording == null) {
        break missingId;
      }

      id = R.id.txt_lable_search;
      TextView txtLableSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtLableSearch == null) {
        break missingId;
      }

      id = R.id.txt_lable_series;
      TextView txtLableSeries = ViewBindings.findChildViewById(rootView, id);
      if (txtLableSeries == null) {
        break missingId;
      }

      id = R.id.txt_lable_setting;
      TextView txtLableSetting = ViewBindings.findChildViewById(rootView, id);
      if (txtLableSetting == null) {
        break missingId;
      }

      id = R.id.txt_lable_vod;
      TextView txtLableVod = ViewBindings.findChildViewById(rootView, id);
      if (txtLableVod == null) {
        break missingId;
      }

      id = R.id.txt_lable_vpn;
      TextView txtLableVpn = ViewBindings.findChildViewById(rootView, id);
      if (txtLableVpn == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtPlay;
      ImageView txtPlay = ViewBindings.findChildViewById(rootView, id);
      if (txtPlay == null) {
        break missingId;
      }

      id = R.id.txtRating;
      TextView txtRating = ViewBindings.findChildViewById(rootView, id);
      if (txtRating == null) {
        break missingId;
      }

      id = R.id.txtRecentlyMovies;
      TextView txtRecentlyMovies = ViewBindings.findChildViewById(rootView, id);
      if (txtRecentlyMovies == null) {
        break missingId;
      }

      id = R.id.txtRecentlySeries;
      TextView txtRecentlySeries = ViewBindings.findChildViewById(rootView, id);
      if (txtRecentlySeries == null) {
        break missingId;
      }

      id = R.id.txtSeriesNoData;
      TextView txtSeriesNoData = ViewBindings.findChildViewById(rootView, id);
      if (txtSeriesNoData == null) {
        break missingId;
      }

      id = R.id.txt_tickertitle;
      TextView txtTickertitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTickertitle == null) {
        break missingId;
      }

      id = R.id.txtTrailer;
      ImageView txtTrailer = ViewBindings.findChildViewById(rootView, id);
      if (txtTrailer == null) {
        break missingId;
      }

      id = R.id.txtVodNoData;
      TextView txtVodNoData = ViewBindings.findChildViewById(rootView, id);
      if (txtVodNoData == null) {
        break missingId;
      }

      id = R.id.txttickertext;
      // Assigning to a MarqueeView variable casts the found view; a plain TextView at this ID
      // would throw ClassCastException rather than break out.
      MarqueeView txttickertext = ViewBindings.findChildViewById(rootView, id);
      if (txttickertext == null) {
        break missingId;
      }

      id = R.id.vodserieshg;
      // Last lookup; reaching the return below means every lookup above found its view.
      HorizontalGridView vodserieshg = ViewBindings.findChildViewById(rootView, id);
      if (vodserieshg == null) {
        break missingId;
      }

      // This cast is the only check on the root's own type: a root that is not a ConstraintLayout
      // fails here with ClassCastException, after all children were found. The argument order must
      // match the constructor's parameter order exactly.
      return new FragmentSixteenDashboardBinding((ConstraintLayout) rootView, appLogo,
          clBottomLayout, clNavigation, clVod, flMenulayout, ivAppList, ivBackgroundmanager,
          ivLockAppList, ivLogout, ivRadio, ivRefresh, ivReminderList, ivSearch, ivSetting,
          ivSwitchAccount, ivWifi, llCatchUp, llEpg, llFavourite, llLivetv, llMovies,
          llMultiScreen, llRecent, llRecording, llSearch, llSeries, llSeries2, llSettings,
          llTickerinfo, llTime, llUpgradeToPremium, llVpn, llvod, progressLoadingSeries,
          progressLoadingVodSeries, recyclerConnections, rlTickerinfo, seriesHG, skyRoundCorner,
          tvAccountName, tvExpireDate, txtFav, txtImdb, txtLableCatchup, txtLableEpg,
          txtLableFav, txtLableHis, txtLableLivetv, txtLableMultiscreen, txtLableRecording,
          txtLableSearch, txtLableSeries, txtLableSetting, txtLableVod, txtLableVpn, txtName,
          txtPlay, txtRating, txtRecentlyMovies, txtRecentlySeries, txtSeriesNoData, txtTickertitle,
          txtTrailer, txtVodNoData, txttickertext, vodserieshg);
    }
    // Reached only through a break, so id holds the ID of the first lookup that returned null.
    // getResourceName gives that ID's full name, with package, type and entry, and throws
    // Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException with the resource name appended; for example,
    // a missing iv_wifi gives a message ending in id/iv_wifi. A partly filled binding is never
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
