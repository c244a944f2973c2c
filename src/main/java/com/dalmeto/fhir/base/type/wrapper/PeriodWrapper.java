/*
 * Holds an immutable FHIR R4 Period built from dates with optional precision, or read from an
 * extension value. Every reader except the Instant getters goes through getPeriod, which copies
 * the period, so the wrapped one is never exposed or changed. A period can be written back either
 * as a new Extension or onto any element that has extensions.
 */
package com.dalmeto.fhir.base.type.wrapper;

import ca.uhn.fhir.model.api.TemporalPrecisionEnum;

import com.dalmeto.fhir.util.stringbuilder.TabStringBuilder;

import java.time.Instant;
import java.util.Date;
import java.util.Objects;

import javax.annotation.Nullable;

import org.hl7.fhir.instance.model.api.IBaseExtension;
import org.hl7.fhir.instance.model.api.IBaseHasExtensions;
import org.hl7.fhir.r4.model.Extension;
import org.hl7.fhir.r4.model.Period;

public final class PeriodWrapper {

	private final Period period;

	/**
	 * Unlike the other wrappers, a null period is rejected with NullPointerException here instead
	 * of being replaced by an empty one.
	 */
	private PeriodWrapper(Period period) {
		Objects.requireNonNull(period, "period may not be null");
		this.period = period;
	}

	/**
	 * The argument is copied, so later changes to it by the caller do not reach this wrapper.
	 */
	public static PeriodWrapper from(Period period) {
		Objects.requireNonNull(period, "period may not be null");
		return new PeriodWrapper(period.copy());
	}

	public static PeriodWrapper of(
			Date start,
			TemporalPrecisionEnum precisionStart,
			Date end,
			TemporalPrecisionEnum precisionEnd
	) {

		Period period = new Period().setStart(start, precisionStart).setEnd(end, precisionEnd);
		return new PeriodWrapper(period);
	}

	public static PeriodWrapper of(Date start, Date end) {
		Period period = new Period().setStart(start).setEnd(end);
		return new PeriodWrapper(period);
	}

	public static PeriodWrapper withStart(Date start, TemporalPrecisionEnum precision) {
		Period period = new Period().setStart(start, precision);
		return new PeriodWrapper(period);
	}

	public static PeriodWrapper withStart(Date start) {
		// This resolves to of(Date, Date), leaving the end unset. withEnd(Date) does the same for
		// the start.
		return of(start, null);
	}

	public static PeriodWrapper withEnd(Date end, TemporalPrecisionEnum precision) {
		Period period = new Period().setEnd(end, precision);
		return new PeriodWrapper(period);
	}

	public static PeriodWrapper withEnd(Date end) {
		return of(null, end);
	}

	public static PeriodWrapper fromExtension(Extension extension) {
		// When the extension's value cannot serve as a Period, the Period::new supplier provides
		// an empty one, so this never reaches the null check in the constructor.
		Period period = TypeWrapper.fromExtension(extension).castOrElse(Period.class, Period::new);
		return new PeriodWrapper(period);
	}

	public Period getPeriod() {
		return period.copy();
	}

	public Date getStart() {
		// Each getter copies the whole period first and reads from the copy. An unset start or end
		// gives null.
		return getPeriod().getStart();
	}

	public Date getEnd() {
		return getPeriod().getEnd();
	}

	public TemporalPrecisionEnum getStartPrecision() {
		return getPeriod().getStartElement().getPrecision();
	}

	public TemporalPrecisionEnum getEndPrecision() {
		return getPeriod().getEndElement().getPrecision();
	}

	@Nullable
	public Instant getStartAsInstant() {
		// Reads the field directly with no copy, because only the immutable Instant leaves this
		// method. A missing date gives null.
		Date date = period.getStart();
		return date == null ? null : date.toInstant();
	}

	@Nullable
	public Instant getEndAsInstant() {
		Date date = period.getEnd();
		return date == null ? null : date.toInstant();
	}

	public Extension toExtension(String url) {
		return new Extension(url)
				.setValue(getPeriod());
	}

	public void addAsExtension(IBaseHasExtensions base, String url) {
		// The new extension is attached to base before its url and value are set, so base holds it
		// even if a later step throws. The value is a copy of the period.
		IBaseExtension<?, ?> ext = base.addExtension();
		ext.setUrl(url);
		ext.setValue(getPeriod());
	}


	@Override
	public String toString() {
		TabStringBuilder sb = new TabStringBuilder("Period");

		sb.add("start", this.period.getStart());
		sb.add("end", this.period.getEnd());

		return sb.toString();
    }
}
