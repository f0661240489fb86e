/*
 * Counts add() calls; run() resets the count to zero and calls the subclass's conditionRun() once
 * the count reaches the threshold, and fill() makes the next run() fire regardless.
 */
package com.talrera.util;

public abstract class ConditionRunner implements Runnable {

    private final int condition;

    private int count;


    public ConditionRunner(int condition) {

        this.condition = condition;
        count = 0;
    }

    public synchronized ConditionRunner add() {

        count++;
        return this;
    }

    @Override
    public void run() {

        if (count >= condition) {
            count = 0;
            conditionRun();
        }
    }


    public abstract void conditionRun();

    /**
     * 令下次运行时立即执行
     */
    public ConditionRunner fill() {
        count = condition;
        return this;
    }
}
