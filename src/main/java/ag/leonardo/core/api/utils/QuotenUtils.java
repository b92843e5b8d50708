/*
 * Turns a variant number and a child count into a share for a partner and a share for each child.
 * The two Leo17 methods compute both shares from one quadratic total: the partner gets three parts
 * and each child one part. Every other public two-argument method switches on the variant in steps
 * of ten, hands the child count to a private table, and that table switches again and returns a
 * constant. Nothing is stored between calls, so calls can come in any order. Counts beyond the
 * last listed case, and negative counts, land in each table's default.
 */
package ag.leonardo.core.api.utils;

/**
 * Class representing utility methods to calculate partner and child quotas
 */
public final class QuotenUtils {

    /**
     * The constructor is private and empty, so no instance can be made; every member is static and
     * gets all its input through parameters.
     */
    private QuotenUtils() {
    }

    // Total quote as a quadratic function of the number of children
    private static Float getTotalQuote(final int variantQu, final int numOfChildren) {
        // Computes (variantQu - 90)/100 * n^2 + (90 - variantQu)/5 * n + variantQu in float. The
        // float casts stop integer division; without them (variantQu - 90) / 100 would truncate to
        // 0 whenever variantQu is within 99 of 90. The curve equals variantQu at n = 0 and n = 20,
        // and at n = 10 it is 90 whatever variantQu is (up to float rounding). Example: variantQu
        // 50 and n 2 give -0.4 * 4 + 8 * 2 + 50 = 64.4.
        return ((variantQu - 90) / (float) 100 * numOfChildren * numOfChildren
                + ((90 - variantQu) / (float) 5 * numOfChildren)
                + variantQu);
    }

    /**
     * Splits the quadratic total into numOfChildren + 3 equal shares and gives the partner three
     * of them, rounded to the nearest int. With no children the divisor is 3, so the result is
     * round(variantQu). With variantQu 50 and two children it is round(64.4 / 5 * 3) =
     * round(38.64) = 39.
     */
    public static int getLeo17PartnerQuote(final int variantQu, final int numOfChildren) {
        Float totalQuoten = getTotalQuote(variantQu, numOfChildren);

        // The division runs before the multiply by 3, both in float. Math.round on a float returns
        // an int and sends .5 upward. Partner and child values are rounded separately, so the
        // partner value plus numOfChildren child values can differ from the total: 39 + 2 * 13 =
        // 65, against 64.4.
        return Math.round(totalQuoten / (numOfChildren + 3) * 3);
    }

    /**
     * Gives one child a single share out of numOfChildren + 3, using the same quadratic total as
     * the partner method so the two fit together. Example: variantQu 70 and one child give a total
     * of -0.2 + 4 + 70 = 73.8. This method then returns round(73.8 / 4) = round(18.45) = 18, while
     * the partner gets round(55.35) = 55.
     */
    public static int getLeo17ChildQuote(final int variantQu, final int numOfChildren) {
        Float totalQuoten = getTotalQuote(variantQu, numOfChildren);

        // With no children this still returns round(variantQu / 3), for example 17 for variantQu
        // 50, whereas every child table below returns 0 for a zero count.
        return Math.round(totalQuoten / (numOfChildren + 3));
    }

    /**
     * Single-argument lookup returning a double, chosen by arity over the two-argument float
     * overload further down. Its values make this partner quote plus numOfChildren times the
     * getHhChildQuote(int) value equal 100 for zero to six children: 25 + 75, 18 + 2 * 41, 13 + 3
     * * 29, 12 + 4 * 22, 10 + 5 * 18 and 10 + 6 * 15.
     */
    public static double getHhPartnerQuote(final int numOfChildren) {
        final double quote;

        // Each case is an exact match on the raw count; nothing is interpolated between
        // neighbouring counts.
        switch (numOfChildren) {
            case 0:
                quote = 100;
                break;
            case 1:
                quote = 25;
                break;
            case 2:
                quote = 18;
                break;
            case 3:
                quote = 13;
                break;
            case 4:
                quote = 12;
                break;
            // Reached for five or more children and also for any negative count, so -1 returns 10
            // rather than failing. From seven children on, the pairing with the child quote no
            // longer adds to 100: 10 + 7 * 15 = 115.
            default:
                quote = 10;
                break;
        }
        return quote;
    }

    /**
     * Child counterpart of the single-argument partner lookup, also returning a double. Zero
     * children gives 0, and from one child on the value falls as the count rises, from 75 down to
     * 15.
     */
    public static double getHhChildQuote(final int numOfChildren) {
        final double quote;

        switch (numOfChildren) {
            case 0:
                quote = 0;
                break;
            case 1:
                quote = 75;
                break;
            case 2:
                quote = 41;
                break;
            case 3:
                quote = 29;
                break;
            case 4:
                quote = 22;
                break;
            case 5:
                quote = 18;
                break;
            // Covers six or more children and negative counts. The partner table's default starts
            // one count earlier, at five, so at five children the pair is 10 and 18, not 10 and
            // 15.
            default:
                quote = 15;
                break;
        }
        return quote;
    }

    /**
     * Picks one of nine private Gleich partner tables by exact variant match and passes
     * numOfChildren through unchanged. With no children the result is 50 + variant / 2, rising
     * from 50 at variant 0 to 90 at variant 80. At six or more children the order reverses,
     * falling from 23 at variant 0 to 17.5 at variant 80.
     */
    public static float getFixkostenGleichErwerbPartnerQuote(final int variant, final int numOfChildren) {
        float fixkostenGleichErwerbPartnerQuote;

        switch (variant) {
            case 0:
                fixkostenGleichErwerbPartnerQuote = getFixkostenGleichErwerbPartnerQuoteVariant0(numOfChildren);
                break;
            case 10:
                fixkostenGleichErwerbPartnerQuote = getFixkostenGleichErwerbPartnerQuoteVariant10(numOfChildren);
                break;
            case 20:
                fixkostenGleichErwerbPartnerQuote = getFixkostenGleichErwerbPartnerQuoteVariant20(numOfChildren);
                break;
            case 30:
                fixkostenGleichErwerbPartnerQuote = getFixkostenGleichErwerbPartnerQuoteVariant30(numOfChildren);
                break;
            case 40:
                fixkostenGleichErwerbPartnerQuote = getFixkostenGleichErwerbPartnerQuoteVariant40(numOfChildren);
                break;
            case 50:
                fixkostenGleichErwerbPartnerQuote = getFixkostenGleichErwerbPartnerQuoteVariant50(numOfChildren);
                break;
            case 60:
                fixkostenGleichErwerbPartnerQuote = getFixkostenGleichErwerbPartnerQuoteVariant60(numOfChildren);
                break;
            case 70:
                fixkostenGleichErwerbPartnerQuote = getFixkostenGleichErwerbPartnerQuoteVariant70(numOfChildren);
                break;
            // The default also catches values between the listed steps, so a variant such as 45 is
            // not rounded to 40 or 50. It gets the same numbers as 80, and so do 5, 100 and -10.
            default:
                //80
                fixkostenGleichErwerbPartnerQuote = getFixkostenGleichErwerbPartnerQuoteVariant80(numOfChildren);
                break;
        }
        return fixkostenGleichErwerbPartnerQuote;
    }

