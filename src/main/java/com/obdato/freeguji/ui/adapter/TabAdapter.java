/*
 * Draws each AudioData as a tab whose title, text colour and background all come from the item,
 * with the selected state set on the whole root frame.
 */
package com.obdato.freeguji.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdato.freeguji.R;
import com.obdato.freeguji.utils.metron.AudioData;
import com.obdato.freeguji.view.component.RatioFrameLayout;

import java.util.List;

public class TabAdapter extends BaseQuickAdapter<AudioData, BaseViewHolder> {
  public TabAdapter(List<AudioData> data) {
    super(R.layout.item_tab, data);
  }

  @Override protected void convert(BaseViewHolder helper, AudioData item) {
    helper.setText(R.id.item_tab_title, item.getName())
        .setTextColor(R.id.item_tab_title, item.get_color());

    RatioFrameLayout view = helper.getView(R.id.item_tab_root);
    // isSelect is read straight from the item, so changing it takes an adapter refresh before the
    // tab redraws.
    view.setSelected(item.isSelect);
    // get_back_color is used as a drawable or colour resource id, not as a colour value.
    view.setBackgroundResource(item.get_back_color());
  }
}
