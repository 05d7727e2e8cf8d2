/*
 * Holds pixel layout values for drawing candidate marks, keyed by how many marks fit in one row or
 * column. The static block fills the map once, and forMarks looks entries up.
 */
package ch.tkl.sudoku.gui;

import java.util.HashMap;

/**
 * Kleine Datenbank fuer das Zeichnen der vorgeloesten Ziffern auf den Feldern.
 * 
 */
public enum MarkerInfo {
	/**
	 * Example for MI_4: marks start at 3 and step 8, giving 3, 11, 19 and 27.
	 */
	MI_2(2, 8, 14), MI_3(3, 5, 10), MI_4(4, 3, 8), MI_5(5, 3, 6);

	private final int marks;
	private final int offset;
	private final int step;
	private final static HashMap<Integer, MarkerInfo> markerInfoByMarks = new HashMap<Integer, MarkerInfo>();
	static {
		for (MarkerInfo mi : MarkerInfo.values()) {
			markerInfoByMarks.put(mi.getMarks(), mi);
		}
	}

	private MarkerInfo(int marks, int offset, int step) {
		this.marks = marks;
		this.offset = offset;
		this.step = step;
	}

	public int getMarks() {
		return marks;
	}

	public int getOffset() {
		return offset;
	}

	public int getStep() {
		return step;
	}

	/**
	 * Returns null for any count without a constant, that is, outside 2 to 5.
	 */
	public static MarkerInfo forMarks(int marks) {
		return markerInfoByMarks.get(marks);

	}

}