    /**
     * This table has the steepest first step of the nine Gleich partner tables. It falls from 90
     * with no children to 48.5 with one, a drop of 41.5, against a drop of 7 (50 to 43) in the
     * variant 0 table.
     */
    private static float getFixkostenGleichErwerbPartnerQuoteVariant80(final int numOfChildren) {
        final float quote;
        switch (numOfChildren) {
            case 0:
                quote = 90;
                break;
            case 1:
                quote = 48.5f;
                break;
            case 2:
                quote = 34.5f;
                break;
            case 3:
                quote = 26.5f;
                break;
            case 4:
                quote = 21.5f;
                break;
            case 5:
                quote = 19.0f;
                break;
            default:
                quote = 17.5f;
                break;
        }
        return quote;
    }

    /**
     * At every count this table's value lies between the variant 60 and variant 80 values; at two
     * children it equals the variant 60 value, 35.
     */
    private static float getFixkostenGleichErwerbPartnerQuoteVariant70(final int numOfChildren) {
        final float quote;
        switch (numOfChildren) {
            case 0:
                quote = 85;
                break;
            case 1:
                quote = 48f;
                break;
            case 2:
                quote = 35f;
                break;
            case 3:
                quote = 27f;
                break;
            case 4:
                quote = 22.5f;
                break;
            case 5:
                quote = 20.0f;
                break;
            default:
                quote = 18.0f;
                break;
        }
        return quote;
    }

    /**
     * The switch has seven outcomes. Counts 0 to 5 each have a case, and every other int, whether
     * negative or six and up, shares the default 19.
     */
    private static float getFixkostenGleichErwerbPartnerQuoteVariant60(final int numOfChildren) {
        final float quote;
        switch (numOfChildren) {
            case 0:
                quote = 80;
                break;
            case 1:
                quote = 47f;
                break;
            case 2:
                quote = 35f;
                break;
            case 3:
                quote = 28f;
                break;
            case 4:
                quote = 23f;
                break;
            case 5:
                quote = 20.5f;
                break;
            default:
                quote = 19f;
                break;
        }
        return quote;
    }

    /**
     * The childless value 75 follows the 50 + variant / 2 rule shared by all nine Gleich partner
     * tables. The other counts follow no single formula: one child gives 46.5 here against 46 at
     * variant 40, but two children give 35.5 here against 36 at variant 40.
     */
    private static float getFixkostenGleichErwerbPartnerQuoteVariant50(final int numOfChildren) {
        final float quote;
        switch (numOfChildren) {
            case 0:
                quote = 75;
                break;
            case 1:
                quote = 46.5f;
                break;
            case 2:
                quote = 35.5f;
                break;
            case 3:
                quote = 28.5f;
                break;
            case 4:
                quote = 24.0f;
                break;
            case 5:
                quote = 21.5f;
                break;
            default:
                quote = 19.5f;
                break;
        }
        return quote;
    }

    /**
     * The partner share drops from 70 with no children to 20 for six or more. The steps are 24,
     * 10, 7, 4, 3 and 2, each smaller than the one before.
     */
    private static float getFixkostenGleichErwerbPartnerQuoteVariant40(final int numOfChildren) {
        final float quote;
        switch (numOfChildren) {
            case 0:
                quote = 70;
                break;
            case 1:
                quote = 46f;
                break;
            case 2:
                quote = 36f;
                break;
            case 3:
                quote = 29f;
                break;
            case 4:
                quote = 25f;
                break;
            case 5:
                quote = 22f;
                break;
            default:
                quote = 20f;
                break;
        }
        return quote;
    }

    /**
     * Three children give exactly 30 and four give 25.5. Any count above five returns 21, however
     * many more children there are.
     */
    private static float getFixkostenGleichErwerbPartnerQuoteVariant30(final int numOfChildren) {
        final float quote;
        switch (numOfChildren) {
            case 0:
                quote = 65;
                break;
            case 1:
                quote = 45f;
                break;
            case 2:
                quote = 36f;
                break;
            case 3:
                quote = 30f;
                break;
            case 4:
                quote = 25.5f;
                break;
            case 5:
                quote = 23f;
                break;
            default:
                quote = 21f;
                break;
        }
        return quote;
    }

    /**
     * Two children give 36.5, the same as the variant 10 table, so moving between variants 10 and
     * 20 leaves the two-child partner share unchanged.
     */
    private static float getFixkostenGleichErwerbPartnerQuoteVariant20(final int numOfChildren) {
        final float quote;
        switch (numOfChildren) {
            case 0:
                quote = 60;
                break;
            case 1:
                quote = 44.5f;
                break;
            case 2:
                quote = 36.5f;
                break;
            case 3:
                quote = 30.5f;
                break;
            case 4:
                quote = 26.5f;
                break;
            case 5:
                quote = 23.5f;
                break;
            default:
                quote = 21.5f;
                break;
        }
        return quote;
    }

    /**
     * Reached only when the dispatcher receives exactly 10; 9 or 11 would go to the default table
     * instead. Like every Gleich partner table, the value falls with each added child up to six:
     * 55, 43.5, 36.5, 31.5, 27, 24.5, 22.5.
     */
    private static float getFixkostenGleichErwerbPartnerQuoteVariant10(final int numOfChildren) {
        final float quote;
        switch (numOfChildren) {
            case 0:
                quote = 55;
                break;
            case 1:
                quote = 43.5f;
                break;
            case 2:
                quote = 36.5f;
                break;
            case 3:
                quote = 31.5f;
                break;
            case 4:
                quote = 27f;
                break;
            case 5:
                quote = 24.5f;
                break;
            default:
                quote = 22.5f;
                break;
        }
        return quote;
    }


