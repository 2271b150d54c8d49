package com.peldavex.ruralhill;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Crosswords extends AppCompatActivity {

    /**
     * A blank marks an empty cell; '*' marks a mirrored cell, and the length checks accept both.
     */
    final char DEFAULT = ' ';
    int rows = 50;
    int cols = 50;
    char[][] cross = new char[rows][cols];
    char[][] numberGrid = new char[rows][cols];
    /** True at the first cell of each placed word. */
    boolean[][] startword = new boolean[rows][cols];

    /**
     * Fills a 50x50 grid with blanks; numberGrid stays zero-filled until setNumberGrid runs.
     */
    public Crosswords(){

        for (int i =0; i< cross.length; i++){ //Rows
            for (int j =0; j< cross[i].length; j++){ //Columns
                cross[i][j] = DEFAULT;
            }
        }

    }

    public Crosswords(int rows, int cols){

        this.rows = rows;
        this.cols = cols;
        cross = new char[rows][cols];
        numberGrid = new char[rows][cols];
        startword = new boolean[rows][cols];

        for (int i =0; i< cross.length; i++){ //Rows
            for (int j =0; j< cross[i].length; j++){ //Columns
                cross[i][j] = DEFAULT;
            }
        }
    }

    @Override
    public String toString(){

        String str = new String();

        for (int i=0; i< rows; i++){

            for (int j=0; j<cols; j++){
                str += cross[i][j] + " ";
            }
            str += "\n";
        }

        return str;
    } 

    //Adding word horizontally row is user's input.
    public void addWordh(String str, int row, int column){
        if (str.length() > cols){ //If the word is longer than the grid.
            System.out.println(str + " is longer than the grid. Please try another word.");
            return;
        }
        if ((str.length() + column - 1) > cols){ //If the word goes off the edge of the grid.
            System.out.println(str + " is too long. Please try another word.");
            return;
        }
        // Unless the word ends on the last column, the cell just past its last letter in the same
        // row must be empty or '*'.
        if ((column-1+str.length() < cols) && (cross[row-1][column-1+str.length()] != DEFAULT && cross[row-1][column-1+str.length()] != '*')){
            System.out.println("The word " + str + " intersects the beginning of another word!");
            return;
        }
        for (int i = 0; i < str.length(); i++){
            //Each letter must land on an empty cell or on the same letter.
            if ((cross[row-1][column-1+i] == DEFAULT)||(cross[row-1][column-1+i] == str.charAt(i))){
            }else{ //Letter conflicts with an existing one.
                System.out.println("Unable to add " + str + ". Please try another word.");
                return;
            }
            
        }
        // Because && binds tighter than ||, an empty first cell alone allows placement, whatever
        // the length checks say.
        if ( !(str.length() > cols || str.length()+column-1 > cols) && //If the first letter is at the same spot as the first letter of a word in the same row or a letter somewhere else.
                (cross[row-1][column-1] == str.charAt(0)) || cross[row-1][column-1] == DEFAULT){
            for (int i = 0; i < str.length(); i++){
                cross[row-1][column-1+i] = str.charAt(i);
                if (i == 0){
                    startword[row-1][column-1] = true;
                }
                // Marks the cell point-mirrored through the grid centre with '*', unless it holds a
                // letter; in a 20x20 grid, row 1 column 1 mirrors to cross[19][19].
                if (cross[rows-1-(row-1)][cols-1-(column-1+i)] == DEFAULT){
                    cross[rows-1-(row-1)][cols-1-(column-1+i)] = '*';
                }
            }
        }

    }

    //Adding word vertically rows are user's input.
    public void addWordv(String str, int row, int column){
        // There is no return here, so execution goes on to the edge check below.
        if (str.length() > rows){ //If the word is longer than the grid.
            System.out.println(str + " is longer than the grid. Please try another word.");
        }
        if ((str.length() + row - 1) > rows){ //If the word goes off the edge of the grid.
            System.out.println(str + " is too long. Please try another word.");
        }else{
            // The cell directly above the first letter must be empty or '*'.
            if ((row-2 >= 0) && (cross[row-2][column-1] != DEFAULT && cross[row-2][column-1] != '*')){
                System.out.println("The word " + str + " intersects the end of another word!");
                return;
            }
            // Unless the word ends on the last row, the cell directly below the last letter must be
            // empty or '*'.
            if  ((row-1+str.length() < rows) && cross[row-1+str.length()][column-1] != DEFAULT && cross[row-1+str.length()][column-1] != '*'){
                System.out.println("The word " + str + " intersects the end of another word!");
                return;
            }
            for (int i = 0; i<str.length(); i++){
                //Each letter must land on an empty cell or on the same letter.
                if ((cross[i+row-1][column-1] == DEFAULT) || (cross[i+row-1][column-1] == str.charAt(i))){
                }else{ //Letter conflicts with an existing one.
                    System.out.println("Unable to add " + str + ". Please try another word.");
                    return;
                }
                
            }
            // The same && / || precedence as in addWordh applies, so an empty first cell alone
            // allows placement.
            if ( !(str.length() > rows || row-1+str.length() > rows) &&
                    (cross[row-1][column-1] == str.charAt(0)) ||
                    cross[row-1][column-1] == DEFAULT){
                for (int i = 0; i < str.length(); i++){
                    cross[i+row-1][column-1] = str.charAt(i);
                    if (i == 0){
                        startword[row-1][column-1] = true;
                    }
                    // Marks the point-mirrored cell with '*' unless it holds a letter, as in addWordh.
                    if (cross[rows-1-(i+row-1)][cols-1-(column-1)] == DEFAULT){
                        cross[rows-1-(i+row-1)][cols-1-(column-1)] = '*';
                    }
                }
            }
        }

    }

    public void setNumberGrid(){
        numberGrid = new char[rows][cols];
        for (int row = 0; row < cross.length; row++){ //Rows
            for (int column = 0; column < cross[row].length; column++){ //Columns
                if (cross[row][column] == DEFAULT){ //Value is unassigned
                    numberGrid[row][column] = 0;
                }else{
                    // Only the first cell of a placed word is a starter.
                    if (startword[row][column]){
                        // (char) -2 is 65534, kept apart from the non-starter marker 65535.
                        numberGrid[row][column] = (char) -2;
                    }else{
                        numberGrid[row][column] = (char) 65535;
                    }

                }
            }
        }
        int number = 1;
        for (int row = 0; row < cross.length; row++){ //Rows
            for (int column = 0; column < cross[row].length; column++){ //Columns
                if (numberGrid[row][column] == (char) -2){
                    // Starter cells are numbered from 1 in row-major order and stored as raw char
                    // codes; printNumberGrid prints them as digits.
                    numberGrid[row][column] = (char)number;
                    number++;
                }
            }
        }
    }

    public String printNumberGrid(){
        String str = new String();

        for (int i=0; i< rows; i++){

            for (int j=0; j<cols; j++){
                // numberGrid keeps setNumberGrid's markers: a starter tile prints its number in
                // digits, any other tile a blank and an empty cell '#'.
                if (numberGrid[i][j] == (char) 65535){ //If the tile is not a starter tile.
                    str += "  ";
                }else if (numberGrid[i][j] == 0){
                    str += "# ";
                }else{
                    str += (int) numberGrid[i][j] + " ";
                }
            }
            str += "\n";
        }

        return str;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Crosswords cs = new Crosswords();

        cs.addWordv("rawr", 4,5);
        cs.addWordh("bot", 5, 4);
        cs.addWordv("raw", 7,5);
        cs.addWordh("cat",4,5);
        cs.addWordh("bass",6,10);

        System.out.println(cs);

        Crosswords cs1 = new Crosswords(20,20);

        cs1.addWordh("HELLO", 1, 1);
        cs1.addWordv("HAPLOID",1,1);
        cs1.addWordh("COMPUTER",3,12);
        cs1.addWordv("CAT",2,11);
        cs1.addWordv("WOAH",2,20);
        cs1.addWordh("PARKING",20,5);
        cs1.addWordv("ARK",17,6);
        cs1.addWordh("AHOY",6,18);
        cs1.addWordv("AHOY",18,10);
        cs1.addWordv("ADVANTAGE",2,12);
        cs1.addWordv("INTERNAL",2,18);
        cs1.addWordh("BANTER", 7,11);
        cs1.addWordv("BEAGLE",5,12);
        cs1.addWordh("BASE",8,3);
        cs1.addWordv("BALL",8,3);
        cs1.addWordh("LEFT",10,3);
        cs1.addWordv("SAFE",8,5);

        System.out.print(cs1);

    }
}
