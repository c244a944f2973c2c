package com.dalmeto.fhir.util.stringbuilder;

/**
 * Builds a readable multi-line text: the title first, then one line per value, indented by one
 * tab. A value whose own text spans several lines (a nested TabStringBuilder result) keeps its
 * layout and is indented one tab deeper as a whole.
 */
public class TabStringBuilder {

	private static final String TAB = "\t";

	private final StringBuilder sb;

	public TabStringBuilder(String title) {
		this.sb = new StringBuilder(String.valueOf(title));
	}


	public TabStringBuilder add(String label, Object value) {
		return append(label + ": " + value);
	}


	public TabStringBuilder addWithoutBezeichnung(Object value) {
		return append(String.valueOf(value));
	}


	private TabStringBuilder append(String text) {
		sb.append(System.lineSeparator()).append(TAB).append(text.replace("\n", "\n" + TAB));
		return this;
	}


	@Override
	public String toString() {
		return sb.toString();
	}

}
