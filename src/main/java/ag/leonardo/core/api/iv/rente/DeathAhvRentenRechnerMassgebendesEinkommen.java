package ag.leonardo.core.api.iv.rente;

import static java.util.Calendar.DATE;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.YEAR;

import ag.leonardo.core.api.iv.rente.Person.Typ;
import ag.leonardo.core.api.iv.rente.berechnungsvorschriftenbsv.VollTeilRente;
import ag.leonardo.core.rente.DeathAhvRentenRechner;
import ag.leonardo.core.rente.OverInsuranceInfo;
import ag.leonardo.core.rente.RenteImpl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Diese Klasse extrahiert die Berechnung der DeathAhvRenten mit union type
 * [MassgebendesEinkommen].
 *
 */
public class DeathAhvRentenRechnerMassgebendesEinkommen {

  private DeathAhvRentenRechnerMassgebendesEinkommen() {

  }

  public static DeathAhvRenteOutput getRenten(
      DeathAhvRenteInputMassgebendesEinkommen input) {
    // Nothing is computed here. The periods are built each time the returned output is asked for
    // them.
    return () -> createPerioden(input);
  }

  /**
   * Erzeugt die Renten pro Periode (= Liste von Rentenbetraegen pro Person).
   *
   * @param von die Startzeit fuer die Renten
   * @param input die Daten fuer die Berechnung der Witwenrenten
   * @param dynamisierungInfo dynamisierungInfo
   * @param dates die Liste alle Daten/Zeitpunkte, an den sich etwas
   *        (gegebenfalls) aendert. Das erste Datum bestimmt das erste
   *        Rentenjahr fuer die Ueberversicherungspruefung.
   * @param overinsuranceInfo Ueberversicherungsdaten fuer diese Periode
   * @return die Listen von Renten
   */
  private static List<Rente> createRenten(Calendar von,
      DeathAhvRenteInputMassgebendesEinkommen input,
      IvRenteInputDynamisierung dynamisierungInfo,
      List<Date> dates, OverInsuranceInfo overinsuranceInfo) {
    List<Rente> renten = new ArrayList<>();

    int year = von.get(YEAR);

    // Das zu diesem Monat passende Einkommen und Skala
    Integer einkommen = getEinkommenFromInput(input, von.getTime());
    Integer einkommenJahr = getEinkommenJahrFromInput(input, von.getTime());
    // handleOverinsurance takes skala as int, so a period without a Skala makes that call throw.
    Integer skala = getSkalaFromInput(input, von.getTime());

    // Rentenberechnung VERSICHERTE_PERSON
    List<Person> beteiligtePersonen = input.getBeteiligtePersonen();
    // If several persons have this type, any one of them is taken; if there is none, the result is
    // null.
    Person versichertePerson = beteiligtePersonen.stream()
        .filter(p -> Person.Typ.VERSICHERTE_PERSON.equals(p.getTyp()))
        .findAny().orElse(null);
    // Full pension share, used for every amount in this period.
    final double rentePart = 1.0;
    Person partner =
        beteiligtePersonen.stream()
            .filter(p -> Person.Typ.PARTNER.equals(p.getTyp())).findAny()
            .orElse(null);
    List<Person> kinder =
        beteiligtePersonen.stream()
            .filter(p -> Person.Typ.KIND.equals(p.getTyp())).toList();

    // Massgebende Einkommen berechnen
    int massgebendesEinkommen = getMassgebendesEinkommen(einkommen,
        einkommenJahr);

    // Read by index: [0] is the period year, [1] the last dynamisation year.
    int[] yearLastYearArray =
        {year, dynamisierungInfo.getLastDynamisierungYear()};
    float betrag = getBetragInMassgebendeEinkommenMode(dynamisierungInfo,
        einkommen, einkommenJahr, skala, massgebendesEinkommen, rentePart,
        yearLastYearArray);

    RenteImpl rente = new RenteImpl();
    rente.setPerson(versichertePerson);
    rente.setBetrag((int) betrag);
    renten.add(rente);

    //Rente bzw. Zusatzrente fuer Partner
    Float partnerRente = getPartnerRenteInMassgebendeEinkommenMode(von,
        einkommen, einkommenJahr, skala, massgebendesEinkommen, rentePart,
        partner, dynamisierungInfo);

    // Zusatzrente hinzufuegen.
    partnerRente = addPartnerRenteToRenten(dynamisierungInfo, renten, year,
        partner, partnerRente);

    // Kinder
    if (kinder != null) {
      for (Person kind : kinder) {
        Calendar childStartCal = kind.getRentenbeginn();
        Calendar childEndCal = kind.getRentenende();

        float childBetrag = 0;

        // Kinderrente anzeigen ab Rentenbeginn (inklusiv) bis
        // Rentenende(!) (d. h. exclusiv time).
        if (childEndCal != null && childStartCal != null
            && von.getTime().before(childEndCal.getTime())
            && !von.getTime().before(childStartCal.getTime())) {
          //Kinderrente
          double rentenTypFaktor = Rentenrechner
              .getRententypFaktor(Rententyp.KINDERRENTE);

          childBetrag = VollTeilRente.calculate(von,
              massgebendesEinkommen, einkommenJahr,
              skala, rentePart, rentenTypFaktor,
              false);

          // Once dynamised, the amount is recomputed for getRefYear and dynamised up to the
          // earliest of the child's end year, the period year and the last dynamisation year.
          // Example: first dynamisation 2018, last 2026, child start 2021, end 2030 and period
          // 2025 give base year 2021 and target 2025.
          if (dynamisierungInfo.isDynamisiert() && year >=
              dynamisierungInfo.getFirstDynamisierungYear()) {

            int refYear = getRefYear(dynamisierungInfo, childStartCal);

            childBetrag = VollTeilRente.calculate(refYear,
                massgebendesEinkommen, einkommenJahr, skala,
                rentePart, rentenTypFaktor, false);

            int dynYear = Math.min(childEndCal.get(YEAR), year);
            dynYear = Math.min(dynamisierungInfo.getLastDynamisierungYear(), dynYear);
            childBetrag = DeathAhvRentenRechner.dynamisiere(dynamisierungInfo,
                dynYear, childBetrag);
          }
        }
        rente = new RenteImpl();
        rente.setPerson(kind);
        // Zero or negative amounts are stored as null; positive ones are rounded.
        rente.setBetrag(childBetrag > 0 ? Math.round(childBetrag) : null);

        renten.add(rente);
      }
    }

    // Ueberversicherungspruefung.
    Calendar cal = Calendar.getInstance();
    // dates is sorted and trimmed to firstVon and later, so its first entry is the earliest period
    // start. It has at least two entries whenever this runs.
    cal.setTime(dates.getFirst());
    int firstRenteJahr = cal.get(YEAR);
    // Read by index: [0] is the period year, [1] the year of the first date.
    int[] yearFirstRenteJahrArray = {year, firstRenteJahr};
    // Must run after the partner and child entries are in renten. It reads the child amounts from
    // that list and lowers them in place, so the stored amounts of this period change.
    boolean isOverinsurance = handleOverinsurance(einkommen, einkommenJahr,
        skala,
        rentePart, yearFirstRenteJahrArray,
        partnerRente, renten);
    overinsuranceInfo.setOverInsurance(isOverinsurance);

    return renten;
  }

