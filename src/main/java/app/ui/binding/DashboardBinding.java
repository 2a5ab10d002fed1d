/*
 * Gives typed access to each dashboard view that the screen's code uses, so callers hold one
 * object instead of repeating id lookups. Callers either inflate the layout with one of the two
 * inflate methods or pass an existing root view to bind. Both paths end in bind, which finds each
 * child by its id, throws on the first one that is absent, and passes all of them to the
 * constructor. The resulting object only holds references and keeps no other state. Its fields
 * point at the views inside the root that getRoot returns.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brstore.purple16.R;
import com.libsdk.utils.SkyRoundCornerLayout;
import com.ixsalin.iptv.android.views.MarqueeView;

/**
 * ViewBinding wrapper for R.layout.fragment_fourteen_dashboard.
 */
public final class DashboardBinding implements ViewBinding {

    /**
     * Outermost view of the layout. bind casts whatever view it receives to FrameLayout, so the
     * layout's root must be a FrameLayout or binding fails with a ClassCastException.
     */
    @NonNull
    public final FrameLayout rootView;

    // App logo
    @NonNull
    public final ImageView appLogo;

    // Main content layout
    @NonNull
    public final FrameLayout mainLayout;

    // Menu layout
    @NonNull
    public final FrameLayout menuLayout;

    // Icons
    @NonNull
    public final ImageView iconApps;

    /**
     * Bound from id iv_backgroundmanager; like every field here, it is set once in the constructor
     * and never reassigned.
     */
    @NonNull
    public final ImageView iconBackground;

    /**
     * Bound from id iv_lock_app_list.
     */
    @NonNull
    public final ImageView iconLock;

    /**
     * Bound from id iv_logout.
     */
    @NonNull
    public final ImageView iconLogout;

    /**
     * Bound from id iv_radio.
     */
    @NonNull
    public final ImageView iconRadio;

    /**
     * Bound from id iv_refresh.
     */
    @NonNull
    public final ImageView iconRefresh;

    /**
     * Bound from id iv_reminder_list.
     */
    @NonNull
    public final ImageView iconReminders;

    /**
     * Bound from id iv_search, which is separate from the ll_search row held in btnSearchPortal.
     */
    @NonNull
    public final ImageView iconSearch;

    /**
     * Bound from id iv_setting, which is separate from the ll_settings row held in btnSettings.
     */
    @NonNull
    public final ImageView iconSettings;

    /**
     * Bound from id iv_switch_account.
     */
    @NonNull
    public final ImageView iconSwitch;

    /**
     * Bound from id iv_wifi.
     */
    @NonNull
    public final ImageView iconWifi;

    // Menu items (LinearLayouts)
    @NonNull
    public final LinearLayout btnCatchupPortal;

    /**
     * Bound from id ll_epg; the menu rows are typed as LinearLayout, so any listener or focus
     * handling attaches to the whole row rather than to its label.
     */
    @NonNull
    public final LinearLayout btnEpg;

    /**
     * Bound from id ll_favourite.
     */
    @NonNull
    public final LinearLayout btnFavourite;

    /**
     * Bound from id ll_livetv.
     */
    @NonNull
    public final LinearLayout btnLiveTv;

    /**
     * Bound from id ll_movies.
     */
    @NonNull
    public final LinearLayout btnMovies;

    /**
     * Bound from id ll_multi_screen.
     */
    @NonNull
    public final LinearLayout btnMultiScreen;

    /**
     * Bound from id ll_recent.
     */
    @NonNull
    public final LinearLayout btnRecent;

    /**
     * Bound from id ll_recording, not from an id named after "record".
     */
    @NonNull
    public final LinearLayout btnRecord;

    /**
     * Bound from id ll_search.
     */
    @NonNull
    public final LinearLayout btnSearchPortal;

    /**
     * Bound from id ll_series; the field name says "Serial" but the id says "series".
     */
    @NonNull
    public final LinearLayout btnSerial;

    /**
     * Bound from id ll_settings.
     */
    @NonNull
    public final LinearLayout btnSettings;

