package com.ixsalin.iptv.android.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brstore.purple16.R;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.fragments.MovieSeriesDetailFragment;
import com.ixsalin.iptv.android.fragments.MovieSeriesListFragment;
import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;

/**
 * The movies or the series (extra "media_type": "movie" or "series") of the playlist it is opened
 * with (extra "connectionInfoModel"); with extra "detail_item", that item's details.
 */
public class MovieSeriesActivity extends AppCompatActivity {

    public ConnectionInfoModel connectionInfoModel;
    /** The parental password: locked items ask for it when one is set. */
    public String parentalSetting;
    public String mediaType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_tv);
        connectionInfoModel = (ConnectionInfoModel) getIntent().getSerializableExtra("connectionInfoModel");
        mediaType = getIntent().getStringExtra("media_type");
        parentalSetting = MyApplication.getInstance().getPrefManager().getParentalPassword();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new MovieSeriesListFragment()).commitNow();
        BaseModel detail = (BaseModel) getIntent().getSerializableExtra("detail_item");
        if (detail != null) {
            showDetails(detail);
        }
    }

    /** The details of a movie or series, over the list; back returns to the list. */
    public void showDetails(BaseModel item) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, MovieSeriesDetailFragment.newInstance(item))
                .addToBackStack(null).commit();
    }
}
