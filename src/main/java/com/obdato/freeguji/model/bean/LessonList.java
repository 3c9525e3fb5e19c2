package com.obdato.freeguji.model.bean;

import java.util.List;

/**
 * One lesson category: its title on the top row and its lessons.
 */
public class LessonList {

    private final String title;
    private final List<LessonDto> list;

    public LessonList(String title, List<LessonDto> list) {
        this.title = title;
        this.list = list;
    }

    public String getTitle() {
        return title;
    }

    public List<LessonDto> getList() {
        return list;
    }
}
