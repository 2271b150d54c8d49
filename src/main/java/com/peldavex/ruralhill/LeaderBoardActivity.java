/*
 * Shows a paged leaderboard for one of three ranges chosen by tabs, plus the signed-in user's own
 * position and time. getUserDetail resets the paging state and loads page 1 of the current range
 * into a new adapter. The scroll listener set up in init then calls performPagination to append
 * further pages to the same list. Each server entry's start and end times become an elapsed
 * duration, stored in a DateModel with the player's name, and every fetched page is sorted before
 * it is shown. The range field is shared by all requests, and responses whose range query
 * parameter no longer matches it are dropped.
 */
package com.peldavex.ruralhill;

import android.icu.text.SimpleDateFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaderBoardActivity extends AppCompatActivity {

    /**
     * Rows shown on the board. The adapter holds this same list, so getUserDetail's clear and
     * performPagination's addDataToLeaderBoard both change what the RecyclerView displays.
     */
    ArrayList<DateModel> arraylist = new ArrayList<>();
    /**
     * Raw entries of the last page received; replaced on every request and response, not
     * accumulated.
     */
    List<LeaderBoardModel.Datum> arrayLeader;
    private RecyclerView rcy_leadorboard;
    private LinearLayoutManager linearLayoutManager;
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisibleItems;
    /**
     * Page requested next: reset to 1 by getUserDetail, raised by the scroll listener before
     * performPagination, and lowered again when that page's call fails.
     */
    private int pageNumber = 1;
    private ImageView img_back_leader;
    private LeadorBoardAdapter adapter;
    private TextView txt_position;
    private TextView txt_time;
    private TextView txt_pieces;
    private TextView tv_9_12,tv_5_8,tv_1_4;
    /**
     * Page size sent with every request; the scroll listener also uses it as how close to the end
     * the first visible row may get before the next page is requested.
     */
    private int itemCount = 10;
    /**
     * True while a requested page has not yet grown the list. It starts true, and the scroll
     * listener clears it only once the item count exceeds previousTotal, so a page that adds no
     * rows keeps paging stopped until previousTotal is reset.
     */
    private boolean isLoading = true;
    /**
     * Item count recorded when isLoading was last cleared; at 0 after a reset, the first downward
     * scroll over any rows clears isLoading.
     */
    private int previousTotal = 0;
    /**
     * Selected tab's range, sent as the range query parameter; callbacks compare their own
     * request's parameter with it to drop stale responses.
     */
    private String range = "9-12";
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_board);
        arrayLeader = new ArrayList<>();
        // Built over arraylist but not attached to the RecyclerView here; getUserDetail attaches a
        // fresh adapter once the first page succeeds.
        adapter = new LeadorBoardAdapter(LeaderBoardActivity.this, arraylist);
        // Must exist before init, which attaches it to the RecyclerView and reads its counts in
        // the scroll listener.
        linearLayoutManager = new LinearLayoutManager(this);

        init();
        // Read before any page is requested, because performPagination's response compares each
        // entry's name against it.
        userName = SharedPrefManager.getInstance(this).getUserName();
        getUserPosition(SharedPrefManager.getInstance(this).getToken());
        // Loads page 1 of the default range, which matches the first tab.
        getUserDetail();

        // Starting text from a shared value; getUserPosition's response replaces it when the
        // server returns the user's data.
        txt_position.setText("" + Constant.playerPostion);

        img_back_leader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_9_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped tab is passed first so it gets the highlighted colours.
                changeTabView(tv_9_12,tv_5_8,tv_1_4);
                // range must change before getUserDetail, which sends it and uses it to filter
                // responses.
                range = "9-12";
                getUserDetail();
            }
        });
        tv_5_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTabView(tv_5_8,tv_9_12,tv_1_4);
                range = "5-8";
                getUserDetail();
            }
        });

        tv_1_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTabView(tv_1_4,tv_9_12,tv_5_8);
                range = "1-4";
                getUserDetail();
            }
        });

    }

    public void init() {
        rcy_leadorboard = findViewById(R.id.rcy_leadorboard);
        img_back_leader = findViewById(R.id.img_back_leader);
        txt_position = findViewById(R.id.txt_position);
        txt_time = findViewById(R.id.txt_time);
        txt_pieces = findViewById(R.id.txt_pieces);
        tv_9_12 = findViewById(R.id.tv_9_12);
        tv_5_8 = findViewById(R.id.tv_5_8);
        tv_1_4 = findViewById(R.id.tv_1_4);
        progressBar = findViewById(R.id.progressBar);

        rcy_leadorboard.setLayoutManager(linearLayoutManager);
        rcy_leadorboard.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Counts are read on every scroll event: rows attached, rows in the adapter, and
                // the position of the first visible row.
                visibleItemCount = linearLayoutManager.getChildCount();
                totalItemCount = linearLayoutManager.getItemCount();
                pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();

                // Only a downward scroll can clear isLoading, and only once the list has grown
                // past previousTotal, that is, once the page asked for last has arrived.
                if (dy > 0) {
                    if (isLoading) {
                        if (totalItemCount > previousTotal) {
                            isLoading = false;
                            previousTotal = totalItemCount;
                        }
                    }
                }

                // Asks for the next page when the rows not on screen are within itemCount of the
                // first visible position. With 10 rows loaded, 6 visible and the first at 0: 10 -
                // 6 = 4 <= 0 + 10, so the first downward scroll after page 1 already requests page
                // 2.
                if (!isLoading && (totalItemCount - visibleItemCount)
                        <= (pastVisibleItems + itemCount)) {
                    // End has been reached
                    pageNumber++;

                    performPagination();
                    // Set after the call is queued; it stays true until the list grows beyond the
                    // previousTotal recorded before this request.
                    isLoading = true;

                }
            }
        });
    }

    /**
     * Stored user name, set in onCreate; performPagination matches entry names against it to show
     * the user's own time.
     */
    String userName;

    /**
     * Fetches the user's own standing with the login token. Only a body whose message is exactly
     * Successful and whose data is non-empty updates the views, from its first entry; a failed
     * call changes nothing and shows nothing.
     */
    private void getUserPosition(String token) {
        RetrofitClient.getClient().create(APIService.class).getUserPosition(token).enqueue(new Callback<UserPositionResponse>() {
            @Override
            public void onResponse(Call<UserPositionResponse> call, Response<UserPositionResponse> response) {
                Log.e("kya", "***" + response);
                if (response.body() != null && response.body().getMessage().equals("Successful")) {
                    if (!response.body().getData().isEmpty()) {
                        txt_position.setText(AppUtills.ordinal(response.body().getData().get(0).getPosition()));
                        txt_time.setText(response.body().getData().get(0).getTimeTaken());
                    } else {
                        Toast.makeText(LeaderBoardActivity.this, "User data not found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(LeaderBoardActivity.this, "User Not Found!!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UserPositionResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Restarts the board for the current range: empties the shown list at once, resets every
     * paging counter and requests page 1. AppUtills.showProgress is turned on here and off in both
     * callbacks.
     */
    public void getUserDetail() {
        AppUtills.showProgress(LeaderBoardActivity.this,true);
        // Cleared and notified before the request, so rows of the previous range vanish while the
        // new one loads.
        arraylist.clear();
        adapter.notifyDataSetChanged();
        arrayLeader = new ArrayList<>();
        pageNumber = 1;
        pastVisibleItems = 0;
        visibleItemCount = 0;
        totalItemCount = 0;
        previousTotal = 0;
        RetrofitClient.getClient().create(APIService.class).getAllLeaderboardPaging(pageNumber, itemCount,range).enqueue(new Callback<LeaderBoardModel>() {
            @Override
            public void onResponse(Call<LeaderBoardModel> call, Response<LeaderBoardModel> response) {
                AppUtills.showProgress(LeaderBoardActivity.this,false);
                Log.e("kya", "" + response);
                // A board asked for before the last tab change is dropped, so ranges never mix.
                if (response.body() != null && range.equals(call.request().url().queryParameter("range"))) {
                    LeaderBoardModel model = response.body();
                    if (model.getData() != null) {
                        // A non-SUCCESS status with data leaves the board empty without a message;
                        // only null data gives the Data not found toast.
                        if (model.getStatusMessage().equalsIgnoreCase("SUCCESS")) {
                            arrayLeader = model.getData();

                            for (int position = 0; position < arrayLeader.size(); position++) {
                                // Entries lacking a start or end time are left off the board.
                                if (arrayLeader.get(position).getStartTime() != null && arrayLeader.get(position).getEndTime() != null) {
                                    // Turns the timestamp's T separator into a space and drops the
                                    // first Z, so splitting on spaces leaves the date at index 0
                                    // and the clock time at index 1.
                                    String stime_array[] = arrayLeader.get(position).getStartTime().replaceFirst("T", " ").replaceFirst("Z", "").split(" ");
                                    String stime = stime_array[1];

                                    String etime_array[] = arrayLeader.get(position).getEndTime().replaceFirst("T", " ").replaceFirst("Z", "").split(" ");
                                    String etime = etime_array[1];

                                    SimpleDateFormat format = null;
                                    try {
                                        // Both clock times are parsed with this pattern onto the
                                        // same base day, so subtracting them gives the elapsed
                                        // milliseconds.
                                        format = new SimpleDateFormat("HH:mm:ssss");

                                        Date start = format.parse(stime);

                                        Date end = format.parse(etime);

                                        long different = end.getTime() - start.getTime();

                                        int secondsInMilli = 1000;
                                        int minutesInMilli = secondsInMilli * 60;
                                        int hoursInMilli = minutesInMilli * 60;


                                        // Worked example: start 10:00:05 and end 10:12:50 differ
                                        // by 765000 ms; 765 % 60 gives 45 seconds, 12 % 60 gives
                                        // 12 minutes, and hours is 0, so duration is 0:12:45.
                                        // Minutes and seconds wrap at 60, hours do not.
                                        int elapsedSeconds = (int) (different / secondsInMilli) % 60;
                                        int elapsedMinutes = (int) (different / minutesInMilli) % 60;

                                        int elapsedHours = (int) (different / hoursInMilli);
                                        // Parts are not zero-padded. Parsing duration back with
                                        // the same pattern gives the Date that the sort and the
                                        // adapter use.
                                        String duration = elapsedHours + ":" + elapsedMinutes + ":" + elapsedSeconds;
                                        DateModel pojo = new DateModel();
                                        pojo.setDateTime(format.parse(duration));
                                        pojo.setName(arrayLeader.get(position).getUserName());
                                        arraylist.add(pojo);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                }



                            }

                            // Ordered by DateModel's own comparison before the adapter is built.
                            Collections.sort(arraylist);

                            // A new adapter over the same list replaces the old one; later pages
                            // reach it through the adapter field.
                            adapter = new LeadorBoardAdapter(LeaderBoardActivity.this, arraylist);
                            rcy_leadorboard.setAdapter(adapter);

                        }
                    } else {
                        Toast.makeText(LeaderBoardActivity.this, "Data not found", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<LeaderBoardModel> call, Throwable t) {
                AppUtills.showProgress(LeaderBoardActivity.this,false);
                Toast.makeText(LeaderBoardActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void callUserRank(int userRank) {

    }

    /**
     * Fetches page pageNumber of the current range and appends its rows after those shown. It uses
     * the layout's progressBar instead of AppUtills.showProgress and converts entries as
     * getUserDetail does.
     */
    private void performPagination() {
        progressBar.setVisibility(View.VISIBLE);
        // Rows are collected here so the page can be sorted on its own before it is appended.
        ArrayList<DateModel> arrBuffer = new ArrayList<>();
        arrayLeader = new ArrayList<>();

        RetrofitClient.getClient().create(APIService.class).getAllLeaderboardPaging(pageNumber, itemCount,range).enqueue(new Callback<LeaderBoardModel>() {
            @Override
            public void onResponse(Call<LeaderBoardModel> call, Response<LeaderBoardModel> response) {
                // Hidden before the range check, so a dropped stale page still clears the bar.
                progressBar.setVisibility(View.GONE);
                // Each page is sorted alone, so the full list is ordered within each page only,
                // not across pages. A page of a range left since it was asked for is dropped.
                if (response.body() != null && range.equals(call.request().url().queryParameter("range"))) {
                    LeaderBoardModel model = response.body();
                    if (model.getStatusMessage().equalsIgnoreCase("SUCCESS")) {
                        arrayLeader = model.getData();

                        for (int position = 0; position < arrayLeader.size(); position++) {
                            if (arrayLeader.get(position).getStartTime() != null && arrayLeader.get(position).getEndTime() != null) {
                                String stime_array[] = arrayLeader.get(position).getStartTime().replaceFirst("T", " ").replaceFirst("Z", "").split(" ");
                                String stime = stime_array[1];

                                String etime_array[] = arrayLeader.get(position).getEndTime().replaceFirst("T", " ").replaceFirst("Z", "").split(" ");
                                String etime = etime_array[1];

                                SimpleDateFormat format = null;
                                try {
                                    format = new SimpleDateFormat("HH:mm:ssss");

                                    Date start = format.parse(stime);

                                    Date end = format.parse(etime);

                                    long different = end.getTime() - start.getTime();

                                    int secondsInMilli = 1000;
                                    int minutesInMilli = secondsInMilli * 60;
                                    int hoursInMilli = minutesInMilli * 60;


                                    int elapsedSeconds = (int) (different / secondsInMilli) % 60;
                                    int elapsedMinutes = (int) (different / minutesInMilli) % 60;

                                    int elapsedHours = (int) (different / hoursInMilli);
                                    String duration = elapsedHours + ":" + elapsedMinutes + ":" + elapsedSeconds;
                                    DateModel pojo = new DateModel();
                                    pojo.setDateTime(format.parse(duration));
                                    pojo.setName(arrayLeader.get(position).getUserName());
                                    arrBuffer.add(pojo);


                                    // If this page holds the stored user's row, its unpadded
                                    // duration, such as 0:12:45, replaces the text of txt_time.
                                    if (userName.equals(arrayLeader.get(position).getUserName())) {
                                        txt_time.setText(duration);

                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }



                        }

                        Collections.sort(arrBuffer);

                        // Appends to the adapter's list, which is arraylist itself; the redraw
                        // grows the item count the scroll listener waits for.
                        adapter.addDataToLeaderBoard(arrBuffer);
                        adapter.notifyDataSetChanged();

                    }
                }
            }

            @Override
            public void onFailure(Call<LeaderBoardModel> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // The page was not added: unless the range changed since, the next scroll down asks
                // for it again, as previousTotal 0 lets it clear isLoading.
                if (range.equals(call.request().url().queryParameter("range"))) {
                    pageNumber--;
                    previousTotal = 0;
                }
                Toast.makeText(LeaderBoardActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Highlights t1 and resets t2 and t3 to plain colours, so callers pass the tapped tab first.
     */
    private void changeTabView(TextView t1,TextView t2,TextView t3){
        t1.setTextColor(getResources().getColor(R.color.colorwhite));
        t1.setBackgroundColor(getResources().getColor(R.color.color_tab_back));
        t2.setTextColor(getResources().getColor(R.color.colorPrimary));
        t2.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        t3.setTextColor(getResources().getColor(R.color.colorPrimary));
        t3.setBackgroundColor(getResources().getColor(R.color.colorwhite));
    }

}
