/*
 * Binds a list of Ringtone items to item_ringtone rows for a RecyclerView. onCreateViewHolder
 * inflates a row, and RowHolder looks up its four views once. onBindViewHolder then copies the
 * item's title, duration, play state and progress into those views and attaches the click
 * handlers. The items list is the one the caller passed in, not a copy, so the item count and
 * every bind read its current contents.
 */
package adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.NorvoRio.iPhone12ProRingtones.R;
import com.NorvoRio.iPhone12ProRingtones.activities.MainActivity;
import com.NorvoRio.iPhone12ProRingtones.activities.RingtoneSetterActivity;

import java.util.ArrayList;

import app.ringtone.RingtoneHelper;
import app.ringtone.model.Ringtone;

/**
 * Rows of the ringtone list: title, duration, a play control and the playback progress. The play
 * control plays the row's ringtone in the list; a tap on the row opens it in
 * RingtoneSetterActivity.
 */
public final class RingtoneAdapter extends RecyclerView.Adapter<RingtoneAdapter.RowHolder> {
    public final MainActivity activity;
    /**
     * Raw list whose elements are cast to Ringtone when bound, so an element of any other type
     * makes binding throw ClassCastException.
     */
    public ArrayList items;

    public RingtoneAdapter(MainActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the row's layout parameters are built for it.
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ringtone, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        Ringtone item = (Ringtone) items.get(position);
        holder.title.setText(item.title);
        // getDuration gives whole seconds, or 0 while the duration string is null, and that number
        // is what RingtoneHelper.formatDuration receives.
        holder.duration.setText(RingtoneHelper.formatDuration(activity, item.getDuration()));
        holder.play.setImageResource(item.playing ? R.drawable.pause_btn : R.drawable.play_btn);
        holder.progress.setProgress(item.progress);
        // Both listeners read the holder's adapter position when the click happens, not the
        // position it was bound at, so a row that has moved since binding acts on its present
        // item.
        holder.play.setOnClickListener(v -> activity.playSong(holder.getAdapterPosition()));
        holder.itemView.setOnClickListener(v -> activity.startActivity(new Intent(activity, RingtoneSetterActivity.class).putExtra("item", (Ringtone) items.get(holder.getAdapterPosition()))));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView duration;
        final ImageView play;
        final ProgressBar progress;

        RowHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tvTitle);
            duration = view.findViewById(R.id.tvDuration);
            play = view.findViewById(R.id.btnPlay);
            progress = view.findViewById(R.id.pbProgress);
        }
    }
}
