/*
 * Test helper that maps a shown text to the list row holding it, so tests can click controls
 * inside that row.
 */
package com.galravio.module_comment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galravio.host.AppHost;

import static org.junit.Assert.assertNotNull;

/** The list row (a RecyclerView's child) that shows a text. */
final class PlayNewsTestRow {
    private PlayNewsTestRow() {
    }

    static View of(View root, String text) {
        View v = AppHost.findText(root, text);
        assertNotNull(text, v);
        // Stops at the RecyclerView's direct child, which is the row itself, not at the list.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
