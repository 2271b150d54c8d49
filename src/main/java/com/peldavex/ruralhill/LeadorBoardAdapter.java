/*
 * Binds the DateModel rows kept by LeaderBoardActivity into rows showing rank, name and time. The
 * list is the caller's own, so addDataToLeaderBoard appends to it directly and the caller must
 * notify the adapter afterwards.
 */
package com.peldavex.ruralhill;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LeadorBoardAdapter extends RecyclerView.Adapter<LeadorBoardAdapter.ViewHolder> {
    Activity context;
    List<LeaderBoardModel.Datum> arrayLeader;
    ArrayList<DateModel> arrayTime;
    String userName;

    /**
     * The stored user name is read once here, for matching rows in onBindViewHolder.
     */
    public LeadorBoardAdapter(Activity ctx, ArrayList<DateModel> arrayPost) {
        this.context = ctx;
        this.arrayTime = arrayPost;

        userName = SharedPrefManager.getInstance(ctx).getUserName();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_leador_board, parent, false);

        return new ViewHolder(view);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Rank is the list position plus one, so it follows whatever order the list currently has.
        int index_user = position + 1;
        holder.txt_index.setText("" + index_user);
        holder.txt_name.setText(arrayTime.get(position).getName());

        // A row matching the stored name calls back into the activity, so ctx must be a
        // LeaderBoardActivity.
        if (userName.equals(arrayTime.get(position).getName())) {
            ((LeaderBoardActivity) context).callUserRank(index_user);
        }

        // Date's default text runs day name, month, day, time, zone, year; the fourth
        // space-separated token is the HH:mm:ss time, so a stored duration of 0:12:45 shows as
        // 00:12:45.
        String str_endtime = "" + arrayTime.get(position).getDateTime();

        String time_array[] = str_endtime.split(" ");
        holder.txt_time.setText(time_array[3]);
    }

    public void addDataToLeaderBoard(List<DateModel> arrData) {
        arrayTime.addAll(arrData);

    }

    @Override
    public int getItemCount() {
        return arrayTime.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_index;
        TextView txt_name;
        TextView txt_time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_index = itemView.findViewById(R.id.txt_index);
            txt_name = itemView.findViewById(R.id.txt_name);
            txt_time = itemView.findViewById(R.id.txt_time);

        }
    }
}
