/*
 * Shows a list of option strings as popup rows and sends each row click, with its holder and
 * position, to OnPlayerClickListener. The adapter reads the list the caller passed in, so changes
 * to it show only after the adapter is notified.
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

import java.util.List;

/** The options of a long-press popup: actions and player apps, one row each. */
public class ExternalPlayerAdapter extends RecyclerView.Adapter<ExternalPlayerAdapter.OptionViewHolder> {

    private final Context context;
    private final List<String> options;
    private final OnPlayerClickListener listener;

    public ExternalPlayerAdapter(Context context, List<String> options, OnPlayerClickListener listener) {
        this.context = context;
        this.options = options;
        this.listener = listener;
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OptionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_popup_option, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
        holder.textOption.setText(options.get(position));
        // Passing the holder gives the listener the clicked row's views. The position is fixed
        // when the row is bound and goes stale if options changes without a rebind.
        holder.itemView.setOnClickListener(v -> listener.onPlayerClick(holder, position));
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public interface OnPlayerClickListener {
        void onPlayerClick(OptionViewHolder holder, int position);
    }

    /**
     * Public because OnPlayerClickListener hands it to listeners outside this package, although
     * textOption stays package-private.
     */
    public static class OptionViewHolder extends RecyclerView.ViewHolder {

        final TextView textOption;

        OptionViewHolder(View itemView) {
            super(itemView);
            textOption = itemView.findViewById(R.id.text_option);
        }
    }
}
