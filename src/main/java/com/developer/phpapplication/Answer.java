/*
 * Holds one row read from the answer table: an id, four text values var_a to var_d, and
 * var_answer. DatabaseAdapter.getAnswer builds it, and the setters let callers change any field
 * afterwards.
 */
package com.developer.phpapplication;

public class Answer {
    int id;
    String var_a;
    String var_b;
    String var_c;
    String var_d;
    /**
     * Filled from the table's answer column, not from a column named var_answer.
     */
    String var_answer;

    /**
     * Takes the values in the order getAnswer reads them; no argument is checked, so null cells
     * stay null.
     */
    public Answer(int id, String var_a, String var_b, String var_c, String var_d, String var_answer) {
        this.id = id;
        this.var_a = var_a;
        this.var_b = var_b;
        this.var_c = var_c;
        this.var_d = var_d;
        this.var_answer = var_answer;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVar_a() {
        return var_a;
    }

    public void setVar_a(String var_a) {
        this.var_a = var_a;
    }

    public String getVar_b() {
        return var_b;
    }

    public void setVar_b(String var_b) {
        this.var_b = var_b;
    }

    public String getVar_c() {
        return var_c;
    }

    public void setVar_c(String var_c) {
        this.var_c = var_c;
    }

    public String getVar_d() {
        return var_d;
    }

    public void setVar_d(String var_d) {
        this.var_d = var_d;
    }

    public String getVar_answer() {
        return var_answer;
    }

    public void setVar_answer(String var_answer) {
        this.var_answer = var_answer;
    }

}
