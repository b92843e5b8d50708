/*
 * Turns one death-case pension input into dated periods, each carrying amounts for the insured
 * person, a partner and each child. The constructor loads the yearly table once. getRenten then
 * stores the persons, the first input start date and the last benefit date in fields, builds a
 * per-year amount list from the Unfalltag year onward, and cuts the timeline at every date where
 * an amount may change. Each pair of neighbouring dates becomes a period. Its main amount comes
 * from the per-year list, optionally dynamised, and the partner and child amounts are fixed
 * fractions of it.
 */
package ag.leonardo.core.api.iv.rente;

import ag.leonardo.core.api.rentenTable.RentenDataRowType;
import ag.leonardo.core.api.rentenTable.RentenTable;
import ag.leonardo.core.api.utils.DateUtils;
import ag.leonardo.core.api.utils.JaxbService;
import ag.leonardo.core.rente.DeathAhvRentenRechner;
import ag.leonardo.core.rente.RenteImpl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Berechnet die Renten bei Todesfall (versicherte Person, Partner, Kinder) je Periode auf Basis
 * eines Rentenbetrags.
 */
public class DeathAhvRentenRechnerRentenbetrag {
  /**
   * Table rows are looked up by their year distance from the first row, so they must be one per
   * consecutive year in ascending order. Their change percentages drive both the yearly growth and
   * extra period dates.
   */
  private final List<RentenDataRowType> rentenGrundlagenList;
  /**
   * These fields hold per-call state set by initializeObjects. getRenten builds the periods before
   * it returns, so a later getRenten call on this instance leaves an earlier output unchanged.
   */
  private Person versichertePerson;
  private Person partner;
  private List<Person> kinder;
  /**
   * One entry per year, from the Unfalltag year (capped at the table's last year) through the
   * table's last year. betrag holds the main amount for that year before dynamisation.
   */
  private ArrayList<RentenDataRowType> rentenFullYearsList;
  /**
   * Start of the first input period; its year is where the Rentenbetrag is placed, so it must be
   * set before rentenFullYearsList is built.
   */
  private Calendar erstesVonDatum;
  /**
   * Always added as a boundary; from this date on, getBetrag takes the table's final amount.
   */
  private Calendar lastLeistungenDatum;

  public DeathAhvRentenRechnerRentenbetrag() {
    RentenTable rentenTable = JaxbService.getRentenTable();
    this.rentenGrundlagenList = rentenTable.getRentenDataRow();
  }

  /**
   * With several matching persons findAny may return any of them; returns null if there is none.
   */
  private static Person getVersichertePerson(List<Person> beteiligtePersonen) {
    return beteiligtePersonen.stream().filter(p -> Person.Typ.VERSICHERTE_PERSON.equals(p.getTyp()))
        .findAny().orElse(null);
  }

  private static Person getPartner(List<Person> beteiligtePersonen) {
    return beteiligtePersonen.stream().filter(p -> Person.Typ.PARTNER.equals(p.getTyp())).findAny()
        .orElse(null);
  }

  private static List<Person> getKinder(List<Person> beteiligtePersonen) {
    return beteiligtePersonen.stream().filter(p -> Person.Typ.KIND.equals(p.getTyp())).toList();
  }

  /**
   * Scans from the end, so it returns the AnteilErwerb of the last period in list order whose von
   * is on or before the given date; periods without von are skipped, and null means none
   * qualifies.
   */
  private static Integer getAnteilerwerbFromInput(DeathAhvRenteInputRentenbetrag input,
      Calendar von) {
    List<DeathAhvRenteInputRentenbetragPeriode> inputPeriods = input.getRentenbetragInputPerioden();
    for (int i = inputPeriods.size() - 1; i >= 0; i--) {
      Calendar periodDate = inputPeriods.get(i).getVon();
      if ((periodDate != null) && !von.before(periodDate)) {
        return inputPeriods.get(i).getAnteilErwerb();
      }
    }
    return null;
  }

