/*
 * Shows a fixed crossword whose answers are filled in according to fourteen boolean flags in
 * Constant. onCreate inflates the layout, then initViewBox looks up every cell view and, for each
 * flag that is true, calls one fill method. That method writes the answer's letters into its cells
 * and paints their backgrounds. Cells where two answers cross are written by both answers' methods
 * with the same letter and the same color_tab_back color, so the order of the fill calls never
 * changes the outcome. Answers whose flag is false keep the text and colors the layout file gives
 * them. The back image and the end button both just close the screen.
 */
package com.peldavex.ruralhill;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds no game logic beyond the fill methods: the grid cannot be typed into here, it only
 * reflects the Constant flags at the moment onCreate runs.
 */
public class CrosswordActivity extends AppCompatActivity {

    /**
     * Each TextView is one grid cell. A field written by two fill methods is a crossing cell; for
     * example tv_a1131 gets "A" from both TEXT_2_Visibility and TEXT_4_Visibility. Changing a
     * letter in one of those methods means changing it in the other too, or the result would
     * depend on which flag is set.
     */
    private TextView tv_a10,tv_a1131,tv_a12,tv_a1355,tv_a14,tv_a15,tv_a16,tv_a1785,
            tv_b20,tv_b21,tv_b22,tv_b23516,tv_b24,tv_b25,tv_b26,tv_b27,tv_b28,tv_b28105,
            tv_c30, tv_c32,tv_c33,tv_c34,tv_c35,
            tv_d40,tv_d4151,tv_d42,tv_d43,tv_d44,tv_d4581,
            tv_e50,tv_e52,tv_e53,tv_e54,tv_e56,tv_e57,tv_e5860,tv_e59,tv_e510,tv_e511,tv_e512,tv_e513,tv_e514,tv_e515,
            tv_f61,tv_f62,tv_f63,tv_f65,tv_f66,tv_f67,tv_f69,tv_f610,tv_f611,tv_f612,tv_f613,tv_f6488,tv_f68116,
            tv_g70,tv_g71,tv_g7283,tv_g73,
            tv_h80,tv_h82,tv_h84,tv_h86,tv_h87,tv_h89,tv_h810,tv_h811,tv_h812,
            tv_i90,tv_i91,tv_i92103,tv_i93,tv_i94,tv_i95131,tv_i96,tv_i97,tv_i98,
            tv_j100,tv_j101,tv_j102,tv_j104,
            tv_k110,tv_k111,tv_k112120,tv_k113,tv_k114,tv_k115,tv_k117,
            tv_l121,tv_l122140,tv_l123,
            tv_m130,tv_m132,
            tv_n141,tv_n142;

    private Button btn_end;

    private ImageView img_back;

    /**
     * Only the background of these layouts is ever set. constraintLayout_6, constraintLayout_12
     * and constraintLayout_14 are each painted color_tab_back by two fill methods because they sit
     * behind crossing cells. The other eleven are painted colorwhite by exactly one method.
     */
    private ConstraintLayout constraintLayout_1,constraintLayout_2,constraintLayout_3,constraintLayout_4,constraintLayout_5,constraintLayout_6,constraintLayout_7,constraintLayout_8,constraintLayout_9,
            constraintLayout_10,constraintLayout_11,constraintLayout_12,constraintLayout_13,constraintLayout_14;

