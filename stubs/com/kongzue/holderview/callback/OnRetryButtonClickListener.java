// Stand-in for kongzue HolderView (not served by any registry here): called when the user taps a
// HolderView that shows its error state.
package com.kongzue.holderview.callback;

import android.view.View;

public interface OnRetryButtonClickListener {
    void onClick(View v);
}
