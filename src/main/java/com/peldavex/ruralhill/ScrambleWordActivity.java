/*
 * Runs one scramble-word question. It loads all questions from the local database and picks the
 * one whose position matches the "position" extra. It then builds one input box per scrambled
 * letter and a five-column grid of the scrambled letters. Every box shares this activity as its
 * TextWatcher, so each keystroke rebuilds puzzleAnswer from all boxes and then re-marks which
 * scrambled letters are used. The done button compares the answer with the stored word and routes
 * to a congratulation, incorrect or final screen. When position "13" is answered correctly, it
 * instead reports the finished game to the server and resets shared game state on success.
 */
package com.peldavex.ruralhill;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldavex.ruralhill.UserUpdate.IncorrectFinalActivity;
import com.peldavex.ruralhill.UserUpdate.WordModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScrambleWordActivity extends AppCompatActivity implements TextWatcher {

    int temp = 0;
    ImageView img_done, img_jumble_back;
    TextView txt_cause;
    List<Question> questionList;
    boolean exit = false;
    RecyclerView rcy_crossword, rcy_fill_crossword;
    LinearLayout ly_word;
    String puzzleWord, editableText = "";
    /**
     * Concatenated text of all letter boxes. It stays null until the first text change, and the
     * done button relies on that to ask for an answer.
     */
    String puzzleAnswer;
    String scramble;
    String positionQues;
    /**
     * array holds the scrambled letters of the matched question and lent holds its length; lent
     * sizes letterBoxes and bounds every loop over the boxes.
     */
    char array[];
    int lent;

    /**
     * Static and re-created in each onCreate. It holds one WordModel per scrambled letter, whose
     * wordStage flag says whether a typed letter has claimed it.
     */
    public static List<WordModel> arrayWord;
    private EditText[] letterBoxes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scramble_word);
        questionList = new ArrayList<>();
        arrayWord = new ArrayList<>();

        // Key matched against each Question's getPosition(). Position "13" is handled as the last
        // question when its answer is right.
        positionQues = getIntent().getStringExtra("position");
        DatabaseHandler db = new DatabaseHandler(this);
        GridLayout gridLayout = findViewById(R.id.ly_word);
        rcy_crossword = findViewById(R.id.rcy_crossword);
        img_jumble_back = findViewById(R.id.img_jumble_back);
        img_done = findViewById(R.id.img_done);
        txt_cause = findViewById(R.id.txt_cause);

        questionList = db.getAllQuestions();
        Constant.questionList = questionList;

        // If no question has a matching position, array stays null and lent stays 0. That gives an
        // empty box array, and letterBoxes[0] below then throws.
        for (int g = 0; g < questionList.size(); g++) {
            // The loop does not stop at a match, so if positions repeat, the last matching
            // question wins.
            if (positionQues.equals(questionList.get(g).getPosition())) {
                scramble = questionList.get(g).getScramble_word();
                puzzleWord = questionList.get(g).getWord();
                array = scramble.toCharArray();
                lent = array.length;
                txt_cause.setText(questionList.get(g).getQuestion());
            }
        }


        // Each scrambled letter becomes an unmarked WordModel; for example, scramble "TAC" gives
        // T, A and C, all with wordStage false.
        if (array != null) {
            for (int x = 0; x < array.length; x++) {
                WordModel wordModel = new WordModel();
                wordModel.setWord(array[x] + "");
                wordModel.setWordStage(false);
                arrayWord.add(wordModel);
            }
        }

        // One box per scrambled letter. Each box is one em wide, forced to capital letters and
        // registered with this activity as its text listener.
        letterBoxes = new EditText[lent];
        for (int i = 0; i < lent; i++) {
            letterBoxes[i] = new EditText(this);
            letterBoxes[i].setBackgroundResource(R.drawable.cells_background);
            letterBoxes[i].setPadding(10, 10, 10, 10);
            letterBoxes[i].setSingleLine(true);
            letterBoxes[i].setMaxEms(1);
            letterBoxes[i].setTextColor(Color.parseColor("#ffffff"));
            letterBoxes[i].setGravity(Gravity.CENTER);
            letterBoxes[i].setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
            // The size is given in pixels, not dp, so the boxes' on-screen size changes with
            // screen density.
            letterBoxes[i].setLayoutParams(new LinearLayout.LayoutParams(132, 132));
            letterBoxes[i].setTextSize(30);
            letterBoxes[i].setCursorVisible(false);
            gridLayout.addView(letterBoxes[i]);
            letterBoxes[i].addTextChangedListener(this);
        }

        letterBoxes[0].requestFocus(0);

        img_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // puzzleAnswer is null only before any box has changed. Once it is set, even an
                // all-empty "" answer is compared and counted as wrong.
                if (puzzleAnswer != null) {
                    if (puzzleAnswer.equalsIgnoreCase(puzzleWord)) {
                        // Constant.queslocked is a shared count of wrong tries; this handler
                        // resets it to 0 on a correct answer and adds one on each wrong one.
                        Constant.queslocked = 0;
                        // Position "13" ends the game through the server instead of showing the
                        // per-question congratulation. On that path this screen finishes only when
                        // the request reports SUCCESS.
                        if (positionQues.equals("13")) {
                            getEndGame(SharedPrefManager.getInstance(ScrambleWordActivity.this).getToken());

                        } else {
                            Intent intent = new Intent(ScrambleWordActivity.this, CongratulationActivity.class);
                            intent.putExtra("result", positionQues);
                            startActivity(intent);
                            finish();
                        }

                        Constant.arrayList.clear();

                    } else {
                        // Consecutive wrong tries accumulate: the first and second open
                        // IncorrectAnswerActivity and the third (count 3) opens
                        // IncorrectFinalActivity. If the count is already above 3, neither branch
                        // matches and the screen stays open.
                        Constant.queslocked = Constant.queslocked + 1;

                        if (Constant.queslocked < 3) {
                            Intent intent = new Intent(ScrambleWordActivity.this, IncorrectAnswerActivity.class);
                            intent.putExtra("result", positionQues);
                            startActivity(intent);
                            finish();
                            Constant.arrayList.clear();

                        }
                        if (Constant.queslocked == 3) {
                            Intent intent = new Intent(ScrambleWordActivity.this, IncorrectFinalActivity.class);
                            intent.putExtra("result", positionQues);
                            startActivity(intent);
                            finish();
                            Constant.arrayList.clear();
                        }

                    }
                } else {
                    Toast.makeText(ScrambleWordActivity.this, "Please do answer first.", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Five scrambled letters per row, so a 7-letter scramble fills one full row and two cells
        // of the next.
        RecyclerView.LayoutManager cLayout = new GridLayoutManager(this, 5);
        rcy_crossword.setLayoutManager(cLayout);
        JumbleWordAdapter adapter = new JumbleWordAdapter(this, arrayWord, 15, "ssssssssss");
        rcy_crossword.setAdapter(adapter);

        img_jumble_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Constant.arrayList is cleared as soon as the dialog opens, before the user picks
                // Cancel or Skip.
                showSkipDialog();
                Constant.arrayList.clear();
            }
        });


    }

    /**
     * super is not called, so back never closes the screen directly; only the dialog's Skip does.
     */
    @Override
    public void onBackPressed() {
        showSkipDialog();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rebuilds the grid with the onCreate arguments when the user returns to this screen;
        // arrayWord keeps its last marks.
        RecyclerView.LayoutManager cLayout = new GridLayoutManager(this, 5);
        rcy_crossword.setLayoutManager(cLayout);
        JumbleWordAdapter adapter = new JumbleWordAdapter(this, arrayWord, 15, "ssssssssss");
        rcy_crossword.setAdapter(adapter);


    }

    /**
     * Shows the skip confirmation dialog. Skip only finishes this screen and clears
     * Constant.arrayList.
     */
    public void showSkipDialog() {

        View view = getLayoutInflater().inflate(R.layout.dialog_skip, null);

        final Dialog mBottomSheetDialog = new Dialog(this,
                R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        // Not cancelable, so back or a touch outside cannot close it; only the two buttons do.
        mBottomSheetDialog.setCancelable(false);
        TextView txtcancel = mBottomSheetDialog.findViewById(R.id.txt_cancel);
        TextView txtsubmit = mBottomSheetDialog.findViewById(R.id.txt_skip);
        mBottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.CENTER);
        txtcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        txtsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip finishes without touching Constant.queslocked, so skipping does not count
                // as a wrong try.
                mBottomSheetDialog.dismiss();
                finish();
                Constant.arrayList.clear();
            }
        });
        mBottomSheetDialog.show();


    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * The same listener serves every box, and s is the text of whichever box changed. The code
     * therefore finds its target by i, the index of the first empty box, rather than by the box
     * itself.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        int textlength = s.length();
        int i = 0;
        // i ends at the first empty box, or at lent when every box is filled.
        for (i = 0; i < lent; i++) {
            if (letterBoxes[i].getText().toString().isEmpty()) {
                break;
            }
        }
        // A cleared box moves focus to the box before the first empty one, or to box 0. For
        // example, boxes "C","A","" with "A" deleted give i=1 and focus on box 0.
        if (textlength == 0) {
            if (i > 0)
                requestFocus(i - 1);
            else
                requestFocus(i);
        } else if (textlength > 1 && i < lent) {
            letterBoxes[i].setText(String.format("%s", s.subSequence(1, s.length())));
            if (i > 0)
                letterBoxes[i - 1].setText(String.format("%s", s.charAt(0)));
            requestFocus(i);
        }

        // Trimmed box texts are joined in order, so an empty box in the middle closes the gap:
        // "C","","T" gives "CT".
        StringBuilder sb = new StringBuilder();
        for (EditText letterBox : letterBoxes) {
            sb.append(letterBox.getText().toString().trim());
            // Get value from each editText & append to StringBuilder
        }
        puzzleAnswer = sb.toString();


    }

    /**
     * Recomputes the letter marks from puzzleAnswer after each change to any box, then rebuilds
     * the grid.
     */
    @Override
    public void afterTextChanged(Editable s) {
        editableText = String.valueOf(s);


        // All marks are cleared first, so letters deleted since the last change are released.
        for (int x = 0; x < arrayWord.size(); x++) {
            arrayWord.get(x).setWordStage(false);

        }

        // Mark one unused scrambled letter for each letter typed so far
        for (int x = 0; x < puzzleAnswer.length(); x++) {


            for (int y = 0; y < arrayWord.size(); y++) {

                // The comparison is exact and case-sensitive. Each typed letter claims the first
                // equal letter that is still unmarked, so duplicates map one-to-one: scramble
                // "TAT" with answer "TT" marks positions 0 and 2. A typed letter that is not in
                // the scramble marks nothing.
                if (puzzleAnswer.charAt(x) == arrayWord.get(y).getWord().charAt(0) && arrayWord.get(y).isWordStage() == false) {

                    arrayWord.get(y).setWordStage(true);

                    break;
                }

            }

        }

        // A new adapter is built on each change so the grid redraws with the new marks. Its last
        // two arguments here are 0 and "", not the values used in onCreate.
        RecyclerView.LayoutManager cLayout = new GridLayoutManager(this, 5);
        rcy_crossword.setLayoutManager(cLayout);
        rcy_crossword.setNestedScrollingEnabled(false);
        JumbleWordAdapter adapter = new JumbleWordAdapter(this, arrayWord, 0, "");
        rcy_crossword.setAdapter(adapter);

    }

    /**
     * Rebuilds the grid, passing the caller's position and string straight to JumbleWordAdapter.
     */
    public void calllist(int pos, String s) {
        RecyclerView.LayoutManager cLayout = new GridLayoutManager(this, 5);
        rcy_crossword.setLayoutManager(cLayout);
        rcy_crossword.setNestedScrollingEnabled(false);
        JumbleWordAdapter adapter = new JumbleWordAdapter(this, arrayWord, pos, s);
        rcy_crossword.setAdapter(adapter);

    }

    /**
     * Out-of-range indices are ignored; the cursor is placed after any existing text in the box.
     */
    public void requestFocus(int index) {
        if (index >= 0 && index < letterBoxes.length) {
            letterBoxes[index].requestFocus();
            letterBoxes[index].setSelection(letterBoxes[index].getText().length());
            System.out.println("Focus Index: " + index);
        }
    }

    /**
     * Shows a progress indicator, then sends the token, Constant.paniltyTime and
     * HomeActivity.range to the end-play endpoint asynchronously. Retrofit delivers the callbacks
     * on the main thread, which the UI calls inside them need.
     */
    public void getEndGame(String token) {
        AppUtills.showProgress(ScrambleWordActivity.this, true);

        APIService apiService = RetrofitClient.getClient().create(APIService.class);

        Call<EndPlayModel> call = apiService.getEndPlay(token, Constant.paniltyTime, HomeActivity.range);

        call.enqueue(new Callback<EndPlayModel>() {
            @Override
            public void onResponse(Call<EndPlayModel> call, Response<EndPlayModel> response) {

                AppUtills.showProgress(ScrambleWordActivity.this, false);
                Log.e("kya", "**** " + response);
                // A null body leaves the screen open with the progress hidden; only a non-null
                // body updates the player position and the stored penalty.
                if (response != null && response.body() != null) {

                    EndPlayModel endPlayModel = response.body();

                    Constant.playerPostion = endPlayModel.getData();
                    // Saved before Constant.paniltyTime is zeroed below, so the stored value is
                    // this game's final penalty.
                    SharedPrefManager.getInstance(ScrambleWordActivity.this).savePanalatyTime(Constant.paniltyTime);

                    // Any other status keeps this screen open without a message.
                    if (endPlayModel.getStatusMessage().equalsIgnoreCase("SUCCESS")) {
                        Intent intent = new Intent(ScrambleWordActivity.this, FinalCongratulationActivity.class);
                        startActivity(intent);
                        finish();
                        // On success the local question database is emptied and the HomeActivity
                        // and Constant game values are reset. The result, clueMap, colorMap and
                        // open flags go to false, the qua flags go to true, and the timers and
                        // penalty go to 0.
                        DatabaseHandler databaseHandler = new DatabaseHandler(ScrambleWordActivity.this);

                        databaseHandler.removeAll();
                        HomeActivity.range = 0;
                        Constant.timeInMillisetimer = 0;
                        Constant.minute = 0;
                        Constant.panalityAdd = 0;
                        HomeActivity.result1 = false;
                        HomeActivity.result2 = false;
                        HomeActivity.result3 = false;
                        HomeActivity.result4 = false;
                        HomeActivity.result5 = false;
                        HomeActivity.result6 = false;
                        HomeActivity.result7 = false;
                        HomeActivity.result8 = false;
                        HomeActivity.result9 = false;
                        HomeActivity.result10 = false;
                        HomeActivity.result11 = false;
                        HomeActivity.result12 = false;
                        HomeActivity.clueMap = false;
                        HomeActivity.colorMap = false;
                        HomeActivity.qua1 = true;
                        HomeActivity.qua2 = true;
                        HomeActivity.qua3 = true;
                        HomeActivity.qua4 = true;
                        HomeActivity.qua5 = true;
                        HomeActivity.qua6 = true;
                        HomeActivity.qua7 = true;
                        HomeActivity.qua8 = true;
                        HomeActivity.qua9 = true;
                        HomeActivity.qua10 = true;
                        HomeActivity.qua11 = true;
                        HomeActivity.qua12 = true;
                        HomeActivity.open1 = false;
                        HomeActivity.open2 = false;
                        HomeActivity.open3 = false;
                        HomeActivity.open4 = false;
                        HomeActivity.open5 = false;
                        HomeActivity.open6 = false;
                        HomeActivity.open7 = false;
                        HomeActivity.open8 = false;
                        HomeActivity.open9 = false;
                        HomeActivity.open10 = false;
                        HomeActivity.open11 = false;
                        HomeActivity.open12 = false;
                        Constant.paniltyTime = 0;
                        Constant.sb = new StringBuilder();
                        Constant.timeInMillisetimer = 0;
                        Constant.minute = 0;
                        Constant.panalityAdd = 0;
                        Constant.resetCrossWord();

                    }

                }
            }

            @Override
            public void onFailure(Call<EndPlayModel> call, Throwable t) {

                // A failure hides the progress and shows a toast. The penalty is not saved and
                // puzzleAnswer still matches, so done can be pressed again.
                AppUtills.showProgress(ScrambleWordActivity.this, false);
                Toast.makeText(ScrambleWordActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