  /**
   * Sets rente at the entry for year, whose offset from utCal's year is capped at the last index,
   * then compounds each later entry by its own change. Earlier entries keep their value. Example:
   * 1000 placed at 2021, with change 2 in 2022 and 0 in 2023, gives 1020 for both later years.
   */
  private static void updateRenteFullYearsList(
      List<RentenDataRowType> fullYearsList,
      float rente, int year, Calendar utCal) {
    int offset = year - utCal.get(Calendar.YEAR);
    if (offset >= fullYearsList.size()) {
      offset = fullYearsList.size() - 1;
    }
    int len = fullYearsList.size();
    fullYearsList.get(offset).setBetrag(rente);
    for (int i = offset + 1; i < len; i++) {
      float betrag = fullYearsList.get(i - 1).getBetrag();
      float change = 1.0f + fullYearsList.get(i).getChange() / 100f;
      betrag *= change;
      fullYearsList.get(i).setBetrag(betrag);
    }
  }

  /**
   * The periods are computed here, while the fields still hold this input's state.
   */
  public IvRenteOutput getRenten(DeathAhvRenteInputRentenbetrag input) {
    // Variablen wg. Lambda-Umsetzung initialisieren
    initializeObjects(input);
    // Ergebnisrenten bzw. Perioden erstellen
    List<RentenbetragOutputPeriode> perioden = createPerioden(input);
    return () -> perioden;
  }

  /**
   * Order matters because getRentenFullYearsList reads erstesVonDatum. getFirst throws on an empty
   * period list, so at least one Rentenbetrag period is required.
   */
  private void initializeObjects(DeathAhvRenteInputRentenbetrag input) {
    this.versichertePerson = getVersichertePerson(input.getBeteiligtePersonen());
    this.partner = getPartner(input.getBeteiligtePersonen());
    this.kinder = getKinder(input.getBeteiligtePersonen());
    this.erstesVonDatum = input.getRentenbetragInputPerioden().getFirst().getVon();
    this.lastLeistungenDatum = input.getLeistungenLastDate();
    this.rentenFullYearsList = getRentenFullYearsList(input);
  }

  /**
   * Each sorted date starts a period that ends the day before the next date, so n dates yield n-1
   * periods and zero or one date yields none. Example: 2020-01-01, 2021-01-01 and 2021-03-01 give
   * 2020-01-01..2020-12-31 and 2021-01-01..2021-02-28.
   */
  private List<RentenbetragOutputPeriode> createPerioden(DeathAhvRenteInputRentenbetrag input) {
    List<Date> dates = collectAllDates(input);
    List<RentenbetragOutputPeriode> perioden = new ArrayList<>();
    int index = 0;
    for (Date d : dates) {
      if (index == dates.size() - 1) {
        break;
      }
      index++;
      final int nextPeriodIndex = index;
      RentenbetragOutputPeriodeImpl outputPeriode = new RentenbetragOutputPeriodeImpl();
      perioden.add(outputPeriode);
      Calendar von = DateUtils.getCalendarFrom(d);
      outputPeriode.setVon(von);
      // The Calendar holds its own time, so moving it back a day leaves the Date in the list
      // unchanged; the next iteration reuses that Date as its von.
      Calendar bis = DateUtils.getCalendarFrom(dates.get(nextPeriodIndex));
      // die nächste Periode beginnt am Tag nach der aktuellen
      bis.add(Calendar.DAY_OF_MONTH, -1);
      outputPeriode.setBis(bis);
      Integer anteilErwerb = getAnteilerwerbFromInput(input, von);
      outputPeriode.setAnteilErwerb(anteilErwerb);
      List<Rente> renten = createRenten(von, input);
      outputPeriode.setRenten(renten);
    }
    return perioden;
  }

