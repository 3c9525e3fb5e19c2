/*
 * Shows lesson-list titles and marks as selected the row whose title equals currentStr. The
 * one-argument constructor sets currentStr to an empty string, so it is never null when convert
 * compares it. setCurrentStr only stores the value, so a refresh is needed to redraw the rows.
 */
package com.obdato.freeguji.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdato.freeguji.R;
import com.obdato.freeguji.model.bean.LessonList;

import java.util.List;

public class LessonTopAdapter extends BaseQuickAdapter<LessonList, BaseViewHolder> {

  public LessonTopAdapter(List<LessonList> data, String currentStr) {
    super(R.layout.item_lesson_top, data);
    this.currentStr = currentStr;
  }

  public LessonTopAdapter(List<LessonList> data) {
    super(R.layout.item_lesson_top, data);
    this.currentStr = "";
  }

  private String currentStr;

  @Override protected void convert(BaseViewHolder helper, LessonList item) {
    TextView txt = helper.getView(R.id.item_left_name);
    txt.setText(item.getTitle());
    // Both branches set the flag because recycled rows would otherwise keep the selected state of
    // a previous row.
    if (currentStr.equals(item.getTitle())) {
      txt.setSelected(true);
    } else {
      txt.setSelected(false);
    }
  }

  public void setCurrentStr(String currentStr) {
    this.currentStr = currentStr;
  }
}
