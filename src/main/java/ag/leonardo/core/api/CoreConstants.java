package ag.leonardo.core.api;

/**
 * Constant values. 
 */
public class CoreConstants {

	/** Germany: ISO 3166-1 alpha-2 country code */
	public static final String GERMANY = "DE";

	/** Austria: ISO 3166-1 alpha-2 country code */
	public static final String AUSTRIA = "AT";

	/** Switzerland: ISO 3166-1 alpha-2 country code */
	public static final String SWITZERLAND = "CH";

	/** payment interval pre-payable monthly */
	public static final int PAYMENT_INTERVAL_MONTHLY_PRE = 0;

	/** payment interval payable monthly after maturity */
	public static final int PAYMENT_INTERVAL_MONTHLY_POST = 1;

	/** payment interval pre-payable annually */
	public static final int PAYMENT_INTERVAL_ANNUAL_PRE = 2;

	/** payment interval payable annually after maturity */
	public static final int PAYMENT_INTERVAL_ANNUAL_POST = 3;

	/** payment interval pre-payable semi-annually */
	public static final int PAYMENT_INTERVAL_SEMESTER_PRE = 4;

	/** payment interval payable semi-annually after maturity */
	public static final int PAYMENT_INTERVAL_SEMESTER_POST = 5;

	/** payment interval pre-payable quarterly */
	public static final int PAYMENT_INTERVAL_QUARTERLY_PRE = 6;

	/** payment interval payable quarterly after maturity */
	public static final int PAYMENT_INTERVAL_QUARTERLY_POST = 7;

	/** payment interval pre-payable daily */
	public static final int PAYMENT_INTERVAL_DAILY_PRE = 8;

	/** payment interval payable daily after maturity */
	public static final int PAYMENT_INTERVAL_DAILY_POST = 9;

	/** Analysis types */
	public static final int ACTIVITY = 0;
	/**
	 * Analysis type codes must stay distinct ints, counting up from ACTIVITY = 0.
	 */
	public static final int MORTALITY = 1;
	public static final int MIXED_CAP = 2;	
	
	// noArg Constructor
	private CoreConstants() {
	}
	
	/** gender as int */
	public static final int MALE = 0;
	/**
	 * Gender codes must stay distinct ints, counting up from MALE = 0.
	 */
	public static final int FEMALE = 1;
	public static final int UNKNOWN_SEX = 2;

	/** interest rate of 3.5% */
	public static final double ZINS = 3.5; // p
	/**
	 * This is the decimal form of ZINS: 3.5 / 100 = 0.035. Because it is derived from ZINS,
	 * changing ZINS updates both.
	 */
	public static final double KAPITALISIERUNGS_ZINSFUSS = ZINS / 100; // i = p / 100

	/**
	 * Keys of the occupation categories.
	 */
	public static class SakeOccupations {
		/**
		 * The string values, not the field names, are the category keys, running occupation1 to
		 * occupation12 plus occupationTotal.
		 */
		public static final String OCCUPATION_1 = "occupation1";
		public static final String OCCUPATION_2 = "occupation2";
		public static final String OCCUPATION_3 = "occupation3";
		public static final String OCCUPATION_4 = "occupation4";
		public static final String OCCUPATION_5 = "occupation5";
		public static final String OCCUPATION_6 = "occupation6";
		public static final String OCCUPATION_7 = "occupation7";
		public static final String OCCUPATION_8 = "occupation8";
		public static final String OCCUPATION_9 = "occupation9";
		public static final String OCCUPATION_10 = "occupation10";
		public static final String OCCUPATION_11 = "occupation11";
		public static final String OCCUPATION_12 = "occupation12";
		public static final String OCCUPATION_TOTAL = "occupationTotal";
	}

}
