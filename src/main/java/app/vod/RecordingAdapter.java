/*
 * Displays reminders as a vertical list of sections, where each item's view type picks which of
 * five reminder lists a section shows: currently running, today, tomorrow, future or ended. The
 * outer adapter creates one ReminderView per item and fills it completely in that view's
 * constructor, giving it a nested grid backed by a ReminderListAdapter over the chosen list.
 * Tapping a row's options opens a popup. Choosing delete asks for confirmation, removes the entry
 * from the shared list, deletes it from the database on a background task, cancels its alarm and
 * then notifies the ReminderChangeListener. Only rows in the currently running section start
 * playback when clicked.
 */
package app.vod;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brstore.purple16.R;
import com.ixsalin.iptv.android.activities.RemainderTVActivity;
import com.ixsalin.iptv.android.database.DatabaseHelper;
import com.ixsalin.iptv.android.models.BaseFakeModel;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.LiveChannelModelforsc;
import com.ixsalin.iptv.android.models.ViewWrapper;
import com.ixsalin.iptv.android.services.MyIntentService;
import app.dialogs.CustomDialogs;
import app.dialogs.DialogCallbacks;
import tasks.BackgroundTask;

import java.util.ArrayList;
import java.util.List;

public class RecordingAdapter extends RecyclerView.Adapter {
    public static final String TAG = "RecordingMultiAdapter";
    public Context context;
    public ArrayList<BaseFakeModel> items;
    public int screenWidth;
    public int screenHeight;
    public int limit = 150;
    public ConnectionInfoModel connectionInfo;
    /**
     * The five section lists are kept by reference, not copied, so deleting a reminder through a
     * section also changes the list the caller passed in.
     */
    public List<LiveChannelModelforsc> todayList;
    public List<LiveChannelModelforsc> tomorrowList;
    public List<LiveChannelModelforsc> futureList;
    public List<LiveChannelModelforsc> endedList;
    public List<LiveChannelModelforsc> currentList;
    /**
     * May be null; it is checked before each call, so removal still works without a listener.
     */
    public ReminderChangeListener listener;

    public interface ReminderChangeListener {
        void onReminderRemoved();
    }

    /**
     * The context must be an Activity, because it is cast to read the display metrics; it is also
     * used later to inflate views, start the player and reach system services.
     */
    public RecordingAdapter(ConnectionInfoModel connectionInfoModel, ArrayList<BaseFakeModel> items, List<LiveChannelModelforsc> endedList, List<LiveChannelModelforsc> futureList, List<LiveChannelModelforsc> todayList, List<LiveChannelModelforsc> tomorrowList, List<LiveChannelModelforsc> currentList, Context context, ReminderChangeListener reminderChangeListener) {
        this.endedList = endedList;
        this.futureList = futureList;
        this.todayList = todayList;
        this.tomorrowList = tomorrowList;
        this.currentList = currentList;
        this.connectionInfo = connectionInfoModel;
        this.items = items;
        this.context = context;
        this.listener = reminderChangeListener;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Screen size in pixels is read once, here, from the default display.
        this.screenHeight = displayMetrics.heightPixels;
        System.out.println("window height" + this.screenHeight);
        this.screenWidth = displayMetrics.widthPixels;
    }


    @Override
    public int getItemCount() {
        Log.e(RecordingAdapter.TAG, "getItemCount: " + items.size());
        // There is one section per entry in items; the sizes of the section lists do not affect
        // this count.
        return items.size();

    }

    @Override
    public int getItemViewType(int position) {
        Log.e(RecordingAdapter.TAG, "getItemViewType:qqq " + this.items.get(position).getViewType());
        Log.e(RecordingAdapter.TAG, "getItemViewType:aaa " + position);
        // The model's view type goes straight to onCreateViewHolder, where 99 to 103 choose the
        // section; any other value produces an empty FrameLayout with nothing inflated.
        return items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int listPosition) {

        Log.e(RecordingAdapter.TAG, "onBindViewHolder: listPosition" + listPosition);

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The view is built for a single view type, so RecyclerView only reuses this holder for
        // items of the same type.
        ReminderView reminderView = new ReminderView(context, viewType);
        return new ViewWrapper<>(reminderView);
    }