    /**
     * Zero children returns 0, and one child returns 14, falling by exactly 1 per extra child to 9
     * at six or more. The numbers are the same as the Gewichtet variant 0 child table, so at
     * variant 0 the two child dispatchers agree for every count.
     */
    private static float getFixkostenGleichErwerbChildQuoteVariant0(final int numOfChildren) {
        final float quote;
        switch (numOfChildren) {
            case 0:
                quote = 0f;
                break;
            case 1:
                quote = 14f;
                break;
            case 2:
                quote = 13f;
                break;
            case 3:
                quote = 12f;
                break;
            case 4:
                quote = 11f;
                break;
            case 5:
                quote = 10f;
                break;
            default:
                quote = 9f;
                break;
        }
        return quote;
    }

    /**
     * In all nine Gleich child tables the two-child value equals 13 + variant / 5, here 15. The
     * other counts follow no such formula.
     */
    private static float getFixkostenGleichErwerbChildQuoteVariant10(final int numOfChildren) {
        final float quote;
        switch (numOfChildren) {
            case 0:
                quote = 0f;
                break;
            case 1:
                quote = 17.5f;
                break;
            case 2:
                quote = 15f;
                break;
            case 3:
                quote = 13.5f;
                break;
            case 4:
                quote = 12f;
                break;
            case 5:
                quote = 10.5f;
                break;
            default:
                quote = 9.5f;
                break;
        }
        return quote;
    }

    /**
     * One child gets 21 and six or more get 10. A negative count also returns 10 through the
     * default, not 0 as for zero children.
     */
    private static float getFixkostenGleichErwerbChildQuoteVariant20(final int numOfChildren) {
        final float quote;
        switch (numOfChildren) {
            case 0:
                quote = 0f;
                break;
            case 1:
                quote = 21f;
                break;
            case 2:
                quote = 17f;
                break;
            case 3:
                quote = 14.5f;
                break;
            case 4:
                quote = 13f;
                break;
            case 5:
                quote = 11.5f;
                break;
            default:
                quote = 10f;
                break;
        }
        return quote;
    }

    /**
     * At one child, 25 breaks the 3.5-point spacing of the lower variants (14, 17.5, 21) by
     * jumping 4.
     */
    private static float getFixkostenGleichErwerbChildQuoteVariant30(final int numOfChildren) {
        final float quote;
        switch (numOfChildren) {
            case 0:
                quote = 0f;
                break;
            case 1:
                quote = 25f;
                break;
            case 2:
                quote = 19f;
                break;
            case 3:
                quote = 16f;
                break;
            case 4:
                quote = 13.5f;
                break;
            case 5:
                quote = 12f;
                break;
            default:
                quote = 10.5f;
                break;
        }
        return quote;
    }

    /**
     * Compared with the variant 30 table, each count from one up is higher: 28.5 vs 25, 21 vs 19,
     * 17 vs 16, 14.5 vs 13.5, 12.5 vs 12 and 11 vs 10.5.
     */
    private static float getFixkostenGleichErwerbChildQuoteVariant40(final int numOfChildren) {
        final float quote;
        switch (numOfChildren) {
            case 0:
                quote = 0f;
                break;
            case 1:
                quote = 28.5f;
                break;
            case 2:
                quote = 21f;
                break;
            case 3:
                quote = 17f;
                break;
            case 4:
                quote = 14.5f;
                break;
            case 5:
                quote = 12.5f;
                break;
            default:
                quote = 11f;
                break;
        }
        return quote;
    }

    /**
     * One child gets 32 and six or more get 11.5. In the Gleich child tables the value at every
     * count from one up rises with the variant, so this table lies between its variant 40 and
     * variant 60 neighbours everywhere.
     */
    private static float getFixkostenGleichErwerbChildQuoteVariant50(final int numOfChildren) {
        final float quote;
        switch (numOfChildren) {
            case 0:
                quote = 0f;
                break;
            case 1:
                quote = 32f;
                break;
            case 2:
                quote = 23f;
                break;
            case 3:
                quote = 18.5f;
                break;
            case 4:
                quote = 15.5f;
                break;
            case 5:
                quote = 13.5f;
                break;
            default:
                quote = 11.5f;
                break;
        }
        return quote;
    }

    /**
     * Read together with the variant 60 partner table, two children give 35 for the partner and 25
     * for each child.
     */
    private static float getFixkostenGleichErwerbChildQuoteVariant60(final int numOfChildren) {
        final float quote;
        switch (numOfChildren) {
            case 0:
                quote = 0f;
                break;
            case 1:
                quote = 35.5f;
                break;
            case 2:
                quote = 25f;
                break;
            case 3:
                quote = 20f;
                break;
            case 4:
                quote = 16.5f;
                break;
            case 5:
                quote = 14f;
                break;
            default:
                quote = 12f;
                break;
        }
        return quote;
    }

    /**
     * The five-child value 14.5 and the default 12.5 differ by only 2. Going from five to six
     * children therefore changes this share far less than going from one to two (39 to 27).
     */
    private static float getFixkostenGleichErwerbChildQuoteVariant70(final int numOfChildren) {
        final float quote;
        switch (numOfChildren) {
            case 0:
                quote = 0f;
                break;
            case 1:
                quote = 39f;
                break;
            case 2:
                quote = 27f;
                break;
            case 3:
                quote = 21f;
                break;
            case 4:
                quote = 17.5f;
                break;
            case 5:
                quote = 14.5f;
                break;
            default:
                quote = 12.5f;
                break;
        }
        return quote;
    }

    /**
     * This is the highest Gleich child table. The spread from one child to six or more is 30
     * points (43 to 13), against 5 points (14 to 9) at variant 0.
     */
    private static float getFixkostenGleichErwerbChildQuoteVariant80(final int numOfChildren) {
        final float quote;
        switch (numOfChildren) {
            case 0:
                quote = 0f;
                break;
            case 1:
                quote = 43f;
                break;
            case 2:
                quote = 29f;
                break;
            case 3:
                quote = 22.5f;
                break;
            case 4:
                quote = 18f;
                break;
            case 5:
                quote = 15f;
                break;
            default:
                quote = 13f;
                break;
        }
        return quote;
    }