    /**
     * Bound from id ll_tickerinfo, a row distinct from the RelativeLayout rl_tickerinfo held in
     * rlTickerinfo.
     */
    @NonNull
    public final LinearLayout btnTickerinfoPortal;

    // Time view
    @NonNull
    public final LinearLayout btnTimePortal;

    /**
     * Bound from id ll_upgrade_to_premium.
     */
    @NonNull
    public final LinearLayout btnUpgradePremium;

    /**
     * Bound from id ll_vpn.
     */
    @NonNull
    public final LinearLayout btnVpn;

    /**
     * Bound from id llvod, which has no underscore, unlike the other menu row ids.
     */
    @NonNull
    public final LinearLayout btnVod;

    // Loader + info
    @NonNull
    public final ProgressBar progressLoadingVodSeries;

    /**
     * Bound from id recycler_connections; it is a leanback HorizontalGridView, so its items are
     * laid out in a single scrolling row.
     */
    @NonNull
    public final HorizontalGridView recyclerConnections;

    /**
     * Bound from id rl_tickerinfo.
     */
    @NonNull
    public final RelativeLayout rlTickerinfo;

    /**
     * Bound from id skyRoundCorner; only its id and class are checked when binding.
     */
    @NonNull
    public final SkyRoundCornerLayout skyRoundCornerLayout;

    /**
     * Bound from id text_no_data_found.
     */
    @NonNull
    public final TextView txtNoDataFoundPortal;

    /**
     * Bound from id tv_account_name.
     */
    @NonNull
    public final TextView txtAccount;

    /**
     * Bound from id tv_expire_date.
     */
    @NonNull
    public final TextView txtExpire;

    // Labels
    @NonNull
    public final TextView txtLableCatchup;

    /**
     * Bound from id txt_lable_epg; the label ids keep the "lable" spelling, so a search for
     * "label" will not find them.
     */
    @NonNull
    public final TextView txtLableEpg;

    /**
     * Bound from id txt_lable_fav.
     */
    @NonNull
    public final TextView txtLableFav;

    /**
     * Bound from id txt_lable_his.
     */
    @NonNull
    public final TextView txtLableHis;

    /**
     * Bound from id txt_lable_livetv.
     */
    @NonNull
    public final TextView txtLableLivetv;

    /**
     * Bound from id txt_lable_multiscreen.
     */
    @NonNull
    public final TextView txtLableMultiscreen;

    /**
     * Bound from id txt_lable_recording.
     */
    @NonNull
    public final TextView txtLableRecording;

    /**
     * Bound from id txt_lable_search.
     */
    @NonNull
    public final TextView txtLableSearch;

    /**
     * Bound from id txt_lable_series.
     */
    @NonNull
    public final TextView txtLableSerial;

    /**
     * Bound from id txt_lable_setting.
     */
    @NonNull
    public final TextView txtLableSetting;

    /**
     * Bound from id txt_lable_vod.
     */
    @NonNull
    public final TextView txtLableVod;

    /**
     * Bound from id txt_lable_vpn.
     */
    @NonNull
    public final TextView txtLableVpn;

    // Ticker
    @NonNull
    public final TextView txtTickertitlePortal;

    /**
     * Bound from id txttickertext; it is typed as MarqueeView, so only that class's own API
     * applies here, not TextView's.
     */
    @NonNull
    public final MarqueeView txtTickertextPortal;

    /**
     * Bound from id vodserieshg.
     */
    @NonNull
    public final HorizontalGridView vodSerialHorizontalGridView;