    private String question="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AppUtills.showProgress is called with true here and with false in onStart, so the pair
        // brackets the layout inflation and the grid fill done below.
        AppUtills.showProgress(this,true);
        // Must precede initViewBox: before the content view is set, findViewById finds nothing,
        // and the fill methods would then fail on null fields.
        setContentView(R.layout.activity_crossword);
        initViewBox();
        // Registered after initViewBox because that method is what assigns img_back and btn_end.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without setting any result, the same as the end button below.
                finish();
            }
        });
        btn_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the screen becomes visible again, not only after onCreate, so
        // this false call repeats on each return to the screen.
        AppUtills.showProgress(this,false);
    }

    /**
     * Binds every field to its view, then runs the fill method for each flag that is true. Each
     * flag is checked independently, so any mix of answers can be shown at once.
     */
    private void initViewBox() {

        tv_a10 = findViewById(R.id.tv_a10);
        tv_a1131 = findViewById(R.id.tv_a1131);
        tv_a12 = findViewById(R.id.tv_a12);
        tv_a1355 = findViewById(R.id.tv_a1355);
        tv_a14 = findViewById(R.id.tv_a14);
        tv_a15 = findViewById(R.id.tv_a15);
        tv_a16 = findViewById(R.id.tv_a16);
        tv_a1785 = findViewById(R.id.tv_a1785);

        tv_b20 = findViewById(R.id.tv_b20);
        tv_b21 = findViewById(R.id.tv_b21);
        tv_b22 = findViewById(R.id.tv_b22);
        tv_b23516 = findViewById(R.id.tv_b23516);
        tv_b24 = findViewById(R.id.tv_b24);
        tv_b25 = findViewById(R.id.tv_b25);
        tv_b26 = findViewById(R.id.tv_b26);
        tv_b27 = findViewById(R.id.tv_b27);
        tv_b28 = findViewById(R.id.tv_b28);
        tv_b28105 = findViewById(R.id.tv_b28105);

        tv_c32 = findViewById(R.id.tv_c32);
        tv_c33 = findViewById(R.id.tv_c33);
        tv_c34 = findViewById(R.id.tv_c34);
        tv_c35 = findViewById(R.id.tv_c35);
        tv_c30 = findViewById(R.id.tv_c30);

        tv_d40 = findViewById(R.id.tv_d40);
        tv_d4151 = findViewById(R.id.tv_d4151);
        tv_d42 = findViewById(R.id.tv_d42);
        tv_d43 = findViewById(R.id.tv_d43);
        tv_d44 = findViewById(R.id.tv_d44);
        tv_d4581 = findViewById(R.id.tv_d4581);

        tv_e50 = findViewById(R.id.tv_e50);
        tv_e52 = findViewById(R.id.tv_e52);
        tv_e53 = findViewById(R.id.tv_e53);
        tv_e54 = findViewById(R.id.tv_e54);
        tv_e56 = findViewById(R.id.tv_e56);
        tv_e57 = findViewById(R.id.tv_e57);
        tv_e5860 = findViewById(R.id.tv_e5860);
        tv_e59 = findViewById(R.id.tv_e59);
        tv_e510 = findViewById(R.id.tv_e510);
        tv_e511 = findViewById(R.id.tv_e511);
        tv_e512 = findViewById(R.id.tv_e512);
        tv_e513 = findViewById(R.id.tv_e513);
        tv_e514 = findViewById(R.id.tv_e514);
        tv_e515 = findViewById(R.id.tv_e515);

        tv_f61 = findViewById(R.id.tv_f61);
        tv_f62 = findViewById(R.id.tv_f62);
        tv_f63 = findViewById(R.id.tv_f63);
        tv_f6488 = findViewById(R.id.tv_f6488);
        tv_f67 = findViewById(R.id.tv_f67);
        tv_f66 = findViewById(R.id.tv_f66);
        tv_f68116 = findViewById(R.id.tv_f68116);
        tv_f613 = findViewById(R.id.tv_f613);
        tv_f69 = findViewById(R.id.tv_f69);
        tv_f610 = findViewById(R.id.tv_f610);
        tv_f611 = findViewById(R.id.tv_f611);
        tv_f612 = findViewById(R.id.tv_f612);
        tv_f65 = findViewById(R.id.tv_f65);

        tv_g70 = findViewById(R.id.tv_g70);
        tv_g71 = findViewById(R.id.tv_g71);
        tv_g7283 = findViewById(R.id.tv_g7283);
        tv_g73 = findViewById(R.id.tv_g73);

        tv_h80 = findViewById(R.id.tv_h80);
        tv_h82 = findViewById(R.id.tv_h82);
        tv_h84 = findViewById(R.id.tv_h84);
        tv_h86 = findViewById(R.id.tv_h86);
        tv_h87 = findViewById(R.id.tv_h87);
        tv_h89 = findViewById(R.id.tv_h89);
        tv_h810 = findViewById(R.id.tv_h810);
        tv_h811 = findViewById(R.id.tv_h811);
        tv_h812 = findViewById(R.id.tv_h812);

        tv_i96 = findViewById(R.id.tv_i96);
        tv_i97 = findViewById(R.id.tv_i97);
        tv_i98 = findViewById(R.id.tv_i98);
        tv_i91 = findViewById(R.id.tv_i91);
        tv_i90 = findViewById(R.id.tv_i90);
        tv_i92103 = findViewById(R.id.tv_i92103);
        tv_i93 = findViewById(R.id.tv_i93);
        tv_i94 = findViewById(R.id.tv_i94);
        tv_i95131 = findViewById(R.id.tv_i95131);

        tv_j102 = findViewById(R.id.tv_j102);
        tv_j101 = findViewById(R.id.tv_j101);
        tv_j100 = findViewById(R.id.tv_j100);
        tv_j104 = findViewById(R.id.tv_j104);

        tv_k113 = findViewById(R.id.tv_k113);
        tv_k112120 = findViewById(R.id.tv_k112120);
        tv_k117 = findViewById(R.id.tv_k117);
        tv_k115 = findViewById(R.id.tv_k115);
        tv_k114 = findViewById(R.id.tv_k114);
        tv_k111 = findViewById(R.id.tv_k111);
        tv_k110 = findViewById(R.id.tv_k110);

        tv_l121 = findViewById(R.id.tv_l121);
        tv_l122140 = findViewById(R.id.tv_l122140);
        tv_l123 = findViewById(R.id.tv_l123);

        tv_m130 = findViewById(R.id.tv_m130);
        tv_m132 = findViewById(R.id.tv_m132);

        tv_n141 = findViewById(R.id.tv_n141);
        tv_n142 = findViewById(R.id.tv_n142);




        constraintLayout_1 = findViewById(R.id.constraintLayout_1) ;
        constraintLayout_2 = findViewById(R.id.constraintLayout_2) ;
        constraintLayout_3 = findViewById(R.id.constraintLayout_3) ;
        constraintLayout_4 = findViewById(R.id.constraintLayout_4) ;
        constraintLayout_5 = findViewById(R.id.constraintLayout_5);
        constraintLayout_6 = findViewById(R.id.constraintLayout_6) ;
        constraintLayout_7 = findViewById(R.id.constraintLayout_7);
        constraintLayout_8 = findViewById(R.id.constraintLayout_8);
        constraintLayout_9 = findViewById(R.id.constraintLayout_9);
        constraintLayout_10= findViewById(R.id.constraintLayout_10);
        constraintLayout_11= findViewById(R.id.constraintLayout_11);
        constraintLayout_12= findViewById(R.id.constraintLayout_12);
        constraintLayout_13= findViewById(R.id.constraintLayout_13);
        constraintLayout_14= findViewById(R.id.constraintLayout_14);
        img_back = findViewById(R.id.img_back);
        btn_end = findViewById(R.id.btn_end);


        // The mapping from flag to layout is off by one for most answers: TEXT_2 through TEXT_13
        // paint constraintLayout_1 through constraintLayout_12 first. TEXT_1 paints
        // constraintLayout_13, and TEXT_14 paints constraintLayout_14, which it shares with
        // TEXT_13. For example, with only TEXT_1 true, the word BOW appears and nothing else
        // changes.
        if(Constant.TEXT_1){
            TEXT_1_Visibility();
        }

        if(Constant.TEXT_2){
            TEXT_2_Visibility();
        }

        if(Constant.TEXT_3){
            TEXT_3_Visibility();
        }

        if(Constant.TEXT_4){
            TEXT_4_Visibility();
        }

        if(Constant.TEXT_5){
            TEXT_5_Visibility();
        }

        if(Constant.TEXT_6){
            TEXT_6_Visibility();
        }

        if(Constant.TEXT_7){
            TEXT_7_Visibility();
        }

        if(Constant.TEXT_8){
            TEXT_8_Visibility();
        }

        if(Constant.TEXT_9){
            TEXT_9_Visibility();
        }

        if(Constant.TEXT_10){
            TEXT_10_Visibility();
        }

        if(Constant.TEXT_11){
            TEXT_11_Visibility();
        }

        if(Constant.TEXT_12){
            TEXT_12_Visibility();
        }

        if(Constant.TEXT_13){
            TEXT_13_Visibility();
        }

        if(Constant.TEXT_14){
            TEXT_14_Visibility();
        }


    }

    /**
     * Writes MAINMAST. The first cell, tv_a10, gets only its letter; the colour behind it comes
     * from constraintLayout_1. Three cells are crossings that keep color_tab_back: tv_a1131
     * (shared with GALLEY), tv_a1355 (shared with FOREANDAFTRIGGING) and tv_a1785 (shared with
     * LEARNTHEROPES).
     */
    private void TEXT_2_Visibility() {
        constraintLayout_1.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_a10.setText("M");
        tv_a1131.setBackgroundColor(getResources().getColor(R.color.color_tab_back));
        tv_a1131.setText("A");
        tv_a12.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_a12.setText("I");
        tv_a1355.setBackgroundColor(getResources().getColor(R.color.color_tab_back));
        tv_a1355.setText("N");
        tv_a14.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_a14.setText("M");
        tv_a15.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_a15.setText("A");
        tv_a16.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_a16.setText("S");
        tv_a1785.setBackgroundColor(getResources().getColor(R.color.color_tab_back));
        tv_a1785.setText("T");
    }

    /**
     * Writes BRIGANTINE in ten cells. Its G in tv_b23516 is also the last letter of
     * FOREANDAFTRIGGING. Its final E in tv_b28105 is also the last letter of SQUARE.
     */
    private void TEXT_3_Visibility() {
        constraintLayout_2.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_b20.setText("B");
        tv_b21.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_b21.setText("R");
        tv_b22.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_b22.setText("I");
        tv_b23516.setBackgroundColor(getResources().getColor(R.color.color_tab_back));
        tv_b23516.setText("G");
        tv_b24.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_b24.setText("A");
        tv_b25.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_b25.setText("N");
        tv_b26.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_b26.setText("T");
        tv_b27.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_b27.setText("I");
        tv_b28.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_b28.setText("N");
        tv_b28105.setBackgroundColor(getResources().getColor(R.color.color_tab_back));
        tv_b28105.setText("E");
    }

    /**
     * Writes GALLEY. Its second letter reuses tv_a1131, the A already written by
     * TEXT_2_Visibility. The colour and letter set here must match that method.
     */
    private void TEXT_4_Visibility() {
        constraintLayout_3.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_c30.setText("G");
        tv_a1131.setBackgroundColor(getResources().getColor(R.color.color_tab_back));
        tv_a1131.setText("A");
        tv_c32.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_c32.setText("L");
        tv_c33.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_c33.setText("L");
        tv_c34.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_c34.setText("E");
        tv_c35.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_c35.setText("Y");


    }

    /**
     * Writes COURSE. tv_d4151 (O) is shared with FOREANDAFTRIGGING and tv_d4581 (E) with
     * LEARNTHEROPES; both get color_tab_back.
     */
    private void TEXT_5_Visibility() {
        constraintLayout_4.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_d40.setText("C");
        tv_d4151.setBackgroundColor(getResources().getColor(R.color.color_tab_back));
        tv_d4151.setText("O");
        tv_d42.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_d42.setText("U");
        tv_d43.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_d43.setText("R");
        tv_d44.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_d44.setText("S");
        tv_d4581.setBackgroundColor(getResources().getColor(R.color.color_tab_back));
        tv_d4581.setText("E");
    }

    /**
     * Writes the seventeen letters of FOREANDAFTRIGGING. Traced in order: F tv_e50, O tv_d4151, R,
     * E, A, N tv_a1355, D, A, F tv_e5860, T, R, I, G, G, I, N, then G tv_b23516. The cells at
     * positions 2, 6 and 17 cross COURSE, MAINMAST and BRIGANTINE.
     */
    private void TEXT_6_Visibility() {

        constraintLayout_5.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_e50.setText("F");
        tv_d4151.setBackgroundColor(getResources().getColor(R.color.color_tab_back));
        tv_d4151.setText("O");
        tv_e52.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_e52.setText("R");
        tv_e53.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_e53.setText("E");
        tv_e54.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_e54.setText("A");
        tv_a1355.setBackgroundColor(getResources().getColor(R.color.color_tab_back));
        tv_a1355.setText("N");
        tv_e56.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_e56.setText("D");
        tv_e57.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_e57.setText("A");
        // The ninth letter, F, is also the first letter of FULLRIGGEDSHIP. Its background
        // therefore comes from constraintLayout_6 in color_tab_back, exactly as TEXT_7_Visibility
        // sets it.
        constraintLayout_6.setBackgroundColor(getResources().getColor(R.color.color_tab_back));
        tv_e5860.setText("F");
        tv_e59.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_e59.setText("T");
        tv_e510.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_e510.setText("R");
        tv_e511.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_e511.setText("I");
        tv_e512.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_e512.setText("G");
        tv_e513.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_e513.setText("G");
        tv_e514.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_e514.setText("I");
        tv_e515.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_e515.setText("N");
        tv_b23516.setBackgroundColor(getResources().getColor(R.color.color_tab_back));
        tv_b23516.setText("G");

    }

    /**
     * Writes FULLRIGGEDSHIP starting from the shared F cell. tv_f6488 (R) crosses LEARNTHEROPES
     * and tv_f68116 (E) crosses SCHOONER, so both keep color_tab_back. The remaining eleven cells
     * turn white.
     */
    private void TEXT_7_Visibility() {
        constraintLayout_6.setBackgroundColor(getResources().getColor(R.color.color_tab_back));
        tv_e5860.setText("F");
        tv_f61.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_f61.setText("U");
        tv_f62.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_f62.setText("L");
        tv_f63.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_f63.setText("L");
        tv_f6488.setBackgroundColor(getResources().getColor(R.color.color_tab_back));
        tv_f6488.setText("R");
        tv_f65.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_f65.setText("I");
        tv_f66.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_f66.setText("G");
        tv_f67.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_f67.setText("G");
        tv_f68116.setBackgroundColor(getResources().getColor(R.color.color_tab_back));
        tv_f68116.setText("E");
        tv_f69.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_f69.setText("D");
        tv_f610.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_f610.setText("S");
        tv_f611.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_f611.setText("H");
        tv_f612.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_f612.setText("I");
        tv_f613.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_f613.setText("P");

    }


    /**
     * Writes PORT. Only its R, tv_g7283, is shared, with LEARNTHEROPES.
     */
    private void TEXT_8_Visibility() {
        constraintLayout_7.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_g70.setText("P");
        tv_g71.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_g71.setText("O");
        tv_g7283.setBackgroundColor(getResources().getColor(R.color.color_tab_back));
        tv_g7283.setText("R");
        tv_g73.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_g73.setText("T");
    }

    /**
     * Writes LEARNTHEROPES, the answer with the most crossings. Its four shared cells are E with
     * COURSE, R with PORT, T with MAINMAST and the second R with FULLRIGGEDSHIP. Each one repeats
     * the letter and color_tab_back used by the other method.
     */
    private void TEXT_9_Visibility() {
        constraintLayout_8.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_h80.setText("L");
        tv_d4581.setBackgroundColor(getResources().getColor(R.color.color_tab_back));
        tv_d4581.setText("E");
        tv_h82.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_h82.setText("A");
        tv_g7283.setBackgroundColor(getResources().getColor(R.color.color_tab_back));
        tv_g7283.setText("R");
        tv_h84.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_h84.setText("N");
        tv_a1785.setBackgroundColor(getResources().getColor(R.color.color_tab_back));
        tv_a1785.setText("T");
        tv_h86.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_h86.setText("H");
        tv_h87.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_h87.setText("E");
        tv_f6488.setBackgroundColor(getResources().getColor(R.color.color_tab_back));
        tv_f6488.setText("R");
        tv_h89.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_h89.setText("O");
        tv_h810.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_h810.setText("P");
        tv_h811.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_h811.setText("E");
        tv_h812.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_h812.setText("S");

    }

    /**
     * Writes STARBOARD. tv_i92103 (A) is shared with SQUARE and tv_i95131 (O) with BOW.
     */
    private void TEXT_10_Visibility() {
        constraintLayout_9.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_i90.setText("S");
        tv_i91.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_i91.setText("T");
        tv_i92103.setBackgroundColor(getResources().getColor(R.color.color_tab_back));
        tv_i92103.setText("A");
        tv_i93.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_i93.setText("R");
        tv_i94.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_i94.setText("B");
        tv_i95131.setBackgroundColor(getResources().getColor(R.color.color_tab_back));
        tv_i95131.setText("O");
        tv_i96.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_i96.setText("A");
        tv_i97.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_i97.setText("R");
        tv_i98.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_i98.setText("D");

    }

    /**
     * Writes SQUARE. Its A repeats the STARBOARD crossing and its final E repeats the last letter
     * of BRIGANTINE.
     */
    private void TEXT_11_Visibility() {
        constraintLayout_10.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_j100.setText("S");
        tv_j101.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_j101.setText("Q");
        tv_j102.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_j102.setText("U");
        tv_i92103.setBackgroundColor(getResources().getColor(R.color.color_tab_back));
        tv_i92103.setText("A");
        tv_j104.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_j104.setText("R");
        tv_b28105.setBackgroundColor(getResources().getColor(R.color.color_tab_back));
        tv_b28105.setText("E");

    }

    /**
     * Writes SCHOONER. The H cell is tv_k112120, whose background comes from constraintLayout_12
     * because HEAD starts there. The E in tv_f68116 is shared with FULLRIGGEDSHIP.
     */
    private void TEXT_12_Visibility() {
        constraintLayout_11.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_k110.setText("S");
        tv_k111.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_k111.setText("C");
        constraintLayout_12.setBackgroundColor(getResources().getColor(R.color.color_tab_back));
        tv_k112120.setText("H");
        tv_k113.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_k113.setText("O");
        tv_k114.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_k114.setText("O");
        tv_k115.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_k115.setText("N");
        tv_f68116.setBackgroundColor(getResources().getColor(R.color.color_tab_back));
        tv_f68116.setText("E");
        tv_k117.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_k117.setText("R");

    }

    /**
     * Writes HEAD. It starts on the H cell shared with SCHOONER and sets its A into tv_l122140,
     * which AFT also starts from. Only tv_l121 and tv_l123 are painted white here.
     */
    private void TEXT_13_Visibility() {
        constraintLayout_12.setBackgroundColor(getResources().getColor(R.color.color_tab_back));
        tv_k112120.setText("H");
        tv_l121.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_l121.setText("E");
        constraintLayout_14.setBackgroundColor(getResources().getColor(R.color.color_tab_back));
        tv_l122140.setText("A");
        tv_l123.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_l123.setText("D");
    }

    /**
     * Handles flag TEXT_1 and writes BOW into the cells behind constraintLayout_13. Its O,
     * tv_i95131, is shared with STARBOARD.
     */
    private void TEXT_1_Visibility() {
        constraintLayout_13.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_m130.setText("B");
        tv_i95131.setBackgroundColor(getResources().getColor(R.color.color_tab_back));
        tv_i95131.setText("O");
        tv_m132.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_m132.setText("W");

    }

    /**
     * Writes AFT from the A cell shared with HEAD. constraintLayout_14 gets the same
     * color_tab_back that TEXT_13_Visibility uses.
     */
    private void TEXT_14_Visibility() {
        constraintLayout_14.setBackgroundColor(getResources().getColor(R.color.color_tab_back));
        tv_l122140.setText("A");
        tv_n141.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_n141.setText("F");
        tv_n142.setBackgroundColor(getResources().getColor(R.color.colorwhite));
        tv_n142.setText("T");
    }
}
