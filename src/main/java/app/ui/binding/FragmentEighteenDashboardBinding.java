/*
 * Builds one object of typed references to views in the layout
 * R.layout.fragment_eightteen_dashboard, so callers read fields instead of searching the tree
 * themselves. Either inflate overload inflates that layout and passes the root to bind. bind looks
 * up each required id under that root in a fixed order, then hands every result to the
 * constructor. Construction is all-or-nothing: the first id with no matching view stops the
 * lookup, and bind throws a NullPointerException naming that id, so a returned binding holds no
 * null view. Instances share no state; each call to bind builds a new object over the views it is
 * given.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brstore.purple16.R;
import com.libsdk.utils.SkyRoundCornerLayout;
import com.ixsalin.iptv.android.views.MarqueeView;

/**
 * All fields are final and set once by the constructor. Field names do not always echo the ids
 * they are bound to: for example, recentLayout is R.id.ll_recent and historyText is
 * R.id.txtHistory. Match fields to the layout through the lookups in bind.
 */
public final class FragmentEighteenDashboardBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout. getRoot returns it, and every other field was
   * found beneath it.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Bound to R.id.app_logo, the first id bind checks. If rootView has none of the required views,
   * or is not a ViewGroup at all, the error names this id.
   */
  @NonNull
  public final ImageView appLogo;

  /**
   * Bound to R.id.fl_mainlayout and typed as LinearLayout, while flMenulayout is typed as
   * FrameLayout. Changing either view's class in the layout needs the matching type here, in the
   * constructor and in bind.
   */
  @NonNull
  public final LinearLayout flMainlayout;

  @NonNull
  public final FrameLayout flMenulayout;

  /**
   * Bound to R.id.iv_app_list. The ImageView fields from here through wifiIcon are all bound to
   * R.id.iv_ ids, looked up in this same order in bind.
   */
  @NonNull
  public final ImageView appListIcon;

  @NonNull
  public final ImageView backgroundManagerIcon;

  @NonNull
  public final ImageView lockAppListIcon;

  @NonNull
  public final ImageView logoutIcon;

  @NonNull
  public final ImageView radioIcon;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final ImageView reminderListIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView settingIcon;

  @NonNull
  public final ImageView switchAccountIcon;

  @NonNull
  public final ImageView wifiIcon;

  /**
   * Bound to R.id.ll_catch_up. The LinearLayout fields from here through vpnLayout are all bound
   * to R.id.ll_ ids, in this same order in bind.
   */
  @NonNull
  public final LinearLayout catchUpLayout;

  @NonNull
  public final LinearLayout epgLayout;

  @NonNull
  public final LinearLayout favouriteLayout;

  @NonNull
  public final LinearLayout liveTvLayout;

  @NonNull
  public final LinearLayout moviesLayout;

  @NonNull
  public final LinearLayout multiScreenLayout;

  @NonNull
  public final LinearLayout recentLayout;

  @NonNull
  public final LinearLayout recordingLayout;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final LinearLayout seriesLayout;

  @NonNull
  public final LinearLayout settingsLayout;

  /**
   * Bound to R.id.ll_tickerinfo. tickerRelativeLayout is a separate view bound to
   * R.id.rl_tickerinfo, which shares the same suffix.
   */
  @NonNull
  public final LinearLayout tickerInfoLayout;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final LinearLayout upgradeToPremiumLayout;

  @NonNull
  public final LinearLayout vpnLayout;

  @NonNull
  public final LinearLayout vodLayout;

  /**
   * Bound to R.id.progressLoadingVodSeries, one of the camel-case ids mixed among the underscore
   * ones.
   */
  @NonNull
  public final ProgressBar vodSeriesProgress;

  /**
   * Bound to R.id.recycler_connections but typed as the leanback VerticalGridView. The layout must
   * declare that class or a subclass under this id; a plain RecyclerView there fails the cast in
   * bind.
   */
  @NonNull
  public final VerticalGridView connectionsGrid;

  @NonNull
  public final RelativeLayout tickerRelativeLayout;

  /**
   * Bound to R.id.skyRoundCorner, and the layout must declare SkyRoundCornerLayout or a subclass
   * there.
   */
  @NonNull
  public final SkyRoundCornerLayout roundCornerLayout;

  @NonNull
  public final TextView noDataText;

  /**
   * Bound to R.id.tv_account_name; expireDateText is bound likewise to R.id.tv_expire_date.
   */
  @NonNull
  public final TextView accountNameText;

  @NonNull
  public final TextView expireDateText;

  /**
   * Bound to R.id.txtFavorite. This is distinct from favLabel, which is bound to
   * R.id.txt_lable_fav.
   */
  @NonNull
  public final TextView favoriteText;

  /**
   * Bound to R.id.txtHistory. historyLabel is a different view, bound to R.id.txt_lable_his.
   */
  @NonNull
  public final TextView historyText;

  /**
   * Bound to R.id.txt_lable_catchup. The label fields from here through vpnLabel are all bound to
   * ids with the txt_lable_ prefix.
   */
  @NonNull
  public final TextView catchupLabel;

  @NonNull
  public final TextView epgLabel;

  @NonNull
  public final TextView favLabel;

  @NonNull
  public final TextView historyLabel;

  @NonNull
  public final TextView liveTvLabel;

  @NonNull
  public final TextView multiScreenLabel;

  @NonNull
  public final TextView recordingLabel;

  @NonNull
  public final TextView searchLabel;

  @NonNull
  public final TextView seriesLabel;

  @NonNull
  public final TextView settingLabel;

  @NonNull
  public final TextView vodLabel;

  @NonNull
  public final TextView vpnLabel;

  /**
   * Bound to R.id.txtLiveTV. moviesText, searchText and seriesText follow with the camel-case ids
   * txtMovies, txtSearch and txtSeries.
   */
  @NonNull
  public final TextView liveTvText;

  @NonNull
  public final TextView moviesText;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final TextView seriesText;

  /**
   * Bound to R.id.txt_tickertitle.
   */
  @NonNull
  public final TextView tickerTitleText;

  /**
   * Bound to R.id.txttickertext and typed as MarqueeView, so the layout must declare MarqueeView
   * or a subclass under that id.
   */
  @NonNull
  public final MarqueeView tickerMarquee;

  /**
   * Bound to R.id.viewTempBottom and kept as a plain View, so any view class may appear under that
   * id.
   */
  @NonNull
  public final View tempBottomView;

  /**
   * Bound to R.id.viewTempTop. As with tempBottomView, no particular view class is required.
   */
  @NonNull
  public final View tempTopView;

  /**
   * Bound to R.id.vodserieshg, the last id bind checks. The view must be a leanback
   * HorizontalGridView or a subclass.
   */
  @NonNull
  public final HorizontalGridView vodSeriesGrid;

  public FragmentEighteenDashboardBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView appLogo, @NonNull LinearLayout flMainlayout,
      @NonNull FrameLayout flMenulayout, @NonNull ImageView appListIcon,
      @NonNull ImageView backgroundManagerIcon, @NonNull ImageView lockAppListIcon,
      @NonNull ImageView logoutIcon, @NonNull ImageView radioIcon,
      @NonNull ImageView refreshIcon, @NonNull ImageView reminderListIcon,
      @NonNull ImageView searchIcon, @NonNull ImageView settingIcon,
      @NonNull ImageView switchAccountIcon, @NonNull ImageView wifiIcon,
      @NonNull LinearLayout catchUpLayout, @NonNull LinearLayout epgLayout,
      @NonNull LinearLayout favouriteLayout, @NonNull LinearLayout liveTvLayout,
      @NonNull LinearLayout moviesLayout, @NonNull LinearLayout multiScreenLayout,
      @NonNull LinearLayout recentLayout, @NonNull LinearLayout recordingLayout,
      @NonNull LinearLayout searchLayout, @NonNull LinearLayout seriesLayout,
      @NonNull LinearLayout settingsLayout, @NonNull LinearLayout tickerInfoLayout,
      @NonNull LinearLayout timeLayout, @NonNull LinearLayout upgradeToPremiumLayout,
      @NonNull LinearLayout vpnLayout, @NonNull LinearLayout vodLayout,
      @NonNull ProgressBar vodSeriesProgress, @NonNull VerticalGridView connectionsGrid,
      @NonNull RelativeLayout tickerRelativeLayout,
      @NonNull SkyRoundCornerLayout roundCornerLayout, @NonNull TextView noDataText,
      @NonNull TextView accountNameText, @NonNull TextView expireDateText,
      @NonNull TextView favoriteText, @NonNull TextView historyText,
      @NonNull TextView catchupLabel, @NonNull TextView epgLabel, @NonNull TextView favLabel,
      @NonNull TextView historyLabel, @NonNull TextView liveTvLabel,
      @NonNull TextView multiScreenLabel, @NonNull TextView recordingLabel,
      @NonNull TextView searchLabel, @NonNull TextView seriesLabel,
      @NonNull TextView settingLabel, @NonNull TextView vodLabel, @NonNull TextView vpnLabel,
      @NonNull TextView liveTvText, @NonNull TextView moviesText, @NonNull TextView searchText,
      @NonNull TextView seriesText, @NonNull TextView tickerTitleText,
      @NonNull MarqueeView tickerMarquee, @NonNull View tempBottomView,
      @NonNull View tempTopView, @NonNull HorizontalGridView vodSeriesGrid) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.flMainlayout = flMainlayout;
    this.flMenulayout = flMenulayout;
    this.appListIcon = appListIcon;
    this.backgroundManagerIcon = backgroundManagerIcon;
    this.lockAppListIcon = lockAppListIcon;
    this.logoutIcon = logoutIcon;
    this.radioIcon = radioIcon;
    this.refreshIcon = refreshIcon;
    this.reminderListIcon = reminderListIcon;
    this.searchIcon = searchIcon;
    this.settingIcon = settingIcon;
    this.switchAccountIcon = switchAccountIcon;
    this.wifiIcon = wifiIcon;
    this.catchUpLayout = catchUpLayout;
    this.epgLayout = epgLayout;
    this.favouriteLayout = favouriteLayout;
    this.liveTvLayout = liveTvLayout;
    this.moviesLayout = moviesLayout;
    this.multiScreenLayout = multiScreenLayout;
    this.recentLayout = recentLayout;
    this.recordingLayout = recordingLayout;
    this.searchLayout = searchLayout;
    this.seriesLayout = seriesLayout;
    this.settingsLayout = settingsLayout;
    this.tickerInfoLayout = tickerInfoLayout;
    this.timeLayout = timeLayout;
    this.upgradeToPremiumLayout = upgradeToPremiumLayout;
    this.vpnLayout = vpnLayout;
    this.vodLayout = vodLayout;
    this.vodSeriesProgress = vodSeriesProgress;
    this.connectionsGrid = connectionsGrid;
    this.tickerRelativeLayout = tickerRelativeLayout;
    this.roundCornerLayout = roundCornerLayout;
    this.noDataText = noDataText;
    this.accountNameText = accountNameText;
    this.expireDateText = expireDateText;
    this.favoriteText = favoriteText;
    this.historyText = historyText;
    this.catchupLabel = catchupLabel;
    this.epgLabel = epgLabel;
    this.favLabel = favLabel;
    this.historyLabel = historyLabel;
    this.liveTvLabel = liveTvLabel;
    this.multiScreenLabel = multiScreenLabel;
    this.recordingLabel = recordingLabel;
    this.searchLabel = searchLabel;
    this.seriesLabel = seriesLabel;
    this.settingLabel = settingLabel;
    this.vodLabel = vodLabel;
    this.vpnLabel = vpnLabel;
    this.liveTvText = liveTvText;
    this.moviesText = moviesText;
    this.searchText = searchText;
    this.seriesText = seriesText;
    this.tickerTitleText = tickerTitleText;
    this.tickerMarquee = tickerMarquee;
    this.tempBottomView = tempBottomView;
    this.tempTopView = tempTopView;
    this.vodSeriesGrid = vodSeriesGrid;
  }

  /**
   * Returns the same FrameLayout that was passed to bind, narrowing the View return type declared
   * by ViewBinding.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML are not turned into
   * layout params and nothing is attached. The caller adds getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentEighteenDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEighteenDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when attaching is wanted. LayoutInflater then uses parent
    // only to build layout params for the root and returns the inflated view itself. Passing true
    // would return parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_eightteen_dashboard, parent, false);
    // Attaching is done by hand after inflation. With attachToParent true, parent must be
    // non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup happens after the optional addView, so when bind throws, root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * rootView should be the root of this layout or an equivalent tree. Lookups search only beneath
   * it, and the final cast needs it to be a FrameLayout.
   */
  @NonNull
  public static FragmentEighteenDashboardBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still names the view that was not
    // found, and the error message reads it.
    int id;
    // Labeled block: any failed lookup breaks out to the code after it, which builds the error.
    // Reaching the return inside means all views were found.
    missingId: {
      // The order of these lookups decides which id is reported when several are missing: the
      // first missing one in this sequence wins. For example, if both R.id.iv_radio and
      // R.id.vodserieshg are absent, the lookups from app_logo through iv_logout succeed, then
      // iv_radio returns null, and the message names iv_radio.
      id = R.id.app_logo;
      // findChildViewById returns null when rootView is not a ViewGroup or no descendant has the
      // id. Its result is cast unchecked to the declared type, so a view of another class under
      // this id throws ClassCastException here, before the null check runs.
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.fl_mainlayout;
      LinearLayout flMainlayout = ViewBindings.findChildViewById(rootView, id);
      if (flMainlayout == null) {
        break missingId;
      }

      id = R.id.fl_menulayout;
      FrameLayout flMenulayout = ViewBindings.findChildViewById(rootView, id);
      if (flMenulayout == null) {
        break missingId;
      }

      id = R.id.iv_app_list;
      ImageView appListIcon = ViewBindings.findChildViewById(rootView, id);
      if (appListIcon == null) {
        break missingId;
      }

      id = R.id.iv_backgroundmanager;
      ImageView backgroundManagerIcon = ViewBindings.findChildViewById(rootView, id);
      if (backgroundManagerIcon == null) {
        break missingId;
      }

      id = R.id.iv_lock_app_list;
      ImageView lockAppListIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockAppListIcon == null) {
        break missingId;
      }

      id = R.id.iv_logout;
      ImageView logoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoutIcon == null) {
        break missingId;
      }

      id = R.id.iv_radio;
      ImageView radioIcon = ViewBindings.findChildViewById(rootView, id);
      if (radioIcon == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView refreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (refreshIcon == null) {
        break missingId;
      }

      id = R.id.iv_reminder_list;
      ImageView reminderListIcon = ViewBindings.findChildViewById(rootView, id);
      if (reminderListIcon == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView settingIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingIcon == null) {
        break missingId;
      }

      id = R.id.iv_switch_account;
      ImageView switchAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchAccountIcon == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      ImageView wifiIcon = ViewBindings.findChildViewById(rootView, id);
      if (wifiIcon == null) {
        break missingId;
      }

      id = R.id.ll_catch_up;
      LinearLayout catchUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (catchUpLayout == null) {
        break missingId;
      }

      id = R.id.ll_epg;
      LinearLayout epgLayout = ViewBindings.findChildViewById(rootView, id);
      if (epgLayout == null) {
        break missingId;
      }

      id = R.id.ll_favourite;
      LinearLayout favouriteLayout = ViewBindings.findChildViewById(rootView, id);
      if (favouriteLayout == null) {
        break missingId;
      }

      id = R.id.ll_livetv;
      LinearLayout liveTvLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveTvLayout == null) {
        break missingId;
      }

      id = R.id.ll_movies;
      LinearLayout moviesLayout = ViewBindings.findChildViewById(rootView, id);
      if (moviesLayout == null) {
        break missingId;
      }

      id = R.id.ll_multi_screen;
      LinearLayout multiScreenLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiScreenLayout == null) {
        break missingId;
      }

      id = R.id.ll_recent;
      LinearLayout recentLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentLayout == null) {
        break missingId;
      }

      id = R.id.ll_recording;
      LinearLayout recordingLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordingLayout == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.ll_series;
      LinearLayout seriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (seriesLayout == null) {
        break missingId;
      }

      id = R.id.ll_settings;
      LinearLayout settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      id = R.id.ll_tickerinfo;
      LinearLayout tickerInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (tickerInfoLayout == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.ll_upgrade_to_premium;
      LinearLayout upgradeToPremiumLayout = ViewBindings.findChildViewById(rootView, id);
      if (upgradeToPremiumLayout == null) {
        break missingId;
      }

      id = R.id.ll_vpn;
      LinearLayout vpnLayout = ViewBindings.findChildViewById(rootView, id);
      if (vpnLayout == null) {
        break missingId;
      }

      // R.id.llvod has no underscore after ll, unlike the other LinearLayout ids here, so a search
      // for ll_ will not find it.
      id = R.id.llvod;
      LinearLayout vodLayout = ViewBindings.findChildViewById(rootView, id);
      if (vodLayout == null) {
        break missingId;
      }

      id = R.id.progressLoadingVodSeries;
      ProgressBar vodSeriesProgress = ViewBindings.findChildViewById(rootView, id);
      if (vodSeriesProgress == null) {
        break missingId;
      }

      id = R.id.recycler_connections;
      VerticalGridView connectionsGrid = ViewBindings.findChildViewById(rootView, id);
      if (connectionsGrid == null) {
        break missingId;
      }

      id = R.id.rl_tickerinfo;
      RelativeLayout tickerRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (tickerRelativeLayout == null) {
        break missingId;
      }

      id = R.id.skyRoundCorner;
      SkyRoundCornerLayout roundCornerLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundCornerLayout == null) {
        break missingId;
      }

      id = R.id.text_no_data_found;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.tv_account_name;
      TextView accountNameText = ViewBindings.findChildViewById(rootView, id);
      if (accountNameText == null) {
        break missingId;
      }

      id = R.id.tv_expire_date;
      TextView expireDateText = ViewBindings.findChildViewById(rootView, id);
      if (expireDateText == null) {
        break missingId;
      }

      id = R.id.txtFavorite;
      TextView favoriteText = ViewBindings.findChildViewById(rootView, id);
      if (favoriteText == null) {
        break missingId;
      }

      id = R.id.txtHistory;
      TextView historyText = ViewBindings.findChildViewById(rootView, id);
      if (historyText == null) {
        break missingId;
      }

      id = R.id.txt_lable_catchup;
      TextView catchupLabel = ViewBindings.findChildViewById(rootView, id);
      if (catchupLabel == null) {
        break missingId;
      }

      id = R.id.txt_lable_epg;
      TextView epgLabel = ViewBindings.findChildViewById(rootView, id);
      if (epgLabel == null) {
        break missingId;
      }

      id = R.id.txt_lable_fav;
      TextView favLabel = ViewBindings.findChildViewById(rootView, id);
      if (favLabel == null) {
        break missingId;
      }

      id = R.id.txt_lable_his;
      TextView historyLabel = ViewBindings.findChildViewById(rootView, id);
      if (historyLabel == null) {
        break missingId;
      }

      id = R.id.txt_lable_livetv;
      TextView liveTvLabel = ViewBindings.findChildViewById(rootView, id);
      if (liveTvLabel == null) {
        break missingId;
      }

      id = R.id.txt_lable_multiscreen;
      TextView multiScreenLabel = ViewBindings.findChildViewById(rootView, id);
      if (multiScreenLabel == null) {
        break missingId;
      }

      id = R.id.txt_lable_recording;
      TextView recordingLabel = ViewBindings.findChildViewById(rootView, id);
      if (recordingLabel == null) {
        break missingId;
      }

      id = R.id.txt_lable_search;
      TextView searchLabel = ViewBindings.findChildViewById(rootView, id);
      if (searchLabel == null) {
        break missingId;
      }

      id = R.id.txt_lable_series;
      TextView seriesLabel = ViewBindings.findChildViewById(rootView, id);
      if (seriesLabel == null) {
        break missingId;
      }

      id = R.id.txt_lable_setting;
      TextView settingLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingLabel == null) {
        break missingId;
      }

      id = R.id.txt_lable_vod;
      TextView vodLabel = ViewBindings.findChildViewById(rootView, id);
      if (vodLabel == null) {
        break missingId;
      }

      id = R.id.txt_lable_vpn;
      TextView vpnLabel = ViewBindings.findChildViewById(rootView, id);
      if (vpnLabel == null) {
        break missingId;
      }

      id = R.id.txtLiveTV;
      TextView liveTvText = ViewBindings.findChildViewById(rootView, id);
      if (liveTvText == null) {
        break missingId;
      }

      id = R.id.txtMovies;
      TextView moviesText = ViewBindings.findChildViewById(rootView, id);
      if (moviesText == null) {
        break missingId;
      }

      id = R.id.txtSearch;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.txtSeries;
      TextView seriesText = ViewBindings.findChildViewById(rootView, id);
      if (seriesText == null) {
        break missingId;
      }

      id = R.id.txt_tickertitle;
      TextView tickerTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tickerTitleText == null) {
        break missingId;
      }

      id = R.id.txttickertext;
      MarqueeView tickerMarquee = ViewBindings.findChildViewById(rootView, id);
      if (tickerMarquee == null) {
        break missingId;
      }

      id = R.id.viewTempBottom;
      View tempBottomView = ViewBindings.findChildViewById(rootView, id);
      if (tempBottomView == null) {
        break missingId;
      }

      id = R.id.viewTempTop;
      View tempTopView = ViewBindings.findChildViewById(rootView, id);
      if (tempTopView == null) {
        break missingId;
      }

      id = R.id.vodserieshg;
      HorizontalGridView vodSeriesGrid = ViewBindings.findChildViewById(rootView, id);
      if (vodSeriesGrid == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, even after every
      // child lookup succeeded. Arguments follow the constructor's parameter order exactly.
      return new FragmentEighteenDashboardBinding((FrameLayout) rootView, appLogo, flMainlayout,
          flMenulayout, appListIcon, backgroundManagerIcon, lockAppListIcon, logoutIcon,
          radioIcon, refreshIcon, reminderListIcon, searchIcon, settingIcon, switchAccountIcon,
          wifiIcon, catchUpLayout, epgLayout, favouriteLayout, liveTvLayout, moviesLayout,
          multiScreenLayout, recentLayout, recordingLayout, searchLayout, seriesLayout,
          settingsLayout, tickerInfoLayout, timeLayout, upgradeToPremiumLayout, vpnLayout,
          vodLayout, vodSeriesProgress, connectionsGrid, tickerRelativeLayout, roundCornerLayout,
          noDataText, accountNameText, expireDateText, favoriteText, historyText, catchupLabel,
          epgLabel, favLabel, historyLabel, liveTvLabel, multiScreenLabel, recordingLabel,
          searchLabel, seriesLabel, settingLabel, vodLabel, vpnLabel, liveTvText, moviesText,
          searchText, seriesText, tickerTitleText, tickerMarquee, tempBottomView, tempTopView,
          vodSeriesGrid);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, of the form package:type/entry, and throws Resources.NotFoundException if the id is
    // not in the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the exception type used for a missing required view. A caller that
    // catches it finds the resource name in the message after the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
