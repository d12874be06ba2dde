/*
 * Binds a list of LevelList records to rows inflated from row_level, one row per record in list
 * order. Each row shows the world name, its progress as current/total, and either the open label
 * or the locked label filled with the record's unlock value. Only rows whose status is true are
 * enabled. Clicking one starts GameActivity with the world, current level and total level as
 * extras, then applies the fade transition.
 */
package com.lorsavel.wow.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsavel.wow.Models.LevelList;
import com.lorsavel.wow.R;
import com.lorsavel.wow.activities.GameActivity;
import com.lorsavel.wow.utils.ActivityAnimator;
import com.lorsavel.wow.utils.FontCache;

import java.util.ArrayList;

/**
 * World cards: name, progress and lock state. An open world starts the game at its current level.
 */
public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.ViewHolder> {

    private ArrayList<LevelList> levelList;
    private Activity activity;

    /**
     * The list is kept by reference, so if the caller changes it, the rows update only after the
     * adapter is notified.
     */
    public LevelAdapter(ArrayList<LevelList> levelList, Activity activity) {
        this.levelList = levelList;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_level, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LevelList item = levelList.get(position);
        holder.worldName.setText(item.worldName);
        // For example, currentLevel 3 and totalLevel 10 show as 3/10.
        holder.worldProgress.setText(item.currentLevel + "/" + item.totalLevel);
        if (item.status) {
            holder.worldLock.setText(R.string.world_open);
        } else {
            // world_locked is a format string, and item.unlock fills its placeholder.
            holder.worldLock.setText(activity.getString(R.string.world_locked, item.unlock));
        }
        // performClick still calls the listener on a disabled view, so onClick checks status again
        // before it starts the game.
        holder.itemView.setEnabled(item.status);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.status) {
                    Intent intent = new Intent(activity, GameActivity.class);
                    intent.putExtra("World", item.world);
                    intent.putExtra("Level", item.currentLevel);
                    intent.putExtra("MaxLevel", item.totalLevel);
                    activity.startActivity(intent);
                    // The transition override has to come right after startActivity to apply to
                    // this launch.
                    new ActivityAnimator().fadeAnimation(activity);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return levelList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView worldName, worldProgress, worldLock;

        public ViewHolder(View view) {
            super(view);
            worldName = (TextView) view.findViewById(R.id.world_name);
            worldProgress = (TextView) view.findViewById(R.id.world_progress);
            worldLock = (TextView) view.findViewById(R.id.world_lock);
            // Only the name gets the bold font. FontCache loads the asset once, so this stays
            // cheap for each new holder.
            worldName.setTypeface(FontCache.get(FontCache.GOTHAM_ROUND_BOLD, view.getContext()));
        }
    }
}
