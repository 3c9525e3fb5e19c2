package com.obdato.freeguji.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdato.freeguji.AppTestBase;
import com.obdato.freeguji.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class HomeFragmentTest extends AppTestBase {

    @Test
    public void startShowsTheFirstCategoryAndLesson() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView top = activity.findViewById(R.id.recycler_top);
        RecyclerView lessons = activity.findViewById(R.id.recycler_list);
        RecyclerView parts = activity.findViewById(R.id.list_view_tab);
        TextView tempo = activity.findViewById(R.id.tv_home_text);
        assertEquals(2, top.getAdapter().getItemCount());
        assertEquals(3, lessons.getAdapter().getItemCount());
        assertEquals(9, parts.getAdapter().getItemCount());
        assertEquals("90", tempo.getText().toString());
        assertTrue(top.getChildAt(0).isSelected());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }
}