    /**
     * A frame that holds one section: it inflates the shared section layout, then sets the title,
     * count, empty message and nested grid for the list its view type selects.
     */
    public class ReminderView extends FrameLayout {
        public TextView titleText;
        public TextView countText;
        public LinearLayout container;
        public VerticalGridView recyclerView;
        public TextView emptyText;
        public int selectedPosition;
        public ReminderListAdapter adapter;
        /**
         * Holds at most one options popup per section; opening a new one first dismisses the
         * previous one.
         */
        public PopupWindow popupWindow;

        public ReminderView(Context context, int viewType) {
            super(context);

            // Every case inflates the same layout and differs only in which list it binds, its
            // title and its empty-state text.
            switch (viewType) {
                case 99: {
                    View.inflate(context, R.layout.layoutrecording, this);
                    container = findViewById(R.id.rcldashvoardvideos);
                    titleText = findViewById(R.id.txtfreelable);
                    countText = findViewById(R.id.txthowmuch);
                    recyclerView = findViewById(R.id.recyclerView);
                    emptyText = findViewById(R.id.text_no_data);

                    // The count reads as the list size followed by the word, for example "3
                    // Reminders".
                    countText.setText(currentList.size() + " Reminders");
                    titleText.setText("Currently Running Reminder");

                    // With no reminders, the grid is hidden and the message is shown. The early
                    // return skips creating the inner adapter, so adapter stays null for this
                    // section.
                    if (currentList == null || currentList.isEmpty()) {
                        emptyText.setVisibility(android.view.View.VISIBLE);
                        emptyText.setText("No Reminder found for Current");
                        recyclerView.setVisibility(android.view.View.GONE);
                        return;
                    }
                    emptyText.setVisibility(android.view.View.GONE);
                    recyclerView.setVisibility(android.view.View.VISIBLE);
                    // The callbacks read the adapter field only when a tap happens, which is after
                    // this assignment has finished, so they pass the real inner adapter.
                    adapter = new ReminderListAdapter(RecordingAdapter.this.context, currentList, new ReminderListAdapter.ReminderActionListener() {
                        @Override
                        public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                            // Only this section reacts to a plain click, by opening the player for
                            // that reminder's channel.
                            playChannel(currentList, holder, position);
                        }

                        @Override
                        public void onOptionsClick(RecyclerView.ViewHolder holder, int position) {
                            // The row view serves as the anchor, so the popup is placed relative
                            // to the row that was acted on.
                            android.view.View anchor = holder.itemView;
                            if (anchor != null) {
                                showPopupMenu(anchor, currentList, position, adapter);
                            }
                        }

                    });
                    setUpGrid(recyclerView, adapter);
                    break;
                }

                case 100: {
                    View.inflate(context, R.layout.layoutrecording, this);
                    container = findViewById(R.id.rcldashvoardvideos);
                    titleText = findViewById(R.id.txtfreelable);
                    countText = findViewById(R.id.txthowmuch);
                    recyclerView = findViewById(R.id.recyclerView);
                    emptyText = findViewById(R.id.text_no_data);

                    countText.setText(todayList.size() + " Reminders");
                    titleText.setText("Today");

                    if (todayList == null || todayList.isEmpty()) {
                        emptyText.setVisibility(android.view.View.VISIBLE);
                        emptyText.setText("No Reminder found for Today");
                        recyclerView.setVisibility(android.view.View.GONE);
                        return;
                    }
                    emptyText.setVisibility(android.view.View.GONE);
                    recyclerView.setVisibility(android.view.View.VISIBLE);
                    adapter = new ReminderListAdapter(RecordingAdapter.this.context, todayList, new ReminderListAdapter.ReminderActionListener() {
                        // Plain clicks in this section do nothing; only the options action is
                        // handled.
                        @Override
                        public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                        }

                        @Override
                        public void onOptionsClick(RecyclerView.ViewHolder holder, int position) {
                            android.view.View anchor = holder.itemView;
                            if (anchor != null) {
                                showPopupMenu(anchor, todayList, position, adapter);
                            }
                        }
                    });
                    setUpGrid(recyclerView, adapter);
                    break;
                }

