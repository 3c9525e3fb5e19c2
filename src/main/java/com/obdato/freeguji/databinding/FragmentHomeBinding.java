/*
 * Holds the home tab's views, looked up once from the root view handed to bind; BaseTabFragment
 * builds it from the view inflated in onCreateView, by reflection on the fragment's type argument.
 */
package com.obdato.freeguji.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdato.freeguji.R;

/**
 * The views of fragment_home.xml that have ids, as data binding names them.
 */
public final class FragmentHomeBinding {

    public final RecyclerView recyclerTop;
    public final RecyclerView recyclerList;
    public final TextView imgHomeTextSub;
    public final TextView tvHomeText;
    public final TextView imgHomeTextAdd;
    public final RecyclerView listViewTab;
    public final TextView imgPlay;

    /**
     * findViewById searches root and its children, and an id absent from the layout leaves its
     * field null.
     */
    private FragmentHomeBinding(View root) {
        recyclerTop = root.findViewById(R.id.recycler_top);
        recyclerList = root.findViewById(R.id.recycler_list);
        imgHomeTextSub = root.findViewById(R.id.img_home_text_sub);
        tvHomeText = root.findViewById(R.id.tv_home_text);
        imgHomeTextAdd = root.findViewById(R.id.img_home_text_add);
        listViewTab = root.findViewById(R.id.list_view_tab);
        imgPlay = root.findViewById(R.id.img_play);
    }

    /**
     * Found by reflection through its name and View parameter, so renaming it breaks
     * BaseActivity.bind for every fragment that uses this binding.
     */
    public static FragmentHomeBinding bind(View root) {
        return new FragmentHomeBinding(root);
    }
}