  /**
   * Creates the insured person's Rente first, then the partner's if a partner exists, then one per
   * child. Partner and child amounts derive from the main amount, so they follow its dynamisation.
   */
  private List<Rente> createRenten(Calendar von, DeathAhvRenteInputRentenbetrag input) {
    List<Rente> renten = new ArrayList<>();
    IvRenteInputDynamisierung dynamisierungInfo = input.getDynamisierung();
    // Hauptrente auf Personenbasis
    double rentePart = 1.0;
    Float betrag = getBetrag(dynamisierungInfo, von, rentePart, input.getUnfalltag());
    RenteImpl rente = new RenteImpl();
    rente.setPerson(versichertePerson);
    rente.setBetrag(betrag.intValue());
    renten.add(rente);
    // Partnerrente
    if (partner != null) {
      Float partnerRente = getPartnerRente(von.getTime(), betrag);
      rente = new RenteImpl();
      rente.setPerson(partner);
      rente.setBetrag(partnerRente == null ? null : partnerRente.intValue());
      renten.add(rente);
    }
    // Waisenrenten
    if (kinder != null) {
      for (Person kind : kinder) {
        Calendar childStartCal = kind.getRentenbeginn();
        Calendar childEndCal = kind.getRentenende();
        Number childBetrag = getChildBetrag(von, input, betrag, childStartCal, childEndCal);
        rente = new RenteImpl();
        rente.setPerson(kind);
        rente.setBetrag(childBetrag == null ? null : childBetrag.intValue());
        renten.add(rente);
      }
    }
    return renten;
  }

  /**
   * A child gets an amount only while von is on or after Rentenbeginn and strictly before
   * Rentenende; otherwise, or if either date is missing, the result is null. A full orphan (no
   * partner and the input flag set) gets 80% of the main amount, anyone else 40%, rounded.
   * Example: 1000 gives 400, or 800 for a full orphan.
   */
  private Number getChildBetrag(Calendar von, DeathAhvRenteInputRentenbetrag input, Float betrag,
      Calendar childStartCal, Calendar childEndCal) {
    Number childBetrag = null;
    if ((childEndCal != null) && (childStartCal != null)) {
      if (von.before(childEndCal) && !von.before(childStartCal)) {
        boolean isFullOrphan = (partner == null) && (input.isFullOrphan());
        if (isFullOrphan) {
          childBetrag = betrag * 0.8f;
        } else {
          childBetrag = betrag * 0.4f;
        }
        childBetrag = Math.round(childBetrag.doubleValue());
      }
    }
    return childBetrag;
  }

