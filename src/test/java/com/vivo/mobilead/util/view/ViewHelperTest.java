package com.vivo.mobilead.util.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewHelperTest {

    @Test
    public void leafViewGivesItsHierarchyAndVisibility() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        TextView leaf = new TextView(RuntimeEnvironment.getApplication());
        parent.addView(leaf);

        String hierarchy = ViewHelper.getViewHierarchy(leaf);
        assertTrue(hierarchy, hierarchy.startsWith("TextView") && hierarchy.contains("FrameLayout"));

        parent.setVisibility(View.GONE);
        assertEquals(View.GONE, ViewHelper.getEffectiveVisibility(leaf));
    }
}
