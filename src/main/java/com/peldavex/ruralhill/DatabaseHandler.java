/*
 * Keeps two SQLite tables in the questionManager database: questions, with scramble, word,
 * question text and position, and stages, with token, game time, stage sequence and start value.
 * Each table has an integer id primary key that SQLite fills on insert. The add methods open a
 * writable handle, insert one row and close it. The read methods select every row and map the
 * columns by position, so their order must match the CREATE statements in onCreate. Raising
 * DATABASE_VERSION makes onUpgrade drop and recreate both tables, losing all stored rows.
 */
package com.peldavex.ruralhill;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {
    // All Static variables
// Database Version
    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "questionManager";
// Questions Table Columns names
    private static final String TABLE_QUESTIONS = "questions";
    private static final String KEY_ID = "id";
    private static final String KEY_SCRAMBLE = "scramble";
    private static final String KEY_WORD = "word";
    private static final String KEY_QUESTION = "question";
    private static final String KEY_POSITION = "position";
    // Stages
    private static final String TABLE_STAGE = "stages";
    private static final String TOKEN_ID = "token_id";
    private static final String GAME_TIME = "game_time";
    private static final String GAME_STAGE = "game_stage";
    private static final String GAME_START = "game_start";




    public DatabaseHandler(Context context) {
        // The database file is opened on the first getWritableDatabase or getReadableDatabase
        // call, which runs onCreate if the file does not exist yet.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {

        // The column order here fixes the cursor indexes 0 to 4 that getAllQuestions and
        // getAllStages read.
        String CREATE_QUESTIONS_TABLE = "CREATE TABLE " + TABLE_QUESTIONS + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_SCRAMBLE + " TEXT,"
                + KEY_WORD + " TEXT," + KEY_QUESTION + " TEXT," + KEY_POSITION + " TEXT" + ")";
        db.execSQL(CREATE_QUESTIONS_TABLE);

        String CREATE_STAGES_TABLE = "CREATE TABLE " + TABLE_STAGE + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + TOKEN_ID + " TEXT,"
                + GAME_TIME + " TEXT," + GAME_STAGE + " TEXT," + GAME_START + " TEXT"+ ")";
        db.execSQL(CREATE_STAGES_TABLE);

    }
    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_QUESTIONS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_STAGE);
        // Create tables again
        onCreate(db);
    }

    // code to add a new question
    void addQuestion(Question question) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_SCRAMBLE, question.getScramble_word());
        values.put(KEY_WORD, question.getWord());
        values.put(KEY_QUESTION, question.getQuestion());
        values.put(KEY_POSITION, question.getPosition());
        // Inserting Row
        db.insert(TABLE_QUESTIONS, null, values);
        //2nd argument is String containing nullColumnHack
        db.close(); // Closing database connection
    }
 void addStage(PlayerStage playerStage)
 {
     SQLiteDatabase db=this.getWritableDatabase();
     ContentValues values=new ContentValues();
     values.put(TOKEN_ID,playerStage.getToken_id());
     values.put(GAME_TIME,playerStage.getGame_time());
     values.put(GAME_STAGE,playerStage.getGame_stage());
     values.put(GAME_START,playerStage.getGame_starttime());

     // Every call appends a new row; nothing here replaces an earlier stage saved under the same
     // token.
     db.insert(TABLE_STAGE,null,values);
     db.close();
 }
    // code to get all questions in a list
    public List<Question> getAllQuestions() {
        List<Question> questionList = new ArrayList<Question>();
// Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_QUESTIONS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Question question = new Question();
                // The id is read as text and parsed; it holds a value on every row because it is
                // the row's primary key.
                question.set_id(Integer.parseInt(cursor.getString(0)));
                question.setScramble_word(cursor.getString(1));
                question.setWord(cursor.getString(2));
                question.setQuestion(cursor.getString(3));
                question.setPosition(cursor.getString(4));
                // Adding question to list
                questionList.add(question);
            } while (cursor.moveToNext());
        }
        cursor.close();
// return question list
        return questionList;
    }


    public List<PlayerStage> getAllStages()
    {
        List<PlayerStage> list_stages=new ArrayList<PlayerStage>();
        String select_stage="SELECT  * FROM "+TABLE_STAGE;
        SQLiteDatabase db=this.getWritableDatabase();
        Cursor cursor=db.rawQuery(select_stage,null);
        if (cursor.moveToFirst())
        {
            do {
                PlayerStage playerStage=new PlayerStage();
                // Same column mapping as the questions read: 0 is id, then token, time, stage and
                // start in creation order.
                playerStage.set_id(Integer.parseInt(cursor.getString(0)));
                playerStage.setToken_id(cursor.getString(1));
                playerStage.setGame_time(cursor.getString(2));
                playerStage.setGame_stage(cursor.getString(3));
                playerStage.setGame_starttime(cursor.getString(4));

                list_stages.add(playerStage);
            }while (cursor.moveToNext());

        }
        cursor.close();

        return list_stages;
    }
    // code to update the first stage row
    public int updateStage(PlayerStage playerStage) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(GAME_STAGE, playerStage.getGame_stage());
        values.put(GAME_TIME, playerStage.getGame_time());

        // updating row
        return db.update(TABLE_STAGE, values, KEY_ID + " = ?",
                new String[] { String.valueOf(1) });
    }
    // Deleting single question
    public void deleteQuestion(Question question) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes by the question's id; an id that matches no row deletes nothing.
        db.delete(TABLE_QUESTIONS, KEY_ID + " = ?",
                new String[] { String.valueOf(question.get_id()) });
        db.close();
    }

    // Getting questions Count
    public int getQuestionsCount() {
        String countQuery = "SELECT  * FROM " + TABLE_QUESTIONS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        // Counts by loading every row into a cursor and taking its size, so an empty table gives
        // 0.
        int count = cursor.getCount();
        cursor.close();

// return count
        return count;
    }
    // Deleting all stages
    public void removeAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every stage row; the questions table is left unchanged.
        db.delete(TABLE_STAGE,null,null);
    }

}
