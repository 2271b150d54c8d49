package com.peldavex.ruralhill.UserUpdate;

/**
 * One letter tile of a scrambled word, and whether a typed letter has used it.
 */
public class WordModel {

    private String word;
    /**
     * True once a typed letter has used this tile, and false while the tile is still free.
     */
    private boolean wordStage;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public boolean isWordStage() {
        return wordStage;
    }

    public void setWordStage(boolean wordStage) {
        this.wordStage = wordStage;
    }
}
