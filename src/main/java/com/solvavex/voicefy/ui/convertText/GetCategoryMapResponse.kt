/*
 * Holds a success flag and a non-null wrapper around a string-to-list map.
 */
package com.solvavex.voicefy.ui.convertText

data class GetCategoryMapResponse(val success: Boolean, val category_token_to_tts_model_tokens: GetCategoryMapResponseRecursive)
