/*
 * Backs a row of EditText cells, temp of them. Typing in a cell records the cell's text, scrolls
 * toward the next cell, and, for each letter in array that equals the typed text ignoring case,
 * tells the hosting ScrambleWordActivity through calllist and marks that index in
 * ScrambleWordActivity.arrayWord as staged. The context must be a ScrambleWordActivity, since the
 * watcher casts it, and arrayWord needs an entry for every index of array.
 */
package com.peldavex.ruralhill;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class FillWordAdapter extends RecyclerView.Adapter<FillWordAdapter.ViewHolder> {

    /**
     * Cell count; getItemCount returns it whatever the length of array.
     */
    int temp;
    char[] array ;
    RecyclerView rcy;
    /**
     * Starts at 0, so the cell at position 0 requests focus when it is bound.
     */
    int focusPosition=0;
    int maxLetters = 2;
    Activity context;
    int postio;
    public FillWordAdapter(Activity context,char[] array, int temp, RecyclerView rcy) {
        this.context = context;
        this.temp = temp;
        this.array = array;
        this.rcy = rcy;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_crossword, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

        if (position == focusPosition)
            viewHolder.txt_name.requestFocus();


        // A new watcher is added on every bind, in place of the one a recycled holder had, so one
        // keystroke fires only the watcher of the cell's current position.
        viewHolder.txt_name.removeTextChangedListener(viewHolder.watcher);
        viewHolder.txt_name.addTextChangedListener(viewHolder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Appends the whole cell text on each change, so Constant.arrayList gains one
                // entry per edit, deletions included.
                Constant.arrayList.add(viewHolder.txt_name.getText().toString());
                // position is the one captured at this bind, so the scroll aims at the cell after
                // this one.
                rcy.smoothScrollToPosition(position+1);

                for (int i = 0; i < array.length; i++) {

                    // Compares the whole cell text with each letter, and every matching index is
                    // reported; for example, array "ABA" and typed "a" call calllist for indexes 0
                    // and 2.
                    if( String.valueOf(s).equalsIgnoreCase(""+array[i])) {
                        ((ScrambleWordActivity)context).calllist(i, ""+array[i]);
                        ScrambleWordActivity.arrayWord.get(i).setWordStage(true);
                        viewHolder.txt_name.requestFocus();
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return temp;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        EditText txt_name;
        TextWatcher watcher;

        public ViewHolder(View view) {
            super(view);

            txt_name = view.findViewById(R.id.txt_name);
        }

    }
}
