/*
 * Declares an empty class with no members, fields or behaviour.
 */
package com.bm.live2.baselib.widget.chat

class Label {
}
