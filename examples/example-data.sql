-- Example data for AppRun (-Dapp.sql) for the first playlist (connection 1): live and 24/7 channels,
-- a programme guide around the current time, the account's time zone, recent channels, movies, series,
-- categories and reminders.
INSERT INTO channels (connection_id, num, name, stream_id, stream_type, epg_channel_id, favourite, archive, parental_control) VALUES
  (1, 1, 'News 24', '101', 'live', 'news24.epg', 0, 1, 0),
  (1, 2, 'Sports One', '102', 'live', 'sports1.epg', 1, 0, 0),
  (1, 3, 'Movie Club', '103', 'live', NULL, 0, 0, 1),
  (1, 1, 'Cartoons 24/7', '201', '24_7', 'cartoons.epg', 0, 0, 0);
INSERT INTO epg (epg_channel_id, start_time, end_time, programme_title) VALUES
  ('news24.epg', (strftime('%s', 'now') - 1800) * 1000, (strftime('%s', 'now') + 1800) * 1000, 'Morning News'),
  ('news24.epg', (strftime('%s', 'now') + 1800) * 1000, (strftime('%s', 'now') + 5400) * 1000, 'Weather'),
  ('sports1.epg', (strftime('%s', 'now') - 3600) * 1000, (strftime('%s', 'now') + 3600) * 1000, 'Football Live'),
  ('cartoons.epg', (strftime('%s', 'now') - 600) * 1000, (strftime('%s', 'now') + 1200) * 1000, 'Classic Cartoons');
UPDATE xstream_user_info SET timezone = 'UTC' WHERE connection_id = 1;
INSERT INTO recent (connection_id, stream_id, stream_type, added_at) VALUES (1, '102', 'live', strftime('%s', 'now') * 1000);
-- Movies, a series with its episodes, and a recent movie and series for the dashboard rows.
INSERT INTO movies (connection_id, num, name, stream_id, category_name, added, container_extension, favourite, parental_control) VALUES
  (1, 1, 'The Long Road', '501', 'Drama', '1700000000', 'mp4', 0, 0),
  (1, 2, 'Night Watch', '502', 'Thriller', '1710000000', 'mkv', 1, 0),
  (1, 3, 'Deep Sea', '503', 'Documentary', '1690000000', 'mp4', 0, 1);
INSERT INTO series (connection_id, num, name, series_id, category_name, plot, last_modified) VALUES
  (1, 1, 'Space Station', '601', 'Science fiction', 'A crew keeps an old station running.', '1705000000');
INSERT INTO episodes (connection_id, series_id, episode_id, title, season, container_extension, watched) VALUES
  (1, '601', '7001', 'Arrival', 1, 'mp4', 1),
  (1, '601', '7002', 'Power Loss', 1, 'mp4', 0),
  (1, '601', '7003', 'New Crew', 2, 'mp4', 0);
INSERT INTO recent (connection_id, stream_id, stream_type, added_at) VALUES
  (1, '501', 'movie', strftime('%s', 'now') * 1000),
  (1, '601', 'series', strftime('%s', 'now') * 1000);
-- Categories of the channels, movies and series, and reminders: one running now, one ended, one tomorrow.
INSERT INTO categories (connection_id, media_type, category_name) VALUES
  (1, 'live', 'News'), (1, 'live', 'Sports'), (1, 'movie', 'Drama'), (1, 'movie', 'Thriller'), (1, 'series', 'Science fiction');
INSERT INTO reminders (connection_id, channel_name, stream_id, programme_title, start_time, end_time) VALUES
  (1, 'News 24', '101', 'Morning News', (strftime('%s', 'now') - 1800) * 1000, (strftime('%s', 'now') + 1800) * 1000),
  (1, 'Sports One', '102', 'Yesterday''s Match', (strftime('%s', 'now') - 90000) * 1000, (strftime('%s', 'now') - 86400) * 1000),
  (1, 'Sports One', '102', 'Cup Final', (strftime('%s', 'now', 'start of day', '+1 day', '+20 hours')) * 1000,
      (strftime('%s', 'now', 'start of day', '+1 day', '+22 hours')) * 1000);
