package com.lannedor.transparentscreen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One row per entry of titles; each row shows the title and the subtitle at the same index.
 */
class StepsAdapter extends RecyclerView.Adapter<StepsAdapter.ViewHolder> {
    String[] titles,subtitles;
    Steps steps;

    public StepsAdapter(Steps steps, String[] titles, String[] subtitles) {
        this.steps = steps;
        this.titles = titles;
        this.subtitles = subtitles;
    }

    @NonNull
    @Override
    public StepsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(steps).inflate(R.layout.steps,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StepsAdapter.ViewHolder holder, int position) {
        holder.steps.setText(titles[position]);
        holder.contents.setText(subtitles[position]);
    }

    @Override
    public int getItemCount() {
        // The row count comes only from titles, so subtitles must be at least as long.
        return titles.length;
    }

    /**
     * Caches the two text views so binding does not look them up again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView steps,contents;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            steps = itemView.findViewById(R.id.steps);
            contents = itemView.findViewById(R.id.contents);
        }
    }
}
