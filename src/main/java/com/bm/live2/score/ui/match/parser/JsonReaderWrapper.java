/*
 * Declares an empty public class with no fields or methods.
 */
package com.bm.live2.score.ui.match.parser;

public class JsonReaderWrapper {
}
