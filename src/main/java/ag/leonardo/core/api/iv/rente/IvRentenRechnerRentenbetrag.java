/*
 * Turns a given IV pension amount into a schedule of dated periods with amounts for the insured
 * person, a partner and children. initializeObjects sorts the persons by role and precomputes the
 * effective IV grade for each input period. It also derives, from the input amount, a per-year
 * table of the full pension compounded by the pension table's yearly change rates. collectAllDates
 * gathers the dates at which an amount can change, createPerioden turns neighbouring dates into
 * periods, and createRenten prices each period from the full-pension table, the pension fraction
 * for the grade and optional dynamisation. The fields carry state between these steps, so
 * initializeObjects must run before the others.
 */
package ag.leonardo.core.api.iv.rente;

import static ag.leonardo.core.api.iv.rente.Person.Geschlecht.MAENNLICH;
import static ag.leonardo.core.api.iv.rente.Person.Geschlecht.WEIBLICH;
import static ag.leonardo.core.api.iv.rente.Person.Typ.KIND;
import static ag.leonardo.core.api.iv.rente.Person.Typ.PARTNER;
import static ag.leonardo.core.api.iv.rente.Person.Typ.VERSICHERTE_PERSON;
import static java.util.stream.Collectors.toList;

import ag.leonardo.core.api.ausscheideordnungen.Ausscheideordnung;
import ag.leonardo.core.api.iv.rente.Person.Geschlecht;
import ag.leonardo.core.api.iv.rente.berechnungsvorschriftenbsv.Rententeil;
import ag.leonardo.core.api.mapper.GenderMapper;
import ag.leonardo.core.api.rentenTable.RentenDataRowType;
import ag.leonardo.core.api.rentenTable.RentenTable;
import ag.leonardo.core.api.services.RechnungsgrundlageService;
import ag.leonardo.core.api.type.RechnungsgrundlagenType;
import ag.leonardo.core.api.utils.DateUtils;
import ag.leonardo.core.api.utils.JaxbService;
import ag.leonardo.core.rente.IvRentenRechner;
import ag.leonardo.core.rente.RenteImpl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Computes per-period IV pension amounts for the insured person, the partner and the children.
 * getRenten stores its input-derived state in fields and builds the periods from them before it
 * returns, so a second getRenten call on the same instance leaves an earlier output unchanged.
 */
public class IvRentenRechnerRentenbetrag extends IvRentenRechner {

	/**
	 * Rows of the pension table, loaded once per instance. They are indexed by year minus the
	 * first row's year, so the code takes them to be consecutive ascending years. The last row
	 * bounds the full-pension table.
	 */
	private List<RentenDataRowType> rentenGrundlagenList;

	/**
	 * Set by collectAllDates only when it inserted date2004 itself; createPerioden then passes the
	 * periods to conditionallyRemoveRow2004.
	 */
	private boolean date2004Added;
	private Person versichertePerson;
	private Person partner;
	private List<Person> kinder;
	private Calendar ahvVersichtertePerson;
	/**
	 * One row per year from the accident year to the table's last year, holding the derived full
	 * pension in betrag; getBetrag reads it by year offset.
	 */
	private ArrayList<RentenDataRowType> rentenFullYearsList;
	/**
	 * The first input period's von; it chooses between the pre-2004 and post-2004 fraction scale
	 * for every period, not just the first.
	 */
	private Calendar erstesVonDatum;
	/**
	 * Effective IV grade per input period, index-aligned with getRentenbetragInputPerioden.
	 */
	private List<Integer> massgebendeIvGrade;

	public IvRentenRechnerRentenbetrag() {
		final RentenTable rentenTable = JaxbService.getRentenTable();
		rentenGrundlagenList = rentenTable.getRentenDataRow();
	}

	/**
	 * Returns null when nobody has this role; if several persons have it, findAny does not say
	 * which one is returned.
	 */
	private static Person getVersichertePerson(final List<Person> beteiligtePersonen) {
		return beteiligtePersonen.stream()
			.filter(p -> VERSICHERTE_PERSON.equals(p.getTyp()))
			.findAny()
			.orElse(null);
	}