  /**
   * Returns the later of the first dynamisation year and the pension's start year, so 2018 and 2021
   * give 2021.
   */
  private static int getRefYear(IvRenteInputDynamisierung dynamisierungInfo,
      Calendar childStartCal) {
    int refYear = dynamisierungInfo.getFirstDynamisierungYear();
    if (refYear < childStartCal.get(YEAR)) {
      refYear = childStartCal.get(YEAR);
    }
    return refYear;
  }

  private static Float addPartnerRenteToRenten(
      IvRenteInputDynamisierung dynamisierungInfo,
      List<Rente> renten, int year, Person partner, Float partnerRente) {
    if (partner != null) {
      RenteImpl rente = new RenteImpl();
      rente.setPerson(partner);

      if (partnerRente != null && dynamisierungInfo.isDynamisiert()
          && year >= dynamisierungInfo.getFirstDynamisierungYear()) {
        // partnerRente is only non-null when the partner has an end date, so getRentenende() is
        // set here. The amount is dynamised up to the earliest of the end year, the period year
        // and the last dynamisation year.
        int dynYear = Math.min(partner.getRentenende().get(YEAR), year);
        dynYear = Math.min(dynamisierungInfo.getLastDynamisierungYear(),
            dynYear);
        partnerRente = DeathAhvRentenRechner.dynamisiere(dynamisierungInfo,
            dynYear, partnerRente);
      }

      // intValue truncates, so 1234.8 gives 1234, whereas child amounts are rounded.
      rente.setBetrag(partnerRente == null ? null : partnerRente.intValue());
      renten.add(rente);
    }

    // Returns the dynamised amount so that the overinsurance check uses the same partner value as
    // the stored entry.
    return partnerRente;
  }

