/*
 * Renders lessons as rows showing name, rhythm and bpm, a preview label and a background colour.
 * Two markers drive the highlight: currentMusic is matched against each item's getAccessA to pick
 * the label, and currentLesson is matched by equals to pick blue over black. The setters only
 * store a marker, so the caller must refresh the adapter for rows to change.
 */
package com.obdato.freeguji.ui.adapter;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdato.freeguji.R;
import com.obdato.freeguji.model.bean.LessonDto;

import java.util.List;

public class LessonAdapter extends BaseQuickAdapter<LessonDto, BaseViewHolder> {
  private String currentMusic;

  private LessonDto currentLesson;

  public LessonAdapter(List<LessonDto> lessonDtoList) {
    super(R.layout.item_lesson, lessonDtoList);
  }

  @Override protected void convert(BaseViewHolder helper, LessonDto item) {
    // With currentMusic equal to the item's accessA the row reads "试听中", otherwise "试听"; a null
    // currentMusic leaves every row at "试听".
    helper.setText(R.id.item_name, item.getName() + item.getJiezou() + "  Bpm:" + item.getBpm())
        .setText(R.id.item_lesson,
            item.getAccessA().equals(currentMusic) ? "试听中" : "试听")
        .setBackgroundColor(R.id.item_root,
            ColorUtils.getColor(item.equals(currentLesson) ? R.color.color_blue : R.color.black));
  }

  public void setCurrentMusic(String currentMusic) {
    this.currentMusic = currentMusic;
  }

  public String getCurrentMusic() {
    return currentMusic;
  }

  public LessonDto getCurrentLesson() {
    return currentLesson;
  }

  public void setCurrentLesson(LessonDto currentLesson) {
    this.currentLesson = currentLesson;
  }
}
