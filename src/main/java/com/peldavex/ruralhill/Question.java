/*
 * Plain data holder for one scramble-word entry: the scrambled form, the answer word, the question
 * text, its position and a numeric id, each with a getter and a setter. The four-argument
 * constructor leaves _id at its default of 0 until set_id is called.
 */
package com.peldavex.ruralhill;

public class Question {

    String scramble_word;
    String word;
    String question;
    String position;
    /**
     * Defaults to 0 when the object is built with the empty or the four-argument constructor.
     */
    int _id;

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

    // Empty constructor
    public Question(){

    }
    // constructor
    public Question(int id, String scramble_word, String word,String question,String position){
        // The five-argument form is the only constructor that sets the id.
        this._id = id;
        this.scramble_word = scramble_word;
        this.word = word;
        this.question = question;
        this.position = position;
    }

    // constructor
    public Question(String scramble_word, String word,String question,String position){
        // _id is not assigned here, so it stays 0.
        this.scramble_word = scramble_word;
        this.word = word;
        this.question = question;
        this.position = position;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getScramble_word() {
        return scramble_word;
    }

    public void setScramble_word(String scramble_word) {
        this.scramble_word = scramble_word;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
