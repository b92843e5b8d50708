/*
 * Static lookups into the minimal-pension table, which is loaded once when the class initialises.
 * Rows hold the year and the amount as strings, parsed on each access. Year lookups treat the rows
 * as ascending by year and return the amount of the latest row not after the requested year. The
 * year map and the calendar list are built on first use and cached in static fields.
 */
package ag.leonardo.core.api.iv.rente;

import ag.leonardo.core.api.minimalrente.DataRowType;
import ag.leonardo.core.api.minimalrente.MinimalrenteTable;
import ag.leonardo.core.api.utils.JaxbService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

public class MinimalrenteTableUtility {
	
	private static final MinimalrenteTable minimalRenteTable = JaxbService.getMinimalrenteTable(); 
	private static HashMap<String, String> map;
	private static ArrayList<Calendar> calendarList;
	
	private MinimalrenteTableUtility() {
	}
		
	/**
	 * Parses the first row's year; an empty table throws.
	 */
	public static int getFirstYear() {
		return Integer.parseInt(getDataRows().get(0).getJahr()); 
	};
		
	/**
	 * With rows 2019 → 100 and 2021 → 110, 2020 gives 100, 2021 and later give 110, and years
	 * before 2019 give 100. An empty table gives 0.
	 */
	public static int getMinimalrenteOnCal(final Calendar abDatum) {
		int jahr = abDatum.get(Calendar.YEAR);
		int minimalrente, minimalrenteVorperiode = 0;
		for (int i = 0; i < minimalRenteTable.getDatarow().size(); i++) {
			DataRowType row = minimalRenteTable.getDatarow().get(i);
			minimalrente = Integer.parseInt(row.getMinimalrente());
			if (jahr == Integer.parseInt(row.getJahr()))
				return minimalrente;
			if (jahr < Integer.parseInt(row.getJahr())) {
				if (i == 0)
					return minimalrente;
				return minimalrenteVorperiode;
			}
			minimalrenteVorperiode = minimalrente;
			if (i == minimalRenteTable.getDatarow().size() - 1)
				return minimalrenteVorperiode;
		}
		return 0;
	}
	

	/**
	 * Gives the same step result as getMinimalrenteOnCal but clamps to the first and last rows up
	 * front; getFirst and getLast throw on an empty table.
	 */
	public static int getMinimalRenteOnYear(final int year) {
		if (year <= Integer.parseInt(getDataRows().getFirst().getJahr()))
			return Integer.parseInt(getDataRows().getFirst().getMinimalrente());
		if (year >= Integer.parseInt(getDataRows().getLast().getJahr()))
			return Integer.parseInt(getDataRows().getLast().getMinimalrente());

		for (int index=0;index<getDataRows().size()-1;index++) {
			DataRowType nextRow = getDataRows().get(index+1);
			int nextYear = Integer.parseInt(nextRow.getJahr());
			if (nextYear > year)
				return Integer.parseInt(getDataRows().get(index).getMinimalrente());
		}
//		not reached: the loop above covers every year between the first and the last row
		return Integer.parseInt(getMinimalrenteTableAsHashMap().get(Integer.toString(year)));
	}

	/**
	 * Each row becomes January 1 of its year at 12:00 (month 0 is January). Every call returns the
	 * same cached list, so changes a caller makes to it persist.
	 */
	public static List<Calendar> getErhoehungenAsCalendarList() {
		if (calendarList == null) {
			calendarList = new ArrayList<>();
			for (DataRowType row : getDataRows()) {
				calendarList.add(new GregorianCalendar(Integer.parseInt(row.getJahr()), 0, 1, 12, 0, 0));
			}
		}
		return calendarList;
	}

	/**
	 * Returns the MinimalrenteTable as HashMap with following signature: HashMap<String, String> [Jahr, Minimalrente]
	 * @return HashMap<String, String>, [Jahr, Minimalrente]
	 */
	private static HashMap<String, String> getMinimalrenteTableAsHashMap() {
		if (map == null) {
			map = new HashMap<>();
			for (DataRowType row : getDataRows())
				map.put(row.getJahr(),row.getMinimalrente());
		}
		return map;
	}

	private static List<DataRowType> getDataRows() {
		return minimalRenteTable.getDatarow();
	}

}