  /**
   * Duplicates are removed, the dates are sorted, and dates before the first input von are
   * dropped. Dates after the last benefit date, such as a child's Rentenende or the Rechnungstag,
   * are kept, so periods can extend past it.
   */
  private List<Date> collectAllDates(DeathAhvRenteInputRentenbetrag input) {
    // Liste aller relevanten Daten aufbauen
    List<Date> allDates = new ArrayList<>();
    // Variablen wg. Lambda-Umsetzung bereits initialisiert
    assert versichertePerson != null;
    allDates.add(lastLeistungenDatum.getTime());
    // allDates mit allen unfallbedingten VON-Daten füllen
    // sofern vor dem letzten Leistungsdatum
    List<DeathAhvRenteInputRentenbetragPeriode> rentenbetragInputPerioden = input.
        getRentenbetragInputPerioden();
    addVonDatesToAllDates(allDates, rentenbetragInputPerioden);
    // allDates mit weiteren Perioden füllen
    addWeiterePeriodsToAllDates(input, allDates);
    // allDates mit RT-Dates (Rechnungstag) füllen
    addRtToAllDates(input, allDates);
    // allDates mit allen Partner-Zeiten füllen (Rentenbeginn, Rentenende und AHV-Alter)
    addPartnerDatesToAllDates(allDates);
    // allDates mit allen Zeiten der Kinder füllen
    addChildrenDatesToAllDates(allDates);
    DeathAhvRenteInputRentenbetragPeriode firstPeriod = rentenbetragInputPerioden.getFirst();
    Calendar firstVon = firstPeriod.getVon();
    Date firstVonDate = firstVon.getTime();
    // allDates mit allen Jahren füllen, deren Rentenänderung 'change' von Null verschieden ist,
    // nach dem Startjahr bis zum Jahr des letzten Leistungsdatums
    int startYear = firstVon.get(Calendar.YEAR);
    int lastYear = lastLeistungenDatum == null ? 0 : lastLeistungenDatum.get(Calendar.YEAR);
    addRentenChangesToAllDates(allDates, firstVon, startYear, lastYear);
    // allDates mit allen Jahren füllen, in denen die Rente dynamisiert wird (sofern Dynamisierung
    // gewünscht), beginnend mit dem ersten Dynamisierungsjahr, in Schritten von 1 (jährlich) oder
    // 2 Jahren bis zum letzten Dynamisierungsjahr; nur Daten ab dem ersten VON-Datum und vor dem
    // letzten Leistungsdatum
    addDynamisierungYearsToAllDates(input, allDates, firstVon);
    // distinct compares exact milliseconds, so the same day at two different times stays as two
    // dates.
    List<Date> allDatesWithoutDuplicates = allDates.stream().distinct()
        .collect(Collectors.toList());
    Collections.sort(allDatesWithoutDuplicates);
    for (int i = allDatesWithoutDuplicates.size() - 1; i >= 0; i--) {
      if (allDatesWithoutDuplicates.get(i).before(firstVonDate)) {
        allDatesWithoutDuplicates.remove(i);
      }
    }
    return allDatesWithoutDuplicates;
  }

  private void addChildrenDatesToAllDates(List<Date> allDates) {
    if (kinder != null) {
      for (Person kind : kinder) {
        if (kind.getRentenbeginn() != null) {
          allDates.add(kind.getRentenbeginn().getTime());
        }
        if (kind.getRentenende() != null) {
          allDates.add(kind.getRentenende().getTime());
        }
      }
    }
  }

  /**
   * Adds dates only when both Rentenbeginn and Rentenende are set. The AHV-age date is added only
   * before the last benefit date, because getPartnerRente raises the amount from that date on.
   */
  private void addPartnerDatesToAllDates(List<Date> allDates) {
    if ((partner != null) && (partner.getRentenbeginn() != null) && (partner.getRentenende()
        != null)) {
      allDates.add(partner.getRentenbeginn().getTime());
      allDates.add(partner.getRentenende().getTime());
      // AHV-Alter des Partners als zusätzliches Datum setzen,
      // sofern vor dem letzten Leistungsdatum
      Calendar ahvPartner = AHValter.getCalendar(partner.getGeschlecht(), partner.getGeburtsdatum());
      if (ahvPartner.before(lastLeistungenDatum)) {
        allDates.add(ahvPartner.getTime());
      }
    }
  }

  /**
   * A von on or after the last benefit date is not added, and a missing von is skipped.
   */
  private void addVonDatesToAllDates(List<Date> allDates,
      List<DeathAhvRenteInputRentenbetragPeriode> rentenbetragInputPerioden) {
    for (DeathAhvRenteInputRentenbetragPeriode r : rentenbetragInputPerioden) {
      Calendar von = r.getVon();
      if ((von != null) && von.before(lastLeistungenDatum)) {
        allDates.add(von.getTime());
      }
    }
  }

  private void addRtToAllDates(DeathAhvRenteInputRentenbetrag input, List<Date> allDates) {
    Calendar rechnungstag = input.getRechnungstag();
    if (rechnungstag != null) {
      allDates.add(rechnungstag.getTime());
    }
  }

