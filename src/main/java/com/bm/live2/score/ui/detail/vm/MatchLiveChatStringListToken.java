/*
 * Gson type token that keeps List<String> available at runtime for deserialization.
 */
package com.bm.live2.score.ui.detail.vm;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class MatchLiveChatStringListToken extends TypeToken<List<String>> {
}
