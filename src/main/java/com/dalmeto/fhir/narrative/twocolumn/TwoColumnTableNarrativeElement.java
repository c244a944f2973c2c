/*
 * Renders one key/value pair as an HTML table row. addToElement first asks the subclass through
 * shouldAdd whether there is anything to show. If so, it builds a tr whose first td holds the key
 * text and whose second td the subclass fills through fillSecondColumn, then appends the row to
 * the given element. Subclasses supply only these two hooks, and the key is fixed at construction.
 */
package com.dalmeto.fhir.narrative.twocolumn;

import com.dalmeto.fhir.narrative.NarrativeElement;

import java.util.Objects;

import org.jdom2.Element;

abstract class TwoColumnTableNarrativeElement implements NarrativeElement {

	protected final String key;
	
	protected TwoColumnTableNarrativeElement(String key) {
		// A null key fails here with a NullPointerException, so addFirstColumn can always set the
		// key as text.
		this.key = Objects.requireNonNull(key, "key may not be null");
	}

	@Override
	public String getKey() {
		return key;
	}

	abstract boolean shouldAdd();
	
	abstract void fillSecondColumn(Element tdElement);

	@Override
	public void addToElement(Element element) {
		// When shouldAdd is false nothing is appended, not even an empty row.
		if (shouldAdd()) {
			var trElement = createNewTableRowElement();
			// The key cell is added before the value cell, so this order fixes which column is
			// which.
			addFirstColumn(trElement);
			addSecondColumn(trElement);
			element.addContent(trElement);
		}
	}
	
	private void addFirstColumn(Element trElement) {
		var firstTableDisplayElement = createNewTableDisplayElement();
		firstTableDisplayElement.setText(key);
		trElement.addContent(firstTableDisplayElement);
	}
	
	private void addSecondColumn(Element trElement) {
		var secondTableDisplayElement = createNewTableDisplayElement();
		fillSecondColumn(secondTableDisplayElement);
		trElement.addContent(secondTableDisplayElement);
	}

	/**
	 * Available to subclasses to put a br line break inside a cell.
	 */
	protected Element createNewLineElement() {
		return new Element("br");
	}
	
	private Element createNewTableRowElement() {
		return new Element("tr");
	}
	
	private Element createNewTableDisplayElement() {
		return new Element("td");
	}

	@Override
	public String toString() {
		return "key=" + key;
	}

	@Override
	public int hashCode() {
		return Objects.hash(key);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The exact runtime class is compared, so two different subclasses with the same key are
		// never equal.
		if (getClass() != obj.getClass())
			return false;
		var other = (TwoColumnTableNarrativeElement) obj;
		return Objects.equals(key, other.key);
	}

}
