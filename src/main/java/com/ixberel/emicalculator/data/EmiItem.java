/*
 * Holds one saved EMI calculation: loan amount, interest rate, tenure as years plus months, and
 * monthly EMI, along with its row id in the INFO table. EmiDatabaseHelper fills it from query rows
 * and EmiAdapter reads it for display; the id can be set but not read.
 */
package com.ixberel.emicalculator.data;

public class EmiItem {

    private int id;
    private float amount;
    private float interest;
    private int year;
    private int month;
    private float emi;

    public float getEmi() {
        return emi;
    }

    public float getInterest() {
        return interest;
    }

    public float getAmount() {
        return amount;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public void setEmi(float emi) {
        this.emi = emi;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInterest(float interest) {
        this.interest = interest;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