  /**
   * Hauptberechnung fuer My Rente Service. Basis for dem
   * {@link DeathAhvRenteInputMassgebendesEinkommenPeriode} nutzen, um die
   * Rentenbeträge paarweise pro Datum (= Ereignis) zu berechnen.
   *
   * @param input input die Daten fuer die Rente, die berechnet werden sollen
   * @return die Renten
   */
  private static List<DeathAhvMassgebendesEinkommenOutputPeriode> createPerioden(
      DeathAhvRenteInputMassgebendesEinkommen input) {
    // Result
    List<DeathAhvMassgebendesEinkommenOutputPeriode> perioden =
        new ArrayList<>();

    // Hilfsstruktur
    List<ArrayList<Integer>> childrenDynamisierungBetrags = new ArrayList<>();
    int numOfChildren = getNumOfChildren(input);
    childrenDynamisierungBetrags.clear();
    for (int i = 0; i < numOfChildren; i++) {
      childrenDynamisierungBetrags.add(new ArrayList<>());
    }

    IvRenteInputDynamisierung dynamisierungInfo = input.getDynamisierung();

    // Alle Rentendaten sammeln
    List<Date> dates = collectAllDates(input);

    int index = 0;
    // Every date except the last opens a period that ends one day before the next date, so the
    // last date only closes the previous one. Example: 1 Jan, 1 Jul and 1 Jan of the next year
    // give 1 Jan–30 Jun and 1 Jul–31 Dec. Fewer than two dates give no period.
    for (Date d : dates) {

      if (index == dates.size() - 1) {
        break;
      }

      index++;

      // Wenn 'index==dates.size() -1', endet der Algorithmus.
      int nextPeriodIndex = index;

      DeathAhvMassgebendesEinkommenOutputPeriodeImpl outputPeriode =
          new DeathAhvMassgebendesEinkommenOutputPeriodeImpl();
      perioden.add(outputPeriode);

      // Periode mit renten (personen -> renten)
      Calendar von = Calendar.getInstance();
      von.setTime(d);
      outputPeriode.setVon(von);

      Calendar bis = Calendar.getInstance();
      bis.setTime(dates.get(nextPeriodIndex));
      // bis is inclusive, one day before the next date.
      bis.add(Calendar.DATE, -1);
      outputPeriode.setBis(bis);

      // Anteilserwerb
      Integer anteilErwerb = getAnteilerwerbFromInput(input, von.getTime());
      outputPeriode.setAnteilErwerb(anteilErwerb);

      OverInsuranceInfo overInsuranceInfo = new OverInsuranceInfo();
      List<Rente> renten = createRenten(von, input, dynamisierungInfo,
          dates, overInsuranceInfo);
      outputPeriode.setRenten(renten);

      // Ist die Rentenberechnung in dieser Periode overinsurance oder not.
      outputPeriode.setIsOverinsurance(overInsuranceInfo.isOverInsurance());
    }

    return perioden;
  }