    /**
     * The partner table for variant 0 sits after the child tables but is dispatched first. Its
     * numbers match the Gewichtet variant 0 partner table exactly, so both partner dispatchers
     * give the same result when variant is 0.
     */
    private static float getFixkostenGleichErwerbPartnerQuoteVariant0(final int numOfChildren) {
        final float quote;
        switch (numOfChildren) {
            case 0:
                quote = 50;
                break;
            case 1:
                quote = 43f;
                break;
            case 2:
                quote = 37f;
                break;
            case 3:
                quote = 32f;
                break;
            case 4:
                quote = 28f;
                break;
            case 5:
                quote = 25f;
                break;
            default:
                quote = 23f;
                break;
        }
        return quote;
    }

    /**
     * Uses the same variant routing as the Gleich partner dispatcher, but into the child tables. A
     * pair of calls with equal arguments therefore reads tables for the same variant. Every Gleich
     * child table returns 0 for zero children, so this returns 0 for that count whatever the
     * variant.
     */
    public static float getFixkostenGleichErwerbChildQuote(final int variant, final int numOfChildren) {
        float fixkostenGleichErwerbChildQuote;

        switch (variant) {
            case 0:
                fixkostenGleichErwerbChildQuote = getFixkostenGleichErwerbChildQuoteVariant0(numOfChildren);
                break;
            case 10:
                fixkostenGleichErwerbChildQuote = getFixkostenGleichErwerbChildQuoteVariant10(numOfChildren);
                break;
            case 20:
                fixkostenGleichErwerbChildQuote = getFixkostenGleichErwerbChildQuoteVariant20(numOfChildren);
                break;
            case 30:
                fixkostenGleichErwerbChildQuote = getFixkostenGleichErwerbChildQuoteVariant30(numOfChildren);
                break;
            case 40:
                fixkostenGleichErwerbChildQuote = getFixkostenGleichErwerbChildQuoteVariant40(numOfChildren);
                break;
            case 50:
                fixkostenGleichErwerbChildQuote = getFixkostenGleichErwerbChildQuoteVariant50(numOfChildren);
                break;
            case 60:
                fixkostenGleichErwerbChildQuote = getFixkostenGleichErwerbChildQuoteVariant60(numOfChildren);
                break;
            case 70:
                fixkostenGleichErwerbChildQuote = getFixkostenGleichErwerbChildQuoteVariant70(numOfChildren);
                break;
            // Any unlisted variant lands here, matching the partner dispatcher's default, so both
            // halves of a result come from variant 80 tables.
            default:
                //80
                fixkostenGleichErwerbChildQuote = getFixkostenGleichErwerbChildQuoteVariant80(numOfChildren);
                break;
        }
        return fixkostenGleichErwerbChildQuote;
    }

    /**
     * Routes to the nine Gewichtet child tables by exact variant. These grow much more slowly with
     * the variant than the Gleich ones: one child gets 14 at variant 0 and 27 at variant 80,
     * against 43 in the Gleich variant 80 table. From four children on, every variant gives
     * between 9 and 12.
     */
    public static float getFixkostenGewichtetErwerbChildQuote(final int variant, final int numOfChildren) {
        float fixkostenGewichtetErwerbChildQuote;

        switch (variant) {
            case 0:
                fixkostenGewichtetErwerbChildQuote = getFixkostenGewichtetErwerbChildQuoteVariant0(numOfChildren);
                break;
            case 10:
                fixkostenGewichtetErwerbChildQuote = getFixkostenGewichtetErwerbChildQuoteVariant10(numOfChildren);
                break;
            case 20:
                fixkostenGewichtetErwerbChildQuote = getFixkostenGewichtetErwerbChildQuoteVariant20(numOfChildren);
                break;
            case 30:
                fixkostenGewichtetErwerbChildQuote = getFixkostenGewichtetErwerbChildQuoteVariant30(numOfChildren);
                break;
            case 40:
                fixkostenGewichtetErwerbChildQuote = getFixkostenGewichtetErwerbChildQuoteVariant40(numOfChildren);
                break;
            case 50:
                fixkostenGewichtetErwerbChildQuote = getFixkostenGewichtetErwerbChildQuoteVariant50(numOfChildren);
                break;
            case 60:
                fixkostenGewichtetErwerbChildQuote = getFixkostenGewichtetErwerbChildQuoteVariant60(numOfChildren);
                break;
            case 70:
                fixkostenGewichtetErwerbChildQuote = getFixkostenGewichtetErwerbChildQuoteVariant70(numOfChildren);
                break;
            // Every variant outside 0 to 70 in steps of ten ends here, so negative and over-range
            // variants read the variant 80 Gewichtet child table.
            default:
                //80
                fixkostenGewichtetErwerbChildQuote = getFixkostenGewichtetErwerbChildQuoteVariant80(numOfChildren);
                break;
        }
        return fixkostenGewichtetErwerbChildQuote;
    }

    /**
     * Routes to the nine Gewichtet partner tables. In the Gleich partner tables a higher variant
     * lowers the share for large families, but here the value at every count rises with the
     * variant. For example, six or more children give 23 at variant 0 and 36.5 at variant 80.
     */
    public static float getFixkostenGewichtetErwerbPartnerQuote(final int variant, final int numOfChildren) {
        float fixkostenGewichtetErwerbPartnerQuote;

        switch (variant) {
            case 0:
                fixkostenGewichtetErwerbPartnerQuote = getFixkostenGewichtetErwerbPartnerQuoteVariant0(numOfChildren);
                break;
            case 10:
                fixkostenGewichtetErwerbPartnerQuote = getFixkostenGewichtetErwerbPartnerQuoteVariant10(numOfChildren);
                break;
            case 20:
                fixkostenGewichtetErwerbPartnerQuote = getFixkostenGewichtetErwerbPartnerQuoteVariant20(numOfChildren);
                break;
            case 30:
                fixkostenGewichtetErwerbPartnerQuote = getFixkostenGewichtetErwerbPartnerQuoteVariant30(numOfChildren);
                break;
            case 40:
                fixkostenGewichtetErwerbPartnerQuote = getFixkostenGewichtetErwerbPartnerQuoteVariant40(numOfChildren);
                break;
            case 50:
                fixkostenGewichtetErwerbPartnerQuote = getFixkostenGewichtetErwerbPartnerQuoteVariant50(numOfChildren);
                break;
            case 60:
                fixkostenGewichtetErwerbPartnerQuote = getFixkostenGewichtetErwerbPartnerQuoteVariant60(numOfChildren);
                break;
            case 70:
                fixkostenGewichtetErwerbPartnerQuote = getFixkostenGewichtetErwerbPartnerQuoteVariant70(numOfChildren);
                break;
            // Unlisted variants, including 90 or -10, fall here. This branch and its Gewichtet
            // child counterpart both pick variant 80, keeping the pair in step.
            default:
                //80
                fixkostenGewichtetErwerbPartnerQuote = getFixkostenGewichtetErwerbPartnerQuoteVariant80(numOfChildren);
                break;
        }
        return fixkostenGewichtetErwerbPartnerQuote;
    }