	private static Person getPartner(final List<Person> beteiligtePersonen) {
		return beteiligtePersonen.stream().filter(p -> PARTNER.equals(p.getTyp())).findAny().orElse(null);
	}

	/**
	 * Stream.toList gives an unmodifiable list, which is empty when there are no children.
	 */
	private static List<Person> getKinder(final List<Person> beteiligtePersonen) {
		return beteiligtePersonen.stream()
			.filter(p -> KIND.equals(p.getTyp()))
			.toList();
	}

	/**
	 * Scans from the last input period backwards, skips periods without von and returns the grade
	 * of the first period whose von is not after the given date. With periods from 2010-01-01 and
	 * 2015-06-01, a date in 2016 gives the second grade, one in 2012 the first, and one in 2009
	 * null.
	 */
	private static Integer getIvGradFromInput(IvRenteInputRentenbetrag input, Calendar von) {
		final List<IvRenteInputRentenbetragPeriode> inputPeriods = input.getRentenbetragInputPerioden();
		for (int i = inputPeriods.size() - 1; i >= 0; i--) {
			final Calendar periodDate = inputPeriods.get(i).getVon();
			if (periodDate == null)
				continue;
			if (!von.before(periodDate)) {
				return inputPeriods.get(i).getIvGrad();
			}
		}
		return null;
	}

	/**
	 * Produces one entry per input period in input order, so index i matches period i even for
	 * periods without von. When a period and the previous dated period are both stufenlos,
	 * Rententeil.getMassgebenderIvGrad combines the previous result with this grade; otherwise the
	 * period's own grade is kept.
	 */
	public static List<Integer> getMassgebendeIvGrade(final List<IvRenteInputRentenbetragPeriode> inputPeriods) {
		final List<Integer> grade = new ArrayList<>();
		Integer bisheriger = null;
		boolean bisherStufenlos = false;
		for (final IvRenteInputRentenbetragPeriode periode : inputPeriods) {
			final boolean stufenlos = Boolean.TRUE.equals(periode.getStufenlos());
			final Integer grad = stufenlos && bisherStufenlos ? Rententeil.getMassgebenderIvGrad(bisheriger, periode.getIvGrad())
				: periode.getIvGrad();
			grade.add(grad);
			// A period without von still gets an entry, but it does not become the predecessor for
			// the next period.
			if (periode.getVon() != null) {
				bisheriger = grad;
				bisherStufenlos = stufenlos;
			}
		}
		return grade;
	}

	/**
	 * Uses the same backward scan as getIvGradFromInput but returns the precomputed effective
	 * grade at the matching index, so massgebendeIvGrade must already be filled.
	 */
	private Integer getMassgebenderIvGradFromInput(IvRenteInputRentenbetrag input, Calendar von) {
		final List<IvRenteInputRentenbetragPeriode> inputPeriods = input.getRentenbetragInputPerioden();
		for (int i = inputPeriods.size() - 1; i >= 0; i--) {
			final Calendar periodDate = inputPeriods.get(i).getVon();
			if (periodDate == null)
				continue;
			if (!von.before(periodDate)) {
				return massgebendeIvGrade.get(i);
			}
		}
		return null;
	}

	private static Boolean getStufenlosFromInput(final IvRenteInputRentenbetrag input, final Calendar von) {
		final List<IvRenteInputRentenbetragPeriode> inputPeriods = input.getRentenbetragInputPerioden();
		for (int i = inputPeriods.size() - 1; i >= 0; i--) {
			final Calendar periodVon = inputPeriods.get(i).getVon();
			if (periodVon == null)
				continue;
			if (!von.before(periodVon)) {
				return inputPeriods.get(i).getStufenlos();
			}
		}
		// Unlike the grade lookups, finding no matching period gives false, not null.
		return false;
	}

	private static Integer getAnteilerwerbFromInput(IvRenteInputRentenbetrag input, Calendar von) {
		final List<IvRenteInputRentenbetragPeriode> inputPeriods = input.getRentenbetragInputPerioden();
		for (int i = inputPeriods.size() - 1; i >= 0; i--) {
			final Calendar periodDate = inputPeriods.get(i).getVon();
			if (periodDate == null)
				continue;
			if (!von.before(periodDate)) {
				return inputPeriods.get(i).getAnteilErwerb();
			}
		}
		return null;
	}