                case 101: {
                    View.inflate(context, R.layout.layoutrecording, this);
                    titleText = findViewById(R.id.txtfreelable);
                    countText = findViewById(R.id.txthowmuch);
                    countText.setText(tomorrowList.size() + " Reminders");
                    recyclerView = findViewById(R.id.recyclerView);
                    titleText.setText("Tomorrow");
                    emptyText = findViewById(R.id.text_no_data);
                    if (tomorrowList == null || tomorrowList.isEmpty()) {
                        emptyText.setVisibility(android.view.View.VISIBLE);
                        recyclerView.setVisibility(android.view.View.GONE);
                        emptyText.setText("No Reminder found for Tomorrow");
                        return;
                    }
                    emptyText.setVisibility(android.view.View.GONE);
                    recyclerView.setVisibility(android.view.View.VISIBLE);
                    adapter = new ReminderListAdapter(RecordingAdapter.this.context, tomorrowList, new ReminderListAdapter.ReminderActionListener() {
                        @Override
                        public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                        }

                        @Override
                        public void onOptionsClick(RecyclerView.ViewHolder holder, int position) {
                            android.view.View anchor = holder.itemView;
                            if (anchor != null) {
                                showPopupMenu(anchor, tomorrowList, position, adapter);
                            }
                        }
                    });
                    setUpGrid(recyclerView, adapter);
                    break;
                }