    /**
     * Identical at every count to the Gleich variant 0 partner table. With the variant 0 Gewichtet
     * child table, one child gives 43 + 14 = 57 and two give 37 + 2 * 13 = 63.
     */
    private static float getFixkostenGewichtetErwerbPartnerQuoteVariant0(final int numOfChildren) {
        final float quote;

        switch (numOfChildren) {
            case 0:
                quote = 50f;
                break;
            case 1:
                quote = 43f;
                break;
            case 2:
                quote = 37f;
                break;
            case 3:
                quote = 32f;
                break;
            case 4:
                quote = 28f;
                break;
            case 5:
                quote = 25f;
                break;
            default:
                quote = 23f;
                break;
        }

        return quote;
    }

    /**
     * The five-child case is 27, and every larger or negative count shares 24.5, so the table
     * gives the same value for six children as for ten.
     */
    private static float getFixkostenGewichtetErwerbPartnerQuoteVariant10(final int numOfChildren) {
        final float quote;

        switch (numOfChildren) {
            case 0:
                quote = 55f;
                break;
            case 1:
                quote = 45.5f;
                break;
            case 2:
                quote = 39.5f;
                break;
            case 3:
                quote = 34.5f;
                break;
            case 4:
                quote = 30f;
                break;
            case 5:
                quote = 27f;
                break;
            default:
                quote = 24.5f;
                break;
        }

        return quote;
    }

    /**
     * The childless value is 60. At one child the Gewichtet share of 48.5 is 4 points above the
     * Gleich variant 20 table's 44.5.
     */
    private static float getFixkostenGewichtetErwerbPartnerQuoteVariant20(final int numOfChildren) {
        final float quote;

        switch (numOfChildren) {
            case 0:
                quote = 60f;
                break;
            case 1:
                quote = 48.5f;
                break;
            case 2:
                quote = 41.5f;
                break;
            case 3:
                quote = 36.5f;
                break;
            case 4:
                quote = 32.5f;
                break;
            case 5:
                quote = 29f;
                break;
            default:
                quote = 26.5f;
                break;
        }

        return quote;
    }

    /**
     * A count of three returns 39. With the variant 30 Gewichtet child table that makes 39 + 3 *
     * 13 = 78.
     */
    private static float getFixkostenGewichtetErwerbPartnerQuoteVariant30(final int numOfChildren) {
        final float quote;

        switch (numOfChildren) {
            case 0:
                quote = 65f;
                break;
            case 1:
                quote = 51f;
                break;
            case 2:
                quote = 44f;
                break;
            case 3:
                quote = 39f;
                break;
            case 4:
                quote = 34.5f;
                break;
            case 5:
                quote = 31f;
                break;
            default:
                quote = 28f;
                break;
        }

        return quote;
    }

    /**
     * Values run from 70 down to 30. The drop from no child to one child (16 points) is the
     * largest single step in this table.
     */
    private static float getFixkostenGewichtetErwerbPartnerQuoteVariant40(final int numOfChildren) {
        final float quote;

        switch (numOfChildren) {
            case 0:
                quote = 70f;
                break;
            case 1:
                quote = 54f;
                break;
            case 2:
                quote = 46f;
                break;
            case 3:
                quote = 41f;
                break;
            case 4:
                quote = 37f;
                break;
            case 5:
                quote = 33f;
                break;
            default:
                quote = 30f;
                break;
        }

        return quote;
    }

    /**
     * The childless figure 75 follows 50 + variant / 2, the same rule the Gleich partner tables
     * obey. The one-child figure 56.5 is 10 points above the Gleich variant 50 table's 46.5.
     */
    private static float getFixkostenGewichtetErwerbPartnerQuoteVariant50(final int numOfChildren) {
        final float quote;

        switch (numOfChildren) {
            case 0:
                quote = 75f;
                break;
            case 1:
                quote = 56.5f;
                break;
            case 2:
                quote = 48.5f;
                break;
            case 3:
                quote = 43.5f;
                break;
            case 4:
                quote = 39f;
                break;
            case 5:
                quote = 35f;
                break;
            default:
                quote = 31.5f;
                break;
        }

        return quote;
    }

    /**
     * From two children on, each further child lowers the value by 5 or 4 points: 51, 46, 41, 37
     * and then 33 for six or more.
     */
    private static float getFixkostenGewichtetErwerbPartnerQuoteVariant60(final int numOfChildren) {
        final float quote;

        switch (numOfChildren) {
            case 0:
                quote = 80f;
                break;
            case 1:
                quote = 59f;
                break;
            case 2:
                quote = 51f;
                break;
            case 3:
                quote = 46f;
                break;
            case 4:
                quote = 41f;
                break;
            case 5:
                quote = 37f;
                break;
            default:
                quote = 33f;
                break;
        }

        return quote;
    }

    /**
     * Four children give 43.5. Combined with the variant 70 child value 12, that is 43.5 + 4 * 12
     * = 91.5.
     */
    private static float getFixkostenGewichtetErwerbPartnerQuoteVariant70(final int numOfChildren) {
        final float quote;

        switch (numOfChildren) {
            case 0:
                quote = 85f;
                break;
            case 1:
                quote = 62f;
                break;
            case 2:
                quote = 53f;
                break;
            case 3:
                quote = 48f;
                break;
            case 4:
                quote = 43.5f;
                break;
            case 5:
                quote = 39f;
                break;
            default:
                quote = 35f;
                break;
        }

        return quote;
    }

    /**
     * The highest Gewichtet partner table, reached for exactly 80 and for every variant the
     * dispatcher does not list. One child gives 64.5, so with the variant 80 child value 27 the
     * pair adds to 91.5, close to the childless 90.
     */
    private static float getFixkostenGewichtetErwerbPartnerQuoteVariant80(final int numOfChildren) {
        final float quote;

        switch (numOfChildren) {
            case 0:
                quote = 90f;
                break;
            case 1:
                quote = 64.5f;
                break;
            case 2:
                quote = 55.5f;
                break;
            case 3:
                quote = 50.5f;
                break;
            case 4:
                quote = 45.5f;
                break;
            case 5:
                quote = 41f;
                break;
            default:
                quote = 36.5f;
                break;
        }

        return quote;
    }