	/**
	 * Example: grade 55 gives 0.5, 69 gives 0.75 and 39 gives 0. Unboxing throws on a null grade,
	 * which getRentePart filters out first.
	 */
	private static double getRentePartOnStartAb2004(final Integer ivGrad) {
		if (ivGrad < 40)
			return 0;
		else if (ivGrad < 50)
			return 0.25;
		else if (ivGrad < 60)
			return 0.5;
		else if (ivGrad < 70)
			return 0.75;
		else
			return 1;
	}

	/**
	 * Stores the amount in the row for year, at its offset from the accident year clamped to the
	 * last row. It then compounds forward: each later row becomes the previous row's amount times
	 * 1 + change/100, so 1000 followed by a change of 2 gives 1020. Rows before the offset keep
	 * their values.
	 */
	private static void updateRenteFullYearsList(final List<RentenDataRowType> fullYearsList, final float rente,
			final int year, final Calendar utCal) {
		int offset = year - utCal.get(Calendar.YEAR);
		if (offset >= fullYearsList.size())
			offset = fullYearsList.size() - 1;

		final int len = fullYearsList.size();
		fullYearsList.get(offset).setBetrag(rente);
		for (int i = offset + 1; i < len; i++) {
			float betrag = fullYearsList.get(i - 1).getBetrag();
			final float change = 1 + fullYearsList.get(i).getChange() / 100;
			betrag = betrag * change;
			fullYearsList.get(i).setBetrag(betrag);
		}
	}

	/**
	 * initializeObjects runs now, and so does createPerioden, while the fields hold this input's state.
	 */
	public IvRenteOutput getRenten(final IvRenteInputRentenbetrag input) {
		initializeObjects(input);
		final List<RentenbetragOutputPeriode> perioden = createPerioden(input);
		// The output is a lambda over the local list, so IvRenteOutput must be a functional
		// interface whose single method returns the periods.
		return () -> perioden;
	}

	private void initializeObjects(final IvRenteInputRentenbetrag input) {
		versichertePerson = getVersichertePerson(input.getBeteiligtePersonen());
		partner = getPartner(input.getBeteiligtePersonen());
		kinder = getKinder(input.getBeteiligtePersonen());
		// Left null when there is no insured person, but getRentePart and collectAllDates
		// dereference it.
		ahvVersichtertePerson = versichertePerson == null ? null
				: AHValter.getCalendar(versichertePerson.getGeschlecht(), versichertePerson.getGeburtsdatum());
		// The first period must exist and have a von. Also, erstesVonDatum and
		// ahvVersichtertePerson must be set before rentenFullYearsList is built, because getRentenFullYearsList reads
		// both via getRentePart.
		erstesVonDatum = input.getRentenbetragInputPerioden().get(0).getVon();
		// Computed before any period lookup, because getMassgebenderIvGradFromInput reads it by
		// index.
		massgebendeIvGrade = getMassgebendeIvGrade(input.getRentenbetragInputPerioden());
		rentenFullYearsList = getRentenFullYearsList(input);
	}

	/**
	 * Each pair of neighbouring sorted dates becomes one period running from the first date to the
	 * day before the second, so n dates give n-1 periods and the last date only closes the last
	 * one. Example: 2010-01-01, 2012-01-01 and 2040-05-01 give 2010-01-01 to 2011-12-31 and
	 * 2012-01-01 to 2040-04-30.
	 */
	private List<RentenbetragOutputPeriode> createPerioden(final IvRenteInputRentenbetrag input) {
		final List<Date> dates = collectAllDates(input);
		final List<RentenbetragOutputPeriode> perioden = new ArrayList<>();

		int index = 0;
		for (Date d : dates) {
			if (index == dates.size() - 1)
				break;

			index++;
			final int nextPeriodIndex = index;

			final RentenbetragOutputPeriodeImpl outputPeriode = new RentenbetragOutputPeriodeImpl();
			perioden.add(outputPeriode);
			final Calendar von = DateUtils.getCalendarFrom(d);
			outputPeriode.setVon(von);
			final Calendar bis = DateUtils.getCalendarFrom(dates.get(nextPeriodIndex));
			// Moving back one day keeps neighbouring periods from sharing a day.
			bis.add(Calendar.DAY_OF_MONTH, -1);
			outputPeriode.setBis(bis);

			final Integer ivGrad = getMassgebenderIvGradFromInput(input, von);
			outputPeriode.setIvGrad(ivGrad);

			final Integer anteilErwerb = getAnteilerwerbFromInput(input, von);
			outputPeriode.setAnteilErwerb(anteilErwerb);

			final List<Rente> renten = createRenten(von, input);
			outputPeriode.setRenten(renten);
		}
		// This runs only when collectAllDates inserted date2004, not when an input date already
		// fell on it.
		if (date2004Added)
			conditionallyRemoveRow2004(perioden);
		return perioden;
	}

