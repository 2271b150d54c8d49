/*
 * Supplies a RecyclerView with a fixed 12 rows, each inflated from adapter_dashboard and left as
 * that layout defines it, since binding sets nothing. The holder only wraps the row view.
 */
package com.peldavex.ruralhill;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.ViewHolder> {


    Activity context;

    public DashboardAdapter(Activity context) {
        this.context = context;
    }



    public static class ViewHolder extends RecyclerView.ViewHolder {

        Fragment fm_map;




        public ViewHolder(View itemView) {
            super(itemView);



        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_dashboard, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at 12, with no backing list behind it.
        return 12;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {






    }


}
