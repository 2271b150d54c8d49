/*
 * Plain data holder for one record with an integer _id and six string fields, with a getter and
 * setter for each. It has no logic, validation or equality of its own. The no-argument constructor
 * leaves every string null and _id at 0. The constructor taking _id also sets token_id, game_time
 * and game_stage. The other constructor sets those three strings plus game_starttime but leaves
 * _id at 0. Fields a constructor does not set stay null.
 */
package com.peldavex.ruralhill;

public class PlayerStage {
    int _id;
    String token_id;
    String game_time;
    String game_stage;
    String game_starttime;
    String question;
    String position;

    public String getGame_starttime() {
        return game_starttime;
    }

    public void setGame_starttime(String game_starttime) {
        this.game_starttime = game_starttime;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getToken_id() {
        return token_id;
    }

    public void setToken_id(String token_id) {
        this.token_id = token_id;
    }

    public String getGame_time() {
        return game_time;
    }

    public void setGame_time(String game_time) {
        this.game_time = game_time;
    }

    public String getGame_stage() {
        return game_stage;
    }

    public void setGame_stage(String game_stage) {
        this.game_stage = game_stage;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * Declaring other constructors removes Java's default one, so this keeps a no-argument
     * constructor available.
     */
    public PlayerStage() {
        //Intentionally empty
    }

    public PlayerStage(int _id, String token_id, String game_time, String game_stage) {
        this._id = _id;
        this.token_id = token_id;
        this.game_time = game_time;
        this.game_stage = game_stage;
    }

    public PlayerStage(String token_id, String game_time, String game_stage, String game_starttime) {
        this.token_id = token_id;
        this.game_time = game_time;
        this.game_stage = game_stage;
        this.game_starttime = game_starttime;
    }
}
