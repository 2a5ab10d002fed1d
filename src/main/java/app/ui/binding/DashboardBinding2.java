/*
 * Wraps the dashboard layout so callers get typed references to its views instead of calling
 * findViewById themselves. inflate builds the view tree from R.layout.fragment_purple_dashboard,
 * adds it to a parent if asked, and passes the root to bind. bind looks up every child view by id
 * in a fixed order and passes them all to the constructor. If any view is missing, binding stops
 * at the first one and throws, so a successful result never holds a null reference. The resulting
 * object keeps no state beyond these final references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brstore.purple16.R;
import com.ixsalin.iptv.android.views.MarqueeView;

/**
 * Each field is final and set once in the constructor, so a binding always refers to one inflated
 * tree; a re-inflated layout needs a new binding from bind or inflate.
 */
public final class DashboardBinding2 implements ViewBinding {

    /**
     * The layout's own root view, which bind casts to FrameLayout; getRoot returns it, and callers
     * hand it to setContentView or return it from a fragment.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * The first view bind looks up, so a layout missing every id is reported as missing app_logo.
     */
    @NonNull
    public final ImageView appLogo;

    /**
     * Bound from R.id.iv_app_list.
     */
    @NonNull
    public final ImageView ivAppList;

    /**
     * Bound from R.id.iv_lock_app_list.
     */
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

    /**
     * Bound from R.id.iv_setting, singular, so the field name and the layout id differ by one
     * letter when searching the XML.
     */
    @NonNull
    public final ImageView ivSettings;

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

    @NonNull
    public final LinearLayout llSeries;

    @NonNull
    public final LinearLayout llSettings;

    /**
     * Bound from R.id.ll_tickerinfo; rlTickerInfo below comes from the separate id
     * R.id.rl_tickerinfo.
     */
    @NonNull
    public final LinearLayout llTickerInfo;

    @NonNull
    public final LinearLayout llTime;

    @NonNull
    public final LinearLayout llUpgradeToPremium;

    @NonNull
    public final LinearLayout llVpn;

    @NonNull
    public final RelativeLayout rlTickerInfo;

    @NonNull
    public final TextView tvAccountName;

    @NonNull
    public final TextView tvExpireDate;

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
    public final TextView txtTickertitle;

    /**
     * Typed as MarqueeView and looked up last in bind; a view with this id of another class fails
     * with ClassCastException when the lookup result is assigned, not with the missing-view
     * message.
     */
    @NonNull
    public final MarqueeView txttickertext;

    /**
     * Stores every reference exactly as passed, with no null checks or copying. Many neighbouring
     * parameters share a type, so swapping two ImageViews or two TextViews still compiles; the
     * argument order in bind must match this parameter list.
     */
    public DashboardBinding2(@NonNull FrameLayout rootView, @NonNull ImageView appLogo,
            @NonNull ImageView ivAppList, @NonNull ImageView ivLockAppList,
            @NonNull ImageView ivLogout, @NonNull ImageView ivRadio, @NonNull ImageView ivRefresh,
            @NonNull ImageView ivReminderList, @NonNull ImageView ivSearch,
            @NonNull ImageView ivSettings, @NonNull ImageView ivSwitchAccount,
            @NonNull ImageView ivWifi, @NonNull LinearLayout llCatchUp, @NonNull LinearLayout llEpg,
            @NonNull LinearLayout llFavourite, @NonNull LinearLayout llLivetv,
            @NonNull LinearLayout llMovies, @NonNull LinearLayout llMultiScreen,
            @NonNull LinearLayout llRecent, @NonNull LinearLayout llRecording,
            @NonNull LinearLayout llSearch, @NonNull LinearLayout llSeries,
            @NonNull LinearLayout llSettings, @NonNull LinearLayout llTickerInfo,
            @NonNull LinearLayout llTime, @NonNull LinearLayout llUpgradeToPremium,
            @NonNull LinearLayout llVpn, @NonNull RelativeLayout rlTickerInfo,
            @NonNull TextView tvAccountName, @NonNull TextView tvExpireDate,
            @NonNull TextView txtLableCatchup, @NonNull TextView txtLableEpg,
            @NonNull TextView txtLableFav, @NonNull TextView txtLableHis,
            @NonNull TextView txtLableLivetv, @NonNull TextView txtLableMultiscreen,
            @NonNull TextView txtLableRecording, @NonNull TextView txtLableSearch,
            @NonNull TextView txtLableSeries, @NonNull TextView txtLableSetting,
            @NonNull TextView txtLableVod, @NonNull TextView txtLableVpn,
            @NonNull TextView txtTickertitle, @NonNull MarqueeView txttickertext) {
        this.rootView = rootView;
        this.appLogo = appLogo;
        this.ivAppList = ivAppList;
        this.ivLockAppList = ivLockAppList;
        this.ivLogout = ivLogout;
        this.ivRadio = ivRadio;
        this.ivRefresh = ivRefresh;
        this.ivReminderList = ivReminderList;
        this.ivSearch = ivSearch;
        this.ivSettings = ivSettings;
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
        this.llSettings = llSettings;
        this.llTickerInfo = llTickerInfo;
        this.llTime = llTime;
        this.llUpgradeToPremium = llUpgradeToPremium;
        this.llVpn = llVpn;
        this.rlTickerInfo = rlTickerInfo;
        this.tvAccountName = tvAccountName;
        this.tvExpireDate = tvExpireDate;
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
        this.txtTickertitle = txtTickertitle;
        this.txttickertext = txttickertext;
    }