	/**
	 * Entries come in a fixed order: the insured person, then the partner if present, then one
	 * entry per child in input order. Every child is listed, even when its amount is null.
	 */
	private List<Rente> createRenten(final Calendar von, final IvRenteInputRentenbetrag input) {
		final List<Rente> renten = new ArrayList<>();

		final IvRenteInputDynamisierung dynamisierungInfo = input.getDynamisierung();
		final Boolean stufenlos = getStufenlosFromInput(input, von);
		final Integer ivGrad = getMassgebenderIvGradFromInput(input, von);
		// The grade, the stufenlos flag and the fraction all come from the input period in effect
		// at von.
		final double rentePart = getRentePart(ivGrad, von, stufenlos);
		final Float betrag = getBetrag(dynamisierungInfo, von, rentePart, input.getUnfalltag());

		RenteImpl rente = new RenteImpl();
		rente.setPerson(versichertePerson);
		// intValue truncates, but getBetrag has already rounded the amount.
		rente.setBetrag(betrag.intValue());
		renten.add(rente);

		if (partner != null) {
			final Float zusatzRente = getZusatzRente(von.getTime(), getAnteilerwerbFromInput(input, von), betrag);
			rente = new RenteImpl();
			rente.setPerson(partner);
			rente.setBetrag(zusatzRente == null ? null : zusatzRente.intValue());
			renten.add(rente);
		}
		if (kinder != null) {
			Number childBetrag;
			for (final Person kind : kinder) {
				final Calendar childStartCal = kind.getRentenbeginn();
				final Calendar childEndCal = kind.getRentenende();

				childBetrag = null;
				// A child gets 40% of the insured amount, rounded, only while von lies in
				// [rentenbeginn, rentenende); for example, 2000 gives 800.
				if (childEndCal != null && childStartCal != null && von.before(childEndCal)
						&& !von.before(childStartCal)) {
					childBetrag = betrag * 0.4f;
					childBetrag = Math.round(childBetrag.doubleValue());
				}
				rente = new RenteImpl();
				rente.setPerson(kind);
				rente.setBetrag(childBetrag == null ? null : childBetrag.intValue());
				renten.add(rente);
			}
		}

		return renten;
	}

