/*
 * Shows a dialog that lists the stored menu categories for one uid and media type, and removes a
 * category from the database when the user clicks it. The uid, media type and connection info
 * travel in the fragment arguments and are read back through getters. onViewCreated gets the
 * activity-scoped BrowserViewModel, loads the list on a background task and builds the adapter
 * once loading finishes. A click goes through handleItemClick to removeCategory, which deletes on
 * a background task and then asks the shared view model to refresh its menu list. onStart sizes
 * and anchors the dialog window, and setupFragmentTransitions picks transitions from uiStyle.
 */
package com.ixsalin.iptv.android.fragments.l19

import adapter.MenuAddRemoveAdapter
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.leanback.transition.TransitionHelper
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.ViewModelProviders
import com.brstore.purple16.R
import com.ixsalin.iptv.android.database.DatabaseHelper
import com.ixsalin.iptv.android.models.BaseModel
import com.ixsalin.iptv.android.models.ConnectionInfoModel
import com.ixsalin.iptv.android.models.MenuModel
import com.ixsalin.iptv.android.utils.UtilMethods
import common.MediaType
import common.ViewModelFactory
import tasks.BackgroundTask
import viewmodel.BrowserViewModel

/**
 * Suppresses lint's restricted-API check for the class, which covers the leanback TransitionHelper
 * calls in setupFragmentTransitions.
 */
@SuppressLint("RestrictedApi")
class CategoryAddFragment() : DialogFragment() {

    // The values travel in the arguments, so the framework can rebuild the dialog with the
    // no-argument constructor when the activity is recreated.
    constructor(uid: Long, mediaType: MediaType, connectionInfoModel: ConnectionInfoModel) : this() {
        // The putSerializable calls require MediaType and ConnectionInfoModel to be Serializable,
        // and the getters below cast them back.
        arguments = Bundle().apply {
            putLong(ARG_UID, uid)
            putSerializable(ARG_MEDIA_TYPE, mediaType)
            putSerializable(ARG_CONNECTION, connectionInfoModel)
        }
    }

    /**
     * These getters read the arguments on every access, and requireArguments throws
     * IllegalStateException if the fragment has no arguments.
     */
    private val uid: Long get() = requireArguments().getLong(ARG_UID)
    private val mediaType: MediaType get() = requireArguments().getSerializable(ARG_MEDIA_TYPE) as MediaType
    private val connectionInfoModel: ConnectionInfoModel get() = requireArguments().getSerializable(ARG_CONNECTION) as ConnectionInfoModel

    private var param1: String? = null
    private var param2: String? = null
    /**
     * Read only in setupFragmentTransitions: 0 picks the fade and side-slide branch of STYLE_1,
     * and any other value picks the slide from the bottom.
     */
    private var layoutMode = 0
    /**
     * Both stay null until onViewCreated runs: recyclerView is set there, and adapter is set only
     * after the background load completes.
     */
    var recyclerView: VerticalGridView? = null
    var adapter: MenuAddRemoveAdapter? = null
    private lateinit var mBrowserViewModel: BrowserViewModel

    /**
     * Set in onCreate, which runs before onViewCreated, so it is initialized by the time the
     * background tasks use it.
     */
    lateinit var mContext: Context
    companion object {
        const val TAG = "CategoryAddFragment"
        const val ARG_PARAM1 = "param1"
        const val ARG_PARAM2 = "param2"
        const val ARG_UI_STYLE = "uiStyle"
        const val ARG_UID = "uid"
        const val ARG_MEDIA_TYPE = "mediaType"
        const val ARG_CONNECTION = "connectionInfoModel"
        const val STYLE_0: Int = 0
        const val STYLE_1: Int = 1
        const val STYLE_2: Int = 2
    }
    fun defaultId(): Int {
        return -1
    }
    /**
     * Falls back to STYLE_2 when there are no arguments or the key is missing; the secondary
     * constructor never puts ARG_UI_STYLE, so a dialog built through it reports STYLE_2.
     */
    val uiStyle: Int
        get() {
            val arguments = getArguments() ?: return STYLE_2
            return arguments.getInt(ARG_UI_STYLE, STYLE_2)
        }

