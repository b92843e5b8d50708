/*
 * Builds the periods of monthly disability pension amounts for an insured person, a partner and
 * children, with every amount derived from a massgebendes Einkommen. getRenten hands back an
 * output that computes lazily. Each time it is queried, createPerioden asks collectAllDates for
 * sorted boundary dates and turns each pair of adjacent dates into one period. For each period,
 * createRenten reads the inputs in force at the period start, computes the insured, partner and
 * child amounts, and lets handleOverinsurance lower child amounts. The instance field
 * date2004Added is written while dates are collected and read after all periods are built, so
 * calls on one instance share it.
 */
package ag.leonardo.core.api.iv.rente;

import ag.leonardo.core.api.ausscheideordnungen.Ausscheideordnung;
import ag.leonardo.core.api.iv.rente.berechnungsvorschriftenbsv.Rententeil;
import ag.leonardo.core.api.iv.rente.berechnungsvorschriftenbsv.VollTeilRente;
import ag.leonardo.core.api.mapper.GenderMapper;
import ag.leonardo.core.api.services.RechnungsgrundlageService;
import ag.leonardo.core.api.type.RechnungsgrundlagenType;
import ag.leonardo.core.rente.IvRentenRechner;
import ag.leonardo.core.rente.OverInsuranceInfo;
import ag.leonardo.core.rente.RenteImpl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

public class IvRentenRechnerMassgebendesEinkommen extends IvRentenRechner {
  
  /**
   * Income thresholds for the women's supplement: an income at or below this value gets the
   * largest tier.
   */
  private static final Integer TIEFERE_DURCHNITTLICHE_JAHRESEINKOMMEN = 58800;
  /**
   * An income at or above this value gets the smallest tier; incomes strictly between the two
   * thresholds get the middle tier.
   */
  private static final Integer HOEHERE_DURCHNITTLICHE_JAHRESEINKOMMEN = 73501;
  
  /**
   * Reset and possibly set by collectAllDates, then read by createPerioden once every period
   * exists; true only when date2004 was inserted as an extra boundary rather than already being
   * among the dates.
   */
  private boolean date2004Added; 
  