    /**
     * Satisfies the ViewBinding contract with a narrower FrameLayout return type, so callers need
     * no cast to use FrameLayout methods.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes have nothing to produce layout
     * params from until the caller adds the view to a container.
     */
    @NonNull
    public static DashboardBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Shared path for both inflate overloads; whatever the flag, the returned binding's root is
     * the inflated layout root, never the parent.
     */
    @NonNull
    public static DashboardBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build layout params for the
        // root from that parent while still returning the layout root itself; with true, the
        // inflater would return the parent instead, and bind would search the wrong view.
        View root = inflater.inflate(R.layout.fragment_purple_dashboard, parent, false);
        // attachToParent true requires a non-null parent; with a null parent, addView throws
        // NullPointerException after inflation has already happened.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already-inflated tree, such as one from an include or a view holder. The root
     * must be a FrameLayout, and each listed id must resolve to a descendant of the expected
     * class. Lookups run in field order, so if both iv_logout and ll_epg are missing, the
     * exception names only iv_logout.
     */
    @NonNull
    public static DashboardBinding2 bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Any failed lookup breaks out of this labeled block and skips the return; the only way to
        // reach the code after the block is through one of these breaks.
        missingId: {
            // id is reassigned before each lookup, so when a break happens it still holds the id
            // that was just searched for.
            id = R.id.app_logo;
            ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
            if (appLogo == null) {
                break missingId;
            }

            id = R.id.iv_app_list;
            ImageView ivAppList = ViewBindings.findChildViewById(rootView, id);
            if (ivAppList == null) {
                break missingId;
            }

            id = R.id.iv_lock_app_list;
            ImageView ivLockAppList = ViewBindings.findChildViewById(rootView, id);
            if (ivLockAppList == null) {
                break missingId;
            }

            id = R.id.iv_logout;
            ImageView ivLogout = ViewBindings.findChildViewById(rootView, id);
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

            // The id is iv_setting while the field is ivSettings; renaming either side alone
            // leaves this lookup pointing at the other name.
            id = R.id.iv_setting;
            ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
            if (ivSettings == null) {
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

            id = R.id.ll_settings;
            LinearLayout llSettings = ViewBindings.findChildViewById(rootView, id);
            if (llSettings == null) {
                break missingId;
            }

            id = R.id.ll_tickerinfo;
            LinearLayout llTickerInfo = ViewBindings.findChildViewById(rootView, id);
            if (llTickerInfo == null) {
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

            id = R.id.rl_tickerinfo;
            RelativeLayout rlTickerInfo = ViewBindings.findChildViewById(rootView, id);
            if (rlTickerInfo == null) {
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

            id = R.id.txt_tickertitle;
            TextView txtTickertitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTickertitle == null) {
                break missingId;
            }

            // Last lookup; the generic return type of findChildViewById takes MarqueeView from
            // this assignment, so the type check happens here.
            id = R.id.txttickertext;
            MarqueeView txttickertext = ViewBindings.findChildViewById(rootView, id);
            if (txttickertext == null) {
                break missingId;
            }

            // The root is cast only after every lookup has succeeded, so a non-FrameLayout root
            // with all children present fails here with ClassCastException rather than with the
            // missing-view message.
            return new DashboardBinding2((FrameLayout) rootView, appLogo, ivAppList,
                    ivLockAppList, ivLogout, ivRadio, ivRefresh, ivReminderList, ivSearch,
                    ivSettings, ivSwitchAccount, ivWifi, llCatchUp, llEpg, llFavourite, llLivetv,
                    llMovies, llMultiScreen, llRecent, llRecording, llSearch, llSeries, llSettings,
                    llTickerInfo, llTime, llUpgradeToPremium, llVpn, rlTickerInfo, tvAccountName,
                    tvExpireDate, txtLableCatchup, txtLableEpg, txtLableFav, txtLableHis,
                    txtLableLivetv, txtLableMultiscreen, txtLableRecording, txtLableSearch,
                    txtLableSeries, txtLableSetting, txtLableVod, txtLableVpn, txtTickertitle,
                    txttickertext);
        }
        // getResourceName returns the full package:type/entry form, so a missing ll_vpn gives a
        // message ending in id/ll_vpn, prefixed by its package.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException even though nothing is dereferenced, so callers that
        // catch NullPointerException will also catch a layout mismatch.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
