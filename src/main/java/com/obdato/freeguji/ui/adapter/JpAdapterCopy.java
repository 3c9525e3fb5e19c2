/*
 * Binds a list of ModelBean items to grid cells, showing each item's count as text and mirroring
 * its selected flag on that text view. setData swaps in a new list and triggers a redraw. getView
 * reuses recycled cells through a ViewHolder stored in the view's tag, so findViewById runs only
 * when a cell is first inflated.
 */
package com.obdato.freeguji.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdato.freeguji.R;
import com.obdato.freeguji.model.bean.ModelBean;

import java.util.ArrayList;
import java.util.List;

public class JpAdapterCopy extends BaseAdapter {
  private Context mContext;
  /**
   * Starts as an empty list so getCount returns 0 before setData is called.
   */
  private List<ModelBean> beans = new ArrayList<>();

  public JpAdapterCopy(Context context) {
    mContext = context;
  }

  public void setData(List<ModelBean> beans) {
    // The caller's list is kept by reference, so later edits to it appear only after another
    // notify.
    this.beans = beans;
    notifyDataSetChanged();
  }

  @Override public int getCount() {
    return beans.size();
  }

  @Override public Object getItem(int position) {
    return beans.get(position);
  }

  @Override public long getItemId(int position) {
    // The position doubles as the id, so ids do not stay attached to an item across setData.
    return position;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    View root;
    if (convertView == null) {
      holder = new ViewHolder();
      // Passing parent with attachToRoot false applies the item layout's params while leaving the
      // adding of the view to the grid.
      root = LayoutInflater.from(mContext).inflate(R.layout.item_grid_copy, parent, false);
      holder.txt = root.findViewById(R.id.item_grid_txt);
      root.setTag(holder);
    } else {
      root = convertView;
      holder = (ViewHolder) root.getTag();
    }

    // String.valueOf turns the count into text, so an int count is never read by setText as a
    // resource id.
    holder.txt.setText(String.valueOf(beans.get(position).getCount()));
    holder.txt.setSelected(beans.get(position).isSelected());

    return root;
  }

  class ViewHolder {
    private TextView txt;
  }
}