  private void addWeiterePeriodsToAllDates(DeathAhvRenteInputRentenbetrag input,
      List<Date> allDates) {
    List<Calendar> weiterePerioden = input.getWeiterePerioden();
    if (weiterePerioden != null) {
      allDates.addAll(weiterePerioden.stream().map(Calendar::getTime).toList());
    }
  }

  /**
   * Adds 1 January for each table year whose change is non-zero, counting from after the first
   * von's year up to the year of the last benefit date, and keeps it only inside [firstVon,
   * lastLeistungenDatum). Example: first von 2020-06-01 and last date 2024-01-01 admit 2021 to
   * 2023; 2024-01-01 is excluded.
   */
  private void addRentenChangesToAllDates(List<Date> allDates, Calendar firstVon, int startYear,
      int lastYear) {
    for (RentenDataRowType rentenData : rentenGrundlagenList) {
      int year = rentenData.getYear();
      float changed = rentenData.getChange();
      if ((changed != 0) && (year > startYear) && (year <= lastYear)) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.MONTH, 0);
        cal.set(Calendar.YEAR, year);
        if (cal.before(lastLeistungenDatum) && !cal.before(firstVon)) {
          allDates.add(cal.getTime());
        }
      }
    }
  }

  /**
   * Adds 1 January of each dynamisation year, stepping one year for JAHR and two otherwise, within
   * [firstVon, lastLeistungenDatum). The periodicity is read before isDynamisiert, so it must be
   * set even without dynamisation. Example: 2021 to 2026 every two years gives 2021, 2023 and
   * 2025.
   */
  private void addDynamisierungYearsToAllDates(DeathAhvRenteInputRentenbetrag input,
      List<Date> allDates,
      Calendar firstVon) {
    IvRenteInputDynamisierung dynamisierung = input.getDynamisierung();
    IvRenteInputDynamisierung.Periodicity dynamisierungPeriodicity =
        dynamisierung.getDynamisierungPeriodicity();
    int periode = (dynamisierungPeriodicity.equals(IvRenteInputDynamisierung.Periodicity.JAHR)) ? 1
        : 2;
    if (dynamisierung.isDynamisiert()) {
      for (int year = dynamisierung.getFirstDynamisierungYear();
          year <= dynamisierung.getLastDynamisierungYear(); year += periode) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.MONTH, 0);
        cal.set(Calendar.YEAR, year);
        if (cal.before(lastLeistungenDatum) && !cal.before(firstVon)) {
          allDates.add(cal.getTime());
        }
      }

    }
  }

  /**
   * Reads the entry for von's year. Example: Unfalltag 2018 and von in 2021 give offset 3; an
   * offset past the end falls back to the last entry.
   */
  private Float getBetrag(IvRenteInputDynamisierung dynamisierungInfo, Calendar von, double rentePart, Calendar utCal) {
    // Jahr des aktuellen Periodenbeginns bestimmen
    int year = von.get(Calendar.YEAR);
    // Offset zu utCal (Startjahr der Tabelle für Dynamisierung bzw. 'Change') errechnen und
    // ggf. beschränken
    int offset = year - utCal.get(Calendar.YEAR);
    if (offset >= rentenFullYearsList.size()) {
      offset = rentenFullYearsList.size() - 1;
    }
    // Rentenbasis des Jahres übernehmen, betragsanteilig, ganzzahlig gerundet
    int fullBetrag = Math.round(rentenFullYearsList.get(offset).getBetrag());
    float betrag = (float) (fullBetrag * rentePart);
    betrag = Math.round(betrag);
    // Falls über das letzte Leistungen-Datum hinaus, Rentenbetrag auf den letzten Tabellenbetrag
    // setzen
    if (!von.before(lastLeistungenDatum)) {
      // The cast drops the fractional part instead of rounding.
      betrag = (int) rentenFullYearsList.getLast().getBetrag();
    }
    // Dynamisierung prüfen und Rentenbetrag anpassen
    int lastYear = lastLeistungenDatum.get(Calendar.YEAR);
    // When this applies, it replaces the amount computed above, including the last-date override.
    // Dynamisation runs no further than the year of the last benefit date or the last
    // dynamisation year.
    if (dynamisierungInfo.isDynamisiert() && (year >= dynamisierungInfo.getFirstDynamisierungYear())) {
      // Basis des ersten Dynamisierungsjahres, ganzzahlig gerundet, dann dynamisieren
      offset = dynamisierungInfo.getFirstDynamisierungYear() - utCal.get(Calendar.YEAR);
      if (offset >= rentenFullYearsList.size()) {
        offset = rentenFullYearsList.size() - 1;
      }
      betrag = Math.round(rentenFullYearsList.get(offset).getBetrag() * rentePart);
      // Example: von in 2025, last benefit year 2030 and last dynamisation year 2023 dynamise up
      // to 2023.
      int dynYear = Math.min(Math.min(lastYear, year), dynamisierungInfo.getLastDynamisierungYear());
      betrag = DeathAhvRentenRechner.dynamisiere(dynamisierungInfo, dynYear, betrag);
    }
    return betrag;
  }

  /**
   * Every entry starts with betrag 0 and takes the change of the table row for the same year;
   * years before the first row use that row's change. The Rentenbetrag, or 0 when absent, is then
   * placed at the first von's year and compounded forward. Example: Unfalltag 2019, first von 2021
   * and table up to 2030 give 12 entries, with 2019 and 2020 left at 0.
   */
  private ArrayList<RentenDataRowType> getRentenFullYearsList(DeathAhvRenteInputRentenbetrag input) {
    Calendar ut = input.getUnfalltag();
    ArrayList<RentenDataRowType> fullYearsList = new ArrayList<>();
    int endYear = rentenGrundlagenList.getLast().getYear();
    int startYear = ut.get(Calendar.YEAR);
    int grundlagenStartYear = rentenGrundlagenList.getFirst().getYear();
    if (startYear > endYear) {
      startYear = endYear;
    }
    for (int i = startYear; i <= endYear; i++) {
      RentenDataRowType elem = new RentenDataRowType();
      elem.setYear(i);
      elem.setBetrag(0.0f);
      int offset = i - grundlagenStartYear;
      float change = rentenGrundlagenList.get(Math.max(offset, 0)).getChange();
      elem.setChange(change);
      fullYearsList.add(elem);
    }
    float fullRente = (input.getRentenbetrag() == null ? 0f : input.getRentenbetrag());
    updateRenteFullYearsList(fullYearsList, fullRente, erstesVonDatum.get(Calendar.YEAR),
        input.getUnfalltag());
    return fullYearsList;
  }

  /**
   * Gives 80% of the main amount, rounded, while from lies between Rentenbeginn and Rentenende,
   * both inclusive. From the AHV-age date on, that value is raised by 20% without rounding again.
   * Outside the range it stays null. Example: 1001 becomes 801, then 961.2, which the caller
   * truncates to 961.
   */
  private Float getPartnerRente(Date from, float betrag) {
    Float partnerRente = null;
    if (partner != null) {
      Calendar partnerStartCal = partner.getRentenbeginn();
      Calendar partnerEndCal = partner.getRentenende();
      if ((partnerStartCal != null) && (partnerEndCal != null)) {
        if (!from.after(partnerEndCal.getTime()) && !from.before(partnerStartCal.getTime())) {
          partnerRente = betrag * 0.8f;
          partnerRente = (float) Math.round(partnerRente); // ganzzahlig gerundet
        }
      }
      Calendar ahvPartner = AHValter.getCalendar(partner.getGeschlecht(), partner.getGeburtsdatum());
      if (!from.before(ahvPartner.getTime())) {
        partnerRente = (partnerRente == null ? null : partnerRente * 1.20f);
      }
    }
    return partnerRente;
  }

}