	/**
	 * Collects period boundaries and removes duplicates, sorts them and drops those before the
	 * first period's von. The boundaries are: the death date (birth date plus the omega of the
	 * Ausscheideordnung), input von dates before it, extra periods, the calculation date, the AHV
	 * date, partner and child pension dates, January 1 of years with a table change or a
	 * dynamisation step, and date2004 when the start lies before it.
	 */
	private List<Date> collectAllDates(final IvRenteInputRentenbetrag input) {
		final List<Date> allDates = new ArrayList<>();
		assert versichertePerson != null;

		Date startDate = null;
		// Reset on every call because the field outlives a single getRenten call.
		date2004Added = false;

		// Todesdatum über das Schlussalter (Omega) der Ausscheideordnung bestimmen
		final Calendar geburtsdatum = versichertePerson.getGeburtsdatum();
		final Geschlecht geschlecht = versichertePerson.getGeschlecht();
		final RechnungsgrundlagenType rechnungsgrundlagen = input.getRechnungsgrundlagen();

		final Ausscheideordnung ausscheideordnung = RechnungsgrundlageService.getAusscheideordnung(rechnungsgrundlagen, 1);
		final int omega = ausscheideordnung.getOmega(GenderMapper.mapGeschlechtToGender(geschlecht));

		final Calendar todCal = (Calendar) geburtsdatum.clone();
		todCal.add(Calendar.YEAR, omega);
		allDates.add(todCal.getTime());

		// Hinzufügen der Von-Daten aus der Eingabe (Rentenänderungen)
		final List<IvRenteInputRentenbetragPeriode> rentenbetragInputPerioden = input.getRentenbetragInputPerioden();
		int i = 0;
		for (final IvRenteInputRentenbetragPeriode r : rentenbetragInputPerioden) {
			final Calendar von = r.getVon();
			if (i == 0)
				startDate = von == null ? null : von.getTime();

			if (von != null && von.before(todCal))
				allDates.add(von.getTime());
			i++;
		}
		final List<Calendar> weiterePerioden = input.getWeiterePerioden();
		if (weiterePerioden != null)
			allDates.addAll(weiterePerioden.stream().map(Calendar::getTime).toList());
		final Calendar rechnungstag = input.getRechnungstag();
		if (rechnungstag != null)
			allDates.add(rechnungstag.getTime());

		// From this date the fraction becomes 1 (see getRentePart), so it must start a period.
		allDates.add(ahvVersichtertePerson.getTime());

		// Hinzufügen von Start- und Enddatum der Zusatzrente
		if (partner != null && partner.getRentenbeginn() != null && partner.getRentenende() != null
				&& isZusatzrenteDateOk(partner.getRentenende(), versichertePerson)) {
			allDates.add(partner.getRentenbeginn().getTime());
			allDates.add(partner.getRentenende().getTime());
		}
		// Hinzufügen von Start- und Enddatum der Kinderrenten
		if (kinder != null) {
			for (final Person kind : kinder) {
				if (kind.getRentenbeginn() != null)
					allDates.add(kind.getRentenbeginn().getTime());
				if (kind.getRentenende() != null)
					allDates.add(kind.getRentenende().getTime());
			}
		}
		// Hinzufügen der Jahresanfänge mit Rentenanpassung
		final IvRenteInputRentenbetragPeriode firstPeriod = rentenbetragInputPerioden.get(0);
		final Calendar firstVon = firstPeriod.getVon();

		final int startYear = firstVon.get(Calendar.YEAR);
		final int deathYear = todCal.get(Calendar.YEAR);

		for (final RentenDataRowType rentenData : rentenGrundlagenList) {
			final int year = rentenData.getYear();
			final float changed = rentenData.getChange();

			// year > startYear leaves out January 1 of the start year, and the later check keeps
			// only dates before death and not before firstVon. Example: a start of 2010-03-01 with
			// a nonzero change in 2011 adds 2011-01-01.
			if (changed != 0 && year > startYear && year <= deathYear) {
				final Calendar cal = Calendar.getInstance();
				cal.clear();
				cal.set(Calendar.DAY_OF_MONTH, 1);
				cal.set(Calendar.MONTH, Calendar.JANUARY);
				cal.set(Calendar.YEAR, year);

				if (cal.before(todCal) && !cal.before(firstVon))
					allDates.add(cal.getTime());
			}
		}

		// Hinzufügen von Dynamisierungen aus dem input daten
		final IvRenteInputDynamisierung dynamisierung = input.getDynamisierung();
		final IvRenteInputDynamisierung.Periodicity dynamisierungPeriodicity = dynamisierung.getDynamisierungPeriodicity();
		// Any periodicity other than JAHR steps two years. This runs before isDynamisiert is
		// checked, so the periodicity must be set even without dynamisation.
		final int periode = dynamisierungPeriodicity.equals(IvRenteInputDynamisierung.Periodicity.JAHR) ? 1 : 2;
		if (dynamisierung.isDynamisiert()) {
			for (int year = dynamisierung.getFirstDynamisierungYear(); year <= deathYear; year = year + periode) {
				final Calendar cal = Calendar.getInstance();
				cal.clear();
				cal.set(Calendar.DAY_OF_MONTH, 1);
				cal.set(Calendar.MONTH, Calendar.JANUARY);
				cal.set(Calendar.YEAR, year);

				if (cal.before(todCal) && !cal.before(firstVon))
					allDates.add(cal.getTime());
			}
		}

		// Remove duplicated dates, if any
		final List<Date> allDatesWithoutDuplicates = allDates.stream().distinct().collect(toList());
		// date2004 is added only when the first von lies before it, the death date lies after it
		// and no other boundary already equals it.
		if (startDate != null && startDate.before(date2004) && date2004.before(todCal.getTime())
				&& !allDatesWithoutDuplicates.contains(date2004)) {
			allDatesWithoutDuplicates.add(date2004);
			date2004Added = true;
		}
		Collections.sort(allDatesWithoutDuplicates);

		if (startDate != null) {
			// The list is sorted, so the scan stops at the first date that is not before
			// startDate.
			final List<Date> datesToRemove = new ArrayList<>();
			for (final Date date : allDatesWithoutDuplicates)
				if (date.before(startDate))
					datesToRemove.add(date);
				else
					break;
			for (final Date date : datesToRemove)
				allDatesWithoutDuplicates.remove(date);
			return allDatesWithoutDuplicates;
		}

		return allDatesWithoutDuplicates;
	}