    public DashboardBinding(
            @NonNull FrameLayout rootView,
            @NonNull ImageView appLogo,
            @NonNull FrameLayout mainLayout,
            @NonNull FrameLayout menuLayout,
            @NonNull ImageView iconApps,
            @NonNull ImageView iconBackground,
            @NonNull ImageView iconLock,
            @NonNull ImageView iconLogout,
            @NonNull ImageView iconRadio,
            @NonNull ImageView iconRefresh,
            @NonNull ImageView iconReminders,
            @NonNull ImageView iconSearch,
            @NonNull ImageView iconSettings,
            @NonNull ImageView iconSwitch,
            @NonNull ImageView iconWifi,
            @NonNull LinearLayout btnCatchupPortal,
            @NonNull LinearLayout btnEpg,
            @NonNull LinearLayout btnFavourite,
            @NonNull LinearLayout btnLiveTv,
            @NonNull LinearLayout btnMovies,
            @NonNull LinearLayout btnMultiScreen,
            @NonNull LinearLayout btnRecent,
            @NonNull LinearLayout btnRecord,
            @NonNull LinearLayout btnSearchPortal,
            @NonNull LinearLayout btnSerial,
            @NonNull LinearLayout btnSettings,
            @NonNull LinearLayout btnTickerinfoPortal,
            @NonNull LinearLayout btnTimePortal,
            @NonNull LinearLayout btnUpgradePremium,
            @NonNull LinearLayout btnVpn,
            @NonNull LinearLayout btnVod,
            @NonNull ProgressBar progressLoadingVodSeries,
            @NonNull HorizontalGridView recyclerConnections,
            @NonNull RelativeLayout rlTickerinfo,
            @NonNull SkyRoundCornerLayout skyRoundCornerLayout,
            @NonNull TextView txtNoDataFoundPortal,
            @NonNull TextView txtAccount,
            @NonNull TextView txtExpire,
            @NonNull TextView txtLableCatchup,
            @NonNull TextView txtLableEpg,
            @NonNull TextView txtLableFav,
            @NonNull TextView txtLableHis,
            @NonNull TextView txtLableLivetv,
            @NonNull TextView txtLableMultiscreen,
            @NonNull TextView txtLableRecording,
            @NonNull TextView txtLableSearch,
            @NonNull TextView txtLableSerial,
            @NonNull TextView txtLableSetting,
            @NonNull TextView txtLableVod,
            @NonNull TextView txtLableVpn,
            @NonNull TextView txtTickertitlePortal,
            @NonNull MarqueeView txtTickertextPortal,
            @NonNull HorizontalGridView vodSerialHorizontalGridView
    ) {
        // Plain field copies; the views are shared with the root's hierarchy, so changing a
        // field's view changes what is on screen.
        this.rootView = rootView;
        this.appLogo = appLogo;
        this.mainLayout = mainLayout;
        this.menuLayout = menuLayout;
        this.iconApps = iconApps;
        this.iconBackground = iconBackground;
        this.iconLock = iconLock;
        this.iconLogout = iconLogout;
        this.iconRadio = iconRadio;
        this.iconRefresh = iconRefresh;
        this.iconReminders = iconReminders;
        this.iconSearch = iconSearch;
        this.iconSettings = iconSettings;
        this.iconSwitch = iconSwitch;
        this.iconWifi = iconWifi;
        this.btnCatchupPortal = btnCatchupPortal;
        this.btnEpg = btnEpg;
        this.btnFavourite = btnFavourite;
        this.btnLiveTv = btnLiveTv;
        this.btnMovies = btnMovies;
        this.btnMultiScreen = btnMultiScreen;
        this.btnRecent = btnRecent;
        this.btnRecord = btnRecord;
        this.btnSearchPortal = btnSearchPortal;
        this.btnSerial = btnSerial;
        this.btnSettings = btnSettings;
        this.btnTickerinfoPortal = btnTickerinfoPortal;
        this.btnTimePortal = btnTimePortal;
        this.btnUpgradePremium = btnUpgradePremium;
        this.btnVpn = btnVpn;
        this.btnVod = btnVod;
        this.progressLoadingVodSeries = progressLoadingVodSeries;
        this.recyclerConnections = recyclerConnections;
        this.rlTickerinfo = rlTickerinfo;
        this.skyRoundCornerLayout = skyRoundCornerLayout;
        this.txtNoDataFoundPortal = txtNoDataFoundPortal;
        this.txtAccount = txtAccount;
        this.txtExpire = txtExpire;
        this.txtLableCatchup = txtLableCatchup;
        this.txtLableEpg = txtLableEpg;
        this.txtLableFav = txtLableFav;
        this.txtLableHis = txtLableHis;
        this.txtLableLivetv = txtLableLivetv;
        this.txtLableMultiscreen = txtLableMultiscreen;
        this.txtLableRecording = txtLableRecording;
        this.txtLableSearch = txtLableSearch;
        this.txtLableSerial = txtLableSerial;
        this.txtLableSetting = txtLableSetting;
        this.txtLableVod = txtLableVod;
        this.txtLableVpn = txtLableVpn;
        this.txtTickertitlePortal = txtTickertitlePortal;
        this.txtTickertextPortal = txtTickertextPortal;
        this.vodSerialHorizontalGridView = vodSerialHorizontalGridView;
    }

