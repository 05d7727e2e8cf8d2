package ch.tkl.sudoku.gui;

/**
 * Darstellungsinformationen fuer die Anzeige des Spielfeldes.
 * Wird direkt in Berechnungen verwendet.
 * 
 */
public class Settings {
	/**
	 * These defaults are always overwritten by the only constructor.
	 */
	private int fieldWidth = 32;
	private int fieldHeight = 32;
	private int blocksWidth = 4;
	private int blocksHeight = 4;

	public Settings(int fieldWidth, int fieldHeight, int blocksWidth, int blocksHeight) {
		super();
		this.fieldWidth = fieldWidth;
		this.fieldHeight = fieldHeight;
		this.blocksWidth = blocksWidth;
		this.blocksHeight = blocksHeight;
	}

	/**
	 * Liefert die Breite eines Feldes in Pixel bei der
	 * Darstellung des Spielfeldes.
	 * 
	 * @return die Breite des Feldes in Pixel.
	 */
	public int getFieldWidth() {
		return fieldWidth;
	}

	public int getFieldHeight() {
		return fieldHeight;
	}

	/**
	 * Used with MarkerInfo.forMarks when drawing marks, so it must be between 2 and 5.
	 */
	public int getBlocksWidth() {
		return blocksWidth;
	}

	public int getBlocksHeight() {
		return blocksHeight;
	}

}
