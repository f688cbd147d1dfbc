/*
 * Holds the test statistics for one set: a total test count and three maps keyed by item title,
 * holding right counts, wrong counts and serial numbers. The getters return the maps themselves,
 * so a caller's changes show up here. The add methods replace any value already stored for a
 * title.
 */
package com.solrivik.learntamilalphabets.bean;

import java.util.HashMap;

public class TestItem {

    private int totalTest;
    private HashMap<String, Integer> rightAnswer = new HashMap<>();
    private HashMap<String, Integer> wringAnswer = new HashMap<>();
    private HashMap<String, Integer> sNo = new HashMap<>();

    public int getTotalTest() {
        return totalTest;
    }

    public void setTotalTest(int totalTest) {
        this.totalTest = totalTest;
    }

    public HashMap<String, Integer> getRightAnswer() {
        return rightAnswer;
    }

    public HashMap<String, Integer> getWringAnswer() {
        return wringAnswer;
    }

    public void setRightAnswer(HashMap<String, Integer> rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public void setWringAnswer(HashMap<String, Integer> wringAnswer) {
        this.wringAnswer = wringAnswer;
    }

    /**
     * put overwrites: addrightAnswer("a", 2) followed by addrightAnswer("a", 3) leaves 3, not 5.
     */
    public void addrightAnswer(String title, int count) {
        rightAnswer.put(title, count);
    }

    public void addwrongAnswer(String title, int count) {
        wringAnswer.put(title, count);
    }

    public HashMap<String, Integer> getsNo() {
        return sNo;
    }

    public void setsNo(HashMap<String, Integer> sNo) {
        this.sNo = sNo;
    }

    public void addwSno(String title, int count) {
        sNo.put(title, count);
    }

}
