/*
 * Holds a named note sequence with a tempo. Values are read through getters only, and the class
 * never assigns name, bpm, notes, note or time; preTime alone has a setter.
 */
package com.obdato.freeguji.model.bean;

import java.util.List;

public class BeginnerBean {

    private String name;

    private int bpm;

    private List<DataNotes> notes;


    public String getName() {
        return name;
    }

    public List<DataNotes> getNotes() {
        return notes;
    }

    /**
     * A bpm of 0, which is also its value when nothing assigned it, reads as 100.
     */
    public int getBpm() {
        return bpm == 0 ? 100 : bpm;
    }

    public static class DataNotes {

        private int note;
        private long time;

        /**
         * The only note field that can be set after the object exists.
         */
        private long preTime;

        public long getPreTime() {
            return preTime;
        }

        public void setPreTime(long preTime) {
            this.preTime = preTime;
        }

        public int getNote() {
            return note;
        }

        public long getTime() {
            return time;
        }

        @Override
        public String toString() {
            return "DataNotes{" +
                    "note=" + note +
                    ", time=" + time +
                    ", preTime=" + preTime +
                    '}';
        }
    }
}
