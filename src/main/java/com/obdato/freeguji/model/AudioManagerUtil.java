package com.obdato.freeguji.model;

import com.obdato.freeguji.R;
import com.obdato.freeguji.model.bean.LessonDto;
import com.obdato.freeguji.model.bean.LessonList;
import com.obdato.freeguji.utils.metron.AudioData;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AudioManagerUtil {

    private static final int COLOR_MAIN = 0xFFFFFFFF;
    private static final int COLOR_FILL = 0xFFFFD54F;
    private static final int COLOR_TRANSITION = 0xFF80DEEA;

    /**
     * The lesson categories, each with its lessons; the pieces are assets under lesson/.
     */
    public static List<LessonList> getAllLessonList() {
        List<LessonList> lists = new ArrayList<>();
        lists.add(new LessonList("基础", Arrays.asList(
                new LessonDto(90, "4/4", "摇滚八分", "lesson/rock_a.json", "lesson/rock_b.json",
                        "lesson/rock_intro.json", "lesson/rock_end.json", "lesson/rock_fill_a1.json",
                        "lesson/rock_fill_a2.json", "lesson/rock_fill_b1.json", "lesson/rock_trans_a.json",
                        "lesson/rock_trans_b.json"),
                new LessonDto(80, "4/4", "四分音符", "lesson/basic_4.json"),
                new LessonDto(70, "十六分音符", "lesson/basic_16.json"))));
        lists.add(new LessonList("流行", Arrays.asList(
                new LessonDto(100, "4/4", "流行一", "lesson/pop_1.json"),
                new LessonDto(110, "放克", "lesson/funk_1.json"))));
        return lists;
    }

    /**
     * The nine rhythm parts of the 3x3 grid, in id order: A, B, fill A1; transitions A and B, fill
     * A2; intro, ending, fill B1.
     */
    public static List<AudioData> getAudioManagerList() {
        return new ArrayList<>(Arrays.asList(
                new AudioData(1, "A段", "A", COLOR_MAIN, R.drawable.bg_selected),
                new AudioData(2, "B段", "B", COLOR_MAIN, R.drawable.bg_selected),
                new AudioData(3, "加花A1", "A1", COLOR_FILL, R.drawable.bg_selected),
                new AudioData(5, "过门A", "toA", COLOR_TRANSITION, R.drawable.bg_selected),
                new AudioData(6, "过门B", "toB", COLOR_TRANSITION, R.drawable.bg_selected),
                new AudioData(7, "加花A2", "A2", COLOR_FILL, R.drawable.bg_selected),
                new AudioData(9, "前奏", "intro", COLOR_MAIN, R.drawable.bg_selected),
                new AudioData(10, "尾奏", "end", COLOR_MAIN, R.drawable.bg_selected),
                new AudioData(11, "加花B1", "B1", COLOR_FILL, R.drawable.bg_selected)));
    }

    /**
     * The time multiple for playing a lesson written at bpm at the given tempo, to two places.
     */
    public static float round(int bpm, int tempo) {
        return new BigDecimal(bpm).divide(new BigDecimal(tempo), 2, RoundingMode.HALF_UP).floatValue();
    }
}
