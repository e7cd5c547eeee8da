/*
 * Shows a vertical scrolling list of channels whose rows come from ChannelAdapter, which is given
 * both the activity and the RecyclerView itself.
 */
package ru.prinoto.stickman.firebase;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class ChannelsActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new ChannelAdapter(this, list));
        setContentView(list);
    }
}
