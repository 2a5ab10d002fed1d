/*
 * Shows a list of BaseModel items as RecyclerView rows, each labelled with its category name, and
 * sends each row click to OnItemClickListener with the clicked view and the row's position. The
 * adapter reads the caller's list directly, so the caller must notify the adapter after changing
 * that list.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brstore.purple16.R;
import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.MenuModel;

import java.util.ArrayList;

/** The categories of a menu, one row each; a click goes to the listener with the row's position. */
public class MenuAddRemoveAdapter extends RecyclerView.Adapter<MenuAddRemoveAdapter.MenuViewHolder> {

    private final Context context;
    private final ArrayList<BaseModel> items;
    private final OnItemClickListener listener;

    public MenuAddRemoveAdapter(Context context, ArrayList<BaseModel> items, OnItemClickListener listener) {
        this.context = context;
        // The list is held by reference, not copied, so changes the caller makes show up once the
        // adapter is notified.
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuViewHolder(LayoutInflater.from(context).inflate(R.layout.item_menu_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
        BaseModel item = items.get(position);
        // An item of any other BaseModel type still gets a row, with an empty label, so the row
        // count stays equal to items.size().
        holder.textCategory.setText(item instanceof MenuModel ? ((MenuModel) item).getCategory_name() : "");
        // The position is captured when the row is bound, so a click reports a stale index if
        // items changes without the row being rebound.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(v, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class MenuViewHolder extends RecyclerView.ViewHolder {

        final TextView textCategory;

        MenuViewHolder(View itemView) {
            super(itemView);
            textCategory = itemView.findViewById(R.id.text_category);
        }
    }
}
