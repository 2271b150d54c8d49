package com.peldavex.ruralhill;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 18: launching the builder places the words that pass its checks and prints both grids. */
@RunWith(RobolectricTestRunner.class)
public class CrosswordsTest extends AppTestCase {

    /** A printed grid row: one character per cell ('.' for a blank), each followed by a space. */
    private static String row(String cells, int width) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < width; i++) {
            text.append(i < cells.length() ? cells.charAt(i) : '.').append(' ');
        }
        // Dots mark blanks in the expectations and become spaces: row("A.B", 4) gives "A   B   ".
        // '*' is kept as it is.
        return text.toString().replace('.', ' ');
    }

    @Test
    public void placesTheWordsThatFitRefusesOffGridAndClashesAndPrintsBothGrids() {
        // System.out is captured because the builder prints there, and it is restored even if
        // setup throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Robolectric.buildActivity(Crosswords.class).setup();
        } finally {
            System.setOut(out);
        }
        String text = printed.toString();
        List<String> big = new ArrayList<>();
        List<String> small = new ArrayList<>();
        for (String line : text.split("\n")) {
            // Each cell prints as two characters, so grid rows are 100 long for 50 columns and 40
            // long for 20; other lines are messages.
            if (line.length() == 100 || line.length() == 40) {
                (line.length() == 100 ? big : small).add(line);
            }
        }
        assertEquals(50, big.size());
        assertEquals(20, small.size());

        // "bot" and "cat" clash with "rawr"; "raw" would run on from its end.
        assertEquals(Arrays.asList(row("....r", 50), row("....a", 50), row("....w....bass", 50),
                row("....r", 50), row("", 50)), big.subList(3, 8));
        assertTrue(text.contains("Unable to add bot. Please try another word."));

        // AHOY runs off the grid; ADVANTAGE and INTERNAL clash with COMPUTER; ARK would touch
        // PARKING. Each placed word marks its mirrored cells with '*'.
        assertEquals(row("HELLO....*******", 20), small.get(0));
        assertEquals(row("P.........ACOMPUTERO", 20), small.get(2));
        assertEquals(row("I..........E", 20), small.get(5));
        assertEquals(row("..LEFT.....E...*.*", 20), small.get(9));
        assertEquals(row("....PARKING....*****", 20), small.get(19));
        assertTrue(text.contains("AHOY is too long. Please try another word."));
        assertTrue(text.contains("Unable to add ADVANTAGE. Please try another word."));
    }

    @Test
    public void wordsMayEndOnTheLastRowOrColumnMirrorsSpareLettersAndOnlyStartsAreNumbered() {
        // Arguments are word, 1-based row and 1-based column: HOUSE at 3, 1 fills row 3 from
        // column 1.
        Crosswords grid = new Crosswords(5, 5);
        grid.addWordh("HOUSE", 3, 1); // through the centre, its own mirror
        grid.addWordh("CAT", 1, 3); // ends on the last column
        grid.addWordv("TOE", 1, 5); // mirrored onto HOUSE's H
        grid.addWordv("SEW", 3, 4); // ends on the last row
        // Mirroring is about the centre. CAT in row 1, columns 3 to 5, marks row 5, columns 1 to 3
        // with '*'.
        assertEquals(row(".*CAT", 5) + "\n" + row(".*..O", 5) + "\n" + row("HOUSE", 5) + "\n"
                + row("*..E.", 5) + "\n" + row("***W.", 5) + "\n", grid.toString());

        // Starts are numbered in reading order: CAT 1, TOE 2, HOUSE 3, SEW 4. '.' cells print '#',
        // and '*' cells and non-starting letters print blank.
        grid.setNumberGrid();
        assertEquals("#   1   2 \n#   # #   \n3     4   \n  # #   # \n        # \n",
                grid.printNumberGrid());
    }
}