  // Kuerzt die Kinderrenten, wenn die Summe der Renten die Kuerzungsgrenze uebersteigt
  private static boolean handleOverinsurance(Integer einkommen, Integer einkommenJahr,
      int skala, double rentePart, float ivRente, int periodYear, int firstRenteJahr,
      Float zusatzRente, List<Rente> renten) {
    
    // Becomes true only if at least one child amount is actually lowered, so a total above the
    // limit with no child to cut still returns false.
    boolean overinsurance = false;

    // Without both income and income year no check is made and the method returns false.
    if (einkommen != null && einkommenJahr != null) {
      int relevantEinkommen =
          RentenUtils.getEinkommenForPeriod(einkommen, einkommenJahr, periodYear);
      
      float childrenBetrag = 0f;
      int anzahlKinder = 0;
      int childRente = 0;

      // Children with a non-null amount are counted, even when the amount is zero, but only
      // positive amounts are summed, and childRente keeps the last positive amount seen; e.g.
      // amounts 300, null, 0, 250 give anzahlKinder 3, childrenBetrag 550 and childRente 250.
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

      float partnerBetrag = 0;
      if (zusatzRente != null) {
        partnerBetrag = zusatzRente;
      }
      // Monthly amounts are turned into a yearly total; e.g. insured 1500, partner 450 and
      // children 550 give 12 × 2500 = 30000.
      float periodYearlyBetrag = 12 * (ivRente + partnerBetrag + childrenBetrag);
      
      int minimalrente = MinimalrenteTableUtility.getMinimalRenteOnYear(periodYear);
      long kuerzungsgrenze = Rentenrechner.getKuerzungsgrenze(
          relevantEinkommen, minimalrente, skala, rentePart, anzahlKinder, 
          firstRenteJahr);
      // Child amounts are only touched when the yearly total exceeds the limit.
      if (periodYearlyBetrag > kuerzungsgrenze) {

        // The float total is truncated to int here. The result is one per-child amount that is
        // applied to every child below.
        int gekuerzeKinderRente =
            Rentenrechner.getGekuerzteKinderrente((int) periodYearlyBetrag, kuerzungsgrenze,
                childRente, anzahlKinder, false, skala, minimalrente, rentePart);

        for (Rente rente : renten) {
          if (rente.getPerson().getTyp() == Person.Typ.KIND) {
            Integer kindRente = rente.getBetrag();
            if (kindRente != null && kindRente > 0) {
              // Child amounts are only ever lowered: a child already below the reduced amount
              // keeps its value. The cast holds because createRenten builds every entry as
              // RenteImpl.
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
  
  /**
   * Returns a monthly supplement chosen by the year of gt (createRenten passes the birth date) and
   * by income tier. Years outside 1961 to 1969 match no case and yield 0. The tier amount is
   * scaled by skala / RentenUtils.MAX_SKALA in float arithmetic, so a skala equal to MAX_SKALA
   * returns the full tier amount.
   */
  public static float getFrauenMonthlyRentenZuschlag(Integer einkommen, 
      Calendar gt, Integer skala) {
    int year = gt.get(Calendar.YEAR);
    float zuschlag = 0;
    
    // Each case picks the low-income, high-income or middle value; e.g. year 1962 with income
    // 60000 lies between the thresholds and gives 50.
    switch (year) {
      case 1961: {
        zuschlag = einkommen <= TIEFERE_DURCHNITTLICHE_JAHRESEINKOMMEN ? 40 
        : einkommen >= HOEHERE_DURCHNITTLICHE_JAHRESEINKOMMEN ? 13 : 25;
        break;
      }
      case 1962: {
        zuschlag = einkommen <= TIEFERE_DURCHNITTLICHE_JAHRESEINKOMMEN ? 80 
        : einkommen >= HOEHERE_DURCHNITTLICHE_JAHRESEINKOMMEN ? 25 : 50;
        break;
      }
      case 1963: {
        zuschlag = einkommen <= TIEFERE_DURCHNITTLICHE_JAHRESEINKOMMEN ? 120 
            : einkommen >= HOEHERE_DURCHNITTLICHE_JAHRESEINKOMMEN ? 38 : 75;
        break;
      }
      case 1964: {
        zuschlag = einkommen <= TIEFERE_DURCHNITTLICHE_JAHRESEINKOMMEN ? 160 
        : einkommen >= HOEHERE_DURCHNITTLICHE_JAHRESEINKOMMEN ? 50 : 100;
        break;
      }
      case 1965: {
        zuschlag = einkommen <= TIEFERE_DURCHNITTLICHE_JAHRESEINKOMMEN ? 160
            : einkommen >= HOEHERE_DURCHNITTLICHE_JAHRESEINKOMMEN ? 50 : 100;
              
        break;
      }
      case 1966: {
        zuschlag = einkommen <= TIEFERE_DURCHNITTLICHE_JAHRESEINKOMMEN ? 130 
        : einkommen >= HOEHERE_DURCHNITTLICHE_JAHRESEINKOMMEN ? 41 : 81;
                  
        break;
      }
      case 1967: {
        zuschlag = einkommen <= TIEFERE_DURCHNITTLICHE_JAHRESEINKOMMEN ? 101
        : einkommen >= HOEHERE_DURCHNITTLICHE_JAHRESEINKOMMEN ? 32 : 63;
                      
        break;
      }
      case 1968: {
        zuschlag = einkommen <= TIEFERE_DURCHNITTLICHE_JAHRESEINKOMMEN ? 71
        : einkommen >= HOEHERE_DURCHNITTLICHE_JAHRESEINKOMMEN ? 22 : 44;
                          
        break;
      }
      case 1969: {
        zuschlag = einkommen <= TIEFERE_DURCHNITTLICHE_JAHRESEINKOMMEN ? 40 
        : einkommen >= HOEHERE_DURCHNITTLICHE_JAHRESEINKOMMEN ? 13 : 25;
        
        break;
      }     
    }
    
    return ((zuschlag * skala) / RentenUtils.MAX_SKALA);
  }

  public IvRenteOutput getRenten(IvRenteInputMassgebendesEinkommen input) {
    // Nothing is computed here: every call on the returned output runs createPerioden anew, which
    // also resets date2004Added.
    return () -> createPerioden(input);
  }

  /**
   * Returns the amounts for the period starting at von, in this order: the insured person, then
   * the partner if present, then each child in input order. The list is empty when there are no
   * income periods. Also stores the overinsurance result in overinsuranceInfo.
   */
  private List<Rente> createRenten(Calendar von,
      IvRenteInputMassgebendesEinkommen input,
      IvRenteInputDynamisierung dynamisierungInfo,
      List<Date> dates,
      OverInsuranceInfo overinsuranceInfo) {
    List<Rente> renten = new ArrayList<>();
    if (!input.getMassgebendesEinkommenPerioden().isEmpty()) {      
      // All period inputs below come from the income period in force at von, not from the first
      // period.
      int year = von.get(Calendar.YEAR);

      Boolean stufenlos = getStufenlosFromInput(input, von.getTime());
      Integer anteilErwerb = getAnteilerwerbFromInput(input, von.getTime());
      Integer einkommen = getEinkommenFromInput(input, von.getTime());
      Integer einkommenJahr = getEinkommenJahrFromInput(input, von.getTime());
      Integer skala = getSkalaFromInput(input, von.getTime());
      
      List<Person> beteiligtePersonen = input.getBeteiligtePersonen();
      Person versichertePerson = beteiligtePersonen.stream()
              .filter(p -> Person.Typ.VERSICHERTE_PERSON.equals(p.getTyp())).findAny().orElse(null);      
      
      Calendar geburtsdatum = versichertePerson.getGeburtsdatum();
      Person.Geschlecht geschlecht = versichertePerson.getGeschlecht();
      // ahvCal is the date from which getRentePart returns 1 and from which the women's supplement
      // applies.
      Calendar ahvCal = AHValter.getCalendar(geschlecht, geburtsdatum);
      Person partner = beteiligtePersonen.stream()
              .filter(p -> Person.Typ.PARTNER.equals(p.getTyp())).findAny().orElse(null);
      List<Person> kinder = beteiligtePersonen.stream()
              .filter(p -> Person.Typ.KIND.equals(p.getTyp())).toList();
  
      IvRenteInputMassgebendesEinkommenPeriode firstEinkommenPeriod = 
          input.getMassgebendesEinkommenPerioden().get(0);
  
      // The IV degree is looked up at von, while the start of the first income period decides
      // between the pre-2004 and the from-2004 thresholds.
      double rentePart = getRentePart(getIvGradFromInput(input, von.getTime()), year, 
          von.getTime(), stufenlos, ahvCal.getTime(), geburtsdatum, 
          firstEinkommenPeriod.getVon());
      
      // Becomes 0 when income or income year is missing.
      int massgebendesEinkommen = getMassgebendesEinkommen(einkommen, einkommenJahr);    
      
      Float zuschlag = 0f;
      if (versichertePerson.getGeschlecht() == Person.Geschlecht.WEIBLICH) {
        // The supplement applies only on or after ahvCal. It is based on the table income, not the
        // raw income, and on the birth year.
        if (!von.before(ahvCal)) {
          zuschlag = getFrauenMonthlyRentenZuschlag(
              massgebendesEinkommen, geburtsdatum, skala);
        }
      }
      // The result is already rounded, so the int cast below loses nothing.
      float betrag = getBetragInMassgebendeEinkommenMode(dynamisierungInfo, einkommen,
          einkommenJahr, skala, massgebendesEinkommen, rentePart, year, zuschlag);
  
      RenteImpl rente = new RenteImpl();
      rente.setPerson(versichertePerson);
      rente.setBetrag((int) betrag);
      renten.add(rente);
      
      // Computed even without a partner, in which case it is null. It is also passed to the
      // overinsurance check as the partner amount.
      Float zusatzRente = getZusatzRenteInMassgebendeEinkommenMode(von, anteilErwerb,
          einkommen, einkommenJahr, skala, massgebendesEinkommen, rentePart, versichertePerson, 
          partner);
      
      if (partner != null) {
        rente = new RenteImpl();
        rente.setPerson(partner);
        // A partner row is added even when no supplementary pension applies, with a null amount.
        rente.setBetrag(zusatzRente == null ? null : zusatzRente.intValue());        
        renten.add(rente);
      }
      if (kinder != null) {
        for (Person kind : kinder) {
          Calendar childStartCal = kind.getRentenbeginn();
          Calendar childEndCal = kind.getRentenende();
          float childBetrag = 0f;
          // A child amount is computed only when both dates exist and von lies in [start, end):
          // start inclusive, end exclusive. Otherwise the child still gets a row with a null
          // amount.
          if (childEndCal != null && childStartCal != null) {
            if (von.getTime().before(childEndCal.getTime())) {
              if (!von.getTime().before(childStartCal.getTime())) {
                double rentenTypFaktor = Rentenrechner.getRententypFaktor(Rententyp.KINDERRENTE);
                childBetrag = VollTeilRente.calculate(von, massgebendesEinkommen, einkommenJahr, 
                    skala, rentePart, rentenTypFaktor, false);
                // When dynamised, the base is computed for the later of the first dynamisation
                // year and the child's start year, then dynamised up to the earlier of the child's
                // end year and the period year; e.g. first year 2010, child start 2012, child end
                // 2020, period 2015 gives a base at 2012 dynamised to 2015.
                if (dynamisierungInfo.isDynamisiert()) {
                  if (year >= dynamisierungInfo.getFirstDynamisierungYear()) {
                    int refYear = dynamisierungInfo.getFirstDynamisierungYear();
                    if (refYear < childStartCal.get(Calendar.YEAR)) {
                      refYear = childStartCal.get(Calendar.YEAR);
                    }
                    childBetrag =
                        VollTeilRente.calculate(refYear, massgebendesEinkommen,
                            einkommenJahr, skala, rentePart, rentenTypFaktor, false);
                    
                    int dynYear = Math.min(childEndCal.get(Calendar.YEAR), year);                    
                    childBetrag = dynamisiere(dynamisierungInfo, dynYear, childBetrag);
                  }
                }
              }
            }            
          }
          rente = new RenteImpl();
          rente.setPerson(kind);
          // Zero becomes null; a positive float is rounded to the nearest int.
          rente.setBetrag(childBetrag > 0 ? Math.round(childBetrag) : null);
          renten.add(rente);
        }
      }
      
      // firstRenteJahr is the year of the first date in the whole list, so it is the same for
      // every period. The list has at least two entries whenever this method runs.
      Calendar cal = Calendar.getInstance();
      cal.setTime(dates.get(0));
      int firstRenteJahr = cal.get(Calendar.YEAR);
      // A null skala skips the check and yields false; the short-circuit also keeps the null from
      // being unboxed.
      boolean isOverinsurance = skala != null && handleOverinsurance(einkommen, einkommenJahr,
          skala, rentePart, betrag, year, firstRenteJahr, zusatzRente, renten);
      overinsuranceInfo.setOverInsurance(isOverinsurance);      
    }
    return renten;
  }
    
  /**
   * Each adjacent date pair d[i], d[i+1] becomes a period from d[i] to the day before d[i+1]; the
   * last date only closes the final period. E.g. 1 Jan 2010, 1 Jul 2010 and 1 Jan 2011 give 1 Jan
   * to 30 Jun 2010 and 1 Jul to 31 Dec 2010.
   */
  private List<RentenbetragOutputPeriode> createPerioden(IvRenteInputMassgebendesEinkommen input) {
   
    List<RentenbetragOutputPeriode> perioden = new ArrayList<>();
    List<ArrayList<Integer>> childrenDynamisierungBetrags = new ArrayList<>();
    int numOfChildren = getNumOfChildren(input);
   
    childrenDynamisierungBetrags.clear();
    for (int i = 0; i < numOfChildren; i++) {
      childrenDynamisierungBetrags.add(new ArrayList<>());
    }

    IvRenteInputDynamisierung dynamisierungInfo = input.getDynamisierung();

    // Must run before date2004Added is read below, because it resets and sets that flag.
    List<Date> dates = collectAllDates(input);
    int index = 0;
    for (Date d : dates) {
      // The last date starts no period; fewer than two dates yield an empty list.
      if (index == dates.size() - 1) {
        break;
      }

      index++;
      int nextPeriodIndex = index;

      RentenbetragOutputPeriodeImpl outputPeriode = new RentenbetragOutputPeriodeImpl();
      perioden.add(outputPeriode);

      Calendar von = Calendar.getInstance();
      von.setTime(d);
      outputPeriode.setVon(von);

      Calendar bis = Calendar.getInstance();
      bis.setTime(dates.get(nextPeriodIndex));
      bis.add(Calendar.DATE, -1);
      outputPeriode.setBis(bis);
      
      Integer ivGrad = getIvGradFromInput(input, von.getTime());
      outputPeriode.setIvGrad(ivGrad);
      Integer anteilErwerb = getAnteilerwerbFromInput(input, von.getTime());
      outputPeriode.setAnteilErwerb(anteilErwerb);
     
      // A fresh holder per period keeps one period's overinsurance flag from carrying into the
      // next.
      OverInsuranceInfo overInsuranceInfo = new OverInsuranceInfo();
      List<Rente> renten = createRenten(von, input, dynamisierungInfo, dates, overInsuranceInfo);
      outputPeriode.setRenten(renten);
      outputPeriode.setIsOverinsurance(overInsuranceInfo.isOverInsurance());
    }
    
    // Only a 2004 boundary inserted by collectAllDates is passed to conditionallyRemoveRow2004; a
    // 2004 date that came from the input is never offered for removal.
    if (date2004Added) {
      conditionallyRemoveRow2004(perioden);
    }
    
    return perioden;
  }

  private int getNumOfChildren(IvRenteInputMassgebendesEinkommen input) {
    List<Person> beteiligtePersonen = input.getBeteiligtePersonen();
    List<Person> kinder = beteiligtePersonen.stream()
            .filter(p -> Person.Typ.KIND.equals(p.getTyp())).toList();
    return kinder == null ? 0 : kinder.size();
  }

  /**
   * Gathers the sorted, distinct boundary dates, trimmed so none lies before the first income
   * period start. The death date is the birth date plus omega years and always closes the last
   * period.
   */
  private List<Date> collectAllDates(IvRenteInputMassgebendesEinkommen input) {
    List<Date> allDates = new ArrayList<>();
    
    List<Person> beteiligtePersonen = input.getBeteiligtePersonen();
    Person versichertePerson = beteiligtePersonen.stream()
            .filter(p -> Person.Typ.VERSICHERTE_PERSON.equals(p.getTyp())).findAny().orElse(null);
    // Checked only when assertions are enabled.
    assert(versichertePerson != null);
    Date startDate = null;
    // Reset on every call, so the flag reflects only the most recent collection.
    date2004Added = false;
    
    Calendar geburtsdatum = versichertePerson.getGeburtsdatum();
    Person.Geschlecht geschlecht = versichertePerson.getGeschlecht();

    RechnungsgrundlagenType rechnungsgrundlagen = input.getRechnungsgrundlagen();
    // Omega comes from the ordering of calculation basis index 1 for the mapped gender; e.g. born
    // 15 Mar 1960 with omega 110 gives a death date of 15 Mar 2070.
    Ausscheideordnung ausscheideordnung = 
            RechnungsgrundlageService.getAusscheideordnung(rechnungsgrundlagen, 1);
    int omega = ausscheideordnung.getOmega(GenderMapper.mapGeschlechtToGender(geschlecht));
    
    Calendar todCal = (Calendar) geburtsdatum.clone();
    todCal.add(Calendar.YEAR, omega);
    allDates.add(todCal.getTime());
    
    List<IvRenteInputMassgebendesEinkommenPeriode> rentenMassgebendesEinkommenPerioden =
        input.getMassgebendesEinkommenPerioden();
    int i = 0;
    for (IvRenteInputMassgebendesEinkommenPeriode r : rentenMassgebendesEinkommenPerioden) {
      Calendar von = r.getVon();
      // startDate is taken from the first period even when its von is null; only period starts
      // before the death date are added.
      if (i == 0) {
        startDate = von == null ? null : von.getTime();
      }
      if (von != null) {
        if (von.before(todCal)) {
          allDates.add(von.getTime());
        }
      }
      i++;
    }    
    
    List<Calendar> weiterePerioden = input.weiterePerioden();
    if (weiterePerioden != null) {      
      // Extra periods are added unfiltered; dates before the start are removed later, but dates
      // after the death date are kept.
      allDates.addAll(weiterePerioden.stream().map(Calendar::getTime).toList());
    }
    
    Calendar rechnungstag = input.getRechnungstag();
    // The calculation date becomes a boundary only on or after the start date.
    if (rechnungstag != null && startDate != null) {
      if (!rechnungstag.getTime().before(startDate)) {
        allDates.add(rechnungstag.getTime());
      }
    }   

    Person partner = beteiligtePersonen.stream()
            .filter(p -> Person.Typ.PARTNER.equals(p.getTyp())).findAny().orElse(null);
    List<Person> kinder = beteiligtePersonen.stream()
            .filter(p -> Person.Typ.KIND.equals(p.getTyp())).toList();
    
    Calendar ahvCal = AHValter.getCalendar(geschlecht, geburtsdatum);
    // The AHV date is added unfiltered, even when it lies after the death date.
    allDates.add(ahvCal.getTime());
    
    if (partner != null && partner.getRentenbeginn() != null && partner.getRentenende() != null) {
      // Partner dates are added only when both exist and isZusatzrenteDateOk accepts the end date.
      if (isZusatzrenteDateOk(partner.getRentenende(), versichertePerson)) {
        allDates.add(partner.getRentenbeginn().getTime());
        allDates.add(partner.getRentenende().getTime());
      }
    }
    if (kinder != null) {      
      for (Person kind : kinder) {
        // Each child date is added on its own, so a child with only one date still adds that
        // boundary.
        if (kind.getRentenbeginn() != null) {
          allDates.add(kind.getRentenbeginn().getTime());              
        }
        if (kind.getRentenende() != null) {
          allDates.add(kind.getRentenende().getTime());
        }
      }
    }

    if (!rentenMassgebendesEinkommenPerioden.isEmpty()) {
      IvRenteInputMassgebendesEinkommenPeriode firstPeriod = 
          rentenMassgebendesEinkommenPerioden.get(0);
      Calendar firstVon = firstPeriod.getVon();
      int startYear = firstVon.get(Calendar.YEAR);
      int deathYear = todCal.get(Calendar.YEAR);
      
      List<Calendar> changedYearsList = MinimalrenteTableUtility.getErhoehungenAsCalendarList();
      for (Calendar calendar : changedYearsList) {
        int year = calendar.get(Calendar.YEAR);
        // Increase dates are kept if their year is after the start year and no later than the
        // death year, their hour is set to zero, and they lie in [firstVon, death date).
        if (year > startYear && year <= deathYear) {
          Date date = calendar.getTime();
          Calendar cal = Calendar.getInstance();
          cal.setTime(date);
          cal.set(Calendar.HOUR_OF_DAY, 0);
          date = cal.getTime();
          if (cal.before(todCal)) {
            if (!cal.before(firstVon)) {
              allDates.add(date);
            }
          }
        }
      }
      
      IvRenteInputDynamisierung dynamisierung = input.getDynamisierung();   
      IvRenteInputDynamisierung.Periodicity dynamisierungPeriodicity =
          dynamisierung.getDynamisierungPeriodicity();
      // JAHR steps one year and any other periodicity steps two; e.g. first year 2012 with
      // two-year steps adds 1 January of 2012, 2014 and so on, each kept only within [firstVon,
      // death date).
      int periode =
          dynamisierungPeriodicity.equals(IvRenteInputDynamisierung.Periodicity.JAHR) ? 1 : 2;
      if (dynamisierung.isDynamisiert()) {
        for (int year = dynamisierung.getFirstDynamisierungYear(); 
            year <= deathYear; year += periode) {
          Calendar cal = Calendar.getInstance();
          cal.clear();
          cal.set(Calendar.DAY_OF_MONTH, 1);
          cal.set(Calendar.MONTH, 0);
          cal.set(Calendar.YEAR, year);
          if (cal.before(todCal)) {
            if (!cal.before(firstVon)) {
              allDates.add(cal.getTime());
            }
          }
        }
      }
    }

    // Date.equals compares milliseconds, so two dates on the same day with different times both
    // survive.
    List<Date> allDatesWithoutDuplicates = allDates.stream()
        .distinct()
        .collect(Collectors.toList());
    
    if (startDate != null) {
      // date2004 is inserted only when the start lies before it and it lies before the death date,
      // and the flag is set only if it was not already present.
      if (startDate.before(date2004) && date2004.before(todCal.getTime())) {
        if (!allDatesWithoutDuplicates.contains(date2004)) {
          allDatesWithoutDuplicates.add(date2004);
          date2004Added = true;
        }
      }
    }

    // Sorting must come before the trimming loop below, which stops at the first date not before
    // startDate.
    Collections.sort(allDatesWithoutDuplicates);
    
    if (startDate != null) {
      List<Date> datesToRemove = new ArrayList<>();
      // Because the list is sorted and distinct, this collects exactly the leading dates before
      // the start; with a null startDate nothing is trimmed.
      for (Date date : allDatesWithoutDuplicates) {
        if (!date.before(startDate)) {
          break;
        }
        datesToRemove.add(date);
      }
      
      for (Date date : datesToRemove) {
        allDatesWithoutDuplicates.remove(date);
      }      
      
      return allDatesWithoutDuplicates;
      
    } else {
      
      return allDatesWithoutDuplicates;
      
    }
  }

  /**
   * Scans from last to first and returns the degree of the last listed period whose von is on or
   * before from, so periods are expected to be in ascending order; e.g. periods starting 2005 and
   * 2010 with from in 2008 give the 2005 value. Returns null when none has started; the lookups
   * below follow the same pattern.
   */
  private Integer getIvGradFromInput(IvRenteInputMassgebendesEinkommen input, Date from) {
    List<IvRenteInputMassgebendesEinkommenPeriode> inputPeriods = input.getMassgebendesEinkommenPerioden();
    for (int i = inputPeriods.size() - 1; i >= 0; i--) {
      Calendar cal = inputPeriods.get(i).getVon();
      if (cal != null) {
        Date periodDate = cal.getTime();
        if (periodDate != null && !from.before(periodDate)) {
          return inputPeriods.get(i).getIvGrad();
        }
      }
    }
    return null;
  }
  
  private Boolean getStufenlosFromInput(IvRenteInputMassgebendesEinkommen input, 
      Date from) {
    List<IvRenteInputMassgebendesEinkommenPeriode> inputPeriods = 
        input.getMassgebendesEinkommenPerioden();
    for (int i = inputPeriods.size() - 1; i >= 0; i--) {
      Calendar cal = inputPeriods.get(i).getVon();
      if (cal != null) {
        Date periodDate = cal.getTime();
        if (periodDate != null && !from.before(periodDate)) {
          return inputPeriods.get(i).getStufenlos();
        }
      }
    }
    // False only when no period has started yet; a started period can still return a null
    // Stufenlos.
    return false;
  }

  private Integer getAnteilerwerbFromInput(IvRenteInputMassgebendesEinkommen input, Date from) {
    List<IvRenteInputMassgebendesEinkommenPeriode> inputPeriods =
        input.getMassgebendesEinkommenPerioden();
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
  
  private Integer getEinkommenFromInput(IvRenteInputMassgebendesEinkommen input, Date from) {
    List<IvRenteInputMassgebendesEinkommenPeriode> inputPeriods = 
        input.getMassgebendesEinkommenPerioden();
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
  
  private Integer getEinkommenJahrFromInput(IvRenteInputMassgebendesEinkommen input, Date from) {
    List<IvRenteInputMassgebendesEinkommenPeriode> inputPeriods = 
        input.getMassgebendesEinkommenPerioden();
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

  private Integer getSkalaFromInput(IvRenteInputMassgebendesEinkommen input, Date from) {
    List<IvRenteInputMassgebendesEinkommenPeriode> inputPeriods = input.getMassgebendesEinkommenPerioden();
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

  /**
   * Checks run in order: on or after the AHV date the part is 1, a null degree gives 0, and
   * Stufenlos true converts the percentage from Rententeil. Otherwise the first period's start
   * before cal2004 selects the older steps, and a null or false Stufenlos falls through to them.
   */
  private double getRentePart(Integer ivGrad, int year, Date fromDate, 
      Boolean stufenlos, Date ahvDate, Calendar gtCal, Calendar startCal) {
    if (!fromDate.before(ahvDate)) {
      return 1;
    }

    if (ivGrad == null) {
      return 0;
    }
    
    if (stufenlos != null) {
      if (stufenlos) {
        return Rententeil.getAnteil(ivGrad) / 100d;
      }
    }

    if (startCal.before(cal2004)) {
      return getRentePartOnStartBefore2004(ivGrad, gtCal, year);      
    } else {
      return getRentePartOnStartAb2004(ivGrad);
    }
  }

  /**
   * Before 2004 both birth cohorts use steps at 40, 50 and 67. From 2004 on, a 0.75 step is added
   * starting at 60: people born before cal1954 get the full part from 67, later births from 70.
   * E.g. degree 68 in 2005 gives 1 for the older cohort and 0.75 for the younger.
   */
  private double getRentePartOnStartBefore2004(Integer ivGrad, Calendar gtCal, int year) {
    double rentePart = 0;
    if (gtCal.before(cal1954)) {
      if (year <= 2003) {        
        if (ivGrad < 40) {
          rentePart = 0;
        } else if (ivGrad < 50) {
          rentePart = 0.25;
        } else if (ivGrad < 67) {
          rentePart = 0.5;
        } else {
          rentePart = 1;
        }
      } else {
        if (ivGrad < 40) {
          rentePart = 0;
        } else if (ivGrad < 50) {
          rentePart = 0.25;
        } else if (ivGrad < 60) {
          rentePart = 0.5; 
        } else if (ivGrad < 67) {
          rentePart = 0.75;
        } else {
          rentePart = 1;
        }        
      }
    } else {
      if (year <= 2003) {
        if (ivGrad < 40) {
          rentePart = 0;
        } else if (ivGrad < 50) {
          rentePart = 0.25;
        } else if (ivGrad < 67) {
          rentePart = 0.5;
        } else {
          rentePart = 1;
        }
      } else {
        if (ivGrad < 40) {
          rentePart = 0;
        } else if (ivGrad < 50) {
          rentePart = 0.25;
        } else if (ivGrad < 60) {
          rentePart = 0.5;
        } else if (ivGrad < 70) {
          rentePart = 0.75;
        } else {
          rentePart = 1;
        }
      }
    }
    return rentePart;
  }

  /**
   * Steps at 40, 50, 60 and 70; e.g. a degree of 55 gives 0.5 and 39 gives 0.
   */
  private double getRentePartOnStartAb2004(Integer ivGrad) {
    double rentePart = 0;
    if (ivGrad < 40) {
      rentePart = 0;
    } else if (ivGrad < 50) {
      rentePart = 0.25;
    } else if (ivGrad < 60) {
      rentePart = 0.5;
    } else if (ivGrad < 70) {
      rentePart = 0.75;
    } else {
      rentePart = 1;
    }
    return rentePart;
  }
  
  private int getMassgebendesEinkommen(Integer einkommen, Integer einkommenJahr) {
    int massgebendesEinkommen = 0;
    if (einkommen != null && einkommenJahr != null) {
      massgebendesEinkommen = Rentenrechner.getEinkommenAusTabelle(einkommen, einkommenJahr);      
    }
    return massgebendesEinkommen;
  }

  /**
   * The base is 0 unless rentePart is positive and income data exist. The dynamised branch
   * recalculates at the first dynamisation year without those checks, then dynamises to year. The
   * supplement is added after dynamisation, so it is never dynamised; e.g. 1234.4 plus 40 rounds
   * to 1274.
   */
  private float getBetragInMassgebendeEinkommenMode(IvRenteInputDynamisierung dynamisierungInfo,
      Integer einkommen, Integer einkommenJahr, Integer skala, int massgebendesEinkommen,
      double rentePart, int year, Float frauenZuschlag) {
    
    float betrag = 0;
    double rentenTypFaktor = Rentenrechner.getRententypFaktor(Rententyp.INVALIDENRENTE);
    if (rentePart > 0) {
      if (einkommen != null && einkommenJahr != null) {
        betrag = VollTeilRente.calculate(year, massgebendesEinkommen, einkommenJahr, 
            skala, rentePart, rentenTypFaktor, false);
      }
    }
    
    if (dynamisierungInfo.isDynamisiert()) {
      if (year >= dynamisierungInfo.getFirstDynamisierungYear()) {
        betrag = VollTeilRente.calculate(dynamisierungInfo.getFirstDynamisierungYear(),
            massgebendesEinkommen, einkommenJahr, skala, rentePart, rentenTypFaktor, false);
        betrag = dynamisiere(dynamisierungInfo, year, betrag);
      }
    }
    
    betrag += frauenZuschlag;
    
    return Math.round(betrag);
  }
  
  /**
   * Returns null unless there is a partner, income data and an accepted end date, and von lies in
   * [start, end). Calendar.before returns false for null, so a null start does not block. && binds
   * tighter than ||, so male insured persons always qualify and female ones only with anteilErwerb
   * of at least 1.
   */
  private Float getZusatzRenteInMassgebendeEinkommenMode(Calendar fromCal, 
      Integer anteilErwerb, Integer einkommen, Integer einkommenJahr, Integer skala,
      int massgebendesEinkommen, double rentePart, Person versichertePerson, Person partner) {
    
    Float zusatzRente = null;
    
    if (partner != null) {
      Calendar zusatzrenteStartCal = partner.getRentenbeginn();
      Calendar zusatzrenteEndCal = partner.getRentenende();
      
      if (einkommen != null && einkommenJahr != null) {
        if (zusatzrenteEndCal != null) {
          if (isZusatzrenteDateOk(zusatzrenteEndCal, versichertePerson)) {
            if (fromCal.before(zusatzrenteEndCal)) {
              if (!fromCal.before(zusatzrenteStartCal)) {
                if (versichertePerson.getGeschlecht() == Person.Geschlecht.MAENNLICH ||
                    versichertePerson.getGeschlecht() == Person.Geschlecht.WEIBLICH && 
                    anteilErwerb != null && anteilErwerb >= 1) {
                  double rentenTypFaktor = Rentenrechner.getRententypFaktor(Rententyp.ZUSATZRENTE);
                  int partnerRente = VollTeilRente.calculate(fromCal, massgebendesEinkommen,
                      einkommenJahr, skala, rentePart, rentenTypFaktor, false);
                  zusatzRente = (float) partnerRente;                  
                }                
              }
            }
          }
        }
      }
    }
    
    return zusatzRente;
  }
}
