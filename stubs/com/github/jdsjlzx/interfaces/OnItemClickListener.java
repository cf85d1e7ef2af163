// Stand-in for the LRecyclerView library (com.github.jdsjlzx): a tap on a row of the wrapped
// adapter; position counts the wrapped adapter's rows, without the header.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