    /**
     * Same list as the Gleich variant 0 child table: 0 for no children, then 14 falling by 1 per
     * child to 9.
     */
    private static float getFixkostenGewichtetErwerbChildQuoteVariant0(final int numOfChildren) {
        final float quote;
        switch (numOfChildren) {
            case 0:
                quote = 0f;
                break;
            case 1:
                quote = 14f;
                break;
            case 2:
                quote = 13f;
                break;
            case 3:
                quote = 12f;
                break;
            case 4:
                quote = 11f;
                break;
            case 5:
                quote = 10f;
                break;
            default:
                quote = 9f;
                break;
        }
        return quote;
    }

    /**
     * From four children on the values equal the variant 0 table (11, 10, 9), so only one to three
     * children are affected by the change of variant.
     */
    private static float getFixkostenGewichtetErwerbChildQuoteVariant10(final int numOfChildren) {
        final float quote;
        switch (numOfChildren) {
            case 0:
                quote = 0f;
                break;
            case 1:
                quote = 15.5f;
                break;
            case 2:
                quote = 13.5f;
                break;
            case 3:
                quote = 12.5f;
                break;
            case 4:
                quote = 11f;
                break;
            case 5:
                quote = 10f;
                break;
            default:
                quote = 9f;
                break;
        }
        return quote;
    }

    /**
     * Five or more children give 10 and 9, as in variants 0 and 10, while one child gets 17.
     */
    private static float getFixkostenGewichtetErwerbChildQuoteVariant20(final int numOfChildren) {
        final float quote;
        switch (numOfChildren) {
            case 0:
                quote = 0f;
                break;
            case 1:
                quote = 17f;
                break;
            case 2:
                quote = 14.5f;
                break;
            case 3:
                quote = 12.5f;
                break;
            case 4:
                quote = 11.5f;
                break;
            case 5:
                quote = 10f;
                break;
            default:
                quote = 9f;
                break;
        }
        return quote;
    }

    /**
     * From this table up, the default for six or more children is 9.5, and it stays 9.5 through
     * variant 70.
     */
    private static float getFixkostenGewichtetErwerbChildQuoteVariant30(final int numOfChildren) {
        final float quote;
        switch (numOfChildren) {
            case 0:
                quote = 0f;
                break;
            case 1:
                quote = 19f;
                break;
            case 2:
                quote = 15f;
                break;
            case 3:
                quote = 13f;
                break;
            case 4:
                quote = 11.5f;
                break;
            case 5:
                quote = 10.5f;
                break;
            default:
                quote = 9.5f;
                break;
        }
        return quote;
    }

    /**
     * Three to six-plus children give 13, 11.5, 10.5 and 9.5, the same as variant 30. Only one and
     * two children differ: 20.5 and 16 here, against 19 and 15.
     */
    private static float getFixkostenGewichtetErwerbChildQuoteVariant40(final int numOfChildren) {
        final float quote;
        switch (numOfChildren) {
            case 0:
                quote = 0f;
                break;
            case 1:
                quote = 20.5f;
                break;
            case 2:
                quote = 16f;
                break;
            case 3:
                quote = 13f;
                break;
            case 4:
                quote = 11.5f;
                break;
            case 5:
                quote = 10.5f;
                break;
            default:
                quote = 9.5f;
                break;
        }
        return quote;
    }

    /**
     * One child gets 22. Five or more children get 10.5 and 9.5, unchanged from variants 30 and
     * 40.
     */
    private static float getFixkostenGewichtetErwerbChildQuoteVariant50(final int numOfChildren) {
        final float quote;
        switch (numOfChildren) {
            case 0:
                quote = 0f;
                break;
            case 1:
                quote = 22f;
                break;
            case 2:
                quote = 16.5f;
                break;
            case 3:
                quote = 13.5f;
                break;
            case 4:
                quote = 12f;
                break;
            case 5:
                quote = 10.5f;
                break;
            default:
                quote = 9.5f;
                break;
        }
        return quote;
    }

    /**
     * One child gets 23.5, one and a half points above variant 50, while four or more children
     * keep 12, 10.5 and 9.5.
     */
    private static float getFixkostenGewichtetErwerbChildQuoteVariant60(final int numOfChildren) {
        final float quote;
        switch (numOfChildren) {
            case 0:
                quote = 0f;
                break;
            case 1:
                quote = 23.5f;
                break;
            case 2:
                quote = 17f;
                break;
            case 3:
                quote = 14f;
                break;
            case 4:
                quote = 12f;
                break;
            case 5:
                quote = 10.5f;
                break;
            default:
                quote = 9.5f;
                break;
        }
        return quote;
    }

    /**
     * Three children get 14, the same as variant 60. Between these two variants only the one- and
     * two-child shares change: 23.5 to 25 and 17 to 18.
     */
    private static float getFixkostenGewichtetErwerbChildQuoteVariant70(final int numOfChildren) {
        final float quote;
        switch (numOfChildren) {
            case 0:
                quote = 0f;
                break;
            case 1:
                quote = 25f;
                break;
            case 2:
                quote = 18f;
                break;
            case 3:
                quote = 14f;
                break;
            case 4:
                quote = 12f;
                break;
            case 5:
                quote = 10.5f;
                break;
            default:
                quote = 9.5f;
                break;
        }
        return quote;
    }

    /**
     * The highest Gewichtet child table, also used for any unlisted variant. It is the only one
     * whose five-child value exceeds 10.5 (here 11) and whose default exceeds 9.5 (here 10).
     */
    private static float getFixkostenGewichtetErwerbChildQuoteVariant80(final int numOfChildren) {
        final float quote;
        switch (numOfChildren) {
            case 0:
                quote = 0f;
                break;
            case 1:
                quote = 27f;
                break;
            case 2:
                quote = 18.5f;
                break;
            case 3:
                quote = 14.5f;
                break;
            case 4:
                quote = 12f;
                break;
            case 5:
                quote = 11f;
                break;
            default:
                quote = 10f;
                break;
        }
        return quote;
    }

