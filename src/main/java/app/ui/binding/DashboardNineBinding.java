/*
 * Binds the views of the fragment_dashboard_nine layout to typed final fields, so callers can
 * reach each child without their own findViewById calls. Both inflate methods build the layout
 * from R.layout.fragment_dashboard_nine, optionally add it to a parent, and hand the tree to bind.
 * bind looks up each child id in a fixed order, casts each view to its field type, and passes them
 * all with the root to the constructor. If any lookup returns null, bind stops at that id and
 * throws a NullPointerException that names it, so a binding returned by bind has every field
 * non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsalin.iptv.android.views.LiveHorizontalGridView;
import com.ixsalin.iptv.android.views.MarqueeView;
import com.ixsalin.iptv.android.views.SevenDashboardTextView;

import com.brstore.purple16.R;

/**
 * Holds references to the root FrameLayout and its named descendants, all fixed at construction,
 * with no setters. The constructor takes its arguments by position, so changing a field means
 * updating the field, the constructor parameter, the assignment and the lookup in bind together,
 * in matching order.
 */
public final class DashboardNineBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to FrameLayout. getRoot returns this same reference.
     */
    @NonNull
    public final FrameLayout root;

    /**
     * Each child field is assigned only in the constructor. When the binding is built through
     * bind, each field holds the view found under its id, cast to the declared type.
     */
    @NonNull
    public final ImageView appLogo;

    @NonNull
    public final FrameLayout flPlayer;

    @NonNull
    public final ImageView ivAppList;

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
    public final LinearLayout llAccount;

    /**
     * This field and the ones through llSettings, plus llVpn, are typed SevenDashboardTextView.
     * bind casts the found view to that class, so if the layout puts a different view class under
     * one of these ids, bind fails with a ClassCastException.
     */
    @NonNull
    public final SevenDashboardTextView llAddapps1;

    @NonNull
    public final SevenDashboardTextView llAppList;

    @NonNull
    public final SevenDashboardTextView llCatchUp;

    @NonNull
    public final SevenDashboardTextView llEpg;

    @NonNull
    public final SevenDashboardTextView llFavourite;

    @NonNull
    public final SevenDashboardTextView llLivetv;

    @NonNull
    public final SevenDashboardTextView llMovies;

    @NonNull
    public final SevenDashboardTextView llMultiScreen;

    @NonNull
    public final SevenDashboardTextView llRecent;

    @NonNull
    public final SevenDashboardTextView llRecording;

    @NonNull
    public final SevenDashboardTextView llRefreshdata;

    @NonNull
    public final SevenDashboardTextView llSearch;

    @NonNull
    public final SevenDashboardTextView llSeries;

    @NonNull
    public final SevenDashboardTextView llSettings;

    /**
     * llTickerinfo and rlTickerinfo are separate views under separate ids (ll_tickerinfo and
     * rl_tickerinfo), typed LinearLayout and RelativeLayout respectively.
     */
    @NonNull
    public final LinearLayout llTickerinfo;

    @NonNull
    public final LinearLayout llTime;

    @NonNull
    public final SevenDashboardTextView llVpn;

    /**
     * Declared as ConstraintLayout, so bind casts the view under R.id.llfirst to that class. Any
     * other view class under that id fails the cast.
     */
    @NonNull
    public final ConstraintLayout llFirst;

    @NonNull
    public final LinearLayout llPlaylist;

    @NonNull
    public final ProgressBar progressBarPlayer;

    @NonNull
    public final RelativeLayout rlTickerinfo;

    /**
     * Typed LiveHorizontalGridView, so the view under R.id.rv_apps must be that class or a
     * subclass for the cast in bind to succeed.
     */
    @NonNull
    public final LiveHorizontalGridView rvApps;

    /**
     * bind fills this from an id in com.vastads.vastads.R rather than this module's R.
     */
    @NonNull
    public final TextureView textureView;

    @NonNull
    public final TextView tvAccountName;

    @NonNull
    public final TextView tvAccountName1;

    @NonNull
    public final TextView tvExpireDate;

    @NonNull
    public final TextView tvExpireDate1;

    @NonNull
    public final TextView txtTickertitle;

    @NonNull
    public final MarqueeView txtTickerText;

    /**
     * Kept as plain View, so bind accepts any view class under its id.
     */
    @NonNull
    public final View viewNotFound;

    public DashboardNineBinding(@NonNull FrameLayout root, @NonNull ImageView appLogo,
            @NonNull FrameLayout flPlayer, @NonNull ImageView ivAppList,
            @NonNull ImageView ivLockAppList, @NonNull ImageView ivLogout,
            @NonNull ImageView ivRadio, @NonNull ImageView ivRefresh,
            @NonNull ImageView ivReminderList, @NonNull ImageView ivSearch,
            @NonNull ImageView ivSetting, @NonNull ImageView ivSwitchAccount,
            @NonNull ImageView ivWifi, @NonNull LinearLayout llAccount,
            @NonNull SevenDashboardTextView llAddapps1, @NonNull SevenDashboardTextView llAppList,
            @NonNull SevenDashboardTextView llCatchUp, @NonNull SevenDashboardTextView llEpg,
            @NonNull SevenDashboardTextView llFavourite, @NonNull SevenDashboardTextView llLivetv,
            @NonNull SevenDashboardTextView llMovies,
            @NonNull SevenDashboardTextView llMultiScreen, @NonNull SevenDashboardTextView llRecent,
            @NonNull SevenDashboardTextView llRecording,
            @NonNull SevenDashboardTextView llRefreshdata,
            @NonNull SevenDashboardTextView llSearch, @NonNull SevenDashboardTextView llSeries,
            @NonNull SevenDashboardTextView llSettings, @NonNull LinearLayout llTickerinfo,
            @NonNull LinearLayout llTime, @NonNull SevenDashboardTextView llVpn,
            @NonNull ConstraintLayout llFirst, @NonNull LinearLayout llPlaylist,
            @NonNull ProgressBar progressBarPlayer, @NonNull RelativeLayout rlTickerinfo,
            @NonNull LiveHorizontalGridView rvApps, @NonNull TextureView textureView,
            @NonNull TextView tvAccountName, @NonNull TextView tvAccountName1,
            @NonNull TextView tvExpireDate, @NonNull TextView tvExpireDate1,
            @NonNull TextView txtTickertitle, @NonNull MarqueeView txtTickerText,
            @NonNull View viewNotFound) {
        this.root = root;
        this.appLogo = appLogo;
        this.flPlayer = flPlayer;
        this.ivAppList = ivAppList;
        this.ivLockAppList = ivLockAppList;
        this.ivLogout = ivLogout;
        this.ivRadio = ivRadio;
        this.ivRefresh = ivRefresh;
        this.ivReminderList = ivReminderList;
        this.ivSearch = ivSearch;
        this.ivSetting = ivSetting;
        this.ivSwitchAccount = ivSwitchAccount;
        this.ivWifi = ivWifi;
        this.llAccount = llAccount;
        this.llAddapps1 = llAddapps1;
        this.llAppList = llAppList;
        this.llCatchUp = llCatchUp;
        this.llEpg = llEpg;
        this.llFavourite = llFavourite;
        this.llLivetv = llLivetv;
        this.llMovies = llMovies;
        this.llMultiScreen = llMultiScreen;
        this.llRecent = llRecent;
        this.llRecording = llRecording;
        this.llRefreshdata = llRefreshdata;
        this.llSearch = llSearch;
        this.llSeries = llSeries;
        this.llSettings = llSettings;
        this.llTickerinfo = llTickerinfo;
        this.llTime = llTime;
        this.llVpn = llVpn;
        this.llFirst = llFirst;
        this.llPlaylist = llPlaylist;
        this.progressBarPlayer = progressBarPlayer;
        this.rlTickerinfo = rlTickerinfo;
        this.rvApps = rvApps;
        this.textureView = textureView;
        this.tvAccountName = tvAccountName;
        this.tvAccountName1 = tvAccountName1;
        this.tvExpireDate = tvExpireDate;
        this.tvExpireDate1 = tvExpireDate1;
        this.txtTickertitle = txtTickertitle;
        this.txtTickerText = txtTickerText;
        this.viewNotFound = viewNotFound;
    }

    /**
     * Satisfies ViewBinding with a narrowed FrameLayout return type, so callers get the root
     * without a cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent. With a null parent, the inflater has nothing to build LayoutParams
     * from, so the root's layout_ attributes are not applied until the view is added to a
     * container.
     */
    @NonNull
    public static DashboardNineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates fragment_dashboard_nine and binds the result. The parent is used for LayoutParams,
     * and for attachment only when attachToParent is true.
     */
    @NonNull
    public static DashboardNineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater derive LayoutParams from
        // parent. It still returns the inflated root rather than parent, and bind needs that root
        // as its starting view.
        View root = inflater.inflate(R.layout.fragment_dashboard_nine, parent, false);
        // Attachment is done here after inflation. Passing true for attachToParent requires a
        // non-null parent, because parent is dereferenced on the next line.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves every required child of rootView and returns a complete binding, or throws naming
     * the first id that could not be found. Lookups run in the same order as the constructor
     * parameters.
     */
    @NonNull
    public static DashboardNineBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the id whose
        // lookup returned null.
        int id;
        // Every break leaves this block and skips the return, landing on the error path below.
        // Reaching the return means every lookup found a view.
        missingId: {
            id = R.id.app_logo;
            // The cast runs before the null check. A null result passes the cast and takes the
            // break, but a view found under this id with a different class throws
            // ClassCastException instead of the missing-view error.
            ImageView appLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (appLogo == null) {
                break missingId;
            }

            id = R.id.fl_player;
            FrameLayout flPlayer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flPlayer == null) {
                break missingId;
            }

            id = R.id.iv_app_list;
            ImageView ivAppList = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAppList == null) {
                break missingId;
            }

            id = R.id.iv_lock_app_list;
            ImageView ivLockAppList = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLockAppList == null) {
                break missingId;
            }

            id = R.id.iv_logout;
            ImageView ivLogout = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLogout == null) {
                break missingId;
            }

            id = R.id.iv_radio;
            ImageView ivRadio = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRadio == null) {
                break missingId;
            }

            id = R.id.iv_refresh;
            ImageView ivRefresh = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRefresh == null) {
                break missingId;
            }

            id = R.id.iv_reminder_list;
            ImageView ivReminderList = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivReminderList == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.iv_setting;
            ImageView ivSetting = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSetting == null) {
                break missingId;
            }

            id = R.id.iv_switch_account;
            ImageView ivSwitchAccount = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSwitchAccount == null) {
                break missingId;
            }

            id = R.id.iv_wifi;
            ImageView ivWifi = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivWifi == null) {
                break missingId;
            }

            id = R.id.ll_account;
            LinearLayout llAccount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llAccount == null) {
                break missingId;
            }

            id = R.id.ll_addapps1;
            SevenDashboardTextView llAddapps1 = (SevenDashboardTextView) ViewBindings.findChildViewById(rootView, id);
            if (llAddapps1 == null) {
                break missingId;
            }

            id = R.id.ll_app_list;
            SevenDashboardTextView llAppList = (SevenDashboardTextView) ViewBindings.findChildViewById(rootView, id);
            if (llAppList == null) {
                break missingId;
            }

            id = R.id.ll_catch_up;
            SevenDashboardTextView llCatchUp = (SevenDashboardTextView) ViewBindings.findChildViewById(rootView, id);
            if (llCatchUp == null) {
                break missingId;
            }

            // The id is assigned before each lookup, so the error always names the first absent
            // view. For example, if every view up to ll_catch_up is found but ll_epg is absent,
            // the break leaves id equal to R.id.ll_epg and none of the later ids are looked up.
            id = R.id.ll_epg;
            SevenDashboardTextView llEpg = (SevenDashboardTextView) ViewBindings.findChildViewById(rootView, id);
            if (llEpg == null) {
                break missingId;
            }

            id = R.id.ll_favourite;
            SevenDashboardTextView llFavourite = (SevenDashboardTextView) ViewBindings.findChildViewById(rootView, id);
            if (llFavourite == null) {
                break missingId;
            }

            id = R.id.ll_livetv;
            SevenDashboardTextView llLivetv = (SevenDashboardTextView) ViewBindings.findChildViewById(rootView, id);
            if (llLivetv == null) {
                break missingId;
            }

            id = R.id.ll_movies;
            SevenDashboardTextView llMovies = (SevenDashboardTextView) ViewBindings.findChildViewById(rootView, id);
            if (llMovies == null) {
                break missingId;
            }

            id = R.id.ll_multi_screen;
            SevenDashboardTextView llMultiScreen = (SevenDashboardTextView) ViewBindings.findChildViewById(rootView, id);
            if (llMultiScreen == null) {
                break missingId;
            }

            id = R.id.ll_recent;
            SevenDashboardTextView llRecent = (SevenDashboardTextView) ViewBindings.findChildViewById(rootView, id);
            if (llRecent == null) {
                break missingId;
            }

            id = R.id.ll_recording;
            SevenDashboardTextView llRecording = (SevenDashboardTextView) ViewBindings.findChildViewById(rootView, id);
            if (llRecording == null) {
                break missingId;
            }

            id = R.id.ll_refreshdata;
            SevenDashboardTextView llRefreshdata = (SevenDashboardTextView) ViewBindings.findChildViewById(rootView, id);
            if (llRefreshdata == null) {
                break missingId;
            }

            id = R.id.ll_search;
            SevenDashboardTextView llSearch = (SevenDashboardTextView) ViewBindings.findChildViewById(rootView, id);
            if (llSearch == null) {
                break missingId;
            }

            id = R.id.ll_series;
            SevenDashboardTextView llSeries = (SevenDashboardTextView) ViewBindings.findChildViewById(rootView, id);
            if (llSeries == null) {
                break missingId;
            }

            id = R.id.ll_settings;
            SevenDashboardTextView llSettings = (SevenDashboardTextView) ViewBindings.findChildViewById(rootView, id);
            if (llSettings == null) {
                break missingId;
            }

            id = R.id.ll_tickerinfo;
            LinearLayout llTickerinfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTickerinfo == null) {
                break missingId;
            }

            id = R.id.ll_time;
            LinearLayout llTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTime == null) {
                break missingId;
            }

            id = R.id.ll_vpn;
            SevenDashboardTextView llVpn = (SevenDashboardTextView) ViewBindings.findChildViewById(rootView, id);
            if (llVpn == null) {
                break missingId;
            }

            // The resource names here differ in spelling from the field names: R.id.llfirst fills
            // llFirst, and R.id.llplaylist fills llPlaylist. Renaming an id in the layout means
            // editing the reference here as well.
            id = R.id.llfirst;
            ConstraintLayout llFirst = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (llFirst == null) {
                break missingId;
            }

            id = R.id.llplaylist;
            LinearLayout llPlaylist = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llPlaylist == null) {
                break missingId;
            }

            id = R.id.progressBar_player;
            ProgressBar progressBarPlayer = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBarPlayer == null) {
                break missingId;
            }

            id = R.id.rl_tickerinfo;
            RelativeLayout rlTickerinfo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTickerinfo == null) {
                break missingId;
            }

            id = R.id.rv_apps;
            LiveHorizontalGridView rvApps = (LiveHorizontalGridView) ViewBindings.findChildViewById(rootView, id);
            if (rvApps == null) {
                break missingId;
            }

            // This id comes from com.vastads.vastads.R, but the lookup still runs against
            // rootView. The inflated layout must therefore contain a view carrying that id value,
            // or bind throws here.
            id = com.vastads.vastads.R.id.texture_view;
            TextureView textureView = (TextureView) ViewBindings.findChildViewById(rootView, id);
            if (textureView == null) {
                break missingId;
            }

            id = R.id.tv_account_name;
            TextView tvAccountName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAccountName == null) {
                break missingId;
            }

            id = R.id.tv_account_name1;
            TextView tvAccountName1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAccountName1 == null) {
                break missingId;
            }

            id = R.id.tv_expire_date;
            TextView tvExpireDate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvExpireDate == null) {
                break missingId;
            }

            id = R.id.tv_expire_date1;
            TextView tvExpireDate1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvExpireDate1 == null) {
                break missingId;
            }

            id = R.id.txt_tickertitle;
            TextView txtTickertitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtTickertitle == null) {
                break missingId;
            }

            // R.id.txttickertext fills txtTickerText, and the view is cast to MarqueeView.
            id = R.id.txttickertext;
            MarqueeView txtTickerText = (MarqueeView) ViewBindings.findChildViewById(rootView, id);
            if (txtTickerText == null) {
                break missingId;
            }

            // No cast here, so any View class under R.id.viewnotfound is accepted; only its
            // absence fails.
            id = R.id.viewnotfound;
            View viewNotFound = ViewBindings.findChildViewById(rootView, id);
            if (viewNotFound == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view. The root is cast to FrameLayout only
            // at this point, so a root of another class throws ClassCastException after all the
            // children were found.
            return new DashboardNineBinding((FrameLayout) rootView, appLogo, flPlayer, ivAppList,
                    ivLockAppList, ivLogout, ivRadio, ivRefresh, ivReminderList, ivSearch,
                    ivSetting, ivSwitchAccount, ivWifi, llAccount, llAddapps1, llAppList,
                    llCatchUp, llEpg, llFavourite, llLivetv, llMovies, llMultiScreen, llRecent,
                    llRecording, llRefreshdata, llSearch, llSeries, llSettings, llTickerinfo,
                    llTime, llVpn, llFirst, llPlaylist, progressBarPlayer, rlTickerinfo, rvApps,
                    textureView, tvAccountName, tvAccountName1, tvExpireDate, tvExpireDate1,
                    txtTickertitle, txtTickerText, viewNotFound);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name; for example, an absent ll_epg gives a name ending in id/ll_epg,
        // so the message identifies the view rather than showing a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so no caller receives a binding with an unset field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
