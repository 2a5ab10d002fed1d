-- Example data for AppRun (-Dapp.sql): live and 24/7 channels of the first playlist (connection 1),
-- a programme guide around the current time, the account's time zone and one recent channel.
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
