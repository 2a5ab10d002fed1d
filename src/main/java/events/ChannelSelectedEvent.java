package events;

import com.ixsalin.iptv.android.models.LiveChannelModel;

/** Posted on the EventBus when a channel row takes the focus. */
public class ChannelSelectedEvent {

    public final int position;
    public final LiveChannelModel channel;

    public ChannelSelectedEvent(int position, LiveChannelModel channel) {
        this.position = position;
        this.channel = channel;
    }
}
