/*
 * Same shape as BeginnerBean, except that each note entry holds an int array and has no preTime;
 * the values are only read here, never assigned.
 */
package com.obdato.freeguji.model.bean;

import java.util.List;

public class BeginnerBeanCopy {

    private String name;

    private int bpm;

    private List<DataNotes> notes;

    public String getName() {
        return name;
    }

    public List<DataNotes> getNotes() {
        return notes;
    }

    public int getBpm() {
        // Zero reads as 100, as in BeginnerBean.
        return bpm == 0 ? 100 : bpm;
    }

    public static class DataNotes {
        private int[] note;
        private long time;

        public int[] getNote() {
            return note;
        }

        public long getTime() {
            return time;
        }
    }

}
