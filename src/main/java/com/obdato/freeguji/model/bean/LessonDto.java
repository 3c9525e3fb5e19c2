/*
 * Carries one lesson's name, tempo and a set of named string parts, filled through one of four
 * constructors. The shorter constructors leave the strings they don't take null and bpm at 0.
 * Getters return the parts as given, except getJiezou, which pads a present value, and
 * getAccessAB, which picks accessB over accessA.
 */
package com.obdato.freeguji.model.bean;

import com.blankj.utilcode.util.ObjectUtils;

public class LessonDto {

    private String name;
    private String jiezou;
    private int bpm;

    private String pre_note;
    private String end_note;
    private String accessA;
    private String accessB;

    private String jiaHuaA1;
    private String jiaHuaA2;
    private String jiaHuaB1;

    private String guoMen_A;
    private String guoMen_B;

    public String getPreNote() {
        return pre_note;
    }

    public String getEndNote() {
        return end_note;
    }

    /**
     * Leaves bpm at 0, and unlike BeginnerBean, getBpm here returns that 0 unchanged until setBpm
     * assigns a value.
     */
    public LessonDto(String name, String accessA) {
        this.name = name;
        this.accessA = accessA;
    }

    public String getJiezou() {
        // Null or empty gives an empty string; otherwise two spaces are prefixed, e.g. "4/4"
        // becomes "  4/4".
        return ObjectUtils.isEmpty(jiezou) ? "" : "  " + jiezou;
    }

    public LessonDto(int bpm, String name, String accessA) {
        this.bpm = bpm;
        this.name = name;
        this.accessA = accessA;
    }

    public LessonDto(int bpm, String jiezou, String name, String accessA) {
        this.bpm = bpm;
        this.jiezou = jiezou;
        this.name = name;
        this.accessA = accessA;
    }

    /**
     * The only constructor that sets accessB, pre_note, end_note and the jiaHua and guoMen
     * strings.
     */
    public LessonDto(int bpm, String jiezou, String name, String accessA, String accessB, String pre_note,
                     String end_note, String jiaHuaA1, String jiaHuaA2, String jiaHuaB1, String guoMen_A,
                     String guoMen_B) {
        this.bpm = bpm;
        this.jiezou = jiezou;
        this.name = name;
        this.accessA = accessA;
        this.accessB = accessB;

        this.pre_note = pre_note;
        this.end_note = end_note;

        this.jiaHuaA1 = jiaHuaA1;
        this.jiaHuaA2 = jiaHuaA2;
        this.jiaHuaB1 = jiaHuaB1;

        this.guoMen_A = guoMen_A;
        this.guoMen_B = guoMen_B;
    }

    public void setBpm(int bpm) {
        this.bpm = bpm;
    }

    public int getBpm() {
        return bpm;
    }

    public String getName() {
        return name;
    }

    public String getAccessA() {
        return accessA;
    }

    public String getAccessAB() {
        // Falls back to accessA when accessB is null or empty, so objects built by the shorter
        // constructors always yield accessA here.
        return ObjectUtils.isNotEmpty(accessB) ? accessB : accessA;
    }

    public String getAccessB() {
        return accessB;
    }

    public String getJiaHuaA1() {
        return jiaHuaA1;
    }

    public String getJiaHuaA2() {
        return jiaHuaA2;
    }

    public String getJiaHuaB1() {
        return jiaHuaB1;
    }

    public String getGuoMen_A() {
        return guoMen_A;
    }

    public String getGuoMen_B() {
        return guoMen_B;
    }


}
