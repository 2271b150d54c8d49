/*
 * Shows WordModel entries as tiles, each with its word. A tile gets a dark highlight when its
 * entry is marked staged, except when temp is 15. The list sits in a static field, so each new
 * adapter replaces the list that every JumbleWordAdapter reads, and getItemCount follows that
 * list's current size.
 */
package com.peldavex.ruralhill;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peldavex.ruralhill.UserUpdate.WordModel;

import java.util.List;

public class JumbleWordAdapter extends RecyclerView.Adapter<JumbleWordAdapter.ViewHolder> {

    Activity context;
    int temp;
    char[] array ;
    String strword;
    private int checkedPosition = 0;
    static List<WordModel> arrayWord;
    public JumbleWordAdapter(Activity context, List<WordModel> arrayWord, int temp, String strword) {
        this.context = context;
       // Static, so constructing another adapter repoints this list for all instances.
       JumbleWordAdapter.arrayWord = arrayWord;
        this.temp = temp;
        this.strword = strword;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_jumble_word, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Text comes from the entry's getWord result at this position.
        holder.txt_name.setText(arrayWord.get(position).getWord());
        // When temp is 15, highlighting is turned off. Cells that are not highlighted get the
        // layout's colours back, so a recycled view does not keep an earlier item's highlight.
        if(temp != 15 && arrayWord.get(position).isWordStage()) {
            holder.ly_crossword.setBackgroundColor(Color.parseColor("#2D5983"));
            holder.txt_name.setTextColor(Color.parseColor("#ABBCCD"));
        } else {
            holder.ly_crossword.setBackgroundColor(context.getResources().getColor(R.color.color_tile));
            holder.txt_name.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, not temp; for example, 5 entries give 5 tiles
        // whatever temp holds.
        return arrayWord.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_name;
        LinearLayout ly_crossword;

        public ViewHolder(View view) {
            super(view);
            txt_name = view.findViewById(R.id.txt_name);
            ly_crossword = view.findViewById(R.id.ly_jumble);


        }

    }
}