    /**
     * Two-argument overload returning float. Unlike the other dispatchers it lists only 0 to 60,
     * with 70 as the top table, and with no children it returns 100 - variant. With
     * getHhChildQuote(int, int), partner plus numOfChildren child shares equals 100 - variant
     * exactly for zero, one, two and six children. For three to five it stays within one point:
     * variant 30 with three children gives 11 + 3 * 19.5 = 69.5.
     */
    public static float getHhPartnerQuote(final int variant, final int numOfChildren) {
        float hhPartnerQuote;

        switch (variant) {
            case 0:
                hhPartnerQuote = getHhPartnerQuoteVariant0(numOfChildren);
                break;
            case 10:
                hhPartnerQuote = getHhPartnerQuoteVariant10(numOfChildren);
                break;
            case 20:
                hhPartnerQuote = getHhPartnerQuoteVariant20(numOfChildren);
                break;
            case 30:
                hhPartnerQuote = getHhPartnerQuoteVariant30(numOfChildren);
                break;
            case 40:
                hhPartnerQuote = getHhPartnerQuoteVariant40(numOfChildren);
                break;
            case 50:
                hhPartnerQuote = getHhPartnerQuoteVariant50(numOfChildren);
                break;
            case 60:
                hhPartnerQuote = getHhPartnerQuoteVariant60(numOfChildren);
                break;
            // This default serves variant 70 and everything unlisted. So a variant of 80 reads the
            // 70 table here, while the other dispatchers send 80 to an 80 table.
            default:
                //70
                hhPartnerQuote = getHhPartnerQuoteVariant70(numOfChildren);
                break;
        }

        return hhPartnerQuote;
    }

    /**
     * These differ from the single-argument getHhPartnerQuote(int) for one to three children (31,
     * 20, 16 here against 25, 18, 13). They match it at 0, at 4 and at five or more.
     */
    private static float getHhPartnerQuoteVariant0(final int numOfChildren) {
        final float quote;
        switch (numOfChildren) {
            case 0:
                quote = 100;
                break;
            case 1:
                quote = 31;
                break;
            case 2:
                quote = 20;
                break;
            case 3:
                quote = 16;
                break;
            case 4:
                quote = 12;
                break;
            default:
                quote = 10;
                break;
        }
        return quote;
    }

    /**
     * Only counts 0 to 4 have cases, so five children already read the default 9. That is one
     * count earlier than the Hh child tables' defaults.
     */
    private static float getHhPartnerQuoteVariant10(final int numOfChildren) {
        final float quote;
        switch (numOfChildren) {
            case 0:
                quote = 90f;
                break;
            case 1:
                quote = 28f;
                break;
            case 2:
                quote = 18f;
                break;
            case 3:
                quote = 14.5f;
                break;
            case 4:
                quote = 11f;
                break;
            default:
                quote = 9f;
                break;
        }
        return quote;
    }

    /**
     * Two children give 16, which fits the rule 20 - variant / 5 that every Hh partner table
     * follows at two children.
     */
    private static float getHhPartnerQuoteVariant20(final int numOfChildren) {
        final float quote;
        switch (numOfChildren) {
            case 0:
                quote = 80f;
                break;
            case 1:
                quote = 25f;
                break;
            case 2:
                quote = 16f;
                break;
            case 3:
                quote = 13f;
                break;
            case 4:
                quote = 9.5f;
                break;
            default:
                quote = 8f;
                break;
        }
        return quote;
    }

    /**
     * The default 7 fits 10 - variant / 10, the rule all eight Hh partner tables obey for five or
     * more children.
     */
    private static float getHhPartnerQuoteVariant30(final int numOfChildren) {
        final float quote;
        switch (numOfChildren) {
            case 0:
                quote = 70f;
                break;
            case 1:
                quote = 21.5f;
                break;
            case 2:
                quote = 14f;
                break;
            case 3:
                quote = 11f;
                break;
            case 4:
                quote = 8.5f;
                break;
            default:
                quote = 7f;
                break;
        }
        return quote;
    }

    /**
     * The childless value is 60, and one child already cuts the share to 18.5, less than a third
     * of that.
     */
    private static float getHhPartnerQuoteVariant40(final int numOfChildren) {
        final float quote;
        switch (numOfChildren) {
            case 0:
                quote = 60f;
                break;
            case 1:
                quote = 18.5f;
                break;
            case 2:
                quote = 12f;
                break;
            case 3:
                quote = 9.5f;
                break;
            case 4:
                quote = 7f;
                break;
            default:
                quote = 6f;
                break;
        }
        return quote;
    }

    /**
     * With the variant 50 child table, every count from zero to six adds up to exactly 50, for
     * example 8 + 3 * 14 = 50 and 5 + 6 * 7.5 = 50.
     */
    private static float getHhPartnerQuoteVariant50(final int numOfChildren) {
        final float quote;
        switch (numOfChildren) {
            case 0:
                quote = 50f;
                break;
            case 1:
                quote = 15.5f;
                break;
            case 2:
                quote = 10f;
                break;
            case 3:
                quote = 8f;
                break;
            case 4:
                quote = 6f;
                break;
            default:
                quote = 5f;
                break;
        }
        return quote;
    }

    /**
     * The childless value is 40, and five or more children give 4; negative counts also give 4
     * through the default.
     */
    private static float getHhPartnerQuoteVariant60(final int numOfChildren) {
        final float quote;
        switch (numOfChildren) {
            case 0:
                quote = 40f;
                break;
            case 1:
                quote = 12.5f;
                break;
            case 2:
                quote = 8f;
                break;
            case 3:
                quote = 6.5f;
                break;
            case 4:
                quote = 5f;
                break;
            default:
                quote = 4f;
                break;
        }
        return quote;
    }

    /**
     * The lowest Hh partner table, serving variant 70 and any value the dispatcher does not list.
     * One child gives 9.5, which with the child value 20.5 makes 30 = 100 - 70.
     */
    private static float getHhPartnerQuoteVariant70(final int numOfChildren) {
        final float quote;
        switch (numOfChildren) {
            case 0:
                quote = 30f;
                break;
            case 1:
                quote = 9.5f;
                break;
            case 2:
                quote = 6f;
                break;
            case 3:
                quote = 5f;
                break;
            case 4:
                quote = 3.5f;
                break;
            default:
                quote = 3f;
                break;
        }
        return quote;
    }