    private var themeWrapper: ContextThemeWrapper? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestWindowFeature must be called before content is added to the window, which is why
        // the title is removed here, before the fragment's view is attached.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The same animation style is set again in onStart.
        dialog.window!!.attributes.windowAnimations = R.style.WindowsAnimation

        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireContext throws if the fragment is not attached.
        mContext = requireContext()
        if (arguments != null) {
            param1 = requireArguments().getString(ARG_PARAM1)
            param2 = requireArguments().getString(ARG_PARAM2)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.e(TAG, "onCreateView: ")

        // attachToRoot is false because DialogFragment places the returned view into the dialog
        // itself.
        return inflater.inflate(R.layout.fragment_menu_add_remove, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity
        if (activity != null) {
            val factory = ViewModelFactory.getInstance(activity)
            // The view model is scoped to the activity, so this is the same BrowserViewModel
            // instance other callers get from ViewModelProviders.of for that activity.
            mBrowserViewModel = ViewModelProviders.of(activity, factory).get(BrowserViewModel::class.java)

            val tvTitle = view.findViewById<TextView>(R.id.title)
            tvTitle?.text = mContext.resources.getString(R.string.select_category)

            recyclerView = view.findViewById<VerticalGridView>(R.id.recycler_sf)

            recyclerView?.setNumColumns(1)
            // VerticalGridView spacing values are in pixels.
            recyclerView?.setHorizontalSpacing(10)
            recyclerView?.setVerticalSpacing(10)
            // menuList is written only in doInBackground and read only in onPostExecute and in
            // click handling.
            val menuList: ArrayList<BaseModel> = ArrayList();
            object : BackgroundTask<Void, Void>() {
                override fun doInBackground(vararg params: Void): Void? {
                    // For any media type other than CHANNEL, VOD or SHOW, the else branch returns
                    // early and menuList stays empty.
                    val menuModelList: List<MenuModel>? = when (mediaType) {
                        MediaType.CHANNEL -> DatabaseHelper.getInstance(mContext).getChannelMenuList(uid)
                        MediaType.VOD -> DatabaseHelper.getInstance(mContext).getVodMenuList(uid)
                        MediaType.SHOW -> DatabaseHelper.getInstance(mContext).getShowMenuList(uid)
                        else ->
                            return null;
                    }
                    // The !! throws if the helper returns null for a supported media type.
                    menuList.addAll(menuModelList!!)
                    return null
                }

                override fun onPostExecute(result: Void?) {
                    super.onPostExecute(result)
                    // The click lambda indexes menuList by adapter position, so the adapter must
                    // keep the list's order.
                    adapter =
                        MenuAddRemoveAdapter(mContext, menuList) { _, i ->
                            handleItemClick(menuList[i], i)
                        }

                    recyclerView?.setAdapter(adapter)
                }
            }.execute()

        } else {
            throw Exception("Invalid Activity")
        }
    }

    override fun onStart() {
        super.onStart()

        Log.e(TAG, "onStart: called")
        val dialog = dialog
        if (dialog != null) {
            // The width is 35 percent of the screen, for example 1920 * 35 / 100 = 672 px;
            // multiplying before dividing avoids integer truncation to zero.
            val width = UtilMethods.getScreenWidth(context)
            val window = dialog.window


            val height = ViewGroup.LayoutParams.MATCH_PARENT

            window!!.setLayout(width * 35 / 100, height)
            // END or BOTTOM anchors the full-height panel to the trailing edge.
            window.setGravity(Gravity.END or Gravity.BOTTOM)

            val lp = window.attributes
            // A dimAmount of 0.5 dims the content behind the dialog to half strength.
            lp.dimAmount = 0.5f
            window.attributes = lp

            window.setWindowAnimations(R.style.WindowsAnimation)


        }
    }

    // Chooses the enter, shared element and exit transitions for the current ui style
    fun setupFragmentTransitions() {
        Log.e(TAG, "onProvideFragmentTransitions: .......1");
        Log.e(TAG, "onProvideFragmentTransitions: .......2");
        // The when has no else branch, so a uiStyle outside 0 to 2 leaves the enter transitions
        // unchanged, while the exit transition below is still set.
        when (uiStyle) {
            STYLE_0 -> {
                Log.e(TAG, "onProvideFragmentTransitions: .......3");
                // This enter slide excludes the two background views, so they do not slide with
                // the content.
                val enterTransition = TransitionHelper.createFadeAndShortSlide(Gravity.END);
                TransitionHelper.exclude(enterTransition, R.id.guidedstep_background, true);
                TransitionHelper.exclude(enterTransition, R.id.guidedactions_sub_list_background,  true);
                setEnterTransition(enterTransition);

                // This shared-element set fades only the sub-list background and animates bounds
                // changes without clipping.
                val changeTransform = TransitionHelper.createFadeTransition(TransitionHelper.FADE_IN or TransitionHelper.FADE_OUT);
                TransitionHelper.include(changeTransform, R.id.guidedactions_sub_list_background);
                val changeClipBounds = TransitionHelper.createChangeBounds(false);
                val sharedElementTransition = TransitionHelper.createTransitionSet(false);
                TransitionHelper.addTransition(sharedElementTransition, changeTransform);
                TransitionHelper.addTransition(sharedElementTransition, changeClipBounds);
                setSharedElementEnterTransition(sharedElementTransition);
            }
            STYLE_1 -> {
                Log.e(TAG, "onProvideFragmentTransitions: .......4");
                if (layoutMode == 0) {
                    Log.e(TAG, "onProvideFragmentTransitions: .......5");
                    val fade = TransitionHelper.createFadeTransition(TransitionHelper.FADE_IN or TransitionHelper.FADE_OUT);
                    TransitionHelper.include(fade, R.id.guidedstep_background);
                    val slideFromSide = TransitionHelper.createFadeAndShortSlide(Gravity.START or Gravity.END);
                    TransitionHelper.include(slideFromSide, R.id.content_fragment);
                    TransitionHelper.include(slideFromSide, R.id.action_fragment_root);
                    val enterTransition = TransitionHelper.createTransitionSet(false);
                    TransitionHelper.addTransition(enterTransition, fade);
                    TransitionHelper.addTransition(enterTransition, slideFromSide);
                    setEnterTransition(enterTransition);
                } else {
                    Log.e(TAG, "onProvideFragmentTransitions: .......6");
                    val slideFromBottom = TransitionHelper.createFadeAndShortSlide(Gravity.BOTTOM);
                    TransitionHelper.include(slideFromBottom, R.id.guidedstep_background_view_root);
                    val enterTransition = TransitionHelper.createTransitionSet(false);
                    TransitionHelper.addTransition(enterTransition, slideFromBottom);
                    setEnterTransition(enterTransition);
                }
                // STYLE_1 clears the shared element transition in both layoutMode branches.
                setSharedElementEnterTransition(null);
            }
            STYLE_2 -> {
                Log.e(TAG, "onProvideFragmentTransitions: .......7");
                setEnterTransition(null);
                setSharedElementEnterTransition(null);
            }
        }

        // The exit transition is the same for every style: a fade and short slide toward the start
        // edge, with the background views excluded.
        val exitTransition = TransitionHelper.createFadeAndShortSlide(Gravity.START);
        TransitionHelper.exclude(exitTransition, R.id.guidedstep_background, true);
        TransitionHelper.exclude(exitTransition, R.id.guidedactions_sub_list_background,  true);
        setExitTransition(exitTransition);

        Log.e(TAG, "onProvideFragmentTransitions: .......8");
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun removeCategory(menuModel: MenuModel){

        // The delete runs off the main thread; onPostExecute then triggers the view model refresh.
        // This fragment's own menuList and adapter are not changed here.
        object: BackgroundTask<Void, Void>() {

            override fun doInBackground(vararg params: Void): Void? {
                DatabaseHelper.getInstance(mContext).removeMenuCategory(menuModel)
                return null;
            }

            override fun onPostExecute(result: Void?) {
                super.onPostExecute(result)
                mBrowserViewModel.refreshMenuList()

            }
        }.execute()
    }
    /**
     * Only MenuModel items trigger removal, other BaseModel kinds are ignored, and position is not
     * used.
     */
    private fun handleItemClick(baseModel: BaseModel, position: Int) {
        when (baseModel) {
            is MenuModel ->
                removeCategory(baseModel)
        }
    }

}
