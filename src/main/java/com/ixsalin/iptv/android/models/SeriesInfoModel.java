/*
 * Groups two item types of a series, Episodes and Seasons, both nested static classes that extend
 * BaseModel so they can sit in the app's lists; the outer class has no fields and serves only to
 * hold them.
 */
package com.ixsalin.iptv.android.models;

/** The parts of a series: its seasons and episodes. */
public class SeriesInfoModel {

    /** An episode of a series. */
    public static class Episodes extends BaseModel {

        private String id;
        private String title;
        /**
         * An int, so an episode whose season was never set reads as season 0.
         */
        private int season;
        private String movie_image;
        /**
         * Stored apart from id; nothing here joins the two into a file name.
         */
        private String container_extension;
        /**
         * Starts false and changes only through setWatched.
         */
        private boolean watched;

        /** The episode's stream id. */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getSeason() {
            return season;
        }

        public void setSeason(int season) {
            this.season = season;
        }

        public String getMovie_image() {
            return movie_image;
        }

        public void setMovie_image(String movie_image) {
            this.movie_image = movie_image;
        }

        public String getContainer_extension() {
            return container_extension;
        }

        public void setContainer_extension(String container_extension) {
            this.container_extension = container_extension;
        }

        public boolean isWatched() {
            return watched;
        }

        public void setWatched(boolean watched) {
            this.watched = watched;
        }
    }

    /** A season of a series. */
    public static class Seasons extends BaseModel {
    }
}
