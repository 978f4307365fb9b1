// Stand-in for EasyFloat (com.lzf.easyfloat): interfaces.OnInvokeView.
package com.lzf.easyfloat.interfaces;

import android.view.View;

/** Given the float's inflated layout, once. */
public interface OnInvokeView {
    void invoke(View view);
}
