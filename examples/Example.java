/*
 * Runs three calls against the public services and prints their results: an end capital from
 * ZinsenService, a capitalisation factor for a 40-year-old man, and one line per calculation-basis
 * group for "CH". The factor is computed on the decrement table that RechnungsgrundlageService
 * returns for RG_2020 and 1. That table has to be fetched first, because the Person passed to
 * getFaktor is built from age, gender and that table.
 */
import ag.leonardo.core.api.ausscheideordnungen.Ausscheideordnung;
import ag.leonardo.core.api.services.KapitalisierungsService;
import ag.leonardo.core.api.services.RechnungsgrundlageService;
import ag.leonardo.core.api.services.ZinsenService;
import ag.leonardo.core.api.type.Gender;
import ag.leonardo.core.api.type.Person;
import ag.leonardo.core.api.type.RechnungsgrundlagenType;
import ag.leonardo.core.api.type.Zahlungsweise;
import ag.leonardo.core.model.UnterjaehrigeVerzinsung;
import ag.leonardo.core.model.ZinsTyp;
import ag.leonardo.core.rechnungsgrundlagen.IRechnungsgrundlageGroup;

/**
 * Uses the library as a caller would: an end capital, a life annuity factor and the calculation
 * bases of Switzerland.
 */
public class Example {

  public static void main(String[] args) {
    Double endkapital = ZinsenService.berechneEndkapital(10000d, 2d, 10d,
        UnterjaehrigeVerzinsung.EXPONENTIELL, ZinsTyp.ZINSESZINS);
    // In printf, %% prints a literal percent sign and %n prints the platform line separator.
    System.out.printf("Endkapital von 10000 nach 10 Jahren zu 2 %%: %.2f%n", endkapital);

    Ausscheideordnung tafel = RechnungsgrundlageService.getAusscheideordnung(RechnungsgrundlagenType.RG_2020, 1);
    Person person = new Person(40, Gender.MALE, tafel);
    // Double.POSITIVE_INFINITY as the last argument is what the printed label calls a lifelong
    // pension.
    Double faktor = KapitalisierungsService.getFaktor(person, 2d, Zahlungsweise.MONATLICH_VORSCHUESSIG, 0d,
        Double.POSITIVE_INFINITY);
    System.out.printf("Lebenslange Rente, Mann 40, %s, 2 %%: Faktor %.4f%n", tafel.getName(), faktor);

    for (IRechnungsgrundlageGroup group : RechnungsgrundlageService.getRechnungsgrundlageGroups("CH")) {
      System.out.println(group.getId() + " (" + group.getYear() + "): " + group.getTitle() + " "
          + group.getRechnungsgrundlage());
    }
  }
}
