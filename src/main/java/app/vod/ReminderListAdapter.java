/*
 * Shows each reminder as a row with its channel name, its programme title and a start–end time
 * range. The row and its options button send separate callbacks to ReminderActionListener, both
 * with the position captured at bind time. The list is read straight from the reference given to
 * the constructor.
 */
package app.vod;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brstore.purple16.R;
import com.ixsalin.iptv.android.models.LiveChannelModelforsc;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/** The reminders of one section: channel, programme and time; a click and the options go to the listener. */
public class ReminderListAdapter extends RecyclerView.Adapter<ReminderListAdapter.ReminderViewHolder> {

    private final Context context;
    private final List<LiveChannelModelforsc> reminders;
    private final ReminderActionListener listener;

    public ReminderListAdapter(Context context, List<LiveChannelModelforsc> reminders, ReminderActionListener listener) {
        this.context = context;
        this.reminders = reminders;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ReminderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReminderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_reminder, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReminderViewHolder holder, int position) {
        LiveChannelModelforsc reminder = reminders.get(position);
        // A formatter is made on each bind, in the device's default locale and always with the
        // 24-hour pattern, whatever the device's clock setting; a 9:05 pm start shows its time as
        // 21:05.
        SimpleDateFormat time = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault());
        holder.textName.setText(reminder.getName());
        holder.textProgramme.setText(reminder.getProgramme_title());
        // SimpleDateFormat.format accepts a Date or a Number of epoch milliseconds. Start and end
        // are formatted in full and separately, so a programme that crosses midnight shows two
        // different dates.
        holder.textTime.setText(time.format(reminder.getStart_time()) + " - " + time.format(reminder.getEnd_time()));
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder, position));
        // Both listeners get the row's position as it was when the row was bound; if reminders
        // changes without the row being rebound, they act on the wrong entry.
        holder.options.setOnClickListener(v -> listener.onOptionsClick(holder, position));
    }

    @Override
    public int getItemCount() {
        return reminders.size();
    }

    public interface ReminderActionListener {
        void onItemClick(RecyclerView.ViewHolder holder, int position);

        void onOptionsClick(RecyclerView.ViewHolder holder, int position);
    }

    public static class ReminderViewHolder extends RecyclerView.ViewHolder {

        final TextView textName;
        final TextView textProgramme;
        final TextView textTime;
        /**
         * A plain View rather than a TextView, since it is only clicked and never given text.
         */
        final View options;

        ReminderViewHolder(View itemView) {
            super(itemView);
            textName = itemView.findViewById(R.id.text_name);
            textProgramme = itemView.findViewById(R.id.text_programme);
            textTime = itemView.findViewById(R.id.text_time);
            options = itemView.findViewById(R.id.btn_options);
        }
    }
}