  private static int getNumOfChildren(
      DeathAhvRenteInputMassgebendesEinkommen input) {
    List<Person> beteiligtePersonen = input.getBeteiligtePersonen();
    List<Person> kinder = beteiligtePersonen
        .stream()
        .filter(p -> Typ.KIND.equals(p.getTyp())).toList();
    return kinder.size();
  }

  private static List<Date> collectAllDates(
      DeathAhvRenteInputMassgebendesEinkommen input) {
    List<Date> allDates = new ArrayList<>();

    // Letztes Leistungen Datum eintragen
    Calendar lastLeistungenDatum = input.getLeistungenLastDate();
    allDates.add(lastLeistungenDatum.getTime());

    // Rentenberechnung VERSICHERTE_PERSON
    List<Person> beteiligtePersonen = input.getBeteiligtePersonen();
    Person versichertePerson =
        beteiligtePersonen.stream()
            .filter(p -> Typ.VERSICHERTE_PERSON.equals(p.getTyp()))
            .findAny()
            .orElse(null);

    List<DeathAhvRenteInputMassgebendesEinkommenPeriode>
        rentenMassgebendesEinkommenPerioden =
        input.getMassgebendesEinkommenPerioden();

    // Checked only when the JVM runs with assertions enabled.
    assert versichertePerson != null;

    addVonDatesToAllDates(allDates, rentenMassgebendesEinkommenPerioden);

    // Datumsliste bearbeiten
    addWeiterePeriodsToAllDates(input, allDates);

    // 1. Partner ermitteln
    Person partner = beteiligtePersonen.stream()
        .filter(p -> Typ.PARTNER.equals(p.getTyp()))
        .findAny().orElse(null);

    addPartnerDatesToAllDates(allDates, lastLeistungenDatum, partner);

    List<Person> kinder =
        beteiligtePersonen.stream()
            .filter(p -> Typ.KIND.equals(p.getTyp())).toList();

    // falls Partner vorhanden...
    addMorePartnerDatesToAllDates(allDates, partner);

    // falls Kinder...
    addChildrenDatesToAllDates(allDates, kinder);

    // Throws when there is no period. The first period's von is the lower bound, and every
    // collected date before it is dropped below.
    DeathAhvRenteInputMassgebendesEinkommenPeriode firstPeriod =
        rentenMassgebendesEinkommenPerioden.getFirst();
    Calendar firstVon = firstPeriod.getVon();
    Date firstVonDate = firstVon.getTime();
    int startYear = firstVon.get(Calendar.YEAR);

    int lastYear =
        lastLeistungenDatum == null ? 0 : lastLeistungenDatum.get(Calendar.YEAR);

    // Interrupt-Date eintragen (rt), falls innerhalb Grenze
    Calendar rechnungstag = input.getRechnungstag();
    addRtToAllDates(allDates, firstVon, rechnungstag);

    // Erhoehung der Minimalrente eintragen
    List<Calendar> changedYearsList =
        MinimalrenteTableUtility.getErhoehungenAsCalendarList();

    addChangedYearsToAllDates(allDates, lastLeistungenDatum, firstVon,
        startYear,
        lastYear, changedYearsList);

    // in allDates vermerken ueber Dynamisierung
    IvRenteInputDynamisierung dynamisierung = input.getDynamisierung();

    IvRenteInputDynamisierung.Periodicity dynamisierungPeriodicity =
        dynamisierung.getDynamisierungPeriodicity();

    // 1 (fuer jedes) oder 2 (fuer jedes zweite) Jahr
    int periode = dynamisierungPeriodicity.equals(
        IvRenteInputDynamisierung.Periodicity.JAHR) ? 1 : 2;

    if (dynamisierung.isDynamisiert()) {
      for (int year = dynamisierung.getFirstDynamisierungYear();
          year <= dynamisierung.getLastDynamisierungYear();
          year += periode) {
        Calendar cal = Calendar.getInstance();
        // clear() zeroes the time fields, so the date is midnight of 1 January and equals other
        // dates at that instant when duplicates are removed.
        cal.clear();
        cal.set(DATE, 1); // first day of Jan.
        cal.set(MONTH, 0); // Jan.
        cal.set(YEAR, year);

        // Only dates from firstVon inclusive to lastLeistungenDatum exclusive are added.
        if (cal.before(lastLeistungenDatum) && !cal.before(firstVon)) {
          allDates.add(cal.getTime());
        }
      }
    }

    // Duplikate entfernen
    List<Date> allDatesWithoutDuplicates =
        allDates.stream().distinct().collect(Collectors.toList());

    // zum Schluss noch, Daten sortieren
    Collections.sort(allDatesWithoutDuplicates);

    // Alle Einträge vor 'firstVonDate' löschen.
    for (int i = allDatesWithoutDuplicates.size() - 1; i >= 0; i--) {
      if (allDatesWithoutDuplicates.get(i).before(firstVonDate)) {
        allDatesWithoutDuplicates.remove(i);
      }
    }
    return allDatesWithoutDuplicates;
  }

