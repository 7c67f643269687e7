package com.lannedor.transparentscreen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One row per entry of titiles; each row shows the title and the subtitle at the same index.
 */
class StepsAdapter extends RecyclerView.Adapter<StepsAdapter.ViewHolder> {
    String[] titiles,subtitiles;
    Steps steps;

    public StepsAdapter(Steps steps, String[] titiles, String[] subtitiles) {
        this.steps = steps;
        this.titiles = titiles;
        this.subtitiles = subtitiles;
    }

    @NonNull
    @Override
    public StepsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(steps).inflate(R.layout.steps,parent,false);

        StepsAdapter.ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull StepsAdapter.ViewHolder holder, int position) {
        holder.steps.setText(titiles[position]);
        holder.contents.setText(subtitiles[position]);
    }

    @Override
    public int getItemCount() {
        // The row count comes only from titiles, so subtitiles must be at least as long.
        return titiles.length;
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
