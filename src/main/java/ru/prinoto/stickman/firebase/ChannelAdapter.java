/*
 * Shows promotional channels from the Firebase Realtime Database in a RecyclerView as banners with
 * a country flag. Construction starts one read of the "promo_channels" node and at once lists a
 * single placeholder Channel. getItemViewType reports that placeholder as type 1, and
 * onCreateViewHolder turns it into a ProgressBar row. When the snapshot arrives, the list is
 * refilled with the decoded channels in shuffled order, the host list is made visible and the
 * adapter is refreshed. Tapping a banner opens a YouTube channel URL through the host activity.
 */
package ru.prinoto.stickman.firebase;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.IgnoreExtraProperties;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.stickdraw.animaton.maker.R;

import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "ChannelAdapter";
    public ProgressBar mProgress;

    /**
     * Firebase fills the public fields by name through the no-argument constructor, and database
     * properties with no matching field are ignored instead of failing the mapping.
     */
    @IgnoreExtraProperties
    private static class Channel {
        public Long id;
        public String name;
        public String country;
        public String thumb;
        public String yt;

        public Channel() {

        }

        public Channel(Long id, String name, String country, String thumb, String yt) {
            this.id = id;
            this.name = name;
            this.country = country;
            this.thumb = thumb;
            this.yt = yt;
        }
    }

    private Activity mHostActivity;
    private List<Channel> mChannels = new LinkedList<>();
    private RecyclerView mHostRecycleView;

    /**
     * The listener started by populateChannels reads mHostRecycleView when the snapshot arrives,
     * so both host fields must be set before it fires. Any exception while starting the read is
     * only printed, and the adapter is still built.
     */
    public ChannelAdapter(FragmentActivity activity, RecyclerView list) {
        try {
            populateChannels();
        } catch (Exception e) {
            e.printStackTrace();
        }

        mHostActivity = activity;
        mHostRecycleView = list;
    }

    private void populateChannels() {
        doLoadChannels();
    }

    private void doLoadChannels() {
        Query channelsQuery = FirebaseDatabase.getInstance().getReference()
                .child("promo_channels");

        channelsQuery.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                mHostRecycleView.setVisibility(View.VISIBLE);
                // Clearing drops the placeholder row, so a node with no children leaves a visible
                // but empty list.
                mChannels.clear();

                for (DataSnapshot singleSnapshot : dataSnapshot.getChildren()) {
                    Channel c = singleSnapshot.getValue(Channel.class);
                    mChannels.add(c);
                    Log.e(TAG, "Got " + c.name);
                }
                // Shuffling gives a new channel order on each load.
                Collections.shuffle(mChannels);
                notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On failure the placeholder stays in the list, so the progress row keeps showing.
                Log.e(TAG, "onCancelled", databaseError.toException());
            }
        });
        // A nameless channel is shown as a progress item until the data arrives
        mChannels.clear();
        mChannels.add(new Channel());
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 0 inflates the channel row without a parent. Any other type builds a ProgressBar
        // spanning the list width, held by a ProgressViewHolder.
        if (viewType == 0) {
            holder = new ChannelViewHolder(LayoutInflater.from(mHostActivity).inflate(
                    R.layout.channels_list, null));
        } else {
            ProgressBar pb = new ProgressBar(mHostActivity);
            pb.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            holder = new ProgressViewHolder(pb);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Progress rows need no binding, so only type 0 rows are filled.
        if (getItemViewType(position) != 1) {
            ChannelViewHolder channelHolder = (ChannelViewHolder) holder;
            final Channel channel = mChannels.get(position);
            Glide.with(mHostActivity).load(channel.thumb).into(channelHolder.mBanner);
            // The banner is sized to the current width of the host list, and its height follows
            // the loaded image.
            channelHolder.mBanner.setLayoutParams(new FrameLayout.LayoutParams(mHostRecycleView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
            channelHolder.mBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The channel's yt value is appended to the YouTube channel path and handed to
                    // whichever app handles the view intent.
                    mHostActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/" + channel.yt)));
                }
            });
            String country = channel.country;
            // The flag comes from the app assets as flags/<country>.png, and a null country yields
            // the name flags/null.png. If opening or decoding throws, the flag view is hidden so a
            // recycled row does not keep an earlier flag.
            try (InputStream in = mHostActivity.getAssets().open("flags/" + country + ".png")) {
                Bitmap flag = BitmapFactory.decodeStream(in);
                channelHolder.mFlag.setVisibility(View.VISIBLE);
                channelHolder.mFlag.setImageBitmap(flag);
            } catch (Exception e) {
                channelHolder.mFlag.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty name marks a row as progress (1), and a named channel is 0. A channel
        // stored without a name would therefore also show as a spinner.
        return TextUtils.isEmpty(mChannels.get(position).name) ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return mChannels.size();
    }

    private static class ChannelViewHolder extends RecyclerView.ViewHolder {
        private ImageView mBanner;
        private ImageView mFlag;

        ChannelViewHolder(View itemView) {
            super(itemView);
            mBanner = itemView.findViewById(R.id.channels_banner);
            mFlag = itemView.findViewById(R.id.channels_flag);
        }
    }

    private static class ProgressViewHolder extends RecyclerView.ViewHolder {

        private ProgressBar mProgress;

        public ProgressViewHolder(View itemView) {
            super(itemView);
        }
    }

}
