/*
 * Shows the drawables in images as a two-column grid. The anonymous adapter reads the static array
 * directly, so the grid's size and order follow it. Tapping a cell starts WallPaperSetting with
 * that cell's index under "Position". Back returns to ContentPage.
 */
package com.lannedor.transparentscreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gallery of still wallpapers. A tap opens WallPaperSetting with the tapped index as "Position".
 */
public class WallPaperActivity extends AppCompatActivity {

    /**
     * WallPaperSetting reads the chosen image from here by index.
     */
    static int[] images = {R.drawable.wallpaper1, R.drawable.wallpaper2, R.drawable.wallpaper3};

    RecyclerView gallery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_paper);

        gallery = findViewById(R.id.gallery);
        // Two columns: with three images, the first row holds indexes 0 and 1 and the second row
        // holds index 2.
        gallery.setLayoutManager(new GridLayoutManager(this, 2));
        gallery.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // wallpaper_image must have an ImageView as its root, because binding casts
                // itemView to ImageView. Passing parent with false gives the cell RecyclerView
                // layout params without attaching it.
                View view = LayoutInflater.from(WallPaperActivity.this).inflate(R.layout.wallpaper_image, parent, false);
                // ViewHolder is abstract, so an empty anonymous subclass is made. Nothing is kept
                // beyond itemView.
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
                ((ImageView) holder.itemView).setImageResource(images[position]);
                // A new listener is set on every bind, so a recycled cell opens the index it shows
                // now, not the one it showed before.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(WallPaperActivity.this, WallPaperSetting.class);
                        // position runs from 0 to images.length - 1. WallPaperSetting uses it as
                        // an index into this same array.
                        i.putExtra("Position", position);
                        startActivity(i);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return images.length;
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // CLEAR_TOP with SINGLE_TOP brings back a ContentPage already in the task and clears the
        // screens above it. When there is none, a new menu starts.
        Intent i = new Intent(this, ContentPage.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
        finish();
    }
}
