/*
 * Pairs a success flag with a category list that may be null, so callers must check it.
 */
package com.solvavex.voicefy.ui.convertText

data class GetCategoryResponse(val success: Boolean, val categories: ArrayList<Category>?)
