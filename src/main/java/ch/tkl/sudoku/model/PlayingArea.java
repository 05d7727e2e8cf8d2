/*
 * Holds a square Sudoku grid of len by len fields, split into blocks bw fields wide and bh fields
 * high, so len is bw times bh. Each row, column and block gets a Validator over the same Field
 * objects the grid holds, so any code that replaces a Field object must rebuild the validators
 * afterwards. A grid is created empty, read from a text file, or restored from a serialized .sud2
 * file, and save writes the serialized form. Each call to validate or isResolved collects a fresh
 * Status from all validators.
 */
package ch.tkl.sudoku.model;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlayingArea implements Serializable {
    private static final long serialVersionUID = 1762133552188505865L;

    private int bw; // width of block in fields
    private int bh; // height of block in fields

    private int len; // width and height of the whole playing field
    private Fields fields = null;

    /**
     * These are rebuilt, not serialized. readObject, loadText, preset and both constructors call
     * initValidators.
     */
    private transient List<Validator> validators;
    private transient Status status;
    /**
     * This is not serialized. load sets it from the path that was read.
     */
    private transient String filename;

    public PlayingArea() {
        this.bw = 4;
        this.bh = 4;
        init();
        initValidators();
    }

    public PlayingArea(int bw, int bh) {
        this.bw = bw;
        this.bh = bh;
        this.len = bw * bh;
        init();
        initValidators();
    }

    private void init() {
        // len is recomputed here because loadText and the default constructor change bw and bh
        // without setting len first. For example, 3 by 3 blocks give a 9 by 9 grid.
        len = bw * bh;
        fields = new Fields(len);

        for (int x = 0; x < len; x++) {
            for (int y = 0; y < len; y++) {
                fields.setField(x, y, new DefaultField(x, y,
                        FieldType.SETUP));
            }
        }
    }

    /**
     * The first line holds block width and height separated by one space. It is followed by
     * exactly len non-blank lines of len tokens each. Blank lines are skipped anywhere after the
     * header.
     */
    private void loadText(BufferedReader br) {
        try {
            String line = br.readLine();
            // An empty file has no header line and is rejected like a wrong one.
            String[] sizes = line == null ? new String[0] : line.split(" ");
            if (sizes.length != 2) {
                System.out.println("File contains invalid format specifier");
                throw new IllegalArgumentException();
            }
            // A token that is not an integer throws NumberFormatException, which is itself an
            // IllegalArgumentException, so every format error reaches the caller as that type.
            bw = Integer.parseInt(sizes[0]);
            bh = Integer.parseInt(sizes[1]);
            len = bw * bh;
            init();
            int y = 0;
            while ((line = br.readLine()) != null) {
                line = line.trim();
                if (line.length() == 0) {
                    continue;
                }
                // This is checked before the row is parsed, so y never goes past len - 1.
                if (y == len) {
                    System.out.println("File contains more than " + len
                            + " lines of data");
                    throw new IllegalArgumentException();
                }
                String[] nums = line.split("\\s+");
                if (nums.length != len) {
                    System.out.println("Line " + y + " contains wrong number of fields: " + nums.length);
                    throw new IllegalArgumentException();
                }
                for (int x = 0; x < len; x++) {
                    // A dot marks an open field for the player. Any other token becomes a fixed
                    // PRESET number.
                    if (".".equals(nums[x])) {
                        fields.setField(x, y, new DefaultField(x, y,
                                FieldType.STANDARD));
                    } else {
                        fields.setField(x, y, new DefaultField(x, y,
                                FieldType.PRESET, Integer.parseInt(nums[x])));
                    }
                }
                y++;
            }
            if (y < len) {
                System.out.println("File contains less than "
                        + len + " lines of data");
                throw new IllegalArgumentException();
            }
            // Validators are built only after every row is in place, because they keep references
            // to the final Field objects.
            initValidators();
        } catch (IOException e) {
            System.out.println("Could not read line from file");
            throw new IllegalArgumentException();
        }
    }

    public int getBlockHeight() {
        return bh;
    }

    public int getBlockWidth() {
        return bw;
    }

    public int getLen() {
        return len;
    }

    public Field getField(int x, int y) {
        return fields.getField(x, y);
    }

    public void validate() {
        // Error flags from the previous run are cleared first, so only duplicates found now stay
        // marked.
        for (int x = 0; x < len; x++) {
            for (int y = 0; y < len; y++) {
                Field f = fields.getField(x, y);
                f.clearErrorFlag();
            }
        }
        status = new Status();
        for (Validator v : validators) {
            v.validate(status);
        }
    }

    /**
     * Returns true only when no validator saw a 0 (an empty field) or a repeated number.
     * Status.setErrorFlag also sets the unresolved flag, so an error alone makes this false.
     */
    public boolean isResolved() {
        validate();
        return !(status.isUnresolvedFlag() || status.isErrorFlag());
    }

    /**
     * Restores the transient validators after deserialization.
     */
    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Without this call the validators would be null after deserialization, and validate would
        // fail.
        initValidators();
    }

    /**
     * Creates one validator for each row, each column and each block.
     */
    private void initValidators() {
        validators = new ArrayList<>();

        // add rows
        for (int y = 0; y < len; y++) {
            Field[] row = new Field[len];
            for (int x = 0; x < len; x++) {
                row[x] = fields.getField(x, y);
            }
            validators.add(new Validator(row));
        }

        // add cols
        for (int x = 0; x < len; x++) {
            Field[] column = new Field[len];
            for (int y = 0; y < len; y++) {
                column[y] = fields.getField(x, y);
            }
            validators.add(new Validator(column));
        }

        // add blocks
        for (int bx = 0; bx < len; bx += bw) {
            for (int by = 0; by < len; by += bh) {
                Field[] block = new Field[len];
                int i = 0;
                for (int x = bx; x < bx + bw; x++) {
                    for (int y = by; y < by + bh; y++) {
                        block[i++] = fields.getField(x, y);
                    }
                }
                validators.add(new Validator(block));
            }
        }
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    /**
     * Save the playing area to the current file.
     */
    public void save() {
        // filename must already be set, for example by load or setFilename. The extension is added
        // only when it is missing.
        if (!filename.endsWith(".sud2")) {
            filename = filename + ".sud2";
        }
        // Failures are only printed, so the caller gets no sign that nothing was written. The
        // file is closed either way.
        try (FileOutputStream out = new FileOutputStream(filename);
                ObjectOutputStream os = new ObjectOutputStream(out)) {
            // Only bw, bh, len and fields are written. The transient validators, status and
            // filename are not.
            os.writeObject(this);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a playing area from a serialized .sud2 file or from a text file.
     *
     * @param filename the file to load
     * @return a PlayingArea
     */
    public static PlayingArea load(String filename) {
        PlayingArea result = null;
        try {
            if (filename.endsWith(".sud2")) {
                // The file is closed also when it is corrupt or holds a rejected class.
                try (FileInputStream in = new FileInputStream(filename);
                        ObjectInputStream os = new ObjectInputStream(in)) {
                    // Only classes in ch.tkl.sudoku and its subpackages, java.lang and java.util
                    // are accepted. Any other class in the stream is rejected before it is
                    // created.
                    os.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
                            "ch.tkl.sudoku.**;java.lang.*;java.util.*;!*"));
                    result = (PlayingArea) os.readObject();
                }
                result.filename = filename;
            } else {
                // Opened first, so a file that can't be opened leaves result null. The default 16
                // by 16 grid is replaced once loadText reads the header.
                FileReader fr = new FileReader(filename);
                result = new PlayingArea();
                BufferedReader br = new BufferedReader(fr);
                // Closed also when loadText rejects the format.
                try {
                    result.loadText(br);
                } finally {
                    fr.close();
                }
                // For example, puzzle.txt becomes puzzle.sud2, so a later save does not overwrite
                // the text file. Other names are kept as they are, and save adds .sud2 to them.
                if (filename.endsWith(".txt")) {
                    filename = filename.substring(0, filename.length() - 4) + ".sud2";
                }
                result.filename = filename;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // The result is null when the file cannot be opened or read. A format rejected by loadText
        // is not caught here and reaches the caller as an IllegalArgumentException.
        return result;
    }

    public static PlayingArea createEmptyPlayingArea(int bw, int bh) {
        return new PlayingArea(bw, bh);
    }

    public void preset(int x, int y, int val) {
        // A new Field object replaces the old one, so the validators are rebuilt so they check the
        // new object and not the old one.
        fields.setField(x, y, new DefaultField(x, y, FieldType.PRESET, val));
        initValidators();
    }

    public void startGame() {
        fields.startGame();
    }
}
