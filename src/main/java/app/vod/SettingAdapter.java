/*
 * Shows settings entries as square cards whose width comes from the screen width: five per row, or
 * six on a TV device, each with a name and an icon loaded through Glide. Binding attaches focus,
 * click and long-click handlers that pass the holder and its position to an optional
 * SettingItemListener. Each position reports itself as both its item id and its view type.
 */
package app.vod;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brstore.purple16.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixsalin.iptv.android.models.SettingModel;
import com.ixsalin.iptv.android.utils.UtilMethods;
import app.dialogs.PlaybackHelper;

import java.util.ArrayList;

public class SettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final static String TAG = "SettingListAdapter";
    public ArrayList<SettingModel> settings;
    public LayoutInflater inflater;
    public SettingItemListener listener;
    public SettingViewHolder pinnedHolder;
    public SettingViewHolder selectedHolder;
    public int lastPosition = -1;
    public boolean hasFocus = false;
    public Context context;

    /**
     * The list is held by reference, so changes the caller makes to it show up after the next
     * refresh.
     */
    public SettingAdapter(Context context, ArrayList<SettingModel> arrayList, SettingItemListener settingItemListener) {
        this.context = context;
        this.settings = arrayList;
        this.listener = settingItemListener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return this.settings.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply positions, so an id follows the slot, not the setting stored in it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives every row its own type, so a holder built for
        // one position is never recycled into another.
        return position;
    }

    /**
     * Makes the view a square whose side is the screen width minus the margin, divided by
     * itemCount. For example, on a 1920 px screen where 15 dp comes to 30 px, six cards get 1890 /
     * 6 = 315 px each.
     */
    public void resizeCard(View view, int itemCount, int margin) {
        int screenWidth = UtilMethods.getScreenWidth(this.context);
        UtilMethods.getScreenHeight(this.context);
        // The margin is given in dp and converted to pixels before it is subtracted.
        int availableWidth = screenWidth - UtilMethods.dpToPx(margin);
        int cardWidth = availableWidth / itemCount;
        Log.e(TAG, "resizeCardItem: card_width:" + cardWidth);
        view.getLayoutParams().width = cardWidth;
        // Setting the height equal to the width keeps the card square.
        view.getLayoutParams().height = cardWidth;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder this adapter creates is a SettingViewHolder, so the check only guards the
        // cast.
        if (holder instanceof SettingViewHolder) {
            SettingViewHolder settingViewHolder = (SettingViewHolder) holder;
            SettingModel settingModel = settings.get(position);
            SettingViewHolder.getNameText(settingViewHolder).setText(settingModel.getSettingname());
            SettingViewHolder.getNameText(settingViewHolder).setSelected(true);
            // The same drawable is used while the icon loads and if loading fails, so a card never
            // shows an empty icon slot.
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.ic_settings_user_info);
            requestOptions.error(R.drawable.ic_settings_user_info);
            Glide.with(context)
                    .load(settingModel.getSettingIcon())
                    .apply(requestOptions)
                    .into(SettingViewHolder.getIcon(settingViewHolder));
            settingViewHolder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() { 
                @Override 
                public void onFocusChange(View view, boolean gainFocus) {
                    // Only gaining focus is reported; losing focus is ignored.
                    if (gainFocus && listener != null) {
                        // The position is captured at bind time, so if items move, callbacks
                        // report the old position until the row is rebound.
                        listener.onItemFocus(settingViewHolder, position); 
                    }
                }
            });

            settingViewHolder.itemView.setOnClickListener(new View.OnClickListener() { 
                @Override 
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(settingViewHolder, position); 
                    }
                }
            });

            settingViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() { 
                @Override 
                public boolean onLongClick(View view) {
                    // Returning false without a listener leaves the long press unconsumed.
                    if (listener == null) {
                        return false;
                    }
                    listener.onItemLongClick(settingViewHolder, position); 
                    return true;
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View inflate = inflater.inflate(R.layout.list_item_setting_menu, viewGroup, false);
        // TV devices fit six cards per row; every other device fits five.
        int cardsPerRow = 5;
        if (PlaybackHelper.isTvDevice(context)) {
            cardsPerRow = 6;
        }
        // 15 dp of total horizontal margin is reserved before the width is divided.
        resizeCard(inflate, cardsPerRow, 15);
        return new SettingViewHolder(inflate);
    }

    public static class SettingViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView nameText;
        public View frameView;

        public SettingViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.iv_setting_image);
            this.nameText = view.findViewById(R.id.txt_setting_name);
            this.frameView = view.findViewById(R.id.frame_vod);
        }

        /**
         * Static accessors that return the holder's views, used while binding.
         */
        public static TextView getNameText(SettingViewHolder settingViewHolder) {
            return settingViewHolder.nameText;
        }

        public static ImageView getIcon(SettingViewHolder settingViewHolder) {
            return settingViewHolder.icon;
        }
    }

    /**
     * Each callback receives the holder and the position it was bound at.
     */
    public interface SettingItemListener {
        void onItemClick(SettingViewHolder settingViewHolder, int position);

        void onItemFocus(SettingViewHolder settingViewHolder, int position);

        void onItemLongClick(SettingViewHolder settingViewHolder, int position);
    }
}