	/**
	 * From the AHV date on, the full pension applies whatever the grade, and a null grade gives 0.
	 * Otherwise stufenlos uses Rententeil.getAnteil as a percentage. The stepped scale is chosen
	 * by the first period's von, not this period's: before cal2004 it is the year-dependent scale,
	 * otherwise getRentePartOnStartAb2004.
	 */
	private double getRentePart(final Integer ivGrad, final Calendar von, final Boolean stufenlos) {
		if (!von.before(ahvVersichtertePerson))
			return 1;

		if (ivGrad == null)
			return 0;

		if (stufenlos != null && stufenlos) {
			return Rententeil.getAnteil(ivGrad) / 100;
		} else if (erstesVonDatum.before(cal2004)) {
			return getRentePartOnStartBefore2004(ivGrad, von.get(Calendar.YEAR));
		} else {
			return getRentePartOnStartAb2004(ivGrad);
		}
	}

	/**
	 * Example: grade 68 in 2005 gives 1 if born before cal1954, 0.75 otherwise. Up to 2003 both
	 * give 1.
	 */
	private double getRentePartOnStartBefore2004(final Integer ivGrad, final int year) {
		if (versichertePerson.getGeburtsdatum().before(cal1954)) {
			// Up to 2003 there is no 0.75 step, so grades 50 to 66 give 0.5.
			if (year <= 2003) {
				if (ivGrad < 40)
					return 0;
				else if (ivGrad < 50)
					return 0.25;
				else if (ivGrad < 67)
					return 0.5;
				else
					return 1;
			} else {
				if (ivGrad < 40)
					return 0;
				else if (ivGrad < 50)
					return 0.25;
				else if (ivGrad < 60)
					return 0.5;
				else if (ivGrad < 67)
					return 0.75;
				else
					return 1;
			}
		} else {
			if (year <= 2003) {
				if (ivGrad < 40)
					return 0;
				else if (ivGrad < 50)
					return 0.25;
				else if (ivGrad < 67)
					return 0.5;
				else
					return 1;
			} else {
				if (ivGrad < 40)
					return 0;
				else if (ivGrad < 50)
					return 0.25;
				else if (ivGrad < 60)
					return 0.5;
				else if (ivGrad < 70)
					return 0.75;
				else
					return 1;
			}
		}
	}

	/**
	 * Rounds the full pension for the period's year (offset from the accident year, clamped to the
	 * last row), multiplies it by the fraction and rounds again; a full pension of 2000.4 with 0.5
	 * gives 1000. From the first dynamisation year on, the amount is based instead on that first
	 * year's full pension, rounded once after multiplying, and passed to dynamisiere for the
	 * period's year.
	 */
	private Float getBetrag(IvRenteInputDynamisierung dynamisierungInfo, final Calendar von,
			final double rentePart, final Calendar utCal) {
		final int year = von.get(Calendar.YEAR);
		int offset = year - utCal.get(Calendar.YEAR);
		if (offset >= rentenFullYearsList.size())
			offset = rentenFullYearsList.size() - 1;

		int fullBetrag = Math.round(rentenFullYearsList.get(offset).getBetrag());
		float betrag = (float) (fullBetrag * rentePart);
		betrag = Math.round(betrag);

		if (dynamisierungInfo.isDynamisiert() && year >= dynamisierungInfo.getFirstDynamisierungYear()) {
			offset = dynamisierungInfo.getFirstDynamisierungYear() - utCal.get(Calendar.YEAR);
			if (offset >= rentenFullYearsList.size())
				offset = rentenFullYearsList.size() - 1;
			betrag = Math.round(rentenFullYearsList.get(offset).getBetrag() * rentePart);
			betrag = dynamisiere(dynamisierungInfo, year, betrag);
		}

		return betrag;
	}