  private static void addChangedYearsToAllDates(List<Date> allDates,
      Calendar lastLeistungenDatum, Calendar firstVon, int startYear,
      int lastYear,
      List<Calendar> changedYearsList) {
    for (Calendar calendar : changedYearsList) {
      int year = calendar.get(Calendar.YEAR);
      // Takes only years after the first period's year and up to lastYear, and then only dates
      // from firstVon inclusive to lastLeistungenDatum exclusive.
      if (year > startYear) {
        if (year <= lastYear) {
          Date date = calendar.getTime();
          Calendar cal = Calendar.getInstance();
          cal.setTime(date);
          // Only the hour is reset; minutes, seconds and milliseconds of the table entry are kept.
          cal.set(Calendar.HOUR_OF_DAY, 0);
          date = cal.getTime();
          if (cal.before(lastLeistungenDatum) && !cal.before(firstVon)) {
            allDates.add(date);
          }
        }
      }
    }
  }

  private static void addRtToAllDates(List<Date> allDates, Calendar firstVon,
      Calendar rechnungstag) {
    // Only a Rechnungstag strictly after firstVon is added.
    if (rechnungstag != null && rechnungstag.after(firstVon)) {
      allDates.add(rechnungstag.getTime());
    }
  }

  private static void addChildrenDatesToAllDates(List<Date> allDates,
      List<Person> kinder) {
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

  private static void addMorePartnerDatesToAllDates(List<Date> allDates,
      Person partner) {
    // Partner dates are added only when both start and end are set.
    if (partner != null
        && partner.getRentenbeginn() != null
        && partner.getRentenende() != null) {
      allDates.add(partner.getRentenbeginn().getTime());
      allDates.add(partner.getRentenende().getTime());
    }
  }

  private static void addPartnerDatesToAllDates(List<Date> allDates,
      Calendar lastLeistungenDatum, Person partner) {
    // 'AHValter(partner)' nur hinzufuegen, falls es vor dem
    // lastLeistungenDatum liegt.
    if (partner != null) {
      Calendar ahvPartner = AHValter.getCalendar(
          partner.getGeschlecht(), partner.getGeburtsdatum());
      // The AHV age date is added only when it lies strictly before lastLeistungenDatum.
      if (ahvPartner.before(lastLeistungenDatum)) {
        allDates.add(ahvPartner.getTime());
      }
    }
  }

  /**
   * Fuegt die Daten der weiteren Perioden hinzu, falls vorhanden.
   *
   * @param input die Daten
   * @param allDates die Liste, in der die Daten stehen
   */
  private static void addWeiterePeriodsToAllDates(
      DeathAhvRenteInputMassgebendesEinkommen input,
      List<Date> allDates) {
    List<Calendar> weiterePerioden = input.weiterePerioden();
    if (weiterePerioden != null) {
      allDates.addAll(
          weiterePerioden.stream().map(Calendar::getTime).toList());
    }
  }

  private static void addVonDatesToAllDates(List<Date> allDates,
      List<DeathAhvRenteInputMassgebendesEinkommenPeriode>
          rentenMassgebendesEinkommenPerioden) {
    for (DeathAhvRenteInputMassgebendesEinkommenPeriode r :
        rentenMassgebendesEinkommenPerioden) {
      Calendar von = r.getVon();
      if (von != null) {
        allDates.add(von.getTime());
      }
    }
  }

  /**
   * Ermitte den anteilerwerb zum 'from'-Zeitpunkt.
   *
   * @param input  input
   * @param from   from
   *
   * @return anteilserwerb
   */
  private static Integer getAnteilerwerbFromInput(
      DeathAhvRenteInputMassgebendesEinkommen input,
      Date from) {
    List<DeathAhvRenteInputMassgebendesEinkommenPeriode> inputPeriods =
        input.getMassgebendesEinkommenPerioden();
    // Scans from the last period backwards and takes the first one found whose von is on or before
    // from, so periods are expected in ascending von order. Example: periods from 2020 and 2023
    // and a date in 2024 give the 2023 period. Returns null if none qualifies.
    for (int i = inputPeriods.size() - 1; i >= 0; i--) {
      Calendar cal = inputPeriods.get(i).getVon();
      if (cal != null) {
        Date periodDate = cal.getTime();
        if (periodDate != null && !from.before(periodDate)) {
          return inputPeriods.get(i).getAnteilErwerb();
        }
      }
    }
    return null;
  }

  /**
   * Ermitte das Einkommen (= InputPeriode) zum 'from'-Zeitpunkt.
   */
  private static Integer getEinkommenFromInput(
      DeathAhvRenteInputMassgebendesEinkommen input, Date from) {
    List<DeathAhvRenteInputMassgebendesEinkommenPeriode> inputPeriods =
        input.getMassgebendesEinkommenPerioden();
    // Same lookup as getAnteilerwerbFromInput, including the expected ascending order.
    for (int i = inputPeriods.size() - 1; i >= 0; i--) {
      Calendar cal = inputPeriods.get(i).getVon();
      if (cal != null) {
        Date periodDate = cal.getTime();
        if (periodDate != null && !from.before(periodDate)) {
          return inputPeriods.get(i).getEinkommen();
        }
      }
    }
    return null;
  }

  /**
   * Ermitte das Einkommen des Jahrs (= InputPeriode) zum 'from'-Zeitpunkt.
   */
  private static Integer getEinkommenJahrFromInput(
      DeathAhvRenteInputMassgebendesEinkommen input, Date from) {
    List<DeathAhvRenteInputMassgebendesEinkommenPeriode> inputPeriods =
        input.getMassgebendesEinkommenPerioden();
    // Same lookup as getAnteilerwerbFromInput, including the expected ascending order.
    for (int i = inputPeriods.size() - 1; i >= 0; i--) {
      Calendar cal = inputPeriods.get(i).getVon();
      if (cal != null) {
        Date periodDate = cal.getTime();
        if (periodDate != null && !from.before(periodDate)) {
          return inputPeriods.get(i).getEinkommenJahr();
        }
      }
    }
    return null;
  }

  /**
   * Ermitte die Skala (= InputPeriode) zum 'from'-Zeitpunkt.
   */
  private static Integer getSkalaFromInput(
      DeathAhvRenteInputMassgebendesEinkommen input, Date from) {
    List<DeathAhvRenteInputMassgebendesEinkommenPeriode> inputPeriods =
        input.getMassgebendesEinkommenPerioden();
    // Same lookup as getAnteilerwerbFromInput, including the expected ascending order.
    for (int i = inputPeriods.size() - 1; i >= 0; i--) {
      Calendar cal = inputPeriods.get(i).getVon();
      if (cal != null) {
        Date periodDate = cal.getTime();
        if (periodDate != null && !from.before(periodDate)) {
          return inputPeriods.get(i).getSkala();
        }
      }
    }
    return null;
  }

  private static int getMassgebendesEinkommen(Integer einkommen,
      Integer einkommenJahr) {
    // Massgebendes Einkommen berechnen
    int massgebendesEinkommen = 0;
    // Stays 0 when Einkommen or EinkommenJahr is missing.
    if (einkommen != null && einkommenJahr != null) {
      massgebendesEinkommen =
          Rentenrechner.getEinkommenAusTabelle(einkommen, einkommenJahr);
    }
    return massgebendesEinkommen;
  }

  private static float getBetragInMassgebendeEinkommenMode(
      IvRenteInputDynamisierung dynamisierungInfo,
      Integer einkommen,
      Integer einkommenJahr,
      Integer skala,
      int massgebendesEinkommen,
      double rentePart, int[] yearLastYearArray) {

    int year = yearLastYearArray[0];
    int lastYear = yearLastYearArray[1];

    float betrag = 0;
    //Invalidenrente Mode
    double rentenTypFaktor = Rentenrechner
        .getRententypFaktor(Rententyp.INVALIDENRENTE);

    if (rentePart > 0 && einkommen != null && einkommenJahr != null) {
      betrag = VollTeilRente.calculate(year,
          massgebendesEinkommen, einkommenJahr, skala,
          rentePart, rentenTypFaktor, false);
    }
    // When dynamised, the amount for the period year is replaced by the amount for the first
    // dynamisation year, raised up to min(lastYear, year). Example: first year 2020, last 2024 and
    // period 2026 give base 2020, dynamised to 2024. Without income the amount stays 0.
    if (einkommen != null && einkommenJahr != null && dynamisierungInfo.isDynamisiert()
        && year >= dynamisierungInfo.getFirstDynamisierungYear()) {

      betrag = VollTeilRente.calculate(
          dynamisierungInfo.getFirstDynamisierungYear(),
          massgebendesEinkommen, einkommenJahr, skala,
          rentePart, rentenTypFaktor, false);

      int dynYear = Math.min(lastYear, year);
      betrag = DeathAhvRentenRechner.dynamisiere(
          dynamisierungInfo, dynYear, betrag);
    }

    // Math.round gives a whole number, so the caller's int cast loses nothing.
    return Math.round(betrag);
  }

  /**
   * Zusatzrente fuer Partner
   *
   * @param fromCal fromCal
   * @param einkommen Einkommen in jener Zeit
   * @param einkommenJahr einkommenJahr
   * @param skala Skala
   * @param massgebendesEinkommen massgebendesEinkommen
   * @param rentePart rentePart
   * @param partner der Partner selbst. Falls dieser Partner null ist, wird
   *        null zurueckgegeben.
   * @param dynamisierungInfo dynamisierungInfo; once dynamised, the base is
   *        the amount for getRefYear, as for the children
   * @return Partnerrente, null wenn nicht relevant
   */
  private static Float getPartnerRenteInMassgebendeEinkommenMode(
      Calendar fromCal, Integer einkommen,
      Integer einkommenJahr, Integer skala, int massgebendesEinkommen,
      double rentePart,
      Person partner, IvRenteInputDynamisierung dynamisierungInfo) {

    Float zusatzRente = null;

    if (partner != null) {
      Calendar partnerStartCal = partner.getRentenbeginn();
      Calendar partnerEndCal = partner.getRentenende();
      Calendar ahvPartner = AHValter.getCalendar(partner.getGeschlecht(),
          partner.getGeburtsdatum());

      // Bitte beachten, dass end time exclusive ist, wenn es außerhalb
      // AHV-alter beginnt
      if (einkommen != null
          && einkommenJahr != null
          && partnerEndCal != null
          && (!fromCal.before(ahvPartner)
          ? !fromCal.after(partnerEndCal)
          : fromCal.before(partnerEndCal))
          && !fromCal.before(partnerStartCal)) {

        //Witwen-/Witwerrente Mode
        double rentenTypFaktor =
            Rentenrechner.getRententypFaktor(Rententyp.WITWENRENTE);

        int basisJahr = fromCal.get(YEAR);
        if (dynamisierungInfo.isDynamisiert()
            && basisJahr >= dynamisierungInfo.getFirstDynamisierungYear()) {
          basisJahr = getRefYear(dynamisierungInfo, partnerStartCal);
        }
        int partnerRente = VollTeilRente.calculate(
            basisJahr, massgebendesEinkommen, einkommenJahr,
            skala, rentePart, rentenTypFaktor,
            false/* über versicherungsprüfung nicht durchführen,
            weil partnerrenten nicht gekürzt werden */);

        zusatzRente = (float) partnerRente;
      }

      // Partner ab AHV-alter = 1.2 * Rente
      if (!fromCal.before(ahvPartner)) {
        zusatzRente = zusatzRente != null ? zusatzRente * 1.2f : null;
      }
    }

    return zusatzRente;
  }

  private static boolean handleOverinsurance(
      Integer einkommen, Integer einkommenJahr, int skala, double rentePart,
      int[] periodYearFirstRenteJahrArray, // aktuelles Jahr für Periode
      Float partnerRente, List<Rente> renten) {
    int periodYear = periodYearFirstRenteJahrArray[0];
    int firstRenteJahr = periodYearFirstRenteJahrArray[1];

    boolean overinsurance = false;

    if (einkommen != null && einkommenJahr != null) {

      int relevantEinkommen = RentenUtils
          .getEinkommenForPeriod(einkommen, einkommenJahr, periodYear);
      float childrenBetrag = 0;
      int anzahlKinder = 0;
      // Note : Eine denkbare Erweiterung wird hier sein, dass
      // alle Kinderrenten bereits gekuerzt sind und nicht mehr der
      // Betrag fuer 1 Kind betrachtet wird.
      int childRente = 0;
      // anzahlKinder counts only children with an amount, which means those above zero. childRente
      // keeps the amount of the last such child, not a sum.
      for (Rente rente : renten) {
        if (rente.getPerson().getTyp() == Person.Typ.KIND) {
          Integer childBetrag = rente.getBetrag();
          if (childBetrag != null) {
            if (childBetrag > 0) {
              childRente = childBetrag;
              childrenBetrag += childBetrag;
            }
            anzahlKinder++;
          }
        }
      }

      float partnerBetrag = 0f;
      if (partnerRente != null) {
        partnerBetrag = partnerRente;
      }
      // Only partner and child amounts count toward the yearly total, not the insured person's own
      // amount. Example: partner 1800 and two children at 600 each give 12 × 3000 = 36000.
      float periodYearlyBetrag = 12 * (partnerBetrag + childrenBetrag);

      int minimalrente =
          MinimalrenteTableUtility.getMinimalRenteOnYear(periodYear);

      long kuerzungsgrenze = Rentenrechner.getKuerzungsgrenze(relevantEinkommen,
          minimalrente, skala, rentePart, anzahlKinder,
          firstRenteJahr);

      // Only child amounts above the reduced amount are lowered to it. The flag is set only when
      // at least one child was actually lowered.
      if (periodYearlyBetrag > kuerzungsgrenze) {
        int gekuerzeKinderRente = Rentenrechner.getGekuerzteKinderrente(
            (int) periodYearlyBetrag, kuerzungsgrenze, childRente, anzahlKinder,
            false,
            skala, minimalrente, rentePart);

        for (Rente rente : renten) {
          if (rente.getPerson().getTyp() == Typ.KIND) {
            Integer kindRente = rente.getBetrag();
            if (kindRente != null && kindRente > 0) {
              if (gekuerzeKinderRente < kindRente) {
                ((RenteImpl) rente).setBetrag(gekuerzeKinderRente);
                overinsurance = true;
              }
            }
          }
        }
      }
    }

    return overinsurance;
  }
}
