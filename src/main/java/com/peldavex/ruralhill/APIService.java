package com.peldavex.ruralhill;

import com.peldavex.ruralhill.UserUpdate.UserUpdateModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The game server's REST calls. Paths are relative to {@link RetrofitClient}'s base address.
 * Calls that change server state are form-encoded POSTs; reads are GETs with query parameters.
 * The player is identified by the login token the server handed out at login.
 */
public interface APIService {

    /** Logs in by phone number; an unknown number creates a new user (isNewOne true). */
    @FormUrlEncoded
    @POST("api/newLogin")
    Call<NewLoginModel> getNewLoginDetails(@Field("mobileNumber") String phone,
                                           @Field("apiToken") String apiToken);

    /** SUCCESS when the token's user already has exactly this team name. */
    @GET("api/userDetails")
    Call<UserUpdateModel> getUserDetails(@Query("userName") String userName,
                                         @Query("loginToken") String token);

    /** Sets the team name of the token's user. */
    @FormUrlEncoded
    @POST("api/updateUserName")
    Call<UserUpdateModel> getUpdateUserName(@Field("userName") String userName,
                                            @Field("loginToken") String token);

    /**
     * Plain login with phone number, team name and API token. The answer's message is "SUCCESS" or
     * an error text.
     */
    @FormUrlEncoded
    @POST("api/login")
    Call<LoginRespose> getLoginDetails(@Field("mobileNumber") String mobileNumber,
                                       @Field("userName") String userName,
                                       @Field("apiToken") String apiToken);

    /** Records the start of the token's game. */
    @FormUrlEncoded
    @POST("api/startPlay")
    Call<StartPlayModel> getStartPlay(@Field("loginToken") String token);

    /** Records the end of the token's game; the answer's data is the team's position. */
    @FormUrlEncoded
    @POST("api/endPlay")
    Call<EndPlayModel> getEndPlay(@Field("loginToken") String token,
                                  @Field("penaltyTime") int penaltyTime,
                                  @Field("range") int range);

    /**
     * The token's team standing. Its data stays empty until that team has finished a game.
     */
    @GET("api/userPosition")
    Call<UserPositionResponse> getUserPosition(@Query("loginToken") String token);

    /** One 1-based page of finished games whose range is in the bucket, e.g. "9-12". */
    @GET("api/leaderboard")
    Call<LeaderBoardModel> getAllLeaderboardPaging(@Query("page") int page,
                                                   @Query("count") int count,
                                                   @Query("range") String range);

    /**
     * Removes the token's account; the answer reports the outcome in its statusMessage and
     * message.
     */
    @FormUrlEncoded
    @POST("api/deleteAccount")
    Call<DeleteAccountModel> deleteAccount(@Field("loginToken") String token);
}