                case 102: {
                    View.inflate(context, R.layout.layoutrecording, this);
                    titleText = findViewById(R.id.txtfreelable);
                    countText = findViewById(R.id.txthowmuch);
                    recyclerView = findViewById(R.id.recyclerView);
                    emptyText = findViewById(R.id.text_no_data);

                    // Unlike the other sections, an empty future list hides the title, count and
                    // grid instead of showing a "no reminder" message.
                    if (futureList == null || futureList.isEmpty()) {
                        recyclerView.setVisibility(android.view.View.GONE);
                        titleText.setVisibility(android.view.View.GONE);
                        countText.setVisibility(android.view.View.GONE);
                        return;
                    }

                    countText.setText(futureList.size() + " Reminders");
                    titleText.setText("Future");

                    // The grid is left with its inflated visibility here, since the empty case has
                    // already returned before it could be hidden.
                    emptyText.setVisibility(android.view.View.GONE);

                    adapter = new ReminderListAdapter(RecordingAdapter.this.context, futureList, new ReminderListAdapter.ReminderActionListener() {
                        @Override
                        public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                        }

                        @Override
                        public void onOptionsClick(RecyclerView.ViewHolder holder, int position) {
                            android.view.View anchor = holder.itemView;
                            if (anchor != null) {
                                showPopupMenu(anchor, futureList, position, adapter);
                            }
                        }
                    });
                    setUpGrid(recyclerView, adapter);
                    break;
                }

                case 103: {
                    View.inflate(context, R.layout.layoutrecording, this);
                    titleText = findViewById(R.id.txtfreelable);
                    countText = findViewById(R.id.txthowmuch);
                    countText.setText(endedList.size() + " Reminders");
                    recyclerView = findViewById(R.id.recyclerView);
                    titleText.setText("Reminded and Ended");
                    emptyText = findViewById(R.id.text_no_data);

                    // For an empty ended list, the title and count stay visible (showing "0
                    // Reminders") above the empty message.
                    if (endedList == null || endedList.isEmpty()) {
                        emptyText.setVisibility(android.view.View.VISIBLE);
                        recyclerView.setVisibility(android.view.View.GONE);
                        emptyText.setText("No Reminder Found");
                        return;
                    }
                    emptyText.setVisibility(android.view.View.GONE);
                    recyclerView.setVisibility(android.view.View.VISIBLE);
                    adapter = new ReminderListAdapter(RecordingAdapter.this.context, endedList, new ReminderListAdapter.ReminderActionListener() {
                        @Override
                        public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                        }

                        @Override
                        public void onOptionsClick(RecyclerView.ViewHolder holder, int position) {
                            android.view.View anchor = holder.itemView;
                            if (anchor != null) {
                                showPopupMenu(anchor, endedList, position, adapter);
                            }
                        }
                    });
                    setUpGrid(recyclerView, adapter);
                    break;
                }
            }
        }

        // Tracks the selected row, then attaches a vertical layout and the adapter to the grid.
        private void setUpGrid(VerticalGridView recyclerView, ReminderListAdapter adapter) {
            recyclerView.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
                @Override
                public void onChildViewHolderSelected(RecyclerView view, RecyclerView.ViewHolder holder, int position, int subPosition) {
                    super.onChildViewHolderSelected(view, holder, position, subPosition);
                    // Holds the adapter position of the focused row; for example, it becomes 2
                    // after moving down twice from the top.
                    selectedPosition = position;
                }
            });
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            // The grid is laid out as a plain vertical list.
            recyclerView.setLayoutManager(layoutManager);
            // Every caller passes this.recyclerView as the parameter, so the adapter goes onto the
            // same grid that received the layout manager.
            this.recyclerView.setAdapter(adapter);
        }

        /**
         * Opens the player screen for the reminder at position. The extras carry the connection,
         * the group name "all", a full-screen live media type and the channel itself. The holder
         * argument is not read.
         */
        public final void playChannel(List<LiveChannelModelforsc> list, RecyclerView.ViewHolder holder, int position) {
            LiveChannelModelforsc selectedChannel = list.get(position);
            Intent intent = new Intent(context, RemainderTVActivity.class);
            intent.putExtra("connectionInfoModel", connectionInfo);
            intent.putExtra("currentlySelectedGroupName", "all");
            intent.putExtra("media_type", "live_fullscreen");
            intent.putExtra("currentPlayingChannel", selectedChannel);
            context.startActivity(intent);
        }

        public final void showPopupMenu(android.view.View anchor, List<LiveChannelModelforsc> list, int position, ReminderListAdapter adapter) {
            // The old popup is dismissed before the field is replaced, so it cannot stay on screen
            // with nothing referring to it.
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.layout_popup, null);
            RecyclerView popupList = popupView.findViewById(R.id.recycler_popup);
            popupList.setLayoutManager(new LinearLayoutManager(context));

            // The width comes from a dimension resource and the height wraps the list. The last
            // argument makes the popup focusable, so key input goes to its option list.
            this.popupWindow = new PopupWindow(popupView, (int) context.getResources().getDimension(R.dimen.popup_dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT, true);

            // Two options in a fixed order: delete first, close second.
            ArrayList<String> options = new ArrayList<>();
            options.add(context.getString(R.string.str_delete));
            options.add(context.getString(R.string.popup_close));
            ExternalPlayerAdapter externalPlayerAdapter = new ExternalPlayerAdapter(context, options, new ExternalPlayerAdapter.OnPlayerClickListener() {
                @Override
                public void onPlayerClick(ExternalPlayerAdapter.OptionViewHolder holder, int optionPosition) {
                    // Options are matched by their label text against the same string resource
                    // used to build the list. "Close" falls through to the dismiss.
                    if (options.get(optionPosition).equals(context.getString(R.string.str_delete))) {
                        confirmRemove("", list, position, adapter);
                    }
                    // This closes only the popup. A confirmation dialog opened by the delete
                    // branch is a separate window and stays up.
                    popupWindow.dismiss();
                }
            });
            popupList.setAdapter(externalPlayerAdapter);

            if (popupWindow != null && anchor != null) {
                // The offsets move the popup to start at the row's horizontal middle and to sit at
                // the row's top. For a 400 by 120 px row, it appears 200 px in from the left edge
                // and 120 px up, overlapping the row instead of hanging below it.
                popupWindow.showAsDropDown(anchor, anchor.getWidth() / 2, -anchor.getHeight());
            }
        }

        /**
         * The position is the one captured when the popup opened; the list is only read once the
         * user confirms.
         */
        public final void confirmRemove(String message, List<LiveChannelModelforsc> list, int position, ReminderListAdapter adapter) {
            CustomDialogs.showDeleteConfirmDialog(context, message, new DialogCallbacks.DeleteConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog) {
                    // The reminder is taken out before removal, so its uid is still available for
                    // the database delete and for cancelling the alarm.
                    LiveChannelModelforsc reminder = list.get(position);
                    if (adapter != null) {
                        // This is the section's own list object, shared with the outer adapter and
                        // the caller, so the entry disappears from all three.
                        list.remove(position);
                        // A full refresh rebinds every row, which keeps the positions in later
                        // callbacks in step with the shortened list.
                        adapter.notifyDataSetChanged();
                    }
                    // Runs even when adapter is null, in which case the entry stays in the list
                    // but its record and alarm are still removed.
                    cancelAlarm(reminder);
                    if (listener != null) {
                        listener.onReminderRemoved();
                    }
                    // The count is refreshed from the list size; for example, deleting one of
                    // three reminders shows "2 Reminders".
                    countText.setText(list.size() + " Reminders");
                }

            });
        }

        // Deletes the reminder from the database and cancels its scheduled alarm.
        @SuppressLint("StaticFieldLeak")
        public final void cancelAlarm(LiveChannelModelforsc reminder) {
            // Without a reminder there is no uid to delete or cancel, so nothing runs and no toast
            // is shown.
            if (reminder == null) {
                return;
            }

            // The database delete runs off the main thread. Cancelling the alarm and showing the
            // toast follow in onPostExecute, after the delete has returned.
            new BackgroundTask<Void, Void>() {
                @Override
                public void onPostExecute(Void result) {
                    super.onPostExecute(result);

                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    // AlarmManager cancels alarms whose PendingIntent matches this one by intent
                    // and request code, so the uid used here has to equal the request code the
                    // reminder was scheduled with.
                    Intent intent = new Intent(context, MyIntentService.class);
                    PendingIntent pendingIntent = null;

                    // Android 12 and later require an explicit mutability flag on each
                    // PendingIntent, so FLAG_MUTABLE is used there; older versions get
                    // FLAG_UPDATE_CURRENT.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        Log.e(RecordingAdapter.TAG, "newNotification if....: ");
                        pendingIntent = PendingIntent.getBroadcast(context, (int) reminder.getUid(), intent, PendingIntent.FLAG_MUTABLE);
                    } else {
                        pendingIntent = PendingIntent.getBroadcast(context, (int) reminder.getUid(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    if (pendingIntent != null) {
                        alarmManager.cancel(pendingIntent);
                    }

                    // The toast is shown after the cancel attempt whether or not a matching alarm
                    // existed.
                    Toast.makeText(context, "Reminder Removed Successfully", Toast.LENGTH_SHORT).show();
                }

                @Override
                public Void doInBackground(Void... params) {
                    // Removes the stored reminder by the same uid that serves as the alarm's
                    // request code below.
                    DatabaseHelper.getInstance(context).deleteByUid(reminder.getUid());
                    return null;
                }
            }.execute(new Void[0]);
        }
    }
}
