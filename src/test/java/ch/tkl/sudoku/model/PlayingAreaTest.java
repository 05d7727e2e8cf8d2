/*
 * Tests PlayingArea without the GUI: refusal of malformed text puzzles, clash flags set by
 * validate, and the solved check, on 6x6 boards of blocks 3 wide and 2 high.
 */
package ch.tkl.sudoku.model;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayingAreaTest {

    @TempDir
    Path dir;

    @Test
    void malformedTextPuzzleIsRefused() throws Exception {
        String[] texts = {
                "2\n1 . . 4\n. 4 1 .\n. 1 4 .\n4 . . 1\n", // header without height
                "2 2\n1 . . 4\n. 4 1\n. 1 4 .\n4 . . 1\n", // row of 3 tokens
                "2 2\n1 . . 4\n. 4 1 .\n", // too few rows
                "2 2\n1 . . 4\n. 4 1 .\n. 1 4 .\n4 . . 1\n. . . .\n" }; // too many rows
        for (String text : texts) {
            // Each text overwrites the same file, and the text labels a failed assertion.
            Path f = Files.writeString(dir.resolve("bad.txt"), text);
            assertThrows(IllegalArgumentException.class, () -> PlayingArea.load(f.toString()), text);
        }
    }

    @Test
    void presetClashInRowColumnOrBlockIsFlaggedUntilGone() {
        PlayingArea pa = PlayingArea.createEmptyPlayingArea(3, 2);
        pa.preset(0, 0, 1);
        pa.preset(2, 1, 1); // same block, other row and column
        // Flags only change when validate runs after the presets; (0, 0) and (2, 1) share the
        // block of columns 0-2 and rows 0-1.
        pa.validate();
        assertTrue(pa.getField(0, 0).isErrorFlag() && pa.getField(2, 1).isErrorFlag());
        pa.preset(2, 1, 2);
        pa.preset(3, 2, 1); // other block, row and column
        pa.validate();
        assertFalse(pa.getField(0, 0).isErrorFlag() || pa.getField(3, 2).isErrorFlag());
        pa.preset(5, 0, 1); // same row
        pa.validate();
        assertTrue(pa.getField(0, 0).isErrorFlag() && pa.getField(5, 0).isErrorFlag());
        pa.preset(5, 0, 2);
        pa.preset(0, 5, 1); // same column
        pa.validate();
        assertTrue(pa.getField(0, 0).isErrorFlag() && pa.getField(0, 5).isErrorFlag());
        // (5, 0) now holds 2, so its earlier row clash is gone.
        assertFalse(pa.getField(5, 0).isErrorFlag());
    }

    @Test
    void onlyFullBoardWithoutClashIsResolved() {
        PlayingArea pa = PlayingArea.createEmptyPlayingArea(3, 2);
        for (int x = 0; x < 6; x++) {
            for (int y = 0; y < 6; y++) {
                if (x + y < 10) {
                    // Each row is a shift of 1..6, e.g. (5, 5) gives (3 + 2 + 5) % 6 + 1 = 5; x +
                    // y < 10 leaves out only (5, 5), where a 4 repeats the 4 at (5, 3) and keeps
                    // the board unsolved.
                    pa.preset(x, y, (3 * (y % 2) + y / 2 + x) % 6 + 1);
                }
            }
        }
        assertFalse(pa.isResolved());
        pa.preset(5, 5, 4);
        assertFalse(pa.isResolved());
        pa.preset(5, 5, 5);
        assertTrue(pa.isResolved());
    }

}
