/*
 * Describes one movie as a mutable bean and supplies DIFF_CALLBACK, which DiffUtil and list
 * adapters use to match old and new rows. Identity rests on stream_id alone and visible change on
 * the favourite flag alone, so a diff does not see edits to other fields. Setters store and
 * getters return each field unchanged.
 */
package com.ixsalin.iptv.android.models;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

/** A movie of a playlist. */
public class VodModel extends BaseModel {

    /** Two rows show the same movie when their stream ids match, and look alike when the favourite mark does too. */
    public static final DiffUtil.ItemCallback<VodModel> DIFF_CALLBACK = new DiffUtil.ItemCallback<VodModel>() {
        @Override
        public boolean areItemsTheSame(@NonNull VodModel oldItem, @NonNull VodModel newItem) {
            // Objects.equals tolerates nulls, so two movies that both lack a stream_id count as
            // the same item.
            return Objects.equals(oldItem.stream_id, newItem.stream_id);
        }

        @Override
        public boolean areContentsTheSame(@NonNull VodModel oldItem, @NonNull VodModel newItem) {
            // For example, old {stream_id "42", favourite false} and new {stream_id "42",
            // favourite true} are the same item with changed contents, so DiffUtil rebinds that
            // row rather than removing and inserting it.
            return areItemsTheSame(oldItem, newItem) && oldItem.favourite == newItem.favourite;
        }
    };

    private long connection_id;
    private int num;
    private String name;
    /**
     * The diff identity key: giving a movie a new stream_id makes a diff see one row removed and
     * another inserted.
     */
    private String stream_id;
    private String stream_icon;
    private String category_name;
    /**
     * Kept as a string, so it must be parsed, for example with Long.parseLong, before sorting by
     * time.
     */
    private String added;
    private String container_extension;
    private boolean favourite;
    private boolean parental_control;

    public long getConnection_id() {
        return connection_id;
    }

    public void setConnection_id(long connection_id) {
        this.connection_id = connection_id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStream_id() {
        return stream_id;
    }

    public void setStream_id(String stream_id) {
        this.stream_id = stream_id;
    }

    public String getStream_icon() {
        return stream_icon;
    }

    public void setStream_icon(String stream_icon) {
        this.stream_icon = stream_icon;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    /** When the movie was added to the portal, in seconds since 1970. */
    public String getAdded() {
        return added;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    /** The file type of the stream, "mp4" or "mkv". */
    public String getContainer_extension() {
        return container_extension;
    }

    public void setContainer_extension(String container_extension) {
        this.container_extension = container_extension;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public boolean isParental_control() {
        return parental_control;
    }

    public void setParental_control(boolean parental_control) {
        this.parental_control = parental_control;
    }
}
