package com.ixberel.emicalculator.i;

public class EmiCalculator {

    /**
     * Interest is charged on the full principal for the whole tenure, years and months.
     */
    public static float calculateFlatEmi(float principal, float rate, int yrs, int noOfMonths) {
        float irPa = principal * rate / 100;
        float irPm = irPa * (yrs + noOfMonths / 12f);
        float amtWi = irPm + principal;
        return amtWi / (yrs * 12 + noOfMonths);
    }

    /**
     * r is the monthly rate. A zero rate gives NaN (0/0), and zero months gives Infinity.
     */
    public static float calculateEmi(float principal, float rate, int yrs, int noOfMonths) {
        rate = rate / 12 / 100;
        int months = yrs * 12 + noOfMonths;
        // In double: 1 + rate as a float loses the digits of a small monthly rate.
        double numerator = Math.pow(1.0 + rate, months);
        return (float) ((principal * rate * numerator) / (numerator - 1));
    }

    public static float absoluteDifference(float f1, float f2) {
        if (f1 > f2) {
            return f1 - f2;
        } else {
            return f2 - f1;
        }
    }

    /**
     * Total repaid over all months, minus the principal.
     */
    public static float calculateTotalInterest(float principal, float rate, int yrs, int noOfMonths) {
        return calculateEmi(principal, rate, yrs, noOfMonths) * (yrs * 12 + noOfMonths) - principal;
    }
}