    /**
     * Two-argument float overload with the same routing as the Hh partner dispatcher: exact
     * matches for 0 to 60, and the variant 70 table for anything else. At two children the result
     * is 40 - 0.4 * variant (40 at variant 0, 12 at variant 70). Zero children always gives 0.
     */
    public static float getHhChildQuote(final int variant, final int numOfChildren) {
        float hhChildQuote;

        switch (variant) {
            case 0:
                hhChildQuote = getHhChildQuoteVariant0(numOfChildren);
                break;
            case 10:
                hhChildQuote = getHhChildQuoteVariant10(numOfChildren);
                break;
            case 20:
                hhChildQuote = getHhChildQuoteVariant20(numOfChildren);
                break;
            case 30:
                hhChildQuote = getHhChildQuoteVariant30(numOfChildren);
                break;
            case 40:
                hhChildQuote = getHhChildQuoteVariant40(numOfChildren);
                break;
            case 50:
                hhChildQuote = getHhChildQuoteVariant50(numOfChildren);
                break;
            case 60:
                hhChildQuote = getHhChildQuoteVariant60(numOfChildren);
                break;
            // Shares its default target with the Hh partner dispatcher, so for unlisted variants
            // both halves of an Hh split come from the variant 70 tables.
            default:
                //70
                hhChildQuote = getHhChildQuoteVariant70(numOfChildren);
                break;
        }

        return hhChildQuote;
    }

    /**
     * These differ from the single-argument getHhChildQuote(int) only at one, two and three
     * children (69, 40, 28 here against 75, 41, 29). The partner tables differ at the same counts,
     * so each version still sums to 100.
     */
    private static float getHhChildQuoteVariant0(final int numOfChildren) {
        final float quote;
        switch (numOfChildren) {
            case 0:
                quote = 0;
                break;
            case 1:
                quote = 69;
                break;
            case 2:
                quote = 40;
                break;
            case 3:
                quote = 28;
                break;
            case 4:
                quote = 22;
                break;
            case 5:
                quote = 18;
                break;
            default:
                quote = 15;
                break;
        }
        return quote;
    }

    /**
     * Three children give 25; with the partner's 14.5 the total is 89.5, half a point under 100 -
     * 10.
     */
    private static float getHhChildQuoteVariant10(final int numOfChildren) {
        final float quote;
        switch (numOfChildren) {
            case 0:
                quote = 0;
                break;
            case 1:
                quote = 62;
                break;
            case 2:
                quote = 36;
                break;
            case 3:
                quote = 25;
                break;
            case 4:
                quote = 20;
                break;
            case 5:
                quote = 16;
                break;
            default:
                quote = 13.5f;
                break;
        }
        return quote;
    }

    /**
     * The one-child value 55 is exactly 7 below the variant 10 table's 62, which is in turn 7
     * below variant 0's 69.
     */
    private static float getHhChildQuoteVariant20(final int numOfChildren) {
        final float quote;
        switch (numOfChildren) {
            case 0:
                quote = 0;
                break;
            case 1:
                quote = 55;
                break;
            case 2:
                quote = 32;
                break;
            case 3:
                quote = 22.5f;
                break;
            case 4:
                quote = 17.5f;
                break;
            case 5:
                quote = 14.5f;
                break;
            default:
                quote = 12f;
                break;
        }
        return quote;
    }

    /**
     * One child gets 48.5; with the partner's 21.5 that gives exactly 70.
     */
    private static float getHhChildQuoteVariant30(final int numOfChildren) {
        final float quote;
        switch (numOfChildren) {
            case 0:
                quote = 0;
                break;
            case 1:
                quote = 48.5f;
                break;
            case 2:
                quote = 28f;
                break;
            case 3:
                quote = 19.5f;
                break;
            case 4:
                quote = 15.5f;
                break;
            case 5:
                quote = 12.5f;
                break;
            default:
                quote = 10.5f;
                break;
        }
        return quote;
    }

    /**
     * Five children get 11, which with the partner default 6 makes 6 + 5 * 11 = 61, one point over
     * 100 - 40.
     */
    private static float getHhChildQuoteVariant40(final int numOfChildren) {
        final float quote;
        switch (numOfChildren) {
            case 0:
                quote = 0;
                break;
            case 1:
                quote = 41.5f;
                break;
            case 2:
                quote = 24f;
                break;
            case 3:
                quote = 17f;
                break;
            case 4:
                quote = 13f;
                break;
            case 5:
                quote = 11f;
                break;
            default:
                quote = 9f;
                break;
        }
        return quote;
    }

    /**
     * The default 7.5 applies to six or more children and to negative counts; at six children 5 +
     * 6 * 7.5 gives exactly 50.
     */
    private static float getHhChildQuoteVariant50(final int numOfChildren) {
        final float quote;
        switch (numOfChildren) {
            case 0:
                quote = 0;
                break;
            case 1:
                quote = 34.5f;
                break;
            case 2:
                quote = 20f;
                break;
            case 3:
                quote = 14f;
                break;
            case 4:
                quote = 11f;
                break;
            case 5:
                quote = 9f;
                break;
            default:
                quote = 7.5f;
                break;
        }
        return quote;
    }

    /**
     * At four children the pair gives 5 + 4 * 9 = 41, and at five 4 + 5 * 7 = 39, one point either
     * side of 100 - 60.
     */
    private static float getHhChildQuoteVariant60(final int numOfChildren) {
        final float quote;
        switch (numOfChildren) {
            case 0:
                quote = 0;
                break;
            case 1:
                quote = 27.5f;
                break;
            case 2:
                quote = 16f;
                break;
            case 3:
                quote = 11f;
                break;
            case 4:
                quote = 9f;
                break;
            case 5:
                quote = 7f;
                break;
            default:
                quote = 6f;
                break;
        }
        return quote;
    }

    /**
     * The lowest Hh child table, used for variant 70 and every unlisted variant. One child gets
     * 20.5 and six or more get 4.5, so 3 + 6 * 4.5 = 30 matches the childless partner value.
     */
    private static float getHhChildQuoteVariant70(final int numOfChildren) {
        final float quote;
        switch (numOfChildren) {
            case 0:
                quote = 0;
                break;
            case 1:
                quote = 20.5f;
                break;
            case 2:
                quote = 12f;
                break;
            case 3:
                quote = 8.5f;
                break;
            case 4:
                quote = 6.5f;
                break;
            case 5:
                quote = 5.5f;
                break;
            default:
                quote = 4.5f;
                break;
        }
        return quote;
    }
}