    /**
     * Implements the ViewBinding contract, with the return type narrowed to FrameLayout so callers
     * need no cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the same instance that bind received, which is the view to set as a fragment's
        // content or to add to a container.
        return rootView;
    }

    /**
     * Inflates without a parent, so the layout parameters on the layout's root element are not
     * applied by the inflater.
     */
    @NonNull
    public static DashboardBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with attachToParent false, the only value that is valid when parent is null.
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null; otherwise the addView call throws a
     * NullPointerException. With a non-null parent and false, the parent is used only to resolve
     * the root's layout parameters.
     */
    @NonNull
    public static DashboardBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Always passes false for attaching, so the inflater returns the inflated root itself
        // rather than the parent; bind needs the root view to find the children and to cast it.
        View root = inflater.inflate(R.layout.fragment_fourteen_dashboard, parent, false);
        if (attachToParent) {
            // Adds the view only after inflation, which has the same effect as attaching but keeps
            // the root in hand for bind.
            parent.addView(root);
        }
        // Every inflate path goes through the same lookups as direct calls to bind.
        return bind(root);
    }

    /**
     * Works on a view tree that already exists, for example one inflated elsewhere. Lookups run in
     * the order written, and the first missing id throws, so the error names only that id even if
     * others are also absent.
     */
    @NonNull
    public static DashboardBinding bind(@NonNull View rootView) {
        // The id variable is reused for every lookup so that each throw reports the id that was
        // just searched. Each assignment must stay before its lookup, or the message would name
        // the previous id.
        int id;

        // Lookups search the views under rootView by id; a null result means no view with that id
        // exists in this tree.
        id = R.id.app_logo;
        ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
        // getResourceName turns the numeric id into its full resource name, for example one ending
        // in "id/app_logo", so the error reads as the id in the layout rather than a number.
        if (appLogo == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.fl_mainlayout;
        FrameLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
        if (mainLayout == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.fl_menulayout;
        FrameLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
        if (menuLayout == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // Icons
        id = R.id.iv_app_list;
        // The lookup is generic, so the expected type comes from this declaration. A view of
        // another class under this id raises a ClassCastException here, not the
        // NullPointerException on the next line.
        ImageView iconApps = ViewBindings.findChildViewById(rootView, id);
        if (iconApps == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.iv_backgroundmanager;
        ImageView iconBackground = ViewBindings.findChildViewById(rootView, id);
        if (iconBackground == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.iv_lock_app_list;
        ImageView iconLock = ViewBindings.findChildViewById(rootView, id);
        if (iconLock == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.iv_logout;
        ImageView iconLogout = ViewBindings.findChildViewById(rootView, id);
        if (iconLogout == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.iv_radio;
        ImageView iconRadio = ViewBindings.findChildViewById(rootView, id);
        if (iconRadio == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.iv_refresh;
        ImageView iconRefresh = ViewBindings.findChildViewById(rootView, id);
        if (iconRefresh == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.iv_reminder_list;
        ImageView iconReminders = ViewBindings.findChildViewById(rootView, id);
        if (iconReminders == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.iv_search;
        ImageView iconSearch = ViewBindings.findChildViewById(rootView, id);
        if (iconSearch == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.iv_setting;
        ImageView iconSettings = ViewBindings.findChildViewById(rootView, id);
        if (iconSettings == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.iv_switch_account;
        ImageView iconSwitch = ViewBindings.findChildViewById(rootView, id);
        if (iconSwitch == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.iv_wifi;
        ImageView iconWifi = ViewBindings.findChildViewById(rootView, id);
        if (iconWifi == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // Menu items
        id = R.id.ll_catch_up;
        // This menu-row block must list every row id used by the layout; a row removed from the
        // layout makes every bind call throw until its lookup is removed here and from the
        // constructor too.
        LinearLayout btnCatchupPortal = ViewBindings.findChildViewById(rootView, id);
        if (btnCatchupPortal == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.ll_epg;
        LinearLayout btnEpg = ViewBindings.findChildViewById(rootView, id);
        if (btnEpg == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.ll_favourite;
        LinearLayout btnFavourite = ViewBindings.findChildViewById(rootView, id);
        if (btnFavourite == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.ll_livetv;
        LinearLayout btnLiveTv = ViewBindings.findChildViewById(rootView, id);
        if (btnLiveTv == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.ll_movies;
        LinearLayout btnMovies = ViewBindings.findChildViewById(rootView, id);
        if (btnMovies == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.ll_multi_screen;
        LinearLayout btnMultiScreen = ViewBindings.findChildViewById(rootView, id);
        if (btnMultiScreen == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.ll_recent;
        LinearLayout btnRecent = ViewBindings.findChildViewById(rootView, id);
        if (btnRecent == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.ll_recording;
        LinearLayout btnRecord = ViewBindings.findChildViewById(rootView, id);
        if (btnRecord == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.ll_search;
        LinearLayout btnSearchPortal = ViewBindings.findChildViewById(rootView, id);
        if (btnSearchPortal == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.ll_series;
        LinearLayout btnSerial = ViewBindings.findChildViewById(rootView, id);
        if (btnSerial == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.ll_settings;
        LinearLayout btnSettings = ViewBindings.findChildViewById(rootView, id);
        if (btnSettings == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.ll_tickerinfo;
        LinearLayout btnTickerinfoPortal = ViewBindings.findChildViewById(rootView, id);
        if (btnTickerinfoPortal == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.ll_time;
        LinearLayout btnTimePortal = ViewBindings.findChildViewById(rootView, id);
        if (btnTimePortal == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.ll_upgrade_to_premium;
        LinearLayout btnUpgradePremium = ViewBindings.findChildViewById(rootView, id);
        if (btnUpgradePremium == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.ll_vpn;
        LinearLayout btnVpn = ViewBindings.findChildViewById(rootView, id);
        if (btnVpn == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.llvod;
        LinearLayout btnVod = ViewBindings.findChildViewById(rootView, id);
        if (btnVod == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // Loader, grids, info
        id = R.id.progressLoadingVodSeries;
        // A ProgressBar is required even when nothing is loading, since bind checks only that the
        // view exists, not whether it is visible.
        ProgressBar progressLoadingVodSeries = ViewBindings.findChildViewById(rootView, id);
        if (progressLoadingVodSeries == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.recycler_connections;
        // Declared as the leanback HorizontalGridView; if the layout declares this id with another
        // RecyclerView class, binding fails with a ClassCastException.
        HorizontalGridView recyclerConnections = ViewBindings.findChildViewById(rootView, id);
        if (recyclerConnections == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.rl_tickerinfo;
        RelativeLayout rlTickerinfo = ViewBindings.findChildViewById(rootView, id);
        if (rlTickerinfo == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.skyRoundCorner;
        SkyRoundCornerLayout skyRoundCornerLayout = ViewBindings.findChildViewById(rootView, id);
        if (skyRoundCornerLayout == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // text_no_data_found is bound like any other view; whether it is shown is left to the code
        // using the binding.
        id = R.id.text_no_data_found;
        TextView txtNoDataFoundPortal = ViewBindings.findChildViewById(rootView, id);
        if (txtNoDataFoundPortal == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.tv_account_name;
        TextView txtAccount = ViewBindings.findChildViewById(rootView, id);
        if (txtAccount == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.tv_expire_date;
        TextView txtExpire = ViewBindings.findChildViewById(rootView, id);
        if (txtExpire == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // Labels
        id = R.id.txt_lable_catchup;
        // The label lookups follow the same pattern: the id spelling "lable" must match the layout
        // exactly, because a differently spelled id does not resolve to the same view.
        TextView txtLableCatchup = ViewBindings.findChildViewById(rootView, id);
        if (txtLableCatchup == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.txt_lable_epg;
        TextView txtLableEpg = ViewBindings.findChildViewById(rootView, id);
        if (txtLableEpg == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.txt_lable_fav;
        TextView txtLableFav = ViewBindings.findChildViewById(rootView, id);
        if (txtLableFav == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.txt_lable_his;
        TextView txtLableHis = ViewBindings.findChildViewById(rootView, id);
        if (txtLableHis == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.txt_lable_livetv;
        TextView txtLableLivetv = ViewBindings.findChildViewById(rootView, id);
        if (txtLableLivetv == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.txt_lable_multiscreen;
        TextView txtLableMultiscreen = ViewBindings.findChildViewById(rootView, id);
        if (txtLableMultiscreen == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.txt_lable_recording;
        TextView txtLableRecording = ViewBindings.findChildViewById(rootView, id);
        if (txtLableRecording == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.txt_lable_search;
        TextView txtLableSearch = ViewBindings.findChildViewById(rootView, id);
        if (txtLableSearch == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The id says "series" while the variable says "Serial"; the id alone decides which view
        // is found.
        id = R.id.txt_lable_series;
        TextView txtLableSerial = ViewBindings.findChildViewById(rootView, id);
        if (txtLableSerial == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.txt_lable_setting;
        TextView txtLableSetting = ViewBindings.findChildViewById(rootView, id);
        if (txtLableSetting == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.txt_lable_vod;
        TextView txtLableVod = ViewBindings.findChildViewById(rootView, id);
        if (txtLableVod == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.txt_lable_vpn;
        TextView txtLableVpn = ViewBindings.findChildViewById(rootView, id);
        if (txtLableVpn == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.txt_tickertitle;
        TextView txtTickertitlePortal = ViewBindings.findChildViewById(rootView, id);
        if (txtTickertitlePortal == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // Ticker + grid
        id = R.id.txttickertext;
        // Only the presence and class of this view are checked; its text and scrolling are left to
        // the code that uses the binding.
        MarqueeView txtTickertextPortal = ViewBindings.findChildViewById(rootView, id);
        if (txtTickertextPortal == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.vodserieshg;
        // Last required view; reaching the constructor means every lookup above returned a
        // non-null view.
        HorizontalGridView vodSerialHorizontalGridView = ViewBindings.findChildViewById(rootView, id);
        if (vodSerialHorizontalGridView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The cast requires the root passed to bind to be a FrameLayout. The arguments follow the
        // constructor's parameter order one to one.
        return new DashboardBinding(
                (FrameLayout) rootView,
                appLogo,
                mainLayout,
                menuLayout,
                iconApps,
                iconBackground,
                iconLock,
                iconLogout,
                iconRadio,
                iconRefresh,
                iconReminders,
                iconSearch,
                iconSettings,
                iconSwitch,
                iconWifi,
                btnCatchupPortal,
                btnEpg,
                btnFavourite,
                btnLiveTv,
                btnMovies,
                btnMultiScreen,
                btnRecent,
                btnRecord,
                btnSearchPortal,
                btnSerial,
                btnSettings,
                btnTickerinfoPortal,
                btnTimePortal,
                btnUpgradePremium,
                btnVpn,
                btnVod,
                progressLoadingVodSeries,
                recyclerConnections,
                rlTickerinfo,
                skyRoundCornerLayout,
                txtNoDataFoundPortal,
                txtAccount,
                txtExpire,
                txtLableCatchup,
                txtLableEpg,
                txtLableFav,
                txtLableHis,
                txtLableLivetv,
                txtLableMultiscreen,
                txtLableRecording,
                txtLableSearch,
                txtLableSerial,
                txtLableSetting,
                txtLableVod,
                txtLableVpn,
                txtTickertitlePortal,
                txtTickertextPortal,
                vodSerialHorizontalGridView
        );
    }
}
