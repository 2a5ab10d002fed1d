/*
 * Shows StorageBrowser entries as folder rows and sends each click to StorageAdapterListener. The
 * listener decides what a click does, for example going into a folder or going back to the
 * volumes, and it must refresh the list itself.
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

import java.util.ArrayList;

import app.dialogs.StorageBrowser;

/** The folders of the storage dialog; a click goes to the listener. */
public class StorageAdapter extends RecyclerView.Adapter<StorageAdapter.StorageViewHolder> {

    private final Context context;
    /**
     * From StorageBrowser.getStorageItems the first entry is "..", whose path is
     * StorageBrowser.ROOT, so the listener gets it as an ordinary click at position 0.
     */
    private final ArrayList<StorageBrowser.StorageItem> items;
    private final StorageAdapterListener listener;

    public StorageAdapter(Context context, ArrayList<StorageBrowser.StorageItem> items, StorageAdapterListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public StorageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StorageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_storage, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StorageViewHolder holder, int position) {
        holder.textName.setText(items.get(position).getName());
        // The position is read when the row is clicked, not when it is bound, so it stays correct
        // after rows are inserted or removed. It is RecyclerView.NO_POSITION (-1) if the row has
        // already left the adapter, and the listener must not pass that to items.get.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder, holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface StorageAdapterListener {
        void onItemClick(StorageViewHolder holder, int position);
    }

    public static class StorageViewHolder extends RecyclerView.ViewHolder {

        final TextView textName;

        StorageViewHolder(View itemView) {
            super(itemView);
            textName = itemView.findViewById(R.id.text_name);
        }
    }
}
