/*
 * Wraps one map whose string keys each lead to a list of strings.
 */
package com.solvavex.voicefy.ui.convertText

data class GetCategoryMapResponseRecursive(val recursive : Map<String, List<String>>)
