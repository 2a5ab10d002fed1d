package common;

/** The kinds of a playlist's content that have a category menu. */
public enum MediaType {
    CHANNEL, VOD, SHOW
}