	/**
	 * Builds rows from the accident year (capped at the table's last year) to the table's last
	 * year. Each row gets that year's change from the table, or the first row's change for years
	 * before the table starts. The full pension is then backed out from the input amount at the
	 * first period: 1500 with a non-stufenlos grade of 55 on the post-2004 scale gives a fraction
	 * of 0.5 and a full pension of 3000. updateRenteFullYearsList compounds that forward, and a
	 * zero fraction or a missing amount leaves 0.
	 */
	private ArrayList<RentenDataRowType> getRentenFullYearsList(IvRenteInputRentenbetrag input) {
		// determine utCal (-Jahr)
		final Calendar ut = input.getUnfalltag();

		// determine start and end year for fullYearsList
		final ArrayList<RentenDataRowType> fullYearsList = new ArrayList<>();
		final int endYear = rentenGrundlagenList.get(rentenGrundlagenList.size() - 1).getYear();
		int startYear = ut.get(Calendar.YEAR);
		final int grundlagenStartYear = rentenGrundlagenList.get(0).getYear();
		if (startYear > endYear)
			startYear = endYear;

		for (int i = startYear; i <= endYear; i++) {
			final RentenDataRowType elem = new RentenDataRowType();
			elem.setYear(i);
			elem.setBetrag(0);
			int offset = i - grundlagenStartYear;
			float change = rentenGrundlagenList.get(offset < 0 ? 0 : offset).getChange();
			elem.setChange(change);
			fullYearsList.add(elem);
		}

		final Boolean stufenlos = getStufenlosFromInput(input, erstesVonDatum);
		// Uses the raw input grade, not the effective grade from massgebendeIvGrade.
		final double rentePart = getRentePart(getIvGradFromInput(input, erstesVonDatum), erstesVonDatum,
				stufenlos);

		float fullRente = 0;
		if (rentePart != 0 && input.getRentenbetrag() != null)
			fullRente = (float) (input.getRentenbetrag() / rentePart);

		updateRenteFullYearsList(fullYearsList, fullRente, erstesVonDatum.get(Calendar.YEAR),
				input.getUnfalltag());
		return fullYearsList;
	}

	/**
	 * Returns 30% of betrag, rounded (2000 gives 600), when the partner's dates are set and
	 * accepted by isZusatzrenteDateOk and from lies in [rentenbeginn, rentenende); otherwise
	 * returns null.
	 */
	private Float getZusatzRente(final Date from, final Integer anteilErwerb, final float betrag) {
		Float zusatzRente = null;

		// process Zusatzrente
		if (partner != null) {
			final Calendar zusatzrenteStartCal = partner.getRentenbeginn();
			final Calendar zusatzrenteEndCal = partner.getRentenende();

			if (zusatzrenteStartCal != null && zusatzrenteEndCal != null
					&& isZusatzrenteDateOk(zusatzrenteEndCal, versichertePerson)
					&& from.before(zusatzrenteEndCal.getTime()) && !from.before(zusatzrenteStartCal.getTime())) {
				// && binds tighter than ||, so a male insured person qualifies alone, and a female
				// one only with anteilErwerb of at least 1.
				if (versichertePerson.getGeschlecht() == MAENNLICH
						|| versichertePerson.getGeschlecht() == WEIBLICH && anteilErwerb != null && anteilErwerb >= 1) {
					zusatzRente = betrag * 0.3f;
					zusatzRente = (float) Math.round(zusatzRente);
				}
			}
		}

		return zusatzRente;
	}

}
