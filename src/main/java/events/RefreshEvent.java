package events;

/** Posted on the EventBus when channels changed (a favourite added or removed): lists reload. */
public class RefreshEvent {
}
