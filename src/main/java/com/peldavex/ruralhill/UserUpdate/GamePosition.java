/*
 * Holds a single boolean flag, false until set, with a getter and a setter.
 */
package com.peldavex.ruralhill.UserUpdate;

public class GamePosition {

    boolean gamepostion = false;

    public boolean isGamepostion() {
        return gamepostion;
    }

    public void setGamepostion(boolean gamepostion) {
        this.gamepostion = gamepostion;
    }
}
